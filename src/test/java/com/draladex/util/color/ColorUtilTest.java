/*
 * Checks that getColorWithAlpha replaces the top byte with the given alpha, 128 being 0x80, and
 * keeps the RGB bytes.
 */
package com.draladex.util.color;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ColorUtilTest {

	@Test
	public void replacesOnlyTheAlpha() {
		assertEquals(0x803366CC, ColorUtil.getColorWithAlpha(0xFF3366CC, 128));
	}
}
