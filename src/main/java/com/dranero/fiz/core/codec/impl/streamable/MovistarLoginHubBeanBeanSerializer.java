/*
 * Writes a login-hub bean to a ByteBuffer as a presence byte followed by five fields in a fixed
 * order, and reads it back in exactly that order. Strings and booleans go through the inherited
 * primitive codecs, while the nested access token bean is passed to the main serializer, so the
 * layout of that part depends on the main serializer. The format carries no field names or tags,
 * so serialize and deserialize must list the fields identically.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.MovistarLoginHubBean;

import java.io.IOException;
import java.nio.ByteBuffer;

class MovistarLoginHubBeanBeanSerializer extends ABeanSerializer<MovistarLoginHubBean>
{

    MovistarLoginHubBeanBeanSerializer(AGeneratedSerializer mainSerializer)
    {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends MovistarLoginHubBean> genClassBean, MovistarLoginHubBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Prepare to receive null objects
        if (bean == null)
        {
            // A null bean is encoded as a single 0 byte and nothing else; deserialize returns null
            // when it reads that byte.
            buffer.put((byte) 0);
            return;
        }
        else
        {
            // Marker 1 means the five field encodings follow.
            buffer.put((byte) 1);
        }

        // String
        String existingEmail = bean.getExistingEmail();
        this.primitiveStringCodec.setToBuffer(buffer, existingEmail);

        // com.dranero.fiz.api.account.AccessTokenBean
        AccessTokenBean dralaDexAccessToken = bean.getDralaDexAccessToken();
        // The token is delegated with its declared class; how a null token is written is left to
        // the main serializer.
        this.mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenBean.class), dralaDexAccessToken, buffer, false);

        // boolean
        Boolean needFamilyCreation = bean.isNeedFamilyCreation();
        this.primitiveBooleanCodec.setToBuffer(buffer, needFamilyCreation);

        // String
        String refreshTokenHub = bean.getRefreshTokenHub();
        this.primitiveStringCodec.setToBuffer(buffer, refreshTokenHub);

        // boolean
        Boolean subscriptionOk = bean.isSubscriptionOk();
        this.primitiveBooleanCodec.setToBuffer(buffer, subscriptionOk);

    }

    @Override
    public MovistarLoginHubBean deserialize(GenerifiedClass<? extends MovistarLoginHubBean> genClassBean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Is null ? --> Nothing more to read
        if (buffer.get() == 0)
        {
            return null;
        }

        // Fields are read in write order: email, access token, family-creation flag, refresh
        // token, subscription flag. Swapping any two reads would shift every later field.
        MovistarLoginHubBean baseBean = new MovistarLoginHubBean();

        // String
        String existingEmail = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setExistingEmail(existingEmail);

        // com.dranero.fiz.api.account.AccessTokenBean
        com.dranero.fiz.api.account.AccessTokenBean dralaDexAccessToken = this.mainSerializer.deserialize(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenBean.class), buffer, false);
        baseBean.setDralaDexAccessToken(dralaDexAccessToken);

        // boolean
        Boolean needFamilyCreation = this.primitiveBooleanCodec.getFromBuffer(buffer);
        baseBean.setNeedFamilyCreation(needFamilyCreation);

        // String
        String refreshTokenHub = this.primitiveStringCodec.getFromBuffer(buffer);
        baseBean.setRefreshTokenHub(refreshTokenHub);

        // boolean
        Boolean subscriptionOk = this.primitiveBooleanCodec.getFromBuffer(buffer);
        baseBean.setSubscriptionOk(subscriptionOk);

        return baseBean;
    }

    @Override
    public Integer getFizClassId()
    {
        // Fixed id that this serializer reports for its bean type; it is a plain constant with no
        // other logic.
        return 1414845278;
    }
}
