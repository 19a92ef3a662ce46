/*
 * Writes a place-geofencing bean to a ByteBuffer and reads it back in a fixed binary layout. A
 * leading byte marks whether the object is null, and the fields follow in one set order. Enums are
 * written as strings, and the nested place goes through the main serializer. deserialize reads the
 * fields in exactly the order serialize writes them, so the two methods must change together.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IPlaceGeofencingBeanSerializer extends ABeanSerializer<IPlaceGeofencing> {

    IPlaceGeofencingBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends IPlaceGeofencing> thisObjectClass, IPlaceGeofencing object, ByteBuffer writeData) throws IOException, FizApiCodecException {
        // A null object takes a single 0x00 byte and nothing else. Any non-null object starts with
        // 0x01.
        if (object == null) {
            writeData.put((byte) 0x00);
            return;
        }
        writeData.put((byte) 0x01);
        // Field order here is familyId, geolocSharing, in, metaId, out, place, placeId,
        // publisherId, rightFlag, subscriberId, subscriptionStatus. Reordering, adding or removing
        // a field on one side only makes deserialize misread every field after that point.
        MetaId familyId = object.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(writeData, familyId);
        GeolocSharingEnum geolocSharing = object.getGeolocSharing();
        // A null enum is written as a null string. Otherwise String.valueOf gives the enum's
        // toString, which deserialize parses back with Enum.valueOf.
        String geolocSharing__string = geolocSharing == null ? null : String.valueOf(geolocSharing);
        primitiveStringCodec.setToBuffer(writeData, geolocSharing__string);
        Boolean _in = object.isIn();
        primitiveBooleanCodec.setToBuffer(writeData, _in);
        MetaId metaId = object.getMetaId();
        primitiveMetaIdCodec.setToBuffer(writeData, metaId);
        Boolean out = object.isOut();
        primitiveBooleanCodec.setToBuffer(writeData, out);
        IPlace place = object.getPlace();
        // The nested place is written inline at this position by the main serializer, so its bytes
        // come between out and placeId.
        mainSerializer.serialize(GenerifiedClass.get(IPlace.class), place, writeData, false);
        MetaId placeId = object.getPlaceId();
        primitiveMetaIdCodec.setToBuffer(writeData, placeId);
        Long publisherId = object.getPublisherId();
        primitiveLongCodec.setToBuffer(writeData, publisherId);
        PremiumRightFlagEnum rightFlag = object.getRightFlag();
        String rightFlag__string = rightFlag == null ? null : String.valueOf(rightFlag);
        primitiveStringCodec.setToBuffer(writeData, rightFlag__string);
        Long subscriberId = object.getSubscriberId();
        primitiveLongCodec.setToBuffer(writeData, subscriberId);
        LocationSubscriptionStatusEnum subscriptionStatus = object.getSubscriptionStatus();
        String subscriptionStatus__string = subscriptionStatus == null ? null : String.valueOf(subscriptionStatus);
        primitiveStringCodec.setToBuffer(writeData, subscriptionStatus__string);
    }

    @Override
    public IPlaceGeofencing deserialize(GenerifiedClass<? extends IPlaceGeofencing> thisObjectClass, ByteBuffer readData) throws IOException, FizApiCodecException {
        // Reads the marker byte. 0x00 means null and ends the read; any other value is taken as a
        // bean that follows.
        byte nullFlag = readData.get();
        if (nullFlag == 0x00) {
            return null;
        }
        IPlaceGeofencing bean_deserialized = new PlaceGeofencingBean();
        bean_deserialized.setFamilyId(primitiveMetaIdCodec.getFromBuffer(readData));
        String geolocSharing_string_deserialized = primitiveStringCodec.getFromBuffer(readData);
        // Enum.valueOf throws IllegalArgumentException if the stored string is not a constant name
        // of GeolocSharingEnum. rightFlag and subscriptionStatus are parsed the same way. A null
        // string stays null.
        bean_deserialized.setGeolocSharing(geolocSharing_string_deserialized == null ? null : Enum.valueOf(GeolocSharingEnum.class, geolocSharing_string_deserialized));
        bean_deserialized.setIn(primitiveBooleanCodec.getFromBuffer(readData));
        bean_deserialized.setMetaId(primitiveMetaIdCodec.getFromBuffer(readData));
        bean_deserialized.setOut(primitiveBooleanCodec.getFromBuffer(readData));
        bean_deserialized.setPlace(mainSerializer.deserialize(GenerifiedClass.get(IPlace.class), readData, false));
        bean_deserialized.setPlaceId(primitiveMetaIdCodec.getFromBuffer(readData));
        bean_deserialized.setPublisherId(primitiveLongCodec.getFromBuffer(readData));
        String rightFlag_string_deserialized = primitiveStringCodec.getFromBuffer(readData);
        bean_deserialized.setRightFlag(rightFlag_string_deserialized == null ? null : Enum.valueOf(PremiumRightFlagEnum.class, rightFlag_string_deserialized));
        bean_deserialized.setSubscriberId(primitiveLongCodec.getFromBuffer(readData));
        String subscriptionStatus_string_deserialized = primitiveStringCodec.getFromBuffer(readData);
        bean_deserialized.setSubscriptionStatus(subscriptionStatus_string_deserialized == null ? null : Enum.valueOf(LocationSubscriptionStatusEnum.class, subscriptionStatus_string_deserialized));
        return bean_deserialized;
    }

    @Override
    public Integer getFizClassId() {
        // Fixed class id this serializer reports for IPlaceGeofencing.
        return -660611813;
    }

}
