/*
 * Writes a CloudSettingsFamily to a ByteBuffer and reads it back. The output is a presence byte, 0
 * for null or 1 otherwise, then autoUpload through primitiveBooleanCodec and familyId through
 * primitiveMetaIdCodec. deserialize reads the same two fields in the same order, so adding or
 * reordering a field means changing both methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CloudSettingsFamilyBeanSerializer extends ABeanSerializer<CloudSettingsFamily> {
  CloudSettingsFamilyBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends CloudSettingsFamily> serializedClassType, CloudSettingsFamily bean, ByteBuffer buff) throws IOException, FizApiCodecException {
    // A null family is the single byte 0.
    if(bean == null) {
      buff.put((byte) 0);
    } else {
      buff.put((byte) 1);

      //serialize autoUpload
      Boolean sPrim_autoUpload = bean.getAutoUpload();
      primitiveBooleanCodec.setToBuffer(buff, sPrim_autoUpload);
      //serialize familyId
      MetaId sPrim_familyId = bean.getFamilyId();
      primitiveMetaIdCodec.setToBuffer(buff, sPrim_familyId);
    }
  }

  @Override
  public CloudSettingsFamily deserialize(GenerifiedClass<? extends CloudSettingsFamily> deserializedClassType, ByteBuffer buff) throws IOException, FizApiCodecException {
    CloudSettingsFamily bean = null;
    // A nonzero presence byte means the Boolean and then the MetaId follow.
    if(buff.get() == 0) {
      return null;
    } else {
      bean = new CloudSettingsFamily();

      //deserialize autoUpload
      bean.setAutoUpload(primitiveBooleanCodec.getFromBuffer(buff));
      //deserialize familyId
      bean.setFamilyId(primitiveMetaIdCodec.getFromBuffer(buff));
    }
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed class id this serializer reports for CloudSettingsFamily.
    return 1976752685;
  }
}
