/*
 * Builds an ICategory from a stream of keyed property events during decoding. startObject creates
 * the bean, and startObjectProperty records the current key and tells the caller which Java type
 * to decode for it. endObjectProperty casts the inherited currentValue to that type and passes it
 * to the matching setter. endObject hands the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.category.ICategory;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ICategoryDecodeParamHandler extends BaseDecodeParamHandler {
	// the bean being decoded
	ICategory baseBean;
	
	/**
	 * Every argument is passed unchanged to BaseDecodeParamHandler.
	 */
	ICategoryDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate parentStack, GenerifiedClass<?> expectedOutClass, boolean useFactory, boolean topLevel, IConsumer<Object> resultConsumer, boolean parseOnlyFirst){
		super(engine, parentStack, expectedOutClass, useFactory, topLevel, resultConsumer, parseOnlyFirst);
	}
	/**
	 * In dynamic mode the base class handles the object. Otherwise a fresh bean is taken from the
	 * object factory, and the property callbacks that follow fill it in.
	 */
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if (isDynamic){
			super.startObject(fizClassId);
		}else{
			// initialize a new object
			baseBean = (ICategory) engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.category.ICategory");
		}
	}
	/**
	 * Selects the property to decode from its key; unknown keys are skipped
	 * @param currentKey
	 * @return class expected for the property
	 * @throws IOException
	 */
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException{
		// Keys are matched individually, so properties may arrive in any order. A recognised key
		// is stored in currentKey so that endObjectProperty knows which setter to call.
		if ("accountId".equals(currentKey)){
			this.currentKey = currentKey;
			return Long.class;
		}
		if ("editable".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("familyId".equals(currentKey)){
			this.currentKey = currentKey;
			return MetaId.class;
		}
		if ("forContact".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("forEvent".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("forTask".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("name".equals(currentKey)){
			this.currentKey = currentKey;
			return String.class;
		}
		if ("system".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		}
		// Unrecognised keys are delegated to skipProperty, and currentKey is left unchanged in
		// that case.
		return skipProperty();
	}
	
	/**
	 * Each cast must match the type returned by startObjectProperty for the same key. A currentKey
	 * outside the eight known names raises FizApiCodecException.
	 */
	public boolean endObjectProperty() throws IOException, FizApiCodecException{
		if ("accountId".equals(currentKey)){
			baseBean.setAccountId((Long)currentValue);
		}else
		if ("editable".equals(currentKey)){
			baseBean.setEditable((Boolean)currentValue);
		}else
		if ("familyId".equals(currentKey)){
			baseBean.setFamilyId((MetaId)currentValue);
		}else
		if ("forContact".equals(currentKey)){
			baseBean.setForContact((Boolean)currentValue);
		}else
		if ("forEvent".equals(currentKey)){
			baseBean.setForEvent((Boolean)currentValue);
		}else
		if ("forTask".equals(currentKey)){
			baseBean.setForTask((Boolean)currentValue);
		}else
		if ("name".equals(currentKey)){
			baseBean.setName((String)currentValue);
		}else
		if ("system".equals(currentKey)){
			baseBean.setSystem((Boolean)currentValue);
		}else{throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	/**
	 * The finished bean is handed to the consumer. Returning false tells the caller to stop once
	 * this object is complete, when shallStopParsingWhenComplete is set.
	 */
	public boolean endObject() throws IOException, FizApiCodecException{
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
