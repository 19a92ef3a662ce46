/*
 * Encodes a ShoppingIngredientInputBean as a presence byte (0 for null, 1 otherwise), then
 * dishMetaId through the MetaId codec, then ingredientList through mainSerializer. deserialize
 * reads the same sequence back into a new bean. The list is described by a GenerifiedClass for
 * List whose type parameter E is MetaId, and that descriptor is rebuilt identically on both sides
 * so the element type matches.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

class ShoppingIngredientInputBeanBeanSerializer extends ABeanSerializer<ShoppingIngredientInputBean> {

    ShoppingIngredientInputBeanBeanSerializer(AGeneratedSerializer _mainSerializer) {
        super(_mainSerializer);
    }

    public void serialize(final GenerifiedClass<? extends ShoppingIngredientInputBean> currentGenerifiedClass, final ShoppingIngredientInputBean objectToSerialize, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        if (objectToSerialize == null) {
            byteBuffer.put((byte) 0);
            return;
        }
        byteBuffer.put((byte) 1);
        MetaId dishMetaId = objectToSerialize.getDishMetaId();
        primitiveMetaIdCodec.setToBuffer(byteBuffer, dishMetaId);
        List<MetaId> ingredientList = objectToSerialize.getIngredientList();
        // Writing the list is delegated to mainSerializer with a List-of-MetaId descriptor and a
        // trailing false flag. deserialize passes the same descriptor and the same flag, keeping
        // both directions symmetric.
        mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), ingredientList, byteBuffer, false);
    }

    public ShoppingIngredientInputBean deserialize(final GenerifiedClass<? extends ShoppingIngredientInputBean> currentGenerifiedClass, final ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
        byte nullByte = byteBuffer.get();
        if (nullByte == (byte) 0) {
            return null;
        }
        ShoppingIngredientInputBean result = new com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean();
        MetaId dishMetaId = (MetaId) primitiveMetaIdCodec.getFromBuffer(byteBuffer);
        result.setDishMetaId(dishMetaId);
        // mainSerializer returns a raw List, which is cast unchecked; the element type comes only
        // from the descriptor.
        List<MetaId> ingredientList = (List) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), byteBuffer, false);
        result.setIngredientList(ingredientList);
        return result;
    }

    /**
     * Returns a fixed integer id for this bean type, boxed to Integer.
     */
    public Integer getFizClassId() {
        return (Integer) 409598930;
    }
}
