/*
 * Maps API bean, interface and exception types to serializer objects, and offers two ways to look
 * them up. A class-keyed HashMap is filled once in the constructor with one serializer per
 * registered class or interface. Lookup by Class returns that shared instance every time, or null
 * for a class the map does not hold. A switch over integer class ids builds a new serializer on
 * every call and throws FizApiCodecException for any id it does not list. Every serializer, in the
 * map or from the switch, receives this object as its constructor argument.
 */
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
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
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
 * Supplies the two lookup methods declared by AGeneratedSerializer. One is a table keyed by exact
 * Class built at construction time; the other is a fixed switch keyed by an int id. The two paths
 * are independent: a serializer returned by id is never the one stored in the map for the same
 * type. A new type must therefore be added to the constructor and to the switch separately if it
 * is to be found both ways.
 */
public class GeneratedSerializer extends AGeneratedSerializer {

	/**
	 * Filled only inside the constructor and only read afterwards by lookupBeanSerializerByClass.
	 * It is raw because its values serialize many different bean types, so no single type argument
	 * fits. Its initializer runs after the super constructor returns and before the constructor
	 * body, so the put calls below see a non-null map. Any lookup reached from inside the
	 * AGeneratedSerializer constructor would still see this field as null.
	 */
	@SuppressWarnings("rawtypes")
	private Map<Class<?>, ABeanSerializer> beanSerializerByClass = new HashMap<Class<?>, ABeanSerializer>();

