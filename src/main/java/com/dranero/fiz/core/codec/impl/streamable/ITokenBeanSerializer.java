package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IToken;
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

/**
 * Binary serializer for IToken. It writes a presence byte, then the fields in a fixed alphabetical
 * order. deserialize reads in exactly that order, so any field added, removed or reordered must
 * change both methods together.
 */
class ITokenBeanSerializer extends ABeanSerializer<IToken> {	

	ITokenBeanSerializer(AGeneratedSerializer generatedSerializer) {
		super(generatedSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends IToken> objectClass, IToken object, ByteBuffer buf) throws IOException, FizApiCodecException {
		// A null object takes one byte, 0. A non-null object takes 1 followed by every field.
		if(object==null){
			buf.put((byte) 0);
			return;
		}
		buf.put((byte) 1);
		// Each boxed value goes to its codec as read, nulls included. How a null field is written
		// is left to the primitive codec.
		Long accountId = object.getAccountId();

		// FIELD accountId class java.lang.Long
		primitiveLongCodec.setToBuffer(buf, accountId);
		Long accountIdentifierId = object.getAccountIdentifierId();

		// FIELD accountIdentifierId class java.lang.Long
		primitiveLongCodec.setToBuffer(buf, accountIdentifierId);
		Integer clickMaxCount = object.getClickMaxCount();

		// FIELD clickMaxCount class java.lang.Integer
		primitiveIntegerCodec.setToBuffer(buf, clickMaxCount);
		Integer clickcount = object.getClickcount();

		// FIELD clickcount class java.lang.Integer
		primitiveIntegerCodec.setToBuffer(buf, clickcount);
		PartnerTypeEnum clientPartnerType = object.getClientPartnerType();
		// The enum is written with String.valueOf, which calls toString. It is read back with
		// Enum.valueOf, which expects the constant name, so the round trip holds only while
		// toString returns the name.
		String clientPartnerTypeName = clientPartnerType == null ? null : String.valueOf(clientPartnerType);

		// FIELD clientPartnerType class java.lang.String
		primitiveStringCodec.setToBuffer(buf, clientPartnerTypeName);
		Date creationDate = object.getCreationDate();

		// FIELD creationDate class java.util.Date
		primitiveDateCodec.setToBuffer(buf, creationDate);
		String email = object.getEmail();

		// FIELD email class java.lang.String
		primitiveStringCodec.setToBuffer(buf, email);
		Date expirationDate = object.getExpirationDate();

		// FIELD expirationDate class java.util.Date
		primitiveDateCodec.setToBuffer(buf, expirationDate);
		Long familyId = object.getFamilyId();

		// FIELD familyId class java.lang.Long
		primitiveLongCodec.setToBuffer(buf, familyId);
		String persistentNameRef = object.getPersistentNameRef();

		// FIELD persistentNameRef class java.lang.String
		primitiveStringCodec.setToBuffer(buf, persistentNameRef);
		String sms = object.getSms();

		// FIELD sms class java.lang.String
		primitiveStringCodec.setToBuffer(buf, sms);
		Boolean smsInternational = object.isSmsInternational();

		// FIELD smsInternational class java.lang.Boolean
		primitiveBooleanCodec.setToBuffer(buf, smsInternational);
		Long tokenId = object.getTokenId();

		// FIELD tokenId class java.lang.Long
		primitiveLongCodec.setToBuffer(buf, tokenId);
		MetaId tokenRefMetaId = object.getTokenRefMetaId();

		// FIELD tokenRefMetaId class com.dranero.fiz.api.common.MetaId
		primitiveMetaIdCodec.setToBuffer(buf, tokenRefMetaId);
		TokenTypeEnum type = object.getType();
		String typeName = type == null ? null : String.valueOf(type);

		// FIELD type class java.lang.String
		primitiveStringCodec.setToBuffer(buf, typeName);
	}

	@Override
	public IToken deserialize(GenerifiedClass<? extends IToken> objectClass, ByteBuffer buf) throws IOException, FizApiCodecException {
		// The first byte is the presence flag from serialize: 0 yields null, and any other value
		// yields a bean.
		byte b = buf.get();
		if(b == 0){
			return null;
		}
		// A TokenBean is always built, whatever concrete IToken class was serialized.
		IToken newobj = new TokenBean();
		// FIELD accountId class java.lang.Long

		Long accountId = primitiveLongCodec.getFromBuffer(buf);
		newobj.setAccountId(accountId);
		// FIELD accountIdentifierId class java.lang.Long

		Long accountIdentifierId = primitiveLongCodec.getFromBuffer(buf);
		newobj.setAccountIdentifierId(accountIdentifierId);
		// FIELD clickMaxCount class java.lang.Integer

		Integer clickMaxCount = primitiveIntegerCodec.getFromBuffer(buf);
		newobj.setClickMaxCount(clickMaxCount);
		// FIELD clickcount class java.lang.Integer

		newobj.setClickcount(primitiveIntegerCodec.getFromBuffer(buf));
		// FIELD clientPartnerType class java.lang.String

		String clientPartnerTypeName = primitiveStringCodec.getFromBuffer(buf);
		// Enum.valueOf throws IllegalArgumentException for a name that is not a PartnerTypeEnum
		// constant.
		newobj.setClientPartnerType(clientPartnerTypeName == null ? null : Enum.valueOf(PartnerTypeEnum.class, clientPartnerTypeName));
		// FIELD creationDate class java.util.Date

		Date creationDate = primitiveDateCodec.getFromBuffer(buf);
		newobj.setCreationDate(creationDate);
		// FIELD email class java.lang.String

		String email = primitiveStringCodec.getFromBuffer(buf);
		newobj.setEmail(email);
		// FIELD expirationDate class java.util.Date

		Date expirationDate = primitiveDateCodec.getFromBuffer(buf);
		newobj.setExpirationDate(expirationDate);
		// FIELD familyId class java.lang.Long

		Long familyId = primitiveLongCodec.getFromBuffer(buf);
		newobj.setFamilyId(familyId);
		// FIELD persistentNameRef class java.lang.String

		String persistentNameRef = primitiveStringCodec.getFromBuffer(buf);
		newobj.setPersistentNameRef(persistentNameRef);
		// FIELD sms class java.lang.String

		String sms = primitiveStringCodec.getFromBuffer(buf);
		newobj.setSms(sms);
		// FIELD smsInternational class java.lang.Boolean

		Boolean smsInternational = primitiveBooleanCodec.getFromBuffer(buf);
		newobj.setSmsInternational(smsInternational);
		// FIELD tokenId class java.lang.Long

		newobj.setTokenId(primitiveLongCodec.getFromBuffer(buf));
		// FIELD tokenRefMetaId class com.dranero.fiz.api.common.MetaId

		MetaId tokenRefMetaId = primitiveMetaIdCodec.getFromBuffer(buf);
		newobj.setTokenRefMetaId(tokenRefMetaId);
		// FIELD type class java.lang.String

		String typeName = primitiveStringCodec.getFromBuffer(buf);
		// The same name-based lookup applies to TokenTypeEnum, so an unknown name throws here too.
		newobj.setType(typeName == null ? null : Enum.valueOf(TokenTypeEnum.class, typeName));

		return newobj;
	}

	@Override
	public Integer getFizClassId() {
		return 364604394;
	}

}
