/*
 * Builds an InvitationReceivedBean from parse events, in the same pattern as the other decode
 * handlers. startObject creates the bean unless the handler is dynamic. startObjectProperty notes
 * the key and either returns the class to decode or pushes a child handler for the two media
 * lists, the nested invitation and the picture URIs. endObjectProperty copies currentValue into
 * the field named by currentKey, and endObject passes the bean to resultConsumer. Child handlers
 * report back through a consumer that sets currentValue and pops the child from decoderStack, so
 * values from both paths reach endObjectProperty the same way.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.BlockingStatusEnum;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.List;

class InvitationReceivedBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Target bean; it exists only after a non-dynamic startObject and is read by endObjectProperty
	 * and endObject.
	 */
	InvitationReceivedBean baseBean;

	InvitationReceivedBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate methodDecoder,
			GenerifiedClass<?> generifiedClass, boolean isDynamic, boolean isOptional, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, methodDecoder, generifiedClass, isDynamic, isOptional, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * Dynamic handlers defer to the base class here instead of creating an InvitationReceivedBean.
	 */
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else
			baseBean = new InvitationReceivedBean();
	}

	/**
	 * Keys not listed here go to skipProperty; a null return means a child handler was pushed and
	 * will deliver the value.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("blockingStatus".equals(key)) {
			// currentKey must be set before returning, since endObjectProperty dispatches on it
			// once the value is decoded.
			currentKey = key;
			return BlockingStatusEnum.class;
		} else if ("coverDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("coverMedias".equals(key)) {
			currentKey = key;
			// When the child finishes, its list becomes currentValue and the child is popped,
			// leaving this handler on top of decoderStack again.
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// coverMedias and medias both use a non-dynamic, non-optional child for a List of
			// IMedia.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null,
			GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("coverURI".equals(key)) {
			currentKey = key;
			return URI.class;
		} else if ("familyName".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("invitation".equals(key)) {
			currentKey = key;
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// The nested invitation is decoded by IInvitationDecodeParamHandler, which reports
			// through the same pop-and-store consumer.
			IInvitationDecodeParamHandler paramHandler = new IInvitationDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IInvitation.class),
					false, false, resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("inviterName".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("medias".equals(key)) {
			currentKey = key;
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null,
			GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("pictureDefault".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("pictureURIs".equals(key)) {
			currentKey = key;
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// The child targets URI[], while endObjectProperty expects a Collection<URI> back and
			// converts it to an array.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false, resConsumer,
					false);
			decoderStack.push(paramHandler);
			return null;
		} else
			return skipProperty();

	}

	/**
	 * Always returns true after storing the value. A currentKey with no branch throws
	 * FizApiCodecException naming that key.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("blockingStatus".equals(currentKey)) {
			baseBean.setBlockingStatus((BlockingStatusEnum) currentValue);
		} else if ("coverDefault".equals(currentKey)) {
			baseBean.setCoverDefault((Boolean) currentValue);
		} else if ("coverMedias".equals(currentKey)) {
			// The unchecked cast relies on the child handler having produced a list of IMedia.
			baseBean.setCoverMedias((List<? extends IMedia>) (currentValue));
		} else if ("coverURI".equals(currentKey)) {
			baseBean.setCoverURI((URI) (currentValue));
		} else if ("familyName".equals(currentKey)) {
			baseBean.setFamilyName((String) currentValue);
		} else if ("invitation".equals(currentKey)) {
			baseBean.setInvitation((IInvitation) (currentValue));
		} else if ("inviterName".equals(currentKey)) {
			baseBean.setInviterName((String) currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List<? extends IMedia>) (currentValue));
		} else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((Boolean) currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			// A collection of three URIs becomes a URI[3]; toArray sizes the result from the
			// collection.
			baseBean.setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
		} else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		return true;
	}

	/**
	 * Hands the bean on and returns the negation of shallStopParsingWhenComplete, so true means
	 * parsing should go on.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
