/*
 * Writes an ApiKeyBean into a ByteBuffer and rebuilds it from one, using the inherited string and
 * boolean codecs for each property. serialize emits a one-byte null flag followed by nine values
 * in a fixed order. deserialize reads them back in exactly that order, so the two methods must be
 * changed together. Enum properties travel as their toString text and come back through valueOf.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class ApiKeyBeanBeanSerializer extends ABeanSerializer<com.dranero.fiz.api.auth.ApiKeyBean> {

  ApiKeyBeanBeanSerializer(AGeneratedSerializer aStreamableSerializer) {
    super(aStreamableSerializer);
  }

  @Override
  public void serialize(GenerifiedClass<? extends com.dranero.fiz.api.auth.ApiKeyBean> gc, com.dranero.fiz.api.auth.ApiKeyBean v, ByteBuffer buffer)
      throws IOException, FizApiCodecException {
    com.dranero.fiz.api.auth.ApiKeyBean realObject = v;
    // A null bean is written as the single byte 0 and nothing else; deserialize returns null when
    // it reads that byte.
    if (realObject == null) {
      buffer.put((byte) 0);
      return;
    }
    // The marker 1 means a bean body follows. Properties are written in alphabetical order of
    // their names: accessRightRuleset, apiKeyClientType, clientId, clientSecret, forcedPartner,
    // name, the two authorization flags, then webRedirectUrlPrefix.
    buffer.put((byte) 1);
    String fieldStringValueAccessRightRuleset;
    com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum fieldValueAccessRightRuleset;
    fieldValueAccessRightRuleset = realObject.getAccessRightRuleset();
    // A null enum becomes a null string, which the read side turns back into a null enum instead
    // of calling valueOf.
    fieldStringValueAccessRightRuleset = fieldValueAccessRightRuleset == null ? null : fieldValueAccessRightRuleset.toString();
    primitiveStringCodec.setToBuffer(buffer, fieldStringValueAccessRightRuleset);
    String fieldStringValueApiKeyClientType;
    com.dranero.fiz.api.auth.ApiKeyClientType fieldValueApiKeyClientType;
    fieldValueApiKeyClientType = realObject.getApiKeyClientType();
    fieldStringValueApiKeyClientType = fieldValueApiKeyClientType == null ? null : fieldValueApiKeyClientType.toString();
    primitiveStringCodec.setToBuffer(buffer, fieldStringValueApiKeyClientType);
    String fieldValueClientId;
    fieldValueClientId = realObject.getClientId();
    primitiveStringCodec.setToBuffer(buffer, fieldValueClientId);
    String fieldValueClientSecret;
    fieldValueClientSecret = realObject.getClientSecret();
    primitiveStringCodec.setToBuffer(buffer, fieldValueClientSecret);
    String fieldStringValueForcedPartner;
    com.dranero.fiz.api.account.PartnerTypeEnum fieldValueForcedPartner;
    fieldValueForcedPartner = realObject.getForcedPartner();
    fieldStringValueForcedPartner = fieldValueForcedPartner == null ? null : fieldValueForcedPartner.toString();
    primitiveStringCodec.setToBuffer(buffer, fieldStringValueForcedPartner);
    String fieldValueName;
    fieldValueName = realObject.getName();
    primitiveStringCodec.setToBuffer(buffer, fieldValueName);
    Boolean fieldValueOAuth2PasswordBasedAuthorized;
    // The authorization flags are Boolean objects and go through the boolean codec, like the
    // strings go through the string codec.
    fieldValueOAuth2PasswordBasedAuthorized = realObject.isOAuth2PasswordBasedAuthorized();
    primitiveBooleanCodec.setToBuffer(buffer, fieldValueOAuth2PasswordBasedAuthorized);
    Boolean fieldValueWebAnonymousAuthorized;
    fieldValueWebAnonymousAuthorized = realObject.isWebAnonymousAuthorized();
    primitiveBooleanCodec.setToBuffer(buffer, fieldValueWebAnonymousAuthorized);
    String fieldValueWebRedirectUrlPrefix;
    fieldValueWebRedirectUrlPrefix = realObject.getWebRedirectUrlPrefix();
    primitiveStringCodec.setToBuffer(buffer, fieldValueWebRedirectUrlPrefix);
  }

  @Override
  public com.dranero.fiz.api.auth.ApiKeyBean deserialize(GenerifiedClass<? extends com.dranero.fiz.api.auth.ApiKeyBean> gc, ByteBuffer buffer) throws IOException, FizApiCodecException {
    // Any flag other than 0 is taken as a present bean, so the value 1 written by serialize is not
    // checked exactly.
    byte nullFlag = buffer.get();
    if (nullFlag == 0) {
      return null;
    }
    // The bean is built with its no-argument constructor and filled only through setters, in the
    // same order serialize wrote the values.
    com.dranero.fiz.api.auth.ApiKeyBean created = new com.dranero.fiz.api.auth.ApiKeyBean();
    String fieldStringValueAccessRightRuleset;

    fieldStringValueAccessRightRuleset = primitiveStringCodec.getFromBuffer(buffer);
    // valueOf needs the exact constant name; text that matches no ApiAccessRightRulesetEnum
    // constant makes it throw IllegalArgumentException, which is not wrapped in
    // FizApiCodecException.
    created.setAccessRightRuleset(fieldStringValueAccessRightRuleset == null ? null : com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum.valueOf(fieldStringValueAccessRightRuleset));
    String fieldStringValueApiKeyClientType;

    fieldStringValueApiKeyClientType = primitiveStringCodec.getFromBuffer(buffer);
    created.setApiKeyClientType(fieldStringValueApiKeyClientType == null ? null : com.dranero.fiz.api.auth.ApiKeyClientType.valueOf(fieldStringValueApiKeyClientType));
    String fieldValueClientId;

    fieldValueClientId = primitiveStringCodec.getFromBuffer(buffer);
    created.setClientId(fieldValueClientId);
    String fieldValueClientSecret;

    fieldValueClientSecret = primitiveStringCodec.getFromBuffer(buffer);
    created.setClientSecret(fieldValueClientSecret);
    String fieldStringValueForcedPartner;

    fieldStringValueForcedPartner = primitiveStringCodec.getFromBuffer(buffer);
    created.setForcedPartner(fieldStringValueForcedPartner == null ? null : com.dranero.fiz.api.account.PartnerTypeEnum.valueOf(fieldStringValueForcedPartner));
    String fieldValueName;

    fieldValueName = primitiveStringCodec.getFromBuffer(buffer);
    created.setName(fieldValueName);
    Boolean fieldValueOAuth2PasswordBasedAuthorized;

    fieldValueOAuth2PasswordBasedAuthorized = primitiveBooleanCodec.getFromBuffer(buffer);
    created.setOAuth2PasswordBasedAuthorized(fieldValueOAuth2PasswordBasedAuthorized);
    Boolean fieldValueWebAnonymousAuthorized;

    fieldValueWebAnonymousAuthorized = primitiveBooleanCodec.getFromBuffer(buffer);
    created.setWebAnonymousAuthorized(fieldValueWebAnonymousAuthorized);
    String fieldValueWebRedirectUrlPrefix;

    fieldValueWebRedirectUrlPrefix = primitiveStringCodec.getFromBuffer(buffer);
    created.setWebRedirectUrlPrefix(fieldValueWebRedirectUrlPrefix);

    return created;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed identifier reported for this bean type; it is returned as is and not derived from the
    // fields.
    return 1189084611;
  }
}
