/*
 * Builds a SettingsPerFamilyBean from an event-style, key-based decode driven by the surrounding
 * engine. The calls come in order: startObject creates an empty bean, then each property gets
 * startObjectProperty and endObjectProperty, and endObject hands the finished bean on.
 * startObjectProperty records the key in currentKey and returns the Java type the value should be
 * decoded as. endObjectProperty then casts currentValue, which the base class state holds by that
 * point, and passes it to the setter named by currentKey. Unknown keys are passed to skipProperty
 * when they start.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class SettingsPerFamilyBeanDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean being filled between startObject and endObject; the non-dynamic startObject
     * replaces it with a new instance each time.
     */
    SettingsPerFamilyBean baseBean;

    SettingsPerFamilyBeanDecodeParamHandler(AbstractStreamableGeneratedEngine _engine, StackAndStreamableCommandDelegate _decoderStack, GenerifiedClass<?> _objectClass, boolean _isDynamic, boolean _isPrimitive, IConsumer<Object> _resultConsumer, boolean _shallStopParsingWhenComplete) {
        super(_engine, _decoderStack, _objectClass, _isDynamic, _isPrimitive, _resultConsumer, _shallStopParsingWhenComplete);
    }

    /**
     * In the dynamic case creation is left to BaseDecodeParamHandler.startObject, and baseBean is
     * not assigned here. objectId is used only on that path.
     */
    public void startObject(Integer objectId) throws IOException, FizApiCodecException {
        if (isDynamic) {
            super.startObject(objectId);
        } else {
            baseBean = new SettingsPerFamilyBean();
        }
    }

    /**
     * Matching is exact and case-sensitive. For example, "familyId" sets currentKey to "familyId"
     * and returns MetaId.class. The enum keys return their enum classes, so endObjectProperty
     * casts the value straight to the enum type.
     */
    public Class<?> startObjectProperty(final String propertyKey) throws IOException, FizApiCodecException {
        if ("accountId".equals(propertyKey)) {
            currentKey = propertyKey;
            return Long.class;
        }
        if ("calendarFirstDayOfWeek".equals(propertyKey)) {
            currentKey = propertyKey;
            return Integer.class;
        }
        if ("calendarWeekNb".equals(propertyKey)) {
            currentKey = propertyKey;
            return Boolean.class;
        }
        if ("defaultReminderType".equals(propertyKey)) {
            currentKey = propertyKey;
            return ReminderTypeEnum.class;
        }
        if ("defaultReminderUnit".equals(propertyKey)) {
            currentKey = propertyKey;
            return ReminderUnitEnum.class;
        }
        if ("defaultReminderValue".equals(propertyKey)) {
            currentKey = propertyKey;
            return Integer.class;
        }
        if ("editable".equals(propertyKey)) {
            currentKey = propertyKey;
            return Boolean.class;
        }
        if ("familyId".equals(propertyKey)) {
            currentKey = propertyKey;
            return MetaId.class;
        }
        if ("geolocSharing".equals(propertyKey)) {
            currentKey = propertyKey;
            return GeolocSharingEnum.class;
        }
        if ("showDishes".equals(propertyKey)) {
            currentKey = propertyKey;
            return Boolean.class;
        }
        // For any other key, currentKey is left as it was, and the base class decides how the
        // property is skipped.
        return skipProperty();
    }

    /**
     * Each cast expects the type returned by startObjectProperty for that key. A value of another
     * type would throw ClassCastException, while a null currentValue passes through the cast as
     * null. The method returns true whenever it doesn't throw.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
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
            // Reached when currentKey matches none of the ten names. The bean name part of the
            // message is an empty string.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " + "");
        }
        return true;
    }

    /**
     * Publishes the bean to resultConsumer. The return value is the negation of
     * shallStopParsingWhenComplete: with that flag true, this returns false.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }

}
