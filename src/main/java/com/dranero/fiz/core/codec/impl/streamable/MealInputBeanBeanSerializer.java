/*
 * Converts MealInputBean to and from a ByteBuffer form in the same style as the MealBean
 * serializer. After the presence byte come six fields: clientOpId, date, metaId, note, serves and
 * type. Unlike MealBean, it writes no accountId, familyId or rights. deserialize reads the fields
 * in write order, so adding or moving a field needs the same change in both methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class MealInputBeanBeanSerializer
    extends ABeanSerializer<MealInputBean>
{
  MealInputBeanBeanSerializer(final AGeneratedSerializer serializer) {
    super(serializer);
  }

  @Override
  public void serialize(final GenerifiedClass<? extends MealInputBean> type, final MealInputBean value, final ByteBuffer output) throws IOException, FizApiCodecException
  {
    if (value == null) {
      // Null input is written as the single byte 0, with nothing after it.
      output.put((byte)0);
    } else {
      output.put((byte)1);
      final String clientOpId = value.getClientOpId();
      primitiveStringCodec.setToBuffer(output, clientOpId);
      final String date = value.getDate();
      primitiveStringCodec.setToBuffer(output, date);
      final MetaId metaId = value.getMetaId();
      primitiveMetaIdCodec.setToBuffer(output, metaId);
      final String note = value.getNote();
      primitiveStringCodec.setToBuffer(output, note);
      final Integer serves = value.getServes();
      primitiveIntegerCodec.setToBuffer(output, serves);
      final MealTypeEnum type2 = value.getType();
      // The enum is written as its String.valueOf text, or as a null string when it is absent.
      final String type2Str = (type2 == null ? null : String.valueOf(type2));
      primitiveStringCodec.setToBuffer(output, type2Str);
    }
  }

  @Override
  public MealInputBean deserialize(final GenerifiedClass<? extends MealInputBean> type, final ByteBuffer input) throws IOException, FizApiCodecException {
    // A 0 byte returns null; any other value leads to reading all six fields.
    final byte objectMode = input.get();
    // Si l'objet doit être null
    if (objectMode == 0) {
      return null;
    }
    // Si l'objet doit être construit
    final MealInputBean currentInstance = new MealInputBean();
    
    final String clientOpId = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setClientOpId(clientOpId);
    final String date = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setDate(date);
    final MetaId metaId = primitiveMetaIdCodec.getFromBuffer(input);
    currentInstance.setMetaId(metaId);
    final String note = primitiveStringCodec.getFromBuffer(input);
    currentInstance.setNote(note);
    final Integer serves = primitiveIntegerCodec.getFromBuffer(input);
    currentInstance.setServes(serves);
    final String type2Str = primitiveStringCodec.getFromBuffer(input);
    // A string that names no MealTypeEnum constant makes Enum.valueOf throw
    // IllegalArgumentException, and the partly filled instance is not returned.
    final MealTypeEnum type2 = (type2Str == null ? null : Enum.valueOf(MealTypeEnum.class, type2Str));
    currentInstance.setType(type2);
    
    return currentInstance; 
  }

  @Override
  public Integer getFizClassId() {
    return 8008;
  }
}
