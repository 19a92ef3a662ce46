// Stand-in of the app's backend server: the dashboard calls (ILaunchpadApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/** The methods of ILaunchpadApi that the app calls: the dashboard of the scope's circle. */
public class LaunchpadApi {

	private final Store store;

	LaunchpadApi(Store store) {
		this.store = store;
	}

	/** The circle's counters; a section is new when something in it changed since it was last opened. */
	public LaunchpadBean getlaunchpad2(GeocodedAddress address, LaunchpadConditionBean conditions,
			Collection<CallToActionTypeEnum> actions) {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		LaunchpadBean bean = new LaunchpadBean();
		bean.setFamilyId(f.metaId());
		bean.setFamilyMemberCount(f.members.size());
		bean.setFamilyPendingInvitationCount(f.invitations.size());
		bean.setListCount(count(f, MetaIdTypeEnum.taskList));
		bean.setListItemCount(count(f, MetaIdTypeEnum.task));
		bean.setListSectionNew(isNew(me, f, SectionEnum.LIST, MetaIdTypeEnum.taskList, MetaIdTypeEnum.task));
		bean.setEventSectionNew(isNew(me, f, SectionEnum.CALENDAR, MetaIdTypeEnum.event));
		bean.setPlaceCount(count(f, MetaIdTypeEnum.place));
		bean.setMapSectionNew(isNew(me, f, SectionEnum.MAP, MetaIdTypeEnum.place));
		bean.setPictureCount(count(f, MetaIdTypeEnum.media));
		bean.setGallerySectionNew(isNew(me, f, SectionEnum.GALLERY, MetaIdTypeEnum.media));
		bean.setContactCount(count(f, MetaIdTypeEnum.contact));
		bean.setContactSectionNew(isNew(me, f, SectionEnum.CONTACT, MetaIdTypeEnum.contact));
		bean.setTrackerCount(count(f, MetaIdTypeEnum.itemTracker));
		bean.setRecipeCount(count(f, MetaIdTypeEnum.recipe));
		bean.setMealSectionNew(isNew(me, f, SectionEnum.MEALPLANNER, MetaIdTypeEnum.meal, MetaIdTypeEnum.dish));
		bean.setRecipeSectionNew(isNew(me, f, SectionEnum.RECIPEBOX, MetaIdTypeEnum.recipe));
		bean.setTimetableCount(count(f, MetaIdTypeEnum.calendarTimetable));
		bean.setTimetableSectionNew(isNew(me, f, SectionEnum.TIMETABLE, MetaIdTypeEnum.calendarTimetable));
		bean.setActivities(actions == null ? null : new ArrayList<LaunchpadActivityBean>());
		return bean;
	}

	private int count(Store.Family f, MetaIdTypeEnum type) {
		return (int) store.metaObjects.entrySet().stream()
				.filter(e -> e.getKey().getType() == type && e.getValue().familyId != null && e.getValue().familyId == f.id).count();
	}

	private boolean isNew(Store.Account me, Store.Family f, SectionEnum section, MetaIdTypeEnum... types) {
		long seen = me.sectionClicks.getOrDefault(section, 0L);
		return store.metaObjects.entrySet().stream().anyMatch(e -> e.getValue().familyId != null && e.getValue().familyId == f.id
				&& e.getValue().changed > seen && java.util.Arrays.asList(types).contains(e.getKey().getType()));
	}

	public boolean clicksection(SectionEnum section, Date visitdate) {
		CallContext.get().account().sectionClicks.put(section, store.changeCounter);
		return true;
	}

	public boolean hasseen(ScreenSeenKeyEnum screen, Boolean clear) {
		Store.Account me = CallContext.get().account();
		if (Boolean.TRUE.equals(clear)) {
			me.screensSeen.remove(screen);
		} else {
			me.screensSeen.add(screen);
		}
		return true;
	}
}
