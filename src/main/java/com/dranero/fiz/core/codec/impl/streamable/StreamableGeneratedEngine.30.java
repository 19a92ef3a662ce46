package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.api.launchpad.WeatherEnum;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.WebSocketPushMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Generated codec: bean property encoders for several API beans, emitting each
 * present property through the streamable command handler.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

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
}
