/*
 * Rebuilds an IToken from a sequence of parser callbacks. startObject creates the TokenBean. Each
 * startObjectProperty records the key and returns the Java type the next value should be decoded
 * as. endObjectProperty casts currentValue and stores it in the bean through the matching setter,
 * and endObject hands the finished bean to resultConsumer. The callbacks share state through
 * baseBean, currentKey and currentValue, so they must arrive in the order start object, then
 * start/end pairs for each property, then end object.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class ITokenDecodeParamHandler extends BaseDecodeParamHandler {
	
	/**
	 * Stays null until startObject runs in non-dynamic mode; every setter call in
	 * endObjectProperty and the hand-off in endObject read it.
	 */
	IToken baseBean;
	
	/**
	 * 
	 * @param engine
	 * @param mainDelegate
	 * @param gc
	 * @param isOptionalMarsuporial
	 * @param isTableMarsuporial
	 * @param resultConsumer
	 * @param shallStopParsingWhenComplete
	 */
	ITokenDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate mainDelegate,
			GenerifiedClass<?> gc, boolean isOptionalMarsuporial, boolean isTableMarsuporial,
			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, mainDelegate, gc, isOptionalMarsuporial, isTableMarsuporial, resultConsumer, shallStopParsingWhenComplete);
	}

    /**
	 * {@inheritDoc}
	 * @throws FizApiCodecException 
	 * @throws IOException 
	 */
	@Override
	public void startObject(Integer classid) throws IOException, FizApiCodecException {
		// When isDynamic is set, object creation is left to the base class and baseBean is not
		// assigned here.
		if (isDynamic) {
			super.startObject(classid); // TODO si l'objet est dynamique
		} else {
			baseBean = new TokenBean();
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @throws FizApiCodecException 
	 * @throws IOException 
	 */
	@Override
	public Class<?> startObjectProperty(String property) throws IOException, FizApiCodecException {
		// Example: for "email", currentKey becomes "email" and String.class is returned, so the
		// value decoded next is a String that endObjectProperty later reads from currentValue.
		if ("accountId".equals(property)) {
			currentKey = property;
			return Long.class;
		}
		if ("accountIdentifierId".equals(property)) {
			currentKey = property;
			return Long.class;
		}
		if ("clickMaxCount".equals(property)) {
			currentKey = property;
			return Integer.class;
		}
		if ("clickcount".equals(property)) {
			currentKey = property;
			return Integer.class;
		}
		if ("clientPartnerType".equals(property)) {
			currentKey = property;
			// The enum class itself is returned, so the decoded value is already a PartnerTypeEnum
			// that endObjectProperty can cast directly.
			return PartnerTypeEnum.class;
		}
		if ("creationDate".equals(property)) {
			currentKey = property;
			return Date.class;
		}
		if ("email".equals(property)) {
			currentKey = property;
			return String.class;
		}
		if ("expirationDate".equals(property)) {
			currentKey = property;
			return Date.class;
		}
		if ("familyId".equals(property)) {
			currentKey = property;
			return Long.class;
		}
		if ("persistentNameRef".equals(property)) {
			currentKey = property;
			return String.class;
		}
		if ("sms".equals(property)) {
			currentKey = property;
			return String.class;
		}
		if ("smsInternational".equals(property)) {
			currentKey = property;
			return Boolean.class;
		}
		if ("tokenId".equals(property)) {
			currentKey = property;
			return Long.class;
		}
		if ("tokenRefMetaId".equals(property)) {
			currentKey = property;
			return MetaId.class;
		}
		if ("type".equals(property)) {
			currentKey = property;
			return TokenTypeEnum.class;
		}
		
		// Names not listed are handed to skipProperty, whose result is returned as the type;
		// currentKey is not changed for them.
		return skipProperty();
	}

	/**
	 * {@inheritDoc}
	 * @throws FizApiCodecException 
	 * @throws IOException 
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {	
		// Each cast must match the type returned for the same key in startObjectProperty. For
		// example, a value decoded as Long for "accountId" casts cleanly, while a mismatched type
		// would throw ClassCastException.
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
			return true;
		}
		if ("accountIdentifierId".equals(currentKey)) {
			baseBean.setAccountIdentifierId((Long) currentValue);
			return true;
		}
		if ("clickMaxCount".equals(currentKey)) {
			baseBean.setClickMaxCount((Integer) currentValue);
			return true;
		}
		if ("clickcount".equals(currentKey)) {
			baseBean.setClickcount((Integer) currentValue);
			return true;
		}
		if ("clientPartnerType".equals(currentKey)) {
			baseBean.setClientPartnerType((PartnerTypeEnum) currentValue);
			return true;
		}
		if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date) currentValue);
			return true;
		}
		if ("email".equals(currentKey)) {
			baseBean.setEmail((String) currentValue);
			return true;
		}
		if ("expirationDate".equals(currentKey)) {
			baseBean.setExpirationDate((Date) currentValue);
			return true;
		}
		if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((Long) currentValue);
			return true;
		}
		if ("persistentNameRef".equals(currentKey)) {
			baseBean.setPersistentNameRef((String) currentValue);
			return true;
		}
		if ("sms".equals(currentKey)) {
			baseBean.setSms((String) currentValue);
			return true;
		}
		if ("smsInternational".equals(currentKey)) {
			baseBean.setSmsInternational((Boolean) currentValue);
			return true;
		}
		if ("tokenId".equals(currentKey)) {
			baseBean.setTokenId((Long) currentValue);
			return true;
		}
		if ("tokenRefMetaId".equals(currentKey)) {
			baseBean.setTokenRefMetaId((MetaId) currentValue);
			return true;
		}
		if ("type".equals(currentKey)) {
			baseBean.setType((TokenTypeEnum) currentValue);
			return true;
		}

		// Reached only when currentKey matches none of the listed names; the key is put into the
		// message as it stands.
		throw new FizApiCodecException("The " + currentKey +" key is unknown in the bean ");
	}

	/**
	 * {@inheritDoc}
	 * @throws FizApiCodecException 
	 * @throws IOException 
	 */
	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean also becomes currentValue before it is passed to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when shallStopParsingWhenComplete is set and true otherwise; this result
		// is the only difference between the two modes.
		return !shallStopParsingWhenComplete;
	}

}
