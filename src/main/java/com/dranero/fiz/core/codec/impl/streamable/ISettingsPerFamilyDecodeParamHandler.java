/*
 * Decodes a streamed object into a SettingsPerFamilyBean, one property at a time. The parser is
 * expected to call startObject first, then a startObjectProperty/endObjectProperty pair for each
 * key, then endObject. startObjectProperty records the key in the inherited currentKey and returns
 * the Java type the value must be decoded as. endObjectProperty reads the decoded value from the
 * inherited currentValue and stores it on the bean through the setter chosen by currentKey.
 * endObject puts the finished bean in currentValue, passes it to resultConsumer, and tells the
 * parser whether to keep going.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ISettingsPerFamilyDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; it is created in startObject only when the handler is not dynamic, and is
	 * handed to resultConsumer in endObject.
	 */
	ISettingsPerFamily baseBean;

	ISettingsPerFamilyDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate parsingStack, GenerifiedClass<?> currentGc, boolean isDynamic, boolean shallStopParsingWhenComplete, IConsumer<Object> resultConsumer, boolean isRoot) {
		super(engine, parsingStack, currentGc, isDynamic, shallStopParsingWhenComplete, resultConsumer, isRoot);
	}

	@Override
	public void startObject(Integer nbItems) throws IOException, FizApiCodecException {
		// In dynamic mode the parent class handles object start and no SettingsPerFamilyBean is
		// created here.
		if (isDynamic) {
			super.startObject(nbItems);
		} else {
			baseBean = new SettingsPerFamilyBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Each recognized key is saved in currentKey, and the returned class selects how the value
		// is decoded, e.g. "familyId" yields MetaId.class and "accountId" yields Long.class; these
		// classes must match the casts in endObjectProperty.
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		} else if ("calendarFirstDayOfWeek".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("calendarWeekNb".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("defaultReminderType".equals(key)) {
			currentKey = key;
			return ReminderTypeEnum.class;
		} else if ("defaultReminderUnit".equals(key)) {
			currentKey = key;
			return ReminderUnitEnum.class;
		} else if ("defaultReminderValue".equals(key)) {
			currentKey = key;
			return Integer.class;
		} else if ("editable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("geolocSharing".equals(key)) {
			currentKey = key;
			return GeolocSharingEnum.class;
		} else if ("showDishes".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else {
			// Unrecognized keys leave currentKey unchanged and return whatever skipProperty gives,
			// so the value is not assigned to the bean here.
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty; each cast relies on currentValue
		// having been decoded as the class returned for that key, e.g. Integer for
		// "calendarFirstDayOfWeek".
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("calendarFirstDayOfWeek".equals(currentKey)) {
			baseBean.setCalendarFirstDayOfWeek((Integer) currentValue);
		} else if ("calendarWeekNb".equals(currentKey)) {
			baseBean.setCalendarWeekNb((Boolean) currentValue);
		} else if ("defaultReminderType".equals(currentKey)) {
			baseBean.setDefaultReminderType((ReminderTypeEnum) currentValue);
		} else if ("defaultReminderUnit".equals(currentKey)) {
			baseBean.setDefaultReminderUnit((ReminderUnitEnum) currentValue);
		} else if ("defaultReminderValue".equals(currentKey)) {
			baseBean.setDefaultReminderValue((Integer) currentValue);
		} else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean) currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		} else if ("geolocSharing".equals(currentKey)) {
			baseBean.setGeolocSharing((GeolocSharingEnum) currentValue);
		} else if ("showDishes".equals(currentKey)) {
			baseBean.setShowDishes((Boolean) currentValue);
		} else {
			// Reached when currentKey matches none of the ten bean properties; the message
			// includes the offending key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is overwritten with the whole bean, so it now holds the object's result
		// instead of the last property value.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set, which asks the parser to stop
		// after this object, and true otherwise.
		return !shallStopParsingWhenComplete;
	}

}
