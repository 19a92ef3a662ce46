/*
 * Decodes a LaunchpadBean from a stream of parser events, one property at a time. startObject
 * creates the bean. startObjectProperty records the key and tells the caller what type the value
 * has, or it pushes a child handler on the shared decoderStack for the nested activities
 * collection and weather bean. Each child reports back through a consumer that stores its result
 * in currentValue and pops the child, so control returns to this handler before its
 * endObjectProperty copies currentValue into the matching setter. endObject then passes the
 * finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.launchpad.LaunchpadActivityBean;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

class LaunchpadBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean under construction: created in startObject only when the handler is not dynamic, filled
	 * by endObjectProperty and handed out by endObject. Every setter call in endObjectProperty
	 * assumes it is non-null.
	 */
	LaunchpadBean baseBean;

	LaunchpadBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate commandDelegate, GenerifiedClass<?> gc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean isRoot) {
		super(engine, commandDelegate, gc, isDynamic, shallStopParsingWhenComplete, resultConsumer, isRoot);
	}

	@Override
	public void startObject(Integer clazzId) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the start of the object and baseBean is not
		// assigned here. Otherwise a fresh empty bean is made for each object, so values from an
		// earlier object never carry over.
		if (isDynamic)
			super.startObject(clazzId);
		else
			baseBean = new LaunchpadBean();
	}

	/**
	 * Returns the class the caller should decode the property value as, or null when a child
	 * handler has been pushed to decode a nested structure itself. currentKey is set before
	 * returning so that endObjectProperty knows which setter to call; keys not listed here go to
	 * skipProperty.
	 */
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("activities".equals(key)) {
			currentKey = key;
			// Runs when the child handler finishes: it stores the decoded collection as
			// currentValue and pops the child off the stack, which hands control back to this
			// handler.
			IConsumer<Object> consumer = new IConsumer<Object>() {

				@Override
				public void accept(Object v) {
					currentValue = v;
					decoderStack.pop();
				}
			};
			// The descriptor is a Collection whose type parameter E is LaunchpadActivityBean. The
			// child is not dynamic, does not stop parsing when it completes and is not a root
			// handler.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, GenerifiedClass.get(LaunchpadActivityBean.class, "E", null, null)), false, false, consumer, false);
			decoderStack.push(handler);
			// Null signals that no scalar type applies, because the pushed handler will consume
			// the value.
			return null;
		} else if ("contactCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("contactSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("eventDayCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("eventMonthCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("eventSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("eventWeekCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("familyMemberCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("familyPendingInvitationCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("familySectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("gallerySectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("listCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("listItemCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("listPendingItemCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("listSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("mapSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("mealDayCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("mealSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("mealWeekCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("pictureCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("placeCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("recipeCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("recipeSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("timetableCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("timetableSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("timetableUpcomingEventDate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("timetableUpcomingEventName".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("token".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("trackerCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("trackerSectionNew".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("videoCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("weather".equals(key)) {
			currentKey = key;
			// Same pattern as activities, but the child is the dedicated WeatherBean handler
			// rather than the generic one.
			IConsumer<Object> consumer = new IConsumer<Object>() {

				@Override
				public void accept(Object v) {
					currentValue = v;
					decoderStack.pop();
				}
			};
			WeatherBeanDecodeParamHandler handler = new WeatherBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(WeatherBean.class), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		} else
			return skipProperty();
	}

	/**
	 * Casts currentValue to the type that startObjectProperty promised for currentKey and passes
	 * it to the matching setter. For example, after contactCount returned Integer.class, a value
	 * of 3 becomes setContactCount(3). A value of another type throws ClassCastException, and a
	 * key that matches no branch throws FizApiCodecException. Returns true whenever it returns
	 * normally.
	 */
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("activities".equals(currentKey)) {
			// Unchecked cast: at runtime only the collection object itself is checked, not the
			// types of its elements.
			baseBean.setActivities((Collection<LaunchpadActivityBean>) currentValue);
		} else if ("contactCount".equals(currentKey)) {
			baseBean.setContactCount((Integer) currentValue);
		} else if ("contactSectionNew".equals(currentKey)) {
			baseBean.setContactSectionNew((Boolean) currentValue);
		} else if ("eventDayCount".equals(currentKey)) {
			baseBean.setEventDayCount((Integer) currentValue);
		} else if ("eventMonthCount".equals(currentKey)) {
			baseBean.setEventMonthCount((Integer) currentValue);
		} else if ("eventSectionNew".equals(currentKey)) {
			baseBean.setEventSectionNew((Boolean) currentValue);
		} else if ("eventWeekCount".equals(currentKey)) {
			baseBean.setEventWeekCount((Integer) currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		} else if ("familyMemberCount".equals(currentKey)) {
			baseBean.setFamilyMemberCount((Integer) currentValue);
		} else if ("familyPendingInvitationCount".equals(currentKey)) {
			baseBean.setFamilyPendingInvitationCount((Integer) currentValue);
		} else if ("familySectionNew".equals(currentKey)) {
			baseBean.setFamilySectionNew((Boolean) currentValue);
		} else if ("gallerySectionNew".equals(currentKey)) {
			baseBean.setGallerySectionNew((Boolean) currentValue);
		} else if ("listCount".equals(currentKey)) {
			baseBean.setListCount((Integer) currentValue);
		} else if ("listItemCount".equals(currentKey)) {
			baseBean.setListItemCount((Integer) currentValue);
		} else if ("listPendingItemCount".equals(currentKey)) {
			baseBean.setListPendingItemCount((Integer) currentValue);
		} else if ("listSectionNew".equals(currentKey)) {
			baseBean.setListSectionNew((Boolean) currentValue);
		} else if ("mapSectionNew".equals(currentKey)) {
			baseBean.setMapSectionNew((Boolean) currentValue);
		} else if ("mealDayCount".equals(currentKey)) {
			baseBean.setMealDayCount((Integer) currentValue);
		} else if ("mealSectionNew".equals(currentKey)) {
			baseBean.setMealSectionNew((Boolean) currentValue);
		} else if ("mealWeekCount".equals(currentKey)) {
			baseBean.setMealWeekCount((Integer) currentValue);
		} else if ("pictureCount".equals(currentKey)) {
			baseBean.setPictureCount((Integer) currentValue);
		} else if ("placeCount".equals(currentKey)) {
			baseBean.setPlaceCount((Integer) currentValue);
		} else if ("recipeCount".equals(currentKey)) {
			baseBean.setRecipeCount((Integer) currentValue);
		} else if ("recipeSectionNew".equals(currentKey)) {
			baseBean.setRecipeSectionNew((Boolean) currentValue);
		} else if ("timetableCount".equals(currentKey)) {
			baseBean.setTimetableCount((Integer) currentValue);
		} else if ("timetableSectionNew".equals(currentKey)) {
			baseBean.setTimetableSectionNew((Boolean) currentValue);
		} else if ("timetableUpcomingEventDate".equals(currentKey)) {
			baseBean.setTimetableUpcomingEventDate((Date) currentValue);
		} else if ("timetableUpcomingEventName".equals(currentKey)) {
			baseBean.setTimetableUpcomingEventName((String) currentValue);
		} else if ("token".equals(currentKey)) {
			baseBean.setToken((String) currentValue);
		} else if ("trackerCount".equals(currentKey)) {
			baseBean.setTrackerCount((Integer) currentValue);
		} else if ("trackerSectionNew".equals(currentKey)) {
			baseBean.setTrackerSectionNew((Boolean) currentValue);
		} else if ("videoCount".equals(currentKey)) {
			baseBean.setVideoCount((Integer) currentValue);
		} else if ("weather".equals(currentKey)) {
			baseBean.setWeather((WeatherBean) currentValue);
		} else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
		return true;
	}

	/**
	 * Stores the finished bean in currentValue and passes it to resultConsumer. The return value
	 * is the negation of shallStopParsingWhenComplete: false when the caller asked to stop once
	 * this object is complete, true otherwise.
	 */
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		this.resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
