/*
 * Writes a RecipePuByUrlResultBean to a ByteBuffer and reads it back. The bean is a presence byte
 * followed by two nested beans, og and then recipe, which are both delegated to the main
 * serializer. deserialize reads them in the same order serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** GENERATED FILE, DO NOT MODIFY IT. */
class RecipePuByUrlResultBeanBeanSerializer extends ABeanSerializer<RecipePuByUrlResultBean> {

	RecipePuByUrlResultBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	public void serialize(GenerifiedClass<? extends RecipePuByUrlResultBean> gc, RecipePuByUrlResultBean value, ByteBuffer buff) throws IOException, FizApiCodecException {
		// A null result is written as the single byte 0, and deserialize maps that byte back to
		// null.
		if (value==null) {buff.put((byte) 0);return;}
		buff.put((byte) 1);
		OpenGraphDataBean og = value.getOg();
		// Each nested bean is described only by its class, with no generic arguments, and the main
		// serializer encodes it.
		mainSerializer.serialize(GenerifiedClass.get(OpenGraphDataBean.class), og, buff, false);
		RecipeBean recipe = value.getRecipe();
		mainSerializer.serialize(GenerifiedClass.get(RecipeBean.class), recipe, buff, false);
	}
	
	public RecipePuByUrlResultBean deserialize(GenerifiedClass<? extends RecipePuByUrlResultBean> gc, ByteBuffer buff) throws IOException, FizApiCodecException {
		byte b = buff.get();
		// Only the byte 0 means null; any other byte means og and recipe follow.
		if (b==0) {
			return null;
		}
		

		RecipePuByUrlResultBean ret = new RecipePuByUrlResultBean();

		OpenGraphDataBean og = (OpenGraphDataBean) mainSerializer.deserialize(GenerifiedClass.get(OpenGraphDataBean.class), buff, false);
		ret.setOg(og);
		RecipeBean recipe = (RecipeBean) mainSerializer.deserialize(GenerifiedClass.get(RecipeBean.class), buff, false);
		ret.setRecipe(recipe);
		return ret;
	}

	/**
	 * Returns the fixed class id for RecipePuByUrlResultBean.
	 */
	@Override
	public Integer getFizClassId() {
		return 1375394559;
	}

}
