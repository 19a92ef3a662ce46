/*
 * Under Robolectric, checks that textWithTypeface wraps a string in exactly one TypefaceSpan
 * covering all of it and turns null into an empty string. It also checks that getEmojiByUnicode
 * builds the UTF-16 form of a code point.
 */
package com.draladex.util;

import android.app.Application;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtilTest {

	@Test
	public void typefaceSpansTheWholeText() {
		Spanned text = (Spanned) TextUtil.textWithTypeface(RuntimeEnvironment.getApplication(), "Hello");
		// TypefaceSpan resolves to the class in this package, since no import names it.
		TypefaceSpan[] spans = text.getSpans(0, text.length(), TypefaceSpan.class);
		assertEquals(1, spans.length);
		assertEquals(0, text.getSpanStart(spans[0]));
		// The span ends at 5, the length of the five-character text.
		assertEquals(5, text.getSpanEnd(spans[0]));
		assertEquals("", TextUtil.textWithTypeface(RuntimeEnvironment.getApplication(), null));
	}

	@Test
	public void emojiBeyondTheBasicPlaneTakesTwoChars() {
		// 0x1F600 minus 0x10000 is 0xF600. Its top ten bits, 0x3D, and its low ten bits, 0x200,
		// give D83D and DE00. 0x263A fits in one char.
		assertEquals("\uD83D\uDE00", TextUtil.getEmojiByUnicode(0x1F600));
		assertEquals("\u263A", TextUtil.getEmojiByUnicode(0x263A));
	}
}
