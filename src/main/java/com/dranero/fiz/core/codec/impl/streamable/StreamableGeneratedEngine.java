package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.FizApiKeyInsufficientRightsException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiModelRightException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.FizApiStringTooLongException;
import com.dranero.fiz.api.FizApiUnattendedExceptionDefaultImpl;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountBlockedForPasswordException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizApiUserBlockedException;
import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.api.account.FizAutologinTokenExpiredException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.auth.ApiKeyBean;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException;
import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.billing.IPromoCodeCampaign;
import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoCodeBean;
import com.dranero.fiz.api.billing.PromoCodeCampaignBean;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.category.FizCategoryLimitExceeded;
import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.api.event.AttendeeBean;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.CalendarTimetableBean;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IAttendee;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleLinkableCalendarBean;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException;
import com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.DishSyncBean;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean;
import com.dranero.fiz.api.mealplanner.MealSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalSyncBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.api.media.FizMediaCorruptedException;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.api.push.PromoPushExtraPayload;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.WebSocketPushMessage;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.api.sprint.FizApiSprintPromoNotAvailableException;
import com.dranero.fiz.api.sprint.SprintPremiumInfo;
import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.api.verizon.VerizonMedia;
import com.dranero.fiz.api.wall.AccountActivityBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.api.web.FizAdultContentException;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.api.web.TimeZoneDescription;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarEmailAlreadyInUseException;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;
import com.dranero.movistar.FizApiMovistarHubHttpException;
import com.dranero.movistar.FizApiMovistarHubObjectNotFoundException;
import com.dranero.movistar.FizApiMovistarHubSmsUnreachableException;
import com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException;
import com.dranero.movistar.FizApiMovistarMigrationException;
import com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException;
import com.dranero.movistar.MovistarLoginHubBean;
import com.dranero.movistar.MovistarQuotaBean;
import com.dranero.movistar.MovistarSubscriptionBean;
import com.dranero.movistar.MovistarWebLoginHubBean;
import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;
import com.dranero.orange.FizOrangeApiInvalidISE2Exception;
import com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeStateBean;
import java.util.HashMap;
import java.util.Map;

