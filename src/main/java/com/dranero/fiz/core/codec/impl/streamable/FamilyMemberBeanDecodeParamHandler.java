/*
 * Rebuilds a FamilyMemberBean from decoding events. startObject creates the bean, and
 * startObjectProperty maps each incoming key either to the type the engine should decode or, for
 * the nested account, pushes an account handler. endObjectProperty copies currentValue into the
 * matching setter, and endObject passes the bean to resultConsumer. The streamed keys customRole,
 * right and role differ from the field names used by the binary serializer, so this handler
 * recognises only the streamed names.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

/**
 * A FamilyMemberBeanDecodeParamHandler is an handler that is responsible to deal
 * with incoming data flow and to reconstruct a FamilyMemberBean.
 *
 */
class FamilyMemberBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean under construction. It is created in startObject only for non-dynamic handlers.
	 */
	FamilyMemberBean baseBean;

	FamilyMemberBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> type, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete)
	{
		super(engine, decoderStack, type, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if (this.isDynamic) {
			super.startObject(classId);
		}
		else {
			this.baseBean = new FamilyMemberBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
	{
		// The account is an object in its own right. An IAccountDecodeParamHandler is pushed onto
		// the decoder stack, and null is returned so the caller does not decode a value itself.
		if ("account".equals(key)) {
			currentKey = key;
			// Stores the decoded account as currentValue and pops the account handler, which makes
			// this handler current again for endObjectProperty.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result)
				{
					currentValue = result;
					decoderStack.pop();
				}
			};
			IAccountDecodeParamHandler innerHandler = new IAccountDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IAccount.class), false, false, consumer, false);
			decoderStack.push(innerHandler);
			return null;
		}
		else if ("customRole".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("familyId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("isFirstFamily".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		else if ("joinDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("lastLoginDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("right".equals(key)) {
			currentKey = key;
			return FamilyAdminRightEnum.class;
		}
		else if ("role".equals(key)) {
			currentKey = key;
			return FamilyRoleTypeEnum.class;
		}

	// Keys not listed above are handed to skipProperty.
	return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("account".equals(currentKey)) {
			baseBean.setAccount((IAccount) currentValue);
		}
		else if ("customRole".equals(currentKey)) {
			baseBean.setCustomFamilyRole((String) currentValue);
		}
		else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId) currentValue);
		}
		else if ("isFirstFamily".equals(currentKey)) {
			baseBean.setIsFirstFamily((Boolean) currentValue);
		}
		else if ("joinDate".equals(currentKey)) {
			baseBean.setJoinDate((Date) currentValue);
		}
		else if ("lastLoginDate".equals(currentKey)) {
			baseBean.setLastLoginDate((Date) currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		}
		else if ("right".equals(currentKey)) {
			baseBean.setAdminRight((FamilyAdminRightEnum) currentValue);
		}
		else if ("role".equals(currentKey)) {
			baseBean.setFamilyRole((FamilyRoleTypeEnum) currentValue);
		}
		else {
			// A key that reaches this point has no setter, so decoding fails with a
			// FizApiCodecException that names the key.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
	return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returning false stops parsing, which happens when this handler was built with
		// shallStopParsingWhenComplete set.
		return !shallStopParsingWhenComplete; // returns false in case parsing must be stopped
	}

}
