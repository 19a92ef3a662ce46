/*
 * Checks that a NewDialogUtil dialog of type CLASSIC shown while the activity is stopped does not
 * keep a later one from being added. The later one is shown after restart and resume. Each dialog
 * gets a listener that ignores every callback, and the main looper is idled so work posted by show
 * runs before the tag lookup.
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
public class NewDialogUtilTest {

    /**
     * Implements every DialogListener callback as a no-op, so each dialog can be given a listener
     * without reacting to clicks or dismissal. The three onPositiveButtonClick overloads take
     * zero, one or two items.
     */
    private static class NoOpListener implements NewDialogUtil.DialogListener {
        @Override
        public void onPositiveButtonClick(String item) {
        }

        @Override
        public void onPositiveButtonClick(String item, String secondItem) {
        }

        @Override
        public void onPositiveButtonClick() {
        }

        @Override
        public void onNegativeButtonClick() {
        }

        @Override
        public void onDismiss() {
        }
    }

    @Test
    public void aDialogRefusedAfterTheScreenStoppedDoesNotBlockTheNextOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // the screen goes to the background: its state is saved and showing a dialog is refused
        controller.pause().stop();
        // This show happens while the activity is stopped.
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).message("first").setDialogListener(new NoOpListener()).show(controller.get());

        controller.restart().resume();
        // This second dialog is built the same way but shown after resume.
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).message("second").setDialogListener(new NoOpListener()).show(controller.get());
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is read here as a static field of NewDialogUtil.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(NewDialogUtil.FRAGMENT_TAG));
    }
}
