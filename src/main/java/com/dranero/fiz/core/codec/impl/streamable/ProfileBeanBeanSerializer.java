/*
 * Writes a ProfileBean into a ByteBuffer and reads it back using a fixed binary layout: one
 * presence byte, then each property in a set order. Scalars go through the primitive codecs, and
 * the sets, the media list and the URI array go through mainSerializer with a GenerifiedClass
 * describing their element type. Nothing in the buffer names a field, so serialize and deserialize
 * must visit the properties in exactly the same order. A step added, removed or moved on one side
 * only shifts every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

class ProfileBeanBeanSerializer extends ABeanSerializer<ProfileBean>
{
    /**
     * mainSerializer is handed to the base class and is used below for every nested collection and
     * for the URI array.
     */
    ProfileBeanBeanSerializer(AGeneratedSerializer mainSerializer)
    {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends ProfileBean> gc, ProfileBean value, ByteBuffer buffer)
        throws IOException, FizApiCodecException
    {
        // A null bean is encoded as a single 0 byte and nothing else, so deserialize returns null
        // after consuming exactly that byte. A present bean starts with 1 and is followed by its
        // fields.
        if (value == null)
        {
            buffer.put((byte)0);
        }
        else
        {
            buffer.put((byte)1);
            {
                // accountId is the first field after the presence byte, and deserialize reads it
                // first.
                Long accountId = value.getAccountId();
                this.primitiveLongCodec.setToBuffer(buffer, accountId);
            }
            {
                Set<? extends IAddress> addresses = value.getAddresses();
                // The set is described as a Set whose element type is IAddress, the same
                // description deserialize uses to read it back.
                this.mainSerializer.serialize(
                    GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}), addresses,
                    buffer, false);
            }
            {
                Date birthDate = value.getBirthDate();
                this.primitiveDateCodec.setToBuffer(buffer, birthDate);
            }
            {
                String color = value.getColor();
                this.primitiveStringCodec.setToBuffer(buffer, color);
            }
            {
                Set<? extends IDevice> devices = value.getDevices();
                this.mainSerializer.serialize(
                    GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}), devices,
                    buffer, false);
            }
            {
                String firstName = value.getFirstName();
                this.primitiveStringCodec.setToBuffer(buffer, firstName);
            }
            {
                GenderEnum gender = value.getGender();
                // String.valueOf on an enum calls its toString, which gives the constant name
                // unless GenderEnum overrides it. deserialize reverses this with Enum.valueOf,
                // which needs the exact constant name.
                String genderString = gender == null ? null : String.valueOf(gender);
                this.primitiveStringCodec.setToBuffer(buffer, genderString);
            }
            {
                Boolean isAccountDeleted = value.getIsAccountDeleted();
                this.primitiveBooleanCodec.setToBuffer(buffer, isAccountDeleted);
            }
            {
                String lastName = value.getLastName();
                this.primitiveStringCodec.setToBuffer(buffer, lastName);
            }
            {
                String abstractBeanLocale = value.getLocale();
                this.primitiveStringCodec.setToBuffer(buffer, abstractBeanLocale);
            }
            {
                List<? extends IMedia> medias = value.getMedias();
                this.mainSerializer.serialize(
                    GenerifiedClass.get(List.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), medias,
                    buffer, false);
            }
            {
                MetaId abstractBeanMetaId = value.getMetaId();
                this.primitiveMetaIdCodec.setToBuffer(buffer, abstractBeanMetaId);
            }
            {
                Long ownerId = value.getOwnerId();
                this.primitiveLongCodec.setToBuffer(buffer, ownerId);
            }
            {
                Boolean isPictureDefault = value.isPictureDefault();
                this.primitiveBooleanCodec.setToBuffer(buffer, isPictureDefault);
            }
            {
                URI pictureURI = value.getPictureURI();
                this.primitiveURICodec.setToBuffer(buffer, pictureURI);
            }
            {
                URI[] pictureURIs = value.getPictureURIs();
                // The URI array is described by its array class alone, with no separate element
                // GenerifiedClass.
                this.mainSerializer.serialize(GenerifiedClass.get(URI[].class), pictureURIs, buffer, false);
            }
            {
                TimeZone abstractBeanTimeZone = value.getTimeZone();
                // TimeZone closes the layout, and deserialize reads it last.
                this.primitiveTimeZoneCodec.setToBuffer(buffer, abstractBeanTimeZone);
            }
        }
    }

    @Override
    public ProfileBean deserialize(GenerifiedClass<? extends ProfileBean> gc, ByteBuffer buffer)
        throws IOException, FizApiCodecException
    {
        // Any nonzero byte counts as present, not only the 1 that serialize writes. On 0, exactly
        // one byte has been consumed and the buffer is left just past it.
        boolean hasValue = buffer.get() != 0;
        if (!hasValue)
        {
            return null;
        }
        // Each codec read advances the buffer position. Fields are therefore set on the new bean
        // in the order serialize wrote them, and a skipped or reordered step misreads every later
        // field.
        ProfileBean result = new ProfileBean();
        {
            Long attributeValue = this.primitiveLongCodec.getFromBuffer(buffer);
            result.setAccountId(attributeValue);
        }
        {
            Set<IAddress> attributeValue = this.mainSerializer.deserialize(
                    GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IAddress.class, "E", null, null)}),
                    buffer, false);
            result.setAddresses(attributeValue);
        }
        {
            Date attributeValue = this.primitiveDateCodec.getFromBuffer(buffer);
            result.setBirthDate(attributeValue);
        }
        {
            String attributeValue = this.primitiveStringCodec.getFromBuffer(buffer);
            result.setColor(attributeValue);
        }
        {
            Set<IDevice> attributeValue = this.mainSerializer.deserialize(
                    GenerifiedClass.get(Set.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IDevice.class, "E", null, null)}),
                    buffer, false);
            result.setDevices(attributeValue);
        }
        {
            String attributeValue = this.primitiveStringCodec.getFromBuffer(buffer);
            result.setFirstName(attributeValue);
        }
        {
            String genderString = this.primitiveStringCodec.getFromBuffer(buffer);
            // Enum.valueOf throws IllegalArgumentException when the string is not a GenderEnum
            // constant name, and that exception propagates out of deserialize.
            GenderEnum gender = genderString == null ? null : Enum.valueOf(GenderEnum.class, genderString);
            result.setGender(gender);
        }
        {
            Boolean attributeValue = this.primitiveBooleanCodec.getFromBuffer(buffer);
            result.setIsAccountDeleted(attributeValue);
        }
        {
            String attributeValue = this.primitiveStringCodec.getFromBuffer(buffer);
            result.setLastName(attributeValue);
        }
        {
            String attributeValue = this.primitiveStringCodec.getFromBuffer(buffer);
            result.setLocale(attributeValue);
        }
        {
            // The media list is read back with the same List-of-IMedia description used when
            // writing.
            List<? extends IMedia> attributeValue = this.mainSerializer.deserialize(
                    GenerifiedClass.get(List.class, null, null,
                        new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}),
                    buffer, false);
            result.setMedias(attributeValue);
        }
        {
            MetaId attributeValue = this.primitiveMetaIdCodec.getFromBuffer(buffer);
            result.setMetaId(attributeValue);
        }
        {
            Long attributeValue = this.primitiveLongCodec.getFromBuffer(buffer);
            result.setOwnerId(attributeValue);
        }
        {
            Boolean attributeValue = this.primitiveBooleanCodec.getFromBuffer(buffer);
            result.setPictureDefault(attributeValue);
        }
        {
            URI attributeValue = this.primitiveURICodec.getFromBuffer(buffer);
            result.setPictureURI(attributeValue);
        }
        {
            URI[] attributeValue = this.mainSerializer.deserialize(GenerifiedClass.get(URI[].class), buffer, false);
            result.setPictureURIs(attributeValue);
        }
        {
            TimeZone attributeValue = this.primitiveTimeZoneCodec.getFromBuffer(buffer);
            result.setTimeZone(attributeValue);
        }
        return result;
    }

    @Override
    public Integer getFizClassId()
    {
        // Fixed id reported for ProfileBean; it is a literal, not computed from the class.
        return 1517328406;
    }
}
