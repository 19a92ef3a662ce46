/*
 * Writes a RecipeSyncBean to a ByteBuffer and reads it back in a fixed order: a presence byte,
 * then deletedIds, isSync, syncToken and updatedCreated. The two lists are delegated to the main
 * serializer with their element types, MetaId and RecipeBean. The Boolean and String fields use
 * the inherited primitive codecs. Reading must follow exactly the order used for writing, because
 * nothing in this code marks where each field starts.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/** GENERATED FILE, DO NOT MODIFY IT. */
class RecipeSyncBeanBeanSerializer extends ABeanSerializer<RecipeSyncBean> {

	RecipeSyncBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	public void serialize(GenerifiedClass<? extends RecipeSyncBean> gc, RecipeSyncBean value, ByteBuffer buff) throws IOException, FizApiCodecException {
		// A null bean becomes the single byte 0, and deserialize turns that byte back into null.
		if (value==null) {buff.put((byte) 0);return;}
		buff.put((byte) 1);
		List<MetaId> deletedIds = value.getDeletedIds();
		// Describes a List of MetaId under the type variable name "E". The same descriptor appears
		// in deserialize.
		mainSerializer.serialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), 
				deletedIds, buff, false);
		Boolean isSync = value.getIsSync();
		// isSync is written as a Boolean object through the primitive Boolean codec.
		primitiveBooleanCodec.setToBuffer(buff, isSync);
		String syncToken = value.getSyncToken();
		primitiveStringCodec.setToBuffer(buff, syncToken);
		List<RecipeBean> updatedCreated = value.getUpdatedCreated();
		mainSerializer.serialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(RecipeBean.class, "E", null, null)), 
				updatedCreated, buff, false);
	}
	
	public RecipeSyncBean deserialize(GenerifiedClass<? extends RecipeSyncBean> gc, ByteBuffer buff) throws IOException, FizApiCodecException {
		byte b = buff.get();
		// Only the byte 0 yields null; any other byte starts the four fields.
		if (b==0) {
			return null;
		}
		

		RecipeSyncBean ret = new RecipeSyncBean();

		List<MetaId> deletedIds = (List<MetaId>) mainSerializer.deserialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), 
				buff, false);
		ret.setDeletedIds(deletedIds);
		Boolean isSync = primitiveBooleanCodec.getFromBuffer(buff);
		// The value read is unboxed with booleanValue, so it must not be null at this point.
		ret.setIsSync(isSync.booleanValue());
		String syncToken = primitiveStringCodec.getFromBuffer(buff);
		ret.setSyncToken(syncToken);
		List<RecipeBean> updatedCreated = (List<RecipeBean>) mainSerializer.deserialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(RecipeBean.class, "E", null, null)), 
				buff, false);
		ret.setUpdatedCreated(updatedCreated);
		return ret;
	}

	/**
	 * Returns the fixed class id 8002 for RecipeSyncBean.
	 */
	@Override
	public Integer getFizClassId() {
		return 8002;
	}

}
