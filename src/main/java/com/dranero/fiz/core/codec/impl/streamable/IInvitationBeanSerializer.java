/*
 * Writes and reads an invitation as a flat binary record in a ByteBuffer. A presence byte comes
 * first, then 18 fields in a fixed order. Simple values go through the primitive codecs inherited
 * from ABeanSerializer. The three enums are stored as strings. The media list, the picture URI
 * array and the token are handed to mainSerializer with a GenerifiedClass describing their type.
 * serialize and deserialize must visit the fields in exactly the same order, because the format
 * carries no field names or lengths to resync on.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

/**
 * Invitation serializer/deserializer
 *
 */
class IInvitationBeanSerializer extends ABeanSerializer<IInvitation> {

    /**
     * The serializer passed in goes to the base class; the nested fields below delegate to
     * mainSerializer rather than encoding lists, arrays or tokens themselves.
     */
    IInvitationBeanSerializer(AGeneratedSerializer suserMainSerializer) {
        super(suserMainSerializer);
    }

    /**
     * The gc argument is not consulted; the layout depends only on the getters of obj.
     */
    @Override
    public void serialize(GenerifiedClass<? extends IInvitation> gc, IInvitation obj, ByteBuffer buffer) throws IOException, FizApiCodecException {

        if (obj == null) {
            // A null invitation is encoded as this single 0 byte and nothing else, which is what
            // deserialize checks first.
            buffer.put((byte) 0);
            return;
        }
        // Marker 1 means a record follows; after it come the 18 fields, in the tag order shown in
        // the block comments.
        buffer.put((byte) 1);
        {
            /* field: accountId */
            Long fieldAccountId = obj.getAccountId();
            // The boxed Long is passed as is, so how a null id is encoded is left to the long
            // codec.
            primitiveLongCodec.setToBuffer(buffer, fieldAccountId);
        }

        {
            /* field: creationdate */
            Date fieldCreationdate = obj.getCreationdate();
            primitiveDateCodec.setToBuffer(buffer, fieldCreationdate);
        }

        {
            /* field: customRole */
            String fieldCustomRole = obj.getCustomFamilyRole();
            // The customRole slot is filled from getCustomFamilyRole; the tag and the getter names
            // differ, but the slot position is what matters.
            primitiveStringCodec.setToBuffer(buffer, fieldCustomRole);
        }

        {
            /* field: editable */
            Boolean fieldEditable = obj.getEditable();
            primitiveBooleanCodec.setToBuffer(buffer, fieldEditable);
        }

        {
            /* field: familyId */
            MetaId fieldFamilyId = obj.getFamilyId();
            primitiveMetaIdCodec.setToBuffer(buffer, fieldFamilyId);
        }

        {
            /* field: firstname */
            String fieldFirstname = obj.getFirstname();
            primitiveStringCodec.setToBuffer(buffer, fieldFirstname);
        }

        {
            /* field: invitationStatus */
            InvitationStatusEnum fieldInvitationStatus = obj.getInvitationStatus();
            // TODO STREAMABLE better solution with less memory

            String fieldInvitationStatusAsString = fieldInvitationStatus == null ? null : String.valueOf(fieldInvitationStatus);
            // The enum is written as its String.valueOf text; a null enum becomes a null string,
            // which deserialize maps back to null.
            primitiveStringCodec.setToBuffer(buffer, fieldInvitationStatusAsString);
        }

        {
            /* field: medias */
            List fieldMedias = obj.getMedias();
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcList = GenerifiedClass.get(List.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)});
            // The list type carries IMedia bound to type variable "E", so the nested serializer
            // knows the element type; deserialize rebuilds the same descriptor to read it back.
            mainSerializer.serialize(gcList, fieldMedias, buffer, false);
        }

        {
            /* field: metaId */
            MetaId fieldMetaId = obj.getMetaId();
            primitiveMetaIdCodec.setToBuffer(buffer, fieldMetaId);
        }

        {
            /* field: originalSms */
            String fieldOriginalSms = obj.getOriginalSms();
            primitiveStringCodec.setToBuffer(buffer, fieldOriginalSms);
        }

        {
            /* field: ownerId */
            Long fieldOwnerId = obj.getOwnerId();
            primitiveLongCodec.setToBuffer(buffer, fieldOwnerId);
        }

        {
            /* field: pictureDefault */
            Boolean fieldPictureDefault = obj.isPictureDefault();
            primitiveBooleanCodec.setToBuffer(buffer, fieldPictureDefault);
        }

        {
            /* field: pictureURIs */
            URI[] fieldPictureURIs = obj.getPictureURIs();
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcArray = GenerifiedClass.get(URI[].class);
            // The array descriptor is built from URI[].class alone, since the component type is
            // already known from the array class.
            mainSerializer.serialize(gcArray, fieldPictureURIs, buffer, false);
        }

        {
            /* field: reminderSet */
            Boolean fieldReminderSet = obj.isReminderSet();
            primitiveBooleanCodec.setToBuffer(buffer, fieldReminderSet);
        }

        {
            /* field: right */
            FamilyAdminRightEnum fieldRight = obj.getAdminRights();
            // TODO STREAMABLE better solution with less memory

            String fieldRightAsString = fieldRight == null ? null : String.valueOf(fieldRight);
            // The right slot is taken from getAdminRights and written as text like the other
            // enums.
            primitiveStringCodec.setToBuffer(buffer, fieldRightAsString);
        }

        {
            /* field: role */
            FamilyRoleTypeEnum fieldRole = obj.getFamilyRole();
            // TODO STREAMABLE better solution with less memory

            String fieldRoleAsString = fieldRole == null ? null : String.valueOf(fieldRole);
            primitiveStringCodec.setToBuffer(buffer, fieldRoleAsString);
        }

        {
            /* field: token */
            IToken fieldToken = obj.getToken();
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcToken = GenerifiedClass.get(IToken.class);
            // The token is nested as a whole IToken record, encoded by mainSerializer before the
            // separate tokenId that follows.
            mainSerializer.serialize(gcToken, fieldToken, buffer, false);
        }

        {
            /* field: tokenId */
            Long fieldJtokenId = obj.getTokenId();
            // tokenId is the last slot; a new field must be added at the matching position in
            // deserialize too, or every later read shifts.
            primitiveLongCodec.setToBuffer(buffer, fieldJtokenId);
        }

    }

    /**
     * Reads fields in the same order serialize wrote them and fills them into a new bean through
     * its setters; gc is not consulted.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public IInvitation deserialize(GenerifiedClass<? extends IInvitation> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {

        // Only a 0 byte means null; any other value is taken as "record follows".
        byte b = buffer.get();
        if (b == 0) {
            return null;
        }
        // The result is always a concrete InvitationBean, whatever subtype gc names.
        IInvitation t = new InvitationBean();

        {
            /* field: accountId */
            Long fieldAccountId = primitiveLongCodec.getFromBuffer(buffer);
            t.setAccountId(fieldAccountId);
        }

        {
            /* field: creationdate */
            Date fieldCreationdate = primitiveDateCodec.getFromBuffer(buffer);
            t.setCreationdate(fieldCreationdate);
        }

        {
            /* field: customRole */
            String fieldCustomRole = primitiveStringCodec.getFromBuffer(buffer);
            t.setCustomFamilyRole(fieldCustomRole);
        }

        {
            /* field: editable */
            Boolean fieldEditable = primitiveBooleanCodec.getFromBuffer(buffer);
            t.setEditable(fieldEditable);
        }

        {
            /* field: familyId */
            MetaId fieldFamilyId = primitiveMetaIdCodec.getFromBuffer(buffer);
            t.setFamilyId(fieldFamilyId);
        }

        {
            /* field: firstname */
            String fieldFirstname = primitiveStringCodec.getFromBuffer(buffer);
            t.setFirstname(fieldFirstname);
        }

        {
            /* field: invitationStatus */
            // TODO STREAMABLE better solution with less memory

            String tmp = primitiveStringCodec.getFromBuffer(buffer);
            // Enum.valueOf throws IllegalArgumentException when the stored text names no constant
            // of InvitationStatusEnum.
            InvitationStatusEnum fieldInvitationStatus = (tmp == null) ? null : InvitationStatusEnum.valueOf(InvitationStatusEnum.class, tmp);
            t.setInvitationStatus(fieldInvitationStatus);
        }

        {
            /* field: medias */
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcList = GenerifiedClass.get(List.class, null, null,
                    new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)});
            // The raw List cast does not check elements; they are whatever the nested deserializer
            // produced for the IMedia descriptor.
            List fieldMedias = (List) mainSerializer.deserialize(gcList, buffer, false);
            t.setMedias(fieldMedias);
        }

        {
            /* field: metaId */
            MetaId fieldMetaId = primitiveMetaIdCodec.getFromBuffer(buffer);
            t.setMetaId(fieldMetaId);
        }

        {
            /* field: originalSms */
            String fieldOriginalSms = primitiveStringCodec.getFromBuffer(buffer);
            t.setOriginalSms(fieldOriginalSms);
        }

        {
            /* field: ownerId */
            Long fieldOwnerId = primitiveLongCodec.getFromBuffer(buffer);
            t.setOwnerId(fieldOwnerId);
        }

        {
            /* field: pictureDefault */
            Boolean fieldPictureDefault = primitiveBooleanCodec.getFromBuffer(buffer);
            t.setPictureDefault(fieldPictureDefault);
        }

        {
            /* field: pictureURIs */
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcArray = GenerifiedClass.get(URI[].class);
            // The nested deserializer is expected to return a URI[] for this descriptor; the cast
            // throws ClassCastException otherwise.
            URI[] fieldPictureURIs = (URI[]) mainSerializer.deserialize(gcArray, buffer, false);
            t.setPictureURIs(fieldPictureURIs);
        }

        {
            /* field: reminderSet */
            Boolean fieldReminderSet = primitiveBooleanCodec.getFromBuffer(buffer);
            // The decoded Boolean is unboxed with booleanValue() before being handed to the
            // setter.
            t.setReminderSet(fieldReminderSet.booleanValue());
        }

        {
            /* field: right */
            // TODO STREAMABLE better solution with less memory

            String tmp = primitiveStringCodec.getFromBuffer(buffer);
            // The same name lookup as for the status, against FamilyAdminRightEnum.
            FamilyAdminRightEnum fieldRight = (tmp == null) ? null : FamilyAdminRightEnum.valueOf(FamilyAdminRightEnum.class, tmp);
            t.setAdminRights(fieldRight);
        }

        {
            /* field: role */
            // TODO STREAMABLE better solution with less memory

            String tmp = primitiveStringCodec.getFromBuffer(buffer);
            FamilyRoleTypeEnum fieldRole = (tmp == null) ? null : FamilyRoleTypeEnum.valueOf(FamilyRoleTypeEnum.class, tmp);
            t.setFamilyRole(fieldRole);
        }

        {
            /* field: token */
            // 2 step serialization : with parametrization
            GenerifiedClass<?> gcToken = GenerifiedClass.get(IToken.class);
            // The nested token record is read here, before tokenId, mirroring the write order.
            IToken fieldToken = (IToken) mainSerializer.deserialize(gcToken, buffer, false);
            t.setToken(fieldToken);
        }

        {
            /* field: tokenId */
            Long fieldTokenId = primitiveLongCodec.getFromBuffer(buffer);
            t.setTokenId(fieldTokenId);
        }

        // The buffer position is now just past the tokenId slot, ready for whatever value follows
        // in the stream.
        return t;
    }

    @Override
    public Integer getFizClassId() {
        // A fixed integer id reported for this serializer; it is returned as a constant, not
        // derived from the class.
        return 860376258;
    }
}
