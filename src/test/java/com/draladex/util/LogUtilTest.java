/*
 * Under Robolectric, writes one log line through the app logger and asks LogUtil to open the app
 * logs in an editor. It then checks that the started Intent carries a content Uri.
 */
package com.draladex.util;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.draladex.util.log.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilTest {

	@Test
	public void theAppLogsOpenInAnEditorThroughTheFileProvider() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		// The logger is set up with the application before anything is logged.
		Log.init(activity.getApplication());
		Log.i("a line to show");

		LogUtil.sendAppLogsToEditor(activity);
		// Idling the main looper runs any work that sendAppLogsToEditor posted, so a started
		// activity is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		// another app may not be handed a file:// Uri: it crashes the app from Android 7 on
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("content", intent.getData().getScheme());
	}
}
