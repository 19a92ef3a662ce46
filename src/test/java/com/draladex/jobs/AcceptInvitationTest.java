package com.draladex.jobs;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accept an invitation: invited into another circle, the member is offered the invitation after logging in and
 * accepts it; the member then belongs to both circles.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptInvitationTest {

	@Test
	public void acceptingAnInvitationJoinsTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("hana@example.org", "hana-pass", "Garnier");
			app.createAccount("ivan@example.org", "ivan-pass", "Petrov");
			long ivan = app.server.getStore().findAccountId("ivan@example.org");
			CancelInvitationTest.invite("hana@example.org", "hana-pass", "ivan@example.org", "Ivan");

			app.logIn("ivan@example.org", "ivan-pass");
			app.waitFor(DashboardActivity.class);
			accept(app);
			assertEquals(Arrays.asList("Garnier", "Petrov"), app.server.getStore().familyNames(ivan));
		} finally {
			app.stop();
		}
	}

	/** Accepts the invitation the shown screen offers, once its dialog shows, and waits for the screen to close. */
	static void accept(AppDriver app) throws Exception {
		ReceivedInvitationDialogActivity offer = app.waitFor(ReceivedInvitationDialogActivity.class);
		app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the invitation dialog");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// the screen closes once its progress dialog has shown the success for a while: the main looper's clock runs on
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return offer.isFinishing();
		}, "the accepted invitation");
	}
}
