package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.color.ColorSystemEnum;
import com.dranero.movistar.MovistarProvAcceptEnum;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reports the enum types this engine handles. getEnumList is the only member, and it overrides the
 * base class method.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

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

}
