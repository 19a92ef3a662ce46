package com.draladex.app.timetables.dialogs;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dranero.fiz.api.event.TimetableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimetableDialogsRecreateTest {

    @Test
    public void aDialogShownWhenTheScreenTurnsCloses() {
        List<Consumer<AppCompatActivity>> dialogs = Arrays.asList(
                a -> new TimetableWelcomeDialogFragment(new TimetableWelcomeDialogCallbacks() {
                    @Override
                    public void onGetStarted() {
                    }

                    @Override
                    public void onGoBack() {
                    }
                }).show(a),
                a -> new TimetableChooseDayDialogFragment(day -> {
                }).show(a, 0, 1, new ArrayList<>()),
                a -> new TimeTableChooserDialog(new TimeTableChooseDialogEvents() {
                    @Override
                    public void onItemSelected(TimetableBean timeTable) {
                    }

                    @Override
                    public void onCreateNewClicked() {
                    }
                }).showForTimetableList(a, new ArrayList<>(), null),
                a -> new TimetableChooseWeekDialogFragment(week -> {
                }).show(a, 2, 0, false),
                a -> new TimetableRepeatCycleDialogFragment(numberOfWeeks -> {
                }).show(a),
                a -> new ResetTimetableDialogFragment(option -> {
                }).show(a));
        for (Consumer<AppCompatActivity> dialog : dialogs) {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            dialog.accept(controller.get());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(controller.get().getSupportFragmentManager().getFragments().isEmpty());

            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
        }
    }
}
