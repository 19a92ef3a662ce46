/*
 * Builds a LaunchpadConditionBean from a stream of decode events. startObject creates an empty
 * bean, and each startObjectProperty records the key in currentKey and returns the class the value
 * should be decoded as. endObjectProperty then copies currentValue into the matching setter. The
 * three event collections are not decoded here: a nested BaseDecodeParamHandler is pushed on
 * decoderStack, and it hands its result back through a consumer that fills currentValue and pops
 * itself. endObject passes the finished bean to resultConsumer, so calls must come as startObject,
 * then start/end pairs per property, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.LaunchpadEvent;
import com.dranero.fiz.api.launchpad.LaunchpadOpeningEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Set;
import java.util.SortedSet;

/**
 * Unchecked and raw-type warnings come from casting currentValue to Set<LaunchpadEvent> and
 * SortedSet<LaunchpadEvent>, and from the raw GenerifiedClass arrays built for the nested
 * handlers.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
class LaunchpadConditionBeanDecodeParamHandler extends BaseDecodeParamHandler {

	// Bean being filled. Each non-dynamic startObject replaces it with a new instance, and
	// endObjectProperty dereferences it, so it needs startObject to have run first.
	LaunchpadConditionBean baseBean;

	LaunchpadConditionBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> paramName, boolean topLevel, boolean endWhenLastExtendedClassFinished, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, paramName, topLevel, endWhenLastExtendedClassFinished, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer streamId) throws IOException, FizApiCodecException {
		// When isDynamic is set, object start is left to the base class and no
		// LaunchpadConditionBean is created here.
		if (isDynamic) {
			super.startObject(streamId);
		} else {
			baseBean = new LaunchpadConditionBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Each known key is stored in currentKey so endObjectProperty can route the value later;
		// the returned class is the type expected for it, e.g. circleCount gives Integer.class and
		// openingMode gives LaunchpadOpeningEnum.class. These types must stay in step with the
		// casts in endObjectProperty, or the cast there throws ClassCastException.
		if ("activityCover".equals(key)) {
			currentKey = key;
			return URI.class;
		} else if ("circleCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("customAvatar".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("customFamilyCover".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowCoverShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowCreateCircleShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowGreetingsShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowPremiumOrangeShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowPremiumOrangeShowableForSubscriber".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowPremiumShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("diduknowProfileShowable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("eventDayCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("eventMonthCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("eventWeekCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("modifiedActivity".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("modifiedActivityThisMonth".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("modifiedActivityThisWeek".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("modifiedActivityToday".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("nbInvite".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("nbMember".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("newLikesInActivity".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("openingMode".equals(key)) {
			currentKey = key;
			return LaunchpadOpeningEnum.class;
		} else if ("upcomingBirthdays".equals(key)) {
			// For a collection-valued key, no type is returned: a nested handler for a Set of
			// LaunchpadEvent is pushed on decoderStack and null is returned. When that handler
			// delivers the set, the consumer stores it in currentValue and pops the stack, so
			// later events reach this handler again before endObjectProperty assigns the value.
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler info = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(LaunchpadEvent.class, "E", null, null) }), false, false, consumer, false);
			decoderStack.push(info);
			return null;
		} else if ("upcomingEvents".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			// Same pattern as upcomingBirthdays, but the nested handler is described as a
			// SortedSet, matching the SortedSet cast applied to this key in endObjectProperty.
			BaseDecodeParamHandler info = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(LaunchpadEvent.class, "E", null, null) }), false, false, consumer, false);
			decoderStack.push(info);
			return null;
		} else if ("upcomingTimetablesEvents".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler info = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(SortedSet.class, null, null, new GenerifiedClass[] { GenerifiedClass.get(LaunchpadEvent.class, "E", null, null) }), false, false, consumer, false);
			decoderStack.push(info);
			return null;
		} else {
			// Keys outside the list above are not stored; the result of skipProperty is returned
			// for them.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Routes currentValue to the setter chosen by the key recorded in startObjectProperty. A
		// null currentValue passes through the cast and reaches the setter as null, while a value
		// of another type throws ClassCastException. For example, after key nbMember with decoded
		// value 3, setNbMember receives Integer 3.
		if ("activityCover".equals(currentKey)) {
			baseBean.setActivityCover((URI) currentValue);
		} else if ("circleCount".equals(currentKey)) {
			baseBean.setCircleCount((Integer) currentValue);
		} else if ("customAvatar".equals(currentKey)) {
			baseBean.setCustomAvatar((Boolean) currentValue);
		} else if ("customFamilyCover".equals(currentKey)) {
			baseBean.setCustomFamilyCover((Boolean) currentValue);
		} else if ("diduknowCoverShowable".equals(currentKey)) {
			baseBean.setDiduknowCoverShowable((Boolean) currentValue);
		} else if ("diduknowCreateCircleShowable".equals(currentKey)) {
			baseBean.setDiduknowCreateCircleShowable((Boolean) currentValue);
		} else if ("diduknowGreetingsShowable".equals(currentKey)) {
			baseBean.setDiduknowGreetingsShowable((Boolean) currentValue);
		} else if ("diduknowPremiumOrangeShowable".equals(currentKey)) {
			baseBean.setDiduknowPremiumOrangeShowable((Boolean) currentValue);
		} else if ("diduknowPremiumOrangeShowableForSubscriber".equals(currentKey)) {
			baseBean.setDiduknowPremiumOrangeShowableForSubscriber((Boolean) currentValue);
		} else if ("diduknowPremiumShowable".equals(currentKey)) {
			baseBean.setDiduknowPremiumShowable((Boolean) currentValue);
		} else if ("diduknowProfileShowable".equals(currentKey)) {
			baseBean.setDiduknowProfileShowable((Boolean) currentValue);
		} else if ("eventDayCount".equals(currentKey)) {
			baseBean.setEventDayCount((Integer) currentValue);
		} else if ("eventMonthCount".equals(currentKey)) {
			baseBean.setEventMonthCount((Integer) currentValue);
		} else if ("eventWeekCount".equals(currentKey)) {
			baseBean.setEventWeekCount((Integer) currentValue);
		} else if ("modifiedActivity".equals(currentKey)) {
			baseBean.setModifiedActivity((Boolean) currentValue);
		} else if ("modifiedActivityThisMonth".equals(currentKey)) {
			baseBean.setModifiedActivityThisMonth((Boolean) currentValue);
		} else if ("modifiedActivityThisWeek".equals(currentKey)) {
			baseBean.setModifiedActivityThisWeek((Boolean) currentValue);
		} else if ("modifiedActivityToday".equals(currentKey)) {
			baseBean.setModifiedActivityToday((Boolean) currentValue);
		} else if ("nbInvite".equals(currentKey)) {
			baseBean.setNbInvite((Integer) currentValue);
		} else if ("nbMember".equals(currentKey)) {
			baseBean.setNbMember((Integer) currentValue);
		} else if ("newLikesInActivity".equals(currentKey)) {
			baseBean.setNewLikesInActivity((Boolean) currentValue);
		} else if ("openingMode".equals(currentKey)) {
			baseBean.setOpeningMode((LaunchpadOpeningEnum) currentValue);
		} else if ("upcomingBirthdays".equals(currentKey)) {
			baseBean.setUpcomingBirthdays((Set<LaunchpadEvent>) currentValue);
		} else if ("upcomingEvents".equals(currentKey)) {
			baseBean.setUpcomingEvents((SortedSet<LaunchpadEvent>) currentValue);
		} else if ("upcomingTimetablesEvents".equals(currentKey)) {
			baseBean.setUpcomingTimetablesEvents((SortedSet<LaunchpadEvent>) currentValue);
		} else {
			// A currentKey matching none of the branches is rejected with FizApiCodecException
			// instead of being ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean is also left in currentValue, then delivered to resultConsumer. The
		// return value is the inverse of shallStopParsingWhenComplete, so a handler built with
		// true returns false here.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
