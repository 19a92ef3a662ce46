/*
 * Encodes its exception type into a ByteBuffer as a presence byte followed by the debug message,
 * written with primitiveStringCodec. Decoding reads the byte, returns null on 0, and otherwise
 * fills a new instance from the next string, keeping the same field order as encoding.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;

import java.io.IOException;
import java.nio.ByteBuffer;

 class FizApiMovistarHubHttpAuthenExceptionBeanSerializer extends ABeanSerializer<FizApiMovistarHubHttpAuthenException>
{

	FizApiMovistarHubHttpAuthenExceptionBeanSerializer( final AGeneratedSerializer engine )
	{
		super( engine );
	}
	
	@Override
	public void serialize( GenerifiedClass<? extends FizApiMovistarHubHttpAuthenException> toCodecGc, FizApiMovistarHubHttpAuthenException e, ByteBuffer buffer ) throws IOException, FizApiCodecException
	{
		if ( e == null )
		{
			// Only the 0 marker is written for null, so deserialize must not try to read a string
			// after it.
			buffer.put( (byte)0 );
			return;
		}
		buffer.put( (byte)1 );
		String debugMessage = e.getDebugMessage();
		// Writes the message property
		primitiveStringCodec.setToBuffer(buffer, debugMessage);
	}
	
	@Override
	public FizApiMovistarHubHttpAuthenException deserialize( GenerifiedClass<? extends FizApiMovistarHubHttpAuthenException> toCodecGc, ByteBuffer buffer ) throws IOException, FizApiCodecException
	{
		// short cut if null
		if ( buffer.get() == 0 )
		{
			// get() consumes the marker in both branches, which leaves the string codec positioned
			// at the debug message.
			return null;
		}
		// base bean
		FizApiMovistarHubHttpAuthenException e = new FizApiMovistarHubHttpAuthenException();
		// Need to retrieve 1 String and set them to the bean : message
		e.setDebugMessage(primitiveStringCodec.getFromBuffer(buffer));
		return e;
	}
	
	@Override
	public Integer getFizClassId()
	{
		return -23005;
	}
	
}
