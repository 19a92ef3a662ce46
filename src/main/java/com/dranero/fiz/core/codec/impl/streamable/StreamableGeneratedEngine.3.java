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
import com.dranero.fiz.core.codec.GenerifiedClass;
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

import java.io.IOException;

/**
 * Routes one bean to the typed encodeBeanProperties overload that writes its properties through
 * the handler. This class declares only the Object-typed entry point, so every typed overload
 * called here comes from the superclass side. The branch is chosen from the declared type carried
 * by the GenerifiedClass, never from the object's runtime class.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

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

}
