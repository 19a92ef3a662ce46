/*
 * Converts an OpenGraphDataBean to and from a ByteBuffer as a presence byte followed by its
 * thirteen properties, in alphabetical order of property name. Booleans, strings and the Date use
 * the inherited primitive codecs. The three OpenGraphMedia lists and the RecipeInputBean go
 * through mainSerializer, together with a GenerifiedClass describing their type. No property names
 * are written here, so deserialize must read each property with the same codec and at the same
 * position that serialize wrote it. Adding, removing or reordering a property changes the byte
 * layout on both sides.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;

class OpenGraphDataBeanBeanSerializer extends ABeanSerializer<OpenGraphDataBean> {
	OpenGraphDataBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	@Override
	public void serialize(GenerifiedClass<? extends OpenGraphDataBean> gl, OpenGraphDataBean beanInstance, ByteBuffer dest)
			throws IOException, FizApiCodecException {
		// A null bean is encoded as the single byte 0; a present bean is marked with 1 before its
		// properties.
		if(beanInstance==null) {
			dest.put((byte)0);
			return;
		}
		dest.put((byte)1);
		{
			java.lang.Boolean value = beanInstance.getAdultContent();
			primitiveBooleanCodec.setToBuffer(dest, value);
		}
		{
			String value = beanInstance.getDescription();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			List<OpenGraphMedia> value = beanInstance.getIcons();
			// The descriptor is List with a single type argument, OpenGraphMedia, bound to the
			// type variable "E". The images and videos properties use the identical descriptor.
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), value, dest, false);
		}
		{
			List<OpenGraphMedia> value = beanInstance.getImages();
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), value, dest, false);
		}
		{
			java.lang.Boolean value = beanInstance.getIsError();
			primitiveBooleanCodec.setToBuffer(dest, value);
		}
		{
			Date value = beanInstance.getPollDate();
			primitiveDateCodec.setToBuffer(dest, value);
		}
		{
			RecipeInputBean value = beanInstance.getRecipe();
			// The nested recipe is written by mainSerializer rather than by a primitive codec. The
			// trailing false is passed the same way for every nested property in this class.
			mainSerializer.serialize(GenerifiedClass.get(RecipeInputBean.class), value, dest, false);
		}
		{
			String value = beanInstance.getRefUrl();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			String value = beanInstance.getSiteName();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			String value = beanInstance.getTitle();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			String value = beanInstance.getType();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			String value = beanInstance.getUrl();
			primitiveStringCodec.setToBuffer(dest, value);
		}
		{
			List<OpenGraphMedia> value = beanInstance.getVideos();
			mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), value, dest, false);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public OpenGraphDataBean deserialize(GenerifiedClass<? extends OpenGraphDataBean> gl, ByteBuffer src)
			throws IOException, FizApiCodecException {
		// A leading 0 returns null after consuming only that one byte; otherwise a new bean is
		// filled property by property.
		if(src.get()==0) return null;
		OpenGraphDataBean beanInstance = new OpenGraphDataBean();
		
		{
			java.lang.Boolean value = primitiveBooleanCodec.getFromBuffer(src);
			 beanInstance.setAdultContent( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setDescription( value);
		}
		{
			// This cast is unchecked, which the method-level suppression covers. The descriptor
			// must match the one used when icons was written.
			List<OpenGraphMedia> value = (List<OpenGraphMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), src, false);
			 beanInstance.setIcons( value);
		}
		{
			List<OpenGraphMedia> value = (List<OpenGraphMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), src, false);
			 beanInstance.setImages( value);
		}
		{
			java.lang.Boolean value = primitiveBooleanCodec.getFromBuffer(src);
			 beanInstance.setIsError( value);
		}
		{
			Date value = primitiveDateCodec.getFromBuffer(src);
			 beanInstance.setPollDate( value);
		}
		{
			RecipeInputBean value = (RecipeInputBean) mainSerializer.deserialize(GenerifiedClass.get(RecipeInputBean.class), src, false);
			 beanInstance.setRecipe( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setRefUrl( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setSiteName( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setTitle( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setType( value);
		}
		{
			java.lang.String value = primitiveStringCodec.getFromBuffer(src);
			 beanInstance.setUrl( value);
		}
		{
			List<OpenGraphMedia> value = (List<OpenGraphMedia>) mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}), src, false);
			 beanInstance.setVideos( value);
		}
		return beanInstance;
	}
	
	@Override
	public Integer getFizClassId() {
		// Fixed class id constant, returned unchanged on every call.
		return 164332069;
	}
}