/**
 * Generated streamable engine. The constructor fills the table that maps each supported
 * bean, interface and exception type to the factory that creates its decode parameter handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Keys are compared by Class identity, so a lookup only finds the exact class that was
	 * registered, never a subtype or supertype. That is why interfaces and their bean classes,
	 * such as ISettingsPerFamily and SettingsPerFamilyBean, each need their own entry. HashMap.put
	 * replaces an existing key without warning, so registering a class a second time would quietly
	 * override the first factory. Each class must therefore appear once. The field is private, and
	 * no code besides the constructor below writes to it.
	 */
	private Map<Class<?>,DecodeParamHandlerFactory> decodeParamHandlerFactoryByClass = new HashMap<>();

	/**
	 * Every supported type is registered here, and the table is complete before the constructor
	 * returns. Put order has no effect on lookups while every key is distinct; it would matter
	 * only if a class were listed twice, and then the later entry wins.
	 */
	public StreamableGeneratedEngine(ICodecConfiguration codecConfiguration) {
		// This class's field initializers run only after this call returns. The table is therefore
		// still null while the superclass constructor runs, and nothing reached from there may
		// read it.
		super(codecConfiguration);
		// Each factory is a stateless anonymous class that builds a new handler on every call, so
		// no handler instance is shared between two decoded parameters. The collection and array
		// flags are forwarded as-is. One entry per element class therefore covers a single value,
		// a collection of it and an array of it, with no separate keys for those shapes. The
		// callback and the directReturn flag are passed on unchanged.
		decodeParamHandlerFactoryByClass.put(SettingsPerFamilyBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				// StreamableGeneratedEngine.this is needed because a bare "this" inside the
				// anonymous factory would be the factory, not the engine that the handler expects.
				return new SettingsPerFamilyBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// The interface gets a handler class of its own, separate from the one for
		// SettingsPerFamilyBean. A lookup with the interface type and a lookup with the bean type
		// therefore reach different handlers.
		decodeParamHandlerFactoryByClass.put(ISettingsPerFamily.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ISettingsPerFamilyDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// Exception types are registered in the same table as beans, so an exception value is
		// decoded through the same lookup as any other parameter type.
		decodeParamHandlerFactoryByClass.put(FizAccountAlreadyExistsException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountAlreadyExistsExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountAlreadyHasAFirstFamilyException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountAlreadyHasAFirstFamilyExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountAlreadyInThisFamilyException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountAlreadyInThisFamilyExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountBlockedForPasswordException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountBlockedForPasswordExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountIdentifierNotValidatedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountIdentifierNotValidatedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountNotFoundException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountNotFoundExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiAccIdentifierInvalidException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiAccIdentifierInvalidExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiAccIdentifierNotvalidatedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiAccIdentifierNotvalidatedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiEmailInvalidException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiEmailInvalidExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMsisdnInvalidException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMsisdnInvalidExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApplicationVersionIncompatibleException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApplicationVersionIncompatibleExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAutologinTokenExpiredException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAutologinTokenExpiredExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizCredentialInvalidException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizCredentialInvalidExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizDeviceIdMismatchException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizDeviceIdMismatchExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizFamilyAlreadyExistWithThisNameException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizFamilyAlreadyExistWithThisNameExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizInvalidTokenException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizInvalidTokenExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizInvitationAlreadyExistException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizInvitationAlreadyExistExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizContactAlreadyExistsException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizContactAlreadyExistsExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizNotEnougthRightException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizNotEnougthRightExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiKeyNotFoundException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiKeyNotFoundExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiPromoCodeExpiredException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiPromoCodeExpiredExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizGPlayStoreCannotTalkToGoogleException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizGPlayStoreCannotTalkToGoogleExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizITunesCannotTalkToAppleException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizITunesCannotTalkToAppleExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizCategoryDoesNotExist.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizCategoryDoesNotExistDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CloudAuthentificationError.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CloudAuthentificationErrorDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizCloudApiException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizCloudApiExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizTokenNeededException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizTokenNeededExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiDistinctOccurenceIntersectException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiDistinctOccurenceIntersectExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiItemTrackerDuplicateMemberException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiItemTrackerDuplicateMemberExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiItemTrackerInvalidCredentialException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiItemTrackerInvalidCredentialExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizMediaQuotaExceededException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizMediaQuotaExceededExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiAddressNotGeocodableException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiAddressNotGeocodableExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizGeofenceForThisPlaceDisabledException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizGeofenceForThisPlaceDisabledExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizGeolocDisabledException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizGeolocDisabledExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizGeolocSettingsDisabledException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizGeolocSettingsDisabledExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiSprintPromoNotAvailableException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiSprintPromoNotAvailableExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAdultContentException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAdultContentExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarEmailAlreadyInUseException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarEmailAlreadyInUseExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarHubHttpAuthenException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarHubHttpAuthenExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarHubObjectNotFoundException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarHubObjectNotFoundExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarHubHttpException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarHubHttpExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarMandatoryParameterMissingException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarMandatoryParameterMissingExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarMsisdnAlreadyInUseException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarMsisdnAlreadyInUseExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizOrangeApiDraladexIdAlreadyAssociatedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizOrangeApiDraladexIdAlreadyAssociatedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizOrangeApiInvalidISE2Exception.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizOrangeApiInvalidISE2ExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizOrangeApiOrangeIdAlreadyAssociatedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizOrangeApiOrangeIdAlreadyAssociatedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// AFizApiException has an entry alongside the specific exception types listed above.
		// Because matching is by exact class, a lookup with AFizApiException itself gets this
		// handler and never one of the specific ones.
		decodeParamHandlerFactoryByClass.put(AFizApiException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AFizApiExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealSettingsColumnBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealSettingsColumnBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ExtendedFamilyMemberBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ExtendedFamilyMemberBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FamilyBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FamilyBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FamilyMemberBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FamilyMemberBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IExtendedFamilyMember.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IExtendedFamilyMemberDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IAccount.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IAccountDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IExtendedFamily.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IExtendedFamilyDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IFamily.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IFamilyDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IFamilyMember.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IFamilyMemberDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(InvitationBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new InvitationBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IInvitation.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IInvitationDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ProfileBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ProfileBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AddressBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AddressBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ContactBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ContactBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IAddress.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IAddressDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IContact.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IContactDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CreditBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CreditBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ICredit.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ICreditDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CommentBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CommentBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IComment.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ICommentDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(EventBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new EventBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(EventInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new EventInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IEvent.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IEventDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TimetableBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TimetableBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TimetableInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TimetableInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IIMMessage.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IIMMessageDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IIMThread.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IIMThreadDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IItemTracker.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IItemTrackerDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CategoryBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CategoryBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CategoryInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CategoryInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(DishBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new DishBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeExternalBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeExternalBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeIngredientBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeIngredientBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MediaBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MediaBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IMedia.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IMediaDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPlace.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPlaceDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PlaceGeofencingBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PlaceGeofencingBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPlaceGeofencing.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPlaceGeofencingDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PlaceBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PlaceBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IProfile.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IProfileDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PushMessageBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PushMessageBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SettingsBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SettingsBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ITaskList.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ITaskListDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TaskBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TaskBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TaskListBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TaskListBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(WallMessageBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new WallMessageBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IWallMessage.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IWallMessageDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ColorBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ColorBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ColorInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ColorInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IHasMetaId.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IHasMetaIdDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IIMParticipant.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IIMParticipantDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizRightBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizRightBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PromoPushCampaignBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PromoPushCampaignBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPromoPushCampaign.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPromoPushCampaignDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TokenUrlBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TokenUrlBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LaunchpadEvent.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LaunchpadEventDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(GeocodedAddress.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new GeocodedAddressDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountDoesNotExistException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountDoesNotExistExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizAccountNotFoundInSessionException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizAccountNotFoundInSessionExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiInvalidParameterException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiInvalidParameterExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiKeyInsufficientRightsException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiKeyInsufficientRightsExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiModelDoesNotExistException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiModelDoesNotExistExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiModelRightException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiModelRightExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiPremiumRequiredException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiPremiumRequiredExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiStringTooLongException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiStringTooLongExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// The concrete FizApiUnattendedExceptionDefaultImpl is keyed separately from
		// AFizApiUnattendedException, registered further down. Each of the two gets only its own
		// handler.
		decodeParamHandlerFactoryByClass.put(FizApiUnattendedExceptionDefaultImpl.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiUnattendedExceptionDefaultImplDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizFamilyDoesNotExistException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizFamilyDoesNotExistExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizPersistenceOptimisticLockException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizPersistenceOptimisticLockExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizSecurityException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizSecurityExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiUserBlockedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiUserBlockedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizCategoryLimitExceeded.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizCategoryLimitExceededDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiClientSideOperationAlreadyPerformed.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiClientSideOperationAlreadyPerformedDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizMediaCorruptedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizMediaCorruptedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarHubSmsUnreachableException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarHubSmsUnreachableExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(FizApiMovistarMigrationException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new FizApiMovistarMigrationExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// As with AFizApiException, this entry serves a lookup with exactly this class. It does
		// not stand in for any other exception type in the table.
		decodeParamHandlerFactoryByClass.put(AFizApiUnattendedException.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AFizApiUnattendedExceptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TaskSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TaskSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccessTokenBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccessTokenBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ItemTrackerSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ItemTrackerSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// The key is the raw class. A Class object carries no type arguments, so every element
		// type of PaginatedCollection shares this one factory. The element type can reach the
		// handler only through genClazz.
		decodeParamHandlerFactoryByClass.put(PaginatedCollection.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PaginatedCollectionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// This has its own entry and handler, separate from PaginatedCollection. A lookup with one
		// class does not fall back to the other.
		decodeParamHandlerFactoryByClass.put(SimplePaginatedCollection.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SimplePaginatedCollectionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SubscriptionTicketBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SubscriptionTicketBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ContactSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ContactSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// PaginationRequest and SimplePaginationRequest, registered further down, are separate
		// keys with separate handlers, the same as the two paginated collection types.
		decodeParamHandlerFactoryByClass.put(PaginationRequest.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PaginationRequestDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CalendarGroupBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CalendarGroupBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TokenBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TokenBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// IToken is keyed apart from TokenBean just above, following the same
		// one-entry-per-exact-class rule as the other interface and bean pairs.
		decodeParamHandlerFactoryByClass.put(IToken.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ITokenDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LocationBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LocationBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ILocation.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ILocationDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(DishRangeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new DishRangeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AssigneeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AssigneeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TaskListSettingsBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TaskListSettingsBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(InvitationReceivedBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new InvitationReceivedBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CategoryDescriptor.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CategoryDescriptorDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PlaceSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PlaceSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(GoogleCredentialBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new GoogleCredentialBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountIdentifierBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountIdentifierBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IAccountIdentifier.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IAccountIdentifierDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(DishSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new DishSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SmsStubBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SmsStubBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CleanResultBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CleanResultBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TaskSuggestionSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TaskSuggestionSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(StripeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new StripeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(DeviceConfigBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new DeviceConfigBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IDeviceConfig.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IDeviceConfigDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CalendarTimetableBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CalendarTimetableBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CalendarBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CalendarBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MediaListBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MediaListBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountSecurityBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountSecurityBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PromoCodeCampaignBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PromoCodeCampaignBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPromoCodeCampaign.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPromoCodeCampaignDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PlaceNearbyResult.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PlaceNearbyResultDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(DeviceBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new DeviceBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IDevice.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IDeviceDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ForgotPasswordResponseBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ForgotPasswordResponseBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OutlookCredentialBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OutlookCredentialBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OpenGraphMedia.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OpenGraphMediaDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(StatusBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new StatusBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MovistarQuotaBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MovistarQuotaBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SimplePaginationRequest.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SimplePaginationRequestDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AttendeeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AttendeeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IAttendee.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IAttendeeDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(BroadCastRegistrationBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new BroadCastRegistrationBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ReminderBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ReminderBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IReminder.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IReminderDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PromoPushBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PromoPushBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPromoPush.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPromoPushDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PromoCodeBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PromoCodeBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IPromoCode.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IPromoCodeDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(EventSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new EventSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OrangeIntegrationStatusBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OrangeIntegrationStatusBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipePuByUrlResultBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipePuByUrlResultBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MovistarLoginHubBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MovistarLoginHubBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealSettingsBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealSettingsBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ApiKeyBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ApiKeyBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(IApiKey.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new IApiKeyDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TimetableSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TimetableSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MovistarWebLoginHubBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MovistarWebLoginHubBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LaunchpadActivityBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LaunchpadActivityBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SprintPremiumInfo.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SprintPremiumInfoDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MovistarSubscriptionBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MovistarSubscriptionBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecurrencyDescriptor.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecurrencyDescriptorDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountStateBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountStateBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MessageSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MessageSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LaunchpadConditionBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LaunchpadConditionBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PromoPushExtraPayload.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PromoPushExtraPayloadDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(VerizonAlbum.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new VerizonAlbumDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(VerizonMedia.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new VerizonMediaDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		// ICategory is registered as its own key. It is separate from CategoryDescriptor and from
		// the meal-planner CategoryBean and CategoryInputBean, so each of these classes reaches
		// only its own handler.
		decodeParamHandlerFactoryByClass.put(ICategory.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ICategoryDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OrangeStateBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OrangeStateBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountActivityBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountActivityBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MediaFilterFrontImage.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MediaFilterFrontImageDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountLoginInfo.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountLoginInfoDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CloudSettings.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CloudSettingsDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AccountIdentifierInfo.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AccountIdentifierInfoDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MediaQuota.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MediaQuotaDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(SyncRequest.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new SyncRequestDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(GoogleLinkableCalendarBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new GoogleLinkableCalendarBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OutlookLinkableCalendarBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OutlookLinkableCalendarBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(ShoppingIngredientInputBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new ShoppingIngredientInputBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(WeatherBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new WeatherBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(WebSocketPushMessage.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new WebSocketPushMessageDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(AdminRightBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new AdminRightBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LocationDeviceFlags.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LocationDeviceFlagsDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(LaunchpadBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new LaunchpadBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(MealPlannerSharedBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new MealPlannerSharedBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(PremiumRightBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new PremiumRightBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(RecipeExternalSyncBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new RecipeExternalSyncBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(TimeZoneDescription.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new TimeZoneDescriptionDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(InvitationSendingBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new InvitationSendingBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(OpenGraphDataBean.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new OpenGraphDataBeanDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
		decodeParamHandlerFactoryByClass.put(CloudSettingsFamily.class,new DecodeParamHandlerFactory() {
			@Override
			public BaseDecodeParamHandler newDecodeParamHandler(StackAndStreamableCommandDelegate delegate,
					GenerifiedClass<?> genClazz, boolean collection, boolean array,
					IConsumer<Object> onParsedCallback,boolean directReturn) {
				return new CloudSettingsFamilyDecodeParamHandler(StreamableGeneratedEngine.this,delegate, genClazz, collection, array, onParsedCallback, directReturn);
			}});
	}
}
