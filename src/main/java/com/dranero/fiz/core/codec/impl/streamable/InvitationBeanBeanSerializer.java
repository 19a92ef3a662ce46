/*
 * Writes an InvitationBean into a ByteBuffer, and reads it back, as a flat sequence: a presence
 * byte followed by every field in one fixed order, with no field names or tags. Scalar fields go
 * through the inherited primitive codecs and enums travel as strings. The media list, the URI
 * array and the token are handed to the main serializer. deserialize must read exactly the order
 * that serialize writes: adding, removing or swapping a field on one side only shifts every later
 * read onto the wrong bytes.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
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
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class InvitationBeanBeanSerializer extends ABeanSerializer<InvitationBean> {
    InvitationBeanBeanSerializer(AGeneratedSerializer aGeneratedSerializer) {
        super(aGeneratedSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends InvitationBean> generifiedClass, InvitationBean item, ByteBuffer bb)
            throws IOException, FizApiCodecException
    {
        // A null bean costs a single zero byte, and no field follows it.
        if (item == null) { bb.put((byte) 0); return; }
        // presence marker: 0 for null, 1 for a bean
        bb.put((byte) 1);
        // The wire layout starts here. Each getter's value is written in this order, and
        // deserialize reads them back in the same order, ending with tokenId.
        Long accountId = item.getAccountId();
        primitiveLongCodec.setToBuffer(bb, accountId);
        Date creationdate = item.getCreationdate();
        primitiveDateCodec.setToBuffer(bb, creationdate);
        
        String customFamilyRole = item.getCustomFamilyRole();
        primitiveStringCodec.setToBuffer(bb, customFamilyRole);
        Boolean editable = item.getEditable();
        primitiveBooleanCodec.setToBuffer(bb, editable);
        
        MetaId familyId = item.getFamilyId();
        primitiveMetaIdCodec.setToBuffer(bb, familyId);
        
        String firstname = item.getFirstname();
        primitiveStringCodec.setToBuffer(bb, firstname);
        
        InvitationStatusEnum invitationStatus = item.getInvitationStatus();
        // The enum is written via String.valueOf, which calls toString(), and deserialize rebuilds
        // it with Enum.valueOf by constant name. A round trip therefore only works while
        // toString() returns the name. A null enum is written as a null string.
        String invitationStatusString = (invitationStatus==null)?null:String.valueOf(invitationStatus);
        primitiveStringCodec.setToBuffer(bb, invitationStatusString);
        
        List<? extends IMedia> medias = item.getMedias();
        // The media list is described as a List whose type variable E is bound to IMedia. The
        // identical description and false flag are passed when reading it back.
        mainSerializer.serialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), medias, bb, false);
        
        MetaId metaId = item.getMetaId();
        primitiveMetaIdCodec.setToBuffer(bb, metaId);
        
        String originalSms = item.getOriginalSms();
        primitiveStringCodec.setToBuffer(bb, originalSms);
        
        Long ownerId = item.getOwnerId();
        primitiveLongCodec.setToBuffer(bb, ownerId);
        
        Boolean pictureDefault = item.isPictureDefault();
        primitiveBooleanCodec.setToBuffer(bb, pictureDefault);
        
        java.net.URI[] pictureURIs = item.getPictureURIs();
        // The URI array goes through the main serializer with the false flag; deserialize passes
        // the same type description and flag.
        mainSerializer.serialize(GenerifiedClass.get(java.net.URI[].class), pictureURIs, bb, false);
        
        Boolean reminderSet = item.isReminderSet();
        primitiveBooleanCodec.setToBuffer(bb, reminderSet);
        
        FamilyAdminRightEnum adminRights = item.getAdminRights();
        String adminRightsString = (adminRights==null)?null:String.valueOf(adminRights);
        primitiveStringCodec.setToBuffer(bb, adminRightsString);
        
        FamilyRoleTypeEnum familyRole = item.getFamilyRole();
        String familyRoleString = (familyRole==null)?null:String.valueOf(familyRole);
        primitiveStringCodec.setToBuffer(bb, familyRoleString);
        
        IToken token = item.getToken();
        // The token is typed by its interface IToken here and on the read side, so both sides
        // resolve it through the same description.
        mainSerializer.serialize(GenerifiedClass.get(IToken.class), token, bb, false);
        
        Long tokenId = item.getTokenId();
        // tokenId is the last field written; anything added after it must also be read after
        // tokenId in deserialize.
        primitiveLongCodec.setToBuffer(bb, tokenId);
        
    }
    
    @Override
    public InvitationBean deserialize(GenerifiedClass<? extends InvitationBean> generifiedClass, ByteBuffer bb)
            throws IOException, FizApiCodecException
    {
        InvitationBean target;
        // Any nonzero byte counts as present. A 0 yields null with nothing more read, and the 1
        // that serialize writes yields a new bean that is filled below.
        byte empty = bb.get();
        if (empty == 0) { return null; } else { target = new InvitationBean(); }
        // Fields are read in exactly the order serialize wrote them, each one passed to its setter
        // as it arrives.
        Long accountId = primitiveLongCodec.getFromBuffer(bb);
        target.setAccountId(accountId);
        Date creationdate = primitiveDateCodec.getFromBuffer(bb);
        target.setCreationdate(creationdate);
        
        String customFamilyRole = primitiveStringCodec.getFromBuffer(bb);
        target.setCustomFamilyRole(customFamilyRole);
        Boolean editable = primitiveBooleanCodec.getFromBuffer(bb);
        target.setEditable(editable);
        
        MetaId familyId = primitiveMetaIdCodec.getFromBuffer(bb);
        target.setFamilyId(familyId);
        
        String firstname = primitiveStringCodec.getFromBuffer(bb);
        target.setFirstname(firstname);
        
        String invitationStatus = primitiveStringCodec.getFromBuffer(bb);
        // A null string restores a null enum. A name with no matching constant makes Enum.valueOf
        // throw IllegalArgumentException, which propagates unchecked.
        target.setInvitationStatus((invitationStatus==null)?null:Enum.valueOf(com.dranero.fiz.api.account.InvitationStatusEnum.class,invitationStatus));
        
        // Uses the same GenerifiedClass description as serialize, so the list is read with the
        // layout it was written in.
        List<? extends IMedia> medias = mainSerializer.deserialize(GenerifiedClass.get(List.class,null,null,new GenerifiedClass[]{GenerifiedClass.get(IMedia.class,"E",null,null)}), bb, false);
        target.setMedias(medias);
        
        MetaId metaId = primitiveMetaIdCodec.getFromBuffer(bb);
        target.setMetaId(metaId);
        
        String originalSms = primitiveStringCodec.getFromBuffer(bb);
        target.setOriginalSms(originalSms);
        
        Long ownerId = primitiveLongCodec.getFromBuffer(bb);
        target.setOwnerId(ownerId);
        
        Boolean pictureDefault = primitiveBooleanCodec.getFromBuffer(bb);
        target.setPictureDefault(pictureDefault);
        
        java.net.URI[] pictureURIs = mainSerializer.deserialize(GenerifiedClass.get(java.net.URI[].class), bb, false);
        target.setPictureURIs(pictureURIs);
        
        Boolean reminderSet = primitiveBooleanCodec.getFromBuffer(bb);
        target.setReminderSet(reminderSet);
        
        String adminRights = primitiveStringCodec.getFromBuffer(bb);
        // Same string-to-enum rule as invitationStatus, using FamilyAdminRightEnum.
        target.setAdminRights((adminRights==null)?null:Enum.valueOf(com.dranero.fiz.api.account.FamilyAdminRightEnum.class,adminRights));
        
        String familyRole = primitiveStringCodec.getFromBuffer(bb);
        // Same string-to-enum rule, using FamilyRoleTypeEnum.
        target.setFamilyRole((familyRole==null)?null:Enum.valueOf(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class,familyRole));
        
        IToken token = mainSerializer.deserialize(GenerifiedClass.get(IToken.class), bb, false);
        target.setToken(token);
        
        Long tokenId = primitiveLongCodec.getFromBuffer(bb);
        target.setTokenId(tokenId);
        
        // Returned only after tokenId, the last field, has been consumed, which leaves the buffer
        // positioned just past this bean.
        return target;
    }

    @Override
    public Integer getFizClassId() {
        // Fixed class identifier that this serializer reports; its value is not derived anywhere
        // in this file.
        return 155667;
    }
}
