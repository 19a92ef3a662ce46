/*
 * Writes an AccountStateBean into a ByteBuffer and reads it back field by field in one fixed
 * order. serialize emits a presence byte and then nine values. The simple values go through the
 * primitive MetaId, String and TimeZone codecs inherited from ABeanSerializer. The credit list and
 * the nested OrangeStateBean and PremiumRightBean are handed back to mainSerializer with their
 * GenerifiedClass descriptors. deserialize consumes the same sequence with the matching codecs, so
 * the two methods share one layout and a change to either must be mirrored in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.orange.OrangeStateBean;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.TimeZone;

class AccountStateBeanBeanSerializer extends ABeanSerializer<AccountStateBean> {

  AccountStateBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
    super(mainSerializer);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void serialize(GenerifiedClass<? extends AccountStateBean> expectedGenerifiedClass,
      AccountStateBean bean, ByteBuffer targetBuffer) throws IOException, FizApiCodecException {
    // A leading byte marks presence: 0 for a null bean, 1 otherwise. Nothing else is written for
    // null, so that case takes exactly one byte.
    if (bean == null) {
      targetBuffer.put((byte) 0);
      return;
    } else {
      targetBuffer.put((byte) 1);
    }

    // Fields follow the order deserialize reads them: accountId, credits, deviceId, locale,
    // orangeState, partner type, premium, sourceIpType, timeZone. The wire carries no field names,
    // so swapping two breaks decoding of bytes already written.
    MetaId value0 = bean.getAccountId();
    this.primitiveMetaIdCodec.setToBuffer(targetBuffer, value0);

    List<? extends ICredit> value1 = bean.getCredits();
    // The descriptor names List with one element type, ICredit, bound to the variable E, so
    // mainSerializer can choose the element codec. The cast only adjusts the wildcard type for the
    // call.
    this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null,
        new GenerifiedClass[] { GenerifiedClass.get(ICredit.class, "E", null, null) }),
        (List<ICredit>) value1, targetBuffer, false);

    String value2 = bean.getDeviceId();
    this.primitiveStringCodec.setToBuffer(targetBuffer, value2);

    String value3 = bean.getLocale();
    this.primitiveStringCodec.setToBuffer(targetBuffer, value3);

    OrangeStateBean value4 = bean.getOrangeState();

    this.mainSerializer.serialize(GenerifiedClass.<OrangeStateBean> get(OrangeStateBean.class), value4, targetBuffer,
        false);

    PartnerTypeEnum value5 = bean.getPartnerTypeOfAccount();
    // Enums travel as their string form, and a null enum becomes a null string for the string
    // codec to carry.
    String value5AsString = (value5 == null ? null : String.valueOf(value5));
    this.primitiveStringCodec.setToBuffer(targetBuffer, value5AsString);

    PremiumRightBean value6 = bean.getPremium();

    this.mainSerializer.serialize(GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class), value6, targetBuffer,
        false);

    PartnerTypeEnum value7 = bean.getSourceIpType();
    String value7AsString = (value7 == null ? null : String.valueOf(value7));
    this.primitiveStringCodec.setToBuffer(targetBuffer, value7AsString);

    TimeZone value8 = bean.getTimeZone();
    this.primitiveTimeZoneCodec.setToBuffer(targetBuffer, value8);

  }

  @Override
  public AccountStateBean deserialize(
      GenerifiedClass<? extends AccountStateBean> expectedGenerifiedClass, ByteBuffer sourceBuffer)
      throws IOException, FizApiCodecException {
    // Any non-zero marker means a bean follows; 0 returns null without reading further.
    byte isNotNull = sourceBuffer.get();
    if (isNotNull == 0) {
      return null;
    }
    AccountStateBean bean = new AccountStateBean();

    MetaId value0 = this.primitiveMetaIdCodec.getFromBuffer(sourceBuffer);
    bean.setAccountId(value0);

    bean.setCredits(this.mainSerializer.deserialize(
        GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { GenerifiedClass
            .get(ICredit.class, "E", null, null) }), sourceBuffer, false));

    String value2 = this.primitiveStringCodec.getFromBuffer(sourceBuffer);
    bean.setDeviceId(value2);

    String value3 = this.primitiveStringCodec.getFromBuffer(sourceBuffer);
    bean.setLocale(value3);

    OrangeStateBean value4 = this.mainSerializer.deserialize(GenerifiedClass.<OrangeStateBean> get(
        OrangeStateBean.class), sourceBuffer, false);
    bean.setOrangeState(value4);

    String value5AsString = this.primitiveStringCodec.getFromBuffer(sourceBuffer);
    // Enum.valueOf throws IllegalArgumentException if the stored string is not a constant name of
    // PartnerTypeEnum, for example after a constant is renamed.
    PartnerTypeEnum value5 = (value5AsString == null ? null : Enum.valueOf(PartnerTypeEnum.class, value5AsString));
    bean.setPartnerTypeOfAccount(value5);

    PremiumRightBean value6 = this.mainSerializer.deserialize(GenerifiedClass.<PremiumRightBean> get(
        PremiumRightBean.class), sourceBuffer, false);
    bean.setPremium(value6);

    String value7AsString = this.primitiveStringCodec.getFromBuffer(sourceBuffer);
    PartnerTypeEnum value7 = (value7AsString != null ? Enum.valueOf(PartnerTypeEnum.class, value7AsString) : null);
    bean.setSourceIpType(value7);

    TimeZone value8 = this.primitiveTimeZoneCodec.getFromBuffer(sourceBuffer);
    bean.setTimeZone(value8);

    return bean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed identifier for this bean serializer, independent of the bean's contents.
    return 1464555023;
  }
}
