/*
 * Builds an InvitationBean from a stream of parse events. startObject creates an empty bean when
 * the handler is not dynamic. startObjectProperty records the key and returns the class to decode
 * its value as. endObjectProperty casts currentValue and stores it through the setter for that
 * key, and endObject hands the finished bean to resultConsumer. For the media list, picture URIs
 * and token, a child handler is pushed on decoderStack instead; its consumer writes the decoded
 * value into currentValue and pops itself, so endObjectProperty handles it like any scalar. The
 * two key lists must stay in step: a key accepted at start but missing at end throws.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;
import java.util.List;

class InvitationBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean being filled. It is created by startObject only when isDynamic is false, filled one
	 * property at a time by endObjectProperty, and published by endObject.
	 */
	InvitationBean baseBean;

	InvitationBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate methodDecoder, GenerifiedClass<?> generifiedClass,
			boolean isDynamic, boolean isOptional, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, methodDecoder, generifiedClass, isDynamic, isOptional, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * In dynamic mode the start is left to the base class and no InvitationBean is created here.
	 */
	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(classId);
		} else
			baseBean = new InvitationBean();
	}

	/**
	 * Returns the class the value of this key should be decoded as, or null after pushing a child
	 * handler that takes the value over; unknown keys go to skipProperty.
	 */
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			// Every accepted key is kept in currentKey, because endObjectProperty picks its setter
			// from it and not from the event.
			currentKey = key;
			return Long.class;
		} else if ("creationdate".equals(key)) {
			currentKey = key;
			return Date.class;
		} else if ("customRole".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("editable".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("firstname".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("invitationStatus".equals(key)) {
			currentKey = key;
			return InvitationStatusEnum.class;
		} else if ("medias".equals(key)) {
			currentKey = key;
			// Runs when the child handler finishes: the list lands in currentValue and the child
			// is popped, leaving this handler on top of decoderStack again.
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// Child handler for a List whose element type, bound to the variable "E", is IMedia;
			// it is neither dynamic nor optional.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null,
			GenerifiedClass.get(IMedia.class, "E", null, null)), false, false, resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		} else if ("originalSms".equals(key)) {
			currentKey = key;
			return String.class;
		} else if ("ownerId".equals(key)) {
			currentKey = key;
			return Long.class;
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
			// The child decodes a URI[] target, but endObjectProperty reads the result as a
			// Collection<URI> and copies it into an array.
			BaseDecodeParamHandler paramHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false, resConsumer,
					false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("reminderSet".equals(key)) {
			currentKey = key;
			return Boolean.class;
		} else if ("right".equals(key)) {
			currentKey = key;
			return FamilyAdminRightEnum.class;
		} else if ("role".equals(key)) {
			currentKey = key;
			return FamilyRoleTypeEnum.class;
		} else if ("token".equals(key)) {
			currentKey = key;
			IConsumer<Object> resConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object object) {
					currentValue = object;
					decoderStack.pop();
				}
			};
			// The token is decoded by its own ITokenDecodeParamHandler rather than by a returned
			// class.
			ITokenDecodeParamHandler paramHandler = new ITokenDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IToken.class), false, false,
					resConsumer, false);
			decoderStack.push(paramHandler);
			return null;
		} else if ("tokenId".equals(key)) {
			currentKey = key;
			return Long.class;
		} else
			return skipProperty();

	}

	/**
	 * Stores currentValue in the field named by currentKey and always returns true. firstname is
	 * first passed to StringPrimitiveCodec.validate with the argument 45, before its setter runs.
	 * A currentKey with no branch here throws FizApiCodecException.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("creationdate".equals(currentKey)) {
			baseBean.setCreationdate((Date) (currentValue));
		} else if ("customRole".equals(currentKey)) {
			baseBean.setCustomFamilyRole((String) currentValue);
		} else if ("editable".equals(currentKey)) {
			baseBean.setEditable((Boolean) currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) (currentValue));
		} else if ("firstname".equals(currentKey)) {
			((StringPrimitiveCodec) engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class)).validate((String) currentValue, 45);
			baseBean.setFirstname((String) currentValue);
		} else if ("invitationStatus".equals(currentKey)) {
			baseBean.setInvitationStatus((InvitationStatusEnum) currentValue);
		} else if ("medias".equals(currentKey)) {
			baseBean.setMedias((List<? extends IMedia>) (currentValue));
		} else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) (currentValue));
		} else if ("originalSms".equals(currentKey)) {
			baseBean.setOriginalSms((String) currentValue);
		} else if ("ownerId".equals(currentKey)) {
			baseBean.setOwnerId((Long) currentValue);
		} else if ("pictureDefault".equals(currentKey)) {
			baseBean.setPictureDefault((Boolean) currentValue);
		} else if ("pictureURIs".equals(currentKey)) {
			// Converts the child's collection to an array: a collection of two URIs becomes a
			// URI[2] in the same iteration order.
			baseBean.setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
		} else if ("reminderSet".equals(currentKey)) {
			baseBean.setReminderSet((Boolean) currentValue);
		} else if ("right".equals(currentKey)) {
			baseBean.setAdminRights((FamilyAdminRightEnum) currentValue);
		} else if ("role".equals(currentKey)) {
			baseBean.setFamilyRole((FamilyRoleTypeEnum) currentValue);
		} else if ("token".equals(currentKey)) {
			baseBean.setToken((IToken) currentValue);
		} else if ("tokenId".equals(currentKey)) {
			baseBean.setTokenId((Long) currentValue);
		} else
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		return true;
	}

	/**
	 * Publishes the bean and returns false when shallStopParsingWhenComplete is set, true
	 * otherwise.
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The bean is also left in currentValue, so the result is readable from this handler after
		// the call.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
