/*
 * Writes a FamilyBean into a ByteBuffer and reads it back, field by field in a fixed order. A
 * leading byte marks the bean as null (0) or present (1). Scalar fields go through the inherited
 * primitive codecs, while the two media lists and the member set go through mainSerializer with a
 * GenerifiedClass describing their element type. The buffer holds no field names, so deserialize
 * must read exactly the order serialize writes; reordering either side shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

class FamilyBeanBeanSerializer extends ABeanSerializer<FamilyBean> {

    FamilyBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
      super(mainSerializer);
    }

    @Override
    public void serialize(final GenerifiedClass<? extends FamilyBean> expectedType, FamilyBean bean, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
      // A null bean takes one byte and nothing else; deserialize returns null when it reads this
      // 0.
      if  (bean == null) {
        byteBuffer.put((byte) 0);
        return;
      } else {            
        byteBuffer.put((byte) 1);
      }
      // From here the wire order is: coverDefault, coverMedias, coverUri, familyId, medias,
      // familyMembers, metaId, name, pictureDefault, pictureUri.
      Boolean coverDefault = bean.isCoverDefault();
      primitiveBooleanCodec.setToBuffer(byteBuffer, coverDefault);
      List<? extends IMedia> coverMedias = bean.getCoverMedias();
      // Nested collections are delegated with their full generic type, here a List whose E is
      // IMedia. The trailing false is passed identically on the matching deserialize call.
      mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), coverMedias, byteBuffer, false);
      URI coverUri = bean.getCoverUri();
      primitiveURICodec.setToBuffer(byteBuffer, coverUri);
      Long familyId = bean.getFamilyId();
      primitiveLongCodec.setToBuffer(byteBuffer, familyId);
      List<? extends IMedia> medias = bean.getMedias();
      mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), medias, byteBuffer, false);
      Set<IFamilyMember> familyMembers = bean.getFamilyMembers();
      // familyMembers is sent as a Set of IFamilyMember, and deserialize rebuilds it with the same
      // GenerifiedClass.
      mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IFamilyMember.class, "E", null, null) }), familyMembers, byteBuffer, false);
      MetaId metaId = bean.getMetaId();
      primitiveMetaIdCodec.setToBuffer(byteBuffer, metaId);
      String name = bean.getName();
      primitiveStringCodec.setToBuffer(byteBuffer, name);
      Boolean pictureDefault = bean.isPictureDefault();
      primitiveBooleanCodec.setToBuffer(byteBuffer, pictureDefault);
      URI pictureUri = bean.getPictureUri();
      primitiveURICodec.setToBuffer(byteBuffer, pictureUri);
    }
    
    @Override
    public FamilyBean deserialize(final GenerifiedClass<? extends FamilyBean> expectedType, ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
      // The marker read advances the buffer position past the marker, and any nonzero marker
      // counts as present, not only 1.
      if (byteBuffer.get() == 0) {
        return null;
      } else {
        FamilyBean result = new FamilyBean();
        // Each setter call mirrors one write in serialize, in the same position of the sequence.
        result.setCoverDefault(primitiveBooleanCodec.getFromBuffer(byteBuffer));
        result.setCoverMedias((List<? extends IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), byteBuffer, false));
        result.setCoverUri((URI) primitiveURICodec.getFromBuffer(byteBuffer));
        result.setFamilyId((Long) primitiveLongCodec.getFromBuffer(byteBuffer));
        result.setMedias((List<? extends IMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), byteBuffer, false));
        result.setFamilyMembers((Set<IFamilyMember>) mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IFamilyMember.class, "E", null, null) }), byteBuffer, false));
        result.setMetaId((MetaId) primitiveMetaIdCodec.getFromBuffer(byteBuffer));
        result.setName((String) primitiveStringCodec.getFromBuffer(byteBuffer));
        result.setPictureDefault((Boolean) primitiveBooleanCodec.getFromBuffer(byteBuffer));
        result.setPictureUri((URI) primitiveURICodec.getFromBuffer(byteBuffer));
        return result;
      }
    }
    
    /**
     * Returns a fixed identifier on every call.
     */
    @Override
    public Integer getFizClassId() {
        return 323823279;
    }

}
