/*
 * Rebuilds a TokenBean from a stream of parse events. startObject creates an empty bean. Each
 * startObjectProperty remembers the key and names the Java type the next value must be decoded as.
 * endObjectProperty copies the decoded currentValue through the matching setter, and endObject
 * passes the finished bean to resultConsumer. The calls must come in that order, because
 * endObjectProperty reads the key and value that the earlier steps left in the shared base-class
 * fields.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class TokenBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Bean under construction, filled one property at a time in endObjectProperty and handed out
	 * in endObject; only the non-dynamic path of startObject creates it here.
	 */
	TokenBean baseBean;

	TokenBeanDecodeParamHandler(AbstractStreamableGeneratedEngine generatedEngine,
			StackAndStreamableCommandDelegate commandDelegate, GenerifiedClass<?> wantedClass,
			boolean isDynamic, boolean acceptNullParser, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(generatedEngine, commandDelegate, wantedClass, isDynamic, acceptNullParser, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classID) throws IOException, FizApiCodecException {
		// With isDynamic false a new empty bean is created for each object; otherwise classID is
		// passed on to the base implementation.
		if (!isDynamic) {
			baseBean = new TokenBean();
		} else {
			super.startObject(classID);
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Keys are compared case-sensitively, so "clickcount" and "clickMaxCount" are distinct
		// properties and a key such as "ClickCount" falls through to skipProperty. Example:
		// "creationDate" stores the key and returns Date.class, and the decoded Date later reaches
		// setCreationDate.
		if ("accountId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("accountIdentifierId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("clickMaxCount".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("clickcount".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("clientPartnerType".equals(key)) {
			currentKey = key;
			return PartnerTypeEnum.class;
		}
		if ("creationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("email".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("expirationDate".equals(key)) {
			currentKey = key;
			return Date.class;
		}
		if ("familyId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("persistentNameRef".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("sms".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("smsInternational".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("tokenId".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("tokenRefMetaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("type".equals(key)) {
			currentKey = key;
			return TokenTypeEnum.class;
		}
		// Unknown property
		return skipProperty();	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Each branch casts currentValue to the class returned for the same key in
		// startObjectProperty, so a value of another type throws ClassCastException, while null
		// passes the cast and sets the property to null. Example: key "smsInternational" with a
		// decoded Boolean.TRUE calls setSmsInternational(true).
		if ("accountId".equals(currentKey)) {
			baseBean.setAccountId((Long) currentValue);
		} else if ("accountIdentifierId".equals(currentKey)) {
			baseBean.setAccountIdentifierId((Long) currentValue);
		} else if ("clickMaxCount".equals(currentKey)) {
			baseBean.setClickMaxCount((Integer) currentValue);
		} else if ("clickcount".equals(currentKey)) {
			baseBean.setClickcount((Integer) currentValue);
		} else if ("clientPartnerType".equals(currentKey)) {
			baseBean.setClientPartnerType((PartnerTypeEnum) currentValue);
		} else if ("creationDate".equals(currentKey)) {
			baseBean.setCreationDate((Date) currentValue);
		} else if ("email".equals(currentKey)) {
			baseBean.setEmail((String) currentValue);
		} else if ("expirationDate".equals(currentKey)) {
			baseBean.setExpirationDate((Date) currentValue);
		} else if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((Long) currentValue);
		} else if ("persistentNameRef".equals(currentKey)) {
			baseBean.setPersistentNameRef((String) currentValue);
		} else if ("sms".equals(currentKey)) {
			baseBean.setSms((String) currentValue);
		} else if ("smsInternational".equals(currentKey)) {
			baseBean.setSmsInternational((Boolean) currentValue);
		} else if ("tokenId".equals(currentKey)) {
			baseBean.setTokenId((Long) currentValue);
		} else if ("tokenRefMetaId".equals(currentKey)) {
			baseBean.setTokenRefMetaId((MetaId) currentValue);
		} else if ("type".equals(currentKey)) {
			baseBean.setType((TokenTypeEnum) currentValue);
		} else {
			// A currentKey matching none of the fifteen known properties is treated as an error,
			// not ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Returns false exactly when shallStopParsingWhenComplete is set.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}

}
