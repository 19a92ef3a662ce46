/*
 * Encodes a family quota bean into a ByteBuffer and decodes it back, using a presence byte
 * followed by five positional fields. Three longs go through the long codec and the family id
 * through the MetaId codec. The per-owner usage map is delegated to the main serializer along with
 * its key and value types. Because fields are identified only by position, the write order in
 * serialize and the read order in deserialize must match.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.MovistarQuotaBean;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

class MovistarQuotaBeanBeanSerializer extends ABeanSerializer<MovistarQuotaBean>
{

    MovistarQuotaBeanBeanSerializer(AGeneratedSerializer mainSerializer)
    {
        super(mainSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends MovistarQuotaBean> genClassBean, MovistarQuotaBean bean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Prepare to receive null objects
        if (bean == null)
        {
            // A null bean is written as a lone 0 byte, which deserialize maps back to null.
            buffer.put((byte) 0);
            return;
        }
        else
        {
            // Marker 1 announces that the five fields follow.
            buffer.put((byte) 1);
        }

        // long
        Long familyQuota = bean.getFamilyQuota();
        this.primitiveLongCodec.setToBuffer(buffer, familyQuota);

        // long
        Long familyRemain = bean.getFamilyRemain();
        this.primitiveLongCodec.setToBuffer(buffer, familyRemain);

        // long
        Long familyUsed = bean.getFamilyUsed();
        this.primitiveLongCodec.setToBuffer(buffer, familyUsed);

        // com.dranero.fiz.api.common.MetaId
        MetaId familyId = bean.getFamilyId();
        // The family id uses the dedicated MetaId codec rather than the main serializer.
        this.primitiveMetaIdCodec.setToBuffer(buffer, familyId);

        // java.util.Map<java.lang.String, java.lang.Long>
        Map<String, Long> usedByOwner = bean.getUsedByOwner();
        // The map is described as Map with type parameters K as String and V as Long, so the main
        // serializer knows how to encode each entry; the same description is used when reading.
        this.mainSerializer.serialize(GenerifiedClass.get(java.util.Map.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(java.lang.String.class, "K", null, null), GenerifiedClass.get(java.lang.Long.class, "V", null, null)}), usedByOwner, buffer, false);

    }

    @Override
    public MovistarQuotaBean deserialize(GenerifiedClass<? extends MovistarQuotaBean> genClassBean, ByteBuffer buffer) throws IOException, FizApiCodecException
    {
        // Is null ? --> Nothing more to read
        if (buffer.get() == 0)
        {
            return null;
        }

        // Reads follow the write order exactly: quota, remaining, used, family id, usage map.
        MovistarQuotaBean baseBean = new MovistarQuotaBean();

        // long
        Long familyQuota = this.primitiveLongCodec.getFromBuffer(buffer);
        baseBean.setFamilyQuota(familyQuota);

        // long
        Long familyRemain = this.primitiveLongCodec.getFromBuffer(buffer);
        baseBean.setFamilyRemain(familyRemain);

        // long
        Long familyUsed = this.primitiveLongCodec.getFromBuffer(buffer);
        baseBean.setFamilyUsed(familyUsed);

        // com.dranero.fiz.api.common.MetaId
        MetaId familyId = this.primitiveMetaIdCodec.getFromBuffer(buffer);
        baseBean.setFamilyId(familyId);

        // java.util.Map<java.lang.String, java.lang.Long>
        java.util.Map<java.lang.String, java.lang.Long> usedByOwner = this.mainSerializer.deserialize(GenerifiedClass.get(java.util.Map.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(java.lang.String.class, "K", null, null), GenerifiedClass.get(java.lang.Long.class, "V", null, null)}), buffer, false);
        baseBean.setUsedByOwner(usedByOwner);

        return baseBean;
    }

    @Override
    public Integer getFizClassId()
    {
        // Constant id this serializer reports for its bean type.
        return 1815007437;
    }
}
