/*
 * Decodes a streamed object into a TimetableSyncBean through decoder stack callbacks. startObject
 * creates the bean, and startObjectProperty records the key. For the two list keys it pushes a
 * child handler whose consumer fills currentValue and pops itself. For the scalar keys it returns
 * the type to read. endObjectProperty stores currentValue on the bean by key, and endObject hands
 * the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class TimetableSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean being filled; created in startObject in the non-dynamic path.
	 */
	TimetableSyncBean baseBeantimetableSyncBean;
	
	TimetableSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
		StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> topDecodeClass,
		boolean dynamicGeneric, boolean arrayGeneric, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, topDecodeClass, dynamicGeneric, arrayGeneric, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer nbObjects) throws IOException,
			FizApiCodecException {
		if (isDynamic) {
			super.startObject(nbObjects);
		}
		else {
			baseBeantimetableSyncBean = new TimetableSyncBean();
		}
		
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException,
			FizApiCodecException {
		// Returning null here signals that the pushed child handler decodes the List<MetaId>
		// value, not this handler.
		if ("deletedIds".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			
			GenerifiedClass<?> subGenericClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)});
			
			BaseDecodeParamHandler newparamDecoder = new BaseDecodeParamHandler(this.engine, this.decoderStack, subGenericClass, false, false, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		if ("isSync".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("syncToken".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		if ("updatedCreated".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> currentConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object valueToSet) {
					currentValue = valueToSet;
					decoderStack.pop();
				}
			};
			
			// The element type TimetableBean makes the child decode each list entry as a
			// TimetableBean.
			GenerifiedClass<?> subGenericClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(TimetableBean.class, "E", null, null)});
			
			BaseDecodeParamHandler newparamDecoder = new BaseDecodeParamHandler(this.engine, this.decoderStack, subGenericClass, false, false, currentConsumer, false);		
			
			this.decoderStack.push(newparamDecoder);
			return null;
		}
		// Keys other than deletedIds, isSync, syncToken and updatedCreated are handed to
		// skipProperty.
		return skipProperty();
	}

	/**
	 * Copies currentValue into the bean according to the key set in startObjectProperty. The list
	 * casts are unchecked, and any other key throws FizApiCodecException.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("deletedIds".equals(currentKey)) {
			baseBeantimetableSyncBean.setDeletedIds((List)currentValue);
		}
		else if ("isSync".equals(currentKey)) {
			baseBeantimetableSyncBean.setIsSync((Boolean)currentValue);
		}
		else if ("syncToken".equals(currentKey)) {
			baseBeantimetableSyncBean.setSyncToken((String)currentValue);
		}
		else if ("updatedCreated".equals(currentKey)) {
			baseBeantimetableSyncBean.setUpdatedCreated((List)currentValue);
		}
		else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Nothing checks that every key arrived. Fields never seen keep whatever new
		// TimetableSyncBean() gave them.
		currentValue = baseBeantimetableSyncBean;		
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set, which signals the caller to stop
		// after this object.
		return !shallStopParsingWhenComplete;
	}

}
