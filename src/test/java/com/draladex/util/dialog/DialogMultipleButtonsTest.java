/*
 * Drives an activity through stop and restart under Robolectric. It checks that a
 * DialogMultipleButtons shown while the activity is stopped does not keep a later one from being
 * added. The first show comes after the state is saved. The second comes after resume, and once
 * the main looper is idle a fragment must be found under the dialog's tag.
 */
package com.draladex.util.dialog;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogMultipleButtonsTest {

    @Test
    public void aDialogRefusedAfterTheScreenStoppedDoesNotBlockTheNextOne() {
        // setup takes the activity through create, start and resume, so the pause and stop that
        // follow are legal.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // the screen goes to the background: its state is saved and showing a dialog is refused
        controller.pause().stop();
        DialogMultipleButtons.Companion.newInstance().message("first").show(controller.get());

        controller.restart().resume();
        DialogMultipleButtons.Companion.newInstance().message("second").show(controller.get());
        // Idling runs work posted by the second show before the fragment manager is asked.
        shadowOf(Looper.getMainLooper()).idle();

        // A non-null fragment under the tag shows that a dialog was added after the resume.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(DialogMultipleButtons.Companion.getFRAGMENT_TAG()));
    }
}
