/*
 * Writes this account exception bean into a ByteBuffer and reads it back. The layout is a presence
 * byte, then the nested AccountIdentifierInfo encoded by the main serializer, then the debug
 * message from primitiveStringCodec. The main serializer writes the nested bean into the same
 * buffer, so the message bytes start where the nested bytes end. deserialize must therefore read
 * the nested bean before the message, because only position separates the two fields.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiAccIdentifierInvalidExceptionBeanSerializer extends ABeanSerializer<FizApiAccIdentifierInvalidException> {


	///////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////	
	FizApiAccIdentifierInvalidExceptionBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}


	///////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////	
	@Override
	public void serialize(GenerifiedClass<? extends FizApiAccIdentifierInvalidException> fizClass,
			FizApiAccIdentifierInvalidException bean, ByteBuffer toSet) throws IOException, FizApiCodecException {
		// null or not
		if (bean == null) {
			// Null costs one 0 byte; no nested bean and no message follow it.
			toSet.put((byte) 0);
		} else {
			// not null
			toSet.put((byte) 1);
			////////////////////////////////
			// identifierInfo
			////////////////////////////////		
			AccountIdentifierInfo currentValueidentifierInfo = bean.getIdentifierInfo();
			// The nested value goes to the main serializer with its declared type, so that
			// serializer, not this class, decides how AccountIdentifierInfo is laid out in the
			// buffer.
			GenerifiedClass<AccountIdentifierInfo> gcidentifierInfo = GenerifiedClass.get(AccountIdentifierInfo.class);
			mainSerializer.serialize(gcidentifierInfo, currentValueidentifierInfo, toSet, false);	
			////////////////////////////////
			// debugMessage
			////////////////////////////////	
			String currentValuedebugMessage = bean.getDebugMessage();
			// The message comes after the nested bean, so moving these two steps would break
			// deserialize unless it is changed to match.
			primitiveStringCodec.setToBuffer(toSet, currentValuedebugMessage);

		}
	}

	@Override
	public FizApiAccIdentifierInvalidException deserialize(GenerifiedClass<? extends FizApiAccIdentifierInvalidException> fizClass,
			ByteBuffer fromGet) throws IOException, FizApiCodecException {
		// null or not
		if (fromGet.get() == 0) {
			// Only a 0 marker yields null; every other byte value means a bean follows.
			return null;
		}
	
		FizApiAccIdentifierInvalidException result = new FizApiAccIdentifierInvalidException();
		////////////////////////////////
		// identifierInfo
		////////////////////////////////		
		GenerifiedClass<AccountIdentifierInfo> gcidentifierInfo = GenerifiedClass.get(AccountIdentifierInfo.class);
		// The nested bean must be read before the message, in the same order serialize wrote them;
		// otherwise the string codec would start reading inside the nested bytes.
		result.setIdentifierInfo(mainSerializer.deserialize(gcidentifierInfo, fromGet, false));		
		////////////////////////////////
		// debugMessage
		////////////////////////////////	
		result.setDebugMessage(primitiveStringCodec.getFromBuffer(fromGet));
		return result;
	}

	@Override
	public Integer getFizClassId() {
		// A constant id for this bean type, returned on every call.
		return 21;
	}

}
