/*
 * Plug-in for FizFileCodec.decode: canDecode is asked first, and decode runs only on the first
 * decoder that accepts the text.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FizApiCodecException;

public interface IFizFileDecoders {

	public boolean canDecode(String encodedValue) throws FizApiCodecException;

	FizFile decode(String val) throws FizApiCodecException;

}
