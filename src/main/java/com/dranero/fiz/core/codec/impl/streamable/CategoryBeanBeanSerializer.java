/*
 * Writes a CategoryBean into a ByteBuffer and reads it back. serialize emits a presence byte, then
 * every field in a fixed order through the inherited primitive codecs, and hands the nested rights
 * bean to mainSerializer. deserialize reads the same fields in the same order into a new bean. The
 * stream carries no field names, so the two field orders must stay identical; one reordered field
 * would shift every later read.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class CategoryBeanBeanSerializer extends com.dranero.fiz.core.codec.serial.ABeanSerializer<com.dranero.fiz.api.mealplanner.CategoryBean> {

    CategoryBeanBeanSerializer(AGeneratedSerializer rootSerializer) {
        super(rootSerializer);
    }

    @Override
    public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.CategoryBean> beanGenericClass,
            com.dranero.fiz.api.mealplanner.CategoryBean bean, ByteBuffer out) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0, which deserialize turns back into null; a
        // non-null bean starts with byte 1.
        if (bean == null) {
            out.put((byte) 0);
            return;
        }
        out.put((byte) 1);

        // Field "accountId"
        Long accountId = bean.getAccountId();
        this.primitiveLongCodec.setToBuffer(out, accountId);

        // Field "categorySystem"
        com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum categorySystem = bean.getCategorySystem();
        // The enum travels as the string from String.valueOf, and a null enum travels as a null
        // string. deserialize rebuilds it with Enum.valueOf, which throws IllegalArgumentException
        // for a string that is not a constant name.
        String categorySystemCodeName = (categorySystem == null) ? null : String.valueOf(categorySystem);
        this.primitiveStringCodec.setToBuffer(out, categorySystemCodeName);

        // Field "clientOpId"
        String clientOpId = bean.getClientOpId();
        this.primitiveStringCodec.setToBuffer(out, clientOpId);

        // Field "emoji"
        String emoji = bean.getEmoji();
        this.primitiveStringCodec.setToBuffer(out, emoji);

        // Field "familyId"
        Long familyId = bean.getFamilyId();
        this.primitiveLongCodec.setToBuffer(out, familyId);

        // Field "listed"
        Boolean listed = bean.isListed();
        this.primitiveBooleanCodec.setToBuffer(out, listed);

        // Field "metaId"
        com.dranero.fiz.api.common.MetaId metaId = bean.getMetaId();
        this.primitiveMetaIdCodec.setToBuffer(out, metaId);

        // Field "name"
        String name = bean.getName();
        this.primitiveStringCodec.setToBuffer(out, name);

        // Field "rights"
        com.dranero.fiz.api.common.FizRightBean rights = bean.getRights();
        // rights is written inline in the same buffer by mainSerializer, so its bytes sit between
        // name and sortingIndex and must be consumed fully before sortingIndex is read.
        this.mainSerializer.serialize(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), rights, out,
                false);

        // Field "sortingIndex"
        Long sortingIndex = bean.getSortingIndex();
        this.primitiveLongCodec.setToBuffer(out, sortingIndex);

    }

    @Override
    public com.dranero.fiz.api.mealplanner.CategoryBean deserialize(
            GenerifiedClass<? extends com.dranero.fiz.api.mealplanner.CategoryBean> beanGenericClass, ByteBuffer in)
            throws IOException, FizApiCodecException {
        // Any first byte other than 0 counts as presence, not only 1.
        if (in.get() == 0) {
            return null;
        }

        // Fields are filled in exactly the order serialize wrote them.
        com.dranero.fiz.api.mealplanner.CategoryBean bean = new com.dranero.fiz.api.mealplanner.CategoryBean();

        // Field "accountId"
        bean.setAccountId(this.primitiveLongCodec.getFromBuffer(in));

        // Field "categorySystem"
        String categorySystemCodeName = this.primitiveStringCodec.getFromBuffer(in);
        bean.setCategorySystem(
                (categorySystemCodeName == null) ? null : Enum.valueOf(com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum.class, categorySystemCodeName));

        // Field "clientOpId"
        bean.setClientOpId((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "emoji"
        bean.setEmoji((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "familyId"
        bean.setFamilyId((Long) this.primitiveLongCodec.getFromBuffer(in));

        // Field "listed"
        bean.setListed(this.primitiveBooleanCodec.getFromBuffer(in).booleanValue());

        // Field "metaId"
        bean.setMetaId((com.dranero.fiz.api.common.MetaId) this.primitiveMetaIdCodec.getFromBuffer(in));

        // Field "name"
        bean.setName((String) this.primitiveStringCodec.getFromBuffer(in));

        // Field "rights"
        bean.setRights((com.dranero.fiz.api.common.FizRightBean) this.mainSerializer
                .deserialize(GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), in, false));

        // Field "sortingIndex"
        bean.setSortingIndex((Long) this.primitiveLongCodec.getFromBuffer(in));

        return bean;
    }

    @Override
    public Integer getFizClassId() {
        // Returns a constant id for this bean type rather than one derived from the class.
        return 37;
    }
}
