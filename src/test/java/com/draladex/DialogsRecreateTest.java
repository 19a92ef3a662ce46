/*
 * Checks that each of ten dialogs is gone after its activity is recreated. For each one, the test
 * builds a fresh AppCompatActivity and shows the dialog through a consumer. It then idles the main
 * looper and asserts that a DialogFragment is present. Next it recreates the activity, as a
 * configuration change does, idles again and asserts that no DialogFragment is left. The dialogs
 * get empty callbacks and minimal arguments such as empty lists, since only their presence is
 * checked.
 */
package com.draladex;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.draladex.app.mealplanner.recipe.CircleChooserBottomSheet;
import com.draladex.app.mealplanner.recipe.OnCircleChooserEvents;
import com.draladex.app.mealplanner.recipe.ShareToCircleChooserDialog;
import com.draladex.app.mealplanner.recipe.ShareToCircleChooserEvents;
import com.draladex.app.settings.language.RestartDialogFragment;
import com.draladex.app.timetables.dialogs.ResetTimetableDialogFragment;
import com.draladex.app.timetables.dialogs.TimeTableChooseDialogEvents;
import com.draladex.app.timetables.dialogs.TimeTableChooserDialog;
import com.draladex.app.timetables.dialogs.TimetableChooseDayDialogFragment;
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment;
import com.draladex.app.timetables.dialogs.TimetableRepeatCycleDialogFragment;
import com.draladex.app.timetables.dialogs.TimetableWelcomeDialogCallbacks;
import com.draladex.app.timetables.dialogs.TimetableWelcomeDialogFragment;
import com.draladex.util.dialog.NumberPickerDialog;
import com.dranero.fiz.api.account.IExtendedFamily;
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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsRecreateTest {

    /**
     * The check looks at any DialogFragment, whatever its class, so it does not depend on the tag
     * or class each dialog uses.
     */
    @Test
    public void aDialogShownWhenTheScreenTurnsCloses() {
        // Each consumer shows one dialog on the activity it is given; the list fixes the order in
        // which they are tried.
        List<Consumer<AppCompatActivity>> dialogs = Arrays.asList(
                a -> new TimetableWelcomeDialogFragment(new TimetableWelcomeDialogCallbacks() {
                    // Callbacks stay empty because no button is pressed in this test.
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
                }).show(a),
                a -> new RestartDialogFragment(() -> {
                }).show(a),
                a -> new CircleChooserBottomSheet(new OnCircleChooserEvents() {
                    @Override
                    public void onFamilySelected(IExtendedFamily family) {
                    }

                    @Override
                    public void onStandardShare() {
                    }
                }).showForFamilyList(a, new ArrayList<>(), false),
                a -> new ShareToCircleChooserDialog(new ShareToCircleChooserEvents() {
                    @Override
                    public void onStandardShare() {
                    }

                    @Override
                    public void onFamilySelected(IExtendedFamily family) {
                    }
                }).showForFamilyList(a, new ArrayList<>()),
                a -> {
                    // Built through a companion factory; unlike the other dialogs, it is shown
                    // with the activity's fragment manager and a tag.
                    NumberPickerDialog picker = NumberPickerDialog.Companion.newInstance("Servings", 3, null, 1, 5);
                    // The action's type returns a value, so the lambda yields null.
                    picker.setPositiveAction(value -> null);
                    picker.show(a.getSupportFragmentManager(), "number picker");
                });
        // Each dialog gets its own activity, so state left by the previous dialog cannot affect
        // the next check.
        for (Consumer<AppCompatActivity> dialog : dialogs) {
            // setup() takes the activity through create, start and resume, so fragment
            // transactions can be committed.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            dialog.accept(controller.get());
            // Runs any posted fragment transaction before the fragments are inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // Precondition: without it, the final noneMatch would pass even if the dialog had
            // never been shown.
            assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));

            // Destroys the activity and builds a new one from its saved state; controller.get()
            // then returns the new instance.
            controller.recreate();
            // Lets the restored fragments and any dismissal they post run before the last check.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        }
    }
}
