/*
 * Converts a FizApiKeyNotFoundException to bytes in a ByteBuffer and back. The layout is one
 * presence byte followed by the exception's debug message, which goes through the inherited
 * primitiveStringCodec. deserialize must consume these fields in exactly the order serialize
 * writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;

class FizApiKeyNotFoundExceptionBeanSerializer extends ABeanSerializer<FizApiKeyNotFoundException>
{

	FizApiKeyNotFoundExceptionBeanSerializer( final AGeneratedSerializer engine )
	{
		super( engine );
	}
	
	@Override
	public void serialize( GenerifiedClass<? extends FizApiKeyNotFoundException> toCodecGc, FizApiKeyNotFoundException e, ByteBuffer buffer ) throws IOException, FizApiCodecException
	{
		if ( e == null )
		{
			buffer.put( (byte)0 );
			return;
		}
		// Marker 1 tells deserialize that a string follows, and that string is the value of
		// getDebugMessage.
		buffer.put( (byte)1 );
		String debugMessage = e.getDebugMessage();
		// Writes the message property
		primitiveStringCodec.setToBuffer(buffer, debugMessage);
	}
	
	@Override
	public FizApiKeyNotFoundException deserialize( GenerifiedClass<? extends FizApiKeyNotFoundException> toCodecGc, ByteBuffer buffer ) throws IOException, FizApiCodecException
	{
		// short cut if null
		if ( buffer.get() == 0 )
		{
			// Only byte 0 yields null, and get() has already moved the position past it; any other
			// byte, not just 1, leads to decoding a string.
			return null;
		}
		// base bean
		FizApiKeyNotFoundException e = new FizApiKeyNotFoundException();
		// Need to retrieve 1 String and set them to the bean : message
		e.setDebugMessage(primitiveStringCodec.getFromBuffer(buffer));
		return e;
	}
	
	@Override
	public Integer getFizClassId()
	{
		return 10;
	}
	
}
