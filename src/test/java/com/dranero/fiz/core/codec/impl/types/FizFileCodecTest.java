package com.dranero.fiz.core.codec.impl.types;

import static org.junit.Assert.assertSame;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.config.CodecConfiguration;

import org.junit.Test;

public class FizFileCodecTest {

	@Test
	public void aFileStaysUntilItsKeyIsDecodedFromACopy() {
		new CodecConfiguration(); // makes the file codec
		FizFileCodec codec = FizFileCodec.getSingletonHack();
		FizFile file = new FizFile("photo.jpg", "image/jpeg", null, 3L);
		// the request keeps the key only inside its JSON text
		String copy = new String(codec.encode(file));
		System.gc();

		assertSame(file, codec.decodeClient(copy));
	}
}
