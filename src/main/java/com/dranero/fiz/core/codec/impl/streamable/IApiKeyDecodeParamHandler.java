/*
 * Builds an API key bean from streamed decode events, one property at a time. startObject creates
 * the bean. startObjectProperty records the incoming key and tells the parser which Java type to
 * decode its value as. The decoded value arrives in currentValue, and endObjectProperty casts it
 * and stores it through the matching setter. endObject hands the finished bean to the result
 * consumer, and keys not listed in startObjectProperty are passed to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyBean;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IApiKeyDecodeParamHandler extends BaseDecodeParamHandler {


	/**
	 * Bean being filled; it is created in startObject unless the handler is dynamic, and it is
	 * read by endObjectProperty and endObject.
	 */
	IApiKey baseBean;

	IApiKeyDecodeParamHandler(AbstractStreamableGeneratedEngine codecEngine, StackAndStreamableCommandDelegate streamableDelegate,
			GenerifiedClass<?> runtimeClass, boolean hasFullMapSupport, boolean hasFullArraySupport,
			IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {

		super(codecEngine, streamableDelegate, runtimeClass, hasFullMapSupport, hasFullArraySupport, resultConsumer,
				shallStopParsingWhenComplete);

	}




	/**
	 * Example: key "clientSecret" sets currentKey and returns String.class. A key such as "foo"
	 * matches no branch, goes to skipProperty, and leaves currentKey unchanged by this method.
	 */
	@Override
	public Class<?> startObjectProperty(String currentKey) throws FizApiCodecException , IOException {

		if ("accessRightRuleset".equals(currentKey)) {
			 this.currentKey = currentKey;
			return ApiAccessRightRulesetEnum.class;
		}
		if ("apiKeyClientType".equals(currentKey)) {
			 this.currentKey = currentKey;
			return ApiKeyClientType.class;
		}
		if ("clientId".equals(currentKey)) {
			 this.currentKey = currentKey;
			return String.class;
		}
		if ("clientSecret".equals(currentKey)) {
			 this.currentKey = currentKey;
			return String.class;
		}
		if ("forcedPartner".equals(currentKey)) {
			 this.currentKey = currentKey;
			return PartnerTypeEnum.class;
		}
		if ("name".equals(currentKey)) {
			 this.currentKey = currentKey;
			return String.class;
		}
		if ("oAuth2PasswordBasedAuthorized".equals(currentKey)) {
			 this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("webAnonymousAuthorized".equals(currentKey)) {
			 this.currentKey = currentKey;
			return Boolean.class;
		}
		if ("webRedirectUrlPrefix".equals(currentKey)) {
			 this.currentKey = currentKey;
			return String.class;
		}
		return skipProperty();
	}


	/**
	 * Each cast matches the type startObjectProperty returned for the same key, so the branches of
	 * both methods must stay aligned. It returns true after storing a value, and a currentKey with
	 * no branch raises FizApiCodecException.
	 */
	@Override
	public boolean endObjectProperty() throws FizApiCodecException, IOException {

		if ("accessRightRuleset".equals(currentKey)) {
			baseBean.setAccessRightRuleset((ApiAccessRightRulesetEnum) currentValue);
		} else if ("apiKeyClientType".equals(currentKey)) {
			baseBean.setApiKeyClientType((ApiKeyClientType) currentValue);
		} else if ("clientId".equals(currentKey)) {
			baseBean.setClientId((String) currentValue);
		} else if ("clientSecret".equals(currentKey)) {
			baseBean.setClientSecret((String) currentValue);
		} else if ("forcedPartner".equals(currentKey)) {
			baseBean.setForcedPartner((PartnerTypeEnum) currentValue);
		} else if ("name".equals(currentKey)) {
			baseBean.setName((String) currentValue);
		} else if ("oAuth2PasswordBasedAuthorized".equals(currentKey)) {
			baseBean.setOAuth2PasswordBasedAuthorized((Boolean) currentValue);
		} else if ("webAnonymousAuthorized".equals(currentKey)) {
			baseBean.setWebAnonymousAuthorized((Boolean) currentValue);
		} else if ("webRedirectUrlPrefix".equals(currentKey)) {
			baseBean.setWebRedirectUrlPrefix((String) currentValue);
		} else {
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	/**
	 * For a dynamic handler, baseBean is not assigned here and the start is passed to the parent
	 * instead.
	 */
	@Override
	public void startObject(Integer startPos) throws FizApiCodecException, IOException {
		// call the parent to process dynamic beans
		if (isDynamic) {
			super.startObject(startPos);
		} else {
			baseBean = new ApiKeyBean();
		}
	}


	/**
	 * Publishes baseBean through currentValue and the consumer, then returns true unless
	 * shallStopParsingWhenComplete is set.
	 */
	@Override
	public boolean endObject() throws FizApiCodecException, IOException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);

		return !shallStopParsingWhenComplete;
	}

}
