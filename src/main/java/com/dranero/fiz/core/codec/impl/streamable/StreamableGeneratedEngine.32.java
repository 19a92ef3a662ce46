package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import java.util.HashMap;
import java.util.Map;

/**
 * Engine that resolves decode handlers in two ways: by fizClassId through a fixed switch, and by
 * Class through a map of factories. A type that has no case in the switch cannot be decoded by id.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	@Override
	public DecodeParamHandlerFactory lookupDecodeParamHandlerFactoryByGenerifiedClass(Class<?> clazz) {
		return decodeParamHandlerFactoryByClass.get(clazz);
	}

	@Override
	public BaseDecodeParamHandler lookupDecodeParamHandlerByFizClassId(StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, int fizClassId, boolean unbox, boolean byPassBEF, IConsumer<Object> deferredResultSignal, boolean instantiate) throws FizApiCodecException {
		// Assigned in every case branch. The default branch throws, so result is never read
		// unassigned.
		BaseDecodeParamHandler result;
		// Only the id selects the handler; generifiedClass plays no part in the choice. The cases
		// are kept in ascending numeric order, but dispatch does not depend on that order. Java
		// rejects duplicate case labels at compile time, so two types can never share an id here.
		// Changing a case value changes which handler that incoming id produces.
		switch (fizClassId) {
			// Negative ids are valid keys and are matched exactly like positive ones. Ascending
			// order puts them first, starting with the most negative.
			case -2137700399:
				result = new IEventDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -2130819813:
				result = new IMediaDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -2127843778:
				result = new IPlaceDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1905165150:
				result = new ICreditDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1834734323:
				result = new IFamilyDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1746892054:
				result = new BroadCastRegistrationBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1710402830:
				result = new PlaceSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1192827385:
				result = new IFamilyMemberDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1106903189:
				result = new IAddressDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -1018410819:
				result = new PushMessageBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -883752934:
				result = new IIMMessageDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -660611813:
				result = new IPlaceGeofencingDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -346040587:
				result = new TaskBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -292618997:
				result = new ContactSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -268636896:
				result = new IProfileDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -24001:
				result = new FizApiSprintPromoNotAvailableExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23008:
				result = new FizApiMovistarHubObjectNotFoundExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23007:
				result = new FizApiMovistarMigrationExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23006:
				result = new FizApiMovistarHubSmsUnreachableExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23005:
				result = new FizApiMovistarHubHttpAuthenExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23004:
				result = new FizApiMovistarHubHttpExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23003:
				result = new FizApiMovistarMandatoryParameterMissingExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23002:
				result = new FizApiMovistarEmailAlreadyInUseExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -23001:
				result = new FizApiMovistarMsisdnAlreadyInUseExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -401:
				result = new CloudAuthentificationErrorDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -210:
				result = new FizCloudApiExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -203:
				result = new FizOrangeApiInvalidISE2ExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -202:
				result = new FizOrangeApiDraladexIdAlreadyAssociatedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case -201:
				result = new FizOrangeApiOrangeIdAlreadyAssociatedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			// From 1 upward, exception handlers and bean handlers are interleaved (24 builds an
			// exception handler, 25 a bean handler), so the range an id falls in says nothing
			// about its kind.
			case 1:
				result = new FizAccountNotFoundExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 2:
				result = new FizAccountAlreadyExistsExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 3:
				result = new FizCredentialInvalidExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 4:
				result = new FizAccountIdentifierNotValidatedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 7:
				result = new FizNotEnougthRightExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8:
				result = new FizAutologinTokenExpiredExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 10:
				result = new FizApiKeyNotFoundExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 11:
				result = new FizAccountAlreadyHasAFirstFamilyExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 12:
				result = new FizAccountAlreadyInThisFamilyExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 13:
				result = new FizFamilyAlreadyExistWithThisNameExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 14:
				result = new FizApplicationVersionIncompatibleExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 15:
				result = new FizDeviceIdMismatchExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 16:
				result = new FizInvalidTokenExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 17:
				result = new FizApiEmailInvalidExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 18:
				result = new FizApiUserBlockedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 19:
				result = new FizInvitationAlreadyExistExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 21:
				result = new FizApiAccIdentifierInvalidExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 22:
				result = new FizApiMsisdnInvalidExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 23:
				result = new FizApiDistinctOccurenceIntersectExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 24:
				result = new FizApiAccIdentifierNotvalidatedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 25:
				result = new AccountActivityBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 26:
				result = new FizAccountBlockedForPasswordExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 27:
				result = new FizGeolocDisabledExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 28:
				result = new FizApiAddressNotGeocodableExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 29:
				result = new FizGeofenceForThisPlaceDisabledExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 30:
				result = new FizGeolocSettingsDisabledExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 31:
				result = new FizTokenNeededExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 32:
				result = new FizApiItemTrackerDuplicateMemberExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 33:
				result = new FizApiItemTrackerInvalidCredentialExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 34:
				result = new ColorInputBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 35:
				result = new ColorBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 36:
				result = new CategoryInputBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 37:
				result = new CategoryBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 38:
				result = new TaskListSettingsBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 39:
				result = new TimetableBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 40:
				result = new TimetableSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 41:
				result = new TimetableInputBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 42:
				result = new CalendarTimetableBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 43:
				result = new PromoPushExtraPayloadDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 44:
				result = new IPromoPushCampaignDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 45:
				result = new IPromoPushDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 200:
				result = new FizContactAlreadyExistsExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 401:
				result = new FizITunesCannotTalkToAppleExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 402:
				result = new FizGPlayStoreCannotTalkToGoogleExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 403:
				result = new FizApiPromoCodeExpiredExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 500:
				result = new FizApiUnattendedExceptionDefaultImplDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 501:
				result = new FizAccountNotFoundInSessionExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 502:
				result = new FizApiInvalidParameterExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 503:
				result = new FizApiModelDoesNotExistExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 504:
				result = new FizApiModelRightExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 505:
				result = new FizApiPremiumRequiredExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 506:
				result = new FizSecurityExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 507:
				result = new FizAccountDoesNotExistExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 508:
				result = new FizPersistenceOptimisticLockExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 509:
				result = new FizApiKeyInsufficientRightsExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 510:
				result = new FizFamilyDoesNotExistExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 511:
				result = new FizApiClientSideOperationAlreadyPerformedDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 601:
				result = new FizMediaQuotaExceededExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 602:
				result = new FizMediaCorruptedExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 700:
				result = new FizCategoryDoesNotExistDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 701:
				result = new FizCategoryLimitExceededDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 3100:
				result = new CalendarBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 5020:
				result = new FizApiStringTooLongExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8001:
				result = new IWallMessageDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8002:
				result = new RecipeSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8003:
				result = new DishSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8004:
				result = new RecipeBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8005:
				result = new DishBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8006:
				result = new MealBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8007:
				result = new MealSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8008:
				result = new MealInputBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8009:
				result = new RecipeExternalBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8010:
				result = new RecipeExternalSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 8011:
				result = new TaskSuggestionSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 155667:
				result = new InvitationBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 181818:
				result = new FizAdultContentExceptionDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 37887172:
				result = new IItemTrackerDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 85571313:
				result = new IHasMetaIdDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 379942320:
				result = new TaskSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 706324869:
				result = new EventSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 854072108:
				result = new ITaskListDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 860376258:
				result = new IInvitationDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 991187414:
				result = new ICommentDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 992315287:
				result = new IContactDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1456840928:
				result = new IExtendedFamilyMemberDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1533985074:
				result = new ItemTrackerSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			// 1533985074 and 1533985075 differ by one but select unrelated handlers, so each id
			// has to be checked on its own rather than inferred from its neighbour.
			case 1533985075:
				result = new DishRangeBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1618477554:
				result = new MessageSyncBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1660334400:
				result = new EventInputBeanDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1698643863:
				result = new IIMThreadDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			case 1720010054:
				result = new WebSocketPushMessageDecodeParamHandler(this, delegate, generifiedClass, unbox, byPassBEF, deferredResultSignal, instantiate);
				break;
			// Any id without a case ends up here, including gaps inside the numbered runs. For
			// example, 5, 6, 9 and 20 have no case, so a call with 5 throws FizApiCodecException
			// with the message "5 fizClassId not encodable". No fallback handler is tried.
			default:
				throw new FizApiCodecException(fizClassId + " fizClassId not encodable");
		}
		// Never null here: every path that reaches this return has built a handler.
		return result;
	}

	/**
	 * Not synchronized: concurrent readers see consistent entries only if nothing is added after
	 * the engine is shared between threads.
	 */
	private Map<Class<?>, DecodeParamHandlerFactory> decodeParamHandlerFactoryByClass = new HashMap<Class<?>, DecodeParamHandlerFactory>();
}