	/**
	 * Hands both collaborators to the superclass, then creates one serializer per registered type
	 * and stores it under that type's Class object. Each serializer is built with this object
	 * while construction is still under way, so at that moment the map holds only the entries put
	 * before it. The order of the put calls does not change the final map, because every key is a
	 * distinct class literal and a later put for an equal key would simply replace the earlier
	 * value.
	 */
	public GeneratedSerializer(ICodecConfiguration codecConfiguration, ApiPrimitiveCodecManager apiPrimitiveCodecManager) {
		// Must be the first statement, as Java requires. The two arguments are not kept in this
		// class; only the superclass holds them.
		super(codecConfiguration, apiPrimitiveCodecManager);
		// A concrete bean and the interface it belongs to are registered as separate keys with
		// separate serializers. A caller that passes SettingsPerFamilyBean.class gets the bean
		// serializer, while ISettingsPerFamily.class gets the interface one. The same pairing
		// recurs below for events, places, media, tokens, devices and other types.
		beanSerializerByClass.put(SettingsPerFamilyBean.class, new SettingsPerFamilyBeanBeanSerializer(this));
		beanSerializerByClass.put(ISettingsPerFamily.class, new ISettingsPerFamilyBeanSerializer(this));
		// The exception types get their own entries because HashMap.get compares Class objects
		// exactly. An exception class with no key of its own is not matched through a superclass
		// entry such as AFizApiException, and the lookup returns null.
		beanSerializerByClass.put(FizAccountAlreadyExistsException.class, new FizAccountAlreadyExistsExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAccountAlreadyHasAFirstFamilyException.class, new FizAccountAlreadyHasAFirstFamilyExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAccountAlreadyInThisFamilyException.class, new FizAccountAlreadyInThisFamilyExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAccountBlockedForPasswordException.class, new FizAccountBlockedForPasswordExceptionBeanSerializer(this));
		// Some put calls are wrapped over two lines only for length. Each still makes exactly one
		// map entry, with the serializer constructed on the second line.
		beanSerializerByClass.put(FizAccountIdentifierNotValidatedException.class,
				new FizAccountIdentifierNotValidatedExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAccountNotFoundException.class, new FizAccountNotFoundExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiAccIdentifierInvalidException.class, new FizApiAccIdentifierInvalidExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiAccIdentifierNotvalidatedException.class,
				new FizApiAccIdentifierNotvalidatedExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiEmailInvalidException.class, new FizApiEmailInvalidExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMsisdnInvalidException.class, new FizApiMsisdnInvalidExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApplicationVersionIncompatibleException.class,
				new FizApplicationVersionIncompatibleExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAutologinTokenExpiredException.class, new FizAutologinTokenExpiredExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizCredentialInvalidException.class, new FizCredentialInvalidExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizDeviceIdMismatchException.class, new FizDeviceIdMismatchExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizFamilyAlreadyExistWithThisNameException.class,
				new FizFamilyAlreadyExistWithThisNameExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizInvalidTokenException.class, new FizInvalidTokenExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizInvitationAlreadyExistException.class, new FizInvitationAlreadyExistExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizContactAlreadyExistsException.class, new FizContactAlreadyExistsExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizNotEnougthRightException.class, new FizNotEnougthRightExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiKeyNotFoundException.class, new FizApiKeyNotFoundExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiPromoCodeExpiredException.class, new FizApiPromoCodeExpiredExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizGPlayStoreCannotTalkToGoogleException.class,
				new FizGPlayStoreCannotTalkToGoogleExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizITunesCannotTalkToAppleException.class, new FizITunesCannotTalkToAppleExceptionBeanSerializer(this));
		// Exception types registered here do not all end in "Exception", for example
		// FizCategoryDoesNotExist and CloudAuthentificationError. Lookup works on the Class object
		// alone, so the name has no effect on matching.
		beanSerializerByClass.put(FizCategoryDoesNotExist.class, new FizCategoryDoesNotExistBeanSerializer(this));
		beanSerializerByClass.put(CloudAuthentificationError.class, new CloudAuthentificationErrorBeanSerializer(this));
		beanSerializerByClass.put(FizCloudApiException.class, new FizCloudApiExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizTokenNeededException.class, new FizTokenNeededExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiDistinctOccurenceIntersectException.class,
				new FizApiDistinctOccurenceIntersectExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiItemTrackerDuplicateMemberException.class,
				new FizApiItemTrackerDuplicateMemberExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiItemTrackerInvalidCredentialException.class,
				new FizApiItemTrackerInvalidCredentialExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizMediaQuotaExceededException.class, new FizMediaQuotaExceededExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiAddressNotGeocodableException.class, new FizApiAddressNotGeocodableExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizGeofenceForThisPlaceDisabledException.class,
				new FizGeofenceForThisPlaceDisabledExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizGeolocDisabledException.class, new FizGeolocDisabledExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizGeolocSettingsDisabledException.class, new FizGeolocSettingsDisabledExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiSprintPromoNotAvailableException.class,
				new FizApiSprintPromoNotAvailableExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAdultContentException.class, new FizAdultContentExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarEmailAlreadyInUseException.class,
				new FizApiMovistarEmailAlreadyInUseExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarHubHttpAuthenException.class, new FizApiMovistarHubHttpAuthenExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarHubObjectNotFoundException.class,
				new FizApiMovistarHubObjectNotFoundExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarHubHttpException.class, new FizApiMovistarHubHttpExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarMandatoryParameterMissingException.class,
				new FizApiMovistarMandatoryParameterMissingExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarMsisdnAlreadyInUseException.class,
				new FizApiMovistarMsisdnAlreadyInUseExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizOrangeApiDraladexIdAlreadyAssociatedException.class,
				new FizOrangeApiDraladexIdAlreadyAssociatedExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizOrangeApiInvalidISE2Exception.class, new FizOrangeApiInvalidISE2ExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizOrangeApiOrangeIdAlreadyAssociatedException.class,
				new FizOrangeApiOrangeIdAlreadyAssociatedExceptionBeanSerializer(this));
		// Registers the base exception type itself. Only a caller holding exactly
		// AFizApiException.class finds this serializer. Passing the getClass() of a thrown
		// FizSecurityException finds that subclass's own entry further down, not this one.
		beanSerializerByClass.put(AFizApiException.class, new AFizApiExceptionBeanSerializer(this));
		beanSerializerByClass.put(MealSettingsColumnBean.class, new MealSettingsColumnBeanBeanSerializer(this));
		// The account and family beans start here, followed by their interfaces
		// IExtendedFamilyMember, IAccount, IExtendedFamily, IFamily and IFamilyMember. Each
		// interface key maps to a serializer distinct from the one stored for the bean class.
		beanSerializerByClass.put(AccountBean.class, new AccountBeanBeanSerializer(this));
		beanSerializerByClass.put(ExtendedFamilyMemberBean.class, new ExtendedFamilyMemberBeanBeanSerializer(this));
		beanSerializerByClass.put(FamilyBean.class, new FamilyBeanBeanSerializer(this));
		beanSerializerByClass.put(FamilyMemberBean.class, new FamilyMemberBeanBeanSerializer(this));
		beanSerializerByClass.put(IExtendedFamilyMember.class, new IExtendedFamilyMemberBeanSerializer(this));
		beanSerializerByClass.put(IAccount.class, new IAccountBeanSerializer(this));
		beanSerializerByClass.put(IExtendedFamily.class, new IExtendedFamilyBeanSerializer(this));
		beanSerializerByClass.put(IFamily.class, new IFamilyBeanSerializer(this));
		beanSerializerByClass.put(IFamilyMember.class, new IFamilyMemberBeanSerializer(this));
		beanSerializerByClass.put(InvitationBean.class, new InvitationBeanBeanSerializer(this));
		beanSerializerByClass.put(IInvitation.class, new IInvitationBeanSerializer(this));
		beanSerializerByClass.put(ProfileBean.class, new ProfileBeanBeanSerializer(this));
		beanSerializerByClass.put(AddressBean.class, new AddressBeanBeanSerializer(this));
		beanSerializerByClass.put(ContactBean.class, new ContactBeanBeanSerializer(this));
		beanSerializerByClass.put(IAddress.class, new IAddressBeanSerializer(this));
		beanSerializerByClass.put(IContact.class, new IContactBeanSerializer(this));
		beanSerializerByClass.put(CreditBean.class, new CreditBeanBeanSerializer(this));
		beanSerializerByClass.put(ICredit.class, new ICreditBeanSerializer(this));
		beanSerializerByClass.put(CommentBean.class, new CommentBeanBeanSerializer(this));
		beanSerializerByClass.put(IComment.class, new ICommentBeanSerializer(this));
		// Both EventBean and EventInputBean are registered, each with its own serializer, together
		// with the IEvent interface. Three separate keys therefore cover the event data, and each
		// returns its own stored instance.
		beanSerializerByClass.put(EventBean.class, new EventBeanBeanSerializer(this));
		beanSerializerByClass.put(EventInputBean.class, new EventInputBeanBeanSerializer(this));
		beanSerializerByClass.put(IEvent.class, new IEventBeanSerializer(this));
		beanSerializerByClass.put(TimetableBean.class, new TimetableBeanBeanSerializer(this));
		beanSerializerByClass.put(TimetableInputBean.class, new TimetableInputBeanBeanSerializer(this));
		// Some interfaces, such as IIMMessage, IIMThread and IItemTracker, are registered here
		// without a matching concrete bean key in this map. A lookup by the concrete class of an
		// object implementing one of them returns null unless that exact class is registered
		// elsewhere in this constructor.
		beanSerializerByClass.put(IIMMessage.class, new IIMMessageBeanSerializer(this));
		beanSerializerByClass.put(IIMThread.class, new IIMThreadBeanSerializer(this));
		beanSerializerByClass.put(IItemTracker.class, new IItemTrackerBeanSerializer(this));
		beanSerializerByClass.put(CategoryBean.class, new CategoryBeanBeanSerializer(this));
		beanSerializerByClass.put(CategoryInputBean.class, new CategoryInputBeanBeanSerializer(this));
		beanSerializerByClass.put(DishBean.class, new DishBeanBeanSerializer(this));
		beanSerializerByClass.put(MealBean.class, new MealBeanBeanSerializer(this));
		beanSerializerByClass.put(MealInputBean.class, new MealInputBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeBean.class, new RecipeBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeExternalBean.class, new RecipeExternalBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeIngredientBean.class, new RecipeIngredientBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeInputBean.class, new RecipeInputBeanBeanSerializer(this));
		beanSerializerByClass.put(MediaBean.class, new MediaBeanBeanSerializer(this));
		beanSerializerByClass.put(IMedia.class, new IMediaBeanSerializer(this));
		beanSerializerByClass.put(IPlace.class, new IPlaceBeanSerializer(this));
		beanSerializerByClass.put(PlaceGeofencingBean.class, new PlaceGeofencingBeanBeanSerializer(this));
		beanSerializerByClass.put(IPlaceGeofencing.class, new IPlaceGeofencingBeanSerializer(this));
		beanSerializerByClass.put(PlaceBean.class, new PlaceBeanBeanSerializer(this));
		beanSerializerByClass.put(IProfile.class, new IProfileBeanSerializer(this));
		beanSerializerByClass.put(PushMessageBean.class, new PushMessageBeanBeanSerializer(this));
		beanSerializerByClass.put(SettingsBean.class, new SettingsBeanBeanSerializer(this));
		beanSerializerByClass.put(ITaskList.class, new ITaskListBeanSerializer(this));
		beanSerializerByClass.put(TaskBean.class, new TaskBeanBeanSerializer(this));
		beanSerializerByClass.put(TaskListBean.class, new TaskListBeanBeanSerializer(this));
		beanSerializerByClass.put(WallMessageBean.class, new WallMessageBeanBeanSerializer(this));
		beanSerializerByClass.put(IWallMessage.class, new IWallMessageBeanSerializer(this));
		beanSerializerByClass.put(ColorBean.class, new ColorBeanBeanSerializer(this));
		beanSerializerByClass.put(ColorInputBean.class, new ColorInputBeanBeanSerializer(this));
		// Registers IHasMetaId, an interface key like the others. The key is matched only when the
		// caller passes IHasMetaId.class itself, never the class of an implementing bean.
		beanSerializerByClass.put(IHasMetaId.class, new IHasMetaIdBeanSerializer(this));
		beanSerializerByClass.put(IIMParticipant.class, new IIMParticipantBeanSerializer(this));
		beanSerializerByClass.put(FizRightBean.class, new FizRightBeanBeanSerializer(this));
		beanSerializerByClass.put(PromoPushCampaignBean.class, new PromoPushCampaignBeanBeanSerializer(this));
		beanSerializerByClass.put(IPromoPushCampaign.class, new IPromoPushCampaignBeanSerializer(this));
		beanSerializerByClass.put(TokenUrlBean.class, new TokenUrlBeanBeanSerializer(this));
		beanSerializerByClass.put(LaunchpadEvent.class, new LaunchpadEventBeanSerializer(this));
		beanSerializerByClass.put(GeocodedAddress.class, new GeocodedAddressBeanSerializer(this));
		// A second run of exception registrations. Together with the first run, all the numeric
		// error ids handled in lookupBeanSerializer have a class key here too. For example
		// FizAccountDoesNotExistException is reachable both by its class and by id 507.
		beanSerializerByClass.put(FizAccountDoesNotExistException.class, new FizAccountDoesNotExistExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizAccountNotFoundInSessionException.class,
				new FizAccountNotFoundInSessionExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiInvalidParameterException.class, new FizApiInvalidParameterExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiKeyInsufficientRightsException.class,
				new FizApiKeyInsufficientRightsExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiModelDoesNotExistException.class, new FizApiModelDoesNotExistExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiModelRightException.class, new FizApiModelRightExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiPremiumRequiredException.class, new FizApiPremiumRequiredExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiStringTooLongException.class, new FizApiStringTooLongExceptionBeanSerializer(this));
		// FizApiUnattendedExceptionDefaultImpl and its abstract parent AFizApiUnattendedException,
		// put a few lines below, are separate keys. Each has its own serializer, so the two
		// lookups never return the same object.
		beanSerializerByClass.put(FizApiUnattendedExceptionDefaultImpl.class,
				new FizApiUnattendedExceptionDefaultImplBeanSerializer(this));
		beanSerializerByClass.put(FizFamilyDoesNotExistException.class, new FizFamilyDoesNotExistExceptionBeanSerializer(this));
		beanSerializerByClass
				.put(FizPersistenceOptimisticLockException.class, new FizPersistenceOptimisticLockExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizSecurityException.class, new FizSecurityExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiUserBlockedException.class, new FizApiUserBlockedExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizCategoryLimitExceeded.class, new FizCategoryLimitExceededBeanSerializer(this));
		beanSerializerByClass.put(FizApiClientSideOperationAlreadyPerformed.class,
				new FizApiClientSideOperationAlreadyPerformedBeanSerializer(this));
		beanSerializerByClass.put(FizMediaCorruptedException.class, new FizMediaCorruptedExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarHubSmsUnreachableException.class,
				new FizApiMovistarHubSmsUnreachableExceptionBeanSerializer(this));
		beanSerializerByClass.put(FizApiMovistarMigrationException.class, new FizApiMovistarMigrationExceptionBeanSerializer(this));
		// Last exception entry. The puts after it return to beans and request or response
		// wrappers.
		beanSerializerByClass.put(AFizApiUnattendedException.class, new AFizApiUnattendedExceptionBeanSerializer(this));
		beanSerializerByClass.put(TaskSyncBean.class, new TaskSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(AccessTokenBean.class, new AccessTokenBeanBeanSerializer(this));
		beanSerializerByClass.put(ItemTrackerSyncBean.class, new ItemTrackerSyncBeanBeanSerializer(this));
		// Both pagination result types are registered as plain classes. The generic type argument
		// of a PaginatedCollection is erased at run time, so every PaginatedCollection, whatever
		// it holds, finds this one serializer.
		beanSerializerByClass.put(PaginatedCollection.class, new PaginatedCollectionBeanSerializer(this));
		beanSerializerByClass.put(SimplePaginatedCollection.class, new SimplePaginatedCollectionBeanSerializer(this));
		beanSerializerByClass.put(SubscriptionTicketBean.class, new SubscriptionTicketBeanBeanSerializer(this));
		beanSerializerByClass.put(ContactSyncBean.class, new ContactSyncBeanBeanSerializer(this));
		// The request-side pagination types, PaginationRequest here and SimplePaginationRequest
		// further down, are registered alongside the result collections.
		beanSerializerByClass.put(PaginationRequest.class, new PaginationRequestBeanSerializer(this));
		beanSerializerByClass.put(CalendarGroupBean.class, new CalendarGroupBeanBeanSerializer(this));
		beanSerializerByClass.put(MealSyncBean.class, new MealSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(TokenBean.class, new TokenBeanBeanSerializer(this));
		beanSerializerByClass.put(IToken.class, new ITokenBeanSerializer(this));
		beanSerializerByClass.put(LocationBean.class, new LocationBeanBeanSerializer(this));
		beanSerializerByClass.put(ILocation.class, new ILocationBeanSerializer(this));
		beanSerializerByClass.put(DishRangeBean.class, new DishRangeBeanBeanSerializer(this));
		beanSerializerByClass.put(AssigneeBean.class, new AssigneeBeanBeanSerializer(this));
		beanSerializerByClass.put(TaskListSettingsBean.class, new TaskListSettingsBeanBeanSerializer(this));
		beanSerializerByClass.put(InvitationReceivedBean.class, new InvitationReceivedBeanBeanSerializer(this));
		beanSerializerByClass.put(CategoryDescriptor.class, new CategoryDescriptorBeanSerializer(this));
		beanSerializerByClass.put(PlaceSyncBean.class, new PlaceSyncBeanBeanSerializer(this));
		// Credential beans, GoogleCredentialBean here and OutlookCredentialBean below, each get a
		// single class key with no interface key paired with them.
		beanSerializerByClass.put(GoogleCredentialBean.class, new GoogleCredentialBeanBeanSerializer(this));
		beanSerializerByClass.put(AccountIdentifierBean.class, new AccountIdentifierBeanBeanSerializer(this));
		beanSerializerByClass.put(IAccountIdentifier.class, new IAccountIdentifierBeanSerializer(this));
		beanSerializerByClass.put(DishSyncBean.class, new DishSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(SmsStubBean.class, new SmsStubBeanBeanSerializer(this));
		beanSerializerByClass.put(CleanResultBean.class, new CleanResultBeanBeanSerializer(this));
		beanSerializerByClass.put(TaskSuggestionSyncBean.class, new TaskSuggestionSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(StripeBean.class, new StripeBeanBeanSerializer(this));
		beanSerializerByClass.put(DeviceConfigBean.class, new DeviceConfigBeanBeanSerializer(this));
		beanSerializerByClass.put(IDeviceConfig.class, new IDeviceConfigBeanSerializer(this));
		beanSerializerByClass.put(CalendarTimetableBean.class, new CalendarTimetableBeanBeanSerializer(this));
		beanSerializerByClass.put(CalendarBean.class, new CalendarBeanBeanSerializer(this));
		beanSerializerByClass.put(MediaListBean.class, new MediaListBeanBeanSerializer(this));
		beanSerializerByClass.put(AccountSecurityBean.class, new AccountSecurityBeanBeanSerializer(this));
		beanSerializerByClass.put(PromoCodeCampaignBean.class, new PromoCodeCampaignBeanBeanSerializer(this));
		beanSerializerByClass.put(IPromoCodeCampaign.class, new IPromoCodeCampaignBeanSerializer(this));
		beanSerializerByClass.put(PlaceNearbyResult.class, new PlaceNearbyResultBeanSerializer(this));
		beanSerializerByClass.put(DeviceBean.class, new DeviceBeanBeanSerializer(this));
		beanSerializerByClass.put(IDevice.class, new IDeviceBeanSerializer(this));
		beanSerializerByClass.put(ForgotPasswordResponseBean.class, new ForgotPasswordResponseBeanBeanSerializer(this));
		beanSerializerByClass.put(OutlookCredentialBean.class, new OutlookCredentialBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeSyncBean.class, new RecipeSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(OpenGraphMedia.class, new OpenGraphMediaBeanSerializer(this));
		beanSerializerByClass.put(StatusBean.class, new StatusBeanBeanSerializer(this));
		beanSerializerByClass.put(MovistarQuotaBean.class, new MovistarQuotaBeanBeanSerializer(this));
		beanSerializerByClass.put(SimplePaginationRequest.class, new SimplePaginationRequestBeanSerializer(this));
		beanSerializerByClass.put(AttendeeBean.class, new AttendeeBeanBeanSerializer(this));
		beanSerializerByClass.put(IAttendee.class, new IAttendeeBeanSerializer(this));
		beanSerializerByClass.put(BroadCastRegistrationBean.class, new BroadCastRegistrationBeanBeanSerializer(this));
		beanSerializerByClass.put(ReminderBean.class, new ReminderBeanBeanSerializer(this));
		beanSerializerByClass.put(IReminder.class, new IReminderBeanSerializer(this));
		beanSerializerByClass.put(PromoPushBean.class, new PromoPushBeanBeanSerializer(this));
		beanSerializerByClass.put(IPromoPush.class, new IPromoPushBeanSerializer(this));
		// PromoCodeBean and IPromoCode are registered next to each other, as are PromoPushBean and
		// IPromoPush just above. A lookup by either the bean or the interface class therefore
		// succeeds, each returning a different serializer.
		beanSerializerByClass.put(PromoCodeBean.class, new PromoCodeBeanBeanSerializer(this));
		beanSerializerByClass.put(IPromoCode.class, new IPromoCodeBeanSerializer(this));
		beanSerializerByClass.put(EventSyncBean.class, new EventSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(OrangeIntegrationStatusBean.class, new OrangeIntegrationStatusBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipePuByUrlResultBean.class, new RecipePuByUrlResultBeanBeanSerializer(this));
		beanSerializerByClass.put(MovistarLoginHubBean.class, new MovistarLoginHubBeanBeanSerializer(this));
		beanSerializerByClass.put(MealSettingsBean.class, new MealSettingsBeanBeanSerializer(this));
		beanSerializerByClass.put(ApiKeyBean.class, new ApiKeyBeanBeanSerializer(this));
		beanSerializerByClass.put(IApiKey.class, new IApiKeyBeanSerializer(this));
		beanSerializerByClass.put(TimetableSyncBean.class, new TimetableSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(MovistarWebLoginHubBean.class, new MovistarWebLoginHubBeanBeanSerializer(this));
		beanSerializerByClass.put(LaunchpadActivityBean.class, new LaunchpadActivityBeanBeanSerializer(this));
		beanSerializerByClass.put(SprintPremiumInfo.class, new SprintPremiumInfoBeanSerializer(this));
		beanSerializerByClass.put(MovistarSubscriptionBean.class, new MovistarSubscriptionBeanBeanSerializer(this));
		beanSerializerByClass.put(RecurrencyDescriptor.class, new RecurrencyDescriptorBeanSerializer(this));
		beanSerializerByClass.put(AccountStateBean.class, new AccountStateBeanBeanSerializer(this));
		beanSerializerByClass.put(MessageSyncBean.class, new MessageSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(LaunchpadConditionBean.class, new LaunchpadConditionBeanBeanSerializer(this));
		beanSerializerByClass.put(PromoPushExtraPayload.class, new PromoPushExtraPayloadBeanSerializer(this));
		beanSerializerByClass.put(VerizonAlbum.class, new VerizonAlbumBeanSerializer(this));
		beanSerializerByClass.put(VerizonMedia.class, new VerizonMediaBeanSerializer(this));
		beanSerializerByClass.put(ICategory.class, new ICategoryBeanSerializer(this));
		beanSerializerByClass.put(OrangeStateBean.class, new OrangeStateBeanBeanSerializer(this));
		beanSerializerByClass.put(AccountActivityBean.class, new AccountActivityBeanBeanSerializer(this));
		beanSerializerByClass.put(MediaFilterFrontImage.class, new MediaFilterFrontImageBeanSerializer(this));
		beanSerializerByClass.put(AccountLoginInfo.class, new AccountLoginInfoBeanSerializer(this));
		beanSerializerByClass.put(CloudSettings.class, new CloudSettingsBeanSerializer(this));
		beanSerializerByClass.put(AccountIdentifierInfo.class, new AccountIdentifierInfoBeanSerializer(this));
		beanSerializerByClass.put(MediaQuota.class, new MediaQuotaBeanSerializer(this));
		beanSerializerByClass.put(SyncRequest.class, new SyncRequestBeanSerializer(this));
		beanSerializerByClass.put(GoogleLinkableCalendarBean.class, new GoogleLinkableCalendarBeanBeanSerializer(this));
		beanSerializerByClass.put(OutlookLinkableCalendarBean.class, new OutlookLinkableCalendarBeanBeanSerializer(this));
		beanSerializerByClass.put(ShoppingIngredientInputBean.class, new ShoppingIngredientInputBeanBeanSerializer(this));
		beanSerializerByClass.put(WeatherBean.class, new WeatherBeanBeanSerializer(this));
		beanSerializerByClass.put(WebSocketPushMessage.class, new WebSocketPushMessageBeanSerializer(this));
		beanSerializerByClass.put(AdminRightBean.class, new AdminRightBeanBeanSerializer(this));
		beanSerializerByClass.put(LocationDeviceFlags.class, new LocationDeviceFlagsBeanSerializer(this));
		beanSerializerByClass.put(LaunchpadBean.class, new LaunchpadBeanBeanSerializer(this));
		beanSerializerByClass.put(MealPlannerSharedBean.class, new MealPlannerSharedBeanBeanSerializer(this));
		beanSerializerByClass.put(PremiumRightBean.class, new PremiumRightBeanBeanSerializer(this));
		beanSerializerByClass.put(RecipeExternalSyncBean.class, new RecipeExternalSyncBeanBeanSerializer(this));
		beanSerializerByClass.put(TimeZoneDescription.class, new TimeZoneDescriptionBeanSerializer(this));
		beanSerializerByClass.put(InvitationSendingBean.class, new InvitationSendingBeanBeanSerializer(this));
		beanSerializerByClass.put(OpenGraphDataBean.class, new OpenGraphDataBeanBeanSerializer(this));
		// Last registration. After this line the map is complete, and no shown code adds to it or
		// removes from it later. Its contents are therefore fixed for the lifetime of the object.
		beanSerializerByClass.put(CloudSettingsFamily.class, new CloudSettingsFamilyBeanSerializer(this));
	}

	/**
	 * The map's raw value is returned as ABeanSerializer<T> with an unchecked conversion, so the
	 * compiler does not check that the stored serializer really handles T. If a caller picks a T
	 * that does not match the class passed, the mismatch shows up as a ClassCastException later,
	 * where the serializer is used.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> ABeanSerializer<T> lookupBeanSerializerByClass(Class<? extends T> c) {
		// Exact-key HashMap lookup with no walk up the superclass or interface chain.
		// TaskBean.class returns the TaskBeanBeanSerializer built in the constructor, and the same
		// instance comes back on every call. An unregistered class such as
		// java.util.ArrayList.class, or an anonymous subclass of a registered bean, yields null
		// rather than an exception, so callers must handle null. A null argument also returns
		// null, since HashMap permits a null key.
		return beanSerializerByClass.get(c);
	}

	/**
	 * Unlike the class lookup, an unknown id is an error here. The cast to ABeanSerializer<T> is
	 * unchecked, with the same risk of a later ClassCastException if the caller's T does not match
	 * the serializer the id selects. Calling with -346040587 twice yields two distinct
	 * TaskBeanBeanSerializer objects, neither of them the instance stored in the map.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> ABeanSerializer<T> lookupBeanSerializer(int fizClassId) throws FizApiCodecException {
		// each wire class id gets a fresh serializer instance
		switch (fizClassId) {
			// The order of the cases has no effect on which branch runs; only the constant values
			// matter. Java rejects duplicate case constants at compile time, so a newly added id
			// that equals an existing one will not build.
			case 1:
				return (ABeanSerializer<T>) new FizAccountNotFoundExceptionBeanSerializer(this);
			case 2:
				return (ABeanSerializer<T>) new FizAccountAlreadyExistsExceptionBeanSerializer(this);
			case 3:
				return (ABeanSerializer<T>) new FizCredentialInvalidExceptionBeanSerializer(this);
			case 4:
				return (ABeanSerializer<T>) new FizAccountIdentifierNotValidatedExceptionBeanSerializer(this);
			// Ids 5 and 6 have no case and fall through to the default branch, so
			// lookupBeanSerializer(5) throws FizApiCodecException. Ids 9 and 20 are also absent,
			// between the 1 to 8 group and the 10 to 19 and 21 to 45 groups.
			case 7:
				return (ABeanSerializer<T>) new FizNotEnougthRightExceptionBeanSerializer(this);
			case 8:
				return (ABeanSerializer<T>) new FizAutologinTokenExpiredExceptionBeanSerializer(this);
			// Ids 601 and 602 select two exception serializers. Ids 700 and 701 select the two
			// category exceptions, FizCategoryDoesNotExist and FizCategoryLimitExceeded.
			case 601:
				return (ABeanSerializer<T>) new FizMediaQuotaExceededExceptionBeanSerializer(this);
			case 602:
				return (ABeanSerializer<T>) new FizMediaCorruptedExceptionBeanSerializer(this);
			case 700:
				return (ABeanSerializer<T>) new FizCategoryDoesNotExistBeanSerializer(this);
			case 701:
				return (ABeanSerializer<T>) new FizCategoryLimitExceededBeanSerializer(this);
			// A run of large negative ids selecting bean and interface serializers, for example
			// IEvent, IMedia, IPlace and IFamily. An int case constant can be any value down to
			// Integer.MIN_VALUE, -2147483648. The lowest id here, -2137700399, fits that range.
			case -2137700399:
				return (ABeanSerializer<T>) new IEventBeanSerializer(this);
			case -2130819813:
				return (ABeanSerializer<T>) new IMediaBeanSerializer(this);
			case -2127843778:
				return (ABeanSerializer<T>) new IPlaceBeanSerializer(this);
			case -1905165150:
				return (ABeanSerializer<T>) new ICreditBeanSerializer(this);
			case -1877710624:
				return (ABeanSerializer<T>) new SmsStubBeanBeanSerializer(this);
			case -1834734323:
				return (ABeanSerializer<T>) new IFamilyBeanSerializer(this);
			case -1746892054:
				return (ABeanSerializer<T>) new BroadCastRegistrationBeanBeanSerializer(this);
			case -1710402830:
				return (ABeanSerializer<T>) new PlaceSyncBeanBeanSerializer(this);
			case -1624981411:
				return (ABeanSerializer<T>) new IIMParticipantBeanSerializer(this);
			// SimplePaginatedCollection and PaginatedCollection get different ids, -1530258860 and
			// -1158742946. They select different serializers, matching their separate map entries.
			case -1530258860:
				return (ABeanSerializer<T>) new SimplePaginatedCollectionBeanSerializer(this);
			case -1192827385:
				return (ABeanSerializer<T>) new IFamilyMemberBeanSerializer(this);
			case -1158742946:
				return (ABeanSerializer<T>) new PaginatedCollectionBeanSerializer(this);
			case -1106903189:
				return (ABeanSerializer<T>) new IAddressBeanSerializer(this);
			case -1018410819:
				return (ABeanSerializer<T>) new PushMessageBeanBeanSerializer(this);
			case -883752934:
				return (ABeanSerializer<T>) new IIMMessageBeanSerializer(this);
			case -660611813:
				return (ABeanSerializer<T>) new IPlaceGeofencingBeanSerializer(this);
			case -346040587:
				return (ABeanSerializer<T>) new TaskBeanBeanSerializer(this);
			case -292618997:
				return (ABeanSerializer<T>) new ContactSyncBeanBeanSerializer(this);
			case -268636896:
				return (ABeanSerializer<T>) new IProfileBeanSerializer(this);
			// Small negative ids select exception serializers: -24001 here, -401 and -210 next.
			// Further down come -23008 to -23001 and -203 to -201. None of these overlap, so each
			// id selects exactly one serializer.
			case -24001:
				return (ABeanSerializer<T>) new FizApiSprintPromoNotAvailableExceptionBeanSerializer(this);
			case -401:
				return (ABeanSerializer<T>) new CloudAuthentificationErrorBeanSerializer(this);
			case -210:
				return (ABeanSerializer<T>) new FizCloudApiExceptionBeanSerializer(this);
			// Ids 21 to 45 form an unbroken run in which every value has a case. The run is not
			// limited to exceptions: from 34 onward it selects bean serializers such as
			// ColorInputBean, CategoryBean and the timetable beans.
			case 21:
				return (ABeanSerializer<T>) new FizApiAccIdentifierInvalidExceptionBeanSerializer(this);
			case 22:
				return (ABeanSerializer<T>) new FizApiMsisdnInvalidExceptionBeanSerializer(this);
			case 23:
				return (ABeanSerializer<T>) new FizApiDistinctOccurenceIntersectExceptionBeanSerializer(this);
			case 24:
				return (ABeanSerializer<T>) new FizApiAccIdentifierNotvalidatedExceptionBeanSerializer(this);
			case 25:
				return (ABeanSerializer<T>) new AccountActivityBeanBeanSerializer(this);
			case 26:
				return (ABeanSerializer<T>) new FizAccountBlockedForPasswordExceptionBeanSerializer(this);
			case 27:
				return (ABeanSerializer<T>) new FizGeolocDisabledExceptionBeanSerializer(this);
			case 28:
				return (ABeanSerializer<T>) new FizApiAddressNotGeocodableExceptionBeanSerializer(this);
			case 29:
				return (ABeanSerializer<T>) new FizGeofenceForThisPlaceDisabledExceptionBeanSerializer(this);
			case 30:
				return (ABeanSerializer<T>) new FizGeolocSettingsDisabledExceptionBeanSerializer(this);
			case 31:
				return (ABeanSerializer<T>) new FizTokenNeededExceptionBeanSerializer(this);
			case 32:
				return (ABeanSerializer<T>) new FizApiItemTrackerDuplicateMemberExceptionBeanSerializer(this);
			case 33:
				return (ABeanSerializer<T>) new FizApiItemTrackerInvalidCredentialExceptionBeanSerializer(this);
			// Ids 34 and 35 give ColorInputBean and ColorBean two separate serializers, and ids 36
			// and 37 do the same for CategoryInputBean and CategoryBean. The input and output form
			// of each type are distinguished by id.
			case 34:
				return (ABeanSerializer<T>) new ColorInputBeanBeanSerializer(this);
			case 35:
				return (ABeanSerializer<T>) new ColorBeanBeanSerializer(this);
			case 36:
				return (ABeanSerializer<T>) new CategoryInputBeanBeanSerializer(this);
			case 37:
				return (ABeanSerializer<T>) new CategoryBeanBeanSerializer(this);
			case 38:
				return (ABeanSerializer<T>) new TaskListSettingsBeanBeanSerializer(this);
			// Ids 39 to 42 select TimetableBean, TimetableSyncBean, TimetableInputBean and
			// CalendarTimetableBean in that order, one new serializer per call.
			case 39:
				return (ABeanSerializer<T>) new TimetableBeanBeanSerializer(this);
			case 40:
				return (ABeanSerializer<T>) new TimetableSyncBeanBeanSerializer(this);
			case 41:
				return (ABeanSerializer<T>) new TimetableInputBeanBeanSerializer(this);
			case 42:
				return (ABeanSerializer<T>) new CalendarTimetableBeanBeanSerializer(this);
			// Ids 43 to 45 select the promo push payload, campaign interface and push interface
			// serializers. The concrete PromoPushCampaignBean and PromoPushBean are reached
			// through separate large positive ids further down.
			case 43:
				return (ABeanSerializer<T>) new PromoPushExtraPayloadBeanSerializer(this);
			case 44:
				return (ABeanSerializer<T>) new IPromoPushCampaignBeanSerializer(this);
			case 45:
				return (ABeanSerializer<T>) new IPromoPushBeanSerializer(this);
			// Id 200 is the only case for FizContactAlreadyExistsException. Ids 3100 and 5020
			// below are likewise single values, not part of a range.
			case 200:
				return (ABeanSerializer<T>) new FizContactAlreadyExistsExceptionBeanSerializer(this);
			case 3100:
				return (ABeanSerializer<T>) new CalendarBeanBeanSerializer(this);
			case 5020:
				return (ABeanSerializer<T>) new FizApiStringTooLongExceptionBeanSerializer(this);
			// Ids 8001 to 8011 are consecutive, and every value has a case. For example 8004
			// returns a new RecipeBeanBeanSerializer and 8007 a new MealSyncBeanBeanSerializer.
			case 8001:
				return (ABeanSerializer<T>) new IWallMessageBeanSerializer(this);
			case 8002:
				return (ABeanSerializer<T>) new RecipeSyncBeanBeanSerializer(this);
			case 8003:
				return (ABeanSerializer<T>) new DishSyncBeanBeanSerializer(this);
			case 8004:
				return (ABeanSerializer<T>) new RecipeBeanBeanSerializer(this);
			case 8005:
				return (ABeanSerializer<T>) new DishBeanBeanSerializer(this);
			case 8006:
				return (ABeanSerializer<T>) new MealBeanBeanSerializer(this);
			case 8007:
				return (ABeanSerializer<T>) new MealSyncBeanBeanSerializer(this);
			case 8008:
				return (ABeanSerializer<T>) new MealInputBeanBeanSerializer(this);
			case 8009:
				return (ABeanSerializer<T>) new RecipeExternalBeanBeanSerializer(this);
			case 8010:
				return (ABeanSerializer<T>) new RecipeExternalSyncBeanBeanSerializer(this);
			case 8011:
				return (ABeanSerializer<T>) new TaskSuggestionSyncBeanBeanSerializer(this);
			// From here on the positive ids are listed in ascending order, from 155667 up to
			// 2123960023, which is below Integer.MAX_VALUE, 2147483647. The ordering only eases
			// reading, since a switch matches by value regardless of position.
			case 155667:
				return (ABeanSerializer<T>) new InvitationBeanBeanSerializer(this);
			case 181818:
				return (ABeanSerializer<T>) new FizAdultContentExceptionBeanSerializer(this);
			case 5395829:
				return (ABeanSerializer<T>) new AddressBeanBeanSerializer(this);
			case 11902257:
				return (ABeanSerializer<T>) new IDeviceBeanSerializer(this);
			case 20853837:
				return (ABeanSerializer<T>) new SettingsBeanBeanSerializer(this);
			case 37887172:
				return (ABeanSerializer<T>) new IItemTrackerBeanSerializer(this);
			case 85571313:
				return (ABeanSerializer<T>) new IHasMetaIdBeanSerializer(this);
			case 90767234:
				return (ABeanSerializer<T>) new IExtendedFamilyBeanSerializer(this);
			case 115433442:
				return (ABeanSerializer<T>) new OrangeIntegrationStatusBeanBeanSerializer(this);
			case 124407148:
				return (ABeanSerializer<T>) new IAccountBeanSerializer(this);
			case 155361948:
				return (ABeanSerializer<T>) new InvitationSendingBeanBeanSerializer(this);
			case 164332069:
				return (ABeanSerializer<T>) new OpenGraphDataBeanBeanSerializer(this);
			case 215082566:
				return (ABeanSerializer<T>) new CleanResultBeanBeanSerializer(this);
			case 229995302:
				return (ABeanSerializer<T>) new PlaceGeofencingBeanBeanSerializer(this);
			case 304354378:
				return (ABeanSerializer<T>) new CategoryDescriptorBeanSerializer(this);
			case 323823279:
				return (ABeanSerializer<T>) new FamilyBeanBeanSerializer(this);
			case 364604394:
				return (ABeanSerializer<T>) new ITokenBeanSerializer(this);
			case 372469954:
				return (ABeanSerializer<T>) new RecipeIngredientBeanBeanSerializer(this);
			case 373378624:
				return (ABeanSerializer<T>) new SettingsPerFamilyBeanBeanSerializer(this);
			case 379942320:
				return (ABeanSerializer<T>) new TaskSyncBeanBeanSerializer(this);
			case 409598930:
				return (ABeanSerializer<T>) new ShoppingIngredientInputBeanBeanSerializer(this);
			case 413218476:
				return (ABeanSerializer<T>) new PromoPushCampaignBeanBeanSerializer(this);
			case 418958713:
				return (ABeanSerializer<T>) new ICategoryBeanSerializer(this);
			case 443290224:
				return (ABeanSerializer<T>) new WallMessageBeanBeanSerializer(this);
			case 453523494:
				return (ABeanSerializer<T>) new IReminderBeanSerializer(this);
			case 467796378:
				return (ABeanSerializer<T>) new GoogleCredentialBeanBeanSerializer(this);
			case 473153915:
				return (ABeanSerializer<T>) new LaunchpadConditionBeanBeanSerializer(this);
			case 573673894:
				return (ABeanSerializer<T>) new AccountLoginInfoBeanSerializer(this);
			case 611520720:
				return (ABeanSerializer<T>) new DeviceConfigBeanBeanSerializer(this);
			case 652176954:
				return (ABeanSerializer<T>) new SimplePaginationRequestBeanSerializer(this);
			case 692331943:
				return (ABeanSerializer<T>) new StatusBeanBeanSerializer(this);
			case 692743054:
				return (ABeanSerializer<T>) new PlaceBeanBeanSerializer(this);
			case 706324869:
				return (ABeanSerializer<T>) new EventSyncBeanBeanSerializer(this);
			case 720167805:
				return (ABeanSerializer<T>) new IPromoCodeCampaignBeanSerializer(this);
			// IPromoCodeCampaign and IPromoCode have their own ids, 720167805 and 741669172. The
			// concrete PromoCodeCampaignBean and PromoCodeBean use 1958402562 and 2005028997, so
			// interface and bean never share an id.
			case 729218894:
				return (ABeanSerializer<T>) new LaunchpadEventBeanSerializer(this);
			case 741669172:
				return (ABeanSerializer<T>) new IPromoCodeBeanSerializer(this);
			case 812553708:
				return (ABeanSerializer<T>) new OrangeStateBeanBeanSerializer(this);
			case 817686795:
				return (ABeanSerializer<T>) new SyncRequestBeanSerializer(this);
			case 854072108:
				return (ABeanSerializer<T>) new ITaskListBeanSerializer(this);
			case 857068247:
				return (ABeanSerializer<T>) new LocationDeviceFlagsBeanSerializer(this);
			case 860376258:
				return (ABeanSerializer<T>) new IInvitationBeanSerializer(this);
			case 883455411:
				return (ABeanSerializer<T>) new MediaBeanBeanSerializer(this);
			case 896072146:
				return (ABeanSerializer<T>) new DeviceBeanBeanSerializer(this);
			case 945288723:
				return (ABeanSerializer<T>) new AccessTokenBeanBeanSerializer(this);
			case 950698351:
				return (ABeanSerializer<T>) new LaunchpadBeanBeanSerializer(this);
			case 988850650:
				return (ABeanSerializer<T>) new MovistarSubscriptionBeanBeanSerializer(this);
			case 991187414:
				return (ABeanSerializer<T>) new ICommentBeanSerializer(this);
			case 992315287:
				return (ABeanSerializer<T>) new IContactBeanSerializer(this);
			case 1008315045:
				return (ABeanSerializer<T>) new ForgotPasswordResponseBeanBeanSerializer(this);
			case 1048434276:
				return (ABeanSerializer<T>) new TaskListBeanBeanSerializer(this);
			case 1090541608:
				return (ABeanSerializer<T>) new SprintPremiumInfoBeanSerializer(this);
			case 1104443373:
				return (ABeanSerializer<T>) new GeocodedAddressBeanSerializer(this);
			case 1105423942:
				return (ABeanSerializer<T>) new AccountIdentifierInfoBeanSerializer(this);
			case 1107530534:
				return (ABeanSerializer<T>) new LaunchpadActivityBeanBeanSerializer(this);
			case 1109113497:
				return (ABeanSerializer<T>) new AccountIdentifierBeanBeanSerializer(this);
			case 1189084611:
				return (ABeanSerializer<T>) new ApiKeyBeanBeanSerializer(this);
			case 1195942137:
				return (ABeanSerializer<T>) new ExtendedFamilyMemberBeanBeanSerializer(this);
			case 1237740254:
				return (ABeanSerializer<T>) new MealSettingsBeanBeanSerializer(this);
			case 1259639178:
				return (ABeanSerializer<T>) new ContactBeanBeanSerializer(this);
			case 1260217713:
				return (ABeanSerializer<T>) new EventBeanBeanSerializer(this);
			case 1267105885:
				return (ABeanSerializer<T>) new TimeZoneDescriptionBeanSerializer(this);
			case 1277933280:
				return (ABeanSerializer<T>) new RecipeInputBeanBeanSerializer(this);
			case 1336001042:
				return (ABeanSerializer<T>) new MediaQuotaBeanSerializer(this);
			case 1344697180:
				return (ABeanSerializer<T>) new VerizonMediaBeanSerializer(this);
			case 1365611895:
				return (ABeanSerializer<T>) new IAttendeeBeanSerializer(this);
			case 1371376476:
				return (ABeanSerializer<T>) new OpenGraphMediaBeanSerializer(this);
			case 1375394559:
				return (ABeanSerializer<T>) new RecipePuByUrlResultBeanBeanSerializer(this);
			case 1381965390:
				return (ABeanSerializer<T>) new ISettingsPerFamilyBeanSerializer(this);
			case 1400856767:
				return (ABeanSerializer<T>) new AdminRightBeanBeanSerializer(this);
			case 1402215471:
				return (ABeanSerializer<T>) new WeatherBeanBeanSerializer(this);
			case 1414845278:
				return (ABeanSerializer<T>) new MovistarLoginHubBeanBeanSerializer(this);
			case 1424082571:
				return (ABeanSerializer<T>) new InvitationReceivedBeanBeanSerializer(this);
			case 1456840928:
				return (ABeanSerializer<T>) new IExtendedFamilyMemberBeanSerializer(this);
			case 1464555023:
				return (ABeanSerializer<T>) new AccountStateBeanBeanSerializer(this);
			case 1473981203:
				return (ABeanSerializer<T>) new OutlookCredentialBeanBeanSerializer(this);
			case 1485697819:
				return (ABeanSerializer<T>) new IApiKeyBeanSerializer(this);
			case 1489092624:
				return (ABeanSerializer<T>) new ILocationBeanSerializer(this);
			case 1517328406:
				return (ABeanSerializer<T>) new ProfileBeanBeanSerializer(this);
			case 1528741718:
				return (ABeanSerializer<T>) new AccountBeanBeanSerializer(this);
			// The ids 1533985074 and 1533985075 differ by one and select unrelated serializers,
			// ItemTrackerSyncBean and DishRangeBean. Nothing in the lookup relates neighbouring
			// ids; each is matched as an exact value.
			case 1533985074:
				return (ABeanSerializer<T>) new ItemTrackerSyncBeanBeanSerializer(this);
			case 1533985075:
				return (ABeanSerializer<T>) new DishRangeBeanBeanSerializer(this);
			case 1551629761:
				return (ABeanSerializer<T>) new OutlookLinkableCalendarBeanBeanSerializer(this);
			case 1561502550:
				return (ABeanSerializer<T>) new CommentBeanBeanSerializer(this);
			case 1565740893:
				return (ABeanSerializer<T>) new TokenUrlBeanBeanSerializer(this);
			case 1594873248:
				return (ABeanSerializer<T>) new MediaListBeanBeanSerializer(this);
			case 1601687801:
				return (ABeanSerializer<T>) new MediaFilterFrontImageBeanSerializer(this);
			case 1618477554:
				return (ABeanSerializer<T>) new MessageSyncBeanBeanSerializer(this);
			case 1631119258:
				return (ABeanSerializer<T>) new StripeBeanBeanSerializer(this);
			case 1644231115:
				return (ABeanSerializer<T>) new PremiumRightBeanBeanSerializer(this);
			case 1660334400:
				return (ABeanSerializer<T>) new EventInputBeanBeanSerializer(this);
			case 1667305539:
				return (ABeanSerializer<T>) new MovistarWebLoginHubBeanBeanSerializer(this);
			case 1676605578:
				return (ABeanSerializer<T>) new VerizonAlbumBeanSerializer(this);
			// The abstract base AFizApiException has its own id, 1686100174, separate from every
			// subclass id. Decoding with this id yields its serializer and not one for any
			// specific subclass.
			case 1686100174:
				return (ABeanSerializer<T>) new AFizApiExceptionBeanSerializer(this);
			case 1698643863:
				return (ABeanSerializer<T>) new IIMThreadBeanSerializer(this);
			case 1710265848:
				return (ABeanSerializer<T>) new FizRightBeanBeanSerializer(this);
			case 1720010054:
				return (ABeanSerializer<T>) new WebSocketPushMessageBeanSerializer(this);
			case 1722570594:
				return (ABeanSerializer<T>) new PromoPushBeanBeanSerializer(this);
			case 1733581655:
				return (ABeanSerializer<T>) new MealSettingsColumnBeanBeanSerializer(this);
			case 1766869737:
				return (ABeanSerializer<T>) new GoogleLinkableCalendarBeanBeanSerializer(this);
			case 1778629809:
				return (ABeanSerializer<T>) new AccountSecurityBeanBeanSerializer(this);
			case 1784131088:
				return (ABeanSerializer<T>) new SubscriptionTicketBeanBeanSerializer(this);
			case 1809194904:
				return (ABeanSerializer<T>) new PaginationRequestBeanSerializer(this);
			case 1815007437:
				return (ABeanSerializer<T>) new MovistarQuotaBeanBeanSerializer(this);
			case 1830745997:
				return (ABeanSerializer<T>) new CreditBeanBeanSerializer(this);
			case 1844334363:
				return (ABeanSerializer<T>) new ReminderBeanBeanSerializer(this);
			case 1848289347:
				return (ABeanSerializer<T>) new AssigneeBeanBeanSerializer(this);
			case 1855261647:
				return (ABeanSerializer<T>) new TokenBeanBeanSerializer(this);
			case 1874028013:
				return (ABeanSerializer<T>) new LocationBeanBeanSerializer(this);
			case 1881901842:
				return (ABeanSerializer<T>) new RecurrencyDescriptorBeanSerializer(this);
			case 1908571880:
				return (ABeanSerializer<T>) new FamilyMemberBeanBeanSerializer(this);
			case 1949298838:
				return (ABeanSerializer<T>) new PlaceNearbyResultBeanSerializer(this);
			case 1951963537:
				return (ABeanSerializer<T>) new MealPlannerSharedBeanBeanSerializer(this);
			case 1958402562:
				return (ABeanSerializer<T>) new PromoCodeCampaignBeanBeanSerializer(this);
			case 1976752685:
				return (ABeanSerializer<T>) new CloudSettingsFamilyBeanSerializer(this);
			// AFizApiUnattendedException is reached with 1989184704. Its default implementation
			// class is reached separately with id 500 near the end of the switch.
			case 1989184704:
				return (ABeanSerializer<T>) new AFizApiUnattendedExceptionBeanSerializer(this);
			case 2005028997:
				return (ABeanSerializer<T>) new PromoCodeBeanBeanSerializer(this);
			case 2010545395:
				return (ABeanSerializer<T>) new AttendeeBeanBeanSerializer(this);
			case 2040352617:
				return (ABeanSerializer<T>) new IAccountIdentifierBeanSerializer(this);
			case 2085180991:
				return (ABeanSerializer<T>) new IDeviceConfigBeanSerializer(this);
			case 2092801316:
				return (ABeanSerializer<T>) new CloudSettingsBeanSerializer(this);
			case 2123960023:
				return (ABeanSerializer<T>) new CalendarGroupBeanBeanSerializer(this);
			// Ids -23008 to -23001 are eight consecutive values, one per exception serializer.
			// Unlike the ascending run above, they are listed from lowest to highest.
			case -23008:
				return (ABeanSerializer<T>) new FizApiMovistarHubObjectNotFoundExceptionBeanSerializer(this);
			case -23007:
				return (ABeanSerializer<T>) new FizApiMovistarMigrationExceptionBeanSerializer(this);
			case -23006:
				return (ABeanSerializer<T>) new FizApiMovistarHubSmsUnreachableExceptionBeanSerializer(this);
			case -23005:
				return (ABeanSerializer<T>) new FizApiMovistarHubHttpAuthenExceptionBeanSerializer(this);
			case -23004:
				return (ABeanSerializer<T>) new FizApiMovistarHubHttpExceptionBeanSerializer(this);
			case -23003:
				return (ABeanSerializer<T>) new FizApiMovistarMandatoryParameterMissingExceptionBeanSerializer(this);
			case -23002:
				return (ABeanSerializer<T>) new FizApiMovistarEmailAlreadyInUseExceptionBeanSerializer(this);
			case -23001:
				return (ABeanSerializer<T>) new FizApiMovistarMsisdnAlreadyInUseExceptionBeanSerializer(this);
			// Ids -203, -202 and -201 select three exception serializers. These sit above -210,
			// which maps to FizCloudApiException, so the neighbouring values stay distinct.
			case -203:
				return (ABeanSerializer<T>) new FizOrangeApiInvalidISE2ExceptionBeanSerializer(this);
			case -202:
				return (ABeanSerializer<T>) new FizOrangeApiDraladexIdAlreadyAssociatedExceptionBeanSerializer(this);
			case -201:
				return (ABeanSerializer<T>) new FizOrangeApiOrangeIdAlreadyAssociatedExceptionBeanSerializer(this);
			// Ids 10 to 19 form a complete run of exception serializers. For example 16 selects
			// FizInvalidTokenException and 18 selects FizApiUserBlockedException.
			case 10:
				return (ABeanSerializer<T>) new FizApiKeyNotFoundExceptionBeanSerializer(this);
			case 11:
				return (ABeanSerializer<T>) new FizAccountAlreadyHasAFirstFamilyExceptionBeanSerializer(this);
			case 12:
				return (ABeanSerializer<T>) new FizAccountAlreadyInThisFamilyExceptionBeanSerializer(this);
			case 13:
				return (ABeanSerializer<T>) new FizFamilyAlreadyExistWithThisNameExceptionBeanSerializer(this);
			case 14:
				return (ABeanSerializer<T>) new FizApplicationVersionIncompatibleExceptionBeanSerializer(this);
			case 15:
				return (ABeanSerializer<T>) new FizDeviceIdMismatchExceptionBeanSerializer(this);
			case 16:
				return (ABeanSerializer<T>) new FizInvalidTokenExceptionBeanSerializer(this);
			case 17:
				return (ABeanSerializer<T>) new FizApiEmailInvalidExceptionBeanSerializer(this);
			case 18:
				return (ABeanSerializer<T>) new FizApiUserBlockedExceptionBeanSerializer(this);
			case 19:
				return (ABeanSerializer<T>) new FizInvitationAlreadyExistExceptionBeanSerializer(this);
			// Ids 401 to 403 are three consecutive exception ids. The separate id -401 near the
			// top of the switch selects a different type, CloudAuthentificationError, so the sign
			// matters.
			case 401:
				return (ABeanSerializer<T>) new FizITunesCannotTalkToAppleExceptionBeanSerializer(this);
			case 402:
				return (ABeanSerializer<T>) new FizGPlayStoreCannotTalkToGoogleExceptionBeanSerializer(this);
			case 403:
				return (ABeanSerializer<T>) new FizApiPromoCodeExpiredExceptionBeanSerializer(this);
			// Ids 500 to 511 are twelve consecutive values, each with a case. For example 508
			// returns a new FizPersistenceOptimisticLockExceptionBeanSerializer and 510 a new
			// FizFamilyDoesNotExistExceptionBeanSerializer.
			case 500:
				return (ABeanSerializer<T>) new FizApiUnattendedExceptionDefaultImplBeanSerializer(this);
			case 501:
				return (ABeanSerializer<T>) new FizAccountNotFoundInSessionExceptionBeanSerializer(this);
			case 502:
				return (ABeanSerializer<T>) new FizApiInvalidParameterExceptionBeanSerializer(this);
			case 503:
				return (ABeanSerializer<T>) new FizApiModelDoesNotExistExceptionBeanSerializer(this);
			case 504:
				return (ABeanSerializer<T>) new FizApiModelRightExceptionBeanSerializer(this);
			case 505:
				return (ABeanSerializer<T>) new FizApiPremiumRequiredExceptionBeanSerializer(this);
			case 506:
				return (ABeanSerializer<T>) new FizSecurityExceptionBeanSerializer(this);
			case 507:
				return (ABeanSerializer<T>) new FizAccountDoesNotExistExceptionBeanSerializer(this);
			case 508:
				return (ABeanSerializer<T>) new FizPersistenceOptimisticLockExceptionBeanSerializer(this);
			case 509:
				return (ABeanSerializer<T>) new FizApiKeyInsufficientRightsExceptionBeanSerializer(this);
			case 510:
				return (ABeanSerializer<T>) new FizFamilyDoesNotExistExceptionBeanSerializer(this);
			// Id 511 is the highest of that run. Id 512 and beyond, up to the next listed value,
			// reach the default branch.
			case 511:
				return (ABeanSerializer<T>) new FizApiClientSideOperationAlreadyPerformedBeanSerializer(this);

			// Reached for every id without a case, such as 0, 5, 20 or 46. The caller gets an
			// exception here instead of the null that the class-keyed lookup returns for a missing
			// entry.
			default:
				// The message starts with the id itself. For fizClassId 46 the text is "46
				// fizClassId not encodable", and for -1 it is "-1 fizClassId not encodable".
				// Nothing is cached or changed before the throw.
				throw new FizApiCodecException(fizClassId + " fizClassId not encodable");
		}
	}
}
