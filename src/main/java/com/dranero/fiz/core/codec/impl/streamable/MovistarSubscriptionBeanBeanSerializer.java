/*
 * Writes a subscription bean to a ByteBuffer as a presence byte followed by nine positional
 * fields, and reads them back in the same order. Most fields are strings; the account id uses the
 * long codec and the time zone uses its own codec. The credit type enum travels as a string and is
 * turned back into a constant by name when read. Nothing in the layout marks field boundaries by
 * name, so serialize and deserialize must keep an identical field order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.MovistarSubscriptionBean;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.TimeZone;

class MovistarSubscriptionBeanBeanSerializer extends ABeanSerializer<MovistarSubscriptionBean>
{

    MovistarSubscriptionBeanBeanSerializer(AGeneratedSerializer mainSerializer)
    {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends MovistarSubscriptionBean> genClassBean, MovistarSubscriptionBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Prepare to receive null objects
        if (bean == null)
        {
            // A null bean becomes a single 0 byte, which deserialize turns back into null.
            buffer.put((byte) 0);
            return;
        }
        else
        {
            // Marker 1 means nine field encodings follow.
            buffer.put((byte) 1);
        }

        // String
        CreditTypeEnum movistarCreditType = bean.getMovistarCreditType();
        // A null enum is passed on as a null string, so nothing needs converting when reading. A
        // non-null value is written as String.valueOf, which is the enum's toString.
        String movistarCreditType_string = movistarCreditType == null ? null : String.valueOf(movistarCreditType);
        this.primitiveStringCodec.setToBuffer(buffer, movistarCreditType_string);

        // String
        String email = bean.getEmail();
        this.primitiveStringCodec.setToBuffer(buffer, email);

        // String
        String familyName = bean.getFamilyName();
        this.primitiveStringCodec.setToBuffer(buffer, familyName);

        // Long
        Long accountId = bean.getAccountId();
        this.primitiveLongCodec.setToBuffer(buffer, accountId);

        // String
        String locale = bean.getLocale();
        this.primitiveStringCodec.setToBuffer(buffer, locale);

        // String
        String movistarCustomerId = bean.getMovistarCustomerId();
        this.primitiveStringCodec.setToBuffer(buffer, movistarCustomerId);

        // String
        String firstname = bean.getFirstname();
        this.primitiveStringCodec.setToBuffer(buffer, firstname);

        // String
        String phoneNumber = bean.getPhoneNumber();
        this.primitiveStringCodec.setToBuffer(buffer, phoneNumber);

        // TimeZone
        TimeZone timezone = bean.getTimezone();
        // The time zone goes through its dedicated codec instead of being turned into a string
        // here.
        this.primitiveTimeZoneCodec.setToBuffer(buffer, timezone);

    }

    @Override
    public MovistarSubscriptionBean deserialize(GenerifiedClass<? extends MovistarSubscriptionBean> genClassBean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Is null ? --> Nothing more to read
        if (buffer.get() == 0)
        {
            return null;
        }

        // Reads follow the write order: credit type, email, family name, account id, locale,
        // customer id, first name, phone number, time zone.
        MovistarSubscriptionBean baseBean = new MovistarSubscriptionBean();

        // String
        String movistarCreditType_string = this.primitiveStringCodec.getFromBuffer(buffer);
        // Enum.valueOf needs the exact constant name, so the round trip works only while toString
        // returns that name. A string matching no constant throws IllegalArgumentException, while
        // a null string simply gives a null credit type.
        CreditTypeEnum movistarCreditType = movistarCreditType_string != null ? Enum.valueOf(CreditTypeEnum.class, movistarCreditType_string) : null;
        baseBean.setMovistarCreditType(movistarCreditType);

        // String
        String email = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setEmail(email);

        // String
        String familyName = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setFamilyName(familyName);

        // Long
        Long accountId = this.primitiveLongCodec.getFromBuffer(buffer);
        baseBean.setAccountId(accountId);

        // String
        String locale = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setLocale(locale);

        // String
        String movistarCustomerId = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setMovistarCustomerId(movistarCustomerId);

        // String
        String firstname = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setFirstname(firstname);

        // String
        String phoneNumber = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setPhoneNumber(phoneNumber);

        // TimeZone
        TimeZone timezone = this.primitiveTimeZoneCodec.getFromBuffer(buffer);
        baseBean.setTimezone(timezone);

        return baseBean;
    }

    @Override
    public Integer getFizClassId()
    {
        // Constant id this serializer reports for its bean type.
        return 988850650;
    }
}
