/*
 * Converts a TokenBean to and from a ByteBuffer. The layout is a presence byte followed by fifteen
 * fields in property-name order, with uppercase sorting first, so clickMaxCount precedes
 * clickcount. Each field uses the primitive codec for its type. The two enums travel as Strings:
 * String.valueOf on write and Enum.valueOf on read. deserialize must mirror serialize field for
 * field, because the values carry no names, so any added or reordered field has to change in both
 * methods.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

class TokenBeanBeanSerializer extends ABeanSerializer<TokenBean> {

	TokenBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends TokenBean> generifiedClass, TokenBean toSerialize, ByteBuffer encodeBuffer)
			throws IOException, FizApiCodecException {
		// A null bean becomes the single byte 0; otherwise the byte 1 comes first and the fields
		// follow.
		if (toSerialize == null) {
			encodeBuffer.put((byte) 0);
			return;
		}
		else {
			encodeBuffer.put((byte) 1);
		}
		

		Long fieldValue1 = toSerialize.getAccountId();
		primitiveLongCodec.setToBuffer(encodeBuffer, fieldValue1);
		

		Long fieldValue2 = toSerialize.getAccountIdentifierId();
		primitiveLongCodec.setToBuffer(encodeBuffer, fieldValue2);
		

		Integer fieldValue3 = toSerialize.getClickMaxCount();
		primitiveIntegerCodec.setToBuffer(encodeBuffer, fieldValue3);
		

		Integer fieldValue4 = toSerialize.getClickcount();
		primitiveIntegerCodec.setToBuffer(encodeBuffer, fieldValue4);
		

		PartnerTypeEnum fieldValueEnum5 = toSerialize.getClientPartnerType();
		// A null enum is written as a null String. On read, Enum.valueOf expects the constant's
		// name, so the round trip holds only while the enum's toString returns that name.
		String fieldValue5 = fieldValueEnum5 == null ? null : String.valueOf(fieldValueEnum5);
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue5);
		

		Date fieldValue6 = toSerialize.getCreationDate();
		primitiveDateCodec.setToBuffer(encodeBuffer, fieldValue6);
		

		String fieldValue7 = toSerialize.getEmail();
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue7);
		

		Date fieldValue8 = toSerialize.getExpirationDate();
		primitiveDateCodec.setToBuffer(encodeBuffer, fieldValue8);
		

		Long fieldValue9 = toSerialize.getFamilyId();
		primitiveLongCodec.setToBuffer(encodeBuffer, fieldValue9);
		

		String fieldValue10 = toSerialize.getPersistentNameRef();
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue10);
		

		String fieldValue11 = toSerialize.getSms();
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue11);
		

		// The getter for this Boolean is isSmsInternational, but the field still sits in twelfth
		// place, between sms and tokenId.
		Boolean fieldValue12 = toSerialize.isSmsInternational();
		primitiveBooleanCodec.setToBuffer(encodeBuffer, fieldValue12);
		

		Long fieldValue13 = toSerialize.getTokenId();
		primitiveLongCodec.setToBuffer(encodeBuffer, fieldValue13);
		

		MetaId fieldValue14 = toSerialize.getTokenRefMetaId();
		primitiveMetaIdCodec.setToBuffer(encodeBuffer, fieldValue14);
		

		// Encoded the same way as clientPartnerType: a null stays null, and otherwise the String
		// form of the constant is written.
		TokenTypeEnum fieldValueEnum15 = toSerialize.getType();
		String fieldValue15 = fieldValueEnum15 == null ? null : String.valueOf(fieldValueEnum15);
		primitiveStringCodec.setToBuffer(encodeBuffer, fieldValue15);
		
	}

	@Override
	public TokenBean deserialize(GenerifiedClass<? extends TokenBean> generifiedClass, ByteBuffer decodeBuffer)
			throws IOException, FizApiCodecException {
		// Only a presence byte of 0 returns null; any other value continues into the fields.
		int v = decodeBuffer.get();
		if (v == 0) {
			return null;
		}

		TokenBean newinstance = new TokenBean();
		

		Long fieldValue1 = primitiveLongCodec.getFromBuffer(decodeBuffer);
		newinstance.setAccountId(fieldValue1);
		

		Long fieldValue2 = primitiveLongCodec.getFromBuffer(decodeBuffer);
		newinstance.setAccountIdentifierId(fieldValue2);
		

		Integer fieldValue3 = primitiveIntegerCodec.getFromBuffer(decodeBuffer);
		newinstance.setClickMaxCount(fieldValue3);
		

		Integer fieldValue4 = primitiveIntegerCodec.getFromBuffer(decodeBuffer);
		newinstance.setClickcount(fieldValue4);
		

		String fieldValue5 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		// Enum.valueOf throws IllegalArgumentException if the decoded name matches no
		// PartnerTypeEnum constant, for example when a constant was renamed after the data was
		// encoded.
		PartnerTypeEnum fieldValueEnum5 = fieldValue5 == null ? null : Enum.valueOf(PartnerTypeEnum.class, fieldValue5);
		newinstance.setClientPartnerType(fieldValueEnum5);
		

		Date fieldValue6 = primitiveDateCodec.getFromBuffer(decodeBuffer);
		newinstance.setCreationDate(fieldValue6);
		

		String fieldValue7 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		newinstance.setEmail(fieldValue7);
		

		Date fieldValue8 = primitiveDateCodec.getFromBuffer(decodeBuffer);
		newinstance.setExpirationDate(fieldValue8);
		

		Long fieldValue9 = primitiveLongCodec.getFromBuffer(decodeBuffer);
		newinstance.setFamilyId(fieldValue9);
		

		String fieldValue10 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		newinstance.setPersistentNameRef(fieldValue10);
		

		String fieldValue11 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		newinstance.setSms(fieldValue11);
		

		Boolean fieldValue12 = primitiveBooleanCodec.getFromBuffer(decodeBuffer);
		newinstance.setSmsInternational(fieldValue12);
		

		Long fieldValue13 = primitiveLongCodec.getFromBuffer(decodeBuffer);
		// Unlike the other fields, the decoded Long is unboxed with longValue(), so a null decoded
		// here raises NullPointerException.
		newinstance.setTokenId(fieldValue13.longValue());
		

		MetaId fieldValue14 = primitiveMetaIdCodec.getFromBuffer(decodeBuffer);
		newinstance.setTokenRefMetaId(fieldValue14);
		

		String fieldValue15 = primitiveStringCodec.getFromBuffer(decodeBuffer);
		// Mirrors the write side of fieldValue15. A null String gives a null type, and an unknown
		// name makes Enum.valueOf throw IllegalArgumentException.
		TokenTypeEnum fieldValueEnum15 = fieldValue15 == null ? null : Enum.valueOf(TokenTypeEnum.class, fieldValue15);
		newinstance.setType(fieldValueEnum15);
		
		return newinstance;
	}

	@Override
	public Integer getFizClassId() {
		return 1855261647;
	}
}
