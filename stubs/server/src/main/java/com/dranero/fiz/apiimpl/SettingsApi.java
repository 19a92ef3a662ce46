// Stand-in of the app's backend server: the settings calls (ISettingsApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;

/** The methods of ISettingsApi that the app calls: the account's settings, and its settings per circle. */
public class SettingsApi {

	private final Beans beans;

	SettingsApi(Beans beans) {
		this.beans = beans;
	}

	public SettingsBean get() {
		Store.Account a = CallContext.get().account();
		if (a.settings == null) {
			a.settings = new SettingsBean();
			a.settings.setMetaId(new MetaId(MetaIdTypeEnum.settings, a.id));
			a.settings.setPushGlobal(true);
			a.settings.setPushForEvent(true);
			a.settings.setPushForMessage(true);
			a.settings.setPushForCheckin(true);
			a.settings.setPushForPicture(true);
			a.settings.setPushForTask(true);
			a.settings.setPushForStatus(true);
			a.settings.setPushForComment(true);
			a.settings.setPushForBestMoment(true);
			a.settings.setGeoTrackingHistory(true);
			a.settings.setReminderNotificationEnabled(true);
			a.settings.setPushByEmail(MailNotificationTypeEnum.WHEN_NO_DEVICE);
		}
		return a.settings;
	}

	public SettingsBean set(Boolean pushGlobal, Boolean pushForEvent, Boolean pushForMessage, Boolean pushForCheckin,
			Boolean pushForPicture, Boolean geoTrackingHistory, Boolean reminderNotificationEnabled, Boolean pushForTask,
			Boolean pushForStatus, Boolean pushForComment, Boolean pushForBestMoment, MailNotificationTypeEnum pushByEmail) {
		SettingsBean s = get();
		if (pushGlobal != null) {
			s.setPushGlobal(pushGlobal);
		}
		if (pushForEvent != null) {
			s.setPushForEvent(pushForEvent);
		}
		if (pushForMessage != null) {
			s.setPushForMessage(pushForMessage);
		}
		if (pushForCheckin != null) {
			s.setPushForCheckin(pushForCheckin);
		}
		if (pushForPicture != null) {
			s.setPushForPicture(pushForPicture);
		}
		if (geoTrackingHistory != null) {
			s.setGeoTrackingHistory(geoTrackingHistory);
		}
		if (reminderNotificationEnabled != null) {
			s.setReminderNotificationEnabled(reminderNotificationEnabled);
		}
		if (pushForTask != null) {
			s.setPushForTask(pushForTask);
		}
		if (pushForStatus != null) {
			s.setPushForStatus(pushForStatus);
		}
		if (pushForComment != null) {
			s.setPushForComment(pushForComment);
		}
		if (pushForBestMoment != null) {
			s.setPushForBestMoment(pushForBestMoment);
		}
		if (pushByEmail != null) {
			s.setPushByEmail(pushByEmail);
		}
		return s;
	}

	/** The account's settings in the given circle (the scope's without one). */
	public ISettingsPerFamily getPerFamily(MetaId familyId) {
		CallContext context = CallContext.get();
		Store.Family f = context.family(familyId != null ? familyId : context.scopeFamilyId());
		Store.Account a = context.account();
		SettingsPerFamilyBean s = f.settings.get(a.id);
		if (s == null) {
			s = new SettingsPerFamilyBean();
			s.setAccountId(a.id);
			s.setFamilyId(f.metaId());
			s.setGeolocSharing(GeolocSharingEnum.NEVER);
			s.setEditable(true);
			// the calendar's weeks start on Monday (1; Sunday is 7), without week numbers
			s.setCalendarFirstDayOfWeek(1);
			s.setCalendarWeekNb(false);
			// new events get a reminder 30 minutes before, as the app does without settings
			s.setDefaultReminderType(ReminderTypeEnum.SNOOZE);
			s.setDefaultReminderUnit(ReminderUnitEnum.MINUTE);
			s.setDefaultReminderValue(30);
			f.settings.put(a.id, s);
		}
		return s;
	}

	public ISettingsPerFamily setPerFamily(ISettingsPerFamily settingsPerFamily) {
		ISettingsPerFamily s = getPerFamily(settingsPerFamily.getFamilyId());
		if (settingsPerFamily.getGeolocSharing() != null) {
			s.setGeolocSharing(settingsPerFamily.getGeolocSharing());
		}
		if (settingsPerFamily.getCalendarFirstDayOfWeek() != null) {
			s.setCalendarFirstDayOfWeek(settingsPerFamily.getCalendarFirstDayOfWeek());
		}
		if (settingsPerFamily.getCalendarWeekNb() != null) {
			s.setCalendarWeekNb(settingsPerFamily.getCalendarWeekNb());
		}
		if (settingsPerFamily.getShowDishes() != null) {
			s.setShowDishes(settingsPerFamily.getShowDishes());
		}
		if (settingsPerFamily.getDefaultReminderUnit() != null) {
			s.setDefaultReminderUnit(settingsPerFamily.getDefaultReminderUnit());
		}
		if (settingsPerFamily.getDefaultReminderValue() != null) {
			s.setDefaultReminderValue(settingsPerFamily.getDefaultReminderValue());
		}
		if (settingsPerFamily.getDefaultReminderType() != null) {
			s.setDefaultReminderType(settingsPerFamily.getDefaultReminderType());
		}
		return s;
	}

	/** Stops sharing the account's location in all its circles. */
	public boolean shutdowngeolocsharing() {
		CallContext context = CallContext.get();
		for (Store.Family f : beans.store.familiesOf(context.account().id)) {
			getPerFamily(f.metaId()).setGeolocSharing(GeolocSharingEnum.NEVER);
		}
		return true;
	}
}
