package com.draladex.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A key on its way through the field, as the window hands it over: before the input method, then, when nothing took
 * it, after.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditTextTest {

	@Test
	public void theKeyListenerSeesABackKeyOnceAndBeforeTheInputMethod() {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		AtomicInteger seen = new AtomicInteger();
		field.setOnKeyListener((v, keyCode, event) -> {
			seen.incrementAndGet();
			return false;
		});
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		field.dispatchKeyEventPreIme(back);
		assertEquals(1, seen.get());
		field.dispatchKeyEvent(back);
		assertEquals(1, seen.get());
	}
}
