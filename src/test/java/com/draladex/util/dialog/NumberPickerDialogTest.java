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

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberPickerDialogTest {

    @Test
    public void aPickerShownWhenTheScreenTurnsClosesRatherThanLoseTheChoice() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        NumberPickerDialog picker = NumberPickerDialog.Companion.newInstance("Servings", 3, null, 1, 5);
        picker.setPositiveAction(value -> null);
        picker.show(controller.get().getSupportFragmentManager(), "number picker");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("number picker"));
    }
}
