package com.draladex.app.mealplanner.recipe;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dranero.fiz.api.account.IExtendedFamily;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareToCircleChooserDialogTest {

    @Test
    public void aSheetShownWhenTheScreenTurnsCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ShareToCircleChooserDialog(new ShareToCircleChooserEvents() {
            @Override
            public void onStandardShare() {
            }

            @Override
            public void onFamilySelected(IExtendedFamily family) {
            }
        }).showForFamilyList(controller.get(), new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ShareToCircleChooserDialog));
    }
}
