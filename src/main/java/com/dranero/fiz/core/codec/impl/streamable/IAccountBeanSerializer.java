/*
 * Writes an IAccount to a ByteBuffer and reads it back as an AccountBean: a presence byte, then
 * eleven fields in fixed order. They are accountId, creationDate, the deleted flag,
 * accountIdentifiers, lastLoginDate, name and five terms flags. Scalars use the inherited long,
 * date, string and boolean codecs, and the identifier set goes through mainSerializer as a Set of
 * IAccountIdentifier. Fields are not named in the stream, so adding or reordering a field in one
 * method needs the same change in the other.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Set;

class IAccountBeanSerializer extends ABeanSerializer<IAccount>
{
	IAccountBeanSerializer(AGeneratedSerializer main)
	{
		super(main);
	}
	@Override
	public void serialize(final GenerifiedClass<? extends IAccount> streamedClass, IAccount bean, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		if (bean == null)
		{
			buffer.put((byte)0);
			return;
		}
		// Every IAccount implementation is written the same way, but deserialize always builds an
		// AccountBean, so the concrete class is not carried in the bytes.
		buffer.put((byte)1);
		
		Long accountId = bean.getAccountId();
		
		primitiveLongCodec.setToBuffer(buffer, accountId);
		
		Date creationDate = bean.getCreationDate();
		
		primitiveDateCodec.setToBuffer(buffer, creationDate);
		
		// Read with isDeleted here and restored with setDeleted in deserialize, in third position.
		Boolean isDeleted = bean.isDeleted();
		
		primitiveBooleanCodec.setToBuffer(buffer, isDeleted);
		
		Set<IAccountIdentifier> accountIdentifiers = bean.getAccountIdentifiers();
		
		// Passes the element type as Set's "E" parameter, matching the read in deserialize.
		mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)), accountIdentifiers, buffer, false);
		
		Date lastLoginDate = bean.getLastLoginDate();
		
		primitiveDateCodec.setToBuffer(buffer, lastLoginDate);
		
		String name = bean.getName();
		
		primitiveStringCodec.setToBuffer(buffer, name);
		
		// The five terms flags are written one after another and read back in the same order, each
		// through the boolean codec.
		Boolean termsChecked = bean.getTermsChecked();
		
		primitiveBooleanCodec.setToBuffer(buffer, termsChecked);
		
		Boolean termsHtcChecked = bean.getTermsHtcChecked();
		
		primitiveBooleanCodec.setToBuffer(buffer, termsHtcChecked);
		
		Boolean termsOrangeFamilyPlaceChecked = bean.getTermsOrangeFamilyPlaceChecked();
		
		primitiveBooleanCodec.setToBuffer(buffer, termsOrangeFamilyPlaceChecked);
		
		Boolean termsProximusFamilyChecked = bean.getTermsProximusFamilyChecked();
		
		primitiveBooleanCodec.setToBuffer(buffer, termsProximusFamilyChecked);
		
		Boolean termsSprintChecked = bean.getTermsSprintChecked();
		
		primitiveBooleanCodec.setToBuffer(buffer, termsSprintChecked);
	}
	@Override
	public IAccount deserialize(final GenerifiedClass<? extends IAccount> streamedClass, ByteBuffer buffer) throws IOException, FizApiCodecException
	{
		// Checking null
		if (buffer.get() == 0)
		{
			// A marker of 0 means no fields follow, so the buffer is left just past the marker.
			return null;
		}
		// Building bean
		IAccount bean = new AccountBean();
		
		Long accountId = primitiveLongCodec.getFromBuffer(buffer);
		
		bean.setAccountId(accountId);
		
		Date creationDate = primitiveDateCodec.getFromBuffer(buffer);
		
		bean.setCreationDate(creationDate);
		
		Boolean deleted = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setDeleted(deleted);
		
		// Uses the same GenerifiedClass and false argument as serialize, pairing this read with
		// that write.
		Set<IAccountIdentifier> accountIdentifiers = mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, GenerifiedClass.get(IAccountIdentifier.class, "E", null, null)), buffer, false);
		
		bean.setAccountIdentifiers(accountIdentifiers);
		
		Date lastLoginDate = primitiveDateCodec.getFromBuffer(buffer);
		
		bean.setLastLoginDate(lastLoginDate);
		
		String name = primitiveStringCodec.getFromBuffer(buffer);
		
		bean.setName(name);
		
		Boolean termsChecked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setTermsChecked(termsChecked);
		
		Boolean termsHtcChecked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setTermsHtcChecked(termsHtcChecked);
		
		Boolean termsOrangeFamilyPlaceChecked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setTermsOrangeFamilyPlaceChecked(termsOrangeFamilyPlaceChecked);
		
		Boolean termsProximusFamilyChecked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setTermsProximusFamilyChecked(termsProximusFamilyChecked);
		
		Boolean termsSprintChecked = primitiveBooleanCodec.getFromBuffer(buffer);
		
		bean.setTermsSprintChecked(termsSprintChecked);
		
		return bean;
	}
	/**
	 * Constant id for the IAccount serializer, returned unchanged.
	 */
	@Override
	public Integer getFizClassId()
	{
		return Integer.valueOf(124407148);
	}
}
