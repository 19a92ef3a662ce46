/*
 * Writes a SettingsPerFamilyBean to a ByteBuffer and reads it back. The layout is one presence
 * byte followed by the bean's ten properties in a fixed order. Each property goes through a typed
 * codec inherited from ABeanSerializer. The three enum properties travel as strings made with
 * String.valueOf and are rebuilt with the enum's valueOf, and a null enum stays null in both
 * directions. serialize and deserialize must visit the properties in exactly the same order,
 * because the buffer holds no keys. A reordered or added field would make every later read use the
 * wrong codec.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * primitiveLongCodec, primitiveIntegerCodec, primitiveBooleanCodec, primitiveStringCodec and
 * primitiveMetaIdCodec are not declared here, so they come from ABeanSerializer.
 */
class SettingsPerFamilyBeanBeanSerializer extends ABeanSerializer<SettingsPerFamilyBean> {

    SettingsPerFamilyBeanBeanSerializer(AGeneratedSerializer _mainSerializer) {
        super(_mainSerializer);
    }

    /**
     * Layout for a non-null bean: byte 1, then accountId, calendarFirstDayOfWeek, calendarWeekNb,
     * defaultReminderType, defaultReminderUnit, defaultReminderValue, editable, familyId,
     * geolocSharing and showDishes. A null bean writes only the byte 0. currentGenerifiedClass is
     * not read in this method.
     */
    public void serialize(final GenerifiedClass<? extends SettingsPerFamilyBean> currentGenerifiedClass, final SettingsPerFamilyBean objectToSerialize, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        if (objectToSerialize == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        // Marker 1 tells deserialize that field data follows; it must come before the first field.
        byteBuffer.put((byte) 1);
        Long accountId = objectToSerialize.getAccountId();
        primitiveLongCodec.setToBuffer(byteBuffer, accountId);
        Integer calendarFirstDayOfWeek = objectToSerialize.getCalendarFirstDayOfWeek();
        primitiveIntegerCodec.setToBuffer(byteBuffer, calendarFirstDayOfWeek);
        Boolean calendarWeekNb = objectToSerialize.getCalendarWeekNb();
        primitiveBooleanCodec.setToBuffer(byteBuffer, calendarWeekNb);
        ReminderTypeEnum defaultReminderType = objectToSerialize.getDefaultReminderType();
        // The null check keeps String.valueOf from turning a null enum into a non-null string, so
        // the string codec receives null and deserialize can restore null.
        String defaultReminderTypeString = defaultReminderType == null ? null : String.valueOf(defaultReminderType);
        primitiveStringCodec.setToBuffer(byteBuffer, defaultReminderTypeString);
        ReminderUnitEnum defaultReminderUnit = objectToSerialize.getDefaultReminderUnit();
        String defaultReminderUnitString = defaultReminderUnit == null ? null : String.valueOf(defaultReminderUnit);
        primitiveStringCodec.setToBuffer(byteBuffer, defaultReminderUnitString);
        Integer defaultReminderValue = objectToSerialize.getDefaultReminderValue();
        primitiveIntegerCodec.setToBuffer(byteBuffer, defaultReminderValue);
        Boolean editable = objectToSerialize.getEditable();
        primitiveBooleanCodec.setToBuffer(byteBuffer, editable);
        MetaId familyId = objectToSerialize.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, familyId);
        GeolocSharingEnum geolocSharing = objectToSerialize.getGeolocSharing();
        String geolocSharingString = geolocSharing == null ? null : String.valueOf(geolocSharing);
        primitiveStringCodec.setToBuffer(byteBuffer, geolocSharingString);
        Boolean showDishes = objectToSerialize.getShowDishes();
        primitiveBooleanCodec.setToBuffer(byteBuffer, showDishes);
    }

    /**
     * Only a marker byte of exactly 0 means null. Any other byte value is taken as "present", and
     * the fields are then read in the same order serialize wrote them.
     */
    public SettingsPerFamilyBean deserialize(final GenerifiedClass<? extends SettingsPerFamilyBean> currentGenerifiedClass, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        byte nullByte = byteBuffer.get();
        if (nullByte == (byte) 0) {
            return null;
        }
        // The bean is built with its no-argument constructor and then filled through setters, one
        // field at a time.
        SettingsPerFamilyBean result = new com.dranero.fiz.api.settings.SettingsPerFamilyBean();
        Long accountId = (Long) primitiveLongCodec.getFromBuffer(byteBuffer);
        result.setAccountId(accountId);
        Integer calendarFirstDayOfWeek = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setCalendarFirstDayOfWeek(calendarFirstDayOfWeek);
        Boolean calendarWeekNb = (Boolean) primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setCalendarWeekNb(calendarWeekNb);
        String defaultReminderTypeString = (String) primitiveStringCodec.getFromBuffer(byteBuffer);
        // Enum.valueOf throws IllegalArgumentException when the string names no constant of
        // ReminderTypeEnum. The round trip therefore depends on String.valueOf on the write side
        // yielding a constant name.
        ReminderTypeEnum defaultReminderType = defaultReminderTypeString == null ? null : ReminderTypeEnum.valueOf(defaultReminderTypeString);
        result.setDefaultReminderType(defaultReminderType);
        String defaultReminderUnitString = (String) primitiveStringCodec.getFromBuffer(byteBuffer);
        ReminderUnitEnum defaultReminderUnit = defaultReminderUnitString == null ? null : ReminderUnitEnum.valueOf(defaultReminderUnitString);
        result.setDefaultReminderUnit(defaultReminderUnit);
        Integer defaultReminderValue = (Integer) primitiveIntegerCodec.getFromBuffer(byteBuffer);
        result.setDefaultReminderValue(defaultReminderValue);
        Boolean editable = (Boolean) primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setEditable(editable);
        MetaId familyId = (MetaId) primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setFamilyId(familyId);
        String geolocSharingString = (String) primitiveStringCodec.getFromBuffer(byteBuffer);
        GeolocSharingEnum geolocSharing = geolocSharingString == null ? null : GeolocSharingEnum.valueOf(geolocSharingString);
        result.setGeolocSharing(geolocSharing);
        Boolean showDishes = (Boolean) primitiveBooleanCodec.getFromBuffer(byteBuffer);
        result.setShowDishes(showDishes);
        return result;
    }

    /**
     * Returns a fixed integer id for this bean type, boxed to Integer.
     */
    public Integer getFizClassId() {
        return (Integer) 373378624;
    }
}
