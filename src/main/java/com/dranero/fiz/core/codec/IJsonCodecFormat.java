package com.dranero.fiz.core.codec;

import java.io.Reader;
import java.io.Writer;

import org.json.simple.parser.JSONParser;

/**
 * API DECLARATION
 *
 */
public interface IJsonCodecFormat extends ICodecFormat<Reader, Writer> {
	/** 
	 * if podo encoding/decoding has richer primitive support that keep java primitve
	 * in the json tree, no need to encode/decode String
	 */
	public boolean isTruePrimitiveInJson();
	/**
	 * Parser for reading JSON input from this format.
	 */
	public JSONParser getParser();
	
}
