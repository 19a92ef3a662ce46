/*
 * Decodes a streamed object into a MediaQuota bean. The three family counters are read as Long
 * values. The usedByOwner map is handed to a pushed BaseDecodeParamHandler typed as a map from
 * Long to Long; its consumer puts the map into currentValue and pops that handler from the shared
 * decoder stack. endObjectProperty then uses the key stored by startObjectProperty to pick the
 * setter, and endObject passes the filled bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Map;

class MediaQuotaDecodeParamHandler
		extends BaseDecodeParamHandler {
	MediaQuota baseBean;

	MediaQuotaDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass, boolean isProperty, boolean generifiedSuperClass, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, objectClass, isProperty, generifiedSuperClass, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			// Non-dynamic decoding starts from a fresh bean for each object.
			baseBean = new MediaQuota();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if ("familyQuota".equals(currentKey)) {
			// Remembered so that endObjectProperty, which takes no key, routes the value to
			// setFamilyQuota.
			this.currentKey = currentKey;
			return Long.class;
		} else if ("familyRemain".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if ("familyUsed".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if ("usedByOwner".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object currentValue) {
					MediaQuotaDecodeParamHandler.this.currentValue = currentValue;
					MediaQuotaDecodeParamHandler.this.decoderStack.pop();
				}
			};			
			// The nested handler is built not to stop parsing when done, so decoding continues
			// with the quota's remaining properties.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null ,null, GenerifiedClass.get(Long.class, "K", null, null),GenerifiedClass.get(Long.class, "V", null, null)), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("familyQuota".equals(currentKey)) {
			baseBean.setFamilyQuota((Long) currentValue);
		} else if ("familyRemain".equals(currentKey)) {
			baseBean.setFamilyRemain((Long) currentValue);
		} else if ("familyUsed".equals(currentKey)) {
			baseBean.setFamilyUsed((Long) currentValue);
		} else if ("usedByOwner".equals(currentKey)) {
			// The raw Map cast takes whatever the nested handler produced, without checking its
			// key or value types.
			baseBean.setUsedByOwner((Map)currentValue);
		} else {
			// Unknown keys are an error here, whereas startObjectProperty passes them to
			// skipProperty.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
