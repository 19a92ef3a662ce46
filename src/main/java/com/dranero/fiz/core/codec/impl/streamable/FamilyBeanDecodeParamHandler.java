/*
 * Rebuilds a FamilyBean from a stream of decoding events. startObject creates an empty bean. Each
 * startObjectProperty records the key in currentKey and either returns the simple type the engine
 * should decode next or, for list and set values, pushes a nested handler onto the decoder stack.
 * endObjectProperty then copies currentValue into the matching setter, and endObject hands the
 * finished bean to resultConsumer. Because currentKey and currentValue are shared fields inherited
 * from BaseDecodeParamHandler, calls must come in this order: startObject, then one start/end pair
 * per property, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Set;

/**
 * A FamilyBeanDecodeParamHandler is an handler that is responsible to deal
 * with incoming data flow and to reconstruct a FamilyBean.
 *
 */
class FamilyBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * The bean being filled. It is created in startObject only when the handler is not dynamic,
	 * and every setter call in endObjectProperty relies on it being there.
	 */
	FamilyBean baseBean;

	FamilyBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> type, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete)
	{
		super(engine, decoderStack, type, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// A dynamic handler passes the received class id to the base class instead of building a
		// FamilyBean here.
		if (this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new FamilyBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		// Returning a class tells the caller which simple type to decode for this key. Returning
		// null means a nested handler has been pushed and will deliver the value itself.
		if ("coverDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("coverMedias".equals(key)) {
			currentKey = key;
			// The nested handler reports its finished list through this consumer. The consumer
			// stores the list as currentValue and pops that handler, so decoding returns here
			// before endObjectProperty runs.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result)
				{
					currentValue = result;
					decoderStack.pop();
				}
			};
			// List handler whose element type is IMedia, bound to the type variable E. It is
			// neither dynamic nor nullable, and its false stop flag keeps parsing going after the
			// list ends.
			BaseDecodeParamHandler innerHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(innerHandler);
			return null;
		}
		else if ("coverUri".equals(key)) {
			currentKey = key;
			return URI.class;
		}
		else if ("family_id".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		else if ("medias".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result)
				{
					currentValue = result;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler innerHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(innerHandler);
			return null;
		}
		else if ("members".equals(key)) {
			currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result)
				{
					currentValue = result;
					decoderStack.pop();
				}
			};
			// members is decoded as a Set of IFamilyMember, while the two media keys produce
			// Lists.
			BaseDecodeParamHandler innerHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IFamilyMember.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(innerHandler);
			return null;
		}
		else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("pictureDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("pictureUri".equals(key)) {
			currentKey = key;
			return URI.class;
		}

	// Keys not matched above are passed to skipProperty, and its result is returned unchanged.
	return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("coverDefault".equals(currentKey)) {
			baseBean.setCoverDefault((Boolean) currentValue);
		}
		else if ("coverMedias".equals(currentKey)) {
			baseBean.setCoverMedias((List<IMedia>) currentValue);
		}
		else if ("coverUri".equals(currentKey)) {
			baseBean.setCoverUri((URI) currentValue);
		}
		else if ("family_id".equals(currentKey)) {
			baseBean.setFamilyId((Long) currentValue);
		}
		else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List<IMedia>) currentValue);
		}
		else if ("members".equals(currentKey)) {
			baseBean.setFamilyMembers((Set<IFamilyMember>) currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		}
		else if ("name".equals(currentKey)) {
			// Before the name is stored, the shared string codec validates it against a limit of
			// 190 * 2. If validate throws, the exception propagates and the name is not set.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 190 * 2);
			baseBean.setName((String) currentValue);
		}
		else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((Boolean) currentValue);
		}
		else if ("pictureUri".equals(currentKey)) {
			baseBean.setPictureUri((URI) currentValue);
		}
		else {
			// Reached only when currentKey matches none of the keys accepted in
			// startObjectProperty.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
	return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returning true lets parsing continue. False is returned when the handler was created
		// with shallStopParsingWhenComplete set.
		return !shallStopParsingWhenComplete; // returns false in case parsing must be stopped
	}

}
