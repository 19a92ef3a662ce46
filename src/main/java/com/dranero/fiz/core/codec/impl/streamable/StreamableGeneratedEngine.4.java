package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.core.codec.FizApiCodecException;

/**
 * Type-id lookup for the streamable codec; this override only maps classes to ids and holds no
 * state.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	
	// Maps a class to its streamable type id; the first matching type wins, so the order of the checks matters.
	@Override
	public int getFizClassId(Class<?> pc) throws FizApiCodecException {
		// Every id in this chain differs from every other, and ids may be negative or span the
		// whole int range; for example, both 401 and -401 are used. A newly added type needs an id
		// not already listed here, or it cannot be told apart from the existing type by id.
		if ( com.dranero.fiz.api.account.FizAccountAlreadyExistsException.class.isAssignableFrom(pc) ) {
			return 2;
		} else if ( com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException.class.isAssignableFrom(pc) ) {
			return 11;
		} else if ( com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException.class.isAssignableFrom(pc) ) {
			return 12;
		} else if ( com.dranero.fiz.api.account.FizAccountBlockedForPasswordException.class.isAssignableFrom(pc) ) {
			return 26;
		} else if ( com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException.class.isAssignableFrom(pc) ) {
			return 4;
		} else if ( com.dranero.fiz.api.account.FizAccountNotFoundException.class.isAssignableFrom(pc) ) {
			return 1;
		} else if ( com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException.class.isAssignableFrom(pc) ) {
			return 21;
		} else if ( com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException.class.isAssignableFrom(pc) ) {
			return 24;
		} else if ( com.dranero.fiz.api.account.FizApiEmailInvalidException.class.isAssignableFrom(pc) ) {
			return 17;
		} else if ( com.dranero.fiz.api.account.FizApiMsisdnInvalidException.class.isAssignableFrom(pc) ) {
			return 22;
		} else if ( com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException.class.isAssignableFrom(pc) ) {
			return 14;
		} else if ( com.dranero.fiz.api.account.FizAutologinTokenExpiredException.class.isAssignableFrom(pc) ) {
			return 8;
		} else if ( com.dranero.fiz.api.account.FizCredentialInvalidException.class.isAssignableFrom(pc) ) {
			return 3;
		} else if ( com.dranero.fiz.api.account.FizDeviceIdMismatchException.class.isAssignableFrom(pc) ) {
			return 15;
		} else if ( com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException.class.isAssignableFrom(pc) ) {
			return 13;
		} else if ( com.dranero.fiz.api.account.FizInvalidTokenException.class.isAssignableFrom(pc) ) {
			return 16;
		} else if ( com.dranero.fiz.api.account.FizInvitationAlreadyExistException.class.isAssignableFrom(pc) ) {
			return 19;
		} else if ( com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException.class.isAssignableFrom(pc) ) {
			return 200;
		} else if ( com.dranero.fiz.api.admin.FizNotEnougthRightException.class.isAssignableFrom(pc) ) {
			return 7;
		} else if ( com.dranero.fiz.api.auth.FizApiKeyNotFoundException.class.isAssignableFrom(pc) ) {
			return 10;
		} else if ( com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException.class.isAssignableFrom(pc) ) {
			return 403;
		} else if ( com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException.class.isAssignableFrom(pc) ) {
			return 402;
		} else if ( com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException.class.isAssignableFrom(pc) ) {
			return 401;
		} else if ( com.dranero.fiz.api.category.FizCategoryDoesNotExist.class.isAssignableFrom(pc) ) {
			return 700;
		} else if ( com.dranero.fiz.api.cloud.CloudAuthentificationError.class.isAssignableFrom(pc) ) {
			return -401;
		} else if ( com.dranero.fiz.api.cloud.FizCloudApiException.class.isAssignableFrom(pc) ) {
			return -210;
		} else if ( com.dranero.fiz.api.device.FizTokenNeededException.class.isAssignableFrom(pc) ) {
			return 31;
		} else if ( com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException.class.isAssignableFrom(pc) ) {
			return 23;
		} else if ( com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException.class.isAssignableFrom(pc) ) {
			return 32;
		} else if ( com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException.class.isAssignableFrom(pc) ) {
			return 33;
		} else if ( com.dranero.fiz.api.media.FizMediaQuotaExceededException.class.isAssignableFrom(pc) ) {
			return 601;
		} else if ( com.dranero.fiz.api.place.FizApiAddressNotGeocodableException.class.isAssignableFrom(pc) ) {
			return 28;
		} else if ( com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException.class.isAssignableFrom(pc) ) {
			return 29;
		} else if ( com.dranero.fiz.api.place.FizGeolocDisabledException.class.isAssignableFrom(pc) ) {
			return 27;
		} else if ( com.dranero.fiz.api.place.FizGeolocSettingsDisabledException.class.isAssignableFrom(pc) ) {
			return 30;
		} else if ( com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException.class.isAssignableFrom(pc) ) {
			return -24001;
		} else if ( com.dranero.fiz.api.web.FizAdultContentException.class.isAssignableFrom(pc) ) {
			return 181818;
		} else if ( com.dranero.movistar.FizApiMovistarEmailAlreadyInUseException.class.isAssignableFrom(pc) ) {
			return -23002;
		} else if ( com.dranero.movistar.FizApiMovistarHubHttpAuthenException.class.isAssignableFrom(pc) ) {
			return -23005;
		} else if ( com.dranero.movistar.FizApiMovistarHubObjectNotFoundException.class.isAssignableFrom(pc) ) {
			return -23008;
		} else if ( com.dranero.movistar.FizApiMovistarHubHttpException.class.isAssignableFrom(pc) ) {
			return -23004;
		} else if ( com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException.class.isAssignableFrom(pc) ) {
			return -23003;
		} else if ( com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException.class.isAssignableFrom(pc) ) {
			return -23001;
		} else if ( com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException.class.isAssignableFrom(pc) ) {
			return -202;
		} else if ( com.dranero.orange.FizOrangeApiInvalidISE2Exception.class.isAssignableFrom(pc) ) {
			return -203;
		} else if ( com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException.class.isAssignableFrom(pc) ) {
			return -201;
		} else if ( com.dranero.fiz.api.account.IExtendedFamilyMember.class.isAssignableFrom(pc) ) {
			return 1456840928;
		} else if ( com.dranero.fiz.api.account.IFamily.class.isAssignableFrom(pc) ) {
			return -1834734323;
		} else if ( com.dranero.fiz.api.account.IFamilyMember.class.isAssignableFrom(pc) ) {
			return -1192827385;
		} else if ( com.dranero.fiz.api.account.InvitationBean.class.isAssignableFrom(pc) ) {
			return 155667;
		} else if ( com.dranero.fiz.api.account.IInvitation.class.isAssignableFrom(pc) ) {
			return 860376258;
		} else if ( com.dranero.fiz.api.addressbook.IAddress.class.isAssignableFrom(pc) ) {
			return -1106903189;
		} else if ( com.dranero.fiz.api.addressbook.IContact.class.isAssignableFrom(pc) ) {
			return 992315287;
		} else if ( com.dranero.fiz.api.billing.ICredit.class.isAssignableFrom(pc) ) {
			return -1905165150;
		} else if ( com.dranero.fiz.api.common.IComment.class.isAssignableFrom(pc) ) {
			return 991187414;
		} else if ( com.dranero.fiz.api.event.EventInputBean.class.isAssignableFrom(pc) ) {
			return 1660334400;
		} else if ( com.dranero.fiz.api.event.IEvent.class.isAssignableFrom(pc) ) {
			return -2137700399;
		} else if ( com.dranero.fiz.api.event.TimetableBean.class.isAssignableFrom(pc) ) {
			return 39;
		} else if ( com.dranero.fiz.api.event.TimetableInputBean.class.isAssignableFrom(pc) ) {
			return 41;
		} else if ( com.dranero.fiz.api.im.IIMMessage.class.isAssignableFrom(pc) ) {
			return -883752934;
		} else if ( com.dranero.fiz.api.im.IIMThread.class.isAssignableFrom(pc) ) {
			return 1698643863;
		} else if ( com.dranero.fiz.api.itemtracker.IItemTracker.class.isAssignableFrom(pc) ) {
			return 37887172;
		} else if ( com.dranero.fiz.api.mealplanner.CategoryBean.class.isAssignableFrom(pc) ) {
			return 37;
		} else if ( com.dranero.fiz.api.mealplanner.CategoryInputBean.class.isAssignableFrom(pc) ) {
			return 36;
		} else if ( com.dranero.fiz.api.mealplanner.DishBean.class.isAssignableFrom(pc) ) {
			return 8005;
		} else if ( com.dranero.fiz.api.mealplanner.MealBean.class.isAssignableFrom(pc) ) {
			return 8006;
		} else if ( com.dranero.fiz.api.mealplanner.MealInputBean.class.isAssignableFrom(pc) ) {
			return 8008;
		} else if ( com.dranero.fiz.api.mealplanner.RecipeBean.class.isAssignableFrom(pc) ) {
			return 8004;
		} else if ( com.dranero.fiz.api.mealplanner.RecipeExternalBean.class.isAssignableFrom(pc) ) {
			return 8009;
		} else if ( com.dranero.fiz.api.media.IMedia.class.isAssignableFrom(pc) ) {
			return -2130819813;
		} else if ( com.dranero.fiz.api.place.IPlace.class.isAssignableFrom(pc) ) {
			return -2127843778;
		} else if ( com.dranero.fiz.api.place.IPlaceGeofencing.class.isAssignableFrom(pc) ) {
			return -660611813;
		} else if ( com.dranero.fiz.api.profile.IProfile.class.isAssignableFrom(pc) ) {
			return -268636896;
		} else if ( com.dranero.fiz.api.push.PushMessageBean.class.isAssignableFrom(pc) ) {
			return -1018410819;
		} else if ( com.dranero.fiz.api.task.ITaskList.class.isAssignableFrom(pc) ) {
			return 854072108;
		} else if ( com.dranero.fiz.api.task.TaskBean.class.isAssignableFrom(pc) ) {
			return -346040587;
		} else if ( com.dranero.fiz.api.wall.IWallMessage.class.isAssignableFrom(pc) ) {
			return 8001;
		} else if ( com.dranero.fiz.color.ColorBean.class.isAssignableFrom(pc) ) {
			return 35;
		} else if ( com.dranero.fiz.color.ColorInputBean.class.isAssignableFrom(pc) ) {
			return 34;
		} else if ( com.dranero.fiz.api.common.IHasMetaId.class.isAssignableFrom(pc) ) {
			return 85571313;
		} else if ( com.dranero.fiz.api.billing.IPromoPushCampaign.class.isAssignableFrom(pc) ) {
			return 44;
		} else if ( com.dranero.fiz.api.FizAccountDoesNotExistException.class.isAssignableFrom(pc) ) {
			return 507;
		} else if ( com.dranero.fiz.api.FizAccountNotFoundInSessionException.class.isAssignableFrom(pc) ) {
			return 501;
		} else if ( com.dranero.fiz.api.FizApiInvalidParameterException.class.isAssignableFrom(pc) ) {
			return 502;
		} else if ( com.dranero.fiz.api.FizApiKeyInsufficientRightsException.class.isAssignableFrom(pc) ) {
			return 509;
		} else if ( com.dranero.fiz.api.FizApiModelDoesNotExistException.class.isAssignableFrom(pc) ) {
			return 503;
		} else if ( com.dranero.fiz.api.FizApiModelRightException.class.isAssignableFrom(pc) ) {
			return 504;
		} else if ( com.dranero.fiz.api.FizApiPremiumRequiredException.class.isAssignableFrom(pc) ) {
			return 505;
		} else if ( com.dranero.fiz.api.FizApiStringTooLongException.class.isAssignableFrom(pc) ) {
			return 5020;
		} else if ( com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl.class.isAssignableFrom(pc) ) {
			return 500;
		} else if ( com.dranero.fiz.api.FizFamilyDoesNotExistException.class.isAssignableFrom(pc) ) {
			return 510;
		} else if ( com.dranero.fiz.api.FizPersistenceOptimisticLockException.class.isAssignableFrom(pc) ) {
			return 508;
		} else if ( com.dranero.fiz.api.FizSecurityException.class.isAssignableFrom(pc) ) {
			return 506;
		} else if ( com.dranero.fiz.api.account.FizApiUserBlockedException.class.isAssignableFrom(pc) ) {
			return 18;
		} else if ( com.dranero.fiz.api.category.FizCategoryLimitExceeded.class.isAssignableFrom(pc) ) {
			return 701;
		} else if ( com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed.class.isAssignableFrom(pc) ) {
			return 511;
		} else if ( com.dranero.fiz.api.media.FizMediaCorruptedException.class.isAssignableFrom(pc) ) {
			return 602;
		} else if ( com.dranero.movistar.FizApiMovistarHubSmsUnreachableException.class.isAssignableFrom(pc) ) {
			return -23006;
		} else if ( com.dranero.movistar.FizApiMovistarMigrationException.class.isAssignableFrom(pc) ) {
			return -23007;
		} else if ( com.dranero.fiz.api.task.TaskSyncBean.class.isAssignableFrom(pc) ) {
			return 379942320;
		} else if ( com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean.class.isAssignableFrom(pc) ) {
			return 1533985074;
		} else if ( com.dranero.fiz.api.addressbook.ContactSyncBean.class.isAssignableFrom(pc) ) {
			return -292618997;
		} else if ( com.dranero.fiz.api.mealplanner.MealSyncBean.class.isAssignableFrom(pc) ) {
			return 8007;
		} else if ( com.dranero.fiz.api.mealplanner.DishRangeBean.class.isAssignableFrom(pc) ) {
			return 1533985075;
		} else if ( com.dranero.fiz.api.task.TaskListSettingsBean.class.isAssignableFrom(pc) ) {
			return 38;
		} else if ( com.dranero.fiz.api.place.PlaceSyncBean.class.isAssignableFrom(pc) ) {
			return -1710402830;
		} else if ( com.dranero.fiz.api.mealplanner.DishSyncBean.class.isAssignableFrom(pc) ) {
			return 8003;
		} else if ( com.dranero.fiz.api.task.TaskSuggestionSyncBean.class.isAssignableFrom(pc) ) {
			return 8011;
		} else if ( com.dranero.fiz.api.event.CalendarTimetableBean.class.isAssignableFrom(pc) ) {
			return 42;
		} else if ( com.dranero.fiz.api.event.CalendarBean.class.isAssignableFrom(pc) ) {
			return 3100;
		} else if ( com.dranero.fiz.api.mealplanner.RecipeSyncBean.class.isAssignableFrom(pc) ) {
			return 8002;
		} else if ( com.dranero.fiz.api.push.BroadCastRegistrationBean.class.isAssignableFrom(pc) ) {
			return -1746892054;
		} else if ( com.dranero.fiz.api.billing.IPromoPush.class.isAssignableFrom(pc) ) {
			return 45;
		} else if ( com.dranero.fiz.api.event.EventSyncBean.class.isAssignableFrom(pc) ) {
			return 706324869;
		} else if ( com.dranero.fiz.api.event.TimetableSyncBean.class.isAssignableFrom(pc) ) {
			return 40;
		} else if ( com.dranero.fiz.api.im.MessageSyncBean.class.isAssignableFrom(pc) ) {
			return 1618477554;
		} else if ( com.dranero.fiz.api.push.PromoPushExtraPayload.class.isAssignableFrom(pc) ) {
			return 43;
		} else if ( com.dranero.fiz.api.wall.AccountActivityBean.class.isAssignableFrom(pc) ) {
			return 25;
		} else if ( com.dranero.fiz.api.push.WebSocketPushMessage.class.isAssignableFrom(pc) ) {
			return 1720010054;
		} else if ( com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean.class.isAssignableFrom(pc) ) {
			return 8010;
		} else 	{
			throw new FizApiCodecException(pc + " not encodable");
	}
	}
}
