/*
 * Writes and reads a FamilyMemberBean as a flat binary record in a ByteBuffer. serialize writes a
 * presence byte, then the account through the main serializer, then each other field through the
 * primitive codecs inherited from ABeanSerializer. The two enums are written as their
 * String.valueOf text. deserialize reads the same sequence back and rebuilds the bean through
 * setters. The record carries no field names, so both methods must keep exactly the same field
 * order; adding or moving a field in one needs the same change in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class FamilyMemberBeanBeanSerializer extends ABeanSerializer<FamilyMemberBean> {

  FamilyMemberBeanBeanSerializer(AGeneratedSerializer mainSerializer)
  {
    super(mainSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends FamilyMemberBean> expectedClass, FamilyMemberBean bean, ByteBuffer buffer) throws IOException,
      FizApiCodecException
  {
    // A null bean is encoded as a single 0 byte. Any other bean starts with 1, and its fields
    // follow.
    if (bean == null)
    {
      buffer.put((byte) 0);
      return;
    }
    else
      buffer.put((byte) 1);

    // account
    IAccount account = bean.getAccount();
    // The account is delegated to the main serializer with IAccount as the expected type. The same
    // type and false flag are passed when reading it back.
    mainSerializer.serialize(GenerifiedClass.get(IAccount.class), account, buffer, false);

    // customFamilyRole
    String customFamilyRole = bean.getCustomFamilyRole();
    primitiveStringCodec.setToBuffer(buffer, customFamilyRole);

    // familyId
    MetaId familyId = bean.getFamilyId();
    primitiveMetaIdCodec.setToBuffer(buffer, familyId);

    // isFirstFamily
    Boolean isFirstFamily = bean.getIsFirstFamily();
    primitiveBooleanCodec.setToBuffer(buffer, isFirstFamily);

    // joinDate
    Date joinDate = bean.getJoinDate();
    primitiveDateCodec.setToBuffer(buffer, joinDate);

    // lastLoginDate
    Date lastLoginDate = bean.getLastLoginDate();
    primitiveDateCodec.setToBuffer(buffer, lastLoginDate);

    // metaId
    MetaId metaId = bean.getMetaId();
    primitiveMetaIdCodec.setToBuffer(buffer, metaId);

    // adminRight
		FamilyAdminRightEnum enumValue82 = bean.getAdminRight();
		// A null enum is passed to the string codec as null rather than as text, so deserialize
		// can map it back to a null enum.
		String enumValueStr82 = enumValue82 == null ? null : String.valueOf(enumValue82);
    primitiveStringCodec.setToBuffer(buffer, enumValueStr82);

    // familyRole
		FamilyRoleTypeEnum enumValue83 = bean.getFamilyRole();
		String enumValueStr83 = enumValue83 == null ? null : String.valueOf(enumValue83);
    primitiveStringCodec.setToBuffer(buffer, enumValueStr83);

  }

  @Override
  public FamilyMemberBean deserialize(GenerifiedClass<? extends FamilyMemberBean> expectedClass, ByteBuffer buffer) throws IOException,
      FizApiCodecException
  {
    // Only the value 0 means an absent bean. Any other byte is taken as present, and the fields
    // are read.
    byte beanSerialType = buffer.get();
    if (beanSerialType == 0)
      return null;

    FamilyMemberBean bean = new FamilyMemberBean();

    // account
    IAccount account = mainSerializer.deserialize(GenerifiedClass.get(IAccount.class), buffer, false);
    bean.setAccount(account);

    // customFamilyRole
    String customFamilyRole = primitiveStringCodec.getFromBuffer(buffer);
    bean.setCustomFamilyRole(customFamilyRole);

    // familyId
    MetaId familyId = primitiveMetaIdCodec.getFromBuffer(buffer);
    bean.setFamilyId(familyId);

    // isFirstFamily
    Boolean isFirstFamily = primitiveBooleanCodec.getFromBuffer(buffer);
    bean.setIsFirstFamily(isFirstFamily);

    // joinDate
    Date joinDate = primitiveDateCodec.getFromBuffer(buffer);
    bean.setJoinDate(joinDate);

    // lastLoginDate
    Date lastLoginDate = primitiveDateCodec.getFromBuffer(buffer);
    bean.setLastLoginDate(lastLoginDate);

    // metaId
    MetaId metaId = primitiveMetaIdCodec.getFromBuffer(buffer);
    bean.setMetaId(metaId);

    // adminRight
		String enumValueStr84 = primitiveStringCodec.getFromBuffer(buffer);
		// Enum.valueOf throws IllegalArgumentException if the text matches no constant of
		// FamilyAdminRightEnum, which aborts the whole read.
		FamilyAdminRightEnum enumValue84 = enumValueStr84 == null ? null : Enum.valueOf(FamilyAdminRightEnum.class, enumValueStr84);
    bean.setAdminRight(enumValue84);

    // familyRole
		String enumValueStr85 = primitiveStringCodec.getFromBuffer(buffer);
		FamilyRoleTypeEnum enumValue85 = enumValueStr85 == null ? null : Enum.valueOf(FamilyRoleTypeEnum.class, enumValueStr85);
    bean.setFamilyRole(enumValue85);

    return bean;
  }

  @Override
  public Integer getFizClassId() {
		// Class identifier this serializer reports for FamilyMemberBean through getFizClassId.
		return 1908571880;
	}


}
