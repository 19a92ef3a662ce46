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
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.color.ColorSystemEnum;
import com.dranero.movistar.MovistarProvAcceptEnum;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.dranero.fiz.core.codec.FizApiCodecException;
import java.io.IOException;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import java.util.Date;
import java.util.Set;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.addressbook.GenderEnum;
import java.net.URI;
import java.util.TimeZone;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import java.util.SortedSet;
import com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum;
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSortingEnum;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.BlockingStatusEnum;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.task.TaskListSortingEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.event.AttendeeResponseEnum;
import com.dranero.fiz.api.event.AttendeeStatusEnum;
import com.dranero.fiz.api.status.StatusServerEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.launchpad.CallToActionIconEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.orange.OrangeOptionsEnum;
import com.dranero.fiz.api.media.MediaFilterTypeEnum;
import com.dranero.fiz.api.launchpad.WeatherEnum;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.core.codec.impl.streamable.IStreamableEngine.MethodReturnType;

/**
 * Generated streamable engine. The constructor fills the table that maps each supported
 * bean, interface and exception type to the factory that creates its decode parameter handler.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

	/**
	 * Keys are compared by Class identity, so a lookup only finds the exact class that was
	 * registered, never a subtype or supertype. That is why interfaces and their bean classes,
	 * such as ISettingsPerFamily and SettingsPerFamilyBean, each need their own entry. HashMap.put
	 * replaces an existing key without warning, so registering a class a second time would quietly
	 * override the first factory. Each class must therefore appear once. The field is private, and
	 * no code besides the constructor below writes to it.
	 * Not synchronized: concurrent readers see consistent entries only if nothing is added after
	 * the engine is shared between threads.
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

/**
 * Reports the enum types this engine handles. getEnumList is the only member, and it overrides the
 * base class method.
 */

	/**
	 * {@inheritDoc}
	 */
    @Override
	public Collection<Class<? extends Enum<?>>> getEnumList() {
		// Every call builds a new ArrayList. A caller may sort or change the returned collection
		// without affecting later calls or other callers. Entries come back in the order they are
		// added below, 67 in all.
		final List<Class<? extends Enum<?>>> res = new ArrayList<Class<? extends Enum<?>>>();
		// Each class appears exactly once. A List keeps duplicates, so adding a type that is
		// already listed would return it twice. Check the whole list before adding an entry. Some
		// types are written with their full package name and others come through imports. Both
		// forms name the same class, so look for the simple name in both styles.
		res.add(MovistarProvAcceptEnum.class);
		res.add(com.dranero.fiz.api.billing.CreditTypeEnum.class);
		res.add(com.dranero.fiz.api.push.PromoPushScreenTarget.class);
		res.add(com.dranero.fiz.api.launchpad.LaunchpadOpeningEnum.class);
		res.add(com.dranero.fiz.api.status.StatusServerEnum.class);
		res.add(com.dranero.fiz.api.launchpad.CallToActionTypeEnum.class);
		res.add(com.dranero.fiz.api.device.DeviceModelTypeEnum.class);
		res.add(com.dranero.fiz.api.mealplanner.MealTypeEnum.class);
		res.add(com.dranero.fiz.api.task.TaskListSortingEnum.class);
		res.add(com.dranero.fiz.api.launchpad.SectionEnum.class);
		res.add(com.dranero.fiz.api.category.CategoryTypeEnum.class);
		res.add(com.dranero.fiz.api.event.EventTypeEnum.class);
		res.add(com.dranero.fiz.api.place.PlaceTypeEnum.class);
		res.add(com.dranero.fiz.api.account.InvitationStatusEnum.class);
		res.add(com.dranero.fiz.api.google.GoogleTokenType.class);
		res.add(com.dranero.fiz.api.common.UserActionEnum.class);
		res.add(com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum.class);
		res.add(com.dranero.fiz.api.account.AccessTokenTypeEnum.class);
		res.add(com.dranero.fiz.api.auth.ApiKeyClientType.class);
		res.add(com.dranero.fiz.api.place.LocationMoveTypeEnum.class);
		res.add(com.dranero.fiz.api.place.LocationStateEnum.class);
		res.add(com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum.class);
		res.add(com.dranero.fiz.api.addressbook.GenderEnum.class);
		res.add(CreditStatusDetailEnum.class);
		res.add(com.dranero.fiz.api.auth.MovistarMemberStatusEnum.class);
		res.add(com.dranero.fiz.api.billing.CreditStatusEnum.class);
		res.add(com.dranero.fiz.api.maintenance.MovistarMigrationState.class);
		res.add(com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum.class);
		res.add(com.dranero.fiz.api.media.MediaContentState.class);
		res.add(com.dranero.fiz.api.place.LocationSubscriptionStatusEnum.class);
		res.add(com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum.class);
		res.add(com.dranero.fiz.api.account.FamilyAdminRightEnum.class);
		res.add(ColorSystemEnum.class);
		res.add(com.dranero.fiz.api.task.TaskSortingEnum.class);
		res.add(com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum.class);
		res.add(com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum.class);
		res.add(com.dranero.fiz.api.common.MetaIdTypeEnum.class);
		res.add(com.dranero.fiz.api.event.ReminderTypeEnum.class);
		res.add(com.dranero.fiz.api.launchpad.WeatherEnum.class);
		res.add(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class);
		res.add(com.dranero.fiz.api.task.TaskListTypeEnum.class);
		res.add(com.dranero.fiz.api.settings.GeolocSharingEnum.class);
		res.add(com.dranero.fiz.api.wall.RefObjectActionEnum.class);
		res.add(com.dranero.fiz.api.wall.MoodEnum.class);
		res.add(com.dranero.fiz.api.im.IMMessageTypeEnum.class);
		res.add(com.dranero.fiz.api.account.BlockingStatusEnum.class);
		res.add(com.dranero.fiz.api.wall.RefObjectTypeEnum.class);
		res.add(com.dranero.fiz.api.settings.MailNotificationTypeEnum.class);
		res.add(com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum.class);
		res.add(com.dranero.fiz.api.event.RecurrencyActionOptionEnum.class);
		res.add(com.dranero.fiz.api.account.TokenTypeEnum.class);
		res.add(com.dranero.fiz.api.event.AttendeeResponseEnum.class);
		res.add(PremiumRightFlagEnum.class);
		res.add(com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum.class);
		res.add(com.dranero.fiz.api.push.PushTypeEnum.class);
		res.add(com.dranero.fiz.api.billing.CreditAutoRenewType.class);
		res.add(com.dranero.fiz.api.media.MediaFilterTypeEnum.class);
		res.add(com.dranero.fiz.api.event.AttendeeStatusEnum.class);
		res.add(com.dranero.fiz.api.billing.CreditPaymentTypeEnum.class);
		res.add(com.dranero.fiz.api.account.PartnerTypeEnum.class);
		res.add(com.dranero.fiz.api.im.ParticipantStatusEnum.class);
		res.add(com.dranero.fiz.api.launchpad.CallToActionIconEnum.class);
		res.add(com.dranero.fiz.api.event.ReminderUnitEnum.class);
		res.add(com.dranero.fiz.api.task.RecurrencyEnum.class);
		res.add(DeviceTypeEnum.class);
		res.add(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class);
		res.add(com.dranero.orange.OrangeOptionsEnum.class);
		// The result is never null and, with the entries above, never empty. Its runtime type is
		// ArrayList, so callers can use indexed access and changes are allowed.
		return res;
	}


/**
 * Routes one bean to the typed encodeBeanProperties overload that writes its properties through
 * the handler. This is the Object-typed entry point; every typed overload called here is
 * declared further down in this class. The branch is chosen from the declared type carried
 * by the GenerifiedClass, never from the object's runtime class.
 */

	/*
	 * Dispatches to the encodeBeanProperties overload matching the raw type of the bean;
	 * the order of the checks decides which overload wins for types matching several.
	 */
	@Override
	public void encodeBeanProperties(GenerifiedClass<?> gc, Object o, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Dispatch reads the raw type, so generic arguments never change the branch:
		// PaginatedCollection of events and PaginatedCollection of tasks both take the
		// PaginatedCollection branch. The full gc is still passed on, so the overload can see the
		// arguments. A null gc fails here with a NullPointerException before anything is written.
		// When the raw type is an interface, no class branch can match it, because a concrete bean
		// class is never assignable from an interface. A value declared as IAccount is therefore
		// encoded by an interface branch even if it holds an AccountBean. The object must be an
		// instance of the raw type, or the cast in the chosen branch throws ClassCastException. A
		// null object passes every cast and reaches the overload as null.
		Class<?> c = gc.getRawType();

		// The chain is searched top to bottom and the first isAssignableFrom that holds wins, so
		// position alone decides the overload for a type that matches several checks. A new type
		// must go above every supertype or interface it is assignable to, or it will never reach
		// its own branch. Cost grows linearly with the number of checks before the match.
		if (SettingsPerFamilyBean.class.isAssignableFrom(c)) {
			// The cast is what selects the overload, at compile time. Without it, o stays an
			// Object, the call resolves back to this method, and it recurses until the stack
			// overflows. Each branch's cast has to name the same type as its check.
			encodeBeanProperties(gc, (SettingsPerFamilyBean)o, handler);
		} else if (ISettingsPerFamily.class.isAssignableFrom(c)) {
			// This branch is reached only for ISettingsPerFamily types that are not assignable to
			// SettingsPerFamilyBean, which is checked just above.
			encodeBeanProperties(gc, (ISettingsPerFamily)o, handler);
		} else if (FizAccountAlreadyExistsException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountAlreadyExistsException)o, handler);
		} else if (FizAccountAlreadyHasAFirstFamilyException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountAlreadyHasAFirstFamilyException)o, handler);
		} else if (FizAccountAlreadyInThisFamilyException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountAlreadyInThisFamilyException)o, handler);
		} else if (FizAccountBlockedForPasswordException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountBlockedForPasswordException)o, handler);
		} else if (FizAccountIdentifierNotValidatedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountIdentifierNotValidatedException)o, handler);
		} else if (FizAccountNotFoundException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountNotFoundException)o, handler);
		} else if (FizApiAccIdentifierInvalidException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiAccIdentifierInvalidException)o, handler);
		} else if (FizApiAccIdentifierNotvalidatedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiAccIdentifierNotvalidatedException)o, handler);
		} else if (FizApiEmailInvalidException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiEmailInvalidException)o, handler);
		} else if (FizApiMsisdnInvalidException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMsisdnInvalidException)o, handler);
		} else if (FizApplicationVersionIncompatibleException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApplicationVersionIncompatibleException)o, handler);
		} else if (FizAutologinTokenExpiredException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAutologinTokenExpiredException)o, handler);
		} else if (FizCredentialInvalidException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizCredentialInvalidException)o, handler);
		} else if (FizDeviceIdMismatchException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizDeviceIdMismatchException)o, handler);
		} else if (FizFamilyAlreadyExistWithThisNameException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizFamilyAlreadyExistWithThisNameException)o, handler);
		} else if (FizInvalidTokenException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizInvalidTokenException)o, handler);
		} else if (FizInvitationAlreadyExistException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizInvitationAlreadyExistException)o, handler);
		} else if (FizContactAlreadyExistsException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizContactAlreadyExistsException)o, handler);
		} else if (FizNotEnougthRightException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizNotEnougthRightException)o, handler);
		} else if (FizApiKeyNotFoundException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiKeyNotFoundException)o, handler);
		} else if (FizApiPromoCodeExpiredException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiPromoCodeExpiredException)o, handler);
		} else if (FizGPlayStoreCannotTalkToGoogleException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizGPlayStoreCannotTalkToGoogleException)o, handler);
		} else if (FizITunesCannotTalkToAppleException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizITunesCannotTalkToAppleException)o, handler);
		} else if (FizCategoryDoesNotExist.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizCategoryDoesNotExist)o, handler);
		} else if (CloudAuthentificationError.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CloudAuthentificationError)o, handler);
		} else if (FizCloudApiException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizCloudApiException)o, handler);
		} else if (FizTokenNeededException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizTokenNeededException)o, handler);
		} else if (FizApiDistinctOccurenceIntersectException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiDistinctOccurenceIntersectException)o, handler);
		} else if (FizApiItemTrackerDuplicateMemberException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiItemTrackerDuplicateMemberException)o, handler);
		} else if (FizApiItemTrackerInvalidCredentialException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiItemTrackerInvalidCredentialException)o, handler);
		} else if (FizMediaQuotaExceededException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizMediaQuotaExceededException)o, handler);
		} else if (FizApiAddressNotGeocodableException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiAddressNotGeocodableException)o, handler);
		} else if (FizGeofenceForThisPlaceDisabledException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizGeofenceForThisPlaceDisabledException)o, handler);
		} else if (FizGeolocDisabledException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizGeolocDisabledException)o, handler);
		} else if (FizGeolocSettingsDisabledException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizGeolocSettingsDisabledException)o, handler);
		} else if (FizApiSprintPromoNotAvailableException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiSprintPromoNotAvailableException)o, handler);
		} else if (FizAdultContentException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAdultContentException)o, handler);
		} else if (FizApiMovistarEmailAlreadyInUseException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarEmailAlreadyInUseException)o, handler);
		} else if (FizApiMovistarHubHttpAuthenException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarHubHttpAuthenException)o, handler);
		} else if (FizApiMovistarHubObjectNotFoundException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarHubObjectNotFoundException)o, handler);
		} else if (FizApiMovistarHubHttpException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarHubHttpException)o, handler);
		} else if (FizApiMovistarMandatoryParameterMissingException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarMandatoryParameterMissingException)o, handler);
		} else if (FizApiMovistarMsisdnAlreadyInUseException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarMsisdnAlreadyInUseException)o, handler);
		} else if (FizOrangeApiDraladexIdAlreadyAssociatedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizOrangeApiDraladexIdAlreadyAssociatedException)o, handler);
		} else if (FizOrangeApiInvalidISE2Exception.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizOrangeApiInvalidISE2Exception)o, handler);
		} else if (FizOrangeApiOrangeIdAlreadyAssociatedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizOrangeApiOrangeIdAlreadyAssociatedException)o, handler);
		} else if (AFizApiException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AFizApiException)o, handler);
		} else if (MealSettingsColumnBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealSettingsColumnBean)o, handler);
		} else if (AccountBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountBean)o, handler);
		} else if (ExtendedFamilyMemberBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ExtendedFamilyMemberBean)o, handler);
		} else if (FamilyBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FamilyBean)o, handler);
		} else if (FamilyMemberBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FamilyMemberBean)o, handler);
		} else if (IExtendedFamilyMember.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IExtendedFamilyMember)o, handler);
		} else if (IAccount.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IAccount)o, handler);
		} else if (IExtendedFamily.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IExtendedFamily)o, handler);
		} else if (IFamily.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IFamily)o, handler);
		} else if (IFamilyMember.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IFamilyMember)o, handler);
		} else if (InvitationBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (InvitationBean)o, handler);
		} else if (IInvitation.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IInvitation)o, handler);
		} else if (ProfileBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ProfileBean)o, handler);
		} else if (AddressBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AddressBean)o, handler);
		} else if (ContactBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ContactBean)o, handler);
		} else if (IAddress.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IAddress)o, handler);
		} else if (IContact.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IContact)o, handler);
		} else if (CreditBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CreditBean)o, handler);
		} else if (ICredit.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ICredit)o, handler);
		} else if (CommentBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CommentBean)o, handler);
		} else if (IComment.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IComment)o, handler);
		} else if (EventBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (EventBean)o, handler);
		} else if (EventInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (EventInputBean)o, handler);
		} else if (IEvent.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IEvent)o, handler);
		} else if (TimetableBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TimetableBean)o, handler);
		} else if (TimetableInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TimetableInputBean)o, handler);
		} else if (IIMMessage.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IIMMessage)o, handler);
		} else if (IIMThread.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IIMThread)o, handler);
		} else if (IItemTracker.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IItemTracker)o, handler);
		} else if (CategoryBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CategoryBean)o, handler);
		} else if (CategoryInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CategoryInputBean)o, handler);
		} else if (DishBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (DishBean)o, handler);
		} else if (MealBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealBean)o, handler);
		} else if (MealInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealInputBean)o, handler);
		} else if (RecipeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeBean)o, handler);
		} else if (RecipeExternalBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeExternalBean)o, handler);
		} else if (RecipeIngredientBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeIngredientBean)o, handler);
		} else if (RecipeInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeInputBean)o, handler);
		} else if (MediaBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MediaBean)o, handler);
		} else if (IMedia.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IMedia)o, handler);
		} else if (IPlace.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPlace)o, handler);
		} else if (PlaceGeofencingBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PlaceGeofencingBean)o, handler);
		} else if (IPlaceGeofencing.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPlaceGeofencing)o, handler);
		} else if (PlaceBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PlaceBean)o, handler);
		} else if (IProfile.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IProfile)o, handler);
		} else if (PushMessageBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PushMessageBean)o, handler);
		} else if (SettingsBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SettingsBean)o, handler);
		} else if (ITaskList.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ITaskList)o, handler);
		} else if (TaskBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TaskBean)o, handler);
		} else if (TaskListBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TaskListBean)o, handler);
		} else if (WallMessageBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (WallMessageBean)o, handler);
		} else if (IWallMessage.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IWallMessage)o, handler);
		} else if (ColorBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ColorBean)o, handler);
		} else if (ColorInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ColorInputBean)o, handler);
		} else if (IHasMetaId.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IHasMetaId)o, handler);
		} else if (IIMParticipant.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IIMParticipant)o, handler);
		} else if (FizRightBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizRightBean)o, handler);
		} else if (PromoPushCampaignBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PromoPushCampaignBean)o, handler);
		} else if (IPromoPushCampaign.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPromoPushCampaign)o, handler);
		} else if (TokenUrlBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TokenUrlBean)o, handler);
		} else if (LaunchpadEvent.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LaunchpadEvent)o, handler);
		} else if (GeocodedAddress.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (GeocodedAddress)o, handler);
		} else if (FizAccountDoesNotExistException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountDoesNotExistException)o, handler);
		} else if (FizAccountNotFoundInSessionException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizAccountNotFoundInSessionException)o, handler);
		} else if (FizApiInvalidParameterException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiInvalidParameterException)o, handler);
		} else if (FizApiKeyInsufficientRightsException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiKeyInsufficientRightsException)o, handler);
		} else if (FizApiModelDoesNotExistException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiModelDoesNotExistException)o, handler);
		} else if (FizApiModelRightException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiModelRightException)o, handler);
		} else if (FizApiPremiumRequiredException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiPremiumRequiredException)o, handler);
		} else if (FizApiStringTooLongException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiStringTooLongException)o, handler);
		} else if (FizApiUnattendedExceptionDefaultImpl.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiUnattendedExceptionDefaultImpl)o, handler);
		} else if (FizFamilyDoesNotExistException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizFamilyDoesNotExistException)o, handler);
		} else if (FizPersistenceOptimisticLockException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizPersistenceOptimisticLockException)o, handler);
		} else if (FizSecurityException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizSecurityException)o, handler);
		} else if (FizApiUserBlockedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiUserBlockedException)o, handler);
		} else if (FizCategoryLimitExceeded.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizCategoryLimitExceeded)o, handler);
		} else if (FizApiClientSideOperationAlreadyPerformed.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiClientSideOperationAlreadyPerformed)o, handler);
		} else if (FizMediaCorruptedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizMediaCorruptedException)o, handler);
		} else if (FizApiMovistarHubSmsUnreachableException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarHubSmsUnreachableException)o, handler);
		} else if (FizApiMovistarMigrationException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (FizApiMovistarMigrationException)o, handler);
		} else if (AFizApiUnattendedException.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AFizApiUnattendedException)o, handler);
		} else if (TaskSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TaskSyncBean)o, handler);
		} else if (AccessTokenBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccessTokenBean)o, handler);
		} else if (ItemTrackerSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ItemTrackerSyncBean)o, handler);
		} else if (PaginatedCollection.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PaginatedCollection)o, handler);
		} else if (SimplePaginatedCollection.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SimplePaginatedCollection)o, handler);
		} else if (SubscriptionTicketBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SubscriptionTicketBean)o, handler);
		} else if (ContactSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ContactSyncBean)o, handler);
		} else if (PaginationRequest.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PaginationRequest)o, handler);
		} else if (CalendarGroupBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CalendarGroupBean)o, handler);
		} else if (MealSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealSyncBean)o, handler);
		} else if (TokenBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TokenBean)o, handler);
		} else if (IToken.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IToken)o, handler);
		} else if (LocationBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LocationBean)o, handler);
		} else if (ILocation.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ILocation)o, handler);
		} else if (DishRangeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (DishRangeBean)o, handler);
		} else if (AssigneeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AssigneeBean)o, handler);
		} else if (TaskListSettingsBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TaskListSettingsBean)o, handler);
		} else if (InvitationReceivedBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (InvitationReceivedBean)o, handler);
		} else if (CategoryDescriptor.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CategoryDescriptor)o, handler);
		} else if (PlaceSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PlaceSyncBean)o, handler);
		} else if (GoogleCredentialBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (GoogleCredentialBean)o, handler);
		} else if (AccountIdentifierBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountIdentifierBean)o, handler);
		} else if (IAccountIdentifier.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IAccountIdentifier)o, handler);
		} else if (DishSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (DishSyncBean)o, handler);
		} else if (SmsStubBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SmsStubBean)o, handler);
		} else if (CleanResultBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CleanResultBean)o, handler);
		} else if (TaskSuggestionSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TaskSuggestionSyncBean)o, handler);
		} else if (StripeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (StripeBean)o, handler);
		} else if (DeviceConfigBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (DeviceConfigBean)o, handler);
		} else if (IDeviceConfig.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IDeviceConfig)o, handler);
		} else if (CalendarTimetableBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CalendarTimetableBean)o, handler);
		} else if (CalendarBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CalendarBean)o, handler);
		} else if (MediaListBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MediaListBean)o, handler);
		} else if (AccountSecurityBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountSecurityBean)o, handler);
		} else if (PromoCodeCampaignBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PromoCodeCampaignBean)o, handler);
		} else if (IPromoCodeCampaign.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPromoCodeCampaign)o, handler);
		} else if (PlaceNearbyResult.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PlaceNearbyResult)o, handler);
		} else if (DeviceBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (DeviceBean)o, handler);
		} else if (IDevice.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IDevice)o, handler);
		} else if (ForgotPasswordResponseBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ForgotPasswordResponseBean)o, handler);
		} else if (OutlookCredentialBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OutlookCredentialBean)o, handler);
		} else if (RecipeSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeSyncBean)o, handler);
		} else if (OpenGraphMedia.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OpenGraphMedia)o, handler);
		} else if (StatusBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (StatusBean)o, handler);
		} else if (MovistarQuotaBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MovistarQuotaBean)o, handler);
		} else if (SimplePaginationRequest.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SimplePaginationRequest)o, handler);
		} else if (AttendeeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AttendeeBean)o, handler);
		} else if (IAttendee.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IAttendee)o, handler);
		} else if (BroadCastRegistrationBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (BroadCastRegistrationBean)o, handler);
		} else if (ReminderBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ReminderBean)o, handler);
		} else if (IReminder.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IReminder)o, handler);
		} else if (PromoPushBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PromoPushBean)o, handler);
		} else if (IPromoPush.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPromoPush)o, handler);
		} else if (PromoCodeBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PromoCodeBean)o, handler);
		} else if (IPromoCode.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IPromoCode)o, handler);
		} else if (EventSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (EventSyncBean)o, handler);
		} else if (OrangeIntegrationStatusBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OrangeIntegrationStatusBean)o, handler);
		} else if (RecipePuByUrlResultBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipePuByUrlResultBean)o, handler);
		} else if (MovistarLoginHubBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MovistarLoginHubBean)o, handler);
		} else if (MealSettingsBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealSettingsBean)o, handler);
		} else if (ApiKeyBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ApiKeyBean)o, handler);
		} else if (IApiKey.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (IApiKey)o, handler);
		} else if (TimetableSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TimetableSyncBean)o, handler);
		} else if (MovistarWebLoginHubBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MovistarWebLoginHubBean)o, handler);
		} else if (LaunchpadActivityBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LaunchpadActivityBean)o, handler);
		} else if (SprintPremiumInfo.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SprintPremiumInfo)o, handler);
		} else if (MovistarSubscriptionBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MovistarSubscriptionBean)o, handler);
		} else if (RecurrencyDescriptor.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecurrencyDescriptor)o, handler);
		} else if (AccountStateBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountStateBean)o, handler);
		} else if (MessageSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MessageSyncBean)o, handler);
		} else if (LaunchpadConditionBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LaunchpadConditionBean)o, handler);
		} else if (PromoPushExtraPayload.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PromoPushExtraPayload)o, handler);
		} else if (VerizonAlbum.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (VerizonAlbum)o, handler);
		} else if (VerizonMedia.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (VerizonMedia)o, handler);
		} else if (ICategory.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ICategory)o, handler);
		} else if (OrangeStateBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OrangeStateBean)o, handler);
		} else if (AccountActivityBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountActivityBean)o, handler);
		} else if (MediaFilterFrontImage.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MediaFilterFrontImage)o, handler);
		} else if (AccountLoginInfo.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountLoginInfo)o, handler);
		} else if (CloudSettings.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CloudSettings)o, handler);
		} else if (AccountIdentifierInfo.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AccountIdentifierInfo)o, handler);
		} else if (MediaQuota.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MediaQuota)o, handler);
		} else if (SyncRequest.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (SyncRequest)o, handler);
		} else if (GoogleLinkableCalendarBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (GoogleLinkableCalendarBean)o, handler);
		} else if (OutlookLinkableCalendarBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OutlookLinkableCalendarBean)o, handler);
		} else if (ShoppingIngredientInputBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (ShoppingIngredientInputBean)o, handler);
		} else if (WeatherBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (WeatherBean)o, handler);
		} else if (WebSocketPushMessage.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (WebSocketPushMessage)o, handler);
		} else if (AdminRightBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (AdminRightBean)o, handler);
		} else if (LocationDeviceFlags.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LocationDeviceFlags)o, handler);
		} else if (LaunchpadBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (LaunchpadBean)o, handler);
		} else if (MealPlannerSharedBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (MealPlannerSharedBean)o, handler);
		} else if (PremiumRightBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (PremiumRightBean)o, handler);
		} else if (RecipeExternalSyncBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (RecipeExternalSyncBean)o, handler);
		} else if (TimeZoneDescription.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (TimeZoneDescription)o, handler);
		} else if (InvitationSendingBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (InvitationSendingBean)o, handler);
		} else if (OpenGraphDataBean.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (OpenGraphDataBean)o, handler);
		} else if (CloudSettingsFamily.class.isAssignableFrom(c)) {
			encodeBeanProperties(gc, (CloudSettingsFamily)o, handler);
		} else {
			// The message is gc's string form followed by " not encodable". Callers get a checked
			// FizApiCodecException rather than a ClassCastException or a silent skip.
			throw new FizApiCodecException(gc + " not encodable");
		}
	}


/**
 * Type-id lookup for the streamable codec; this override only maps classes to ids and holds no
 * state.
 */

	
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

/**
 * GENERATED
 */

    /**
     * Writes the non-null properties of a family settings bean. A property whose getter returns
     * null is left out entirely rather than written as an explicit null, so a bean with every
     * property null produces no properties. Keys are written in alphabetical order, from accountId
     * through showDishes.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final SettingsPerFamilyBean object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // The getter is called a second time to fetch the value, so the null check holds only if
        // the getter returns the same result on both calls.
        if (object.getAccountId() != null) {
            // Each startObjectProperty is paired with an endObjectProperty around exactly one
            // encoded value. Dropping either call would unbalance the stream for every property
            // after it.
            handler.startObjectProperty("accountId");
            // The type token is the property's declared type, fixed in this code, not the runtime
            // class of the value. The last three arguments are the same for every property in this
            // class.
            encodeOneParam(GenerifiedClass.get(Long.class), object.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarFirstDayOfWeek() != null) {
            handler.startObjectProperty("calendarFirstDayOfWeek");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getCalendarFirstDayOfWeek(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarWeekNb() != null) {
            handler.startObjectProperty("calendarWeekNb");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getCalendarWeekNb(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderType() != null) {
            handler.startObjectProperty("defaultReminderType");
            encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), object.getDefaultReminderType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderUnit() != null) {
            handler.startObjectProperty("defaultReminderUnit");
            encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), object.getDefaultReminderUnit(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderValue() != null) {
            handler.startObjectProperty("defaultReminderValue");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getDefaultReminderValue(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getEditable() != null) {
            handler.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getEditable(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            // familyId is encoded as a MetaId, while accountId above goes out as a Long.
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), object.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getShowDishes() != null) {
            handler.startObjectProperty("showDishes");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getShowDishes(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Writes the same keys, in the same order and with the same declared types, as the
     * SettingsPerFamilyBean overload. The output is then identical whichever overload Java's
     * compile-time overload resolution picks for an argument. Any change to one of the two needs
     * the same change in the other.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final ISettingsPerFamily object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getAccountId() != null) {
            handler.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), object.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarFirstDayOfWeek() != null) {
            handler.startObjectProperty("calendarFirstDayOfWeek");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getCalendarFirstDayOfWeek(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getCalendarWeekNb() != null) {
            handler.startObjectProperty("calendarWeekNb");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getCalendarWeekNb(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderType() != null) {
            handler.startObjectProperty("defaultReminderType");
            encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), object.getDefaultReminderType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderUnit() != null) {
            handler.startObjectProperty("defaultReminderUnit");
            encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), object.getDefaultReminderUnit(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDefaultReminderValue() != null) {
            handler.startObjectProperty("defaultReminderValue");
            encodeOneParam(GenerifiedClass.get(Integer.class), object.getDefaultReminderValue(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getEditable() != null) {
            handler.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getEditable(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), object.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getShowDishes() != null) {
            handler.startObjectProperty("showDishes");
            encodeOneParam(GenerifiedClass.get(Boolean.class), object.getShowDishes(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Exception encoders write the debug message under the key "message", not "debugMessage". A
     * null debug message writes nothing, so an exception without one produces no properties at
     * all.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyExistsException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            // The wire key differs from the getter name, so readers of the stream see "message".
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Like most exception encoders in this class, this one writes at most the message key and
     * nothing else.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountBlockedForPasswordException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAccountNotFoundException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * identifierInfo is the one required property in this encoder. If it is null, encoding fails
     * with FizApiCodecException instead of skipping the key. It is checked before message, so on
     * failure no property of this object has reached the handler yet.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            // Throwing here ends the encoding, so message is never written for an exception that
            // has no identifier info.
            throw new FizApiCodecException("property identifierInfo is null");
        }
        // message is optional here, as in every exception encoder. It comes after identifierInfo
        // because keys are written in alphabetical order.
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Same rules as the account identifier encoder above: identifierInfo is required and checked
     * first, and a null value throws before anything is written. message is optional.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiEmailInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            throw new FizApiCodecException("property identifierInfo is null");
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Same rules again: a missing identifierInfo fails the encoding, while a missing message only
     * drops that key.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApiMsisdnInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getIdentifierInfo() != null) {
            handler.startObjectProperty("identifierInfo");
            encodeOneParam(GenerifiedClass.get(AccountIdentifierInfo.class), object.getIdentifierInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        } else {
            throw new FizApiCodecException("property identifierInfo is null");
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizAutologinTokenExpiredException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizCredentialInvalidException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizDeviceIdMismatchException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Here message comes before tokenType, which keeps the alphabetical key order. Either property
     * may be absent independently of the other, so this exception can produce zero, one or two
     * keys.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizInvalidTokenException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getTokenType() != null) {
            handler.startObjectProperty("tokenType");
            encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), object.getTokenType(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Unlike identifierInfo in the encoders above, invitationId is optional and a null value is
     * silently skipped. It is written before message, following alphabetical order.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.account.FizInvitationAlreadyExistException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getInvitationId() != null) {
            handler.startObjectProperty("invitationId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), object.getInvitationId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.admin.FizNotEnougthRightException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.auth.FizApiKeyNotFoundException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizApiPromoCodeExpiredException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.billing.FizITunesCannotTalkToAppleException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.category.FizCategoryDoesNotExist object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.cloud.CloudAuthentificationError object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final FizCloudApiException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.device.FizTokenNeededException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(final GenerifiedClass<?> gc, final com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException object, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (object.getDebugMessage() != null) {
            handler.startObjectProperty("message");
            encodeOneParam(GenerifiedClass.get(String.class), object.getDebugMessage(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }


/**
 * Bean encoders for exception types, MealSettingsColumnBean and AccountBean. Each writes one
 * bean's properties through the handler as startObjectProperty, value, endObjectProperty triples.
 * Properties are written in alphabetical order of their wire names, so new ones should keep that
 * order to leave the output sequence predictable.
 */

	/**
	 * Every exception overload below has the same body. The only property sent is the debug
	 * message, under the wire name "message".
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiItemTrackerDuplicateMemberException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // A null debug message means the "message" property is left out entirely rather than
        // written as null. An exception with no message therefore encodes as an empty object.
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	// If encodeOneParam throws, endObjectProperty is not reached and the handler is left
        	// inside an open property.
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiItemTrackerInvalidCredentialException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizMediaQuotaExceededException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiAddressNotGeocodableException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeofenceForThisPlaceDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeolocDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizGeolocSettingsDisabledException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiSprintPromoNotAvailableException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizAdultContentException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarEmailAlreadyInUseException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubHttpAuthenException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubObjectNotFoundException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarHubHttpException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarMandatoryParameterMissingException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizApiMovistarMsisdnAlreadyInUseException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiDraladexIdAlreadyAssociatedException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiInvalidISE2Exception obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	public void encodeBeanProperties(GenerifiedClass<?> rootGc, FizOrangeApiOrangeIdAlreadyAssociatedException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	/**
	 * Overload selection uses the compile-time type of the argument. An exception that reaches
	 * this call typed only as AFizApiException is encoded here, even when its runtime class has
	 * its own overload above. Because all bodies are identical, the output is the same either way.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, AFizApiException obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (obj.getDebugMessage() != null) {
        	handler.startObjectProperty("message");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getDebugMessage(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    }
	

	/**
	 * Properties are written in the order display, name, timeSlot, type. Only type is mandatory.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, MealSettingsColumnBean obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // display is a primitive boolean, so it is always written with no null check.
        handler.startObjectProperty("display");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.isDisplay(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// name and timeSlot are optional. When null they are skipped, not sent as null.
    	if (obj.getName() != null) {
        	handler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getName(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	if (obj.getTimeSlot() != null) {
        	handler.startObjectProperty("timeSlot");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getTimeSlot(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	// type is checked last. By the time a null type throws, display and any present name and
    	// timeSlot have already been sent to the handler. A caller catching FizApiCodecException
    	// must discard the partial output.
    	if (obj.getType() != null) {
        	handler.startObjectProperty("type");
        	encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), obj.getType(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	throw new FizApiCodecException("property type is null");
        }
    }
	

	/**
	 * Three properties are mandatory: accountId, identifiers and name. A null in any of them
	 * throws FizApiCodecException. The primitive booleans are always written, and the remaining
	 * object properties are skipped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> rootGc, AccountBean obj, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // accountId comes first alphabetically, so a missing id fails before anything is written
        // for this bean.
        if (obj.getAccountId() != null) {
        	handler.startObjectProperty("accountId");
        	encodeOneParam(GenerifiedClass.get(Long.class), obj.getAccountId(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	throw new FizApiCodecException("property accountId is null");
        }
    	if (obj.getCreationDate() != null) {
        	handler.startObjectProperty("creationDate");
        	encodeOneParam(GenerifiedClass.get(Date.class), obj.getCreationDate(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	// deleted is a primitive boolean and is always present in the output.
    	handler.startObjectProperty("deleted");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.isDeleted(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// The wire name "identifiers" differs from the getter getAccountIdentifiers. Renaming the
    	// getter does not change the output, but renaming the string does. The value is encoded as
    	// a Set whose element type is IAccountIdentifier, bound to the type variable "E".
    	if (obj.getAccountIdentifiers() != null) {
        	handler.startObjectProperty("identifiers");
        	encodeOneParam(GenerifiedClass.get(Set.class,  null, null, new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), obj.getAccountIdentifiers(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	// This throw happens after accountId, deleted and any present creationDate have
        	// already been written.
        	throw new FizApiCodecException("property identifiers is null");
        }
    	if (obj.getLastLoginDate() != null) {
        	handler.startObjectProperty("lastLoginDate");
        	encodeOneParam(GenerifiedClass.get(Date.class), obj.getLastLoginDate(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	if (obj.getName() != null) {
        	handler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(String.class), obj.getName(), handler, false,  false, -1);
        	handler.endObjectProperty();
        } else {
        	// A null name throws after everything up to lastLoginDate has already been emitted.
        	throw new FizApiCodecException("property name is null");
        }
    	// termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked are primitive
    	// booleans, so they are always written.
    	handler.startObjectProperty("termsChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	// This flag and termsProximusFamilyChecked are boxed Booleans. A null value omits the
    	// property, while false is written explicitly, so null and false stay distinguishable.
    	if (obj.getTermsHtcChecked() != null) {
        	handler.startObjectProperty("termsHtcChecked");
        	encodeOneParam(GenerifiedClass.get(Boolean.class), obj.getTermsHtcChecked(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsOrangeFamilyPlaceChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    	if (obj.getTermsProximusFamilyChecked() != null) {
        	handler.startObjectProperty("termsProximusFamilyChecked");
        	encodeOneParam(GenerifiedClass.get(Boolean.class), obj.getTermsProximusFamilyChecked(), handler, false,  false, -1);
        	handler.endObjectProperty();
        }
    	handler.startObjectProperty("termsSprintChecked");
    	encodeOneParam(GenerifiedClass.get(boolean.class), obj.getTermsSprintChecked(), handler, false,  false, -1);
    	handler.endObjectProperty();
    }
	

/**
 * Encodes bean properties one by one through an IStreamableCommandHandler, with one overload per
 * bean type. Within each overload, properties are written in ASCII order of their wire names, not
 * getter names, and a new property should keep that order. Each property is bracketed by
 * startObjectProperty and endObjectProperty, so every start needs its matching end.
 */

    /**
     * Optional properties are skipped when their getter returns null, so they are absent rather
     * than written as null. Required ones throw FizApiCodecException instead. Because the handler
     * is written to as the method goes, a throw leaves the properties before it already emitted.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, ExtendedFamilyMemberBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        // Passed as the length limit wherever a property has no coded maximum. Only the name
        // fields below pass a real limit.
        final int __maxLength = -1;
        // The wire name "account" comes from getNullAccount, and here it is optional. In the
        // FamilyMemberBean overload the same wire name is required.
        if (bean.getNullAccount() != null) {
            cfg.startObjectProperty("account");
            encodeOneParam(GenerifiedClass.get(IAccount.class), bean.getNullAccount(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getAccountId() != null) {
            cfg.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getAddresses() != null) {
            cfg.startObjectProperty("addresses");
            // "E" is the element type variable of Set<E>, so the set's elements are described as
            // IAddress. The List and other Set descriptors below follow the same pattern.
            encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), bean.getAddresses(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getBirthDate() != null) {
            cfg.startObjectProperty("birthDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getBirthDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getColor() != null) {
            cfg.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCreationDate() != null) {
            cfg.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCustomFamilyRole() != null) {
            cfg.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // A primitive boolean cannot be null, so "deleted" is always written. The same holds for
        // termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked.
        cfg.startObjectProperty("deleted");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isDeleted(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getDevices() != null) {
            cfg.startObjectProperty("devices");
            encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), bean.getDevices(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // This sorts before "familyId" because uppercase 'W' is lower than lowercase 'a' in ASCII.
        if (bean.isFWPremiumMemberSubscriber() != null) {
            cfg.startObjectProperty("fWPremiumMemberSubscriber");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isFWPremiumMemberSubscriber(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required: a null family id aborts encoding before the property is opened, so no
        // half-written property is left in the handler.
        final MetaId familyId = bean.getFamilyId();
        if (familyId == null) throw new FizApiCodecException("property familyId is null");
        cfg.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFirstName() != null) {
            // firstName and lastName are encoded with a limit of 45. Every other string in this
            // overload uses the -1 no-limit value.
            final int coded_max_length = 45;
            cfg.startObjectProperty("firstName");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getFirstName(), cfg, false, false, coded_max_length);
            cfg.endObjectProperty();
        }
        if (bean.getGender() != null) {
            cfg.startObjectProperty("gender");
            encodeOneParam(GenerifiedClass.get(GenderEnum.class), bean.getGender(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Only null is rejected. An empty identifier set is still written as a property.
        final Set<IAccountIdentifier> identifiers = bean.getAccountIdentifiers();
        if (identifiers == null) throw new FizApiCodecException("property identifiers is null");
        cfg.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}), bean.getAccountIdentifiers(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getIsAccountDeleted() != null) {
            cfg.startObjectProperty("isAccountDeleted");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsAccountDeleted(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getIsFirstFamily() != null) {
            cfg.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsFirstFamily(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // The wire name is all lowercase, unlike the getter and the neighbouring
        // "isAccountDeleted" and "isFirstFamily". It still sorts after them because 'l' comes
        // after the uppercase letters.
        if (bean.isLoggedAccount() == null) throw new FizApiCodecException("property isloggedaccount is null");
        cfg.startObjectProperty("isloggedaccount");
        encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isLoggedAccount(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getJoinDate() != null) {
            cfg.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getJoinDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastLoginDate() != null) {
            cfg.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getLastLoginDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastName() != null) {
            final int coded_max_length = 45;
            cfg.startObjectProperty("lastName");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastName(), cfg, false, false, coded_max_length);
            cfg.endObjectProperty();
        }
        if (bean.getLocale() != null) {
            cfg.startObjectProperty("locale");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCurrentLocation() != null) {
            cfg.startObjectProperty("location");
            encodeOneParam(GenerifiedClass.get(ILocation.class), bean.getCurrentLocation(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Medias are written only when the codec is configured as server; otherwise the property
        // is left out even if the bean has medias. The FamilyBean overload applies the same rule.
        if (codecConfiguration.isServer() && bean.getMedias() != null) {
            cfg.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required for this bean. Encoded without a length limit, unlike the family name in the
        // FamilyBean overload.
        final String name = bean.getName();
        if (name == null) throw new FizApiCodecException("property name is null");
        cfg.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getOwnerId() != null) {
            cfg.startObjectProperty("ownerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getOwnerId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.isPanicButtonActivated() != null) {
            cfg.startObjectProperty("panicButtonActivated");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPanicButtonActivated(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.isPictureDefault() != null) {
            cfg.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getPictureURI() != null) {
            cfg.startObjectProperty("pictureURI");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureURI(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getPictureURIs() != null) {
            cfg.startObjectProperty("pictureURIs");
            encodeOneParam(GenerifiedClass.get(URI[].class), bean.getPictureURIs(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Required: the admin right must be set. The family role that follows is optional.
        final FamilyAdminRightEnum right = bean.getAdminRight();
        if (right == null) throw new FizApiCodecException("property right is null");
        cfg.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), bean.getAdminRight(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFamilyRole() != null) {
            cfg.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), bean.getFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTermsHtcChecked() != null) {
            cfg.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsHtcChecked(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsOrangeFamilyPlaceChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTermsProximusFamilyChecked() != null) {
            cfg.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsProximusFamilyChecked(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        cfg.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getTermsSprintChecked(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getTimeZone() != null) {
            cfg.startObjectProperty("timeZone");
            encodeOneParam(GenerifiedClass.get(TimeZone.class), bean.getTimeZone(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }

    /**
     * Family encoding. Only family_id, members and name are required; everything else is written
     * only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, FamilyBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        final int __maxLength = -1;
        if (bean.isCoverDefault() != null) {
            cfg.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isCoverDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCoverMedias() != null) {
            cfg.startObjectProperty("coverMedias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getCoverMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getCoverUri() != null) {
            cfg.startObjectProperty("coverUri");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getCoverUri(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // Here the family id is a Long under the wire name "family_id". The member overloads carry
        // it as a MetaId under "familyId".
        final Long family_id = bean.getFamilyId();
        if (family_id == null) throw new FizApiCodecException("property family_id is null");
        cfg.startObjectProperty("family_id");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (codecConfiguration.isServer() && bean.getMedias() != null) {
            cfg.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // An empty member set is still written; only null aborts encoding.
        final Set<IFamilyMember> members = bean.getFamilyMembers();
        if (members == null) throw new FizApiCodecException("property members is null");
        cfg.startObjectProperty("members");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), bean.getFamilyMembers(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final String name = bean.getName();
        if (name == null) throw new FizApiCodecException("property name is null");
        cfg.startObjectProperty("name");
        // The family name is limited to 380 here, passed inline rather than through a local as the
        // member name limits are.
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), cfg, false, false, 380);
        cfg.endObjectProperty();
        if (bean.isPictureDefault() != null) {
            cfg.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        // The wire name is spelled "pictureUri", while ExtendedFamilyMemberBean writes
        // "pictureURI". The two casings are separate property names.
        if (bean.getPictureUri() != null) {
            cfg.startObjectProperty("pictureUri");
            encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }

    /**
     * Plain member encoding. account, familyId and right are required; customRole, isFirstFamily,
     * the dates, metaId and role are optional.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, FamilyMemberBean bean, IStreamableCommandHandler cfg) throws IOException, FizApiCodecException {
        final int __maxLength = -1;
        // Unlike ExtendedFamilyMemberBean, where "account" may be omitted, a member without an
        // account cannot be encoded.
        final IAccount account = bean.getAccount();
        if (account == null) throw new FizApiCodecException("property account is null");
        cfg.startObjectProperty("account");
        encodeOneParam(GenerifiedClass.get(IAccount.class), bean.getAccount(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getCustomFamilyRole() != null) {
            cfg.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final MetaId familyId = bean.getFamilyId();
        if (familyId == null) throw new FizApiCodecException("property familyId is null");
        cfg.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getIsFirstFamily() != null) {
            cfg.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsFirstFamily(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getJoinDate() != null) {
            cfg.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getJoinDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getLastLoginDate() != null) {
            cfg.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), bean.getLastLoginDate(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        if (bean.getMetaId() != null) {
            cfg.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
        final FamilyAdminRightEnum right = bean.getAdminRight();
        if (right == null) throw new FizApiCodecException("property right is null");
        cfg.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), bean.getAdminRight(), cfg, false, false, __maxLength);
        cfg.endObjectProperty();
        if (bean.getFamilyRole() != null) {
            cfg.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), bean.getFamilyRole(), cfg, false, false, __maxLength);
            cfg.endObjectProperty();
        }
    }

/**
 * Writes the properties of account and family beans through an IStreamableCommandHandler. There is
 * one overload per interface, picked by the static type of the bean argument. Within each method,
 * properties are emitted in ASCII order of their wire key, so "fWPremiumMemberSubscriber" comes
 * before "familyId". A new property should be placed by its key, not by its getter name.
 */
    public void encodeBeanProperties(GenerifiedClass<?> gc, IExtendedFamilyMember iface,
            IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- account --
        if (iface.getNullAccount() != null) {
            // The wire key is "account" even though the getter is getNullAccount. The key, not the
            // getter name, is what appears on the wire. The account is written as a nested object
            // inside this property.
            handler.startObjectProperty("account");
            encodeOneParam(GenerifiedClass.get(IAccount.class), iface.getNullAccount(), handler,
                    false, false, -1);
            handler.endObjectProperty();
        }

        // -- accountId --
        if (iface.getAccountId() != null) {
            handler.startObjectProperty("accountId");
            encodeOneParam(GenerifiedClass.get(Long.class), iface.getAccountId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- addresses --
        if (iface.getAddresses() != null) {
            handler.startObjectProperty("addresses");
            // "E" names the element type parameter declared by java.util.Set. Lists use "E" and
            // maps use "K" and "V", matching the parameters those interfaces declare.
            encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), iface.getAddresses(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- birthDate --
        if (iface.getBirthDate() != null) {
            handler.startObjectProperty("birthDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getBirthDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- color --
        if (iface.getColor() != null) {
            handler.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getColor(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- creationDate --
        if (iface.getCreationDate() != null) {
            handler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getCreationDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- custom role --
        if (iface.getCustomFamilyRole() != null) {
            // The wire key is "customRole", taken from getCustomFamilyRole.
            handler.startObjectProperty("customRole");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getCustomFamilyRole(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deleted --
        handler.startObjectProperty("deleted");
        // This property is encoded as a primitive boolean and has no null check, so it is written
        // on every call and false is sent explicitly rather than omitted. The same holds for
        // termsChecked, termsOrangeFamilyPlaceChecked and termsSprintChecked.
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.isDeleted(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- devices --
        if (iface.getDevices() != null) {
            handler.startObjectProperty("devices");
            encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), iface.getDevices(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- fWPremiumMemberSubscriber --
        if (iface.isFWPremiumMemberSubscriber() != null) {
            handler.startObjectProperty("fWPremiumMemberSubscriber");
            // This is a boxed Boolean, so null means absent and the key is omitted. A null here is
            // never sent as false.
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isFWPremiumMemberSubscriber(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- familyId --
        if (iface.getFamilyId() == null) {
            // A required property that is null aborts the whole bean with FizApiCodecException.
            // The properties before it have already been written to the handler, so the caller is
            // left with a partial object and should discard it rather than continue.
            throw new FizApiCodecException("property familyId is null");
        }
        // For a member, familyId is a MetaId under the key "familyId". The family overload writes
        // a Long under "family_id", so the two keys and types do not match.
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- firstName --
        if (iface.getFirstName() != null) {
            handler.startObjectProperty("firstName");
            // The first name passes 45 as the last argument, the same value lastName passes below.
            encodeOneParam(GenerifiedClass.get(String.class), iface.getFirstName(), handler, false, false, 45);
            handler.endObjectProperty();
        }

        // -- gender --
        if (iface.getGender() != null) {
            handler.startObjectProperty("gender");
            encodeOneParam(GenerifiedClass.get(GenderEnum.class), iface.getGender(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- accountIdentifiers --
        if (iface.getAccountIdentifiers() == null) {
            throw new FizApiCodecException("property identifiers is null");
        }
        // The key is "identifiers" for getAccountIdentifiers, and the null message uses the key
        // too. The IAccount overload writes the same key under the same required rule. An empty
        // set is written, but null throws.
        handler.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}),
                iface.getAccountIdentifiers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- isAccountDeleted --
        if (iface.getIsAccountDeleted() != null) {
            handler.startObjectProperty("isAccountDeleted");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsAccountDeleted(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- isFirstFamily --
        if (iface.getIsFirstFamily() != null) {
            handler.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsFirstFamily(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- isLoggedAccount --
        if (iface.isLoggedAccount() == null) {
            throw new FizApiCodecException("property isloggedaccount is null");
        }
        // This key is all lowercase, unlike the camelCase keys around it, and changing its case
        // changes the wire name. It is required: null throws even though the type is a boxed
        // Boolean.
        handler.startObjectProperty("isloggedaccount");
        encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isLoggedAccount(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- joinDate --
        if (iface.getJoinDate() != null) {
            handler.startObjectProperty("joinDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getJoinDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- lastLoginDate --
        if (iface.getLastLoginDate() != null) {
            handler.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getLastLoginDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- lastName --
        if (iface.getLastName() != null) {
            handler.startObjectProperty("lastName");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getLastName(), handler, false, false, 45);
            handler.endObjectProperty();
        }

        // -- locale --
        if (iface.getLocale() != null) {
            handler.startObjectProperty("locale");
            encodeOneParam(GenerifiedClass.get(String.class), iface.getLocale(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- location --
        if (iface.getCurrentLocation() != null) {
            // The wire key is "location", taken from getCurrentLocation.
            handler.startObjectProperty("location");
            encodeOneParam(GenerifiedClass.get(ILocation.class), iface.getCurrentLocation(), handler, false, false,
                -1);
            handler.endObjectProperty();
        }

        // Medias are written only when the codec runs as server. On a client they are left out
        // even when the list is non-null, so client output never carries a "medias" key.
        if (codecConfiguration.isServer()) {
            // -- medias (encode only on server) --
            if (iface.getMedias() != null) {
                handler.startObjectProperty("medias");
                encodeOneParam(GenerifiedClass.get(List.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getMedias(),
                        handler, false, false, -1);
                handler.endObjectProperty();
            }
        }

        // -- metaId --
        if (iface.getMetaId() != null) {
            handler.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- ownerId --
        if (iface.getOwnerId() != null) {
            handler.startObjectProperty("ownerId");
            encodeOneParam(GenerifiedClass.get(Long.class), iface.getOwnerId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Panic Button Activated --
        if (iface.isPanicButtonActivated() != null) {
            handler.startObjectProperty("panicButtonActivated");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPanicButtonActivated(), handler, false, false,
                    -1);
            handler.endObjectProperty();
        }

        // -- pictureDefault --
        if (iface.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureURI --
        if (iface.getPictureURI() != null) {
            handler.startObjectProperty("pictureURI");
            // A single pictureURI and the pictureURIs array are separate optional keys, and each
            // is written independently of the other.
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getPictureURI(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureURIs --
        if (iface.getPictureURIs() != null) {
            handler.startObjectProperty("pictureURIs");
            // This is described as the array type URI[], not as a collection, so no element type
            // parameter is given.
            encodeOneParam(GenerifiedClass.get(URI[].class), iface.getPictureURIs(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- right --
        if (iface.getAdminRight() == null) {
            throw new FizApiCodecException("property right is null");
        }
        // The wire key is "right", taken from getAdminRight. Unlike "role" below, it is required.
        handler.startObjectProperty("right");
        encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), iface.getAdminRight(), handler, false, false,
            -1);
        handler.endObjectProperty();

        // -- role --
        if (iface.getFamilyRole() != null) {
            // The wire key is "role", taken from getFamilyRole. It is optional, unlike "right"
            // above.
            handler.startObjectProperty("role");
            encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), iface.getFamilyRole(), handler, false, false,
                -1);
            handler.endObjectProperty();
        }

        // -- TermsChecked --
        handler.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsHtcChecked --
        if (iface.getTermsHtcChecked() != null) {
            handler.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsHtcChecked(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Terms Orange Family Place Checked --
        handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsOrangeFamilyPlaceChecked(), handler, false,
            false, -1);
        handler.endObjectProperty();

        // -- Terms Proximus Family Checked --
        if (iface.getTermsProximusFamilyChecked() != null) {
            handler.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsProximusFamilyChecked(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- TermsSprint Checked --
        handler.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsSprintChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- timeZone --
        if (iface.getTimeZone() != null) {
            handler.startObjectProperty("timeZone");
            encodeOneParam(GenerifiedClass.get(TimeZone.class), iface.getTimeZone(), handler, false, false, -1);
            handler.endObjectProperty();
        }

    }

    /**
     * In this overload, accountId, identifiers and name are required. The terms flags encoded as
     * primitive boolean are always written, and the boxed ones are omitted when null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, IAccount iface, IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- accountId --
        if (iface.getAccountId() == null) {
            // A null accountId throws before anything is written, so no partial object is left.
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), iface.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- creationDate --
        if (iface.getCreationDate() != null) {
            handler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getCreationDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deleted --
        handler.startObjectProperty("deleted");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.isDeleted(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- accountIdentifiers --
        if (iface.getAccountIdentifiers() == null) {
            throw new FizApiCodecException("property identifiers is null");
        }
        handler.startObjectProperty("identifiers");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)}),
                iface.getAccountIdentifiers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- lastLoginDate --
        if (iface.getLastLoginDate() != null) {
            handler.startObjectProperty("lastLoginDate");
            encodeOneParam(GenerifiedClass.get(Date.class), iface.getLastLoginDate(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsChecked --
        handler.startObjectProperty("termsChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsChecked(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- TermsHtcChecked --
        if (iface.getTermsHtcChecked() != null) {
            handler.startObjectProperty("termsHtcChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsHtcChecked(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- Terms Orange Family Place Checked --
        handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsOrangeFamilyPlaceChecked(), handler, false,
            false, -1);
        handler.endObjectProperty();

        // -- Terms Proximus Family Checked --
        if (iface.getTermsProximusFamilyChecked() != null) {
            handler.startObjectProperty("termsProximusFamilyChecked");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getTermsProximusFamilyChecked(), handler, false,
                false, -1);
            handler.endObjectProperty();
        }

        // -- TermsSprint Checked --
        handler.startObjectProperty("termsSprintChecked");
        encodeOneParam(GenerifiedClass.get(Boolean.TYPE), iface.getTermsSprintChecked(), handler, false, false, -1);
        handler.endObjectProperty();

    }

    /**
     * In this overload, deletedProfiles, family_id, invitations, members and name are required.
     * All other properties are skipped when null, and medias is also skipped outside server mode.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, IExtendedFamily iface, IStreamableCommandHandler handler)
        throws IOException, FizApiCodecException {
        // -- coverDefault --
        if (iface.isCoverDefault() != null) {
            handler.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isCoverDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- coverMedias --
        if (iface.getCoverMedias() != null) {
            handler.startObjectProperty("coverMedias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getCoverMedias(),
                    handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- coverUri --
        if (iface.getCoverUri() != null) {
            handler.startObjectProperty("coverUri");
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getCoverUri(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- deletedProfiles --
        if (iface.getDeletedProfiles() == null) {
            throw new FizApiCodecException("property deletedProfiles is null");
        }
        handler.startObjectProperty("deletedProfiles");
        // This is a Map from Long keys to IProfile values. It is required, so an empty map is
        // written but null throws.
        encodeOneParam(GenerifiedClass.get(Map.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null),
                    GenerifiedClass.get(IProfile.class, "V", null, null)}), iface.getDeletedProfiles(), handler, false,
                false, -1);
        handler.endObjectProperty();

        // -- family_id --
        if (iface.getFamilyId() == null) {
            throw new FizApiCodecException("property family_id is null");
        }
        // For a family, the id is a Long under the snake_case key "family_id". It is distinct from
        // the member's MetaId under "familyId".
        handler.startObjectProperty("family_id");
        encodeOneParam(GenerifiedClass.get(Long.class), iface.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- invitations --
        if (iface.getInvitations() == null) {
            throw new FizApiCodecException("property invitations is null");
        }
        // Invitations are required. An empty list is encoded, but null throws before the key is
        // started.
        handler.startObjectProperty("invitations");
        encodeOneParam(GenerifiedClass.get(List.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IInvitation.class, "E", null, null)}),
                iface.getInvitations(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- isFirstFamily --
        if (iface.getIsFirstFamily() != null) {
            handler.startObjectProperty("isFirstFamily");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.getIsFirstFamily(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        if (codecConfiguration.isServer()) {
            // -- medias (encode only on server) --
            if (iface.getMedias() != null) {
                handler.startObjectProperty("medias");
                encodeOneParam(GenerifiedClass.get(List.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), iface.getMedias(),
                        handler, false, false, -1);
                handler.endObjectProperty();
            }
        }

        // -- members --
        if (iface.getExtendedFamilyMembers() == null) {
            throw new FizApiCodecException("property members is null");
        }
        // The key is "members", taken from getExtendedFamilyMembers. Each element is encoded as an
        // IExtendedFamilyMember nested in the family. The set is required.
        handler.startObjectProperty("members");
        encodeOneParam(GenerifiedClass.get(Set.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IExtendedFamilyMember.class, "E", null, null)}),
                iface.getExtendedFamilyMembers(), handler, false, false, -1);
        handler.endObjectProperty();

        // -- metaId --
        if (iface.getMetaId() != null) {
            handler.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), iface.getMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- name --
        if (iface.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        // The family name passes 380 as the last argument, where most other properties pass -1.
        encodeOneParam(GenerifiedClass.get(String.class), iface.getName(), handler, false, false, 380);
        handler.endObjectProperty();

        // -- pictureDefault --
        if (iface.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), iface.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- pictureUri --
        if (iface.getPictureUri() != null) {
            handler.startObjectProperty("pictureUri");
            encodeOneParam(GenerifiedClass.get(URI.class), iface.getPictureUri(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- state --
        if (iface.getState() != null) {
            handler.startObjectProperty("state");
            // The state is encoded as an AccountStateBean nested object and is omitted when null.
            encodeOneParam(GenerifiedClass.get(AccountStateBean.class), iface.getState(), handler, false, false, -1);
            handler.endObjectProperty();
        }

        // -- wallCounter --
        if (iface.getWallCounter() != null) {
            handler.startObjectProperty("wallCounter");
            // wallCounter is a boxed Integer, so null is omitted rather than written as zero.
            encodeOneParam(GenerifiedClass.get(Integer.class), iface.getWallCounter(), handler, false, false, -1);
            handler.endObjectProperty();
        }

    }


/**
 * Encodes account, family, invitation and profile beans into streamable properties,
 * checking required values and writing optional ones.
 */
	/**
	 * Writes the family's properties in alphabetical order of their wire names. Optional
	 * properties are left out entirely when null. A null required property raises
	 * FizApiCodecException after the earlier properties have already gone to the handler, so the
	 * handler is left holding a partial object.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IFamily pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		// isCoverDefault returns a nullable Boolean, so false is still written and only null is
		// skipped.
		if(pIn.isCoverDefault() != null) {
			pCommandHandler.startObjectProperty("coverDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isCoverDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getCoverMedias() != null) {
			pCommandHandler.startObjectProperty("coverMedias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getCoverMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getCoverUri() != null) {
			pCommandHandler.startObjectProperty("coverUri");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getCoverUri(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The null check runs before startObjectProperty, so a failure never leaves an open
		// property without its end. Keep that order for every required property.
		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property family_id is null");
		// This wire name uses an underscore, unlike "familyId" in the member and invitation
		// encoders, and its value is a Long rather than a MetaId.
		pCommandHandler.startObjectProperty("family_id");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Medias are written only when the codec runs as server. Otherwise they are dropped even
		// when set.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The getter is getFamilyMembers but the wire name is "members", and the error message
		// follows the wire name.
		if(pIn.getFamilyMembers() == null) throw new FizApiCodecException("property members is null");
		pCommandHandler.startObjectProperty("members");
		// An empty set is not null, so it is still written.
		encodeOneParam(GenerifiedClass.get(Set.class, null, null,
				new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), pIn.getFamilyMembers(),
				pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getName() == null) throw new FizApiCodecException("property name is null");
		pCommandHandler.startObjectProperty("name");
		// The name is the only family property passed 380 as the last argument instead of -1.
		encodeOneParam(GenerifiedClass.get(String.class), pIn.getName(), pCommandHandler, false, false, 380);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureUri() != null) {
			pCommandHandler.startObjectProperty("pictureUri");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getPictureUri(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}

	/**
	 * Writes a family member's properties, in alphabetical order of wire name. account, familyId
	 * and right are required; the rest are skipped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IFamilyMember pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccount() == null) throw new FizApiCodecException("property account is null");
		pCommandHandler.startObjectProperty("account");
		encodeOneParam(GenerifiedClass.get(IAccount.class), pIn.getAccount(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			// The wire name "customRole" comes from getCustomFamilyRole. Renaming either side
			// changes the output.
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		// familyId here is a MetaId, not the Long written as family_id by the family encoder.
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getIsFirstFamily() != null) {
			pCommandHandler.startObjectProperty("isFirstFamily");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getIsFirstFamily(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getJoinDate() != null) {
			pCommandHandler.startObjectProperty("joinDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getJoinDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLastLoginDate() != null) {
			pCommandHandler.startObjectProperty("lastLoginDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getLastLoginDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The wire name "right" comes from getAdminRight, and the error message names the wire
		// property.
		if(pIn.getAdminRight() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRight(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// role is optional for a member but required in both invitation encoders.
		if(pIn.getFamilyRole() != null) {
			pCommandHandler.startObjectProperty("role");
			encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}

	/**
	 * Writes the same properties as the IInvitation overload, in the same order and with the same
	 * required set. A change to one has to be made to the other for both to produce the same
	 * output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, InvitationBean pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		// accountId is required here but optional in the profile encoder.
		if(pIn.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		pCommandHandler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCreationdate() == null) throw new FizApiCodecException("property creationdate is null");
		pCommandHandler.startObjectProperty("creationdate");
		encodeOneParam(GenerifiedClass.get(Date.class), pIn.getCreationdate(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getEditable() != null) {
			pCommandHandler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getEditable(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFirstname() != null) {
			pCommandHandler.startObjectProperty("firstname");
			// firstname passes 45 as the last argument, the same value the profile passes for
			// firstName and lastName.
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstname(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getInvitationStatus() == null) throw new FizApiCodecException("property invitationStatus is null");
		pCommandHandler.startObjectProperty("invitationStatus");
		encodeOneParam(GenerifiedClass.get(InvitationStatusEnum.class), pIn.getInvitationStatus(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Same server-only rule for medias as in the family encoder.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOriginalSms() != null) {
			pCommandHandler.startObjectProperty("originalSms");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getOriginalSms(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// ownerId is required here but optional in the profile encoder.
		if(pIn.getOwnerId() == null) throw new FizApiCodecException("property ownerId is null");
		pCommandHandler.startObjectProperty("ownerId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// reminderSet is a primitive boolean, so it is always written, as false when unset, and
		// needs no null check.
		pCommandHandler.startObjectProperty("reminderSet");
		encodeOneParam(GenerifiedClass.get(boolean.class), pIn.isReminderSet(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// The check reads getAdminRights, while the message names the wire property "right".
		if(pIn.getAdminRights() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRights(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFamilyRole() == null) throw new FizApiCodecException("property role is null");
		pCommandHandler.startObjectProperty("role");
		encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// token is optional, yet tokenId below is required, so an invitation without a token
		// object still needs its id.
		if(pIn.getToken() != null) {
			pCommandHandler.startObjectProperty("token");
			encodeOneParam(GenerifiedClass.get(IToken.class), pIn.getToken(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getTokenId() == null) throw new FizApiCodecException("property tokenId is null");
		pCommandHandler.startObjectProperty("tokenId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getTokenId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();
	}

	/**
	 * The required properties are accountId, creationdate, familyId, invitationStatus, ownerId,
	 * right, role and tokenId. Each getter is read once for the check and again for the value, so
	 * it must return the same value both times.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, IInvitation pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		pCommandHandler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCreationdate() == null) throw new FizApiCodecException("property creationdate is null");
		pCommandHandler.startObjectProperty("creationdate");
		encodeOneParam(GenerifiedClass.get(Date.class), pIn.getCreationdate(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getCustomFamilyRole() != null) {
			pCommandHandler.startObjectProperty("customRole");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getCustomFamilyRole(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getEditable() != null) {
			pCommandHandler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getEditable(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		pCommandHandler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getFamilyId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFirstname() != null) {
			pCommandHandler.startObjectProperty("firstname");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstname(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getInvitationStatus() == null) throw new FizApiCodecException("property invitationStatus is null");
		pCommandHandler.startObjectProperty("invitationStatus");
		encodeOneParam(GenerifiedClass.get(InvitationStatusEnum.class), pIn.getInvitationStatus(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		// Medias are written only when the codec runs as server, as in the other encoders.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOriginalSms() != null) {
			pCommandHandler.startObjectProperty("originalSms");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getOriginalSms(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOwnerId() == null) throw new FizApiCodecException("property ownerId is null");
		pCommandHandler.startObjectProperty("ownerId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// Always written, as in the InvitationBean overload.
		pCommandHandler.startObjectProperty("reminderSet");
		encodeOneParam(GenerifiedClass.get(boolean.class), pIn.isReminderSet(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getAdminRights() == null) throw new FizApiCodecException("property right is null");
		pCommandHandler.startObjectProperty("right");
		encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), pIn.getAdminRights(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getFamilyRole() == null) throw new FizApiCodecException("property role is null");
		pCommandHandler.startObjectProperty("role");
		encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), pIn.getFamilyRole(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();

		if(pIn.getToken() != null) {
			pCommandHandler.startObjectProperty("token");
			encodeOneParam(GenerifiedClass.get(IToken.class), pIn.getToken(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getTokenId() == null) throw new FizApiCodecException("property tokenId is null");
		pCommandHandler.startObjectProperty("tokenId");
		encodeOneParam(GenerifiedClass.get(Long.class), pIn.getTokenId(), pCommandHandler, false, false, -1);
		pCommandHandler.endObjectProperty();
	}

	/**
	 * Every profile property is optional, so these checks never throw, and a profile with all
	 * fields null writes no properties at all. The order is alphabetical by wire name, which puts
	 * pictureURI before pictureURIs.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> pGc, ProfileBean pIn, IStreamableCommandHandler pCommandHandler) throws IOException, FizApiCodecException {
		if(pIn.getAccountId() != null) {
			pCommandHandler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), pIn.getAccountId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getAddresses() != null) {
			pCommandHandler.startObjectProperty("addresses");
			// Addresses are encoded as a Set of IAddress. An empty set is still written because
			// only null is skipped.
			encodeOneParam(GenerifiedClass.get(Set.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), pIn.getAddresses(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getBirthDate() != null) {
			pCommandHandler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pIn.getBirthDate(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getColor() != null) {
			pCommandHandler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getColor(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getDevices() != null) {
			pCommandHandler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), pIn.getDevices(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getFirstName() != null) {
			pCommandHandler.startObjectProperty("firstName");
			// firstName and lastName pass 45 as the last argument, while the other strings here
			// pass -1.
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getFirstName(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getGender() != null) {
			pCommandHandler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(GenderEnum.class), pIn.getGender(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getIsAccountDeleted() != null) {
			pCommandHandler.startObjectProperty("isAccountDeleted");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.getIsAccountDeleted(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLastName() != null) {
			pCommandHandler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getLastName(), pCommandHandler, false, false, 45);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getLocale() != null) {
			pCommandHandler.startObjectProperty("locale");
			encodeOneParam(GenerifiedClass.get(String.class), pIn.getLocale(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// Medias are written only when the codec runs as server, even for a profile that holds
		// them.
		if(codecConfiguration.isServer() && pIn.getMedias() != null) {
			pCommandHandler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null,
					new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), pIn.getMedias(),
					pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getMetaId() != null) {
			pCommandHandler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), pIn.getMetaId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getOwnerId() != null) {
			pCommandHandler.startObjectProperty("ownerId");
			encodeOneParam(GenerifiedClass.get(Long.class), pIn.getOwnerId(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.isPictureDefault() != null) {
			pCommandHandler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pIn.isPictureDefault(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// pictureURI holds a single URI and pictureURIs an array, and both are written when both
		// are set.
		if(pIn.getPictureURI() != null) {
			pCommandHandler.startObjectProperty("pictureURI");
			encodeOneParam(GenerifiedClass.get(URI.class), pIn.getPictureURI(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		if(pIn.getPictureURIs() != null) {
			pCommandHandler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), pIn.getPictureURIs(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}

		// The time zone is passed as a TimeZone object and left to encodeOneParam to encode.
		if(pIn.getTimeZone() != null) {
			pCommandHandler.startObjectProperty("timeZone");
			encodeOneParam(GenerifiedClass.get(TimeZone.class), pIn.getTimeZone(), pCommandHandler, false, false, -1);
			pCommandHandler.endObjectProperty();
		}
	}

/*
 * Generated encoders that write the properties of address, contact and credit beans
 * to a streamable command handler. Properties flagged server-only are written only
 * when the codec runs on the server side.
 */
	/**
	 * Writes each non-null property of the address under its own key, in alphabetical key order. A
	 * null property is left out entirely rather than written as null. The one exception is
	 * geocodedAddress, which is required. This produces the same output as the IAddress overload,
	 * so changes to one belong in the other. Java picks between them by the caller's static type,
	 * not the runtime class.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			AddressBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAddressId() != null) {
			// Every startObjectProperty is closed by endObjectProperty once encodeOneParam
			// returns. If encodeOneParam throws, the exception propagates before the matching end
			// call.
			handler.startObjectProperty("addressId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getAddressId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// geocodedAddress is the only required address property. A null one aborts encoding with
		// FizApiCodecException. By then addressId may already have been written to the handler, so
		// the caller can be left holding partial output.
		if (bean.getGeocodedAddress() != null) {
			handler.startObjectProperty("geocodedAddress");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class),
					bean.getGeocodedAddress(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property geocodedAddress is null");
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPlaceType() != null) {
			handler.startObjectProperty("placeType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class),
					bean.getPlaceType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Writes each non-null contact property in alphabetical key order, with the same content as
	 * the IContact overload. Properties guarded by isServer() are emitted only when the codec runs
	 * on the server side. contactId is required and aborts encoding when null.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			ContactBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getAccountId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAddresses() != null) {
			handler.startObjectProperty("addresses");
			// The element type is passed as the Set's type variable "E". That way each member of
			// the set is encoded as an IAddress rather than by whatever concrete class it happens
			// to be.
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAddress.class,"E",null,null)}),
					bean.getAddresses(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getBirthDate() != null) {
			handler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getBirthDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// isServer() is tested before the getter, so on the client getComments() is never called
		// and no comments key is written. Comments, editable, familyId, medias, pictureDefault and
		// pictureURIs follow this same rule.
		if (codecConfiguration.isServer() && bean.getComments() != null) {
			handler.startObjectProperty("comments");
			// Declared as a SortedSet of IComment. Elements are written in the order the set
			// iterates them.
			encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}),
					bean.getComments(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// contactId is required. A null value throws, but only after accountId, addresses,
		// birthDate and (on the server) comments have already been written to the handler.
		if (bean.getContactId() != null) {
			handler.startObjectProperty("contactId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getContactId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property contactId is null");
		}
		
		if (bean.getDevices() != null) {
			handler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IDevice.class,"E",null,null)}),
					bean.getDevices(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.getEditable(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFirstName() != null) {
			handler.startObjectProperty("firstName");
			// firstName, function and lastName pass 45 as the last argument, where every other
			// property passes -1. Keep the three in step if this value changes.
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFirstName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getFunction() != null) {
			handler.startObjectProperty("function");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFunction(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getGender() != null) {
			handler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class),
					bean.getGender(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getLastName() != null) {
			handler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getLastName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),
					bean.getMedias(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getNote() != null) {
			handler.startObjectProperty("note");
			// Unlike the name fields, note passes -1, as every other property does.
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getNote(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// The getter is named isPictureDefault but returns a nullable Boolean. A null value means
		// the key is omitted, not written as false.
		if (codecConfiguration.isServer() && bean.isPictureDefault() != null) {
			handler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.isPictureDefault(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			// The array type is given directly. Arrays carry their component type at run time, so
			// no "E" element parameter is needed here, unlike for the Set, SortedSet and List
			// properties.
			encodeOneParam(GenerifiedClass.get(java.net.URI[].class),
					bean.getPictureURIs(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Same output as the AddressBean overload. It is chosen when the caller's static type is
	 * IAddress.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			IAddress bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAddressId() != null) {
			handler.startObjectProperty("addressId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getAddressId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// A null geocodedAddress throws here too, so any IAddress implementation must supply one
		// to be encodable.
		if (bean.getGeocodedAddress() != null) {
			handler.startObjectProperty("geocodedAddress");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class),
					bean.getGeocodedAddress(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property geocodedAddress is null");
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPlaceType() != null) {
			handler.startObjectProperty("placeType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class),
					bean.getPlaceType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Same output as the ContactBean overload, including the server-only properties and the
	 * required contactId. It is chosen when the caller's static type is IContact.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			IContact bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		if (bean.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getAccountId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAddresses() != null) {
			handler.startObjectProperty("addresses");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IAddress.class,"E",null,null)}),
					bean.getAddresses(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getBirthDate() != null) {
			handler.startObjectProperty("birthDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getBirthDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getComments() != null) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IComment.class,"E",null,null)}),
					bean.getComments(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// Same required-contactId rule as the ContactBean overload. Earlier properties are already
		// on the handler when it throws.
		if (bean.getContactId() != null) {
			handler.startObjectProperty("contactId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getContactId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		} else {
			throw new FizApiCodecException("property contactId is null");
		}
		
		if (bean.getDevices() != null) {
			handler.startObjectProperty("devices");
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IDevice.class,"E",null,null)}),
					bean.getDevices(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.getEditable(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFirstName() != null) {
			handler.startObjectProperty("firstName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFirstName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getFunction() != null) {
			handler.startObjectProperty("function");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getFunction(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (bean.getGender() != null) {
			handler.startObjectProperty("gender");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class),
					bean.getGender(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getLastName() != null) {
			handler.startObjectProperty("lastName");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getLastName(), handler, false,
					false, 45);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),
					bean.getMedias(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getNote() != null) {
			handler.startObjectProperty("note");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getNote(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.isPictureDefault() != null) {
			handler.startObjectProperty("pictureDefault");
			encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class),
					bean.isPictureDefault(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (codecConfiguration.isServer() && bean.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(java.net.URI[].class),
					bean.getPictureURIs(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}
	/**
	 * Writes each non-null credit property in alphabetical key order. No property is required and
	 * none is restricted to the server, so an all-null bean writes no keys at all.
	 */
	@SuppressWarnings("unchecked")
	public void encodeBeanProperties(GenerifiedClass<?> gc,
			CreditBean bean, IStreamableCommandHandler handler)
			throws IOException, FizApiCodecException {

		// The owner id is written under the key "accountId", not "ownerId". Readers of this stream
		// look for it under accountId, which is also what puts it first in alphabetical order.
		if (bean.getOwnerId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getOwnerId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getAutoRenewType() != null) {
			handler.startObjectProperty("autoRenewType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditAutoRenewType.class),
					bean.getAutoRenewType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getCreationDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditStatus() != null) {
			handler.startObjectProperty("creditStatus");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditStatusEnum.class),
					bean.getCreditStatus(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditStatusDetail() != null) {
			handler.startObjectProperty("creditStatusDetail");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditStatusDetailEnum.class),
					bean.getCreditStatusDetail(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getCreditType() != null) {
			handler.startObjectProperty("creditType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeEnum.class),
					bean.getCreditType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getEndDate() != null) {
			handler.startObjectProperty("endDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getEndDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// familyId is a single Long, while familyIds below is a set of Longs. Both are written
		// whenever they are non-null, independently of each other.
		if (bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getFamilyId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getFamilyIds() != null) {
			handler.startObjectProperty("familyIds");
			// Elements are typed as Long through the "E" parameter, so each member is encoded as a
			// number.
			encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class,"E",null,null)}),
					bean.getFamilyIds(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),
					bean.getMetaId(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentDate() != null) {
			handler.startObjectProperty("paymentDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getPaymentDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentKey() != null) {
			handler.startObjectProperty("paymentKey");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentKey(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentReceipt() != null) {
			handler.startObjectProperty("paymentReceipt");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentReceipt(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentSKU() != null) {
			handler.startObjectProperty("paymentSKU");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentSKU(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// paymentStatus is written as an Integer, while paymentValue below is written as a String.
		if (bean.getPaymentStatus() != null) {
			handler.startObjectProperty("paymentStatus");
			encodeOneParam(GenerifiedClass.get(java.lang.Integer.class),
					bean.getPaymentStatus(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentType() != null) {
			handler.startObjectProperty("paymentType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditPaymentTypeEnum.class),
					bean.getPaymentType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPaymentValue() != null) {
			handler.startObjectProperty("paymentValue");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getPaymentValue(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getPeriodType() != null) {
			handler.startObjectProperty("periodType");
			encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum.class),
					bean.getPeriodType(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getStartDate() != null) {
			handler.startObjectProperty("startDate");
			encodeOneParam(GenerifiedClass.get(java.util.Date.class),
					bean.getStartDate(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		if (bean.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(java.lang.String.class),
					bean.getText(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
		// value is encoded as a Long.
		if (bean.getValue() != null) {
			handler.startObjectProperty("value");
			encodeOneParam(GenerifiedClass.get(java.lang.Long.class),
					bean.getValue(), handler, false,
					false, -1);
			handler.endObjectProperty();
		}
		
	}



    // Writes each non-null credit property as a named object property, in alphabetical key order.
    // A null property is skipped entirely, so its key is absent from the output rather than
    // written as null. No credit property is required, so this overload never throws on missing
    // data.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, ICredit bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	// The wire key is "accountId", but the value comes from getOwnerId(). Renaming either side
	// changes what readers of the stream see.
	Long accountId = bean.getOwnerId();
	if (accountId != null) {
	    commandHandler.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getOwnerId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditAutoRenewType autoRenewType = bean.getAutoRenewType();
	if (autoRenewType != null) {
	    commandHandler.startObjectProperty("autoRenewType");
	    encodeOneParam(GenerifiedClass.get(CreditAutoRenewType.class), bean.getAutoRenewType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date creationDate = bean.getCreationDate();
	if (creationDate != null) {
	    commandHandler.startObjectProperty("creationDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditStatusEnum creditStatus = bean.getCreditStatus();
	if (creditStatus != null) {
	    commandHandler.startObjectProperty("creditStatus");
	    encodeOneParam(GenerifiedClass.get(CreditStatusEnum.class), bean.getCreditStatus(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditStatusDetailEnum creditStatusDetail = bean.getCreditStatusDetail();
	if (creditStatusDetail != null) {
	    commandHandler.startObjectProperty("creditStatusDetail");
	    encodeOneParam(GenerifiedClass.get(CreditStatusDetailEnum.class), bean.getCreditStatusDetail(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditTypeEnum creditType = bean.getCreditType();
	if (creditType != null) {
	    commandHandler.startObjectProperty("creditType");
	    encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getCreditType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date endDate = bean.getEndDate();
	if (endDate != null) {
	    commandHandler.startObjectProperty("endDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getEndDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Long familyId = bean.getFamilyId();
	if (familyId != null) {
	    commandHandler.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getFamilyId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Set<Long> familyIds = bean.getFamilyIds();
	if (familyIds != null) {
	    commandHandler.startObjectProperty("familyIds");
	    // The Set descriptor carries its element type (Long, bound to type variable "E") so the
	    // encoder knows how to write each member. Erasure leaves Set.class alone without that
	    // information.
	    encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "E",
	                null, null) }), bean.getFamilyIds(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId metaId = bean.getMetaId();
	if (metaId != null) {
	    commandHandler.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date paymentDate = bean.getPaymentDate();
	if (paymentDate != null) {
	    commandHandler.startObjectProperty("paymentDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getPaymentDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentKey = bean.getPaymentKey();
	if (paymentKey != null) {
	    commandHandler.startObjectProperty("paymentKey");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentKey(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentReceipt = bean.getPaymentReceipt();
	if (paymentReceipt != null) {
	    commandHandler.startObjectProperty("paymentReceipt");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentReceipt(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentSKU = bean.getPaymentSKU();
	if (paymentSKU != null) {
	    commandHandler.startObjectProperty("paymentSKU");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentSKU(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Integer paymentStatus = bean.getPaymentStatus();
	if (paymentStatus != null) {
	    commandHandler.startObjectProperty("paymentStatus");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPaymentStatus(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditPaymentTypeEnum paymentType = bean.getPaymentType();
	if (paymentType != null) {
	    commandHandler.startObjectProperty("paymentType");
	    encodeOneParam(GenerifiedClass.get(CreditPaymentTypeEnum.class), bean.getPaymentType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String paymentValue = bean.getPaymentValue();
	if (paymentValue != null) {
	    commandHandler.startObjectProperty("paymentValue");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getPaymentValue(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	CreditTypeOfPeriodEnum periodType = bean.getPeriodType();
	if (periodType != null) {
	    commandHandler.startObjectProperty("periodType");
	    encodeOneParam(GenerifiedClass.get(CreditTypeOfPeriodEnum.class), bean.getPeriodType(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Date startDate = bean.getStartDate();
	if (startDate != null) {
	    commandHandler.startObjectProperty("startDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getStartDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	if (text != null) {
	    commandHandler.startObjectProperty("text");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	Long value = bean.getValue();
	if (value != null) {
	    commandHandler.startObjectProperty("value");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getValue(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }

    // Java picks this overload by the static type CommentBean at the call site, not by the runtime
    // class. Required keys (accountId, commentId, creationDate, text) throw FizApiCodecException
    // when null. Optional keys are simply omitted. Keys are written in alphabetical order.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, CommentBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	Long accountId = bean.getAccountId();
	// Each required check runs only when its own property is reached. If a later required property
	// is null, every property before it has already been passed to commandHandler when the
	// exception is thrown. For example, a null text leaves accountId through rights already
	// emitted.
	if (accountId == null) {
	    throw new FizApiCodecException("property accountId is null");
	}
	commandHandler.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// bestMoment, moodMap and moodStarShortcut are written only when the codec is configured as
	// server. Otherwise these keys never appear, even when the bean holds values.
	if (this.codecConfiguration.isServer()) {
	    Boolean bestMoment = bean.getBestMoment();
	    if (bestMoment != null) {
		commandHandler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	String clientOpId = bean.getClientOpId();
	if (clientOpId != null) {
	    commandHandler.startObjectProperty("clientOpId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId commentId = bean.getCommentId();
	if (commentId == null) {
	    throw new FizApiCodecException("property commentId is null");
	}
	commandHandler.startObjectProperty("commentId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCommentId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date creationDate = bean.getCreationDate();
	if (creationDate == null) {
	    throw new FizApiCodecException("property creationDate is null");
	}
	commandHandler.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// This overload emits metaId. The IComment overload reads no metaId, so the two overloads
	// produce different key sets for the same data.
	MetaId metaId = bean.getMetaId();
	if (metaId != null) {
	    commandHandler.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	// The getter is named deprecatedCreationDate, but the key written is "modifDate". Keep the key
	// spelling unchanged so existing readers still match it.
	Date deprecatedCreationDate = bean.getDeprecatedCreationDate();
	if (deprecatedCreationDate != null) {
	    commandHandler.startObjectProperty("modifDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDeprecatedCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MoodEnum mood = bean.getMood();
	if (mood != null) {
	    commandHandler.startObjectProperty("mood");
	    encodeOneParam(GenerifiedClass.get(MoodEnum.class), bean.getMood(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	if (this.codecConfiguration.isServer()) {
	    Map<Long, Set<MoodEnum>> moodMap = bean.getMoodMap();
	    if (moodMap != null) {
		commandHandler.startObjectProperty("moodMap");
		// The nested descriptor binds "K" to Long and "V" to Set, whose own "E" is MoodEnum. This
		// gives the encoder a Map<Long, Set<MoodEnum>> shape down to the enum elements. Changing
		// the bean's generic type means rebuilding this tree to match.
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
		            GenerifiedClass.get(Long.class, "K",
			                null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(
				                MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	// moodStarShortcut is read through an "is" accessor that returns a Boolean object. Null
	// therefore means absent and omits the key, while false is still written.
	if (this.codecConfiguration.isServer()) {
	    Boolean moodStarShortcut = bean.isMoodStarShortcut();
	    if (moodStarShortcut != null) {
		commandHandler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	FizRightBean rights = bean.getRights();
	if (rights != null) {
	    commandHandler.startObjectProperty("rights");
	    encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	if (text == null) {
	    throw new FizApiCodecException("property text is null");
	}
	commandHandler.startObjectProperty("text");
	encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date updatedDate = bean.getUpdatedDate();
	if (updatedDate != null) {
	    commandHandler.startObjectProperty("updatedDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getUpdatedDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }

    // Called when the static type is IComment. It writes the same keys with the same
    // required/optional rules and server gating as the CommentBean overload, except for metaId,
    // which is never written here.
    public void encodeBeanProperties(GenerifiedClass<?> generifiedBean, IComment bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
	Integer propertyIndex = -1;
	Long accountId = bean.getAccountId();
	// Required: a null accountId throws before anything is written for this bean, because it is
	// the first property.
	if (accountId == null) {
	    throw new FizApiCodecException("property accountId is null");
	}
	commandHandler.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	if (this.codecConfiguration.isServer()) {
	    Boolean bestMoment = bean.getBestMoment();
	    if (bestMoment != null) {
		commandHandler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	String clientOpId = bean.getClientOpId();
	if (clientOpId != null) {
	    commandHandler.startObjectProperty("clientOpId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MetaId commentId = bean.getCommentId();
	// By this point accountId, and clientOpId if present, have already been written, so a failure
	// here leaves a partial object behind.
	if (commentId == null) {
	    throw new FizApiCodecException("property commentId is null");
	}
	commandHandler.startObjectProperty("commentId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCommentId(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date creationDate = bean.getCreationDate();
	if (creationDate == null) {
	    throw new FizApiCodecException("property creationDate is null");
	}
	commandHandler.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	// Same key mapping as the CommentBean overload: deprecatedCreationDate goes out as
	// "modifDate".
	Date deprecatedCreationDate = bean.getDeprecatedCreationDate();
	if (deprecatedCreationDate != null) {
	    commandHandler.startObjectProperty("modifDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDeprecatedCreationDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	MoodEnum mood = bean.getMood();
	if (mood != null) {
	    commandHandler.startObjectProperty("mood");
	    encodeOneParam(GenerifiedClass.get(MoodEnum.class), bean.getMood(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	// Server-only, like bestMoment and moodStarShortcut. A client-configured codec drops the map
	// even when it is non-null.
	if (this.codecConfiguration.isServer()) {
	    Map<Long, Set<MoodEnum>> moodMap = bean.getMoodMap();
	    if (moodMap != null) {
		commandHandler.startObjectProperty("moodMap");
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {
		            GenerifiedClass.get(Long.class, "K",
			                null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(
				                MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	if (this.codecConfiguration.isServer()) {
	    Boolean moodStarShortcut = bean.isMoodStarShortcut();
	    if (moodStarShortcut != null) {
		commandHandler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, propertyIndex);
		commandHandler.endObjectProperty();
	    }

	}

	FizRightBean rights = bean.getRights();
	if (rights != null) {
	    commandHandler.startObjectProperty("rights");
	    encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

	String text = bean.getText();
	// text is required and the last check in this method. An empty string passes; only null
	// throws.
	if (text == null) {
	    throw new FizApiCodecException("property text is null");
	}
	commandHandler.startObjectProperty("text");
	encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), commandHandler, false, false, propertyIndex);
	commandHandler.endObjectProperty();

	Date updatedDate = bean.getUpdatedDate();
	if (updatedDate != null) {
	    commandHandler.startObjectProperty("updatedDate");
	    encodeOneParam(GenerifiedClass.get(Date.class), bean.getUpdatedDate(), commandHandler, false, false, propertyIndex);
	    commandHandler.endObjectProperty();
	}

    }


/**
 * Writes the properties of coded beans to a streamable handler, with one overload per bean class.
 * Each property is a single encodeOneParam call framed by startObjectProperty and
 * endObjectProperty. Properties go out in alphabetical order of their wire name, so isToAll falls
 * between eventId and metaId, and type comes after text.
 */

    /* *************************************************************************
     * 
     * 
     * ENCODE METHODS
     * 
     * 
     * ************************************************************************* */
    /** 
     * Generated method for Coded class: com.dranero.fiz.api.event.EventBean
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, EventBean bean, IStreamableCommandHandler out) throws IOException, FizApiCodecException {
        // For EventBean, a null required property throws before its name is written. The
        // properties before it have already gone to out, so a caller catching the exception holds
        // a partly written object. The required ones are accountId, allDay, attendees, calendarId,
        // eventId, eventMasterId, familyId, modifDate, recurrencyDescriptor, reminderList and
        // startDate.
        if (bean.getAccountId()==null) {
            throw new FizApiCodecException("property accountId is null");
        }
        out.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class),bean.getAccountId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getAllDay()==null) {
            throw new FizApiCodecException("property allDay is null");
        }
        out.startObjectProperty("allDay");
        encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getAllDay(),out,false,false, -1);
        out.endObjectProperty();

        // An optional property that is null is skipped entirely rather than written as null, so
        // the reader finds the name absent.
        if (bean.getAttendeeIds()!=null) {
            out.startObjectProperty("attendeeIds");
            // A collection descriptor carries its element class under the type-variable name "E".
            // Here that is a Set of Long.
            encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(Long.class,"E",null,null)}),bean.getAttendeeIds(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getAttendees()==null) {
            throw new FizApiCodecException("property attendees is null");
        }
        out.startObjectProperty("attendees");
        encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IAttendee.class,"E",null,null)}),bean.getAttendees(),out,false,false, -1);
        out.endObjectProperty();

        // bestMoment and the other isServer()-guarded properties go out only when the codec is
        // configured as server. The others are comments, lastAction, lastActionAuthor,
        // lastActionDate, medias, moodMap and moodStarShortcut. A client configuration never
        // writes them, even when they are set.
        if (codecConfiguration.isServer() && bean.getBestMoment()!=null) {
            out.startObjectProperty("bestMoment");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getBestMoment(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getCalendarId()==null) {
            throw new FizApiCodecException("property calendarId is null");
        }
        out.startObjectProperty("calendarId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getCalendarId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getClientOpId()!=null) {
            out.startObjectProperty("clientOpId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getClientOpId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColor()!=null) {
            out.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getColor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColorInfo()!=null) {
            out.startObjectProperty("colorInfo");
            encodeOneParam(GenerifiedClass.get(ColorBean.class),bean.getColorInfo(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getComments()!=null) {
            out.startObjectProperty("comments");
            // The comments descriptor names SortedSet rather than Set, so the element order
            // produced by the set is kept in the output.
            encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IComment.class,"E",null,null)}),bean.getComments(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getDescription()!=null) {
            out.startObjectProperty("description");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getDescription(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEditable()!=null) {
            out.startObjectProperty("editable");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getEditable(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEndDate()!=null) {
            out.startObjectProperty("endDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getEndDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEventId()==null) {
            throw new FizApiCodecException("property eventId is null");
        }
        out.startObjectProperty("eventId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getEventMasterId()==null) {
            throw new FizApiCodecException("property eventMasterId is null");
        }
        out.startObjectProperty("eventMasterId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventMasterId(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getEventType()!=null) {
            out.startObjectProperty("eventType");
            encodeOneParam(GenerifiedClass.get(EventTypeEnum.class),bean.getEventType(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getFamilyId()==null) {
            throw new FizApiCodecException("property familyId is null");
        }
        out.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getFamilyId(),out,false,false, -1);
        out.endObjectProperty();

        if (codecConfiguration.isServer() && bean.getLastAction()!=null) {
            out.startObjectProperty("lastAction");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.UserActionEnum.class),bean.getLastAction(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getLastActionAuthor()!=null) {
            out.startObjectProperty("lastActionAuthor");
            encodeOneParam(GenerifiedClass.get(Long.class),bean.getLastActionAuthor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getLastActionDate()!=null) {
            out.startObjectProperty("lastActionDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getLastActionDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (codecConfiguration.isServer() && bean.getMedias()!=null) {
            out.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IMedia.class,"E",null,null)}),bean.getMedias(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getMetaId()!=null) {
            out.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getMetaId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getModifDate()==null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        out.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getModifDate(),out,false,false, -1);
        out.endObjectProperty();

        if (codecConfiguration.isServer() && bean.getMoodMap()!=null) {
            out.startObjectProperty("moodMap");
            // The moodMap descriptor maps Long keys ("K") to values ("V") that are themselves a
            // generified Set of MoodEnum ("E"), so it nests two levels.
            encodeOneParam(GenerifiedClass.get(java.util.Map.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(java.util.Set.class,"V",null,new GenerifiedClass<?>[]{GenerifiedClass.get(MoodEnum.class,"E",null,null)})}),bean.getMoodMap(),out,false,false, -1);
            out.endObjectProperty();
        }
        // isMoodStarShortcut returns a boxed value here, so it can be null, and null means the
        // property is not written.
        if (codecConfiguration.isServer() && bean.isMoodStarShortcut()!=null) {
            out.startObjectProperty("moodStarShortcut");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.isMoodStarShortcut(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getOccurenceIndex()!=null) {
            out.startObjectProperty("occurenceIndex");
            encodeOneParam(GenerifiedClass.get(Integer.class),bean.getOccurenceIndex(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPictureURI()!=null) {
            out.startObjectProperty("pictureURI");
            encodeOneParam(GenerifiedClass.get(URI.class),bean.getPictureURI(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPictureURIs()!=null) {
            out.startObjectProperty("pictureURIs");
            encodeOneParam(GenerifiedClass.get(URI[].class),bean.getPictureURIs(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPlaceId()!=null) {
            out.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getPlaceId(),out,false,false, -1);
            out.endObjectProperty();
        }
        // private and toAll are primitive booleans, so they are always written, as false when
        // unset. No null check applies to them.
        out.startObjectProperty("private");
        encodeOneParam(GenerifiedClass.get(boolean.class),bean.isPrivate(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getRecurrencyDescriptor()==null) {
            throw new FizApiCodecException("property recurrencyDescriptor is null");
        }
        // recurrencyDescriptor is the only property not framed by startObjectProperty and
        // endObjectProperty, and the only call passing true as the fifth argument. This method
        // gives it no property name of its own. It still sits in its alphabetical slot, between
        // private and refPersonId.
        encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class),bean.getRecurrencyDescriptor(),out,false,true, -1);
        if (bean.getRefPersonId()!=null) {
            out.startObjectProperty("refPersonId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getRefPersonId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getRefPersonName()!=null) {
            out.startObjectProperty("refPersonName");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getRefPersonName(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminder()!=null) {
            out.startObjectProperty("reminder");
            encodeOneParam(GenerifiedClass.get(IReminder.class),bean.getReminder(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminderList()==null) {
            throw new FizApiCodecException("property reminderList is null");
        }
        out.startObjectProperty("reminderList");
        encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IReminder.class,"E",null,null)}),bean.getReminderList(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getStartDate()==null) {
            throw new FizApiCodecException("property startDate is null");
        }
        out.startObjectProperty("startDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getStartDate(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getText()!=null) {
            out.startObjectProperty("text");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getText(),out,false,false, -1);
            out.endObjectProperty();
        }
        out.startObjectProperty("toAll");
        encodeOneParam(GenerifiedClass.get(boolean.class),bean.isToAll(),out,false,false, -1);
        out.endObjectProperty();

        if (bean.getWhere()!=null) {
            out.startObjectProperty("where");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getWhere(),out,false,false, -1);
            out.endObjectProperty();
        }
    }


    /** 
     * Generated method for Coded class: com.dranero.fiz.api.event.EventInputBean
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, EventInputBean bean, IStreamableCommandHandler out) throws IOException, FizApiCodecException {
        // For EventInputBean every property is optional: null skips it and nothing throws. An
        // input bean with all fields null encodes as no properties at all.
        if (bean.getAllDay()!=null) {
            out.startObjectProperty("allDay");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getAllDay(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getAttendee()!=null) {
            out.startObjectProperty("attendee");
            encodeOneParam(GenerifiedClass.get(java.util.Set.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IAttendee.class,"E",null,null)}),bean.getAttendee(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getCalendarId()!=null) {
            out.startObjectProperty("calendarId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getCalendarId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getClientOpId()!=null) {
            out.startObjectProperty("clientOpId");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getClientOpId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColor()!=null) {
            out.startObjectProperty("color");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getColor(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getColorId()!=null) {
            out.startObjectProperty("colorId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getColorId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getDescription()!=null) {
            out.startObjectProperty("description");
            // description passes 5000 and text passes 500 as the last argument, where every other
            // call passes -1. These values belong to these two properties and stay with them if
            // the order changes.
            encodeOneParam(GenerifiedClass.get(String.class),bean.getDescription(),out,false,false, 5000);
            out.endObjectProperty();
        }
        if (bean.getEndDate()!=null) {
            out.startObjectProperty("endDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getEndDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getEventId()!=null) {
            out.startObjectProperty("eventId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getEventId(),out,false,false, -1);
            out.endObjectProperty();
        }
        // The wire name is "isToAll" here but "toAll" in EventBean. Names are fixed strings, not
        // taken from getters, so renaming a getter changes nothing in the output.
        if (bean.isToAll()!=null) {
            out.startObjectProperty("isToAll");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.isToAll(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getMetaId()!=null) {
            out.startObjectProperty("metaId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getMetaId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPicture()!=null) {
            out.startObjectProperty("picture");
            encodeOneParam(GenerifiedClass.get(FizFile[].class),bean.getPicture(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPlaceId()!=null) {
            out.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class),bean.getPlaceId(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getPrivate()!=null) {
            out.startObjectProperty("private");
            encodeOneParam(GenerifiedClass.get(Boolean.class),bean.getPrivate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getRecurrencyDescriptor()!=null) {
            // This is the same unframed encoding as for EventBean, but here a null descriptor is
            // simply skipped instead of throwing.
            encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class),bean.getRecurrencyDescriptor(),out,false,true, -1);
        }
        if (bean.getReminder()!=null) {
            out.startObjectProperty("reminder");
            encodeOneParam(GenerifiedClass.get(IReminder.class),bean.getReminder(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getReminderList()!=null) {
            out.startObjectProperty("reminderList");
            encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,new GenerifiedClass<?>[]{GenerifiedClass.get(IReminder.class,"E",null,null)}),bean.getReminderList(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getStartDate()!=null) {
            out.startObjectProperty("startDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class),bean.getStartDate(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getText()!=null) {
            out.startObjectProperty("text");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getText(),out,false,false, 500);
            out.endObjectProperty();
        }
        // The getter is getEventType, but the property goes out as "type". In EventBean it goes
        // out as "eventType", so the two beans disagree on this name.
        if (bean.getEventType()!=null) {
            out.startObjectProperty("type");
            encodeOneParam(GenerifiedClass.get(EventTypeEnum.class),bean.getEventType(),out,false,false, -1);
            out.endObjectProperty();
        }
        if (bean.getWhere()!=null) {
            out.startObjectProperty("where");
            encodeOneParam(GenerifiedClass.get(String.class),bean.getWhere(),out,false,false, -1);
            out.endObjectProperty();
        }
    }


/**
 * Generated Streamable Codec Engine
 */
	

	//----------------------------------------------------------------------------------------------------------------------------------------------------
	// encode/decode Business Beans
	//----------------------------------------------------------------------------------------------------------------------------------------------------

	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, IEvent inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		// Writes the IEvent properties in alphabetical order of name. A required property that is
		// null throws before anything is written for it. Properties already written stay in the
		// handler, so a failure leaves partial output behind.
		if (inputObject.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		outputHandler.startObjectProperty("accountId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getAccountId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// allDay is required here but optional in TimetableBean and TimetableInputBean.
		if (inputObject.getAllDay() == null) throw new FizApiCodecException("property allDay is null");
		outputHandler.startObjectProperty("allDay");
		encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// Only null is tested, so an empty set is still written as a property.
		if (inputObject.getAttendeeIds() != null )
		{
			outputHandler.startObjectProperty("attendeeIds");
			// The element type is passed under the type variable name "E", so the set's elements
			// are encoded as Long.
			encodeOneParam (GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), inputObject.getAttendeeIds(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// attendees is required while attendeeIds is optional, so an event with no attendees must
		// carry an empty set, not null.
		if (inputObject.getAttendees() == null) throw new FizApiCodecException("property attendees is null");
		outputHandler.startObjectProperty("attendees");
		encodeOneParam (GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAttendee.class, "E", null, null)}), inputObject.getAttendees(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// Properties guarded by isServer() are written only when the codec runs as server. On any
		// other configuration they are dropped even when set.
		if (codecConfiguration.isServer() && inputObject.getBestMoment() != null )
		{
			outputHandler.startObjectProperty("bestMoment");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getBestMoment(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarId() == null) throw new FizApiCodecException("property calendarId is null");
		outputHandler.startObjectProperty("calendarId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getCalendarId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getColor() != null )
		{
			outputHandler.startObjectProperty("color");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getColor(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getColorInfo() != null )
		{
			outputHandler.startObjectProperty("colorInfo");
			encodeOneParam (GenerifiedClass.get(ColorBean.class), inputObject.getColorInfo(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// comments is declared as a SortedSet, so elements are written in the set's own iteration
		// order.
		if (codecConfiguration.isServer() && inputObject.getComments() != null )
		{
			outputHandler.startObjectProperty("comments");
			encodeOneParam (GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), inputObject.getComments(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getDescription() != null )
		{
			outputHandler.startObjectProperty("description");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getDescription(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEditable() != null )
		{
			outputHandler.startObjectProperty("editable");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getEditable(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// eventId, eventMasterId and familyId are all required MetaId values. Any one of them
		// being null aborts the whole event.
		if (inputObject.getEventId() == null) throw new FizApiCodecException("property eventId is null");
		outputHandler.startObjectProperty("eventId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getEventId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getEventMasterId() == null) throw new FizApiCodecException("property eventMasterId is null");
		outputHandler.startObjectProperty("eventMasterId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getEventMasterId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getEventType() != null )
		{
			outputHandler.startObjectProperty("eventType");
			encodeOneParam (GenerifiedClass.get(EventTypeEnum.class), inputObject.getEventType(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// familyId is encoded as MetaId for events but as Long in TimetableBean.
		if (inputObject.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		outputHandler.startObjectProperty("familyId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getFamilyId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The three lastAction properties are checked one by one, so a server may send any subset
		// of them.
		if (codecConfiguration.isServer() && inputObject.getLastAction() != null )
		{
			outputHandler.startObjectProperty("lastAction");
			encodeOneParam (GenerifiedClass.get(UserActionEnum.class), inputObject.getLastAction(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getLastActionAuthor() != null )
		{
			outputHandler.startObjectProperty("lastActionAuthor");
			encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getLastActionAuthor(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getLastActionDate() != null )
		{
			outputHandler.startObjectProperty("lastActionDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getLastActionDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (codecConfiguration.isServer() && inputObject.getMedias() != null )
		{
			outputHandler.startObjectProperty("medias");
			encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), inputObject.getMedias(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getModifDate() == null) throw new FizApiCodecException("property modifDate is null");
		outputHandler.startObjectProperty("modifDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getModifDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The type is described as Map<Long, Set<MoodEnum>>, with "K" and "V" naming the key and
		// value types and "E" the nested set's element.
		if (codecConfiguration.isServer() && inputObject.getMoodMap() != null )
		{
			outputHandler.startObjectProperty("moodMap");
			encodeOneParam (GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), inputObject.getMoodMap(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// This getter is named isMoodStarShortcut but returns a nullable Boolean, hence the null
		// check.
		if (codecConfiguration.isServer() && inputObject.isMoodStarShortcut() != null )
		{
			outputHandler.startObjectProperty("moodStarShortcut");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.isMoodStarShortcut(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getOccurenceIndex() != null )
		{
			outputHandler.startObjectProperty("occurenceIndex");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getOccurenceIndex(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getPictureURI() != null )
		{
			outputHandler.startObjectProperty("pictureURI");
			encodeOneParam (GenerifiedClass.get(URI.class), inputObject.getPictureURI(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getPlaceId() != null )
		{
			outputHandler.startObjectProperty("placeId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getPlaceId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// isPrivate() gives a primitive boolean and is described as boolean.class, so it is always
		// written, false included.
		outputHandler.startObjectProperty("private");
		encodeOneParam (GenerifiedClass.get(boolean.class), inputObject.isPrivate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// This is the only required property of IEvent written without
		// startObjectProperty/endObjectProperty around it. The fifth argument of encodeOneParam is
		// true only for recurrencyDescriptor.
		if (inputObject.getRecurrencyDescriptor() == null) throw new FizApiCodecException("property recurrencyDescriptor is null");
		encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);

		if (inputObject.getRefPersonId() != null )
		{
			outputHandler.startObjectProperty("refPersonId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getRefPersonId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getRefPersonName() != null )
		{
			outputHandler.startObjectProperty("refPersonName");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getRefPersonName(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// reminder is optional, but reminderList below is required and may be empty.
		if (inputObject.getReminder() != null )
		{
			outputHandler.startObjectProperty("reminder");
			encodeOneParam (GenerifiedClass.get(IReminder.class), inputObject.getReminder(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Only null is rejected, so an empty list passes and is written.
		if (inputObject.getReminderList() == null) throw new FizApiCodecException("property reminderList is null");
		outputHandler.startObjectProperty("reminderList");
		encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IReminder.class, "E", null, null)}), inputObject.getReminderList(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getStartDate() == null) throw new FizApiCodecException("property startDate is null");
		outputHandler.startObjectProperty("startDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getText() != null )
		{
			outputHandler.startObjectProperty("text");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getText(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// toAll is primitive, like private, and is written on every call.
		outputHandler.startObjectProperty("toAll");
		encodeOneParam (GenerifiedClass.get(boolean.class), inputObject.isToAll(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getWhere() != null )
		{
			outputHandler.startObjectProperty("where");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getWhere(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes TimetableBean properties in alphabetical order of name. Only accountId, creationDate,
	 * familyId and metaId are required. A null in one of them throws after the earlier properties
	 * are already written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, TimetableBean inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getAccountId() == null) throw new FizApiCodecException("property accountId is null");
		outputHandler.startObjectProperty("accountId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getAccountId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getAllDay() != null )
		{
			outputHandler.startObjectProperty("allDay");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarFirstDayOfWeek() != null )
		{
			outputHandler.startObjectProperty("calendarFirstDayOfWeek");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getCalendarFirstDayOfWeek(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCreationDate() == null) throw new FizApiCodecException("property creationDate is null");
		outputHandler.startObjectProperty("creationDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getCreationDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// The last argument is 20 here instead of the usual -1. It matches the emoji entry of
		// TimetableInputBean, so keep the two in step.
		if (inputObject.getEmoji() != null )
		{
			outputHandler.startObjectProperty("emoji");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getEmoji(), outputHandler, false,false,20);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// familyId is a Long for timetables, unlike the MetaId used by IEvent.
		if (inputObject.getFamilyId() == null) throw new FizApiCodecException("property familyId is null");
		outputHandler.startObjectProperty("familyId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getFamilyId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getFinishDate() != null )
		{
			outputHandler.startObjectProperty("finishDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getFinishDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFirstOccurrenceOffset() != null )
		{
			outputHandler.startObjectProperty("firstOccurrenceOffset");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getFirstOccurrenceOffset(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// metaId is required here but optional in TimetableInputBean.
		if (inputObject.getMetaId() == null) throw new FizApiCodecException("property metaId is null");
		outputHandler.startObjectProperty("metaId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getName() != null )
		{
			outputHandler.startObjectProperty("name");
			// The last argument is 45, the same as for name in TimetableInputBean.
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getName(), outputHandler, false,false,45);
			outputHandler.endObjectProperty();
		}

		// Unlike IEvent, a timetable may lack recurrencyDescriptor. When present it is still
		// written with no property name of its own and the fifth argument set to true.
		if (inputObject.getRecurrencyDescriptor() != null )
		{
			encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);
		}

		// rights is a server-only property and is the one property TimetableBean has that
		// TimetableInputBean lacks besides the four required ones.
		if (codecConfiguration.isServer() && inputObject.getRights() != null )
		{
			outputHandler.startObjectProperty("rights");
			encodeOneParam (GenerifiedClass.get(FizRightBean.class), inputObject.getRights(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getShowWeekends() != null )
		{
			outputHandler.startObjectProperty("showWeekends");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getShowWeekends(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getStartDate() != null )
		{
			outputHandler.startObjectProperty("startDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes TimetableInputBean properties in alphabetical order of name. Every property is
	 * optional, so this method never throws FizApiCodecException itself. A bean with all
	 * properties null produces no properties at all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, TimetableInputBean inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getAllDay() != null )
		{
			outputHandler.startObjectProperty("allDay");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getAllDay(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getCalendarFirstDayOfWeek() != null )
		{
			outputHandler.startObjectProperty("calendarFirstDayOfWeek");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getCalendarFirstDayOfWeek(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getClientOpId() != null )
		{
			outputHandler.startObjectProperty("clientOpId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getClientOpId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Emoji length argument 20 must stay equal to the one used for TimetableBean.
		if (inputObject.getEmoji() != null )
		{
			outputHandler.startObjectProperty("emoji");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getEmoji(), outputHandler, false,false,20);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getEndDate() != null )
		{
			outputHandler.startObjectProperty("endDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getEndDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFinishDate() != null )
		{
			outputHandler.startObjectProperty("finishDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getFinishDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFirstOccurrenceOffset() != null )
		{
			outputHandler.startObjectProperty("firstOccurrenceOffset");
			encodeOneParam (GenerifiedClass.get(Integer.class), inputObject.getFirstOccurrenceOffset(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// metaId is optional on input, while TimetableBean requires it.
		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// Name argument 45 must stay equal to the one used for TimetableBean.
		if (inputObject.getName() != null )
		{
			outputHandler.startObjectProperty("name");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getName(), outputHandler, false,false,45);
			outputHandler.endObjectProperty();
		}

		// recurrencyDescriptor is written the same way as in TimetableBean, without a property
		// name and with the fifth argument true.
		if (inputObject.getRecurrencyDescriptor() != null )
		{
			encodeOneParam (GenerifiedClass.get(RecurrencyDescriptor.class), inputObject.getRecurrencyDescriptor(), outputHandler, false,true,-1);
		}

		if (inputObject.getShowWeekends() != null )
		{
			outputHandler.startObjectProperty("showWeekends");
			encodeOneParam (GenerifiedClass.get(Boolean.class), inputObject.getShowWeekends(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getStartDate() != null )
		{
			outputHandler.startObjectProperty("startDate");
			encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getStartDate(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

	}

	/**
	 * Writes IIMMessage properties in alphabetical order of name. creationDate, fromId, text,
	 * threadId and type are required. A null in one of them throws after the earlier properties
	 * are already written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> inputClass2, IIMMessage inputObject, IStreamableCommandHandler outputHandler)
			throws IOException, FizApiCodecException
	{
		if (inputObject.getCreationDate() == null) throw new FizApiCodecException("property creationDate is null");
		outputHandler.startObjectProperty("creationDate");
		encodeOneParam (GenerifiedClass.get(Date.class), inputObject.getCreationDate(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getExternalId() != null )
		{
			outputHandler.startObjectProperty("externalId");
			encodeOneParam (GenerifiedClass.get(String.class), inputObject.getExternalId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getFromId() == null) throw new FizApiCodecException("property fromId is null");
		outputHandler.startObjectProperty("fromId");
		encodeOneParam (GenerifiedClass.get(Long.class), inputObject.getFromId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// medias is server-only, as for IEvent.
		if (codecConfiguration.isServer() && inputObject.getMedias() != null )
		{
			outputHandler.startObjectProperty("medias");
			encodeOneParam (GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), inputObject.getMedias(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		if (inputObject.getMetaId() != null )
		{
			outputHandler.startObjectProperty("metaId");
			encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getMetaId(), outputHandler, false,false,-1);
			outputHandler.endObjectProperty();
		}

		// text is required for messages, while IEvent.text is optional.
		if (inputObject.getText() == null) throw new FizApiCodecException("property text is null");
		outputHandler.startObjectProperty("text");
		encodeOneParam (GenerifiedClass.get(String.class), inputObject.getText(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		if (inputObject.getThreadId() == null) throw new FizApiCodecException("property threadId is null");
		outputHandler.startObjectProperty("threadId");
		encodeOneParam (GenerifiedClass.get(MetaId.class), inputObject.getThreadId(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

		// type is the last property written, so a null type is detected only after all the other
		// properties have gone to the handler.
		if (inputObject.getType() == null) throw new FizApiCodecException("property type is null");
		outputHandler.startObjectProperty("type");
		encodeOneParam (GenerifiedClass.get(IMMessageTypeEnum.class), inputObject.getType(), outputHandler, false,false,-1);
		outputHandler.endObjectProperty();

	}


/**
 * Encodes each bean type's properties through an IStreamableCommandHandler, with one overload per
 * bean, chosen by the static type of instance. Each property is a startObjectProperty /
 * encodeOneParam / endObjectProperty triple. Within each method the triples follow the
 * alphabetical order of the wire name. A null instance fails with NullPointerException on the
 * first getter.
 */

	/**
	 * IIMThread: messageListModifDate, participants and sortingDate are required. clientOpId and
	 * metaId are dropped when null. isMultiFamily, messageCount and unreadCount are primitives and
	 * always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, IIMThread instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		// An optional property is left out entirely when null rather than written as a null value.
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			// Written with no null check because the type token is the primitive boolean. The same
			// holds for every int and long property in this class.
			handler.startObjectProperty("isMultiFamily");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.getIsMultiFamily(), handler, false, false, -1);
			handler.endObjectProperty();
			handler.startObjectProperty("messageCount");
			encodeOneParam(GenerifiedClass.get(int.class), instance.getMessageCount(), handler, false, false, -1);
			handler.endObjectProperty();
		// A required property that is null throws here. The earlier properties have already been
		// passed to the handler by then, so the handler can be left holding a partly written
		// object.
		if (instance.getMessageListModifDate() == null){
			throw new FizApiCodecException("property messageListModifDate is null");
		}else{
			handler.startObjectProperty("messageListModifDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getMessageListModifDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getParticipants() == null){
			throw new FizApiCodecException("property participants is null");
		}else{
			handler.startObjectProperty("participants");
			// The element type is bound to List's type variable "E", so each participant is
			// encoded as IIMParticipant rather than as an untyped element.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IIMParticipant.class, "E", null, null)}), instance.getParticipants(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getSortingDate() == null){
			throw new FizApiCodecException("property sortingDate is null");
		}else{
			handler.startObjectProperty("sortingDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getSortingDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("unreadCount");
			encodeOneParam(GenerifiedClass.get(int.class), instance.getUnreadCount(), handler, false, false, -1);
			handler.endObjectProperty();
	}
	/**
	 * IItemTracker: accountId, creationdate, familyId, hardwareType, itemTrackerId,
	 * locationStatus, ownerId and type are required. lostMode is always written. Every other
	 * property is dropped when null, and medias is also dropped outside server mode.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, IItemTracker instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getGeocodedAddress() != null){
			// The wire name is "address" although the getter is getGeocodedAddress. This triple
			// sits where "address" sorts alphabetically, not where the getter name would.
			handler.startObjectProperty("address");
			encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), instance.getGeocodedAddress(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getCreationdate() == null){
			throw new FizApiCodecException("property creationdate is null");
		}else{
			handler.startObjectProperty("creationdate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getCreationdate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}else{
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareAddr() != null){
			handler.startObjectProperty("hardwareAddr");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getHardwareAddr(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareIntegrationId() != null){
			handler.startObjectProperty("hardwareIntegrationId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getHardwareIntegrationId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getHardwareType() == null){
			throw new FizApiCodecException("property hardwareType is null");
		}else{
			handler.startObjectProperty("hardwareType");
			encodeOneParam(GenerifiedClass.get(ItemTrackerHardwareTypeEnum.class), instance.getHardwareType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getItemTrackerId() == null){
			throw new FizApiCodecException("property itemTrackerId is null");
		}else{
			handler.startObjectProperty("itemTrackerId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getItemTrackerId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastLocationAccountId() != null){
			handler.startObjectProperty("lastLocationAccountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getLastLocationAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastPositionUpdateDate() != null){
			handler.startObjectProperty("lastPositionUpdateDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getLastPositionUpdateDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLastRefreshRequestSentDate() != null){
			handler.startObjectProperty("lastRefreshRequestSentDate");
			encodeOneParam(GenerifiedClass.get(Date.class), instance.getLastRefreshRequestSentDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getLocationStatus() == null){
			throw new FizApiCodecException("property locationStatus is null");
		}else{
			handler.startObjectProperty("locationStatus");
			encodeOneParam(GenerifiedClass.get(ItemTrackerLocationStatusEnum.class), instance.getLocationStatus(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("lostMode");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.isLostMode(), handler, false, false, -1);
			handler.endObjectProperty();
		// medias is written only when the codec runs as server. In any other configuration it is
		// left out, even when the list is non-null.
		if (codecConfiguration.isServer() && instance.getMedias() != null){
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), instance.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getOwnerId() == null){
			throw new FizApiCodecException("property ownerId is null");
		}else{
			handler.startObjectProperty("ownerId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getOwnerId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getTrackedMemberId() != null){
			handler.startObjectProperty("trackedMemberId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getTrackedMemberId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() == null){
			throw new FizApiCodecException("property type is null");
		}else{
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * CategoryBean: familyId, metaId and sortingIndex are required. Here familyId is a Long,
	 * unlike the MetaId used for familyId in IItemTracker and the meal beans. The type token must
	 * match the getter's type.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, CategoryBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() != null){
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getCategorySystem() != null){
			handler.startObjectProperty("categorySystem");
			encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), instance.getCategorySystem(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getEmoji() != null){
			handler.startObjectProperty("emoji");
			// The last argument is 20 here, while most properties pass -1. CategoryInputBean
			// passes the same 20 for emoji and 45 for name, so change both beans together to keep
			// them in step.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getEmoji(), handler, false, false, 20);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}else{
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			handler.startObjectProperty("listed");
			encodeOneParam(GenerifiedClass.get(boolean.class), instance.isListed(), handler, false, false, -1);
			handler.endObjectProperty();
		if (instance.getMetaId() == null){
			throw new FizApiCodecException("property metaId is null");
		}else{
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		// rights, like medias, is written only when the codec runs as server. The same check
		// guards rights in DishBean and MealBean.
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getSortingIndex() == null){
			throw new FizApiCodecException("property sortingIndex is null");
		}else{
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * Every CategoryInputBean property is optional, so a bean with all four unset encodes no
	 * properties at all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, CategoryInputBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getEmoji() != null){
			handler.startObjectProperty("emoji");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getEmoji(), handler, false, false, 20);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 45);
			handler.endObjectProperty();
		}
	}
	/**
	 * DishBean: accountId, date, metaId and type are required. familyId, name and recipeId are
	 * optional, and rights is server-only.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, DishBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() == null){
			throw new FizApiCodecException("property date is null");
		}else{
			handler.startObjectProperty("date");
			// date uses the String type token, not Date, unlike the Date properties of IIMThread
			// and IItemTracker.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() != null){
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() == null){
			throw new FizApiCodecException("property metaId is null");
		}else{
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getName() != null){
			handler.startObjectProperty("name");
			// Dish names pass 256 as the last argument, where category names pass 45.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if (instance.getRecipeId() != null){
			handler.startObjectProperty("recipeId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getRecipeId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
			// sortingIndex is a primitive long here, so it is always written. CategoryBean's
			// sortingIndex is a Long that is checked and required.
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(long.class), instance.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		if (instance.getType() == null){
			throw new FizApiCodecException("property type is null");
		}else{
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * MealBean: only accountId is required. Every other property, including date and type, is
	 * dropped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, MealBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}else{
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), instance.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() != null){
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getFamilyId() != null){
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getNote() != null){
			handler.startObjectProperty("note");
			// note passes 5000 here and in MealInputBean, so keep the two matching.
			encodeOneParam(GenerifiedClass.get(String.class), instance.getNote(), handler, false, false, 5000);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && instance.getRights() != null){
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), instance.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getServes() != null){
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), instance.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() != null){
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	/**
	 * MealInputBean carries MealBean's properties minus accountId, familyId and rights, and all of
	 * them are optional. A bean with everything unset encodes no properties.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> parametrizedClass, MealInputBean instance, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
		if (instance.getClientOpId() != null){
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getDate() != null){
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getMetaId() != null){
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), instance.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getNote() != null){
			handler.startObjectProperty("note");
			encodeOneParam(GenerifiedClass.get(String.class), instance.getNote(), handler, false, false, 5000);
			handler.endObjectProperty();
		}
		if (instance.getServes() != null){
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), instance.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (instance.getType() != null){
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), instance.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}

/**
 * Writes recipe beans to an IStreamableCommandHandler one property at a time. Each overload writes
 * its properties in alphabetical order by name and wraps each value in startObjectProperty and
 * endObjectProperty. Optional properties that are null are skipped, not written as null. Some
 * properties are written only when codecConfiguration.isServer() is true, so output built
 * elsewhere leaves them out even when they are set.
 */

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Required properties here are accountId, bestMoment, creationDate, moodMap and
		// moodStarShortcut. Each null check runs before its startObjectProperty, so a failure
		// never leaves a property open. Properties that come earlier in the order have already
		// reached the handler, though, so the handler may hold part of an object when the
		// exception is thrown.
		if(bean.getAccountId() == null) {
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		// The last argument to encodeOneParam is -1 for every non-string value. Most string fields
		// carry their own number instead: name 256, url 512, description and ingredients 1024,
		// instructions 8192. A field uses the same number in every recipe overload, so change them
		// all together.
		encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getBestMoment() == null) {
			throw new FizApiCodecException("property bestMoment is null");
		}
		handler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCreationDate() == null) {
			throw new FizApiCodecException("property creationDate is null");
		}
		handler.startObjectProperty("creationDate");
		encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// externalId, medias and rights are server-only. When isServer() is false they are dropped
		// even if set, so a client never sends them.
		if(codecConfiguration.isServer() && bean.getExternalId() != null) {
			handler.startObjectProperty("externalId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getExternalId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			// The element type is given by binding the type variable E to RecipeIngredientBean.
			// Without it, encodeOneParam would get a raw List type. Only null is checked, so an
			// empty list is still written.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		// isFavorite is a primitive boolean, so it has no null check and is always written,
		// including when it is false.
		handler.startObjectProperty("isFavorite");
		encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsFavorite(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), bean.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMoodMap() == null) {
			throw new FizApiCodecException("property moodMap is null");
		}
		handler.startObjectProperty("moodMap");
		// This describes Map<Long, Set<MoodEnum>>: the key type is bound to K, the value type to
		// V, and the set's element type to E. The map itself is required, but empty maps and empty
		// sets pass the check.
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass<?>[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), handler, false, false, -1);
		handler.endObjectProperty();
		// This getter uses the "is" prefix but returns a Boolean that can be null, so it is
		// checked like the other required properties.
		if(bean.isMoodStarShortcut() == null) {
			throw new FizApiCodecException("property moodStarShortcut is null");
		}
		handler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeExternalBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// images is the only required property. Its check comes after clientOpId, cookTime,
		// description and displaySectionList, so those may already be written when it fails. An
		// empty images list passes.
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// displaySectionList and listId are written only when isServer() is true. Elsewhere they
		// are dropped even if set.
		if(codecConfiguration.isServer() && bean.getDisplaySectionList() != null) {
			handler.startObjectProperty("displaySectionList");
			// displaySectionList is encoded as a Set of RecipeExternalDisplaySectionEnum, not a
			// List.
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeExternalDisplaySectionEnum.class, "E", null, null) }), bean.getDisplaySectionList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getImages() == null) {
			throw new FizApiCodecException("property images is null");
		}
		handler.startObjectProperty("images");
		encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(OpenGraphMedia.class, "E", null, null) }), bean.getImages(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getListId() != null) {
			handler.startObjectProperty("listId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getListId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeIngredientBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// name is the only required property. Its number is 128, not the 256 used for recipe
		// names. complementData uses 450. quantity and unit carry -1 even though they are strings.
		if(bean.getComplementData() != null) {
			handler.startObjectProperty("complementData");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getComplementData(), handler, false, false, 450);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// This check comes after complementData and metaId, so those may already be written when a
		// null name throws.
		if(bean.getName() == null) {
			throw new FizApiCodecException("property name is null");
		}
		handler.startObjectProperty("name");
		encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 128);
		handler.endObjectProperty();
		if(bean.getQuantity() != null) {
			handler.startObjectProperty("quantity");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getQuantity(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUnit() != null) {
			handler.startObjectProperty("unit");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUnit(), handler, false, false, -1);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeInputBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Unlike the other overloads in this class, this one has no required property and no
		// server-only property. It raises no null-property error of its own, and the same
		// properties are written whatever isServer() returns.
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// Ingredient elements use the RecipeIngredientBean type, the same as in the full recipe
		// bean, so each element still needs its own name.
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }


/*
 * Writes the properties of several media, place and geofencing types to a streamable handler,
 * throwing when a required property is missing.
 */

    /**
     * Writes a media bean's properties in ascending key order. Optional properties that are null
     * are left out entirely. A null creationDate, datasize or mediaId throws FizApiCodecException,
     * but each check runs just before its key is written. A media missing creationDate has
     * therefore already sent accountId, bestMoment and color to ch when the exception is thrown.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final MediaBean bean, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (bean.getAccountId() != null) {
	    ch.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// bestMoment is encoded as a primitive boolean, so it has no null check and is written for
	// every media.
	ch.startObjectProperty("bestMoment");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getBestMoment(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getColor() != null) {
	    ch.startObjectProperty("color");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// Required. The message uses the key name, which matches the getter here but not for datasize
	// below.
	if (bean.getCreationDate() == null)
	    throw new FizApiCodecException("property creationDate is null");
	ch.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getDataSize() == null)
	    throw new FizApiCodecException("property datasize is null");
	// The key is "datasize", all lower case, not "dataSize". Renaming the getter leaves this key
	// and the error message above unchanged.
	ch.startObjectProperty("datasize");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getDataSize(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getDefaultMediaId() != null) {
	    ch.startObjectProperty("defaultMediaId");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getDefaultMediaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getFamilyId() != null) {
	    ch.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMediaId() == null)
	    throw new FizApiCodecException("property mediaId is null");
	ch.startObjectProperty("mediaId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMediaId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMimeType() != null) {
	    ch.startObjectProperty("mimeType");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getMimeType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getMoodMap() != null) {
	    ch.startObjectProperty("moodMap");
	    // This describes the value as Map<Long, Set<MoodEnum>>, with K, V and E naming the type
	    // variables. Only null is skipped, so an empty map is still written as a property.
	    encodeOneParam(GenerifiedClass.get(Map.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), //
		    bean.getMoodMap(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getName() != null) {
	    ch.startObjectProperty("name");
	    encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPictureUrl() != null) {
	    ch.startObjectProperty("pictureUrl");
	    encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPointedBy() != null) {
	    ch.startObjectProperty("pointedBy");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPointedBy(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getPointedByWhat() != null) {
	    ch.startObjectProperty("pointedByWhat");
	    encodeOneParam(GenerifiedClass.get(MetaIdTypeEnum.class), bean.getPointedByWhat(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getReadyState() != null) {
	    // The key is "readystate", all lower case, unlike getReadyState. It still sits in
	    // ascending key order between pointedByWhat and resolutionX.
	    ch.startObjectProperty("readystate");
	    encodeOneParam(GenerifiedClass.get(MediaContentState.class), bean.getReadyState(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getResolutionX() != null) {
	    ch.startObjectProperty("resolutionX");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionX(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (bean.getResolutionY() != null) {
	    ch.startObjectProperty("resolutionY");
	    encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionY(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * This overload writes the same keys, in the same order, with the same required set as the
     * MediaBean overload. The two must be changed together so a media encodes the same way
     * whichever declared type the caller holds. Java picks between the overloads by the argument's
     * static type, not its runtime class.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IMedia value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getAccountId() != null) {
	    ch.startObjectProperty("accountId");
	    encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("bestMoment");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.getBestMoment(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getColor() != null) {
	    ch.startObjectProperty("color");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getColor(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getCreationDate() == null)
	    throw new FizApiCodecException("property creationDate is null");
	ch.startObjectProperty("creationDate");
	encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getDataSize() == null)
	    throw new FizApiCodecException("property datasize is null");
	ch.startObjectProperty("datasize");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getDataSize(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getDefaultMediaId() != null) {
	    ch.startObjectProperty("defaultMediaId");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getDefaultMediaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFamilyId() != null) {
	    ch.startObjectProperty("familyId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMediaId() == null)
	    throw new FizApiCodecException("property mediaId is null");
	ch.startObjectProperty("mediaId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMediaId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMimeType() != null) {
	    ch.startObjectProperty("mimeType");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getMimeType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMoodMap() != null) {
	    ch.startObjectProperty("moodMap");
	    encodeOneParam(GenerifiedClass.get(Map.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), //
		    value.getMoodMap(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getName() != null) {
	    ch.startObjectProperty("name");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getName(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPictureUrl() != null) {
	    ch.startObjectProperty("pictureUrl");
	    encodeOneParam(GenerifiedClass.get(URI.class), value.getPictureUrl(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPointedBy() != null) {
	    ch.startObjectProperty("pointedBy");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPointedBy(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPointedByWhat() != null) {
	    ch.startObjectProperty("pointedByWhat");
	    encodeOneParam(GenerifiedClass.get(MetaIdTypeEnum.class), value.getPointedByWhat(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getReadyState() != null) {
	    ch.startObjectProperty("readystate");
	    encodeOneParam(GenerifiedClass.get(MediaContentState.class), value.getReadyState(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getResolutionX() != null) {
	    ch.startObjectProperty("resolutionX");
	    encodeOneParam(GenerifiedClass.get(Integer.class), value.getResolutionX(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getResolutionY() != null) {
	    ch.startObjectProperty("resolutionY");
	    encodeOneParam(GenerifiedClass.get(Integer.class), value.getResolutionY(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * Writes a place in ascending key order. accountId, familyId, name, pictureURIs and placeId
     * are required. Each is checked only just before it is written, so a place missing placeId has
     * already sent every earlier key, medias included on the server, before the exception.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPlace value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getAccountId() == null)
	    throw new FizApiCodecException("property accountId is null");
	ch.startObjectProperty("accountId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeocodedAddress() != null) {
	    // The key is "address", taken from getGeocodedAddress. Its place in the sequence follows
	    // the key, not the getter name.
	    ch.startObjectProperty("address");
	    encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), value.getGeocodedAddress(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getContactId() != null) {
	    ch.startObjectProperty("contactId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getContactId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getEditable() != null) {
	    ch.startObjectProperty("editable");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getEditable(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFWGeofencingIn() != null) {
	    // Keys starting with "fW" come before "familyId" because upper-case W precedes lower-case
	    // a in character order.
	    ch.startObjectProperty("fWGeofencingIn");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getFWGeofencingIn(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getFWGeofencingOut() != null) {
	    ch.startObjectProperty("fWGeofencingOut");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getFWGeofencingOut(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// Required here, unlike in the media overloads where a null familyId is simply omitted.
	if (value.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeofencingActive() != null) {
	    ch.startObjectProperty("geofencingActive");
	    encodeOneParam(GenerifiedClass.get(Boolean.class), value.getGeofencingActive(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// isTemporary is a primitive boolean and is always written. editable, fWGeofencingIn,
	// fWGeofencingOut and geofencingActive are Boolean objects and are omitted when null.
	ch.startObjectProperty("isTemporary");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.getIsTemporary(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMapURI() != null) {
	    ch.startObjectProperty("mapURI");
	    encodeOneParam(GenerifiedClass.get(URI.class), value.getMapURI(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// medias are only written on the server side
	if (codecConfiguration.isServer() && value.getMedias() != null) {
	    // A client-side encode never writes this key, even for a non-null list. Each element is
	    // described as IMedia, not MediaBean.
	    ch.startObjectProperty("medias");
	    encodeOneParam(GenerifiedClass.get(List.class, //
		    null, null, new GenerifiedClass[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), //
		    value.getMedias(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getName() == null)
	    throw new FizApiCodecException("property name is null");
	ch.startObjectProperty("name");
	// name passes 200 as the last argument, where most properties pass -1. text passes 160, and
	// wifiMAC and wifiSSID pass 45.
	encodeOneParam(GenerifiedClass.get(String.class), value.getName(), ch, false, false, 200);
	ch.endObjectProperty();
	// Only null is rejected. An empty array passes the check and is written as a property.
	if (value.getPictureURIs() == null)
	    throw new FizApiCodecException("property pictureURIs is null");
	ch.startObjectProperty("pictureURIs");
	encodeOneParam(GenerifiedClass.get(URI[].class), value.getPictureURIs(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlaceType() != null) {
	    ch.startObjectProperty("placeType");
	    encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), value.getPlaceType(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getText() != null) {
	    ch.startObjectProperty("text");
	    // text is optional, but when present it passes 160 rather than -1, like name's 200.
	    encodeOneParam(GenerifiedClass.get(String.class), value.getText(), ch, false, false, 160);
	    ch.endObjectProperty();
	}
	if (value.getWifiMAC() != null) {
	    ch.startObjectProperty("wifiMAC");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getWifiMAC(), ch, false, false, 45);
	    ch.endObjectProperty();
	}
	if (value.getWifiSSID() != null) {
	    ch.startObjectProperty("wifiSSID");
	    encodeOneParam(GenerifiedClass.get(String.class), value.getWifiSSID(), ch, false, false, 45);
	    ch.endObjectProperty();
	}
    }

    /**
     * Writes a geofencing bean in ascending key order. familyId, placeId, publisherId, rightFlag
     * and subscriberId are required, and a missing one throws after every earlier key has been
     * written. in and out are primitive booleans and are always written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PlaceGeofencingBean bean, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (bean.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getGeolocSharing() != null) {
	    ch.startObjectProperty("geolocSharing");
	    encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// The key is "in", taken from isIn. Likewise "out" comes from isOut.
	ch.startObjectProperty("in");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isIn(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("out");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.isOut(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getPlace() != null) {
	    ch.startObjectProperty("place");
	    // The nested place is described as IPlace.
	    encodeOneParam(GenerifiedClass.get(IPlace.class), bean.getPlace(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	// placeId is required even when place is present and already carries its own placeId. The two
	// are written independently and are not compared.
	if (bean.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getPublisherId() == null)
	    throw new FizApiCodecException("property publisherId is null");
	ch.startObjectProperty("publisherId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getPublisherId(), ch, false, false, -1);
	ch.endObjectProperty();
	// rightFlag is required, while geolocSharing and subscriptionStatus, also enums, are optional.
	if (bean.getRightFlag() == null)
	    throw new FizApiCodecException("property rightFlag is null");
	ch.startObjectProperty("rightFlag");
	encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRightFlag(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getSubscriberId() == null)
	    throw new FizApiCodecException("property subscriberId is null");
	ch.startObjectProperty("subscriberId");
	encodeOneParam(GenerifiedClass.get(Long.class), bean.getSubscriberId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (bean.getSubscriptionStatus() != null) {
	    ch.startObjectProperty("subscriptionStatus");
	    encodeOneParam(GenerifiedClass.get(LocationSubscriptionStatusEnum.class), bean.getSubscriptionStatus(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

    /**
     * This overload mirrors the PlaceGeofencingBean overload key for key, with the same required
     * set and order. The two must be changed together.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPlaceGeofencing value, final IStreamableCommandHandler ch) throws IOException, FizApiCodecException {
	if (value.getFamilyId() == null)
	    throw new FizApiCodecException("property familyId is null");
	ch.startObjectProperty("familyId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getGeolocSharing() != null) {
	    ch.startObjectProperty("geolocSharing");
	    encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), value.getGeolocSharing(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("in");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.isIn(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getMetaId() != null) {
	    ch.startObjectProperty("metaId");
	    encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	ch.startObjectProperty("out");
	encodeOneParam(GenerifiedClass.get(Boolean.TYPE), value.isOut(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPlace() != null) {
	    ch.startObjectProperty("place");
	    encodeOneParam(GenerifiedClass.get(IPlace.class), value.getPlace(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
	if (value.getPlaceId() == null)
	    throw new FizApiCodecException("property placeId is null");
	ch.startObjectProperty("placeId");
	encodeOneParam(GenerifiedClass.get(MetaId.class), value.getPlaceId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getPublisherId() == null)
	    throw new FizApiCodecException("property publisherId is null");
	ch.startObjectProperty("publisherId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getPublisherId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getRightFlag() == null)
	    throw new FizApiCodecException("property rightFlag is null");
	ch.startObjectProperty("rightFlag");
	encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), value.getRightFlag(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getSubscriberId() == null)
	    throw new FizApiCodecException("property subscriberId is null");
	ch.startObjectProperty("subscriberId");
	encodeOneParam(GenerifiedClass.get(Long.class), value.getSubscriberId(), ch, false, false, -1);
	ch.endObjectProperty();
	if (value.getSubscriptionStatus() != null) {
	    ch.startObjectProperty("subscriptionStatus");
	    encodeOneParam(GenerifiedClass.get(LocationSubscriptionStatusEnum.class), value.getSubscriptionStatus(), ch, false, false, -1);
	    ch.endObjectProperty();
	}
    }

/**
 * One overload of encodeBeanProperties per bean type. Each writes its properties in a fixed order
 * by key name, wrapping every value in startObjectProperty/endObjectProperty. Optional values that
 * are null are skipped entirely, so no key is emitted for them.
 */

			/**
			 * Required in PlaceBean: accountId, familyId, name, pictureURIs and placeId. When one
			 * of them is null a FizApiCodecException is thrown. Any properties before it have
			 * already been passed to the handler by then.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, PlaceBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				// -1 is the length argument for values with no cap. Capped strings pass a positive
				// number instead, such as 200 for name.
				Integer noMaxLength = -1;
		
					// The null check runs before startObjectProperty, so a missing required value
					// never leaves a property opened without being closed.
					if (bean.getAccountId() == null) {
						throw new FizApiCodecException("property accountId is null");
					}
					handler.startObjectProperty("accountId");
					encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					// The key is "address" even though the getter is getGeocodedAddress. Readers
					// match on the key string, so renaming the getter must not change it.
					if (bean.getGeocodedAddress() != null) {
						handler.startObjectProperty("address");
						encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), (bean.getGeocodedAddress()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getContactId() != null) {
						handler.startObjectProperty("contactId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getContactId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getEditable() != null) {
						handler.startObjectProperty("editable");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getEditable()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// The key keeps the getter's casing, "fWGeofencingIn", rather than a
					// lower-cased "fwGeofencingIn".
					if (bean.getFWGeofencingIn() != null) {
						handler.startObjectProperty("fWGeofencingIn");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getFWGeofencingIn()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFWGeofencingOut() != null) {
						handler.startObjectProperty("fWGeofencingOut");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getFWGeofencingOut()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() == null) {
						throw new FizApiCodecException("property familyId is null");
					}
					handler.startObjectProperty("familyId");
					encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getGeofencingActive() != null) {
						handler.startObjectProperty("geofencingActive");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getGeofencingActive()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// isTemporary is typed as primitive boolean here. It is always written, with
					// no null check, so the key is present in every encoded PlaceBean.
					handler.startObjectProperty("isTemporary");
					encodeOneParam(GenerifiedClass.get(boolean.class), (bean.getIsTemporary()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMapURI() != null) {
						handler.startObjectProperty("mapURI");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getMapURI()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// don't need to send Medias from client ==> server
					if (codecConfiguration.isServer()) {
						// medias is optional even on the server side. Both the server flag and a
						// non-null list are needed before the key is written.
						if (bean.getMedias() != null) {
							handler.startObjectProperty("medias");
							// The List descriptor carries IMedia as its element type under the
							// variable "E". The elements' type cannot be recovered from the list
							// object itself, because of erasure.
							encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), (bean.getMedias()), handler, false, false, noMaxLength);
							handler.endObjectProperty();	
						}
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getName() == null) {
						throw new FizApiCodecException("property name is null");
					}
					handler.startObjectProperty("name");
					// name is required and capped at 200. The other capped strings in this class
					// use 160 (text) or 45.
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getName()), handler, false, false, 200);
					handler.endObjectProperty();	

					// pictureURIs is required for PlaceBean but optional for IProfile. This check
					// must stay specific to this overload.
					if (bean.getPictureURIs() == null) {
						throw new FizApiCodecException("property pictureURIs is null");
					}
					handler.startObjectProperty("pictureURIs");
					encodeOneParam(GenerifiedClass.get(URI[].class), (bean.getPictureURIs()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getPlaceId() == null) {
						throw new FizApiCodecException("property placeId is null");
					}
					handler.startObjectProperty("placeId");
					encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getPlaceId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getPlaceType() != null) {
						handler.startObjectProperty("placeType");
						encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), (bean.getPlaceType()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getText() != null) {
						handler.startObjectProperty("text");
						// text is optional but capped at 160 when present.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getText()), handler, false, false, 160);
						handler.endObjectProperty();	
					}

					if (bean.getWifiMAC() != null) {
						handler.startObjectProperty("wifiMAC");
						// wifiMAC and wifiSSID share the cap of 45.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getWifiMAC()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getWifiSSID() != null) {
						handler.startObjectProperty("wifiSSID");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getWifiSSID()), handler, false, false, 45);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Every IProfile property is optional, so this overload never throws for a null value.
			 * An empty profile produces an object with no keys.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, IProfile bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAddresses() != null) {
						handler.startObjectProperty("addresses");
						// Set descriptors name the element interface, here IAddress and below
						// IDevice, so each element is encoded against that interface.
						encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), (bean.getAddresses()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getBirthDate() != null) {
						handler.startObjectProperty("birthDate");
						encodeOneParam(GenerifiedClass.get(Date.class), (bean.getBirthDate()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getColor() != null) {
						handler.startObjectProperty("color");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getColor()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getDevices() != null) {
						handler.startObjectProperty("devices");
						encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), (bean.getDevices()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFirstName() != null) {
						handler.startObjectProperty("firstName");
						// firstName and lastName are both capped at 45. locale and color have no
						// cap.
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getFirstName()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getGender() != null) {
						handler.startObjectProperty("gender");
						encodeOneParam(GenerifiedClass.get(GenderEnum.class), (bean.getGender()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getIsAccountDeleted() != null) {
						handler.startObjectProperty("isAccountDeleted");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getIsAccountDeleted()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getLastName() != null) {
						handler.startObjectProperty("lastName");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getLastName()), handler, false, false, 45);
						handler.endObjectProperty();	
					}

					if (bean.getLocale() != null) {
						handler.startObjectProperty("locale");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getLocale()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// don't need to send Medias from client ==> server
					if (codecConfiguration.isServer()) {
						// Same server-only rule as for PlaceBean medias. A client never writes
						// this key.
						if (bean.getMedias() != null) {
							handler.startObjectProperty("medias");
							encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), (bean.getMedias()), handler, false, false, noMaxLength);
							handler.endObjectProperty();	
						}
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getOwnerId() != null) {
						handler.startObjectProperty("ownerId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getOwnerId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					// The getter is isPictureDefault but the key is "pictureDefault". The value is
					// a Boolean, so null means the key is left out.
					if (bean.isPictureDefault() != null) {
						handler.startObjectProperty("pictureDefault");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.isPictureDefault()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPictureURI() != null) {
						handler.startObjectProperty("pictureURI");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getPictureURI()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPictureURIs() != null) {
						handler.startObjectProperty("pictureURIs");
						encodeOneParam(GenerifiedClass.get(URI[].class), (bean.getPictureURIs()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTimeZone() != null) {
						handler.startObjectProperty("timeZone");
						encodeOneParam(GenerifiedClass.get(TimeZone.class), (bean.getTimeZone()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Required in PushMessageBean: deviceId, message and messageType. Everything else is
			 * optional, including familyId, which PlaceBean requires.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, PushMessageBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAuthorIcon() != null) {
						handler.startObjectProperty("authorIcon");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getAuthorIcon()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getDeviceId() == null) {
						throw new FizApiCodecException("property deviceId is null");
					}
					handler.startObjectProperty("deviceId");
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getDeviceId()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getExtraInfo() != null) {
						handler.startObjectProperty("extraInfo");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getExtraInfo()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() != null) {
						handler.startObjectProperty("familyId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getGeocodedAddress() != null) {
						// Unlike the other properties, no startObjectProperty/endObjectProperty
						// pair is opened around this call. The flag before the length is true,
						// where every other call here passes false. Adding a wrapper would change
						// the layout readers expect for push messages.
						encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), (bean.getGeocodedAddress()), handler, false, true, noMaxLength);
					}

					if (bean.getImage() != null) {
						handler.startObjectProperty("image");
						encodeOneParam(GenerifiedClass.get(URI.class), (bean.getImage()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getMessage() == null) {
						throw new FizApiCodecException("property message is null");
					}
					handler.startObjectProperty("message");
					// message is required but has no length cap, unlike PlaceBean text.
					encodeOneParam(GenerifiedClass.get(String.class), (bean.getMessage()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMessageType() == null) {
						throw new FizApiCodecException("property messageType is null");
					}
					handler.startObjectProperty("messageType");
					// messageType and the optional shadowMessageType are both encoded as
					// PushTypeEnum.
					encodeOneParam(GenerifiedClass.get(PushTypeEnum.class), (bean.getMessageType()), handler, false, false, noMaxLength);
					handler.endObjectProperty();	

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getShadowMessageType() != null) {
						handler.startObjectProperty("shadowMessageType");
						encodeOneParam(GenerifiedClass.get(PushTypeEnum.class), (bean.getShadowMessageType()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTargetId() != null) {
						handler.startObjectProperty("targetId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getTargetId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getTitle() != null) {
						handler.startObjectProperty("title");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getTitle()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		

			/**
			 * Every SettingsBean property is optional and is written only when non-null. All push
			 * flags are Boolean objects, so an unset flag is absent rather than false.
			 */
			public void encodeBeanProperties(GenerifiedClass<?> gc, SettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
				Integer noMaxLength = -1;
		
					if (bean.getAccountId() != null) {
						handler.startObjectProperty("accountId");
						encodeOneParam(GenerifiedClass.get(Long.class), (bean.getAccountId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getAmyNidp() != null) {
						handler.startObjectProperty("amyNidp");
						encodeOneParam(GenerifiedClass.get(String.class), (bean.getAmyNidp()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getFamilyId() != null) {
						handler.startObjectProperty("familyId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getFamilyId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getGeoTrackingHistory() != null) {
						handler.startObjectProperty("geoTrackingHistory");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getGeoTrackingHistory()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getMetaId() != null) {
						handler.startObjectProperty("metaId");
						encodeOneParam(GenerifiedClass.get(MetaId.class), (bean.getMetaId()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushByEmail() != null) {
						handler.startObjectProperty("pushByEmail");
						// pushByEmail is an enum, MailNotificationTypeEnum, not a Boolean like the
						// other push settings.
						encodeOneParam(GenerifiedClass.get(MailNotificationTypeEnum.class), (bean.getPushByEmail()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForBestMoment() != null) {
						handler.startObjectProperty("pushForBestMoment");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForBestMoment()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForCheckin() != null) {
						handler.startObjectProperty("pushForCheckin");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForCheckin()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForComment() != null) {
						handler.startObjectProperty("pushForComment");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForComment()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForEvent() != null) {
						handler.startObjectProperty("pushForEvent");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForEvent()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForMessage() != null) {
						handler.startObjectProperty("pushForMessage");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForMessage()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForPicture() != null) {
						handler.startObjectProperty("pushForPicture");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForPicture()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForPictures() != null) {
						handler.startObjectProperty("pushForPictures");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForPictures()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForStatus() != null) {
						handler.startObjectProperty("pushForStatus");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForStatus()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushForTask() != null) {
						handler.startObjectProperty("pushForTask");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushForTask()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getPushGlobal() != null) {
						handler.startObjectProperty("pushGlobal");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getPushGlobal()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}

					if (bean.getReminderNotificationEnabled() != null) {
						handler.startObjectProperty("reminderNotificationEnabled");
						encodeOneParam(GenerifiedClass.get(Boolean.class), (bean.getReminderNotificationEnabled()), handler, false, false, noMaxLength);
						handler.endObjectProperty();	
					}
		
			}		

/**
 * Encodes task lists and tasks one property at a time, in alphabetical order of property name.
 * Insert new properties at their alphabetical place to keep that order.
 */

	/**
	 * A null property is left out entirely rather than written as null. On a client, every
	 * server-gated property is omitted even when set, so only fields such as name, color,
	 * description or sharing reach the output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> theGenerifiedClass, ITaskList oneParam, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// properties; server-only ones are written only when the codec runs on the server
		if (codecConfiguration.isServer() && oneParam.getAccountId() != null) {
			// isServer() is tested first, so on a client the getter of a server-only property is
			// never called.
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getBestMoment(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getColor() != null) {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getComments() != null) {
			handler.startObjectProperty("comments");
			// Comments are described as SortedSet<IComment>. "E" names the collection's element
			// type parameter, the same way every other set or list descriptor here does.
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), oneParam.getComments(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.isCompletedHidden() != null) {
			handler.startObjectProperty("completedHidden");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isCompletedHidden(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCreationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getDescription(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getEmoji() != null) {
			handler.startObjectProperty("emoji");
			// Emoji is the only property that passes 6 instead of -1 as the last argument. Keep
			// that value when moving or copying this block.
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getEmoji(), handler, false, false, +6);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getInputFile() != null) {
			handler.startObjectProperty("inputFile");
			// inputFile is an array of FizFile rather than a List, so it uses an array class with
			// no element descriptor. It is not server-gated, so clients send it too.
			encodeOneParam(GenerifiedClass.get(FizFile[].class), oneParam.getInputFile(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), oneParam.getLastAction(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getLastActionAuthor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getLastActionDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), oneParam.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMoodMap() != null) {
			handler.startObjectProperty("moodMap");
			// moodMap is described as Map<Long, Set<MoodEnum>>. The key is bound to "K", the value
			// to "V", and the nested set's element to "E". For example, an entry 42 -> {a mood}
			// encodes as a Long key with a one-element set.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{
								GenerifiedClass.get(Long.class, "K", null, null),
								GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{
										GenerifiedClass.get(MoodEnum.class, "E", null, null)})}),
					oneParam.getMoodMap(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isMoodStarShortcut(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getRemainingTaskNumber() != null) {
			handler.startObjectProperty("remainingTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), oneParam.getRemainingTaskNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), oneParam.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getSharedMemberIds() != null) {
			handler.startObjectProperty("sharedMemberIds");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), oneParam.getSharedMemberIds(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.isSharedToAll() != null) {
			handler.startObjectProperty("sharedToAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isSharedToAll(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Here sortingIndex is a nullable Long and is skipped when null. TaskBean instead writes
		// it unconditionally as a primitive long.
		if (oneParam.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getSuggestedId() != null) {
			handler.startObjectProperty("suggestedId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSuggestedId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getSystemId() != null) {
			handler.startObjectProperty("systemId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getSystemId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getTaskListType() != null) {
			handler.startObjectProperty("taskListType");
			encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), oneParam.getTaskListType(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getTaskSorting() != null) {
			handler.startObjectProperty("taskSorting");
			encodeOneParam(GenerifiedClass.get(TaskSortingEnum.class), oneParam.getTaskSorting(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getTotalTaskNumber() != null) {
			handler.startObjectProperty("totalTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), oneParam.getTotalTaskNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		}

	}

	/**
	 * Same scheme as the task list encoder, with three differences. On the server, familyId and
	 * modifDate are mandatory, sortingIndex is always written, and the recurrency descriptor has
	 * no property name of its own.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> theGenerifiedClass, TaskBean oneParam, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// properties; server-only ones are written only when the codec runs on the server
		if (codecConfiguration.isServer() && oneParam.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Assignees are described as Set<AssigneeBean>, and categories below as
		// List<CategoryDescriptor>. Both are written on client and server alike.
		if (oneParam.getAssignee() != null) {
			handler.startObjectProperty("assignee");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(AssigneeBean.class, "E", null, null)}), oneParam.getAssignee(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getBestMoment(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getCategories() != null) {
			handler.startObjectProperty("categories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CategoryDescriptor.class, "E", null, null)}), oneParam.getCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getComments() != null) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), oneParam.getComments(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getComplete() != null) {
			handler.startObjectProperty("complete");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getComplete(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCompletedDate() != null) {
			handler.startObjectProperty("completedDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCompletedDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getCreationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getDescription(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getDueDate() != null) {
			handler.startObjectProperty("dueDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getDueDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getEditable(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// On the server, a task without familyId aborts encoding. The properties before it have
		// already been passed to the handler, so the exception leaves a partly written object
		// behind. On a client, familyId is never written, whether set or not.
		if (codecConfiguration.isServer()) {
			if (oneParam.getFamilyId() == null)
				throw new FizApiCodecException("property familyId is null");
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), oneParam.getLastAction(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), oneParam.getLastActionAuthor(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getLastActionDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), oneParam.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// modifDate follows the same rule as familyId. It is required on the server and fails
		// mid-object when null, and it is never sent from a client.
		if (codecConfiguration.isServer()) {
			if (oneParam.getModifDate() == null)
				throw new FizApiCodecException("property modifDate is null");
			handler.startObjectProperty("modifDate");
			encodeOneParam(GenerifiedClass.get(Date.class), oneParam.getModifDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.getMoodMap() != null) {
			handler.startObjectProperty("moodMap");
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{
								GenerifiedClass.get(Long.class, "K", null, null),
								GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{
										GenerifiedClass.get(MoodEnum.class, "E", null, null)})}),
					oneParam.getMoodMap(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && oneParam.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.isMoodStarShortcut(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// the recurrency descriptor is written inline, without its own property name
		if (oneParam.getRecurrencyDescriptor() != null) {
			// This is the only call that passes true as the fifth argument. It is placed between
			// moodStarShortcut and refId, which keeps the alphabetical order.
			encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class), oneParam.getRecurrencyDescriptor(), handler, false, true, -1);
		}
		if (oneParam.getRefId() != null) {
			handler.startObjectProperty("refId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getRefId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getReminder() != null) {
			handler.startObjectProperty("reminder");
			encodeOneParam(GenerifiedClass.get(IReminder.class), oneParam.getReminder(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// There is no null check and no server gate. Every encoded task carries sortingIndex,
		// encoded with the primitive long type.
		handler.startObjectProperty("sortingIndex");
		encodeOneParam(GenerifiedClass.get(long.class), oneParam.getSortingIndex(), handler, false, false, -1);
		handler.endObjectProperty();
		if (oneParam.getTaskListId() != null) {
			handler.startObjectProperty("taskListId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), oneParam.getTaskListId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(String.class), oneParam.getText(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (oneParam.getToAll() != null) {
			handler.startObjectProperty("toAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), oneParam.getToAll(), handler, false, false, -1);
			handler.endObjectProperty();
		}

	}


/**
 * Writes bean properties to an IStreamableCommandHandler one named property at a time. Each
 * property is wrapped in startObjectProperty/endObjectProperty. A null property is left out
 * entirely rather than written as null.
 */

	/**
	 * Properties go out in alphabetical order of their wire name, accountId through
	 * totalTaskNumber, so a new one belongs in that sequence. Properties guarded by isServer() are
	 * emitted only when the codec is configured as server, so a client-side encoder never sends
	 * them even when the bean has them set.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TaskListBean value, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Only accountId reads this local. The other server-only properties below call isServer()
		// directly, which gives the same answer.
		boolean server = codecConfiguration.isServer();
	
        // Every encodeOneParam call in this method passes -1 as its last argument, except the one
        // for emoji.
        Integer noIndex = -1;

		if (server && value.getAccountId() != null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property bestMoment for server==false
		if ((codecConfiguration.isServer()) && value.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getBestMoment(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), value.getClientOpId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getColor() != null) {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), value.getColor(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property comments for server==false
		if ((codecConfiguration.isServer() && value.getComments() != null)) {
			handler.startObjectProperty("comments");
			// "E" names the element type variable of SortedSet, so this descriptor stands for
			// SortedSet<IComment>.
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), value.getComments(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.isCompletedHidden() != null) {
			handler.startObjectProperty("completedHidden");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isCompletedHidden(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property creationDate for server==false
		if (codecConfiguration.isServer() && value.getCreationDate() != null) {
			handler.startObjectProperty("creationDate");
			encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), value.getDescription(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getEmoji() != null) {
			handler.startObjectProperty("emoji");
			encodeOneParam(GenerifiedClass.get(String.class), value.getEmoji(), handler, false, false, 6);
			handler.endObjectProperty();
		}
		// ignored property familyId for server==false
		if ((codecConfiguration.isServer() ) && value.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getInputFile() != null) {
			handler.startObjectProperty("inputFile");
			encodeOneParam(GenerifiedClass.get(FizFile[].class), value.getInputFile(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastAction for server==false
		if (codecConfiguration.isServer() && value.getLastAction() != null) {
			handler.startObjectProperty("lastAction");
			encodeOneParam(GenerifiedClass.get(UserActionEnum.class), value.getLastAction(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastActionAuthor for server==false
		if (codecConfiguration.isServer() && value.getLastActionAuthor() != null) {
			handler.startObjectProperty("lastActionAuthor");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getLastActionAuthor(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property lastActionDate for server==false
		if (codecConfiguration.isServer() && value.getLastActionDate() != null) {
			handler.startObjectProperty("lastActionDate");
			encodeOneParam(GenerifiedClass.get(Date.class), value.getLastActionDate(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property medias for server==false
		if ((codecConfiguration.isServer()) && value.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), value.getMedias(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getMetaId()) != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property moodMap for server==false
		if ((codecConfiguration.isServer() && value.getMoodMap() != null)) {
			handler.startObjectProperty("moodMap");
			// The descriptor spells out Map<Long, Set<MoodEnum>>: "K" and "V" name Map's key and
			// value type variables, and the inner "E" is the Set's element type.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), value.getMoodMap(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// This is server-only, like the properties marked as ignored, even though no marker
		// comment precedes it.
		if (codecConfiguration.isServer() && value.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isMoodStarShortcut(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), value.getName(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// This is server-only as well; a client-side encoder never sends remainingTaskNumber.
		if (codecConfiguration.isServer() && value.getRemainingTaskNumber() != null) {
			handler.startObjectProperty("remainingTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), value.getRemainingTaskNumber(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property rights for server==false
		if (codecConfiguration.isServer() && value.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), value.getRights(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getSharedMemberIds() != null) {
			handler.startObjectProperty("sharedMemberIds");
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), value.getSharedMemberIds(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.isSharedToAll() != null) {
			handler.startObjectProperty("sharedToAll");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isSharedToAll(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSortingIndex(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property suggestedId for server==false
		if (codecConfiguration.isServer() && value.getSuggestedId() != null) {
			handler.startObjectProperty("suggestedId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSuggestedId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getSystemId()) != null) {
			handler.startObjectProperty("systemId");
			encodeOneParam(GenerifiedClass.get(Long.class), value.getSystemId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getTaskListType() != null) {
			handler.startObjectProperty("taskListType");
			encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), value.getTaskListType(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getTaskSorting() != null) {
			handler.startObjectProperty("taskSorting");
			encodeOneParam(GenerifiedClass.get(TaskSortingEnum.class), value.getTaskSorting(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property totalTaskNumber for server==false
		if (codecConfiguration.isServer() && value.getTotalTaskNumber() != null) {
			handler.startObjectProperty("totalTaskNumber");
			encodeOneParam(GenerifiedClass.get(Integer.class), value.getTotalTaskNumber(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
	}

	/**
	 * Properties are written in alphabetical order of their wire name, which is not always the
	 * getter name. accountId, creationDate, familyId, modifDate, postAccountId, sortingDate and
	 * wallMessageId are mandatory, and a null one throws FizApiCodecException. Each check sits
	 * just before its own property, so everything earlier in the order has already gone to the
	 * handler when one throws. For example, a null familyId is detected only after accountId,
	 * creationDate and any present optional properties before it have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, WallMessageBean value, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The value -1 is passed as the last argument of every encodeOneParam call in this method.
		Integer noIndex = -1;
		
		if(value.getAccountId() == null){
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		encodeOneParam(GenerifiedClass.get(Long.class), value.getAccountId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// ignored property bestMoment for server==false
		if ((codecConfiguration.isServer()) && value.getBestMoment() != null) {
			handler.startObjectProperty("bestMoment");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getBestMoment(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), value.getClientOpId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// ignored property comments for server==false
		if ((codecConfiguration.isServer() && value.getComments() != null)) {
			handler.startObjectProperty("comments");
			encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IComment.class, "E", null, null)}), value.getComments(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getCreationDate() == null){
			throw new FizApiCodecException("property creationDate is null");
		}
		handler.startObjectProperty("creationDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getCreationDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getEditable() != null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.getEditable(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getEvent() != null) {
			handler.startObjectProperty("event");
			encodeOneParam(GenerifiedClass.get(IEvent.class), value.getEvent(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getExtraReferences() != null) {
			// The wire name "extra" is not derived from getExtraReferences, so renaming the getter
			// leaves the output unchanged. The key is also placed alphabetically by "extra",
			// between event and familyId.
			handler.startObjectProperty("extra");
			encodeOneParam(GenerifiedClass.get(FizJSONObject.class), value.getExtraReferences(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getFamilyId() == null){
			throw new FizApiCodecException("property familyId is null");
		}
		handler.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), value.getFamilyId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// Unlike in TaskListBean, medias here is written whatever the server setting.
		if (value.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), value.getMedias(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if ((value.getMetaId()) != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getMetaId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getModifDate() == null){
			throw new FizApiCodecException("property modifDate is null");
		}
		handler.startObjectProperty("modifDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getModifDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		// ignored property moodMap for server==false
		if ((codecConfiguration.isServer() && value.getMoodMap() != null)) {
			handler.startObjectProperty("moodMap");
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)})}), value.getMoodMap(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (codecConfiguration.isServer() && value.isMoodStarShortcut() != null) {
			handler.startObjectProperty("moodStarShortcut");
			encodeOneParam(GenerifiedClass.get(Boolean.class), value.isMoodStarShortcut(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getNested() != null) {
			handler.startObjectProperty("nested");
			// This is the only encodeOneParam call in either method that passes true as its first
			// boolean flag.
			encodeOneParam(GenerifiedClass.get(IHasMetaId.class), value.getNested(), handler, true, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getPictureURIs() != null) {
			handler.startObjectProperty("pictureURIs");
			encodeOneParam(GenerifiedClass.get(URI[].class), value.getPictureURIs(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getPlace() != null) {
			handler.startObjectProperty("place");
			encodeOneParam(GenerifiedClass.get(IPlace.class), value.getPlace(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getPostAccountId() == null){
			throw new FizApiCodecException("property postAccountId is null");
		}
		handler.startObjectProperty("postAccountId");
		encodeOneParam(GenerifiedClass.get(Long.class), value.getPostAccountId(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getRefObjectAction() != null) {
			// The wire names refAction, refId and refType are shorter than their getters. They are
			// placed in the order by these short names, after postAccountId and before rights.
			handler.startObjectProperty("refAction");
			encodeOneParam(GenerifiedClass.get(RefObjectActionEnum.class), value.getRefObjectAction(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getRefObjectId() != null) {
			handler.startObjectProperty("refId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), value.getRefObjectId(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if (value.getRefObjectType() != null) {
			handler.startObjectProperty("refType");
			encodeOneParam(GenerifiedClass.get(RefObjectTypeEnum.class), value.getRefObjectType(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		// rights is not gated on isServer() here, whereas TaskListBean sends it only from a
		// server-side encoder.
		if (value.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), value.getRights(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getSortingDate() == null){
			throw new FizApiCodecException("property sortingDate is null");
		}
		handler.startObjectProperty("sortingDate");
		encodeOneParam(GenerifiedClass.get(Date.class), value.getSortingDate(), handler, false, false, noIndex);
		handler.endObjectProperty();
		if (value.getText() != null) {
			handler.startObjectProperty("text");
			encodeOneParam(GenerifiedClass.get(String.class), value.getText(), handler, false, false, noIndex);
			handler.endObjectProperty();
		}
		if(value.getWallMessageId() == null){
			throw new FizApiCodecException("property wallMessageId is null");
		}
		handler.startObjectProperty("wallMessageId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), value.getWallMessageId(), handler, false, false, noIndex);
		handler.endObjectProperty();
	}


/**
 * Each encodeBeanProperties overload writes one bean type's properties in a fixed order, sorted by
 * wire name, and frames each one with startObjectProperty and endObjectProperty. A property is
 * either required or optional. A null required value throws FizApiCodecException. A null optional
 * value leaves the name out entirely, and no JSON null is written for it.
 */
    
	/**
	 * Every call requires accountId, creationDate, familyId, modifDate, postAccountId, sortingDate
	 * and wallMessageId. All other properties are optional. bestMoment, comments, moodMap and
	 * moodStarShortcut are further limited to server-side encoding.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.wall.IWallMessage bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        // The null check runs before startObjectProperty, so a missing required value never opens
        // a property it cannot close. Properties encoded before the throw have already gone to the
        // handler, so a failure part way through leaves those earlier properties written.
        if (bean.getAccountId() == null) { throw new FizApiCodecException("property accountId is null"); }
        commandHandler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        // This property is server-only. When codecConfiguration.isServer() is false, bestMoment is
        // skipped even if it is set. The same gate applies to comments, moodMap and
        // moodStarShortcut in this bean.
        if ((codecConfiguration.isServer() && (bean.getBestMoment() != null))) {
        	commandHandler.startObjectProperty("bestMoment");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getBestMoment(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getClientOpId() != null)) {
        	commandHandler.startObjectProperty("clientOpId");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getClientOpId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.getComments() != null))) {
        	commandHandler.startObjectProperty("comments");
        	// The SortedSet's element type is supplied by a nested GenerifiedClass bound to the
        	// type variable "E", here IComment. Without it, the elements would have no declared
        	// type to encode against.
        	encodeOneParam(GenerifiedClass.get(java.util.SortedSet.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.IComment.class, "E", null, null)}), bean.getComments(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
        commandHandler.startObjectProperty("creationDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getEditable() != null)) {
        	commandHandler.startObjectProperty("editable");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getEditable(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getEvent() != null)) {
        	commandHandler.startObjectProperty("event");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.event.IEvent.class), bean.getEvent(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getExtraReferences() != null)) {
        	// The wire name "extra" differs from the getter getExtraReferences. Anything reading
        	// this object must look for "extra".
        	commandHandler.startObjectProperty("extra");
        	encodeOneParam(GenerifiedClass.get(FizJSONObject.class), bean.getExtraReferences(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getFamilyId() == null) { throw new FizApiCodecException("property familyId is null"); }
        commandHandler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getFamilyId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getMedias() != null)) {
        	commandHandler.startObjectProperty("medias");
        	encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), bean.getMedias(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getModifDate() == null) { throw new FizApiCodecException("property modifDate is null"); }
        commandHandler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((codecConfiguration.isServer() && (bean.getMoodMap() != null))) {
        	commandHandler.startObjectProperty("moodMap");
        	// The descriptor spells out Map<Long, Set<MoodEnum>>. "K", "V" and "E" are the
        	// type-variable names of Map and Set. The nested array gives Set its element type, so
        	// the codec can encode each value set element by element.
        	encodeOneParam(GenerifiedClass.get(java.util.Map.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(java.lang.Long.class, "K", null, null),GenerifiedClass.get(java.util.Set.class, "V", null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.wall.MoodEnum.class, "E", null, null)})}), bean.getMoodMap(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.isMoodStarShortcut() != null))) {
        	commandHandler.startObjectProperty("moodStarShortcut");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isMoodStarShortcut(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getNested() != null)) {
        	commandHandler.startObjectProperty("nested");
        	// This is the only call in the file that passes true as the fourth argument of
        	// encodeOneParam. The declared type is IHasMetaId, and that type's overload in this
        	// class writes only metaId.
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.IHasMetaId.class), bean.getNested(), commandHandler, true, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPictureURIs() != null)) {
        	commandHandler.startObjectProperty("pictureURIs");
        	encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getPictureURIs(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPlace() != null)) {
        	commandHandler.startObjectProperty("place");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.place.IPlace.class), bean.getPlace(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getPostAccountId() == null) { throw new FizApiCodecException("property postAccountId is null"); }
        commandHandler.startObjectProperty("postAccountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getPostAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getRefObjectAction() != null)) {
        	// refAction, refId and refType are shortened wire names for the refObject getters. The
        	// output keys do not match the getter names.
        	commandHandler.startObjectProperty("refAction");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectActionEnum.class), bean.getRefObjectAction(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRefObjectId() != null)) {
        	commandHandler.startObjectProperty("refId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getRefObjectId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRefObjectType() != null)) {
        	commandHandler.startObjectProperty("refType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.wall.RefObjectTypeEnum.class), bean.getRefObjectType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getRights() != null)) {
        	commandHandler.startObjectProperty("rights");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), bean.getRights(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getSortingDate() == null) { throw new FizApiCodecException("property sortingDate is null"); }
        commandHandler.startObjectProperty("sortingDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getSortingDate(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getText() != null)) {
        	commandHandler.startObjectProperty("text");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getWallMessageId() == null) { throw new FizApiCodecException("property wallMessageId is null"); }
        commandHandler.startObjectProperty("wallMessageId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getWallMessageId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Here cc and metaId are mandatory, sortingIndex is always written, and rights is written only
     * on the server. The ColorInputBean overload below writes cc, metaId and name too, but treats
     * all three as optional.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.color.ColorBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getAccountId() != null)) {
        	commandHandler.startObjectProperty("accountId");
        	encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getCc() == null) { throw new FizApiCodecException("property cc is null"); }
        commandHandler.startObjectProperty("cc");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getCc(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getColorSystem() != null)) {
        	commandHandler.startObjectProperty("colorSystem");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.color.ColorSystemEnum.class), bean.getColorSystem(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getMetaId() == null) { throw new FizApiCodecException("property metaId is null"); }
        commandHandler.startObjectProperty("metaId");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getName() != null)) {
        	commandHandler.startObjectProperty("name");
        	// name here, the name in ColorInputBean and accountFirstname in IIMParticipant are the
        	// only values that pass 45 instead of -1 as the last argument. Change them together so
        	// the three stay consistent.
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, 45);
        	commandHandler.endObjectProperty();
        }
        if ((codecConfiguration.isServer() && (bean.getRights() != null))) {
        	commandHandler.startObjectProperty("rights");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), bean.getRights(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        
        // sortingIndex is encoded with the primitive long descriptor and has no null check, so it
        // is always written. A zero index still appears in the output.
        commandHandler.startObjectProperty("sortingIndex");
        encodeOneParam(GenerifiedClass.get(long.class), bean.getSortingIndex(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Every property here is optional, so an input bean with nothing set encodes as an object with
     * no properties. Unlike ColorBean, it has no sortingIndex and no rights.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.color.ColorInputBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getCc() != null)) {
        	commandHandler.startObjectProperty("cc");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getCc(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getName() != null)) {
        	commandHandler.startObjectProperty("name");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, 45);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * Writes only metaId, and only when it is set. A bean of this type with a null metaId produces
     * no properties at all.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.common.IHasMetaId bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getMetaId() != null)) {
        	commandHandler.startObjectProperty("metaId");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getMetaId(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * accountFirstname, accountId and participantStatus are required. isInFamily is always
     * written. Every other property is written only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.im.IIMParticipant bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if (bean.getAccountFirstname() == null) { throw new FizApiCodecException("property accountFirstname is null"); }
        commandHandler.startObjectProperty("accountFirstname");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getAccountFirstname(), commandHandler, false, false, 45);
        commandHandler.endObjectProperty();
        if (bean.getAccountId() == null) { throw new FizApiCodecException("property accountId is null"); }
        commandHandler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(java.lang.Long.class), bean.getAccountId(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getAccountMedias() != null)) {
        	commandHandler.startObjectProperty("accountMedias");
        	encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), bean.getAccountMedias(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAccountPictureDefault() != null)) {
        	commandHandler.startObjectProperty("accountPictureDefault");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAccountPictureDefault(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getAccountPictureURIs() != null)) {
        	commandHandler.startObjectProperty("accountPictureURIs");
        	encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getAccountPictureURIs(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getColor() != null)) {
        	commandHandler.startObjectProperty("color");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getColor(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        
        // isInFamily uses the primitive boolean descriptor and has no null check, so it is always
        // written. By contrast, the Boolean isLogguedAccount that follows is written only when
        // non-null.
        commandHandler.startObjectProperty("isInFamily");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsInFamily(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getIsLogguedAccount() != null)) {
        	commandHandler.startObjectProperty("isLogguedAccount");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getIsLogguedAccount(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastReadMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastReadMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastReadMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastReceivedMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastReceivedMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastReceivedMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getLastSentMessageDate() != null)) {
        	commandHandler.startObjectProperty("lastSentMessageDate");
        	encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastSentMessageDate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if (bean.getParticipantStatus() == null) { throw new FizApiCodecException("property participantStatus is null"); }
        commandHandler.startObjectProperty("participantStatus");
        encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.im.ParticipantStatusEnum.class), bean.getParticipantStatus(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
    }

    /**
     * Both flags are optional, so a FizRightBean with neither set yields an empty object. The
     * rights property of wall messages and colors is declared with this type.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.common.FizRightBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.getCanDelete() != null)) {
        	commandHandler.startObjectProperty("canDelete");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getCanDelete(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getCanUpdate() != null)) {
        	commandHandler.startObjectProperty("canUpdate");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.getCanUpdate(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.billing.PromoPushCampaignBean bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.isActive() != null)) {
        	commandHandler.startObjectProperty("active");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isActive(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAndroid() != null)) {
        	commandHandler.startObjectProperty("android");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAndroid(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        // creationDate is required only when encoding on the server. On the client it is neither
        // checked nor written, so a null creationDate is not an error there.
        if (codecConfiguration.isServer()) {
            if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
            commandHandler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
            commandHandler.endObjectProperty();
        }
        if (bean.getName() == null) { throw new FizApiCodecException("property name is null"); }
        commandHandler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getPartnerType() != null)) {
        	commandHandler.startObjectProperty("partnerType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushPremiumFeatureHighlight() != null)) {
        	commandHandler.startObjectProperty("pushPremiumFeatureHighlight");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushPremiumFeatureHighlight(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushScreenTarget() != null)) {
        	commandHandler.startObjectProperty("pushScreenTarget");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getPushScreenTarget(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushText() != null)) {
        	commandHandler.startObjectProperty("pushText");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushTitle() != null)) {
        	commandHandler.startObjectProperty("pushTitle");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushTitle(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getTrackingName() != null)) {
        	commandHandler.startObjectProperty("trackingName");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getTrackingName(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }

    /**
     * Encodes the interface form of a promo push campaign. It uses the same names, order and
     * required/optional rules as the PromoPushCampaignBean overload above.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.billing.IPromoPushCampaign bean, IStreamableCommandHandler commandHandler) throws IOException, FizApiCodecException {
    
        if ((bean.isActive() != null)) {
        	commandHandler.startObjectProperty("active");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isActive(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.isAndroid() != null)) {
        	commandHandler.startObjectProperty("android");
        	encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), bean.isAndroid(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        // This has the same server-only requirement as the PromoPushCampaignBean overload. The two
        // overloads match property for property, so a change to one should be made in both.
        if (codecConfiguration.isServer()) {
            if (bean.getCreationDate() == null) { throw new FizApiCodecException("property creationDate is null"); }
            commandHandler.startObjectProperty("creationDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getCreationDate(), commandHandler, false, false, -1);
            commandHandler.endObjectProperty();
        }
        if (bean.getName() == null) { throw new FizApiCodecException("property name is null"); }
        commandHandler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getName(), commandHandler, false, false, -1);
        commandHandler.endObjectProperty();
        if ((bean.getPartnerType() != null)) {
        	commandHandler.startObjectProperty("partnerType");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerType(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushPremiumFeatureHighlight() != null)) {
        	commandHandler.startObjectProperty("pushPremiumFeatureHighlight");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushPremiumFeatureHighlight(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushScreenTarget() != null)) {
        	commandHandler.startObjectProperty("pushScreenTarget");
        	encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getPushScreenTarget(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushText() != null)) {
        	commandHandler.startObjectProperty("pushText");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushText(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getPushTitle() != null)) {
        	commandHandler.startObjectProperty("pushTitle");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getPushTitle(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
        if ((bean.getTrackingName() != null)) {
        	commandHandler.startObjectProperty("trackingName");
        	encodeOneParam(GenerifiedClass.get(java.lang.String.class), bean.getTrackingName(), commandHandler, false, false, -1);
        	commandHandler.endObjectProperty();
        }
    }


/**
 * Writes the properties of beans and exceptions to a streamable command handler.
 */

	/**
	 * Every overload in this class writes its keys in alphabetical order of the key, and a new
	 * property should go where that order puts it. A null optional property is left out entirely
	 * rather than written as null. A null required property throws FizApiCodecException before
	 * startObjectProperty, so no property is left opened without its end. Properties written
	 * earlier in the same call have already reached the handler by then.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TokenUrlBean tokenUrlBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (tokenUrlBean.getExpirationDate() != null) {
			handler.startObjectProperty("expirationDate");
			this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), tokenUrlBean.getExpirationDate(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// link is required. When it is null the call fails after expirationDate, if present, has
		// already been written.
		if (tokenUrlBean.getLink() == null) {
			throw new FizApiCodecException("property link is null");
		}
		handler.startObjectProperty("link");
		this.encodeOneParam(GenerifiedClass.get(java.net.URI.class), tokenUrlBean.getLink(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * eventId and startDate are required and firstname is optional. A null startDate throws only
	 * after eventId, and firstname if present, have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, LaunchpadEvent launchpadEvent, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (launchpadEvent.getEventId() == null) {
			throw new FizApiCodecException("property eventId is null");
		}
		handler.startObjectProperty("eventId");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), launchpadEvent.getEventId(), handler, false, false, -1);
		handler.endObjectProperty();
		if (launchpadEvent.getFirstname() != null) {
			handler.startObjectProperty("firstname");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), launchpadEvent.getFirstname(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (launchpadEvent.getStartDate() == null) {
			throw new FizApiCodecException("property startDate is null");
		}
		handler.startObjectProperty("startDate");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), launchpadEvent.getStartDate(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * Every GeocodedAddress property is optional. A bean with all fields null yields an object
	 * with no properties and never throws here.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, GeocodedAddress geocodedAddress, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The getter is spelled getAccuraccy but the key written is "accuracy". The two spellings
		// are independent, so renaming either one leaves the other as it is.
		if (geocodedAddress.getAccuraccy() != null) {
			handler.startObjectProperty("accuracy");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getAccuraccy(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute0Country() != null) {
			handler.startObjectProperty("attribute0Country");
			// The last argument of encodeOneParam is 45 for attribute0Country, attribute1State,
			// attribute2Town and attribute3ZipCode, 100 for attribute4Line and 500 for
			// formattedAddress. Every other property in this class passes -1, so keep each value
			// with its field if these blocks are moved or copied.
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute0Country(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute1State() != null) {
			handler.startObjectProperty("attribute1State");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute1State(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute2Town() != null) {
			handler.startObjectProperty("attribute2Town");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute2Town(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute3ZipCode() != null) {
			handler.startObjectProperty("attribute3ZipCode");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute3ZipCode(), handler, false, false, 45);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getAttribute4Line() != null) {
			handler.startObjectProperty("attribute4Line");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getAttribute4Line(), handler, false, false, 100);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getFormattedAddress() != null) {
			handler.startObjectProperty("formattedAddress");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), geocodedAddress.getFormattedAddress(), handler, false, false, 500);
			handler.endObjectProperty();
		}
		// latitudeE6 and longitudeE6 are checked separately, so one can be written without the
		// other.
		if (geocodedAddress.getLatitudeE6() != null) {
			handler.startObjectProperty("latitudeE6");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getLatitudeE6(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getLongitudeE6() != null) {
			handler.startObjectProperty("longitudeE6");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getLongitudeE6(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (geocodedAddress.getRadius() != null) {
			handler.startObjectProperty("radius");
			this.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), geocodedAddress.getRadius(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * The debug message goes out under the key "message", not "debugMessage". It is optional and
	 * is left out when null. Every exception overload below follows this same rule.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizAccountDoesNotExistException fizAccountDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizAccountDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizAccountDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizAccountNotFoundInSessionException fizAccountNotFoundInSessionException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizAccountNotFoundInSessionException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizAccountNotFoundInSessionException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiInvalidParameterException fizApiInvalidParameterException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiInvalidParameterException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiInvalidParameterException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiKeyInsufficientRightsException fizApiKeyInsufficientRightsException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiKeyInsufficientRightsException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiKeyInsufficientRightsException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiModelDoesNotExistException fizApiModelDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiModelDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiModelDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiModelRightException fizApiModelRightException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiModelRightException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiModelRightException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiPremiumRequiredException fizApiPremiumRequiredException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiPremiumRequiredException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiPremiumRequiredException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// Unlike message, rightFlag is required. A null rightFlag throws after message may already
		// have been written.
		if (fizApiPremiumRequiredException.getRightFlag() == null) {
			throw new FizApiCodecException("property rightFlag is null");
		}
		handler.startObjectProperty("rightFlag");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.auth.PremiumRightFlagEnum.class), fizApiPremiumRequiredException.getRightFlag(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * maxlength is encoded as int.class and has no null check. It is therefore always written, and
	 * always first, since it sorts before message.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiStringTooLongException fizApiStringTooLongException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		handler.startObjectProperty("maxlength");
		this.encodeOneParam(GenerifiedClass.get(int.class), fizApiStringTooLongException.getMaxlength(), handler, false, false, -1);
		handler.endObjectProperty();
		if (fizApiStringTooLongException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (fizApiStringTooLongException.getParamName() != null) {
			handler.startObjectProperty("paramName");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getParamName(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (fizApiStringTooLongException.getTruncatedProposal() != null) {
			handler.startObjectProperty("truncatedProposal");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiStringTooLongException.getTruncatedProposal(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiUnattendedExceptionDefaultImpl fizApiUnattendedExceptionDefaultImpl, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiUnattendedExceptionDefaultImpl.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiUnattendedExceptionDefaultImpl.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizFamilyDoesNotExistException fizFamilyDoesNotExistException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizFamilyDoesNotExistException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizFamilyDoesNotExistException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizPersistenceOptimisticLockException fizPersistenceOptimisticLockException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizPersistenceOptimisticLockException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizPersistenceOptimisticLockException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizSecurityException fizSecurityException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizSecurityException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizSecurityException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiUserBlockedException fizApiUserBlockedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiUserBlockedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiUserBlockedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizCategoryLimitExceeded fizCategoryLimitExceeded, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizCategoryLimitExceeded.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizCategoryLimitExceeded.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiClientSideOperationAlreadyPerformed fizApiClientSideOperationAlreadyPerformed, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiClientSideOperationAlreadyPerformed.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiClientSideOperationAlreadyPerformed.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizMediaCorruptedException fizMediaCorruptedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizMediaCorruptedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizMediaCorruptedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiMovistarHubSmsUnreachableException fizApiMovistarHubSmsUnreachableException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiMovistarHubSmsUnreachableException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiMovistarHubSmsUnreachableException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	public void encodeBeanProperties(GenerifiedClass<?> gc, FizApiMovistarMigrationException fizApiMovistarMigrationException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (fizApiMovistarMigrationException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), fizApiMovistarMigrationException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * Java picks an overload from the argument's declared type at compile time. A caller holding
	 * only this type therefore reaches this method even when the object's runtime class has its
	 * own overload above, and then only the message is written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AFizApiUnattendedException aFizApiUnattendedException, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (aFizApiUnattendedException.getDebugMessage() != null) {
			handler.startObjectProperty("message");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), aFizApiUnattendedException.getDebugMessage(), handler, false, false, -1);
			handler.endObjectProperty();
		}
	}
	
	/**
	 * Every property here except isSync is required. An empty deletedIds or updatedCreated list
	 * passes the check; only null fails. Because the checks run in key order, a null syncToken is
	 * reported only after date, deletedIds and isSync have been written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, TaskSyncBean taskSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (taskSyncBean.getDate() == null) {
			throw new FizApiCodecException("property date is null");
		}
		handler.startObjectProperty("date");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), taskSyncBean.getDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getDeletedIds() == null) {
			throw new FizApiCodecException("property deletedIds is null");
		}
		handler.startObjectProperty("deletedIds");
		// The list is described with MetaId bound to the type variable "E", so each element is
		// encoded as a MetaId rather than as an untyped object.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), taskSyncBean.getDeletedIds(), handler, false, false, -1);
		handler.endObjectProperty();
		// isSync is encoded as boolean.class and has no null check, so it is always written.
		handler.startObjectProperty("isSync");
		this.encodeOneParam(GenerifiedClass.get(boolean.class), taskSyncBean.getIsSync(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getSyncToken() == null) {
			throw new FizApiCodecException("property syncToken is null");
		}
		handler.startObjectProperty("syncToken");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), taskSyncBean.getSyncToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (taskSyncBean.getUpdatedCreated() == null) {
			throw new FizApiCodecException("property updatedCreated is null");
		}
		handler.startObjectProperty("updatedCreated");
		// The elements are described as TaskBean. The ItemTrackerSyncBean overload writes the same
		// keys in the same order and differs only in this element type.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.task.TaskBean.class, "E", null, null)}), taskSyncBean.getUpdatedCreated(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	
	/**
	 * Several keys use underscores while the getters are camel case, for example getExpireIn is
	 * written as "expires_in". access_token, accountId, loginInfos and token_type are required,
	 * the two mac properties are optional, and expires_in is always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccessTokenBean accessTokenBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		if (accessTokenBean.getAccessToken() == null) {
			throw new FizApiCodecException("property access_token is null");
		}
		handler.startObjectProperty("access_token");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getAccessToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (accessTokenBean.getAccountId() == null) {
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getAccountId(), handler, false, false, -1);
		handler.endObjectProperty();
		// expires_in is encoded as int.class and has no null check, so it is always present.
		handler.startObjectProperty("expires_in");
		this.encodeOneParam(GenerifiedClass.get(int.class), accessTokenBean.getExpireIn(), handler, false, false, -1);
		handler.endObjectProperty();
		if (accessTokenBean.getLoginInfos() == null) {
			throw new FizApiCodecException("property loginInfos is null");
		}
		handler.startObjectProperty("loginInfos");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountLoginInfo.class), accessTokenBean.getLoginInfos(), handler, false, false, -1);
		handler.endObjectProperty();
		// mac_algorithm and mac_key are checked separately, so either one can appear without the
		// other.
		if (accessTokenBean.getMacAlgorithm() != null) {
			handler.startObjectProperty("mac_algorithm");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getMacAlgorithm(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if (accessTokenBean.getMacKey() != null) {
			handler.startObjectProperty("mac_key");
			this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), accessTokenBean.getMacKey(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// token_type is checked last. A null value therefore fails after every other property of
		// the bean has already been written.
		if (accessTokenBean.getTokenType() == null) {
			throw new FizApiCodecException("property token_type is null");
		}
		handler.startObjectProperty("token_type");
		this.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenTypeEnum.class), accessTokenBean.getTokenType(), handler, false, false, -1);
		handler.endObjectProperty();
	}

	/**
	 * Encodes the properties of
	 * {@link com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean}
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean itemTrackerSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// The null checks and their order match TaskSyncBean. A null date fails before anything is
		// written, while a later null field fails after the earlier keys have been sent.
		if (itemTrackerSyncBean.getDate() == null) {
			throw new FizApiCodecException("property date is null");
		}
		handler.startObjectProperty("date");
		this.encodeOneParam(GenerifiedClass.get(java.util.Date.class), itemTrackerSyncBean.getDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getDeletedIds() == null) {
			throw new FizApiCodecException("property deletedIds is null");
		}
		handler.startObjectProperty("deletedIds");
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), itemTrackerSyncBean.getDeletedIds(), handler, false, false, -1);
		handler.endObjectProperty();
		handler.startObjectProperty("isSync");
		this.encodeOneParam(GenerifiedClass.get(boolean.class), itemTrackerSyncBean.getIsSync(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getSyncToken() == null) {
			throw new FizApiCodecException("property syncToken is null");
		}
		handler.startObjectProperty("syncToken");
		this.encodeOneParam(GenerifiedClass.get(java.lang.String.class), itemTrackerSyncBean.getSyncToken(), handler, false, false, -1);
		handler.endObjectProperty();
		if (itemTrackerSyncBean.getUpdatedCreated() == null) {
			throw new FizApiCodecException("property updatedCreated is null");
		}
		handler.startObjectProperty("updatedCreated");
		// The elements are described as IItemTracker. Apart from this element type, the keys,
		// order and null rules match the TaskSyncBean overload.
		this.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.itemtracker.IItemTracker.class, "E", null, null)}), itemTrackerSyncBean.getUpdatedCreated(), handler, false, false, -1);
		handler.endObjectProperty();
	}
	

/**
 * Writes the properties of paginated collections, pagination requests, tokens, calendar groups
 * and meal and contact sync beans to the stream handler.
 */
  /**
   * Encodes a PaginatedCollection as an object whose properties follow case-sensitive name order.
   * count, nextPageId and remain are optional. datas, size and start are required.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, PaginatedCollection paginatedCollection, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    // A null count writes no property at all, so the output has no count entry rather than a null
    // value.
    if(paginatedCollection.getCount() != null){
      // Each startObjectProperty is closed by endObjectProperty before the next property starts,
      // so only one property is ever open on the handler.
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Required values are checked before startObjectProperty, so a failure never leaves a property
    // open. Properties written earlier in this call, such as count, are already on the handler
    // when the exception is thrown.
    if (paginatedCollection.getDatas() == null) {
      throw new FizApiCodecException("property datas is null");
    }
    handler.startObjectProperty("datas");
    // The element type is built with the type variable names E and T and passed through
    // replaceFromParent(gc). It is resolved against the generic arguments of the collection being
    // encoded rather than staying at the declared IApiKey.
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IApiKey.class, "E", "T", null)}).replaceFromParent(gc), paginatedCollection.getDatas(), handler, false, false, -1);
    handler.endObjectProperty();
    if(paginatedCollection.getNextPageId() != null){
      handler.startObjectProperty("nextPageId");
      encodeOneParam(GenerifiedClass.get(String.class), paginatedCollection.getNextPageId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(paginatedCollection.getRemain() != null){
      handler.startObjectProperty("remain");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getRemain(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Unlike count and remain, size and start must be present; a null here aborts encoding with
    // FizApiCodecException.
    if (paginatedCollection.getSize() == null) {
      throw new FizApiCodecException("property size is null");
    }
    handler.startObjectProperty("size");
    encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getSize(), handler, false, false, -1);
    handler.endObjectProperty();
    if (paginatedCollection.getStart() == null) {
      throw new FizApiCodecException("property start is null");
    }
    handler.startObjectProperty("start");
    encodeOneParam(GenerifiedClass.get(Integer.class), paginatedCollection.getStart(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Same property set as the PaginatedCollection method minus remain, but only datas is required
   * here. count, nextPageId, size and start are each left out when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, SimplePaginatedCollection simplePaginatedCollection, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(simplePaginatedCollection.getCount() != null){
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (simplePaginatedCollection.getDatas() == null) {
      throw new FizApiCodecException("property datas is null");
    }
    handler.startObjectProperty("datas");
    // As for PaginatedCollection, the element type is declared with IPromoCode and the names E and
    // T, then resolved from gc through replaceFromParent.
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPromoCode.class, "E", "T", null)}).replaceFromParent(gc), simplePaginatedCollection.getDatas(), handler, false, false, -1);
    handler.endObjectProperty();
    if(simplePaginatedCollection.getNextPageId() != null){
      handler.startObjectProperty("nextPageId");
      encodeOneParam(GenerifiedClass.get(String.class), simplePaginatedCollection.getNextPageId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // size and start are optional for this type, so a null value here is skipped instead of
    // failing as it does for PaginatedCollection.
    if(simplePaginatedCollection.getSize() != null){
      handler.startObjectProperty("size");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getSize(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(simplePaginatedCollection.getStart() != null){
      handler.startObjectProperty("start");
      encodeOneParam(GenerifiedClass.get(Integer.class), simplePaginatedCollection.getStart(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * accountState is required and is checked before anything is written. receiptValid is encoded as
   * a primitive boolean and is written on every call.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, SubscriptionTicketBean subscriptionTicketBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (subscriptionTicketBean.getAccountState() == null) {
      throw new FizApiCodecException("property accountState is null");
    }
    handler.startObjectProperty("accountState");
    encodeOneParam(GenerifiedClass.get(AccountStateBean.class), subscriptionTicketBean.getAccountState(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("receiptValid");
    encodeOneParam(GenerifiedClass.get(boolean.class), subscriptionTicketBean.isReceiptValid(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Encodes a contact sync result in name order. date, deletedIds, syncToken and updatedCreated
   * are required. An empty list passes the null check, since only null is rejected.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, ContactSyncBean contactSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (contactSyncBean.getDate() == null) {
      throw new FizApiCodecException("property date is null");
    }
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), contactSyncBean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    handler.startObjectProperty("deletedIds");
    // These list element types carry only the type variable name E and are not passed through
    // replaceFromParent. MetaId stays the element type whatever gc holds.
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), contactSyncBean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // isSync has no null check and is encoded as boolean.class, so it is written on every call.
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), contactSyncBean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), contactSyncBean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (contactSyncBean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IContact.class, "E", null, null)}), contactSyncBean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Both properties are optional. A request with neither count nor itemId produces an object with
   * no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, PaginationRequest paginationRequest, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(paginationRequest.getCount() != null){
      handler.startObjectProperty("count");
      encodeOneParam(GenerifiedClass.get(Integer.class), paginationRequest.getCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(paginationRequest.getItemId() != null){
      handler.startObjectProperty("itemId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), paginationRequest.getItemId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * The six collections (families, googles, mine, outlooks, suggested, timetables) are required,
   * and a null one aborts encoding. An empty one passes the check. The single google and outlook
   * calendars are optional and left out when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarGroupBean calendarGroupBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (calendarGroupBean.getFamilies() == null) {
      throw new FizApiCodecException("property families is null");
    }
    handler.startObjectProperty("families");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getFamilies(), handler, false, false, -1);
    handler.endObjectProperty();
    // google sits between families and googles to keep the name order used throughout; new
    // properties belong at their sorted position.
    if(calendarGroupBean.getGoogle() != null){
      handler.startObjectProperty("google");
      encodeOneParam(GenerifiedClass.get(CalendarBean.class), calendarGroupBean.getGoogle(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (calendarGroupBean.getGoogles() == null) {
      throw new FizApiCodecException("property googles is null");
    }
    handler.startObjectProperty("googles");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(GoogleCredentialBean.class, "E", null, null)}), calendarGroupBean.getGoogles(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getMine() == null) {
      throw new FizApiCodecException("property mine is null");
    }
    handler.startObjectProperty("mine");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getMine(), handler, false, false, -1);
    handler.endObjectProperty();
    if(calendarGroupBean.getOutlook() != null){
      handler.startObjectProperty("outlook");
      encodeOneParam(GenerifiedClass.get(CalendarBean.class), calendarGroupBean.getOutlook(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (calendarGroupBean.getOutlooks() == null) {
      throw new FizApiCodecException("property outlooks is null");
    }
    handler.startObjectProperty("outlooks");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookCredentialBean.class, "E", null, null)}), calendarGroupBean.getOutlooks(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getSuggested() == null) {
      throw new FizApiCodecException("property suggested is null");
    }
    handler.startObjectProperty("suggested");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), calendarGroupBean.getSuggested(), handler, false, false, -1);
    handler.endObjectProperty();
    if (calendarGroupBean.getTimetables() == null) {
      throw new FizApiCodecException("property timetables is null");
    }
    handler.startObjectProperty("timetables");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarTimetableBean.class, "E", null, null)}), calendarGroupBean.getTimetables(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Same rules as the contact sync method without date: deletedIds, syncToken and updatedCreated
   * are required, isSync is always written, and updatedCreated holds MealBean elements.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, MealSyncBean mealSyncBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if (mealSyncBean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), mealSyncBean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), mealSyncBean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (mealSyncBean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), mealSyncBean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (mealSyncBean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MealBean.class, "E", null, null)}), mealSyncBean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Encodes a TokenBean in case-sensitive name order. Only creationDate and type are required.
   * clickcount and tokenId are primitives and always written. Every other property is left out
   * when null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, TokenBean tokenBean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(tokenBean.getAccountId() != null){
      handler.startObjectProperty("accountId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getAccountId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getAccountIdentifierId() != null){
      handler.startObjectProperty("accountIdentifierId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getAccountIdentifierId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getClickMaxCount() != null){
      handler.startObjectProperty("clickMaxCount");
      encodeOneParam(GenerifiedClass.get(Integer.class), tokenBean.getClickMaxCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // clickcount comes after clickMaxCount because uppercase letters sort before lowercase ones in
    // this ordering.
    handler.startObjectProperty("clickcount");
    encodeOneParam(GenerifiedClass.get(int.class), tokenBean.getClickcount(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getClientPartnerType() != null){
      handler.startObjectProperty("clientPartnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), tokenBean.getClientPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (tokenBean.getCreationDate() == null) {
      throw new FizApiCodecException("property creationDate is null");
    }
    handler.startObjectProperty("creationDate");
    encodeOneParam(GenerifiedClass.get(Date.class), tokenBean.getCreationDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getEmail() != null){
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getExpirationDate() != null){
      handler.startObjectProperty("expirationDate");
      encodeOneParam(GenerifiedClass.get(Date.class), tokenBean.getExpirationDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getFamilyId() != null){
      handler.startObjectProperty("familyId");
      encodeOneParam(GenerifiedClass.get(Long.class), tokenBean.getFamilyId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getPersistentNameRef() != null){
      handler.startObjectProperty("persistentNameRef");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getPersistentNameRef(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(tokenBean.getSms() != null){
      handler.startObjectProperty("sms");
      encodeOneParam(GenerifiedClass.get(String.class), tokenBean.getSms(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // isSmsInternational is null-checked and encoded as Boolean.class, so unlike the primitive
    // properties it can be absent from the output.
    if(tokenBean.isSmsInternational() != null){
      handler.startObjectProperty("smsInternational");
      encodeOneParam(GenerifiedClass.get(Boolean.class), tokenBean.isSmsInternational(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // tokenId is encoded as long.class with no null check, so it is written for every token.
    handler.startObjectProperty("tokenId");
    encodeOneParam(GenerifiedClass.get(long.class), tokenBean.getTokenId(), handler, false, false, -1);
    handler.endObjectProperty();
    if(tokenBean.getTokenRefMetaId() != null){
      handler.startObjectProperty("tokenRefMetaId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), tokenBean.getTokenRefMetaId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // type is checked last. A null type fails only after every earlier property, including
    // tokenId, has already been written to the handler.
    if (tokenBean.getType() == null) {
      throw new FizApiCodecException("property type is null");
    }
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), tokenBean.getType(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * Writes the same properties in the same order, with the same required and optional rules, as
   * the TokenBean method. A change to one must be mirrored in the other for both to encode a token
   * identically.
   */
  public void encodeBeanProperties(GenerifiedClass<?> gc, IToken token, IStreamableCommandHandler handler) throws IOException, FizApiCodecException{
    if(token.getAccountId() != null){
      handler.startObjectProperty("accountId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getAccountId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getAccountIdentifierId() != null){
      handler.startObjectProperty("accountIdentifierId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getAccountIdentifierId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getClickMaxCount() != null){
      handler.startObjectProperty("clickMaxCount");
      encodeOneParam(GenerifiedClass.get(Integer.class), token.getClickMaxCount(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    handler.startObjectProperty("clickcount");
    encodeOneParam(GenerifiedClass.get(int.class), token.getClickcount(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getClientPartnerType() != null){
      handler.startObjectProperty("clientPartnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), token.getClientPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (token.getCreationDate() == null) {
      throw new FizApiCodecException("property creationDate is null");
    }
    handler.startObjectProperty("creationDate");
    encodeOneParam(GenerifiedClass.get(Date.class), token.getCreationDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getEmail() != null){
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), token.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getExpirationDate() != null){
      handler.startObjectProperty("expirationDate");
      encodeOneParam(GenerifiedClass.get(Date.class), token.getExpirationDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getFamilyId() != null){
      handler.startObjectProperty("familyId");
      encodeOneParam(GenerifiedClass.get(Long.class), token.getFamilyId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getPersistentNameRef() != null){
      handler.startObjectProperty("persistentNameRef");
      encodeOneParam(GenerifiedClass.get(String.class), token.getPersistentNameRef(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.getSms() != null){
      handler.startObjectProperty("sms");
      encodeOneParam(GenerifiedClass.get(String.class), token.getSms(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if(token.isSmsInternational() != null){
      handler.startObjectProperty("smsInternational");
      encodeOneParam(GenerifiedClass.get(Boolean.class), token.isSmsInternational(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    handler.startObjectProperty("tokenId");
    encodeOneParam(GenerifiedClass.get(long.class), token.getTokenId(), handler, false, false, -1);
    handler.endObjectProperty();
    if(token.getTokenRefMetaId() != null){
      handler.startObjectProperty("tokenRefMetaId");
      encodeOneParam(GenerifiedClass.get(MetaId.class), token.getTokenRefMetaId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (token.getType() == null) {
      throw new FizApiCodecException("property type is null");
    }
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(TokenTypeEnum.class), token.getType(), handler, false, false, -1);
    handler.endObjectProperty();
  }


/**
 * This class holds one encodeBeanProperties overload per bean type. Each overload writes the
 * bean's properties to the handler in a fixed order, checks required values for null, and
 * delegates each value to encodeOneParam together with a type descriptor.
 */

    /**
     * This writes a LocationBean as named properties, in ascending case-sensitive order of the
     * wire names ("authRequestPending" comes before "authorized" because 'R' sorts before 'o').
     * accountId, authRequestPending, authorized, familyId, modifDate and moveType are required;
     * every other property is skipped when null. A missing required value throws after the earlier
     * properties have already reached the handler, so the output is left partial.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.LocationBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // Each required check runs before startObjectProperty. A failure therefore never leaves a
        // property opened without its matching endObjectProperty.
        if(bean.getAccountId() == null) {
            // The message uses the wire name of the property, not the getter name. This keeps
            // failures traceable to the encoded field.
            throw new FizApiCodecException("property accountId is null");
        }
        // Every property is bracketed by startObjectProperty and endObjectProperty. Adding a
        // property means adding both calls around its value.
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeocodedAddress() != null) {
            handler.startObjectProperty("address");
            encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), bean.getGeocodedAddress(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getAuthRequestPending() == null) {
            throw new FizApiCodecException("property authRequestPending is null");
        }
        handler.startObjectProperty("authRequestPending");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthRequestPending(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorized() == null) {
            throw new FizApiCodecException("property authorized is null");
        }
        handler.startObjectProperty("authorized");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorizedEndDate() != null) {
            handler.startObjectProperty("authorizedEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getAuthorizedEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getDeviceFlag() != null) {
            handler.startObjectProperty("deviceFlag");
            encodeOneParam(GenerifiedClass.get(LocationDeviceFlags.class), bean.getDeviceFlag(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getFamilyId() == null) {
            throw new FizApiCodecException("property familyId is null");
        }
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getGeolocSharingEndDate() != null) {
            handler.startObjectProperty("geolocSharingEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getGeolocSharingEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerId() != null) {
            handler.startObjectProperty("itemTrackerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getItemTrackerId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerType() != null) {
            handler.startObjectProperty("itemTrackerType");
            encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), bean.getItemTrackerType(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // The device id is the only String-typed property of a location.
        if(bean.getLastLocationDeviceId() != null) {
            handler.startObjectProperty("lastLocationDeviceId");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastLocationDeviceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastPositionUpdateDate() != null) {
            handler.startObjectProperty("lastPositionUpdateDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastPositionUpdateDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastRefreshRequestSentDate() != null) {
            handler.startObjectProperty("lastRefreshRequestSentDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastRefreshRequestSentDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLocationState() != null) {
            handler.startObjectProperty("locationState");
            encodeOneParam(GenerifiedClass.get(LocationStateEnum.class), bean.getLocationState(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // The map URI is optional and is encoded through the java.net.URI descriptor, not as a
        // plain string.
        if(bean.getMapURI() != null) {
            handler.startObjectProperty("mapURI");
            encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getMapURI(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getModifDate() == null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        handler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getMoveType() == null) {
            throw new FizApiCodecException("property moveType is null");
        }
        handler.startObjectProperty("moveType");
        encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), bean.getMoveType(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getPlaceId() != null) {
            handler.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        // wallMessage and wallMessageId are checked independently. Either, both or neither may be
        // written.
        if(bean.getWallMessage() != null) {
            handler.startObjectProperty("wallMessage");
            encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getWallMessage(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessageId() != null) {
            handler.startObjectProperty("wallMessageId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getWallMessageId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * This overload writes the same names, order and null rules as the LocationBean overload. Java
     * picks the overload from the static type of the argument, so keep the two bodies identical or
     * the output will depend on how the caller declared the bean.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.ILocation bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeocodedAddress() != null) {
            // The wire name is "address", not "geocodedAddress" as the getter would suggest.
            // Readers match on this string, so rename the getter freely but keep the name.
            handler.startObjectProperty("address");
            encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), bean.getGeocodedAddress(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getAuthRequestPending() == null) {
            throw new FizApiCodecException("property authRequestPending is null");
        }
        handler.startObjectProperty("authRequestPending");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthRequestPending(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorized() == null) {
            throw new FizApiCodecException("property authorized is null");
        }
        handler.startObjectProperty("authorized");
        encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getAuthorizedEndDate() != null) {
            handler.startObjectProperty("authorizedEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getAuthorizedEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getDeviceFlag() != null) {
            handler.startObjectProperty("deviceFlag");
            encodeOneParam(GenerifiedClass.get(LocationDeviceFlags.class), bean.getDeviceFlag(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getFamilyId() == null) {
            throw new FizApiCodecException("property familyId is null");
        }
        handler.startObjectProperty("familyId");
        encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getGeolocSharing() != null) {
            handler.startObjectProperty("geolocSharing");
            encodeOneParam(GenerifiedClass.get(GeolocSharingEnum.class), bean.getGeolocSharing(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getGeolocSharingEndDate() != null) {
            handler.startObjectProperty("geolocSharingEndDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getGeolocSharingEndDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerId() != null) {
            handler.startObjectProperty("itemTrackerId");
            encodeOneParam(GenerifiedClass.get(Long.class), bean.getItemTrackerId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getItemTrackerType() != null) {
            handler.startObjectProperty("itemTrackerType");
            encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), bean.getItemTrackerType(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastLocationDeviceId() != null) {
            handler.startObjectProperty("lastLocationDeviceId");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getLastLocationDeviceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastPositionUpdateDate() != null) {
            handler.startObjectProperty("lastPositionUpdateDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastPositionUpdateDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLastRefreshRequestSentDate() != null) {
            handler.startObjectProperty("lastRefreshRequestSentDate");
            encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getLastRefreshRequestSentDate(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getLocationState() != null) {
            handler.startObjectProperty("locationState");
            encodeOneParam(GenerifiedClass.get(LocationStateEnum.class), bean.getLocationState(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getMapURI() != null) {
            handler.startObjectProperty("mapURI");
            encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getMapURI(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getModifDate() == null) {
            throw new FizApiCodecException("property modifDate is null");
        }
        handler.startObjectProperty("modifDate");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getModifDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getMoveType() == null) {
            throw new FizApiCodecException("property moveType is null");
        }
        handler.startObjectProperty("moveType");
        encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), bean.getMoveType(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getPlaceId() != null) {
            handler.startObjectProperty("placeId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getPlaceId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessage() != null) {
            handler.startObjectProperty("wallMessage");
            encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getWallMessage(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getWallMessageId() != null) {
            handler.startObjectProperty("wallMessageId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getWallMessageId(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * A DishRangeBean has three required properties: from, list and to. A null in any of them
     * throws, but only after the properties before it have been sent.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.mealplanner.DishRangeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getFrom() == null) {
            throw new FizApiCodecException("property from is null");
        }
        handler.startObjectProperty("from");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getFrom(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getList() == null) {
            throw new FizApiCodecException("property list is null");
        }
        handler.startObjectProperty("list");
        // The element type is passed explicitly because the List returned at runtime carries no
        // type argument under erasure. Without it, the DishBean elements could not be encoded by
        // their declared type. An empty list is non-null, so it is written as an empty list rather
        // than rejected.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(DishBean.class, "E", null, null)}), bean.getList(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getTo() == null) {
            throw new FizApiCodecException("property to is null");
        }
        handler.startObjectProperty("to");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getTo(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * accountId is the only property and it is required. A null id throws before anything is
     * written for this bean.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.task.AssigneeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        handler.startObjectProperty("accountId");
        encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * taskListSorting is the only property and it is optional. A bean with a null sorting is
     * encoded with no properties at all.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.task.TaskListSettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getTaskListSorting() != null) {
            handler.startObjectProperty("taskListSorting");
            encodeOneParam(GenerifiedClass.get(TaskListSortingEnum.class), bean.getTaskListSorting(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * An InvitationReceivedBean requires blockingStatus, coverURI, familyName, invitation and
     * inviterName. The cover and picture fields are optional, and medias is written only on the
     * server side.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.account.InvitationReceivedBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getBlockingStatus() == null) {
            throw new FizApiCodecException("property blockingStatus is null");
        }
        handler.startObjectProperty("blockingStatus");
        encodeOneParam(GenerifiedClass.get(BlockingStatusEnum.class), bean.getBlockingStatus(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // isCoverDefault() returns a Boolean wrapper here, unlike the primitive in
        // CategoryDescriptor. Null means unset, and the property is then omitted instead of being
        // written as false.
        if(bean.isCoverDefault() != null) {
            handler.startObjectProperty("coverDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isCoverDefault(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getCoverMedias() != null) {
            handler.startObjectProperty("coverMedias");
            // The IMedia element type is given explicitly for the same erasure reason as other
            // list properties. The same descriptor is repeated for medias.
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getCoverMedias(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getCoverURI() == null) {
            throw new FizApiCodecException("property coverURI is null");
        }
        handler.startObjectProperty("coverURI");
        encodeOneParam(GenerifiedClass.get(java.net.URI.class), bean.getCoverURI(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getFamilyName() == null) {
            throw new FizApiCodecException("property familyName is null");
        }
        handler.startObjectProperty("familyName");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getFamilyName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getInvitation() == null) {
            throw new FizApiCodecException("property invitation is null");
        }
        handler.startObjectProperty("invitation");
        encodeOneParam(GenerifiedClass.get(IInvitation.class), bean.getInvitation(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getInviterName() == null) {
            throw new FizApiCodecException("property inviterName is null");
        }
        handler.startObjectProperty("inviterName");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getInviterName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // Media are written only when the codec runs as the server. On any other side this
        // property is left out even when getMedias() is non-null, so a reader of client output
        // cannot tell an absent list from a null one.
        if(codecConfiguration.isServer() && bean.getMedias() != null) {
            handler.startObjectProperty("medias");
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), bean.getMedias(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.isPictureDefault() != null) {
            handler.startObjectProperty("pictureDefault");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isPictureDefault(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
        if(bean.getPictureURIs() != null) {
            handler.startObjectProperty("pictureURIs");
            // An array keeps its component type at runtime, so URI[].class needs no element
            // descriptor, unlike the List properties.
            encodeOneParam(GenerifiedClass.get(java.net.URI[].class), bean.getPictureURIs(), handler, false, false, -1);
            handler.endObjectProperty();
            
        }
    }
    /**
     * name is required; system is always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.category.CategoryDescriptor bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getName() == null) {
            throw new FizApiCodecException("property name is null");
        }
        handler.startObjectProperty("name");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // This is a primitive boolean with no null check, so "system" is always written, even when
        // false.
        handler.startObjectProperty("system");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSystem(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }
    /**
     * A PlaceSyncBean requires date, deletedIds, syncToken and updatedCreated. isSync is
     * primitive, so it is always present. Empty lists pass the null checks and are written as
     * empty.
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, com.dranero.fiz.api.place.PlaceSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if(bean.getDate() == null) {
            throw new FizApiCodecException("property date is null");
        }
        handler.startObjectProperty("date");
        encodeOneParam(GenerifiedClass.get(java.util.Date.class), bean.getDate(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        handler.startObjectProperty("deletedIds");
        // Deleted ids are sent as MetaId values, not as places. Only updatedCreated carries full
        // IPlace objects.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
        handler.endObjectProperty();
        
        // The wire name "isSync" keeps the "is" prefix because the getter is getIsSync(). It is a
        // primitive boolean with no null check, so it is always written, false included.
        handler.startObjectProperty("isSync");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        handler.startObjectProperty("syncToken");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
        handler.endObjectProperty();
        
        if(bean.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        handler.startObjectProperty("updatedCreated");
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
        handler.endObjectProperty();
        
    }

/**
 * Per-bean encoders that write each bean as a sequence of named properties through an
 * IStreamableCommandHandler. Every property is bracketed by startObjectProperty/endObjectProperty,
 * so the handler always sees matched pairs. A required property that is null throws before its
 * start call. Properties already written for the same bean stay with the handler.
 */
  /**
   * Required: credentialId and linked throw when null. Optional: linkable and name are left out
   * entirely when null, rather than written as a null value.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, GoogleCredentialBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    // This check runs before any property is written, so a missing credentialId leaves nothing
    // partial for this bean.
    if (bean.getCredentialId() == null)
       throw new FizApiCodecException("property credentialId is null");
    handler.startObjectProperty("credentialId");
    encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getCredentialId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLinkable() != null)
    {
      handler.startObjectProperty("linkable");
      // The element type is declared under the type variable name "E", matching Collection<E>, so
      // the element encoder knows each entry is a GoogleLinkableCalendarBean.
      encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(GoogleLinkableCalendarBean.class, "E", null, null)}), bean.getLinkable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Reached only after credentialId, and linkable when present, have already been written. A
    // null here aborts with those properties already on the handler.
    if (bean.getLinked() == null)
       throw new FizApiCodecException("property linked is null");
    handler.startObjectProperty("linked");
    encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), bean.getLinked(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getName() != null)
    {
      handler.startObjectProperty("name");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * The body must stay identical to the IAccountIdentifier overload. Java picks this one when the
   * static type is AccountIdentifierBean and the other one when it is the interface, and both must
   * produce the same output.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, AccountIdentifierBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    // The message uses the wire name "id", not the getter name, so it matches what appears in the
    // encoded output.
    if (bean.getAccountIdentifierId() == null)
       throw new FizApiCodecException("property id is null");
    // The wire name "id" differs from the accessor getAccountIdentifierId. Changing this string
    // changes the encoded format, not just a label.
    handler.startObjectProperty("id");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdentifierId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTypeEnum() == null)
       throw new FizApiCodecException("property type is null");
    // Written as "type", although the getter is getTypeEnum.
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getTypeEnum(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValidated() == null)
       throw new FizApiCodecException("property validated is null");
    handler.startObjectProperty("validated");
    encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getValidated(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValue() == null)
       throw new FizApiCodecException("property value is null");
    handler.startObjectProperty("value");
    // This is the only property in this method with a last argument other than -1. The same value
    // must be kept in the IAccountIdentifier overload.
    encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
    handler.endObjectProperty();
    if (bean.getVerifiedPartner() != null)
    {
      handler.startObjectProperty("verifiedPartner");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getVerifiedPartner(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Mirror of the AccountIdentifierBean overload, used when the caller's static type is the
   * interface. Any change there must be repeated here.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, IAccountIdentifier bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getAccountIdentifierId() == null)
       throw new FizApiCodecException("property id is null");
    handler.startObjectProperty("id");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdentifierId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTypeEnum() == null)
       throw new FizApiCodecException("property type is null");
    handler.startObjectProperty("type");
    encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getTypeEnum(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValidated() == null)
       throw new FizApiCodecException("property validated is null");
    handler.startObjectProperty("validated");
    encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getValidated(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getValue() == null)
       throw new FizApiCodecException("property value is null");
    handler.startObjectProperty("value");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
    handler.endObjectProperty();
    if (bean.getVerifiedPartner() != null)
    {
      handler.startObjectProperty("verifiedPartner");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getVerifiedPartner(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * deletedIds, syncToken and updatedCreated are all required, and isSync is always written. The
   * result therefore always carries four properties, or the call throws.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, DishSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getDeletedIds() == null)
       throw new FizApiCodecException("property deletedIds is null");
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // The type is given as primitive boolean and there is no null check, so this property is
    // written for every bean.
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getSyncToken() == null)
       throw new FizApiCodecException("property syncToken is null");
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getUpdatedCreated() == null)
       throw new FizApiCodecException("property updatedCreated is null");
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(DishBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, SmsStubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getDate() == null)
       throw new FizApiCodecException("property date is null");
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getFrom() != null)
    {
      handler.startObjectProperty("from");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getFrom(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getMessage() == null)
       throw new FizApiCodecException("property message is null");
    handler.startObjectProperty("message");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getMessage(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTo() != null)
    {
      handler.startObjectProperty("to");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getTo(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Every property is described as primitive long with no null checks, so all three are always
   * written and this method never throws FizApiCodecException itself.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, CleanResultBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    handler.startObjectProperty("dbDeleteCount");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getDbDeleteCount(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("deletedCount");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getDeletedCount(), handler, false, false, -1);
    handler.endObjectProperty();
    handler.startObjectProperty("memoryFree");
    encodeOneParam(GenerifiedClass.get(Long.TYPE), bean.getMemoryFree(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * isSync comes first and is always written. A null listType, locale or syncToken then throws
   * with isSync already emitted.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, TaskSuggestionSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(Boolean.TYPE), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getListType() == null)
       throw new FizApiCodecException("property listType is null");
    handler.startObjectProperty("listType");
    encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), bean.getListType(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLocale() == null)
       throw new FizApiCodecException("property locale is null");
    handler.startObjectProperty("locale");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
    handler.endObjectProperty();
    // Of the five properties, only suggestions is optional. When it is null it is omitted rather
    // than written as an empty list.
    if (bean.getSuggestions() != null)
    {
      handler.startObjectProperty("suggestions");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), bean.getSuggestions(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSyncToken() == null)
       throw new FizApiCodecException("property syncToken is null");
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
  }

  /**
   * All four properties are optional, so a bean with every field null encodes as an object with no
   * properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, StripeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getCheckoutSessionId() != null)
    {
      handler.startObjectProperty("checkoutSessionId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCheckoutSessionId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getCustomerId() != null)
    {
      handler.startObjectProperty("customerId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCustomerId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getIntentId() != null)
    {
      handler.startObjectProperty("intentId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getIntentId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSubscriptionId() != null)
    {
      handler.startObjectProperty("subscriptionId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSubscriptionId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }

  /**
   * Properties are written in character order of their wire names, which puts "MCC" and "MNC"
   * before "applicationVersion" because uppercase sorts first. deviceId is the only required
   * field. The body must stay identical to the IDeviceConfig overload.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, DeviceConfigBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getMCC() != null)
    {
      handler.startObjectProperty("MCC");
      // MCC and MNC pass 4 as the last argument, applicationVersion and languageSystem pass 45,
      // and systemName and systemVersion pass 500. The same values appear in the IDeviceConfig
      // overload and must stay matched there.
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMCC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getMNC() != null)
    {
      handler.startObjectProperty("MNC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMNC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getApplicationVersion() != null)
    {
      handler.startObjectProperty("applicationVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getApplicationVersion(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getBuildTimestamp() != null)
    {
      handler.startObjectProperty("buildTimestamp");
      encodeOneParam(GenerifiedClass.get(Long.class), bean.getBuildTimestamp(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // The optional properties before this point may already be written when the check fails.
    if (bean.getDeviceId() == null)
       throw new FizApiCodecException("property deviceId is null");
    handler.startObjectProperty("deviceId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLanguageSystem() != null)
    {
      handler.startObjectProperty("languageSystem");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLanguageSystem(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getModelType() != null)
    {
      handler.startObjectProperty("modelType");
      encodeOneParam(GenerifiedClass.get(DeviceModelTypeEnum.class), bean.getModelType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNativeAppId() != null)
    {
      handler.startObjectProperty("nativeAppId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNativeAppId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNotificationTokenId() != null)
    {
      handler.startObjectProperty("notificationTokenId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNotificationTokenId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getPartnerType() != null)
    {
      handler.startObjectProperty("partnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSystemName() != null)
    {
      handler.startObjectProperty("systemName");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemName(), handler, false, false, 500);
      handler.endObjectProperty();
    }
    if (bean.getSystemVersion() != null)
    {
      handler.startObjectProperty("systemVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemVersion(), handler, false, false, 500);
      handler.endObjectProperty();
    }
  }

  /**
   * Mirror of the DeviceConfigBean overload for callers holding the interface type. The property
   * order, required check and last arguments must match that overload exactly.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, IDeviceConfig bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
  {
    if (bean.getMCC() != null)
    {
      handler.startObjectProperty("MCC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMCC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getMNC() != null)
    {
      handler.startObjectProperty("MNC");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getMNC(), handler, false, false, 4);
      handler.endObjectProperty();
    }
    if (bean.getApplicationVersion() != null)
    {
      handler.startObjectProperty("applicationVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getApplicationVersion(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getBuildTimestamp() != null)
    {
      handler.startObjectProperty("buildTimestamp");
      encodeOneParam(GenerifiedClass.get(Long.class), bean.getBuildTimestamp(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getDeviceId() == null)
       throw new FizApiCodecException("property deviceId is null");
    handler.startObjectProperty("deviceId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLanguageSystem() != null)
    {
      handler.startObjectProperty("languageSystem");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLanguageSystem(), handler, false, false, 45);
      handler.endObjectProperty();
    }
    if (bean.getModelType() != null)
    {
      handler.startObjectProperty("modelType");
      encodeOneParam(GenerifiedClass.get(DeviceModelTypeEnum.class), bean.getModelType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNativeAppId() != null)
    {
      handler.startObjectProperty("nativeAppId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNativeAppId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getNotificationTokenId() != null)
    {
      handler.startObjectProperty("notificationTokenId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getNotificationTokenId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getPartnerType() != null)
    {
      handler.startObjectProperty("partnerType");
      encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getPartnerType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    if (bean.getSystemName() != null)
    {
      handler.startObjectProperty("systemName");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemName(), handler, false, false, 500);
      handler.endObjectProperty();
    }
    if (bean.getSystemVersion() != null)
    {
      handler.startObjectProperty("systemVersion");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSystemVersion(), handler, false, false, 500);
      handler.endObjectProperty();
    }
  }

/**
 * Writes each bean's properties as named entries, each between startObjectProperty and
 * endObjectProperty, in alphabetical order of property name. A null optional property is left out
 * entirely. A null required property throws FizApiCodecException, and by then the handler has
 * already received every property before it, so the output is left partly written.
 */
/**
 * Encodes a calendar together with its timetable. Apart from the required timetable at the end, it
 * writes the same properties under the same rules as the CalendarBean overload, so a change to one
 * should be made in the other.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarTimetableBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// A primitive boolean cannot be null, so this property is always written, false included.
handler.startObjectProperty("activated");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isActivated()), handler, false, false, -1);
handler.endObjectProperty();
// Only a server-side configuration writes nested calendars. A client-side encoder drops them even
// when the list is set.
if (codecConfiguration.isServer() && object.getCalendars() != null)
{
handler.startObjectProperty("calendars");
// Each element goes through the CalendarBean encoding, so nested calendars are written to their
// full depth. "E" is the element type variable that List declares.
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getCalendars()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getColor() != null)
{
handler.startObjectProperty("color");
encodeOneParam(GenerifiedClass.get(String.class), (object.getColor()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLocation() != null)
{
handler.startObjectProperty("location");
encodeOneParam(GenerifiedClass.get(String.class), (object.getLocation()), handler, false, false, -1);
handler.endObjectProperty();
}
// metaId must be present. The properties before it have already reached the handler by the time
// this check throws.
if (object.getMetaId() == null)
{
throw new FizApiCodecException("property metaId is null");
}
handler.startObjectProperty("metaId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getMetaId()), handler, false, false, -1);
handler.endObjectProperty();
// This is a boxed Boolean: null leaves the property out, while false is still written. shared and
// sharedToAll follow the same rule.
if (object.isMine() != null)
{
handler.startObjectProperty("mine");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isMine()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRights() != null)
{
handler.startObjectProperty("rights");
encodeOneParam(GenerifiedClass.get(FizRightBean.class), (object.getRights()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getShared() != null)
{
handler.startObjectProperty("shared");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.getShared()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedByAccountId() != null)
{
handler.startObjectProperty("sharedByAccountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getSharedByAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedMemberIds() != null)
{
handler.startObjectProperty("sharedMemberIds");
// "E" is also Set's element type variable. An empty set is still written; only null is skipped.
encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), (object.getSharedMemberIds()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.isSharedToAll() != null)
{
handler.startObjectProperty("sharedToAll");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isSharedToAll()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSubtitle() != null)
{
handler.startObjectProperty("subtitle");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSubtitle()), handler, false, false, -1);
handler.endObjectProperty();
}
// A null timetable throws only after all the other properties have been written.
if (object.getTimetable() == null)
{
throw new FizApiCodecException("property timetable is null");
}
handler.startObjectProperty("timetable");
encodeOneParam(GenerifiedClass.get(TimetableBean.class), (object.getTimetable()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Same properties and checks as the CalendarTimetableBean overload, without timetable. metaId is
 * the only required property here.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, CalendarBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
handler.startObjectProperty("activated");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isActivated()), handler, false, false, -1);
handler.endObjectProperty();
if (codecConfiguration.isServer() && object.getCalendars() != null)
{
handler.startObjectProperty("calendars");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getCalendars()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getColor() != null)
{
handler.startObjectProperty("color");
encodeOneParam(GenerifiedClass.get(String.class), (object.getColor()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLocation() != null)
{
handler.startObjectProperty("location");
encodeOneParam(GenerifiedClass.get(String.class), (object.getLocation()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getMetaId() == null)
{
throw new FizApiCodecException("property metaId is null");
}
handler.startObjectProperty("metaId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getMetaId()), handler, false, false, -1);
handler.endObjectProperty();
if (object.isMine() != null)
{
handler.startObjectProperty("mine");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isMine()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRights() != null)
{
handler.startObjectProperty("rights");
encodeOneParam(GenerifiedClass.get(FizRightBean.class), (object.getRights()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getShared() != null)
{
handler.startObjectProperty("shared");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.getShared()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedByAccountId() != null)
{
handler.startObjectProperty("sharedByAccountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getSharedByAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSharedMemberIds() != null)
{
handler.startObjectProperty("sharedMemberIds");
encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), (object.getSharedMemberIds()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.isSharedToAll() != null)
{
handler.startObjectProperty("sharedToAll");
encodeOneParam(GenerifiedClass.get(Boolean.class), (object.isSharedToAll()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getSubtitle() != null)
{
handler.startObjectProperty("subtitle");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSubtitle()), handler, false, false, -1);
handler.endObjectProperty();
}
}
/**
 * accountId and familyId are optional. mediaList is required and comes last.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, MediaListBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getAccountId() != null)
{
handler.startObjectProperty("accountId");
encodeOneParam(GenerifiedClass.get(Long.class), (object.getAccountId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getFamilyId() != null)
{
handler.startObjectProperty("familyId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getFamilyId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getMediaList() == null)
{
throw new FizApiCodecException("property mediaList is null");
}
// the paginated media list is written without its own property wrapper
encodeOneParam(GenerifiedClass.get(PaginatedCollection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "T", null, null)}), (object.getMediaList()), handler, false, true, -1);
}
/**
 * Has a single property, which is always written because it is a primitive boolean.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, AccountSecurityBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
handler.startObjectProperty("hasPassword");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.isHasPassword()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Writes the same properties under the same rules as the IPromoCodeCampaign overload, so the
 * output does not depend on which overload is chosen. Keep the two in step.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, PromoCodeCampaignBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// creationDate is required only on the server. A client never writes it, and a null value does not
// fail there either.
if (codecConfiguration.isServer())
{
if (object.getCreationDate() == null)
{
throw new FizApiCodecException("property creationDate is null");
}
handler.startObjectProperty("creationDate");
encodeOneParam(GenerifiedClass.get(Date.class), (object.getCreationDate()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditDurationInDays() != null)
{
handler.startObjectProperty("creditDurationInDays");
encodeOneParam(GenerifiedClass.get(Integer.class), (object.getCreditDurationInDays()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditType() != null)
{
handler.startObjectProperty("creditType");
encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), (object.getCreditType()), handler, false, false, -1);
handler.endObjectProperty();
}
// name is required in both server and client configurations.
if (object.getName() == null)
{
throw new FizApiCodecException("property name is null");
}
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Mirrors the PromoCodeCampaignBean overload property for property.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, IPromoCodeCampaign object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (codecConfiguration.isServer())
{
if (object.getCreationDate() == null)
{
throw new FizApiCodecException("property creationDate is null");
}
handler.startObjectProperty("creationDate");
encodeOneParam(GenerifiedClass.get(Date.class), (object.getCreationDate()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditDurationInDays() != null)
{
handler.startObjectProperty("creditDurationInDays");
encodeOneParam(GenerifiedClass.get(Integer.class), (object.getCreditDurationInDays()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getCreditType() != null)
{
handler.startObjectProperty("creditType");
encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), (object.getCreditType()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getName() == null)
{
throw new FizApiCodecException("property name is null");
}
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
public void encodeBeanProperties(GenerifiedClass<?> gc, PlaceNearbyResult object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
// Both lists are required, but an empty list passes; only null fails.
if (object.getNearbyPlaces() == null)
{
throw new FizApiCodecException("property nearbyPlaces is null");
}
handler.startObjectProperty("nearbyPlaces");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), (object.getNearbyPlaces()), handler, false, false, -1);
handler.endObjectProperty();
// A null otherPlaces throws after nearbyPlaces has already been written.
if (object.getOtherPlaces() == null)
{
throw new FizApiCodecException("property otherPlaces is null");
}
handler.startObjectProperty("otherPlaces");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), (object.getOtherPlaces()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * Writes the same properties under the same rules as the IDevice overload. deviceId is optional,
 * while deviceType and value are required.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, DeviceBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeviceId() != null)
{
handler.startObjectProperty("deviceId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getDeviceId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getDeviceType() == null)
{
throw new FizApiCodecException("property deviceType is null");
}
handler.startObjectProperty("deviceType");
encodeOneParam(GenerifiedClass.get(DeviceTypeEnum.class), (object.getDeviceType()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getValue() == null)
{
throw new FizApiCodecException("property value is null");
}
handler.startObjectProperty("value");
// value is the only property in this class passed 45 as the last argument; every other property
// passes -1. The IDevice overload passes the same 45.
encodeOneParam(GenerifiedClass.get(String.class), (object.getValue()), handler, false, false, 45);
handler.endObjectProperty();
}
/**
 * Mirrors the DeviceBean overload, including the 45 passed for value.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, IDevice object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeviceId() != null)
{
handler.startObjectProperty("deviceId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getDeviceId()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getDeviceType() == null)
{
throw new FizApiCodecException("property deviceType is null");
}
handler.startObjectProperty("deviceType");
encodeOneParam(GenerifiedClass.get(DeviceTypeEnum.class), (object.getDeviceType()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getValue() == null)
{
throw new FizApiCodecException("property value is null");
}
handler.startObjectProperty("value");
encodeOneParam(GenerifiedClass.get(String.class), (object.getValue()), handler, false, false, 45);
handler.endObjectProperty();
}
/**
 * infoSentTo is optional and goes through the IProfile encoding. requestedIdentifier is required.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, ForgotPasswordResponseBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getInfoSentTo() != null)
{
handler.startObjectProperty("infoSentTo");
encodeOneParam(GenerifiedClass.get(IProfile.class), (object.getInfoSentTo()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getRequestedIdentifier() == null)
{
throw new FizApiCodecException("property requestedIdentifier is null");
}
handler.startObjectProperty("requestedIdentifier");
encodeOneParam(GenerifiedClass.get(String.class), (object.getRequestedIdentifier()), handler, false, false, -1);
handler.endObjectProperty();
}
/**
 * credentialId and linked are required, while linkable and name may be absent.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, OutlookCredentialBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getCredentialId() == null)
{
throw new FizApiCodecException("property credentialId is null");
}
handler.startObjectProperty("credentialId");
encodeOneParam(GenerifiedClass.get(MetaId.class), (object.getCredentialId()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getLinkable() != null)
{
handler.startObjectProperty("linkable");
// "E" is the element type variable that Collection declares. The elements go through the
// OutlookLinkableCalendarBean encoding.
encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookLinkableCalendarBean.class, "E", null, null)}), (object.getLinkable()), handler, false, false, -1);
handler.endObjectProperty();
}
if (object.getLinked() == null)
{
throw new FizApiCodecException("property linked is null");
}
handler.startObjectProperty("linked");
// Linked calendars use the CalendarBean encoding. Its server-only nested calendars therefore
// appear only in a server configuration.
encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}), (object.getLinked()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getName() != null)
{
handler.startObjectProperty("name");
encodeOneParam(GenerifiedClass.get(String.class), (object.getName()), handler, false, false, -1);
handler.endObjectProperty();
}
}
/**
 * Every property is required. The three object properties throw on null, an empty list is
 * accepted, and isSync is always written.
 */
public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeSyncBean object, IStreamableCommandHandler handler) throws IOException, FizApiCodecException
{
if (object.getDeletedIds() == null)
{
throw new FizApiCodecException("property deletedIds is null");
}
handler.startObjectProperty("deletedIds");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), (object.getDeletedIds()), handler, false, false, -1);
handler.endObjectProperty();
// The property name keeps the "is" prefix because the getter is getIsSync. By contrast, the getter
// isActivated produces "activated".
handler.startObjectProperty("isSync");
encodeOneParam(GenerifiedClass.get(boolean.class), (object.getIsSync()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getSyncToken() == null)
{
throw new FizApiCodecException("property syncToken is null");
}
handler.startObjectProperty("syncToken");
encodeOneParam(GenerifiedClass.get(String.class), (object.getSyncToken()), handler, false, false, -1);
handler.endObjectProperty();
if (object.getUpdatedCreated() == null)
{
throw new FizApiCodecException("property updatedCreated is null");
}
handler.startObjectProperty("updatedCreated");
encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeBean.class, "E", null, null)}), (object.getUpdatedCreated()), handler, false, false, -1);
handler.endObjectProperty();
}

/**
 * Writes the properties of each supported bean type as named object properties on the command
 * handler. One overload exists per type. Every property is bracketed by startObjectProperty and
 * endObjectProperty, and the pair must stay balanced. A null optional property is left out
 * entirely, with no key and no value. A null mandatory property throws FizApiCodecException.
 * Nothing is rolled back, so properties written before the throw stay on the handler.
 */

    public void encodeBeanProperties(final GenerifiedClass<?> type, final OpenGraphMedia fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getAutoplay() != null) {
            streamableCommandHandler.startObjectProperty("autoplay");
            this.encodeOneParam(GenerifiedClass.get(Boolean.class), fromData.getAutoplay(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getFrom() != null) {
            streamableCommandHandler.startObjectProperty("from");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getFrom(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getHeight() != null) {
            streamableCommandHandler.startObjectProperty("height");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getHeight(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSecureUrl() != null) {
            streamableCommandHandler.startObjectProperty("secureUrl");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getSecureUrl(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getType() != null) {
            streamableCommandHandler.startObjectProperty("type");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getUrl() != null) {
            streamableCommandHandler.startObjectProperty("url");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getUrl(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getWidth() != null) {
            streamableCommandHandler.startObjectProperty("width");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getWidth(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountNumbers, startTime and statusOfServer are mandatory, and errorMessage is optional.
     * Checks run in write order, so a null startTime throws only after accountNumbers, and
     * errorMessage if present, have already been written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final StatusBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountNumbers() == null) {
            throw new FizApiCodecException("property accountNumbers is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountNumbers");
            // Encoded as a single Long value, not as a collection.
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountNumbers(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getErrorMessage() != null) {
            streamableCommandHandler.startObjectProperty("errorMessage");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getErrorMessage(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Reaching this check means earlier properties are already on the handler. A caller
        // catching the exception must not assume the output is empty.
        if (/* mandatory */fromData.getStartTime() == null) {
            throw new FizApiCodecException("property startTime is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("startTime");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getStartTime(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getStatusOfServer() == null) {
            throw new FizApiCodecException("property statusOfServer is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("statusOfServer");
            this.encodeOneParam(GenerifiedClass.get(StatusServerEnum.class), fromData.getStatusOfServer(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * The three quota counts are written first and unconditionally. The familyId and usedByOwner
     * checks come after them. If either is null, the three counts have already been written when
     * the exception is thrown.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final MovistarQuotaBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // There is no null check on these three, so a count of 0 is still written as a property.
        streamableCommandHandler.startObjectProperty("familyQuota");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyQuota(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        streamableCommandHandler.startObjectProperty("familyRemain");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyRemain(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        streamableCommandHandler.startObjectProperty("familyUsed");
        this.encodeOneParam(GenerifiedClass.get(long.class), fromData.getFamilyUsed(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        // The key on the wire is "family_id", not the getter-derived "familyId". The exception
        // message uses the same key. Renaming either changes what readers of the output see.
        if (/* mandatory */fromData.getFamilyId() == null) {
            throw new FizApiCodecException("property family_id is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("family_id");
            this.encodeOneParam(GenerifiedClass.get(MetaId.class), fromData.getFamilyId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getUsedByOwner() == null) {
            throw new FizApiCodecException("property usedByOwner is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("usedByOwner");
            // The type descriptor names its parameters "K" and "V", matching the type variables of
            // java.util.Map. Keys are described as String and values as Long. Only a null map is
            // rejected, so an empty map is still written.
            this.encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "K", null, null), GenerifiedClass.get(Long.class, "V", null, null)}), fromData.getUsedByOwner(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Both properties are optional. Only null suppresses a property, so a count of 0 or any
     * non-null pageId is still written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final SimplePaginationRequest fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getCount() != null) {
            streamableCommandHandler.startObjectProperty("count");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getCount(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getPageId() != null) {
            streamableCommandHandler.startObjectProperty("pageId");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getPageId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountId is mandatory and checked first, so a null accountId throws before anything is
     * written for this bean. Response and status are optional enums.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final AttendeeBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeResponse() != null) {
            streamableCommandHandler.startObjectProperty("attendeeResponse");
            this.encodeOneParam(GenerifiedClass.get(AttendeeResponseEnum.class), fromData.getAttendeeResponse(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeStatus() != null) {
            streamableCommandHandler.startObjectProperty("attendeeStatus");
            this.encodeOneParam(GenerifiedClass.get(AttendeeStatusEnum.class), fromData.getAttendeeStatus(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Writes the same keys, in the same order, with the same checks as the AttendeeBean overload.
     * Java picks between the two at compile time by the argument's static type, so both must be
     * changed together to keep the output identical.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IAttendee fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeResponse() != null) {
            streamableCommandHandler.startObjectProperty("attendeeResponse");
            this.encodeOneParam(GenerifiedClass.get(AttendeeResponseEnum.class), fromData.getAttendeeResponse(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getAttendeeStatus() != null) {
            streamableCommandHandler.startObjectProperty("attendeeStatus");
            this.encodeOneParam(GenerifiedClass.get(AttendeeStatusEnum.class), fromData.getAttendeeStatus(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Both properties are mandatory. A null ownerId throws before anything is written. A null
     * serverUri throws after ownerId has been written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final BroadCastRegistrationBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getOwnerId() == null) {
            throw new FizApiCodecException("property ownerId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("ownerId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getOwnerId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getServerUri() == null) {
            throw new FizApiCodecException("property serverUri is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("serverUri");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getServerUri(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Every property is optional. A reminder with all four values null produces an object with no
     * properties.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final ReminderBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getLocalId() != null) {
            streamableCommandHandler.startObjectProperty("localId");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getLocalId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderType() != null) {
            streamableCommandHandler.startObjectProperty("reminderType");
            this.encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), fromData.getReminderType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderUnit() != null) {
            streamableCommandHandler.startObjectProperty("reminderUnit");
            this.encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), fromData.getReminderUnit(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderValue() != null) {
            streamableCommandHandler.startObjectProperty("reminderValue");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getReminderValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the ReminderBean overload key for key. Keep the two in step so output does not
     * depend on the static type used at the call site.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IReminder fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getLocalId() != null) {
            streamableCommandHandler.startObjectProperty("localId");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getLocalId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderType() != null) {
            streamableCommandHandler.startObjectProperty("reminderType");
            this.encodeOneParam(GenerifiedClass.get(ReminderTypeEnum.class), fromData.getReminderType(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderUnit() != null) {
            streamableCommandHandler.startObjectProperty("reminderUnit");
            this.encodeOneParam(GenerifiedClass.get(ReminderUnitEnum.class), fromData.getReminderUnit(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getReminderValue() != null) {
            streamableCommandHandler.startObjectProperty("reminderValue");
            this.encodeOneParam(GenerifiedClass.get(Integer.class), fromData.getReminderValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * accountId, creationDate and promoPushCampaign are mandatory, and sendDate is optional. A
     * failure on a later mandatory property leaves the earlier ones already written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PromoPushBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getCreationDate() == null) {
            throw new FizApiCodecException("property creationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("creationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getPromoPushCampaign() == null) {
            throw new FizApiCodecException("property promoPushCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoPushCampaign");
            // The campaign is encoded under its interface type IPromoPushCampaign, not under the
            // runtime class of the value.
            this.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), fromData.getPromoPushCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSendDate() != null) {
            streamableCommandHandler.startObjectProperty("sendDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getSendDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the PromoPushBean overload. Both must write the same keys and apply the same
     * mandatory checks.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPromoPush fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (/* mandatory */fromData.getAccountId() == null) {
            throw new FizApiCodecException("property accountId is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("accountId");
            this.encodeOneParam(GenerifiedClass.get(Long.class), fromData.getAccountId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getCreationDate() == null) {
            throw new FizApiCodecException("property creationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("creationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getPromoPushCampaign() == null) {
            throw new FizApiCodecException("property promoPushCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoPushCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoPushCampaign.class), fromData.getPromoPushCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (fromData.getSendDate() != null) {
            streamableCommandHandler.startObjectProperty("sendDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getSendDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Some properties are written only when codecConfiguration.isServer() is true. Their mandatory
     * checks are skipped along with them, so client-mode output never contains creationDate,
     * lastUsageDate or usageNumber.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final PromoCodeBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // server-only properties are written only when running as server
        if (codecConfiguration.isServer()) {
            // creationDate is mandatory only in server mode. In client mode a null creationDate
            // does not throw.
            if (/* mandatory */fromData.getCreationDate() == null) {
                throw new FizApiCodecException("property creationDate is null");
            }
            else {
                streamableCommandHandler.startObjectProperty("creationDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        // expirationDate is mandatory in both modes. This check runs regardless of isServer().
        if (/* mandatory */fromData.getExpirationDate() == null) {
            throw new FizApiCodecException("property expirationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("expirationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getExpirationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            // Both server mode and a non-null value are needed for lastUsageDate to appear. A null
            // value in server mode is silently omitted.
            if (fromData.getLastUsageDate() != null) {
                streamableCommandHandler.startObjectProperty("lastUsageDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getLastUsageDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        // Written unconditionally as an int in both modes, with no null check.
        streamableCommandHandler.startObjectProperty("maxUsageNumber");
        this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getMaxUsageNumber(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getPromoCodeCampaign() == null) {
            throw new FizApiCodecException("property promoCodeCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoCodeCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoCodeCampaign.class), fromData.getPromoCodeCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            // In server mode usageNumber is always written, even when 0. In client mode it is
            // never written.
            streamableCommandHandler.startObjectProperty("usageNumber");
            this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getUsageNumber(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Only null is rejected here. Any non-null string is written as-is.
        if (/* mandatory */fromData.getValue() == null) {
            throw new FizApiCodecException("property value is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("value");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * Mirrors the PromoCodeBean overload, including the server-only gating. A change to one gate
     * or check must be made in both.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final IPromoCode fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        // server-only properties are written only when running as server
        if (codecConfiguration.isServer()) {
            if (/* mandatory */fromData.getCreationDate() == null) {
                throw new FizApiCodecException("property creationDate is null");
            }
            else {
                streamableCommandHandler.startObjectProperty("creationDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getCreationDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        if (/* mandatory */fromData.getExpirationDate() == null) {
            throw new FizApiCodecException("property expirationDate is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("expirationDate");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getExpirationDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            if (fromData.getLastUsageDate() != null) {
                streamableCommandHandler.startObjectProperty("lastUsageDate");
                this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getLastUsageDate(), streamableCommandHandler, false,false, -1);
                streamableCommandHandler.endObjectProperty();
            }
        }
        streamableCommandHandler.startObjectProperty("maxUsageNumber");
        this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getMaxUsageNumber(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getPromoCodeCampaign() == null) {
            throw new FizApiCodecException("property promoCodeCampaign is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("promoCodeCampaign");
            this.encodeOneParam(GenerifiedClass.get(IPromoCodeCampaign.class), fromData.getPromoCodeCampaign(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (codecConfiguration.isServer()) {
            streamableCommandHandler.startObjectProperty("usageNumber");
            this.encodeOneParam(GenerifiedClass.get(int.class), fromData.getUsageNumber(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getValue() == null) {
            throw new FizApiCodecException("property value is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("value");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getValue(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }

    /**
     * calendarId is optional. date, deletedIds, syncToken and updatedCreated are mandatory, and
     * isSync is always written. A failure on a later mandatory property leaves the earlier
     * properties already written.
     */
    public void encodeBeanProperties(final GenerifiedClass<?> type, final EventSyncBean fromData, final IStreamableCommandHandler streamableCommandHandler) throws IOException, FizApiCodecException {

        if (fromData.getCalendarId() != null) {
            streamableCommandHandler.startObjectProperty("calendarId");
            this.encodeOneParam(GenerifiedClass.get(MetaId.class), fromData.getCalendarId(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getDate() == null) {
            throw new FizApiCodecException("property date is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("date");
            this.encodeOneParam(GenerifiedClass.get(Date.class), fromData.getDate(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("deletedIds");
            // The element descriptor is named "E", matching the type variable of java.util.List,
            // with MetaId elements. Only a null list is rejected, so an empty list is written as
            // an empty value.
            this.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), fromData.getDeletedIds(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        // Written unconditionally as a primitive boolean, so false is still present in the output.
        streamableCommandHandler.startObjectProperty("isSync");
        this.encodeOneParam(GenerifiedClass.get(boolean.class), fromData.getIsSync(), streamableCommandHandler, false,false, -1);
        streamableCommandHandler.endObjectProperty();
        if (/* mandatory */fromData.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("syncToken");
            this.encodeOneParam(GenerifiedClass.get(String.class), fromData.getSyncToken(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
        if (/* mandatory */fromData.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        else {
            streamableCommandHandler.startObjectProperty("updatedCreated");
            // Elements are described by the interface type IEvent. As with deletedIds, only a null
            // list throws, and an empty list is still written.
            this.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IEvent.class, "E", null, null)}), fromData.getUpdatedCreated(), streamableCommandHandler, false,false, -1);
            streamableCommandHandler.endObjectProperty();
        }
    }


/**
 * Each overload writes one bean type's properties as start/encode/end triples, in ASCII order of
 * the property names. Uppercase sorts before lowercase, so "ISE2" comes before "changed" and
 * "dralaDexAuthToken" before "draladexAccountId". New properties should keep that order. A
 * required reference property that is null throws FizApiCodecException. A null optional property
 * is left out entirely rather than written as null. Primitive booleans are always written.
 */

    /**
     * ISE2 and draladexAccountId are required. changed, dralaDexAuthToken and option are
     * written only when non-null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, OrangeIntegrationStatusBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // The null check comes before startObjectProperty, so a throw never leaves a property
        // opened without its endObjectProperty.
        if (bean.getISE2() == null) {
            throw new FizApiCodecException("property ISE2 is null");
        }
        handler.startObjectProperty("ISE2");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getISE2(), handler, false, false, -1);
        handler.endObjectProperty();
        // changed is a boxed Boolean, so null means it is left out, unlike the primitive flags in
        // other overloads.
        if (bean.getChanged() != null) {
            handler.startObjectProperty("changed");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getChanged(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDralaDexAuthToken() != null) {
            handler.startObjectProperty("dralaDexAuthToken");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getDralaDexAuthToken(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // The required check runs after ISE2, changed and dralaDexAuthToken have already gone to
        // the handler, so those properties stay written when this throws.
        if (bean.getDraladexAccountId() == null) {
            throw new FizApiCodecException("property draladexAccountId is null");
        }
        handler.startObjectProperty("draladexAccountId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getDraladexAccountId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getOption() != null) {
            handler.startObjectProperty("option");
            encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOption(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * Both properties are optional. A bean with og and recipe both null produces an object with no
     * properties.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, RecipePuByUrlResultBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getOg() != null) {
            handler.startObjectProperty("og");
            encodeOneParam(GenerifiedClass.get(OpenGraphDataBean.class), bean.getOg(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getRecipe() != null) {
            handler.startObjectProperty("recipe");
            encodeOneParam(GenerifiedClass.get(RecipeBean.class), bean.getRecipe(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * refreshTokenHub is the only required reference. existingEmail and dralaDexAccessToken are
     * skipped when null. The two boolean flags are always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MovistarLoginHubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getExistingEmail() != null) {
            handler.startObjectProperty("existingEmail");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getExistingEmail(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDralaDexAccessToken() != null) {
            handler.startObjectProperty("dralaDexAccessToken");
            encodeOneParam(GenerifiedClass.get(AccessTokenBean.class), bean.getDralaDexAccessToken(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // needFamilyCreation is written even when false, so a reader always finds it.
        handler.startObjectProperty("needFamilyCreation");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNeedFamilyCreation(), handler, false, false, -1);
        handler.endObjectProperty();
        // existingEmail, dralaDexAccessToken and needFamilyCreation are already written when
        // this throws.
        if (bean.getRefreshTokenHub() == null) {
            throw new FizApiCodecException("property refreshTokenHub is null");
        }
        handler.startObjectProperty("refreshTokenHub");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getRefreshTokenHub(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("subscriptionOk");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSubscriptionOk(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * On the client, canClear is never emitted even when it is set. The other five properties are
     * optional and skipped when null.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MealSettingsBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // canClear is only sent by the server side
        if (codecConfiguration.isServer() && bean.getCanClear() != null) {
            handler.startObjectProperty("canClear");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getCanClear(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getColumns() != null) {
            handler.startObjectProperty("columns");
            // The list type is built with MealSettingsColumnBean bound to List's type variable
            // "E", so each element is encoded as that bean rather than as an untyped object.
            encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MealSettingsColumnBean.class, "E", null, null)}), bean.getColumns(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getDefaultAddMealToListId() != null) {
            handler.startObjectProperty("defaultAddMealToListId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getDefaultAddMealToListId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getFamilyId() != null) {
            handler.startObjectProperty("familyId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // showWeekEnd and viewCalendar come from is-getters returning boxed Boolean, so they
        // follow the null-skip rule rather than the always-write rule for primitives.
        if (bean.isShowWeekEnd() != null) {
            handler.startObjectProperty("showWeekEnd");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isShowWeekEnd(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.isViewCalendar() != null) {
            handler.startObjectProperty("viewCalendar");
            encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isViewCalendar(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * accessRightRuleset, apiKeyClientType, clientId and clientSecret are required. forcedPartner,
     * name and webRedirectUrlPrefix are optional. The two boolean flags are always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, ApiKeyBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAccessRightRuleset() == null) {
            throw new FizApiCodecException("property accessRightRuleset is null");
        }
        handler.startObjectProperty("accessRightRuleset");
        encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), bean.getAccessRightRuleset(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getApiKeyClientType() == null) {
            throw new FizApiCodecException("property apiKeyClientType is null");
        }
        handler.startObjectProperty("apiKeyClientType");
        encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), bean.getApiKeyClientType(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientId() == null) {
            throw new FizApiCodecException("property clientId is null");
        }
        handler.startObjectProperty("clientId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientSecret() == null) {
            throw new FizApiCodecException("property clientSecret is null");
        }
        handler.startObjectProperty("clientSecret");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientSecret(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getForcedPartner() != null) {
            handler.startObjectProperty("forcedPartner");
            encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getForcedPartner(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getName() != null) {
            handler.startObjectProperty("name");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // Primitive flags have no null state, so false is written explicitly rather than omitted.
        handler.startObjectProperty("oAuth2PasswordBasedAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOAuth2PasswordBasedAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("webAnonymousAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isWebAnonymousAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getWebRedirectUrlPrefix() != null) {
            handler.startObjectProperty("webRedirectUrlPrefix");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getWebRedirectUrlPrefix(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * This writes the same properties, in the same order and with the same required set, as the
     * ApiKeyBean overload. A change to one should be mirrored in the other so both encodings stay
     * alike.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, IApiKey bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAccessRightRuleset() == null) {
            throw new FizApiCodecException("property accessRightRuleset is null");
        }
        handler.startObjectProperty("accessRightRuleset");
        encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), bean.getAccessRightRuleset(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getApiKeyClientType() == null) {
            throw new FizApiCodecException("property apiKeyClientType is null");
        }
        handler.startObjectProperty("apiKeyClientType");
        encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), bean.getApiKeyClientType(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientId() == null) {
            throw new FizApiCodecException("property clientId is null");
        }
        handler.startObjectProperty("clientId");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientId(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getClientSecret() == null) {
            throw new FizApiCodecException("property clientSecret is null");
        }
        handler.startObjectProperty("clientSecret");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getClientSecret(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getForcedPartner() != null) {
            handler.startObjectProperty("forcedPartner");
            encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), bean.getForcedPartner(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getName() != null) {
            handler.startObjectProperty("name");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        handler.startObjectProperty("oAuth2PasswordBasedAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOAuth2PasswordBasedAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("webAnonymousAuthorized");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isWebAnonymousAuthorized(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getWebRedirectUrlPrefix() != null) {
            handler.startObjectProperty("webRedirectUrlPrefix");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getWebRedirectUrlPrefix(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * deletedIds, syncToken and updatedCreated are required. isSync is a primitive and always
     * written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, TimetableSyncBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        // Only null is rejected, so an empty list is accepted and encoded as an empty list.
        if (bean.getDeletedIds() == null) {
            throw new FizApiCodecException("property deletedIds is null");
        }
        handler.startObjectProperty("deletedIds");
        // Elements are typed as MetaId through the "E" binding on List.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
        handler.endObjectProperty();
        // The getter returns a value encoded as primitive boolean, so no null check applies here.
        handler.startObjectProperty("isSync");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getSyncToken() == null) {
            throw new FizApiCodecException("property syncToken is null");
        }
        handler.startObjectProperty("syncToken");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getUpdatedCreated() == null) {
            throw new FizApiCodecException("property updatedCreated is null");
        }
        handler.startObjectProperty("updatedCreated");
        // Elements are typed as TimetableBean through the "E" binding on List.
        encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(TimetableBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * Nothing here can throw for null input. With existingEmail and logInfo both null, the output
     * holds only the two boolean flags.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, MovistarWebLoginHubBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getExistingEmail() != null) {
            handler.startObjectProperty("existingEmail");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getExistingEmail(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getLogInfo() != null) {
            handler.startObjectProperty("logInfo");
            encodeOneParam(GenerifiedClass.get(AccountLoginInfo.class), bean.getLogInfo(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        handler.startObjectProperty("needFamilyCreation");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNeedFamilyCreation(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("subscriptionOk");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSubscriptionOk(), handler, false, false, -1);
        handler.endObjectProperty();
    }

    /**
     * action, actionBackgroundColor, color, cover and text are required. The other reference
     * properties are optional. darkenCover is always written.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, LaunchpadActivityBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getAction() == null) {
            throw new FizApiCodecException("property action is null");
        }
        handler.startObjectProperty("action");
        encodeOneParam(GenerifiedClass.get(CallToActionTypeEnum.class), bean.getAction(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getActionBackgroundColor() == null) {
            throw new FizApiCodecException("property actionBackgroundColor is null");
        }
        handler.startObjectProperty("actionBackgroundColor");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getActionBackgroundColor(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getActionIcon() != null) {
            handler.startObjectProperty("actionIcon");
            encodeOneParam(GenerifiedClass.get(CallToActionIconEnum.class), bean.getActionIcon(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getActionMetaId() != null) {
            handler.startObjectProperty("actionMetaId");
            encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getActionMetaId(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        if (bean.getActionText() != null) {
            handler.startObjectProperty("actionText");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getActionText(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // Up to five properties, action through actionText, are already written when this throws.
        if (bean.getColor() == null) {
            throw new FizApiCodecException("property color is null");
        }
        handler.startObjectProperty("color");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
        handler.endObjectProperty();
        // cover is typed as URI, so the URI form of the value is what gets encoded.
        if (bean.getCover() == null) {
            throw new FizApiCodecException("property cover is null");
        }
        handler.startObjectProperty("cover");
        encodeOneParam(GenerifiedClass.get(URI.class), bean.getCover(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("darkenCover");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.isDarkenCover(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getScreenSeenKeyEnum() != null) {
            handler.startObjectProperty("screenSeenKeyEnum");
            encodeOneParam(GenerifiedClass.get(ScreenSeenKeyEnum.class), bean.getScreenSeenKeyEnum(), handler, false, false, -1);
            handler.endObjectProperty();
        }
        // text is checked only after cover, darkenCover and possibly screenSeenKeyEnum have been
        // written.
        if (bean.getText() == null) {
            throw new FizApiCodecException("property text is null");
        }
        handler.startObjectProperty("text");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), handler, false, false, -1);
        handler.endObjectProperty();
        if (bean.getTitle() != null) {
            handler.startObjectProperty("title");
            encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, -1);
            handler.endObjectProperty();
        }
    }

    /**
     * price is a required String. The two possibility flags are primitives and always written, so
     * a bean with price set produces exactly three properties.
     */
    public void encodeBeanProperties(GenerifiedClass<?> declaredType, SprintPremiumInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
        if (bean.getPrice() == null) {
            throw new FizApiCodecException("property price is null");
        }
        handler.startObjectProperty("price");
        encodeOneParam(GenerifiedClass.get(String.class), bean.getPrice(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("purchasePossible");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getPurchasePossible(), handler, false, false, -1);
        handler.endObjectProperty();
        handler.startObjectProperty("trialPossible");
        encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTrialPossible(), handler, false, false, -1);
        handler.endObjectProperty();
    }


/**
 * Encodes beans into an IStreamableCommandHandler, with one encodeBeanProperties overload per bean
 * type. Each property is wrapped in a startObjectProperty/endObjectProperty pair. Properties go
 * out in alphabetical order of their wire names, not of their getter names. A required property
 * that is null throws FizApiCodecException, but the properties already written stay in the
 * handler, so a failure leaves a partly written object behind.
 */
  /**
   * Wire names differ from the getters here: the credit type goes out as "credittype", the account
   * id as "draladexAccountId" and the first name as "name". Credit type, email and family name
   * are optional and are skipped when null. Account id, locale, customer id, first name, phone
   * number and timezone are required.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.movistar.MovistarSubscriptionBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // movistarCreditType
    if (bean.getMovistarCreditType() != null) {
      handler.startObjectProperty("credittype");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.billing.CreditTypeEnum.class), bean.getMovistarCreditType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // email
    if (bean.getEmail() != null) {
      handler.startObjectProperty("email");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getEmail(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // familyName
    if (bean.getFamilyName() != null) {
      handler.startObjectProperty("family_name");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getFamilyName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // Each required property is checked before its startObjectProperty, so a null value throws
    // without leaving an unclosed property open.
    if (bean.getAccountId() == null) {
      throw new FizApiCodecException("property draladexAccountId is null");
    }
    // accountId
    handler.startObjectProperty("draladexAccountId");
    encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getLocale() == null) {
      throw new FizApiCodecException("property locale is null");
    }
    // locale
    handler.startObjectProperty("locale");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getMovistarCustomerId() == null) {
      throw new FizApiCodecException("property movistarCustomerId is null");
    }
    // movistarCustomerId
    handler.startObjectProperty("movistarCustomerId");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getMovistarCustomerId(), handler, false, false, -1);
    handler.endObjectProperty();
    // The message uses the wire key "name", not the getter name getFirstname.
    if (bean.getFirstname() == null) {
      throw new FizApiCodecException("property name is null");
    }
    // firstname
    handler.startObjectProperty("name");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getFirstname(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getPhoneNumber() == null) {
      throw new FizApiCodecException("property phone_number is null");
    }
    // phoneNumber
    handler.startObjectProperty("phone_number");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getPhoneNumber(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getTimezone() == null) {
      throw new FizApiCodecException("property timezone is null");
    }
    // timezone
    handler.startObjectProperty("timezone");
    encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), bean.getTimezone(), handler, false, false, -1);
    handler.endObjectProperty();
  }
  /**
   * Every recurrence property is optional. A null one is left out entirely rather than written as
   * null, so a bean with all fields null encodes to no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.event.RecurrencyDescriptor bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // byDay
    if (bean.getByDay() != null) {
      handler.startObjectProperty("byDay");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getByDay(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // endOccurence
    if (bean.getEndOccurence() != null) {
      handler.startObjectProperty("endOccurence");
      encodeOneParam(GenerifiedClass.get(Integer.class), bean.getEndOccurence(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // exdate
    if (bean.getExdate() != null) {
      handler.startObjectProperty("exdate");
      // The element type is passed as a GenerifiedClass bound to type variable "E". This tells the
      // encoder what erasure strips from SortedSet. exdate and rdate share the same SortedSet of
      // Date shape.
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}), bean.getExdate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // rdate
    if (bean.getRdate() != null) {
      handler.startObjectProperty("rdate");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Date.class, "E", null, null)}), bean.getRdate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrency
    if (bean.getRecurrency() != null) {
      handler.startObjectProperty("recurrency");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.task.RecurrencyEnum.class), bean.getRecurrency(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyDeletedOccurence
    if (bean.getRecurrencyDeletedOccurence() != null) {
      handler.startObjectProperty("recurrencyDeletedOccurence");
      // Deleted occurrences are described as Integer elements, not dates, unlike exdate and rdate.
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Integer.class, "E", null, null)}), bean.getRecurrencyDeletedOccurence(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyEndDate
    if (bean.getEndDate() != null) {
      // getEndDate and getInterval go out under the prefixed keys "recurrencyEndDate" and
      // "recurrencyInterval". Renaming the getters does not change these keys.
      handler.startObjectProperty("recurrencyEndDate");
      encodeOneParam(GenerifiedClass.get(Date.class), bean.getEndDate(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // recurrencyInterval
    if (bean.getInterval() != null) {
      handler.startObjectProperty("recurrencyInterval");
      encodeOneParam(GenerifiedClass.get(Integer.class), bean.getInterval(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // rrule
    if (bean.getRrule() != null) {
      handler.startObjectProperty("rrule");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getRrule(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * Only accountId, partnerType and premium are required; every other property is optional.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.account.AccountStateBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // accountId is checked first, so a null id throws before anything is written for this bean.
    if (bean.getAccountId() == null) {
      throw new FizApiCodecException("property accountId is null");
    }
    // accountId
    handler.startObjectProperty("accountId");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), bean.getAccountId(), handler, false, false, -1);
    handler.endObjectProperty();
    // credits
    if (bean.getCredits() != null) {
      handler.startObjectProperty("credits");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.billing.ICredit.class, "E", null, null)}), bean.getCredits(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // deviceId
    if (bean.getDeviceId() != null) {
      handler.startObjectProperty("deviceId");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getDeviceId(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // locale
    if (bean.getLocale() != null) {
      handler.startObjectProperty("locale");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getLocale(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // orangeState
    if (bean.getOrangeState() != null) {
      handler.startObjectProperty("orangeState");
      encodeOneParam(GenerifiedClass.get(com.dranero.orange.OrangeStateBean.class), bean.getOrangeState(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // By this point accountId and any optional properties before it are already written, so a null
    // partner type aborts mid-object.
    if (bean.getPartnerTypeOfAccount() == null) {
      throw new FizApiCodecException("property partnerType is null");
    }
    // partnerTypeOfAccount
    handler.startObjectProperty("partnerType");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getPartnerTypeOfAccount(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getPremium() == null) {
      throw new FizApiCodecException("property premium is null");
    }
    // premium
    handler.startObjectProperty("premium");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.auth.PremiumRightBean.class), bean.getPremium(), handler, false, false, -1);
    handler.endObjectProperty();
    // sourceIpType
    if (bean.getSourceIpType() != null) {
      // sourceIpType uses the same PartnerTypeEnum descriptor as partnerType.
      handler.startObjectProperty("sourceIpType");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.PartnerTypeEnum.class), bean.getSourceIpType(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // timeZone
    if (bean.getTimeZone() != null) {
      handler.startObjectProperty("timeZone");
      encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), bean.getTimeZone(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * Every property except isSync needs a non-null value. deletedIds and updatedCreated may be
   * empty lists but not null.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.im.MessageSyncBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    if (bean.getDate() == null) {
      throw new FizApiCodecException("property date is null");
    }
    // date
    handler.startObjectProperty("date");
    encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getDeletedIds() == null) {
      throw new FizApiCodecException("property deletedIds is null");
    }
    // deletedIds
    handler.startObjectProperty("deletedIds");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, -1);
    handler.endObjectProperty();
    // isSync
    handler.startObjectProperty("isSync");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getSyncToken() == null) {
      throw new FizApiCodecException("property syncToken is null");
    }
    // syncToken
    handler.startObjectProperty("syncToken");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getUpdatedCreated() == null) {
      throw new FizApiCodecException("property updatedCreated is null");
    }
    // updatedCreated
    handler.startObjectProperty("updatedCreated");
    encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.im.IIMMessage.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, -1);
    handler.endObjectProperty();
  }
  /**
   * Primitive int and boolean properties are always written, even when 0 or false. The Boolean
   * "diduknow" flags are written only when non-null, so an absent flag and a false flag stay
   * distinct on the wire.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.launchpad.LaunchpadConditionBean bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // activityCover
    if (bean.getActivityCover() != null) {
      handler.startObjectProperty("activityCover");
      encodeOneParam(GenerifiedClass.get(URI.class), bean.getActivityCover(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // circleCount
    handler.startObjectProperty("circleCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getCircleCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // customAvatar
    handler.startObjectProperty("customAvatar");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isCustomAvatar(), handler, false, false, -1);
    handler.endObjectProperty();
    // customFamilyCover
    handler.startObjectProperty("customFamilyCover");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isCustomFamilyCover(), handler, false, false, -1);
    handler.endObjectProperty();
    // diduknowCoverShowable
    if (bean.isDiduknowCoverShowable() != null) {
      handler.startObjectProperty("diduknowCoverShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowCoverShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowCreateCircleShowable
    if (bean.isDiduknowCreateCircleShowable() != null) {
      handler.startObjectProperty("diduknowCreateCircleShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowCreateCircleShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowGreetingsShowable
    if (bean.isDiduknowGreetingsShowable() != null) {
      handler.startObjectProperty("diduknowGreetingsShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowGreetingsShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumOrangeShowable
    if (bean.isDiduknowPremiumOrangeShowable() != null) {
      handler.startObjectProperty("diduknowPremiumOrangeShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumOrangeShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumOrangeShowableForSubscriber
    if (bean.isDiduknowPremiumOrangeShowableForSubscriber() != null) {
      handler.startObjectProperty("diduknowPremiumOrangeShowableForSubscriber");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumOrangeShowableForSubscriber(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowPremiumShowable
    if (bean.isDiduknowPremiumShowable() != null) {
      handler.startObjectProperty("diduknowPremiumShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowPremiumShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // diduknowProfileShowable
    if (bean.isDiduknowProfileShowable() != null) {
      handler.startObjectProperty("diduknowProfileShowable");
      encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isDiduknowProfileShowable(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // eventDayCount
    handler.startObjectProperty("eventDayCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventDayCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // eventMonthCount
    handler.startObjectProperty("eventMonthCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventMonthCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // eventWeekCount
    handler.startObjectProperty("eventWeekCount");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getEventWeekCount(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivity
    handler.startObjectProperty("modifiedActivity");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivity(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityThisMonth
    handler.startObjectProperty("modifiedActivityThisMonth");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityThisMonth(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityThisWeek
    handler.startObjectProperty("modifiedActivityThisWeek");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityThisWeek(), handler, false, false, -1);
    handler.endObjectProperty();
    // modifiedActivityToday
    handler.startObjectProperty("modifiedActivityToday");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isModifiedActivityToday(), handler, false, false, -1);
    handler.endObjectProperty();
    // nbInvite
    handler.startObjectProperty("nbInvite");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getNbInvite(), handler, false, false, -1);
    handler.endObjectProperty();
    // nbMember
    handler.startObjectProperty("nbMember");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getNbMember(), handler, false, false, -1);
    handler.endObjectProperty();
    // newLikesInActivity
    handler.startObjectProperty("newLikesInActivity");
    encodeOneParam(GenerifiedClass.get(boolean.class), bean.isNewLikesInActivity(), handler, false, false, -1);
    handler.endObjectProperty();
    // openingMode is the only required object property of this bean. It is checked after all the
    // counters and flags before it have been written.
    if (bean.getOpeningMode() == null) {
      throw new FizApiCodecException("property openingMode is null");
    }
    // openingMode
    handler.startObjectProperty("openingMode");
    encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadOpeningEnum.class), bean.getOpeningMode(), handler, false, false, -1);
    handler.endObjectProperty();
    // upcomingBirthdays
    if (bean.getUpcomingBirthdays() != null) {
      handler.startObjectProperty("upcomingBirthdays");
      encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingBirthdays(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // upcomingEvents
    if (bean.getUpcomingEvents() != null) {
      handler.startObjectProperty("upcomingEvents");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingEvents(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // upcomingTimetablesEvents
    if (bean.getUpcomingTimetablesEvents() != null) {
      handler.startObjectProperty("upcomingTimetablesEvents");
      encodeOneParam(GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.launchpad.LaunchpadEvent.class, "E", null, null)}), bean.getUpcomingTimetablesEvents(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * The wire keys are two-letter abbreviations: "ct" is the campaign tracking name, "fh" the
   * feature highlight, "ta" the screen target and "ti" the title. All four are optional, so an
   * empty payload writes no properties.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.push.PromoPushExtraPayload bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // campaignTrackingName
    if (bean.getCampaignTrackingName() != null) {
      handler.startObjectProperty("ct");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getCampaignTrackingName(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // promoPushFeatureHighlight
    if (bean.getPromoPushFeatureHighlight() != null) {
      handler.startObjectProperty("fh");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getPromoPushFeatureHighlight(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // screenTarget
    if (bean.getScreenTarget() != null) {
      handler.startObjectProperty("ta");
      encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.push.PromoPushScreenTarget.class), bean.getScreenTarget(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // title
    if (bean.getTitle() != null) {
      handler.startObjectProperty("ti");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, -1);
      handler.endObjectProperty();
    }
  }
  /**
   * count is a primitive and is always written first. A null name therefore still throws after
   * count has gone out.
   */
  public void encodeBeanProperties(GenerifiedClass<?> generifiedClass, com.dranero.fiz.api.verizon.VerizonAlbum bean, IStreamableCommandHandler handler) throws IOException,
     FizApiCodecException {
    // count
    handler.startObjectProperty("count");
    encodeOneParam(GenerifiedClass.get(int.class), bean.getCount(), handler, false, false, -1);
    handler.endObjectProperty();
    if (bean.getName() == null) {
      throw new FizApiCodecException("property name is null");
    }
    // name
    handler.startObjectProperty("name");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
    handler.endObjectProperty();
    // pictureUri
    if (bean.getPictureUri() != null) {
      handler.startObjectProperty("pictureUri");
      encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), handler, false, false, -1);
      handler.endObjectProperty();
    }
    // uid is checked only after count, name and pictureUri have been written.
    if (bean.getUid() == null) {
      throw new FizApiCodecException("property uid is null");
    }
    // uid
    handler.startObjectProperty("uid");
    encodeOneParam(GenerifiedClass.get(String.class), bean.getUid(), handler, false, false, -1);
    handler.endObjectProperty();
  }

/**
 * Writes the properties of several bean types to a streamable handler.
 * Required properties that are null make the encoding fail.
 */

	/**
	 * Writes only the properties. Opening and closing the enclosing object is not done here.
	 * Optional properties that are null are left out of the output. id, name and uri are required,
	 * so a null in any of them throws FizApiCodecException. Properties go out in alphabetical
	 * order of name, which is the order of the blocks below.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, VerizonMedia bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.albumUid
		if (bean.getAlbumUid()!=null) {
			handler.startObjectProperty("albumUid");
			// Each property is a start, encode and end triple. Every startObjectProperty is
			// matched by an endObjectProperty, so new properties should keep the same shape.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getAlbumUid(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.dataSize
		if (bean.getDataSize()!=null) {
			handler.startObjectProperty("dataSize");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getDataSize(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.id
		if (bean.getId()== null ) {
			// When this throws, albumUid and dataSize may already have been written to the
			// handler. Nothing here takes them back.
			throw new FizApiCodecException("property id is null");
		} else {
			handler.startObjectProperty("id");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.mimeType
		if (bean.getMimeType()!=null) {
			handler.startObjectProperty("mimeType");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getMimeType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUri
		if (bean.getPictureUri()!=null) {
			handler.startObjectProperty("pictureUri");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUri(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.resolutionX
		if (bean.getResolutionX()!=null) {
			handler.startObjectProperty("resolutionX");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionX(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.resolutionY
		if (bean.getResolutionY()!=null) {
			handler.startObjectProperty("resolutionY");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getResolutionY(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.timelineDate
		if (bean.getTimelineDate()!=null) {
			handler.startObjectProperty("timelineDate");
			encodeOneParam(GenerifiedClass.get(Date.class), bean.getTimelineDate(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.uri
		if (bean.getUri()== null ) {
			throw new FizApiCodecException("property uri is null");
		} else {
			handler.startObjectProperty("uri");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getUri(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * accountId, editable and familyId are boxed and are dropped when null. The primitive flags
	 * forContact, forEvent, forTask and system are written on every call, so false is sent rather
	 * than omitted.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, ICategory bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.editable
		if (bean.getEditable()!=null) {
			handler.startObjectProperty("editable");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getEditable(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()!=null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forContact
		{
			handler.startObjectProperty("forContact");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForContact(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forEvent
		{
			handler.startObjectProperty("forEvent");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForEvent(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.forTask
		{
			handler.startObjectProperty("forTask");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getForTask(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.system
		{
			handler.startObjectProperty("system");
			// The getter is isSystem rather than getSystem, but the property name written is still
			// "system".
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isSystem(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * All three properties are optional, so a bean with every field null produces no properties at
	 * all.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, OrangeStateBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.euid
		if (bean.getEuid()!=null) {
			handler.startObjectProperty("euid");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getEuid(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.ISE2
		if (bean.getISE2()!=null) {
			// The key written is "iSE2", with a lowercase first letter, although the getter is
			// getISE2. Changing this string changes the name readers must look for.
			handler.startObjectProperty("iSE2");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getISE2(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.option
		if (bean.getOption()!=null) {
			handler.startObjectProperty("option");
			encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOption(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Every property here is optional. The event, wall message and location are passed with their
	 * interface types as the descriptor, not their runtime classes.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountActivityBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.displayName
		if (bean.getDisplayName()!=null) {
			handler.startObjectProperty("displayName");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDisplayName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()!=null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.lastModifiedEvent
		if (bean.getLastModifiedEvent()!=null) {
			handler.startObjectProperty("lastModifiedEvent");
			encodeOneParam(GenerifiedClass.get(IEvent.class), bean.getLastModifiedEvent(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.lastStatus
		if (bean.getLastStatus()!=null) {
			handler.startObjectProperty("lastStatus");
			encodeOneParam(GenerifiedClass.get(IWallMessage.class), bean.getLastStatus(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.location
		if (bean.getLocation()!=null) {
			handler.startObjectProperty("location");
			encodeOneParam(GenerifiedClass.get(ILocation.class), bean.getLocation(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUrl
		if (bean.getPictureUrl()!=null) {
			handler.startObjectProperty("pictureUrl");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * familyId, metaId and type are required. The three counts are int and always written, so a
	 * count of zero appears as 0 rather than being left out.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, MediaFilterFrontImage bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()!=null) {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyId
		if (bean.getFamilyId()== null ) {
			throw new FizApiCodecException("property familyId is null");
		} else {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.frontMedia
		if (bean.getFrontMedia()!=null) {
			handler.startObjectProperty("frontMedia");
			encodeOneParam(GenerifiedClass.get(IMedia.class), bean.getFrontMedia(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.metaId
		if (bean.getMetaId()== null ) {
			throw new FizApiCodecException("property metaId is null");
		} else {
			handler.startObjectProperty("metaId");
			// metaId is encoded with a String descriptor, unlike familyId just above, which uses
			// MetaId.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.number
		{
			handler.startObjectProperty("number");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumber(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.numberPictures
		{
			handler.startObjectProperty("numberPictures");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumberPictures(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.numberVideos
		{
			handler.startObjectProperty("numberVideos");
			encodeOneParam(GenerifiedClass.get(int.class), bean.getNumberVideos(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.pictureUrl
		if (bean.getPictureUrl()!=null) {
			handler.startObjectProperty("pictureUrl");
			encodeOneParam(GenerifiedClass.get(URI.class), bean.getPictureUrl(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.type
		if (bean.getType()== null ) {
			throw new FizApiCodecException("property type is null");
		} else {
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(MediaFilterTypeEnum.class), bean.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * accountId is the only required property. termsHtcChecked is a Boolean and is omitted when
	 * null. hasFamily and the other terms flags are primitive and always written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountLoginInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.accountId
		if (bean.getAccountId()== null ) {
			throw new FizApiCodecException("property accountId is null");
		} else {
			handler.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.genericAutologinToken
		if (bean.getGenericAutologinToken()!=null) {
			handler.startObjectProperty("genericAutologinToken");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getGenericAutologinToken(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.hasFamily
		{
			handler.startObjectProperty("hasFamily");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getHasFamily(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsChecked
		{
			handler.startObjectProperty("termsChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsHtcChecked
		if (bean.getTermsHtcChecked()!=null) {
			handler.startObjectProperty("termsHtcChecked");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getTermsHtcChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsOrangeFamilyPlaceChecked
		{
			handler.startObjectProperty("termsOrangeFamilyPlaceChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsOrangeFamilyPlaceChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsProximusFamilyChecked
		{
			handler.startObjectProperty("termsProximusFamilyChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsProximusFamilyChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.termsSprintChecked
		{
			handler.startObjectProperty("termsSprintChecked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.getTermsSprintChecked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * autoUpload is optional and autoUploadFamilies is required.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, CloudSettings bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.autoUpload
		if (bean.getAutoUpload()!=null) {
			handler.startObjectProperty("autoUpload");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getAutoUpload(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.autoUploadFamilies
		if (bean.getAutoUploadFamilies()== null ) {
			throw new FizApiCodecException("property autoUploadFamilies is null");
		} else {
			// The null check rejects only null. An empty list passes and is written as an empty
			// list.
			handler.startObjectProperty("autoUploadFamilies");
			// The descriptor spells out List<CloudSettingsFamily>. The element type is attached
			// under "E", the name of List's type variable, which carries it past erasure.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CloudSettingsFamily.class,"E",null,null)}), bean.getAutoUploadFamilies(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Only type is required. countryCode, originalValue and value are left out when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AccountIdentifierInfo bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.countryCode
		if (bean.getCountryCode()!=null) {
			handler.startObjectProperty("countryCode");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getCountryCode(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.originalValue
		if (bean.getOriginalValue()!=null) {
			handler.startObjectProperty("originalValue");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getOriginalValue(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.type
		if (bean.getType()== null ) {
			throw new FizApiCodecException("property type is null");
		} else {
			handler.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), bean.getType(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.value
		if (bean.getValue()!=null) {
			handler.startObjectProperty("value");
			// Only this call passes 250 as the last argument. Every other property in this class
			// passes -1, and changing one does not change the others.
			encodeOneParam(GenerifiedClass.get(String.class), bean.getValue(), handler, false, false, 250);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * The three long totals are always written, so 0 is sent rather than omitted. No relation
	 * between them is checked here. For example, quota 100, remain 30 and used 50 would be written
	 * exactly as given.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, MediaQuota bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.familyQuota
		{
			handler.startObjectProperty("familyQuota");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyQuota(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.familyRemain
		{
			handler.startObjectProperty("familyRemain");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyRemain(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.familyUsed
		{
			handler.startObjectProperty("familyUsed");
			encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyUsed(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.usedByOwner
		if (bean.getUsedByOwner()== null ) {
			throw new FizApiCodecException("property usedByOwner is null");
		} else {
			handler.startObjectProperty("usedByOwner");
			// The descriptor spells out Map<Long, Long>, with the key type under "K" and the value
			// type under "V", matching Map's type variables. An empty map passes the null check
			// and is written.
			encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"K",null,null),	GenerifiedClass.get(Long.class,"V",null,null)}), bean.getUsedByOwner(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * itemId is required. date and syncToken are optional and left out when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, SyncRequest bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.date
		if (bean.getDate()!=null) {
			handler.startObjectProperty("date");
			encodeOneParam(GenerifiedClass.get(Date.class), bean.getDate(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.itemId
		if (bean.getItemId()== null ) {
			throw new FizApiCodecException("property itemId is null");
		} else {
			handler.startObjectProperty("itemId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getItemId(), handler, false, false,-1);
			handler.endObjectProperty();
		} 
		
		// bean.syncToken
		if (bean.getSyncToken()!=null) {
			handler.startObjectProperty("syncToken");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * color, googleId and name are required, so a null in any of them throws. linked is a
	 * primitive and is always written, false included.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, GoogleLinkableCalendarBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.color
		if (bean.getColor()== null ) {
			throw new FizApiCodecException("property color is null");
		} else {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.googleId
		if (bean.getGoogleId()== null ) {
			throw new FizApiCodecException("property googleId is null");
		} else {
			handler.startObjectProperty("googleId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getGoogleId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.linked
		{
			handler.startObjectProperty("linked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isLinked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * Same shape as the Google calendar bean, with outlookId in place of googleId. Alphabetical
	 * order still holds, so outlookId is written last here.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, OutlookLinkableCalendarBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.color
		if (bean.getColor()== null ) {
			throw new FizApiCodecException("property color is null");
		} else {
			handler.startObjectProperty("color");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getColor(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.linked
		{
			handler.startObjectProperty("linked");
			encodeOneParam(GenerifiedClass.get(boolean.class), bean.isLinked(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.name
		if (bean.getName()== null ) {
			throw new FizApiCodecException("property name is null");
		} else {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.outlookId
		if (bean.getOutlookId()== null ) {
			throw new FizApiCodecException("property outlookId is null");
		} else {
			handler.startObjectProperty("outlookId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getOutlookId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	
	/**
	 * dishMetaId is required. ingredientList is optional: null leaves the key out, while an empty
	 * list is still written, so null and empty produce different output.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, ShoppingIngredientInputBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// bean.dishMetaId
		if (bean.getDishMetaId()== null ) {
			throw new FizApiCodecException("property dishMetaId is null");
		} else {
			handler.startObjectProperty("dishMetaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getDishMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
		// bean.ingredientList
		if (bean.getIngredientList()!=null) {
			handler.startObjectProperty("ingredientList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class,"E",null,null)}), bean.getIngredientList(), handler, false, false, -1);
			handler.endObjectProperty();
		} 
		
	}
	

/**
 * Generated codec: bean property encoders for several API beans, emitting each
 * present property through the streamable command handler.
 */

	/**
	 * Writes WeatherBean properties in alphabetical order of name. Every property except icon and
	 * temp is required. A null required property throws FizApiCodecException, but properties
	 * already sent to the driver stay written. For example, a null date fails after celciusFloat
	 * and city have been emitted.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, WeatherBean pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		// The null check runs before startObjectProperty, so a failure never leaves this property
		// opened without its matching endObjectProperty.
		if (pojo.getCelciusFloat() == null) {
			throw new FizApiCodecException("property celciusFloat is null");
		};
		driver.startObjectProperty("celciusFloat");
		encodeOneParam(GenerifiedClass.get(Float.class), pojo.getCelciusFloat(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getCity() == null) {
			throw new FizApiCodecException("property city is null");
		};
		driver.startObjectProperty("city");
		encodeOneParam(GenerifiedClass.get(String.class), pojo.getCity(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getDate() == null) {
			throw new FizApiCodecException("property date is null");
		};
		driver.startObjectProperty("date");
		encodeOneParam(GenerifiedClass.get(Date.class), pojo.getDate(), driver, false, false, -1);
		driver.endObjectProperty();

		// Optional property: when icon is null the name is not written at all, rather than written
		// with a null value.
		if (pojo.getIcon() != null) {
			driver.startObjectProperty("icon");
			encodeOneParam(GenerifiedClass.get(URI.class), pojo.getIcon(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		// temp is an int, so it can never be null and is always written.
		driver.startObjectProperty("temp");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getTemp(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getTempAsString() == null) {
			throw new FizApiCodecException("property tempAsString is null");
		};
		driver.startObjectProperty("tempAsString");
		encodeOneParam(GenerifiedClass.get(String.class), pojo.getTempAsString(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getWeather() == null) {
			throw new FizApiCodecException("property weather is null");
		};
		driver.startObjectProperty("weather");
		encodeOneParam(GenerifiedClass.get(WeatherEnum.class), pojo.getWeather(), driver, false, false, -1);
		driver.endObjectProperty();
	}

	/**
	 * Every property here is optional. A message whose accountId, push and type are all null
	 * produces no properties.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, WebSocketPushMessage pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		if (pojo.getAccountId() != null) {
			driver.startObjectProperty("accountId");
			encodeOneParam(GenerifiedClass.get(Long.class), pojo.getAccountId(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		if (pojo.getPush() != null) {
			driver.startObjectProperty("push");
			encodeOneParam(GenerifiedClass.get(PushMessageBean.class), pojo.getPush(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		if (pojo.getType() != null) {
			driver.startObjectProperty("type");
			encodeOneParam(GenerifiedClass.get(String.class), pojo.getType(), driver, false, false, -1);
			driver.endObjectProperty();
		}
	}

	/**
	 * Both lists are required. A null list throws, but an empty list passes the check and is
	 * encoded.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, AdminRightBean pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		if (pojo.getAdministrators() == null) {
			throw new FizApiCodecException("property administrators is null");
		};
		driver.startObjectProperty("administrators");
		// The descriptor gives the list element type as Long under the type variable name E, so
		// elements are encoded as Long.
		encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), pojo.getAdministrators(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getOthers() == null) {
			throw new FizApiCodecException("property others is null");
		};
		driver.startObjectProperty("others");
		encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), pojo.getOthers(), driver, false, false, -1);
		driver.endObjectProperty();
	}

	/**
	 * Both properties are optional. locationServiceActive is a Boolean wrapper, so it has three
	 * states: null omits the property, while true and false are both written.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, LocationDeviceFlags pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		if (pojo.getLocationDeviceId() != null) {
			driver.startObjectProperty("locationDeviceId");
			encodeOneParam(GenerifiedClass.get(String.class), pojo.getLocationDeviceId(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		if (pojo.isLocationServiceActive() != null) {
			driver.startObjectProperty("locationServiceActive");
			encodeOneParam(GenerifiedClass.get(Boolean.class), pojo.isLocationServiceActive(), driver, false, false, -1);
			driver.endObjectProperty();
		}
	}

	/**
	 * Writes LaunchpadBean properties in alphabetical order of name. The int counts and boolean
	 * section-new flags are primitives and are always written, including zero and false. familyId
	 * is the only required reference property. activities, the timetable upcoming event fields,
	 * token and weather are optional and are skipped when null.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, LaunchpadBean pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		if (pojo.getActivities() != null) {
			driver.startObjectProperty("activities");
			// The descriptor gives activities the element type LaunchpadActivityBean under type
			// variable E.
			encodeOneParam(GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(LaunchpadActivityBean.class, "E", null, null)}), pojo.getActivities(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		driver.startObjectProperty("contactCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getContactCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("contactSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isContactSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("eventDayCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getEventDayCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("eventMonthCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getEventMonthCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("eventSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isEventSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("eventWeekCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getEventWeekCount(), driver, false, false, -1);
		driver.endObjectProperty();

		// A null familyId throws only after activities and the six count and flag properties
		// before it have been emitted.
		if (pojo.getFamilyId() == null) {
			throw new FizApiCodecException("property familyId is null");
		};
		driver.startObjectProperty("familyId");
		encodeOneParam(GenerifiedClass.get(MetaId.class), pojo.getFamilyId(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("familyMemberCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getFamilyMemberCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("familyPendingInvitationCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getFamilyPendingInvitationCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("familySectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isFamilySectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("gallerySectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isGallerySectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("listCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getListCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("listItemCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getListItemCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("listPendingItemCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getListPendingItemCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("listSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isListSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("mapSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isMapSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("mealDayCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getMealDayCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("mealSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isMealSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("mealWeekCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getMealWeekCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("pictureCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getPictureCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("placeCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getPlaceCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("recipeCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getRecipeCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("recipeSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isRecipeSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("timetableCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getTimetableCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("timetableSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isTimetableSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		// The upcoming event date and name are checked independently, so either one can appear
		// without the other.
		if (pojo.getTimetableUpcomingEventDate() != null) {
			driver.startObjectProperty("timetableUpcomingEventDate");
			encodeOneParam(GenerifiedClass.get(Date.class), pojo.getTimetableUpcomingEventDate(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		if (pojo.getTimetableUpcomingEventName() != null) {
			driver.startObjectProperty("timetableUpcomingEventName");
			encodeOneParam(GenerifiedClass.get(String.class), pojo.getTimetableUpcomingEventName(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		if (pojo.getToken() != null) {
			driver.startObjectProperty("token");
			encodeOneParam(GenerifiedClass.get(String.class), pojo.getToken(), driver, false, false, -1);
			driver.endObjectProperty();
		}

		driver.startObjectProperty("trackerCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getTrackerCount(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("trackerSectionNew");
		encodeOneParam(GenerifiedClass.get(boolean.class), pojo.isTrackerSectionNew(), driver, false, false, -1);
		driver.endObjectProperty();

		driver.startObjectProperty("videoCount");
		encodeOneParam(GenerifiedClass.get(int.class), pojo.getVideoCount(), driver, false, false, -1);
		driver.endObjectProperty();

		// The nested WeatherBean is optional here, even though most of WeatherBean's own
		// properties are required.
		if (pojo.getWeather() != null) {
			driver.startObjectProperty("weather");
			encodeOneParam(GenerifiedClass.get(WeatherBean.class), pojo.getWeather(), driver, false, false, -1);
			driver.endObjectProperty();
		}
	}

	/**
	 * Both properties are required. A null range throws before anything is written. A null
	 * settings throws after range has already been emitted.
	 */
	public void encodeBeanProperties(GenerifiedClass<?> gc, MealPlannerSharedBean pojo, IStreamableCommandHandler driver) throws IOException, FizApiCodecException {
		if (pojo.getRange() == null) {
			throw new FizApiCodecException("property range is null");
		};
		driver.startObjectProperty("range");
		encodeOneParam(GenerifiedClass.get(DishRangeBean.class), pojo.getRange(), driver, false, false, -1);
		driver.endObjectProperty();

		if (pojo.getSettings() == null) {
			throw new FizApiCodecException("property settings is null");
		};
		driver.startObjectProperty("settings");
		encodeOneParam(GenerifiedClass.get(MealSettingsBean.class), pojo.getSettings(), driver, false, false, -1);
		driver.endObjectProperty();
	}

/**
 * Each overload writes one bean's properties to the handler as startObjectProperty /
 * encodeOneParam / endObjectProperty triples. Within every bean the keys go out in case-sensitive
 * name order, so uppercase sorts before lowercase. Nullable reference properties are left out when
 * null. Required ones throw FizApiCodecException. Primitive ones are always written.
 */

   /**
    * Both properties are optional, so a bean with neither set adds no properties at all.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final InvitationSendingBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      // The same -1 is passed as the last argument of every encodeOneParam call in this class. The
      // null checks around each call decide on their own whether a property is written.
      final Integer DONT_WRITE_ON_NULL = -1;
      final IInvitation invitation = bean.getInvitation();
      if (invitation != null)
      {
         handler.startObjectProperty("invitation");
         // The type token names the interface IInvitation, not the runtime class of the value.
         encodeOneParam(GenerifiedClass.get(IInvitation.class), bean.getInvitation(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      if (bean.getInvitationLink() != null)
      {
         handler.startObjectProperty("invitationLink");
         encodeOneParam(GenerifiedClass.get(URI.class), bean.getInvitationLink(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }

   /**
    * icons, images and videos are required and the rest are optional. A null required list aborts
    * the encode. An empty list is not null, so it passes and is written.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final OpenGraphDataBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Boolean adultContent = bean.getAdultContent();
      if (adultContent != null)
      {
         handler.startObjectProperty("adultContent");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getAdultContent(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The getter is read once for the check and again for encoding. The check therefore relies
      // on it returning the same value on both calls.
      if (bean.getDescription() != null)
      {
         handler.startObjectProperty("description");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The check runs before startObjectProperty, so a failure never leaves this property open.
      // adultContent and description may already have been written to the handler when the
      // exception is thrown.
      if (bean.getIcons() == null)
      {
         throw new FizApiCodecException("property icons is null");
      }
      handler.startObjectProperty("icons");
      // The list token pairs List with its element class under the type variable name "E", which
      // is the name java.util.List declares for its parameter. This is how the encoder gets the
      // element type that erasure drops.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getIcons(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getImages() == null)
      {
         throw new FizApiCodecException("property images is null");
      }
      handler.startObjectProperty("images");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getImages(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object isError = bean.getIsError();
      if (isError != null)
      {
         handler.startObjectProperty("isError");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsError(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object pollDate = bean.getPollDate();
      if (pollDate != null)
      {
         handler.startObjectProperty("pollDate");
         encodeOneParam(GenerifiedClass.get(Date.class), bean.getPollDate(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object recipe = bean.getRecipe();
      if (recipe != null)
      {
         handler.startObjectProperty("recipe");
         encodeOneParam(GenerifiedClass.get(RecipeInputBean.class), bean.getRecipe(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object refUrl = bean.getRefUrl();
      if (refUrl != null)
      {
         handler.startObjectProperty("refUrl");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getRefUrl(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object siteName = bean.getSiteName();
      if (siteName != null)
      {
         handler.startObjectProperty("siteName");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getSiteName(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object title = bean.getTitle();
      if (title != null)
      {
         handler.startObjectProperty("title");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getTitle(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object type = bean.getType();
      if (type != null)
      {
         handler.startObjectProperty("type");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getType(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object url = bean.getUrl();
      if (url != null)
      {
         handler.startObjectProperty("url");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      if (bean.getVideos() == null)
      {
         throw new FizApiCodecException("property videos is null");
      }
      handler.startObjectProperty("videos");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), bean.getVideos(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * This bean mixes three kinds of property. Optional wrappers and enums are omitted when null.
    * Required PremiumRightFlagEnum flags and creditIds throw when null. Primitives such as audio,
    * familyQuota and the technical limits are always written. Because the required checks are
    * spread through the method, a throw can come after many properties have already been sent to
    * the handler.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final PremiumRightBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Long accountIdOfPremiumProvider = bean.getAccountIdOfPremiumProvider();
      if (accountIdOfPremiumProvider != null)
      {
         handler.startObjectProperty("accountIdOfPremiumProvider");
         encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountIdOfPremiumProvider(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }

      // The token is boolean.class because isAudio yields a primitive. It is boxed for the call
      // and can never be null, so there is no check.
      handler.startObjectProperty("audio");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isAudio(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object canAcceptInvitation = bean.getCanAcceptInvitation();
      if (canAcceptInvitation != null)
      {
         handler.startObjectProperty("canAcceptInvitation");
         encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanAcceptInvitation(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object canActivatePanicButton = bean.getCanActivatePanicButton();
      if (canActivatePanicButton != null)
      {
         handler.startObjectProperty("canActivatePanicButton");
         encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanActivatePanicButton(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // From here on, every required flag is checked just before its own property, so no property
      // is ever left open when one is missing.
      if (bean.getCanCreatePlace() == null)
      {
         throw new FizApiCodecException("property canCreatePlace is null");
      }
      handler.startObjectProperty("canCreatePlace");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanCreatePlace(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanFoundFamily() == null)
      {
         throw new FizApiCodecException("property canFoundFamily is null");
      }
      handler.startObjectProperty("canFoundFamily");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanFoundFamily(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanInvite() == null)
      {
         throw new FizApiCodecException("property canInvite is null");
      }
      handler.startObjectProperty("canInvite");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanInvite(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkExternalCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkExternalCalendar is null");
      }
      handler.startObjectProperty("canLinkExternalCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkExternalCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkGoogleCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkGoogleCalendar is null");
      }
      handler.startObjectProperty("canLinkGoogleCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkGoogleCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkOutlookCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkOutlookCalendar is null");
      }
      handler.startObjectProperty("canLinkOutlookCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkOutlookCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getCanLinkiOSCalendar() == null)
      {
         throw new FizApiCodecException("property canLinkiOSCalendar is null");
      }
      handler.startObjectProperty("canLinkiOSCalendar");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getCanLinkiOSCalendar(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object creditIds = bean.getCreditIds();
      // Only null is rejected. An empty creditIds list is written as an empty list.
      if (creditIds == null)
      {
         throw new FizApiCodecException("property creditIds is null");
      }
      handler.startObjectProperty("creditIds");
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getCreditIds(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      // fWPremiumMemberSubscriber and fWPremiumPopup come before familyQuota because 'W' sorts
      // before 'a'. A new key must follow that same case-sensitive order to keep the sequence.
      handler.startObjectProperty("fWPremiumMemberSubscriber");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isFWPremiumMemberSubscriber(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("fWPremiumPopup");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isFWPremiumPopup(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("familyQuota");
      // familyQuota is a primitive long, so a zero quota is still written rather than omitted.
      encodeOneParam(GenerifiedClass.get(long.class), bean.getFamilyQuota(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object geoFencingActivated = bean.getGeoFencingActivated();
      if (geoFencingActivated != null)
      {
         handler.startObjectProperty("geoFencingActivated");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getGeoFencingActivated(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object geoFencingAvailable = bean.isGeoFencingAvailable();
      if (geoFencingAvailable != null)
      {
         handler.startObjectProperty("geoFencingAvailable");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGeoFencingAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object geoLocAutotrackActivated = bean.isGeoLocAutotrackActivated();
      if (geoLocAutotrackActivated != null)
      {
         handler.startObjectProperty("geoLocAutotrackActivated");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGeoLocAutotrackActivated(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      handler.startObjectProperty("geoLocAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isGeoLocAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object glympse = bean.isGlympse();
      if (glympse != null)
      {
         handler.startObjectProperty("glympse");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isGlympse(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object isDTelecom = bean.getIsDTelecom();
      if (isDTelecom != null)
      {
         handler.startObjectProperty("isDTelecom");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsDTelecom(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // isDTelecomPremium is written as a primitive boolean with no null check, unlike the
      // optional isDTelecom just above it.
      handler.startObjectProperty("isDTelecomPremium");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsDTelecomPremium(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("itemTrackerAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getItemTrackerAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getLaunchpadOrderedTiles() == null)
      {
         throw new FizApiCodecException("property launchpadOrderedTiles is null");
      }
      // The key launchpadOrderedTiles is encoded with the PremiumRightFlagEnum token, the same as
      // the flags around it.
      handler.startObjectProperty("launchpadOrderedTiles");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getLaunchpadOrderedTiles(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getMealPlannerFlag() == null)
      {
         throw new FizApiCodecException("property mealPlannerFlag is null");
      }
      handler.startObjectProperty("mealPlannerFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getMealPlannerFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object movistarCreditState = bean.getMovistarCreditState();
      if (movistarCreditState != null)
      {
         handler.startObjectProperty("movistarCreditState");
         encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getMovistarCreditState(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object movistarFounderCreditState = bean.getMovistarFounderCreditState();
      if (movistarFounderCreditState != null)
      {
         handler.startObjectProperty("movistarFounderCreditState");
         encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), bean.getMovistarFounderCreditState(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object movistarMemberStatus = bean.getMovistarMemberStatus();
      if (movistarMemberStatus != null)
      {
         handler.startObjectProperty("movistarMemberStatus");
         encodeOneParam(GenerifiedClass.get(MovistarMemberStatusEnum.class), bean.getMovistarMemberStatus(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object nameOfPremiumProvider = bean.getNameOfPremiumProvider();
      if (nameOfPremiumProvider != null)
      {
         handler.startObjectProperty("nameOfPremiumProvider");
         encodeOneParam(GenerifiedClass.get(String.class), bean.getNameOfPremiumProvider(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // orangePremiumPopup is always written. Its companion orangePremiumPopupType is written only
      // when non-null, so the flag can appear without a type.
      handler.startObjectProperty("orangePremiumPopup");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isOrangePremiumPopup(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object orangePremiumPopupType = bean.getOrangePremiumPopupType();
      if (orangePremiumPopupType != null)
      {
         handler.startObjectProperty("orangePremiumPopupType");
         encodeOneParam(GenerifiedClass.get(OrangeOptionsEnum.class), bean.getOrangePremiumPopupType(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      handler.startObjectProperty("photoHD");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isPhotoHD(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeBoxFlag() == null)
      {
         throw new FizApiCodecException("property recipeBoxFlag is null");
      }
      handler.startObjectProperty("recipeBoxFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeBoxFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeCustomCategoriesFlag() == null)
      {
         throw new FizApiCodecException("property recipeCustomCategoriesFlag is null");
      }
      handler.startObjectProperty("recipeCustomCategoriesFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeCustomCategoriesFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipeExportToShoppingListFlag() == null)
      {
         throw new FizApiCodecException("property recipeExportToShoppingListFlag is null");
      }
      handler.startObjectProperty("recipeExportToShoppingListFlag");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipeExportToShoppingListFlag(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecipePlanInMealPlanner() == null)
      {
         throw new FizApiCodecException("property recipePlanInMealPlanner is null");
      }
      handler.startObjectProperty("recipePlanInMealPlanner");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecipePlanInMealPlanner(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getRecurringTask() == null)
      {
         throw new FizApiCodecException("property recurringTask is null");
      }
      handler.startObjectProperty("recurringTask");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getRecurringTask(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object tasksAvailable = bean.isTasksAvailable();
      if (tasksAvailable != null)
      {
         handler.startObjectProperty("tasksAvailable");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isTasksAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      // The key is emitted exactly as "technicalLimiFamilies". Renaming it changes the output.
      // Both limits are ints and are written even when zero.
      handler.startObjectProperty("technicalLimiFamilies");
      encodeOneParam(GenerifiedClass.get(int.class), bean.getTechnicalLimiFamilies(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("technicalLimitMembers");
      encodeOneParam(GenerifiedClass.get(int.class), bean.getTechnicalLimitMembers(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      if (bean.getTimetable() == null)
      {
         throw new FizApiCodecException("property timetable is null");
      }
      handler.startObjectProperty("timetable");
      encodeOneParam(GenerifiedClass.get(PremiumRightFlagEnum.class), bean.getTimetable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      // videoAvailable is primitive and always written, while vivoPremium below it is optional.
      handler.startObjectProperty("videoAvailable");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.isVideoAvailable(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object vivoPremium = bean.isVivoPremium();
      if (vivoPremium != null)
      {
         handler.startObjectProperty("vivoPremium");
         encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isVivoPremium(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
      final Object yourCreditId = bean.getYourCreditId();
      if (yourCreditId != null)
      {
         handler.startObjectProperty("yourCreditId");
         encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getYourCreditId(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }

   /**
    * deletedIds, syncToken and updatedCreated are all required, and isSync is a primitive that is
    * always written. A null syncToken throws only after deletedIds and isSync have been written. A
    * null updatedCreated throws after the other three have been written.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final RecipeExternalSyncBean bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Object deletedIds = bean.getDeletedIds();
      if (deletedIds == null)
      {
         throw new FizApiCodecException("property deletedIds is null");
      }
      handler.startObjectProperty("deletedIds");
      // The element type MetaId is bound to List's "E", as in the other list tokens.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), bean.getDeletedIds(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("isSync");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsSync(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object syncToken = bean.getSyncToken();
      if (syncToken == null)
      {
         throw new FizApiCodecException("property syncToken is null");
      }
      handler.startObjectProperty("syncToken");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getSyncToken(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object updatedCreated = bean.getUpdatedCreated();
      if (updatedCreated == null)
      {
         throw new FizApiCodecException("property updatedCreated is null");
      }
      handler.startObjectProperty("updatedCreated");
      // The element token here is RecipeExternalBean, so each entry is encoded as that bean type.
      encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(RecipeExternalBean.class, "E", null, null)}), bean.getUpdatedCreated(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * The wire key "id" is fed from getTimeZone(), not from a getter named id. The exception
    * message also uses the wire name. All three keys are always present in a successful encode.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final TimeZoneDescription bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      final Object id = bean.getTimeZone();
      if (id == null)
      {
         throw new FizApiCodecException("property id is null");
      }
      handler.startObjectProperty("id");
      // The value is encoded through the java.util.TimeZone token, not as a plain string.
      encodeOneParam(GenerifiedClass.get(TimeZone.class), bean.getTimeZone(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      handler.startObjectProperty("offset");
      // offset is a primitive int and is written even when zero. Only id and text can be null, and
      // both are required.
      encodeOneParam(GenerifiedClass.get(int.class), bean.getOffset(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object text = bean.getText();
      if (text == null)
      {
         throw new FizApiCodecException("property text is null");
      }
      handler.startObjectProperty("text");
      encodeOneParam(GenerifiedClass.get(String.class), bean.getText(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
   }

   /**
    * autoUpload is always written. familyId is omitted when null, so the smallest output is the
    * single autoUpload property.
    */
   public void encodeBeanProperties(final GenerifiedClass<?> genericClass, final CloudSettingsFamily bean, final IStreamableCommandHandler handler) throws IOException, FizApiCodecException
   {
      final Integer DONT_WRITE_ON_NULL = -1;
      handler.startObjectProperty("autoUpload");
      encodeOneParam(GenerifiedClass.get(boolean.class), bean.getAutoUpload(), handler, false, false, DONT_WRITE_ON_NULL);
      handler.endObjectProperty();
      final Object familyId = bean.getFamilyId();
      if (familyId != null)
      {
         handler.startObjectProperty("familyId");
         encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, DONT_WRITE_ON_NULL);
         handler.endObjectProperty();
      }
   }


/**
 * Engine that resolves decode handlers in two ways: by fizClassId through a fixed switch, and by
 * Class through a map of factories. A type that has no case in the switch cannot be decoded by id.
 */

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
 * Resolves stub interfaces to their generated implementations through a fixed list of names. Each
 * successful call constructs a new stub bound to this engine and the given request, and nothing is
 * cached. Two calls with the same interface therefore never return the same object.
 */
    
    // Returns the generated stub implementation matching the given interface, or null if none matches.
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getStub(Class<T> stubInterface, StreamableRequest<?, ?, ?> request) {
        // This check runs before any lookup, so passing a class fails with FizRuntimeException
        // instead of reaching the null return. A null stubInterface throws NullPointerException
        // here.
        if (!stubInterface.isInterface()) {
            throw new FizRuntimeException("Stub are only interfaces");
        }
        // The lookup key is the canonical name with "Implem" appended, so
        // com.dranero.fiz.api.im.IIMApiFutured becomes
        // "com.dranero.fiz.api.im.IIMApiFuturedImplem". Matching uses this string alone, not
        // Class identity. An interface with the same canonical name loaded by another class loader
        // therefore selects the same implementation. A nested interface yields a dotted key such
        // as "Outer.InnerImplem", and any branch added for it must spell the key that way.
        String className = stubInterface.getCanonicalName() + "Implem";
        // Each comparison is exact and case-sensitive, so a key must match the interface name
        // character for character, including irregular casing such as "APi" in IMediaAlbumAPi.
        // Every key in this method is distinct, so branch order affects only how many comparisons
        // a lookup costs, never which stub is chosen.
        if ("com.dranero.fiz.api.im.IIMApiFuturedImplem".equals(className)) {
            // The cast is unchecked because T is erased at runtime. If a branch constructs a class
            // that does not implement the requested interface, nothing fails here. The
            // ClassCastException appears only where the caller uses the result as T.
            return (T) new IIMApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IProvisionningApiFuturedImplem".equals(className)) {
            return (T) new IProvisionningApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.wall.IWallMessageApiFuturedImplem".equals(className)) {
            return (T) new IWallMessageApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.IBillingApiFuturedImplem".equals(className)) {
            return (T) new IBillingApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.mealplanner.IMealPlannerApiFuturedImplem".equals(className)) {
            return (T) new IMealPlannerApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.color.IColorApiFuturedImplem".equals(className)) {
            return (T) new IColorApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApiFuturedImplem".equals(className)) {
            return (T) new IVerizonMediaApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.addressbook.IContactApiFuturedImplem".equals(className)) {
            return (T) new IContactApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.google.IGoogleApiFuturedImplem".equals(className)) {
            return (T) new IGoogleApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerWeenectApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.status.IStatusApiFuturedImplem".equals(className)) {
            return (T) new IStatusApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApi2FuturedImplem".equals(className)) {
            return (T) new IVerizonMediaApi2FuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.ILocationApiFuturedImplem".equals(className)) {
            return (T) new ILocationApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IFamilyApiFuturedImplem".equals(className)) {
            return (T) new IFamilyApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.sprint.ISprintApiFuturedImplem".equals(className)) {
            return (T) new ISprintApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.stripe.IStripeApiFuturedImplem".equals(className)) {
            return (T) new IStripeApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.proximus.IProximusApiFuturedImplem".equals(className)) {
            return (T) new IProximusApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.maintenance.IMaintenanceApiFuturedImplem".equals(className)) {
            return (T) new IMaintenanceApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.device.IDeviceConfigApiFuturedImplem".equals(className)) {
            return (T) new IDeviceConfigApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.push.IBroadcastApiFuturedImplem".equals(className)) {
            return (T) new IBroadcastApiFuturedImplem(this, request);
        }
        if ("com.dranero.movistar.IMovistarApiFuturedImplem".equals(className)) {
            return (T) new IMovistarApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IPlaceApiFuturedImplem".equals(className)) {
            return (T) new IPlaceApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IGeoApiFuturedImplem".equals(className)) {
            return (T) new IGeoApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.category.ICategoryApiFuturedImplem".equals(className)) {
            return (T) new ICategoryApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.auth.IApiKeyApiFuturedImplem".equals(className)) {
            return (T) new IApiKeyApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.task.ITaskApiFuturedImplem".equals(className)) {
            return (T) new ITaskApiFuturedImplem(this, request);
        }
        if ("com.dranero.orange.IOrangeApiFuturedImplem".equals(className)) {
            return (T) new IOrangeApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.media.IMediaAlbumAPiFuturedImplem".equals(className)) {
            return (T) new IMediaAlbumAPiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountApiFuturedImplem".equals(className)) {
            return (T) new IAccountApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.outlook.IOutlookApiFuturedImplem".equals(className)) {
            return (T) new IOutlookApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.stub.IStubApiFuturedImplem".equals(className)) {
            return (T) new IStubApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.event.IEventApiFuturedImplem".equals(className)) {
            return (T) new IEventApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.launchpad.ILaunchpadApiFuturedImplem".equals(className)) {
            return (T) new ILaunchpadApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.ICreditApiFuturedImplem".equals(className)) {
            return (T) new ICreditApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerMykiApiFuturedImplem".equals(className)) {
            return (T) new IItemTrackerMykiApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.settings.ISettingsApiFuturedImplem".equals(className)) {
            return (T) new ISettingsApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.web.IWebApiFuturedImplem".equals(className)) {
            return (T) new IWebApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.common.IMetaApiFuturedImplem".equals(className)) {
            return (T) new IMetaApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.tmo.ITmoApiFuturedImplem".equals(className)) {
            return (T) new ITmoApiFuturedImplem(this, request);
        }
        if ("com.dranero.telekom.ITelekomApiFuturedImplem".equals(className)) {
            return (T) new ITelekomApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountLoginApiNewFuturedImplem".equals(className)) {
            return (T) new IAccountLoginApiNewFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.profile.IProfileApiFuturedImplem".equals(className)) {
            return (T) new IProfileApiFuturedImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IAdminApiFuturedImplem".equals(className)) {
            return (T) new IAdminApiFuturedImplem(this, request);
        }
        // The plain interfaces follow the Futured ones. A plain interface and its Futured namesake
        // are separate keys, so a branch for one does not make the other resolvable.
        if ("com.dranero.fiz.api.im.IIMApiImplem".equals(className)) {
            return (T) new IIMApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IProvisionningApiImplem".equals(className)) {
            return (T) new IProvisionningApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.wall.IWallMessageApiImplem".equals(className)) {
            return (T) new IWallMessageApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.IBillingApiImplem".equals(className)) {
            return (T) new IBillingApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.mealplanner.IMealPlannerApiImplem".equals(className)) {
            return (T) new IMealPlannerApiImplem(this, request);
        }
        if ("com.dranero.fiz.color.IColorApiImplem".equals(className)) {
            return (T) new IColorApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerApiImplem".equals(className)) {
            return (T) new IItemTrackerApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApiImplem".equals(className)) {
            return (T) new IVerizonMediaApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.addressbook.IContactApiImplem".equals(className)) {
            return (T) new IContactApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.google.IGoogleApiImplem".equals(className)) {
            return (T) new IGoogleApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApiImplem".equals(className)) {
            return (T) new IItemTrackerWeenectApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.status.IStatusApiImplem".equals(className)) {
            return (T) new IStatusApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.verizon.IVerizonMediaApi2Implem".equals(className)) {
            return (T) new IVerizonMediaApi2Implem(this, request);
        }
        if ("com.dranero.fiz.api.place.ILocationApiImplem".equals(className)) {
            return (T) new ILocationApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IFamilyApiImplem".equals(className)) {
            return (T) new IFamilyApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.sprint.ISprintApiImplem".equals(className)) {
            return (T) new ISprintApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.stripe.IStripeApiImplem".equals(className)) {
            return (T) new IStripeApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.proximus.IProximusApiImplem".equals(className)) {
            return (T) new IProximusApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.maintenance.IMaintenanceApiImplem".equals(className)) {
            return (T) new IMaintenanceApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.device.IDeviceConfigApiImplem".equals(className)) {
            return (T) new IDeviceConfigApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.push.IBroadcastApiImplem".equals(className)) {
            return (T) new IBroadcastApiImplem(this, request);
        }
        if ("com.dranero.movistar.IMovistarApiImplem".equals(className)) {
            return (T) new IMovistarApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IPlaceApiImplem".equals(className)) {
            return (T) new IPlaceApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.place.IGeoApiImplem".equals(className)) {
            return (T) new IGeoApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.category.ICategoryApiImplem".equals(className)) {
            return (T) new ICategoryApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.auth.IApiKeyApiImplem".equals(className)) {
            return (T) new IApiKeyApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.task.ITaskApiImplem".equals(className)) {
            return (T) new ITaskApiImplem(this, request);
        }
        if ("com.dranero.orange.IOrangeApiImplem".equals(className)) {
            return (T) new IOrangeApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.media.IMediaAlbumAPiImplem".equals(className)) {
            return (T) new IMediaAlbumAPiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountApiImplem".equals(className)) {
            return (T) new IAccountApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.outlook.IOutlookApiImplem".equals(className)) {
            return (T) new IOutlookApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.stub.IStubApiImplem".equals(className)) {
            return (T) new IStubApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.event.IEventApiImplem".equals(className)) {
            return (T) new IEventApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.launchpad.ILaunchpadApiImplem".equals(className)) {
            return (T) new ILaunchpadApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.billing.ICreditApiImplem".equals(className)) {
            return (T) new ICreditApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.itemtracker.IItemTrackerMykiApiImplem".equals(className)) {
            return (T) new IItemTrackerMykiApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.settings.ISettingsApiImplem".equals(className)) {
            return (T) new ISettingsApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.web.IWebApiImplem".equals(className)) {
            return (T) new IWebApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.common.IMetaApiImplem".equals(className)) {
            return (T) new IMetaApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.tmo.ITmoApiImplem".equals(className)) {
            return (T) new ITmoApiImplem(this, request);
        }
        if ("com.dranero.telekom.ITelekomApiImplem".equals(className)) {
            return (T) new ITelekomApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.account.IAccountLoginApiNewImplem".equals(className)) {
            return (T) new IAccountLoginApiNewImplem(this, request);
        }
        if ("com.dranero.fiz.api.profile.IProfileApiImplem".equals(className)) {
            return (T) new IProfileApiImplem(this, request);
        }
        if ("com.dranero.fiz.api.admin.IAdminApiImplem".equals(className)) {
            return (T) new IAdminApiImplem(this, request);
        }
        // This is reached for any interface without a branch, even when a matching implementation
        // class exists. No exception signals the miss, so callers must check for null.
        return null; 
    }


/**
 *  Maps each generated method name to the return type that the streamable engine should use for it.
 */

	/**
	 * Resolves a generated method name to the result shape declared for that method. Each entry is
	 * tried in source order with an exact, case-sensitive string comparison, and the first match
	 * returns. A lookup therefore costs one comparison per entry until the match, and names near
	 * the end are reached last. Every name appears once; a name added twice would only ever return
	 * its first entry.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> MethodReturnType<T> getReturnType(String methodName) {
		// The declared type argument is the raw PaginatedCollection. After erasure, the element
		// type IIMMessage survives at run time only as the child GenerifiedClass in the array. The
		// top-level class gets a null label because it is not a type variable of anything. Its
		// child is labelled "T", whereas List children below use "E" and Map children use "K" and
		// "V", the parameter names java.util declares.
		if("immessagelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)}), false);
		// Non-generic results use the one-argument get, which passes no child array. Every entry
		// of this form in the file ends with false as the second constructor argument.
		if("imnewthread".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMThread>(GenerifiedClass.<IIMThread> get(IIMThread.class), false);
		// This is the only doubly nested shape in the file:
		// List<SimplePaginatedCollection<IIMMessage>>. The outer List has one child labelled "E",
		// the SimplePaginatedCollection. That child has its own one-element array, labelled "T",
		// holding IIMMessage. Dropping the inner array would leave the message type unrecorded.
		if("immessagelistgrp".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,"E",null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)})}), false);
		// imgetpremium and accgetpremium resolve to the same PremiumRightBean shape, but they are
		// separate entries. Changing the type of one does not change the other.
		if("imgetpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PremiumRightBean>(GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class), false);
		// This is a List of MessageSyncBean. It is not the single MessageSyncBean that
		// immessagesync returns, so the grp suffix changes the result from one bean to a list.
		if("immessagesyncgrp".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MessageSyncBean> get(MessageSyncBean.class,"E",null,null)}), false);
		// This resolves to the same IIMThread shape as imnewthread, yet each call builds its own
		// MethodReturnType instance.
		if("immarkasread".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMThread>(GenerifiedClass.<IIMThread> get(IIMThread.class), false);
		if("imthreadlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMThread> get(IIMThread.class,"E",null,null)}), false);
		// This differs from immessagelist only in using SimplePaginatedCollection instead of
		// PaginatedCollection; both label their child "T". The trailing digit makes the two names
		// distinct keys.
		if("immessagelist2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IIMMessage> get(IIMMessage.class,"T",null,null)}), false);
		if("immessagesync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MessageSyncBean>(GenerifiedClass.<MessageSyncBean> get(MessageSyncBean.class), false);
		if("imsend".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IIMMessage>(GenerifiedClass.<IIMMessage> get(IIMMessage.class), false);
		if("provaddpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		// Long is passed as the wrapper Long.class. The Boolean entries in this group mostly pass
		// the primitive boolean.class instead.
		if("provsearch".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("provfoundfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		// boolean.class has the static type Class<Boolean> in Java. That lets
		// GenerifiedClass.<Boolean> get(boolean.class) compile while still passing the primitive
		// class. boolean.class and Boolean.class are distinct Class objects, and this file uses
		// both for Boolean results.
		if("provremoveaccount2family".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provaddaccount2family".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provgetfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IExtendedFamily>(GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class), false);
		if("provcreateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("provupdateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("provchangepassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provdeleteaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Premium infos come back as a List of ICredit with element label "E". The single-credit
		// entries, such as provaddpremium, use the one-argument form instead.
		if("provgetpremiuminfos".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		if("provcreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("provgetaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		// Unlike the other Boolean results in this prov group, this entry passes the wrapper
		// Boolean.class. Anything comparing the stored Class sees Boolean.class here and
		// boolean.class in its neighbours.
		if("provremovepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("provdeletefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("provupdatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		// The two Map children are given in the order key, then value: RefObjectTypeEnum is
		// labelled "K" and String is labelled "V". Swapping the array order while keeping the
		// labels would still put the enum first in the array.
		if("walletags".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RefObjectTypeEnum> get(RefObjectTypeEnum.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		if("wallpublishmultiplepics".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("walldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("wallactivityget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountActivityBean>(GenerifiedClass.<AccountActivityBean> get(AccountActivityBean.class), false);
		if("wallcomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if("wallpublishphoto".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallpublishref".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallmood".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		// wallget and wallbyids both resolve to a List of IWallMessage. The single-message publish
		// entries around them use the one-argument form.
		if("wallget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IWallMessage> get(IWallMessage.class,"E",null,null)}), false);
		if("wallpublish".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("wallbyids".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IWallMessage> get(IWallMessage.class,"E",null,null)}), false);
		// The Map is keyed by Long, given as the wrapper class, with IWallMessage as its values. A
		// type argument cannot be primitive, so long.class would not describe this key.
		if("walllastbyaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<IWallMessage> get(IWallMessage.class,"V",null,null)}), false);
		// The key contains an upper-case I. Because the match is case-sensitive,
		// "wallactivitybyid" would fall through to the null at the end. The values here are
		// AccountActivityBean rather than the IWallMessage used in walllastbyaccount.
		if("wallactivityById".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<AccountActivityBean> get(AccountActivityBean.class,"V",null,null)}), false);
		// Several billing keys are mixed case, for example billinglistPromoCode, and they match
		// only exactly as written. This listing returns a SimplePaginatedCollection of IPromoCode.
		if("billinglistPromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCode> get(IPromoCode.class,"T",null,null)}), false);
		if("billingcreatePromoCodeCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoCodeCampaign>(GenerifiedClass.<IPromoCodeCampaign> get(IPromoCodeCampaign.class), false);
		if("billingcreatePromoPush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPush>(GenerifiedClass.<IPromoPush> get(IPromoPush.class), false);
		if("billinglistPromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class,"E",null,null)}), false);
		if("billinggetcredits".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		// Creating promo codes returns a plain List of IPromoCode labelled "E". Listing them
		// returns a SimplePaginatedCollection labelled "T".
		if("billingcreatePromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCode> get(IPromoCode.class,"E",null,null)}), false);
		if("billingcreatetestcredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("billingupdatetestcredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("billingcreatePromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPushCampaign>(GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class), false);
		if("billingfindaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		// Promo pushes are listed through a SimplePaginatedCollection. Promo push campaigns, at
		// billinglistPromoPushCampaign, come back as a plain List.
		if("billinglistPromoPush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SimplePaginatedCollection>(GenerifiedClass.<SimplePaginatedCollection> get(SimplePaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoPush> get(IPromoPush.class,"T",null,null)}), false);
		if("billinglistPromoCodeCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPromoCodeCampaign> get(IPromoCodeCampaign.class,"E",null,null)}), false);
		if("billingdeletecredit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("billingsendpromopushtest".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("billingupdatePromoPushCampaign".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoPushCampaign>(GenerifiedClass.<IPromoPushCampaign> get(IPromoPushCampaign.class), false);
		// mpcreate, mpcopy and mpmove all resolve to a List of DishBean, while mpcreateByRecipeId
		// returns a single DishBean.
		if("mpcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		if("mpsharedlink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		// This entry and mprecipeputbyid and mprecipeput all return RecipeBean. mprecipeputbyurl
		// returns RecipePuByUrlResultBean instead.
		if("mpncrecipe".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpclear".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("mpcopy".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		if("mprecipelink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		// mpnclist and mplist both return a single DishRangeBean rather than a collection.
		if("mpnclist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishRangeBean>(GenerifiedClass.<DishRangeBean> get(DishRangeBean.class), false);
		if("mpaddtolist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("mpcategoryput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CategoryBean>(GenerifiedClass.<CategoryBean> get(CategoryBean.class), false);
		// The result class is named RecipePuByUrlResultBean, and it is imported under that exact
		// name.
		if("mprecipeputbyurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipePuByUrlResultBean>(GenerifiedClass.<RecipePuByUrlResultBean> get(RecipePuByUrlResultBean.class), false);
		if("mpmove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<DishBean> get(DishBean.class,"E",null,null)}), false);
		// The camel-case key must be matched exactly. Its result is one DishBean, not the list
		// mpcreate returns.
		if("mpcreateByRecipeId".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishBean>(GenerifiedClass.<DishBean> get(DishBean.class), false);
		if("mpcategorylist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<CategoryBean> get(CategoryBean.class,"E",null,null)}), false);
		if("mpsettingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealSettingsBean>(GenerifiedClass.<MealSettingsBean> get(MealSettingsBean.class), false);
		if("mpmealput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealBean>(GenerifiedClass.<MealBean> get(MealBean.class), false);
		if("mpncshared".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealPlannerSharedBean>(GenerifiedClass.<MealPlannerSharedBean> get(MealPlannerSharedBean.class), false);
		if("mpcategorydelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// mpsettingsget and mpsettingsset share the MealSettingsBean shape.
		if("mpsettingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MealSettingsBean>(GenerifiedClass.<MealSettingsBean> get(MealSettingsBean.class), false);
		if("mplist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<DishRangeBean>(GenerifiedClass.<DishRangeBean> get(DishRangeBean.class), false);
		if("mprecipeputbyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpcategoryget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CategoryBean>(GenerifiedClass.<CategoryBean> get(CategoryBean.class), false);
		if("mprecipeput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<RecipeBean>(GenerifiedClass.<RecipeBean> get(RecipeBean.class), false);
		if("mpadditemtolist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The color entries use ColorBean for get and put, a primitive boolean for delete, and a
		// List of ColorBean for list.
		if("colorget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ColorBean>(GenerifiedClass.<ColorBean> get(ColorBean.class), false);
		if("colorput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ColorBean>(GenerifiedClass.<ColorBean> get(ColorBean.class), false);
		if("colordelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("colorlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ColorBean> get(ColorBean.class,"E",null,null)}), false);
		if("trkdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("trkcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkupdateposition".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// trklist is the only tracker entry that returns a collection, a PaginatedCollection of
		// IItemTracker labelled "T". The other trk entries return a single tracker, a boolean or a
		// sync bean.
		if("trklist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IItemTracker> get(IItemTracker.class,"T",null,null)}), false);
		if("trkitemfound".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ItemTrackerSyncBean>(GenerifiedClass.<ItemTrackerSyncBean> get(ItemTrackerSyncBean.class), false);
		if("trkitemlost".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// verizonsettingsget and verizonsettingsset both return the CloudSettings class imported
		// from the cloud package.
		if("verizonsettingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		if("verizonbulkupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizonalbumlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonAlbum> get(VerizonAlbum.class,"E",null,null)}), false);
		// Login, logout and the SOS button use the wrapper Boolean.class, while bulk upload in the
		// same group uses boolean.class.
		if("verizonlogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("verizonupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<VerizonMedia>(GenerifiedClass.<VerizonMedia> get(VerizonMedia.class), false);
		if("verizonsosbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The media listing is a PaginatedCollection of VerizonMedia, while albums at
		// verizonalbumlist are a plain List.
		if("verizonlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonMedia> get(VerizonMedia.class,"T",null,null)}), false);
		if("verizonlogout".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// This returns a plain String and has no children.
		if("verizongetid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("verizonsettingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		// Contacts are listed as a plain List labelled "E". ctcsync returns a ContactSyncBean
		// instead.
		if("ctclist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IContact> get(IContact.class,"E",null,null)}), false);
		if("ctcdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("ctcupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcupdatebean".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		if("ctcsync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ContactSyncBean>(GenerifiedClass.<ContactSyncBean> get(ContactSyncBean.class), false);
		// ctccomment, wallcomment, evtcomment and metacomment all return IComment.
		if("ctccomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if("ctccreate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IContact>(GenerifiedClass.<IContact> get(IContact.class), false);
		// googlelogin returns a primitive boolean, while googlelogin2 returns a
		// GoogleCredentialBean. The digit suffix changes the result type, not just the name.
		if("googlelogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("googlesavetoken2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		if("googlelogin2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		// This returns java.net.URI as a non-generic class. The key's capital letters are part of
		// the match.
		if("googleAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("googleselectcalendar".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// googlesavetoken returns boolean, while googlesavetoken2 at googlesavetoken2 returns a
		// GoogleCredentialBean.
		if("googlesavetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("googlegetcredential".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GoogleCredentialBean>(GenerifiedClass.<GoogleCredentialBean> get(GoogleCredentialBean.class), false);
		if("trkweenectcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		// This is a Map from String to String. The key and value children carry the same class, so
		// only the "K" and "V" labels and their array order tell them apart.
		if("trkweenectlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<String> get(String.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		if("statusget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StatusBean>(GenerifiedClass.<StatusBean> get(StatusBean.class), false);
		// The verizon2 group mirrors most verizon entries with the same result types under
		// different keys. It adds savetoken and webviewurl and has no counterpart to sosbutton,
		// logout or getid.
		if("verizon2list".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonMedia> get(VerizonMedia.class,"T",null,null)}), false);
		if("verizon2savetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizon2webviewurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("verizon2settingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		if("verizon2bulkupload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("verizon2albumlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<VerizonAlbum> get(VerizonAlbum.class,"E",null,null)}), false);
		if("verizon2login".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("verizon2upload".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<VerizonMedia>(GenerifiedClass.<VerizonMedia> get(VerizonMedia.class), false);
		if("verizon2settingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CloudSettings>(GenerifiedClass.<CloudSettings> get(CloudSettings.class), false);
		// Most Boolean results in the loc group use the wrapper Boolean.class.
		if("locget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		if("locgetdeviceflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LocationDeviceFlags>(GenerifiedClass.<LocationDeviceFlags> get(LocationDeviceFlags.class), false);
		if("locpublishpickmeup".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locsetperuserauthflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locrequestpositionrefresh".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locpublishtestaccuracy".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The key starts with "loc" followed by "alarmpanicbutton", and it is matched as one
		// string.
		if("localarmpanicbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locclearAlarmpanicbutton".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The location history is a PaginatedCollection of ILocation labelled "T". The positions
		// lookups below return plain Lists.
		if("lochistory".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"T",null,null)}), false);
		if("locpublishauto".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		if("locrespondtogeorequest".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locrequestautotrack".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Setting geofencing returns a single IPlaceGeofencing. The publisher lookup returns a
		// List of IPlaceGeofencing, and the subscriber lookup returns a Map of IPlaceGeofencing.
		if("locsetgeofencingsettings".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlaceGeofencing>(GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class), false);
		// locgetpositions2, locgetpositions and locgetbyplace all resolve to a List of ILocation.
		if("locgetpositions2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		// The key is matched exactly as spelled here.
		if("locpublisfencing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ILocation>(GenerifiedClass.<ILocation> get(ILocation.class), false);
		// Publishing a place location or an address returns an IWallMessage, not an ILocation.
		if("locpublishplacelocation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		if("locgetgeofencingsforpublisher".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class,"E",null,null)}), false);
		if("locgetpositions".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		if("locgetbyplace".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ILocation> get(ILocation.class,"E",null,null)}), false);
		if("locsetdeviceflag".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LocationDeviceFlags>(GenerifiedClass.<LocationDeviceFlags> get(LocationDeviceFlags.class), false);
		// This Map is keyed by Long, given as the wrapper class, with IPlaceGeofencing as its
		// values.
		if("locgetgeofencingsforsubscriber".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<Long> get(Long.class,"K",null,null),GenerifiedClass.<IPlaceGeofencing> get(IPlaceGeofencing.class,"V",null,null)}), false);
		if("locacceptpickmeup".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("locpublishaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IWallMessage>(GenerifiedClass.<IWallMessage> get(IWallMessage.class), false);
		// The "bean" variant returns a TokenUrlBean, while famgetinvitationlink returns a plain
		// URI.
		if("famgetinvitationlinkbean".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TokenUrlBean>(GenerifiedClass.<TokenUrlBean> get(TokenUrlBean.class), false);
		if("famgetinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationReceivedBean>(GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class), false);
		if("famresendinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationSendingBean>(GenerifiedClass.<InvitationSendingBean> get(InvitationSendingBean.class), false);
		// Sent invitations are a List of IInvitation. Incoming ones, at famshowincominginvite, are
		// a List of InvitationReceivedBean.
		if("famlistinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IInvitation> get(IInvitation.class,"E",null,null)}), false);
		if("famlogfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("famsendinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationSendingBean>(GenerifiedClass.<InvitationSendingBean> get(InvitationSendingBean.class), false);
		if("famsetfirst".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("famupdateinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IInvitation>(GenerifiedClass.<IInvitation> get(IInvitation.class), false);
		if("famgetinvitationlink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		// Families are listed as IExtendedFamily, while famlogfamily returns a single IFamily.
		if("famlistfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class,"E",null,null)}), false);
		if("famacceptinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("famblockinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<InvitationReceivedBean>(GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class), false);
		if("famshowincominginvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<InvitationReceivedBean> get(InvitationReceivedBean.class,"E",null,null)}), false);
		if("famcancelinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Subscribe, unsubscribe and trial start return ICredit. The two info entries return
		// SprintPremiumInfo, and the rest return Boolean, with both wrapper and primitive forms in
		// use.
		if("sprintunsubscribepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintcheckptn".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("sprintstarttrialperiod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintsubscribepremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("sprintchecktrialperiod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SprintPremiumInfo>(GenerifiedClass.<SprintPremiumInfo> get(SprintPremiumInfo.class), false);
		if("sprintgivepremiumpromoyear".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("sprintpremiuminfo".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SprintPremiumInfo>(GenerifiedClass.<SprintPremiumInfo> get(SprintPremiumInfo.class), false);
		if("sprintmsisdnautoprovisionning".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Every stripe entry returns StripeBean except stripecheckoutsession, which returns a
		// String.
		if("stripesubscribe".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		if("stripecheckoutsession".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("stripeintent".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		if("stripecreatepaymentmethod".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<StripeBean>(GenerifiedClass.<StripeBean> get(StripeBean.class), false);
		// Proximus keys mix case: proximusAuthUri, proximusSubscribeUri and
		// proximuscheckAssignProduct must be sent exactly. The web logins return AccountLoginInfo,
		// and the token generators return AccessTokenBean.
		if("proximuswebloginacceptinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("proximusAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("proximusgenerateaccesstokenacceptinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		if("proximusSubscribeUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("proximuscheckAssignProduct".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("proximusweblogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("proximusgenerateaccesstokenfoundfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// Maintenance keys also mix case, for example maintenancecleanAlarmStateOne. Most of these
		// entries return a primitive boolean.
		if("maintenancecleanAlarmStateOne".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancechecki18n".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenancemigratedisplayname".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanfiler".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The clean and fill entries in this group return CleanResultBean.
		if("maintenancecleanMediaWithoutFile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemovistarmigrationimportcsv".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanUnaccessibleMediaContent".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemovistarmigrationcleanfwaccounts".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancefillreso".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemigratemimetype".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancetestloadcloud".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemediatocloud".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The movistar migration counters for families, unprov and prov return Integer as the
		// wrapper class. The other migration steps return boolean.
		if("maintenancemovistarmigrationfamilies".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancemovistarmigrationsetpwd".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationprovoneaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationunprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancecleanOldThumbnails".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		// Repair and task-account migration return a String rather than a boolean.
		if("maintenancerepairmessagemediapointedby".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenanceemailidentifiertolowercase".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemovistarmigrationprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Integer>(GenerifiedClass.<Integer> get(Integer.class), false);
		if("maintenancegcmedia".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenanceorangeise2timeoutrecuperator".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancemigratetaskaccountinfo".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("maintenancefillonereso".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		if("maintenancemigrategeolocsharing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("maintenancecleanUnaccessibleFile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CleanResultBean>(GenerifiedClass.<CleanResultBean> get(CleanResultBean.class), false);
		// Device entries return a primitive boolean, except deviceackpush, which passes
		// Boolean.class.
		if("devicesetconfig".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("devicedelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("devicelogout".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("deviceackpush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Pending pushes are a List of PushMessageBean labelled "E".
		if("devicecheckpush".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<PushMessageBean> get(PushMessageBean.class,"E",null,null)}), false);
		if("devicelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IDeviceConfig> get(IDeviceConfig.class,"E",null,null)}), false);
		if("broadcastregisterendpoint".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("broadcastendpoint".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The movistar result beans come from the com.dranero.movistar package imported above,
		// not from the fiz api packages.
		if("movistarupdatehuboffer".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("movistarloginForWebByHub".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarWebLoginHubBean>(GenerifiedClass.<MovistarWebLoginHubBean> get(MovistarWebLoginHubBean.class), false);
		if("movistarprovgeoloc".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		if("movistargetclientid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("movistaracceptinviteandprov".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// A created family is returned as a Long wrapper.
		if("movistarcreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("movistarunprovgeoloc".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		// The result is an enum, so the one-argument form records just its class with no children.
		if("movistaracceptinviteifexist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarProvAcceptEnum>(GenerifiedClass.<MovistarProvAcceptEnum> get(MovistarProvAcceptEnum.class), false);
		if("movistarchangeoffer".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarSubscriptionBean>(GenerifiedClass.<MovistarSubscriptionBean> get(MovistarSubscriptionBean.class), false);
		if("movistargenerateAccessTokenByHub".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MovistarLoginHubBean>(GenerifiedClass.<MovistarLoginHubBean> get(MovistarLoginHubBean.class), false);
		// Quotas are a List of MovistarQuotaBean labelled "E".
		if("movistargetquota".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MovistarQuotaBean> get(MovistarQuotaBean.class,"E",null,null)}), false);
		if("movistarsmsinbound".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Single-place entries return IPlace. poisync returns PlaceSyncBean, poinearby returns
		// PlaceNearbyResult, and poigetall returns a List of IPlace.
		if("poiget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poicreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poiupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poidelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("poisync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PlaceSyncBean>(GenerifiedClass.<PlaceSyncBean> get(PlaceSyncBean.class), false);
		if("poicreatesimple".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPlace>(GenerifiedClass.<IPlace> get(IPlace.class), false);
		if("poinearby".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PlaceNearbyResult>(GenerifiedClass.<PlaceNearbyResult> get(PlaceNearbyResult.class), false);
		if("poigetall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IPlace> get(IPlace.class,"E",null,null)}), false);
		if("geodetailedaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		// Only this geo entry is paginated: a PaginatedCollection of GeocodedAddress labelled "T".
		// The others return one GeocodedAddress.
		if("geoaddresswithcontext".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class,"T",null,null)}), false);
		if("geoaddress".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		if("geocheck".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		if("georeverse".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<GeocodedAddress>(GenerifiedClass.<GeocodedAddress> get(GeocodedAddress.class), false);
		// Categories are listed as a List of ICategory, while update and create return a single
		// ICategory.
		if("catlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICategory> get(ICategory.class,"E",null,null)}), false);
		if("catupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICategory>(GenerifiedClass.<ICategory> get(ICategory.class), false);
		if("catdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("catcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICategory>(GenerifiedClass.<ICategory> get(ICategory.class), false);
		if("catadd".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("catremove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("keydelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("keycreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		if("keyget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		if("keyupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IApiKey>(GenerifiedClass.<IApiKey> get(IApiKey.class), false);
		// API keys are listed as a PaginatedCollection labelled "T", not as a plain List.
		if("keylist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PaginatedCollection>(GenerifiedClass.<PaginatedCollection> get(PaginatedCollection.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IApiKey> get(IApiKey.class,"T",null,null)}), false);
		if("taskgetsettings".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskListSettingsBean>(GenerifiedClass.<TaskListSettingsBean> get(TaskListSettingsBean.class), false);
		if("taskgetsuggestedlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		// taskmovelist and taskmove both return a Map from MetaId keys to Long values, given in
		// key-then-value order.
		if("taskmovelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<Long> get(Long.class,"V",null,null)}), false);
		if("taskmetamark".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskrespondsuggested".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		if("taskgettasklists".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ITaskList> get(ITaskList.class,"E",null,null)}), false);
		if("taskmark".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// taskdelete passes boolean.class, while taskdeletelist passes Boolean.class.
		if("taskdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("taskmove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<Long> get(Long.class,"V",null,null)}), false);
		if("taskcreatelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		// taskcreate2, taskcreate, taskupdate2 and taskupdate all return the same TaskBean shape.
		if("taskcreate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("taskdeletelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("taskupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// Suggestions return TaskSuggestionSyncBean, a different sync bean from the TaskSyncBean
		// that tasksync returns.
		if("taskgettasksuggestions".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskSuggestionSyncBean>(GenerifiedClass.<TaskSuggestionSyncBean> get(TaskSuggestionSyncBean.class), false);
		if("taskcloselist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("taskupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		if("tasklist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<TaskBean> get(TaskBean.class,"E",null,null)}), false);
		if("taskupdatelist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ITaskList>(GenerifiedClass.<ITaskList> get(ITaskList.class), false);
		if("tasksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskSyncBean>(GenerifiedClass.<TaskSyncBean> get(TaskSyncBean.class), false);
		if("taskcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TaskBean>(GenerifiedClass.<TaskBean> get(TaskBean.class), false);
		// Orange keys mix case, for example orangeenableByOHPImplicit and orangegetByISE2. Most of
		// them return OrangeIntegrationStatusBean.
		if("orangeenableByOHPImplicit".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		// Dissociating by ISE2 returns a Boolean wrapper, while orangedissociate returns
		// OrangeIntegrationStatusBean.
		if("orangedissociatebyISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("orangecreateaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangegetByISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangereconciliate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeassociatebyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenablebyoidcauthcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangedissociate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenablePremiumDL".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The OIDC webview URL is returned as a String, not as a URI.
		if("orangegetoidcwebviewurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("orangegetbyid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeassociatebypassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("orangeenableByISE2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OrangeIntegrationStatusBean>(GenerifiedClass.<OrangeIntegrationStatusBean> get(OrangeIntegrationStatusBean.class), false);
		if("albumall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MediaListBean>(GenerifiedClass.<MediaListBean> get(MediaListBean.class), false);
		if("albumquota".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<MediaQuota>(GenerifiedClass.<MediaQuota> get(MediaQuota.class), false);
		// Front images are a List of MediaFilterFrontImage labelled "E".
		if("albumfrontbycreator".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MediaFilterFrontImage> get(MediaFilterFrontImage.class,"E",null,null)}), false);
		// The acc group mixes the wrapper Boolean.class, here, with the primitive boolean.class,
		// as in acccheckpassword.
		if("accsendwelcomeemail".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("acccheckpassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("accgetallfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IExtendedFamily>(GenerifiedClass.<IExtendedFamily> get(IExtendedFamily.class), false);
		if("accchangepassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("accgetloggedaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accupdatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("accgetstate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountStateBean>(GenerifiedClass.<AccountStateBean> get(AccountStateBean.class), false);
		if("accgenerateDeepLoginLink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		// accsetprofile, acccreatesubaccount, acccreatefamily and accinvite all return a Long
		// wrapper.
		if("accsetprofile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("acccreatesubaccount".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("acccreatefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("accsendaccountidentifiervalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// The numbered variants return IAccountIdentifier, while accaddidentifier and
		// accremoveidentifier return IAccount.
		if("accaddidentifier2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accgetpremium".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<PremiumRightBean>(GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class), false);
		if("accsetterms".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("accaddidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accgetfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IFamily>(GenerifiedClass.<IFamily> get(IFamily.class), false);
		if("accchangeaccountidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accremoveidentifier2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accinvite".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Long>(GenerifiedClass.<Long> get(Long.class), false);
		if("accgetsecuritystate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountSecurityBean>(GenerifiedClass.<AccountSecurityBean> get(AccountSecurityBean.class), false);
		// accvalidateaccountidentifierwithcode returns IAccount, while its "2" variant returns
		// IAccountIdentifier.
		if("accvalidateaccountidentifierwithcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accremoveidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccount>(GenerifiedClass.<IAccount> get(IAccount.class), false);
		if("accvalidatechangeaccountidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		if("accvalidateaccountidentifierwithcode2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IAccountIdentifier>(GenerifiedClass.<IAccountIdentifier> get(IAccountIdentifier.class), false);
		// outlookAuthUri returns a URI and matches only with its capitals. The token, credential
		// and login entries all return OutlookCredentialBean.
		if("outlookAuthUri".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("outlooksavetoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		if("outlookgetcredential".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		if("outlooklogin".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OutlookCredentialBean>(GenerifiedClass.<OutlookCredentialBean> get(OutlookCredentialBean.class), false);
		// outlooksync shares the EventSyncBean result with evtsync.
		if("outlooksync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<EventSyncBean>(GenerifiedClass.<EventSyncBean> get(EventSyncBean.class), false);
		if("outlookselectcalendar".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// The stub SMS list is a List of SmsStubBean labelled "E".
		if("stublistsms".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<SmsStubBean> get(SmsStubBean.class,"E",null,null)}), false);
		// The timetable keys evttimetableCopySlice and evttimetableResetSlice are mixed case.
		if("evtcalupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableCopySlice".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableResetSlice".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcallist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<CalendarGroupBean>(GenerifiedClass.<CalendarGroupBean> get(CalendarGroupBean.class), false);
		if("evtcalactivate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evttimetableput".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<TimetableBean>(GenerifiedClass.<TimetableBean> get(TimetableBean.class), false);
		if("evtdelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcaldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// evtdeleteoption and evtupdateoption return a List of the enum
		// RecurrencyActionOptionEnum.
		if("evtdeleteoption".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RecurrencyActionOptionEnum> get(RecurrencyActionOptionEnum.class,"E",null,null)}), false);
		if("evticalvisibleurldelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("evtcomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		// evtlistinterval, evtlistinterval2, evtnavigate and evtgetbyplace all resolve to a List
		// of IEvent.
		if("evtlistinterval".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evtupdateoption".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<RecurrencyActionOptionEnum> get(RecurrencyActionOptionEnum.class,"E",null,null)}), false);
		if("evtgetbirthday".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		// evticalurl and evticalvisibleurl return a URI, while evticalvisibleurldelete returns a
		// boolean.
		if("evticalurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("evtsync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<EventSyncBean>(GenerifiedClass.<EventSyncBean> get(EventSyncBean.class), false);
		if("evtnavigate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evtcreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IEvent>(GenerifiedClass.<IEvent> get(IEvent.class), false);
		if("evticalvisibleurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<URI>(GenerifiedClass.<URI> get(URI.class), false);
		if("evtlistinterval2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		if("evtgetbyplace".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<IEvent> get(IEvent.class,"E",null,null)}), false);
		// launchpadget, launchpadget2 and launchpadget3 share the LaunchpadBean shape.
		if("launchpadget3".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadget2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadclick".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("launchpadget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadBean>(GenerifiedClass.<LaunchpadBean> get(LaunchpadBean.class), false);
		if("launchpadcondition".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<LaunchpadConditionBean>(GenerifiedClass.<LaunchpadConditionBean> get(LaunchpadConditionBean.class), false);
		if("launchpadseen".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// creditgetPromoCode is mixed case. It returns one IPromoCode, while creditget and
		// creditlistall return a List of ICredit.
		if("creditgetPromoCode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IPromoCode>(GenerifiedClass.<IPromoCode> get(IPromoCode.class), false);
		if("creditgetfreesku".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("creditget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		if("creditswitchfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		// The iTunes and Google Play ticket entries return SubscriptionTicketBean.
		// credititunesIos7ticket must be matched with its capitals.
		if("credititunesIos7ticket".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditgoogleplaytoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditusepromocode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ICredit>(GenerifiedClass.<ICredit> get(ICredit.class), false);
		if("credititunesticket".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SubscriptionTicketBean>(GenerifiedClass.<SubscriptionTicketBean> get(SubscriptionTicketBean.class), false);
		if("creditlistall".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<ICredit> get(ICredit.class,"E",null,null)}), false);
		// Like the other tracker variant above, the myki list is a Map from String to String.
		if("trkmykicreate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IItemTracker>(GenerifiedClass.<IItemTracker> get(IItemTracker.class), false);
		if("trkmykilist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<String> get(String.class,"K",null,null),GenerifiedClass.<String> get(String.class,"V",null,null)}), false);
		// The per-family settings return ISettingsPerFamily, while settingsget and settingsset
		// return SettingsBean.
		if("settingssetperfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISettingsPerFamily>(GenerifiedClass.<ISettingsPerFamily> get(ISettingsPerFamily.class), false);
		if("settingsget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SettingsBean>(GenerifiedClass.<SettingsBean> get(SettingsBean.class), false);
		if("settingsset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<SettingsBean>(GenerifiedClass.<SettingsBean> get(SettingsBean.class), false);
		if("settingsgetperfamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISettingsPerFamily>(GenerifiedClass.<ISettingsPerFamily> get(ISettingsPerFamily.class), false);
		if("settingsshutdowngeolocsharing".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Most web entries return a String. webgetExternalWebUrl, webgetWebSocketUrl and
		// webgetTZlist are mixed-case keys.
		if("webset".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webjslog".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("webog".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<OpenGraphDataBean>(GenerifiedClass.<OpenGraphDataBean> get(OpenGraphDataBean.class), false);
		if("webgetExternalWebUrl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webapiurl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webvalididentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("webgetWebSocketUrl".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		if("webget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<String>(GenerifiedClass.<String> get(String.class), false);
		// Time zones are a List of TimeZoneDescription labelled "E".
		if("webgetTZlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.<TimeZoneDescription> get(TimeZoneDescription.class,"E",null,null)}), false);

		// These meta entries are the only ones in the file that pass true as the second
		// constructor argument; metacomment is the one meta entry with false. Boolean.TYPE is the
		// same Class object as boolean.class, so this matches the primitive Boolean entries above.
		// The different spacing in this block has no effect.
		if ("metadelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.TYPE), true);
		if ("metaget".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// The meta list is a List of IHasMetaId labelled "E", with the flag true.
		if ("metalist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IHasMetaId> get(IHasMetaId.class, "E", null, null)}), true);
		if ("metapictures".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// ISyncBean is recorded raw, with IHasMetaId as its one child labelled "T", and the flag
		// is true.
		if ("metasync".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ISyncBean>(GenerifiedClass.<ISyncBean> get(ISyncBean.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IHasMetaId> get(IHasMetaId.class, "T", null, null)}), true);
		if ("metaaddpictures".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// metacomment is the only meta entry whose second argument is false.
		if ("metacomment".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IComment>(GenerifiedClass.<IComment> get(IComment.class), false);
		if ("metaupdatetext".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		if ("metamood".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IHasMetaId>(GenerifiedClass.<IHasMetaId> get(IHasMetaId.class), true);
		// tmotrialpremiumtopapps passes Boolean.class, while the two telekom entries pass
		// boolean.class.
		if("tmotrialpremiumtopapps".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("telekomuseregtoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		if("telekomisregtokenvalid".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(boolean.class), false);
		// Most log2 entries return AccountLoginInfo, AccessTokenBean or a Boolean wrapper.
		if("log2control".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2validateidentifier".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2check".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2forgotpassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2in".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		// This key is matched only as written; no normalisation is applied to methodName.
		if("log2generateaccesstokeinbydeeplinktoken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// log2get returns a List of IAccount labelled "E".
		if("log2get".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<List>(GenerifiedClass.<List> get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.<IAccount> get(IAccount.class, "E", null, null)}), false);
		if("log2loginByAutologinToken".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2token".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		// log2out uses Boolean.TYPE, the primitive class, while the other Boolean results in the
		// log2 group use Boolean.class.
		if("log2out".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.TYPE), false);
		if("log2deeplink".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2create".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2renew".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccountLoginInfo>(GenerifiedClass.<AccountLoginInfo> get(AccountLoginInfo.class), false);
		if("log2checkvalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2checkinvitation".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("log2sendaccountidentifiervalidationcode".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// log2forgotpassword returns a Boolean, while log2forgotpassword2 returns a
		// ForgotPasswordResponseBean.
		if("log2forgotpassword2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<ForgotPasswordResponseBean>(GenerifiedClass.<ForgotPasswordResponseBean> get(ForgotPasswordResponseBean.class), false);
		if("log2generateaccesstokenbypassword".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AccessTokenBean>(GenerifiedClass.<AccessTokenBean> get(AccessTokenBean.class), false);
		// prfgetProfiles and prfgetPublicProfiles both return a Map from MetaId keys to IProfile
		// values, in key-then-value order.
		if("prfgetProfiles".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<IProfile> get(IProfile.class,"V",null,null)}), false);
		if("prfgetPublicProfiles".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Map>(GenerifiedClass.<Map> get(Map.class,null,null,new GenerifiedClass[]{GenerifiedClass.<MetaId> get(MetaId.class,"K",null,null),GenerifiedClass.<IProfile> get(IProfile.class,"V",null,null)}), false);
		if("prfupdate2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("prfgetProfile".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("prfupdate".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<IProfile>(GenerifiedClass.<IProfile> get(IProfile.class), false);
		if("admindelete".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// adminchange and adminlist both return a single AdminRightBean, not a List.
		if("adminchange".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AdminRightBean>(GenerifiedClass.<AdminRightBean> get(AdminRightBean.class), false);
		if("adminlist".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<AdminRightBean>(GenerifiedClass.<AdminRightBean> get(AdminRightBean.class), false);
		// The admin right is an enum result, recorded with the one-argument form.
		if("admingetright".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<FamilyAdminRightEnum>(GenerifiedClass.<FamilyAdminRightEnum> get(FamilyAdminRightEnum.class), false);
		if("adminremove".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("adminwipefamily".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		if("admindelete2".equals(methodName)) return (MethodReturnType<T>) new MethodReturnType<Boolean>(GenerifiedClass.<Boolean> get(Boolean.class), false);
		// Any name not listed above, including null and names differing only in case, ends here.
		// Callers receive null rather than an exception. Every call that matches builds a new
		// MethodReturnType, so two lookups of the same name never return the same instance.
		return null;
	}

}
