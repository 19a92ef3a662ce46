/*
 * Converts MealBean to and from a ByteBuffer form. After a presence byte, nine fields are written
 * in a fixed order: accountId, clientOpId, date, familyId, metaId, note, rights, serves and type.
 * deserialize reads them back in exactly that order, so the two methods must always change
 * together. Scalar fields go through the inherited primitive codecs, the nested FizRightBean goes
 * through mainSerializer, and the meal type is carried as a string.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class MealBeanBeanSerializer
    extends ABeanSerializer<MealBean>
{
  MealBeanBeanSerializer(final AGeneratedSerializer serializer) {
    super(serializer);
  }

  @Override
  public void serialize(final GenerifiedClass<? extends MealBean> type, final MealBean value, final ByteBuffer output) throws IOException, FizApiCodecException
  {
    if (value == null) {
      // A null bean becomes the single byte 0, and no fields follow.
      output.put((byte)0);
    } else {
      output.put((byte)1);
      final Long accountId = value.getAccountId();
      primitiveLongCodec.setToBuffer(output, accountId);
      final String clientOpId = value.getClientOpId();
      primitiveStringCodec.setToBuffer(output, clientOpId);
      final String date = value.getDate();
      primitiveStringCodec.setToBuffer(output, date);
      final MetaId familyId = value.getFamilyId();
      primitiveMetaIdCodec.setToBuffer(output, familyId);
      final MetaId metaId = value.getMetaId();
      primitiveMetaIdCodec.setToBuffer(output, metaId);
      final String note = value.getNote();
      primitiveStringCodec.setToBuffer(output, note);
      final FizRightBean rights = value.getRights();
      // rights is handed to mainSerializer in its own format; the false argument matches the one
      // passed when it is read back in deserialize.
      mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), rights, output, false);
      final Integer serves = value.getServes();
      primitiveIntegerCodec.setToBuffer(output, serves);
      final MealTypeEnum type2 = value.getType();
      // A null type is written as a null string; otherwise String.valueOf is used, which for an
      // enum is its toString result.
      final String type2Str = (type2 == null ? null : String.valueOf(type2));
      primitiveStringCodec.setToBuffer(output, type2Str);
    }
  }

  @Override
  public MealBean deserialize(final GenerifiedClass<? extends MealBean> type, final ByteBuffer input) throws IOException, FizApiCodecException {
    // Any nonzero mode byte means a bean follows, and all nine fields are read.
    final byte objectMode = input.get();
    // Si l'objet doit être null
    if (objectMode == 0) {
      return null;
    }
    // Si l'objet doit être construit
    final MealBean currentInstance = new MealBean();
    
    final Long accountId = primitiveLongCodec.getFromBuffer(input);
    currentInstance.setAccountId(accountId);
    final String clientOpId = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setClientOpId(clientOpId);
    final String date = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setDate(date);
    final MetaId familyId = primitiveMetaIdCodec.getFromBuffer(input);
    currentInstance.setFamilyId(familyId);
    final MetaId metaId = primitiveMetaIdCodec.getFromBuffer(input);
    currentInstance.setMetaId(metaId);
    final String note = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setNote(note);
    // The cast takes whatever mainSerializer returns, and a null rights value passes through the
    // cast as null.
    final FizRightBean rights = (FizRightBean)mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class), input, false);
    currentInstance.setRights(rights);
    final Integer serves = primitiveIntegerCodec.getFromBuffer(input);
    currentInstance.setServes(serves);
    final String type2Str = primitiveStringCodec.getFromBuffer(input);
    // Enum.valueOf turns the string back into a constant and throws IllegalArgumentException if no
    // constant has that name; a null string gives a null type.
    final MealTypeEnum type2 = (type2Str == null ? null : Enum.valueOf(MealTypeEnum.class, type2Str));
    currentInstance.setType(type2);
    
    return currentInstance; 
  }

  @Override
  public Integer getFizClassId() {
    return 8006;
  }
}
