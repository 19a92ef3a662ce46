/*
 * Converts IPlace beans to and from a ByteBuffer in a fixed binary layout. serialize writes a
 * one-byte presence flag followed by every field in a fixed order, and deserialize reads the same
 * flag and fields in the same order into a new PlaceBean. Scalar fields go through the primitive
 * codecs inherited from ABeanSerializer, while nested types go through mainSerializer, keyed by
 * their GenerifiedClass. The two methods must stay in step: adding, removing or reordering a field
 * in one without the other shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Serializer for IPlace; getFizClassId supplies the fixed class id reported for it.
 */
class IPlaceBeanSerializer extends ABeanSerializer<IPlace> {


    /**
     * The main serializer is passed to the superclass and then used here for GeocodedAddress, the
     * medias list and the URI array.
     */
    IPlaceBeanSerializer(AGeneratedSerializer mainSerializer) {
        super(mainSerializer);
    }

    /**
     * The genericClass argument is not read; the layout is the same for every IPlace
     * implementation.
     */
    @Override
    public void serialize(GenerifiedClass<? extends IPlace> genericClass, IPlace bean, ByteBuffer byteBuf) throws IOException, FizApiCodecException {


        // A null bean takes a single 0 byte and no field data, which deserialize turns back into
        // null.
        if (bean == null) {
            byteBuf.put((byte) 0);
        } else {
            // The 1 flag is followed by eighteen fields, in the same order that deserialize reads
            // them.
            byteBuf.put((byte) 1);
            Long accountId_0 = bean.getAccountId();
            // ByteBuffer.put moves the position forward, so each codec writes right after the
            // previous field; too little remaining space raises BufferOverflowException.
            primitiveLongCodec.setToBuffer(byteBuf, accountId_0);
            GeocodedAddress geocodedAddress_1 = bean.getGeocodedAddress();
            // The final false is passed in the same way to all three mainSerializer calls, in both
            // directions.
            mainSerializer.serialize(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress_1, byteBuf, false);
            MetaId contactId_2 = bean.getContactId();
            primitiveMetaIdCodec.setToBuffer(byteBuf, contactId_2);
            Boolean editable_3 = bean.getEditable();
            primitiveBooleanCodec.setToBuffer(byteBuf, editable_3);
            Boolean fWGeofencingIn_4 = bean.getFWGeofencingIn();
            primitiveBooleanCodec.setToBuffer(byteBuf, fWGeofencingIn_4);
            Boolean fWGeofencingOut_5 = bean.getFWGeofencingOut();
            primitiveBooleanCodec.setToBuffer(byteBuf, fWGeofencingOut_5);
            MetaId familyId_6 = bean.getFamilyId();
            primitiveMetaIdCodec.setToBuffer(byteBuf, familyId_6);
            Boolean geofencingActive_7 = bean.getGeofencingActive();
            primitiveBooleanCodec.setToBuffer(byteBuf, geofencingActive_7);
            Boolean isTemporary_8 = bean.getIsTemporary();
            primitiveBooleanCodec.setToBuffer(byteBuf, isTemporary_8);
            java.net.URI mapURI_9 = bean.getMapURI();
            primitiveURICodec.setToBuffer(byteBuf, mapURI_9);
            List medias_10 = bean.getMedias();
            // The generic class describes List<E> with E bound to IMedia; deserialize rebuilds
            // exactly the same descriptor to read the list back.
            mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), medias_10, byteBuf, false);
            MetaId metaId_11 = bean.getMetaId();
            primitiveMetaIdCodec.setToBuffer(byteBuf, metaId_11);
            String name_12 = bean.getName();
            primitiveStringCodec.setToBuffer(byteBuf, name_12);
            java.net.URI[] pictureURIs_13 = bean.getPictureURIs();
            mainSerializer.serialize(GenerifiedClass.get(java.net.URI[].class), pictureURIs_13, byteBuf, false);
            MetaId placeId_14 = bean.getPlaceId();
            primitiveMetaIdCodec.setToBuffer(byteBuf, placeId_14);
            // The enum is stored as its String.valueOf text, and a null placeType is written as a
            // null string rather than skipped.
            PlaceTypeEnum placeType_15_enum = bean.getPlaceType();
            String placeType_15 = null;
            if (placeType_15_enum != null) {
                placeType_15 = String.valueOf(placeType_15_enum);
            }
            primitiveStringCodec.setToBuffer(byteBuf, placeType_15);
            String text_16 = bean.getText();
            primitiveStringCodec.setToBuffer(byteBuf, text_16);
            String wifiMAC_17 = bean.getWifiMAC();
            primitiveStringCodec.setToBuffer(byteBuf, wifiMAC_17);
            String wifiSSID_18 = bean.getWifiSSID();
            primitiveStringCodec.setToBuffer(byteBuf, wifiSSID_18);
        }

    }

    /**
     * Returns null for a 0 flag; otherwise it returns a PlaceBean, whatever concrete IPlace type
     * was serialized.
     */
    @Override
    public IPlace deserialize(GenerifiedClass<? extends IPlace> genericClass, ByteBuffer byteBufp) throws IOException, FizApiCodecException {

        // Any non-zero flag counts as present, not only 1.
        byte isNull_27 = (byte) byteBufp.get();
        if (isNull_27 == 0) {
            return null;
        } else {
            // A new PlaceBean is filled through its setters in the same field order that serialize
            // writes.
            PlaceBean deser_19 = new PlaceBean();
            Long accountId_20;
            accountId_20 = primitiveLongCodec.getFromBuffer(byteBufp);
            deser_19.setAccountId(accountId_20);
            GeocodedAddress geocodedAddress_21;
            geocodedAddress_21 = mainSerializer.deserialize(GenerifiedClass.get(GeocodedAddress.class), byteBufp, false);
            deser_19.setGeocodedAddress(geocodedAddress_21);
            MetaId contactId_22;
            contactId_22 = primitiveMetaIdCodec.getFromBuffer(byteBufp);
            deser_19.setContactId(contactId_22);
            Boolean editable_23;
            editable_23 = primitiveBooleanCodec.getFromBuffer(byteBufp);
            deser_19.setEditable(editable_23);
            Boolean fWGeofencingIn_24;
            fWGeofencingIn_24 = primitiveBooleanCodec.getFromBuffer(byteBufp);
            deser_19.setFWGeofencingIn(fWGeofencingIn_24);
            Boolean fWGeofencingOut_25;
            fWGeofencingOut_25 = primitiveBooleanCodec.getFromBuffer(byteBufp);
            deser_19.setFWGeofencingOut(fWGeofencingOut_25);
            MetaId familyId_26;
            familyId_26 = primitiveMetaIdCodec.getFromBuffer(byteBufp);
            deser_19.setFamilyId(familyId_26);
            Boolean geofencingActive_27;
            geofencingActive_27 = primitiveBooleanCodec.getFromBuffer(byteBufp);
            deser_19.setGeofencingActive(geofencingActive_27);
            boolean isTemporary_28;
            // The value is unboxed before it is set, so this slot must hold a non-null Boolean;
            // the other Boolean fields are passed through boxed.
            isTemporary_28 = primitiveBooleanCodec.getFromBuffer(byteBufp).booleanValue();
            deser_19.setIsTemporary(isTemporary_28);
            java.net.URI mapURI_29;
            mapURI_29 = primitiveURICodec.getFromBuffer(byteBufp);
            deser_19.setMapURI(mapURI_29);
            List medias_30;
            // The raw List cast relies on the same IMedia descriptor used in serialize.
            medias_30 = (List) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), byteBufp, false);
            deser_19.setMedias(medias_30);
            MetaId metaId_31;
            metaId_31 = primitiveMetaIdCodec.getFromBuffer(byteBufp);
            deser_19.setMetaId(metaId_31);
            String name_32;
            name_32 = primitiveStringCodec.getFromBuffer(byteBufp);
            deser_19.setName(name_32);
            java.net.URI[] pictureURIs_33;
            pictureURIs_33 = (java.net.URI[]) mainSerializer.deserialize(GenerifiedClass.get(java.net.URI[].class), byteBufp, false);
            deser_19.setPictureURIs(pictureURIs_33);
            MetaId placeId_34;
            placeId_34 = primitiveMetaIdCodec.getFromBuffer(byteBufp);
            deser_19.setPlaceId(placeId_34);
            PlaceTypeEnum placeType_35;
            String placeType_35_toEnum = null;
            // The stored text is turned back into the enum with Enum.valueOf, which matches
            // constant names exactly; for example, text matching no constant raises
            // IllegalArgumentException.
            placeType_35_toEnum = primitiveStringCodec.getFromBuffer(byteBufp);
            placeType_35 = null;
            if (placeType_35_toEnum != null) {
                placeType_35 = java.lang.Enum.<PlaceTypeEnum>valueOf(PlaceTypeEnum.class, placeType_35_toEnum);
            }
            deser_19.setPlaceType(placeType_35);
            String text_36;
            text_36 = primitiveStringCodec.getFromBuffer(byteBufp);
            deser_19.setText(text_36);
            String wifiMAC_37;
            wifiMAC_37 = primitiveStringCodec.getFromBuffer(byteBufp);
            deser_19.setWifiMAC(wifiMAC_37);
            String wifiSSID_38;
            wifiSSID_38 = primitiveStringCodec.getFromBuffer(byteBufp);
            deser_19.setWifiSSID(wifiSSID_38);
            // wifiSSID is the last field read, leaving the buffer position just after this bean.
            return deser_19;
        }
    }

    /**
     * Fixed id returned on every call, regardless of the bean.
     */
    @Override
    public Integer getFizClassId() {
        return -2127843778;
    }
}
