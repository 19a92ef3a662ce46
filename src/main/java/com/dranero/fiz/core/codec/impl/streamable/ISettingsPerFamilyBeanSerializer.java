/*
 * Writes an ISettingsPerFamily into a ByteBuffer and reads one back as a fixed-order binary
 * record. serialize writes a presence byte and then ten properties, from accountId to showDishes,
 * using the inherited primitive codecs. deserialize reads the same byte and the same ten
 * properties in the same order. The record holds no property names, so both methods must keep
 * exactly the same order and codec for each position.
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
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * for each property of the bean, the getter value is encoded with the primitive codec of its type; enums are encoded as strings.
 */
class ISettingsPerFamilyBeanSerializer extends ABeanSerializer<ISettingsPerFamily> {

    /**
     * default constructor
     */
    ISettingsPerFamilyBeanSerializer(AGeneratedSerializer serializers) {
        super(serializers);
    }
    
    /**
     * If value is null, just encode 0, else encode 1
     * Then encode the java bean properties (accessors)
     */
    @Override
    public void serialize(GenerifiedClass<? extends ISettingsPerFamily> classeAParser, ISettingsPerFamily toParse, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // A null bean takes exactly one byte, 0, and nothing else is written.
        if (toParse == null) {
        	buffer.put((byte) 0);
            return;
        }
        else {
        	// A 1 marks a bean that is present; all ten properties follow it.
        	buffer.put((byte) 1);
        }
                  	Long long0 = toParse.getAccountId();
    	primitiveLongCodec.setToBuffer(buffer, long0);
    	Integer integer1 = toParse.getCalendarFirstDayOfWeek();
    	primitiveIntegerCodec.setToBuffer(buffer, integer1);
    	Boolean boolean2 = toParse.getCalendarWeekNb();
    	primitiveBooleanCodec.setToBuffer(buffer, boolean2);
    	ReminderTypeEnum reminderTypeEnum3 = toParse.getDefaultReminderType();
    	// A null enum is passed to the string codec as a null string, and deserialize turns a null
    	// string back into a null enum.
    	String toReminderTypeEnum3 = null;
    	if (reminderTypeEnum3 != null) {
    		// The enum is written as its String.valueOf text, which deserialize reads back with
    		// Enum.valueOf.
    		toReminderTypeEnum3 = String.valueOf(reminderTypeEnum3);
    	}
    	primitiveStringCodec.setToBuffer(buffer, toReminderTypeEnum3);
    	ReminderUnitEnum reminderUnitEnum4 = toParse.getDefaultReminderUnit();
    	String toReminderUnitEnum4 = null;
    	if (reminderUnitEnum4 != null) {
    		toReminderUnitEnum4 = String.valueOf(reminderUnitEnum4);
    	}
    	primitiveStringCodec.setToBuffer(buffer, toReminderUnitEnum4);
    	Integer integer5 = toParse.getDefaultReminderValue();
    	primitiveIntegerCodec.setToBuffer(buffer, integer5);
    	Boolean boolean6 = toParse.getEditable();
    	primitiveBooleanCodec.setToBuffer(buffer, boolean6);
    	MetaId metaId7 = toParse.getFamilyId();
    	// familyId uses the MetaId codec and is the only property that is not a number, boolean or
    	// enum.
    	primitiveMetaIdCodec.setToBuffer(buffer, metaId7);
    	GeolocSharingEnum geolocSharingEnum8 = toParse.getGeolocSharing();
    	String toGeolocSharingEnum8 = null;
    	if (geolocSharingEnum8 != null) {
    		toGeolocSharingEnum8 = String.valueOf(geolocSharingEnum8);
    	}
    	// geolocSharing is the last enum, and showDishes after it is the final value in the
    	// record.
    	primitiveStringCodec.setToBuffer(buffer, toGeolocSharingEnum8);
    	Boolean boolean9 = toParse.getShowDishes();
    	primitiveBooleanCodec.setToBuffer(buffer, boolean9);
    	

    }
    
    /**
     * If the leading byte is 0, just return null, else create a new java bean
     * Then decode the java bean properties (mutators)
     */
    @Override
    public ISettingsPerFamily deserialize(GenerifiedClass<? extends ISettingsPerFamily> classToParse, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // The leading byte is only compared with 0; any other value is read as a present bean.
        byte version = buffer.get();
        if (version == 0) {
        	return null;
        }
        // The object created is always a SettingsPerFamilyBean, whatever class is passed in
        // classToParse.
        ISettingsPerFamily object = new SettingsPerFamilyBean();
    	Long fromObject = primitiveLongCodec.getFromBuffer(buffer);
    	object.setAccountId(fromObject);
    	Integer fromObject10 = primitiveIntegerCodec.getFromBuffer(buffer);
    	object.setCalendarFirstDayOfWeek(fromObject10);
    	Boolean fromObject11 = primitiveBooleanCodec.getFromBuffer(buffer);
    	object.setCalendarWeekNb(fromObject11);
    	String fromObject12 = primitiveStringCodec.getFromBuffer(buffer);
    	com.dranero.fiz.api.event.ReminderTypeEnum fromReminderTypeEnum12 = null;
    	if (fromObject12 != null) {
    		// Enum.valueOf throws IllegalArgumentException if the decoded string matches none of
    		// the enum's constants.
    		fromReminderTypeEnum12 = Enum.valueOf(com.dranero.fiz.api.event.ReminderTypeEnum.class, fromObject12);
    	}
    	object.setDefaultReminderType(fromReminderTypeEnum12);
    	String fromObject13 = primitiveStringCodec.getFromBuffer(buffer);
    	com.dranero.fiz.api.event.ReminderUnitEnum fromReminderUnitEnum13 = null;
    	if (fromObject13 != null) {
    		fromReminderUnitEnum13 = Enum.valueOf(com.dranero.fiz.api.event.ReminderUnitEnum.class, fromObject13);
    	}
    	object.setDefaultReminderUnit(fromReminderUnitEnum13);
    	Integer fromObject14 = primitiveIntegerCodec.getFromBuffer(buffer);
    	object.setDefaultReminderValue(fromObject14);
    	Boolean fromObject15 = primitiveBooleanCodec.getFromBuffer(buffer);
    	object.setEditable(fromObject15);
    	MetaId fromObject16 = primitiveMetaIdCodec.getFromBuffer(buffer);
    	object.setFamilyId(fromObject16);
    	String fromObject17 = primitiveStringCodec.getFromBuffer(buffer);
    	com.dranero.fiz.api.settings.GeolocSharingEnum fromGeolocSharingEnum17 = null;
    	if (fromObject17 != null) {
    		fromGeolocSharingEnum17 = Enum.valueOf(com.dranero.fiz.api.settings.GeolocSharingEnum.class, fromObject17);
    	}
    	object.setGeolocSharing(fromGeolocSharingEnum17);
    	Boolean fromObject18 = primitiveBooleanCodec.getFromBuffer(buffer);
    	object.setShowDishes(fromObject18);
    	

        // The buffer's position ends just after showDishes, ready for whatever follows.
        return object;
    }

	@Override
    public Integer getFizClassId() {
        // A fixed constant identifies this serializer's class; the value is not computed.
        return 1381965390;
    }
}
