/*
 * Writes an API key bean to a ByteBuffer as a fixed sequence of fields and reads it back in the
 * same sequence. A leading byte marks presence: 0 for a null bean, or 1 followed by nine values.
 * Enum fields travel as strings through the string codec, while strings and booleans use their own
 * primitive codecs from the base serializer. Nothing in the buffer names the fields, so serialize
 * and deserialize must list them in the same order.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyBean;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class IApiKeyBeanSerializer extends ABeanSerializer<IApiKey> {

	IApiKeyBeanSerializer(AGeneratedSerializer ags) {
		super(ags);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IApiKey> genclass, IApiKey object,
			ByteBuffer outputByteBuffer) throws IOException, FizApiCodecException {

		// A null bean costs a single 0 byte with no field data, which deserialize turns back into
		// null.
		if (object == null) {
			outputByteBuffer.put((byte) 0);
		} else {
			outputByteBuffer.put((byte) 1);
			
			// The field order is accessRightRuleset, apiKeyClientType, clientId, clientSecret,
			// forcedPartner, name, the two booleans, then webRedirectUrlPrefix. Deserialize reads
			// in exactly this order, so adding or moving a field needs the same change in both
			// methods.
			final ApiAccessRightRulesetEnum  accessRightRuleset = object.getAccessRightRuleset();
			// A null enum is passed on as a null string; deserialize checks for a null string to
			// give back a null enum, so the string codec has to carry null through the round trip.
			final String accessRightRuleset_s = accessRightRuleset == null ?  null :  String.valueOf(accessRightRuleset);
			primitiveStringCodec.setToBuffer(outputByteBuffer,  accessRightRuleset_s);
			final ApiKeyClientType  apiKeyClientType = object.getApiKeyClientType();
			final String apiKeyClientType_s = apiKeyClientType == null ?  null :  String.valueOf(apiKeyClientType);
			primitiveStringCodec.setToBuffer(outputByteBuffer,  apiKeyClientType_s);
			final  String clientId = object.getClientId();
			primitiveStringCodec.setToBuffer(outputByteBuffer,  clientId);
			final  String clientSecret = object.getClientSecret();
			primitiveStringCodec.setToBuffer(outputByteBuffer,  clientSecret);
			final PartnerTypeEnum  forcedPartner = object.getForcedPartner();
			final String forcedPartner_s = forcedPartner == null ?  null :  String.valueOf(forcedPartner);
			primitiveStringCodec.setToBuffer(outputByteBuffer,  forcedPartner_s);
			final  String name = object.getName();
			primitiveStringCodec.setToBuffer(outputByteBuffer,  name);
			// Both flags are read as Boolean objects and written through the Boolean codec.
			final  Boolean isOAuth2PasswordBasedAuthorized = object.isOAuth2PasswordBasedAuthorized();
			primitiveBooleanCodec.setToBuffer(outputByteBuffer,  isOAuth2PasswordBasedAuthorized);
			final  Boolean isWebAnonymousAuthorized = object.isWebAnonymousAuthorized();
			primitiveBooleanCodec.setToBuffer(outputByteBuffer,  isWebAnonymousAuthorized);
			final  String webRedirectUrlPrefix = object.getWebRedirectUrlPrefix();
			primitiveStringCodec.setToBuffer(outputByteBuffer,  webRedirectUrlPrefix);

		}

	}
	

	@Override
	public IApiKey deserialize(GenerifiedClass<? extends IApiKey>  genclass, ByteBuffer inputByteBuffer) throws IOException , FizApiCodecException {
		// Only 0 means null; any other byte value, not just 1, is treated as a present bean.
		final byte flagForEmptyBean = inputByteBuffer.get();
		if (flagForEmptyBean == 0) {
			return null;
		} else {
			// Always builds an ApiKeyBean, whatever class genclass names, and fills it through the
			// setters in the order the fields were written.
			final  IApiKey theObject = new ApiKeyBean();

			
			final String accessRightRuleset_s = primitiveStringCodec.getFromBuffer(inputByteBuffer);
			// Enum.valueOf needs the exact constant name and throws IllegalArgumentException for a
			// string that names no constant.
			final ApiAccessRightRulesetEnum  accessRightRuleset = accessRightRuleset_s == null ? null :  Enum.valueOf(ApiAccessRightRulesetEnum.class , accessRightRuleset_s);
			theObject.setAccessRightRuleset(accessRightRuleset);
			
			final String apiKeyClientType_s = primitiveStringCodec.getFromBuffer(inputByteBuffer);
			final ApiKeyClientType  apiKeyClientType = apiKeyClientType_s == null ? null :  Enum.valueOf(ApiKeyClientType.class , apiKeyClientType_s);
			theObject.setApiKeyClientType(apiKeyClientType);
			
			final  String clientId= primitiveStringCodec.getFromBuffer(inputByteBuffer);
			theObject.setClientId(clientId);
			
			final  String clientSecret= primitiveStringCodec.getFromBuffer(inputByteBuffer);
			theObject.setClientSecret(clientSecret);
			
			final String forcedPartner_s = primitiveStringCodec.getFromBuffer(inputByteBuffer);
			final PartnerTypeEnum  forcedPartner = forcedPartner_s == null ? null :  Enum.valueOf(PartnerTypeEnum.class , forcedPartner_s);
			theObject.setForcedPartner(forcedPartner);
			
			final  String name= primitiveStringCodec.getFromBuffer(inputByteBuffer);
			theObject.setName(name);
			
			final  Boolean isOAuth2PasswordBasedAuthorized= primitiveBooleanCodec.getFromBuffer(inputByteBuffer);
			theObject.setOAuth2PasswordBasedAuthorized(isOAuth2PasswordBasedAuthorized.booleanValue());
			
			final  Boolean isWebAnonymousAuthorized= primitiveBooleanCodec.getFromBuffer(inputByteBuffer);
			theObject.setWebAnonymousAuthorized(isWebAnonymousAuthorized.booleanValue());
			
			final  String webRedirectUrlPrefix= primitiveStringCodec.getFromBuffer(inputByteBuffer);
			theObject.setWebRedirectUrlPrefix(webRedirectUrlPrefix);

			return theObject;
		}
	}

	@Override
	public Integer getFizClassId() {
		return 1485697819;
	}


}
