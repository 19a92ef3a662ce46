/*
 * Encodes an AdminRightBean as a presence byte followed by two lists of Long, administrators then
 * others, and decodes them back in the same order. Both lists go through mainSerializer with a
 * descriptor naming List with Long bound to the element variable E. The element codec and any
 * handling of a null list therefore belong to mainSerializer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class AdminRightBeanBeanSerializer extends ABeanSerializer<AdminRightBean> {

  AdminRightBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void serialize(GenerifiedClass<? extends AdminRightBean> expectedGenerifiedClass,
      AdminRightBean bean, ByteBuffer targetBuffer) throws IOException, FizApiCodecException {
    // 0 marks a null bean and ends the output; 1 precedes the two lists.
    if (bean == null) {
      targetBuffer.put((byte) 0);
      return;
    } else {
      targetBuffer.put((byte) 1);
    }

    List<Long> value0 = bean.getAdministrators();
    this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
        new GenerifiedClass[] { GenerifiedClass.get(java.lang.Long.class, "E", null, null) }),
        (List<java.lang.Long>) value0, targetBuffer, false);

    // Written second, so deserialize must read others after administrators.
    List<Long> value1 = bean.getOthers();
    this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
        new GenerifiedClass[] { GenerifiedClass.get(java.lang.Long.class, "E", null, null) }),
        (List<java.lang.Long>) value1, targetBuffer, false);

  }

  @Override
  public AdminRightBean deserialize(
      GenerifiedClass<? extends AdminRightBean> expectedGenerifiedClass, ByteBuffer sourceBuffer)
      throws IOException, FizApiCodecException {
    // Any non-zero byte means a bean follows.
    byte isNotNull = sourceBuffer.get();
    if (isNotNull == 0) {
      return null;
    }
    AdminRightBean bean = new AdminRightBean();

    bean.setAdministrators(this.mainSerializer.deserialize(
        GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass
            .get(java.lang.Long.class, "E", null, null) }), sourceBuffer, false));

    bean.setOthers(this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null,
        new GenerifiedClass[] { GenerifiedClass.get(java.lang.Long.class, "E", null, null) }), sourceBuffer, false));

    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed per-class identifier, unrelated to the bean's values.
    return 1400856767;
  }
}
