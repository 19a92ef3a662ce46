/*
 * Decodes a streamed object into a MediaListBean. Besides accountId and familyId, it accepts the
 * paging fields count, datas, nextPageId, remain, size and start at the top level. It collects
 * these in a separate PaginatedCollection, which endObject attaches to the bean as its media list.
 * A mediaList property is decoded by a pushed PaginatedCollectionDecodeParamHandler, but
 * endObjectProperty stores nothing from it. Nested handlers share the decoder stack and pop
 * themselves through their consumers once they deliver a value.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class MediaListBeanDecodeParamHandler
		extends BaseDecodeParamHandler {
	MediaListBean baseBean;
	/**
	 * Collects the flat paging fields. It is created together with the bean in startObject and
	 * attached to it only in endObject.
	 */
	PaginatedCollection baseBeanmediaList;

	MediaListBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass, boolean isProperty, boolean generifiedSuperClass, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, objectClass, isProperty, generifiedSuperClass, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else {
			baseBean = new MediaListBean();
			// Both objects are reset together, so a new bean does not get the previous object's
			// paging fields.
			baseBeanmediaList = new PaginatedCollection();
		}
	}

	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if ("count".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("datas".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object currentValue) {
					MediaListBeanDecodeParamHandler.this.currentValue = currentValue;
					MediaListBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};			
			// The collection's element type is IMedia, adjusted against this handler's objectClass
			// through replaceFromParent; the decoded collection arrives through the consumer as
			// currentValue.
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null ,null, GenerifiedClass.get(IMedia.class, "E", "T", null)).replaceFromParent(objectClass), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		} else if ("familyId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if ("mediaList".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object currentValue) {
					MediaListBeanDecodeParamHandler.this.currentValue = currentValue;
					MediaListBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};			
			// Unlike the datas handler, this one is created with generifiedSuperClass set to true.
			PaginatedCollectionDecodeParamHandler handler = new PaginatedCollectionDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(PaginatedCollection.class, null, null ,GenerifiedClass.get(IMedia.class, "T", null, null)), false, true, consumer, false);
			decoderStack.push(handler);
			return null;
		} else if ("nextPageId".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if ("remain".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("size".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else if ("start".equals(currentKey)) {
			this.currentKey = currentKey;
			return Integer.class;
		} else {
			return skipProperty();
		}
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("count".equals(currentKey)) {
			// Paging keys go to baseBeanmediaList, not to the bean. For example, a count of 3 is
			// read as an Integer and ends up as setCount(3) on the collection.
			baseBeanmediaList.setCount((Integer) currentValue);
		} else if ("datas".equals(currentKey)) {
			baseBeanmediaList.setDatas((Collection)currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		} else if ("mediaList".equals(currentKey)) {
			// the media list is set from baseBeanmediaList in endObject
		} else if ("nextPageId".equals(currentKey)) {
			baseBeanmediaList.setNextPageId((String)currentValue);
		} else if ("remain".equals(currentKey)) {
			baseBeanmediaList.setRemain((Integer)currentValue);
		} else if ("size".equals(currentKey)) {
			baseBeanmediaList.setSize((Integer)currentValue);
		} else if ("start".equals(currentKey)) {
			baseBeanmediaList.setStart((Integer)currentValue);
		} else {
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Attaching the collection here, rather than per property, means it carries every paging
		// field seen before endObject; it replaces whatever media list the bean held.
		baseBean.setMediaList(baseBeanmediaList);
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns true unless the handler was built to stop parsing on completion.
		return !shallStopParsingWhenComplete;
	}
}
