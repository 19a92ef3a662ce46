/*
 * Writes a CloudSettings to a ByteBuffer and reads it back. The output is a presence byte, 0 for
 * null or 1 otherwise, then autoUpload through primitiveBooleanCodec, then the autoUploadFamilies
 * list. The list is not encoded here; it is handed to mainSerializer with a GenerifiedClass that
 * describes a List of CloudSettingsFamily elements, so each element goes through whatever
 * mainSerializer uses for that type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class CloudSettingsBeanSerializer extends ABeanSerializer<CloudSettings> {
  CloudSettingsBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends CloudSettings> serializedClassType, CloudSettings bean, ByteBuffer buff) throws IOException, FizApiCodecException {
    // A null settings bean is the single byte 0.
    if(bean == null) {
      buff.put((byte) 0);
    } else {
      buff.put((byte) 1);

      //serialize autoUpload
      Boolean sPrim_autoUpload = bean.getAutoUpload();
      primitiveBooleanCodec.setToBuffer(buff, sPrim_autoUpload);
      //serialize autoUploadFamilies
      java.util.List<com.dranero.fiz.api.cloud.CloudSettingsFamily> listBean_autoUploadFamilies = bean.getAutoUploadFamilies();
      // The type descriptor names List with its element type variable E bound to
      // CloudSettingsFamily. deserialize builds the identical descriptor, and the two must stay in
      // step for the list bytes to be read back.
      this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CloudSettingsFamily.class, "E", null, null)}),listBean_autoUploadFamilies, buff, false);
    }
  }

  @Override
  public CloudSettings deserialize(GenerifiedClass<? extends CloudSettings> deserializedClassType, ByteBuffer buff) throws IOException, FizApiCodecException {
    CloudSettings bean = null;
    // autoUpload is read before the list, matching the write order in serialize.
    if(buff.get() == 0) {
      return null;
    } else {
      bean = new CloudSettings();

      //deserialize autoUpload
      bean.setAutoUpload(primitiveBooleanCodec.getFromBuffer(buff));
      //deserialize autoUploadFamilies
      bean.setAutoUploadFamilies(this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CloudSettingsFamily.class, "E", null, null)}),buff, false));
    }
    return bean;
  }

  @Override
  public Integer getFizClassId() {
    return 2092801316;
  }
}
