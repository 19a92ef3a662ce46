/*
 * Turns FizFile values into text and back. encode does not serialise the file. It stores the file
 * in a shared map under a generated key and returns that key, so the same process can get the
 * object back by decoding the key once. Other text goes to the registered decoders in insertion
 * order, and is then read as an http URL. Only one instance may be built, and getSingletonHack
 * exposes it.
 */
package com.dranero.fiz.core.codec.impl.types;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FizFileCodec implements IApiPrimitiveCodec<FizFile> {

	private static FizFileCodec instance;

	/**
	 * Tried in insertion order; the first decoder whose canDecode returns true decodes the value.
	 */
	List<IFizFileDecoders> specificDecoder = new ArrayList<IFizFileDecoders>();
	
	/**
	 * Strong keys: an entry stays until its key string returned by encode is decoded.
	 */
	Map<String, FizFile> cache = Collections.synchronizedMap(new HashMap<String, FizFile>());

	public FizFileCodec() {
		// A second construction throws, so the static instance stays the first codec built.
		if (instance != null) {
			throw new FizRuntimeException("FizFileCodec must be a singleton and cannot be instanciated more than once because of the singletonHack");
		}
		instance = this;
	}

	/**
	 * A singleton hack
	 */
	public static FizFileCodec getSingletonHack() {
		return instance;
	}
	
	public boolean addSpecificDecoder(IFizFileDecoders e) {
		return specificDecoder.add(e);
	}
	
	/**
	 * Prefix for cache keys. Appending a new Object's default toString (class name and hash code)
	 * makes collisions with real text unlikely, and decodeClient relies on this prefix.
	 */
	static final String improbableKey = "improbableKey"+new Object();

	int counter = 0;
	
	@Override
	public String encode(FizFile val) {
		if (val.isEmpty()) {
			return "$empty";
		}
		String key;
		// The increment happens under the monitor so concurrent encodes get distinct keys, such as
		// prefix+"0" and then prefix+"1".
		synchronized (this) {
			key = improbableKey + (counter++);
		}
		cache.put(key, val);
		return key;
	}

	@Override
	public FizFile decode(String encodedValue) throws FizApiCodecException {
		if (encodedValue == null) {
			return null;
		}
		// Blank text and "$empty" both decode to an empty FizFile, which matches what encode
		// writes for empty files.
		if (encodedValue.trim().isEmpty() || encodedValue.equals("$empty")) {
			return new FizFile(true);
		}
		if (cache.containsKey(encodedValue)) {
			// Removal makes each key single use. A second decode of the same key fails the http
			// check unless a registered decoder accepts it.
			return cache.remove(encodedValue);
		}
		for (IFizFileDecoders d : specificDecoder) {
			if (d.canDecode(encodedValue)) {
				return d.decode(encodedValue);
			}
		}
		try {
			String s = encodedValue;
			// Protocol-relative "//host/path" gets an http: scheme. Any other text must already
			// begin with "http", which lets both http and https through.
			if (s.startsWith("//")) {
				s = "http:" + s;
			} else if (!s.startsWith("http")) {
				throw new FizApiCodecException("FizFile by url might only be http(s) ones instead of " + encodedValue);
			}
			URL url = new URL(s);
			return new FizFile(url);

		} catch (MalformedURLException e) {
			throw new FizApiCodecException(e);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		}
	}

	public FizFile decodeClient(String encodedValue) {
		// Only strings with the generated prefix are looked up, and anything else gives null
		// instead of an error.
		if (encodedValue.startsWith(improbableKey)) {
			return cache.remove(encodedValue);
		}
		return null;
	}

	public Map<String, FizFile> getGeneratedFizfile() {
		// Returns the map field itself, so callers see and can change the pending entries.
		return cache;
	}

	@Override
	public Class<FizFile> getEncodingClass() {
		return FizFile.class;
	}

	@Override
	public void setToBuffer(ByteBuffer buffer, FizFile value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public FizFile getFromBuffer(ByteBuffer buffer) {
		throw new UnsupportedOperationException();		
	}
	
	public static void main(String[] args) {
		Pattern p = Pattern.compile("media/(\\d*_\\d*)");
		Matcher m = p.matcher("http://localhost:8080/media/1722_fdfdf_1382?");
		System.out.println(m.find());
		System.out.println(m.group(1));
	}

	@Override
	public byte getPrimitiveId() {
		return (byte) 0x03;
	}

}
