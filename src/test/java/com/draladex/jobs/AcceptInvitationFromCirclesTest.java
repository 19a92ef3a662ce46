package com.draladex.jobs;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Accept an invitation from the settings' list of circles: having put off the invitation offered after logging in,
 * the member taps it among the circles and accepts it; the list then shows both circles, the last one closing
 * the circles' section.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptInvitationFromCirclesTest {

	@Test
	public void acceptingAnInvitationFromTheCirclesListsBothCircles() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("hana@example.org", "hana-pass", "Garnier");
			app.createAccount("ivan@example.org", "ivan-pass", "Petrov");
			CancelInvitationTest.invite("hana@example.org", "hana-pass", "ivan@example.org", "Ivan");
			app.logIn("ivan@example.org", "ivan-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			// the invitation offered after logging in is put off
			ReceivedInvitationDialogActivity offer = app.waitFor(ReceivedInvitationDialogActivity.class);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the invitation dialog");
			ShadowDialog.getLatestDialog().cancel();
			app.waitUntil(offer::isFinishing, "the put off invitation");
			app.shown = dashboard;
			app.click(R.id.imageView2);
			app.waitFor(SettingsActivity.class);
			app.clickListItem("Manage circles");
			FamilyPickActivity circles = app.waitFor(FamilyPickActivity.class);
			String pending = circles.getString(R.string.family_list_invitationPending);
			app.clickListItem(pending);
			AcceptInvitationTest.accept(app);

			app.shown = circles;
			ListView list = circles.findViewById(android.R.id.list);
			app.waitUntil(() -> AppDriver.rowOf(list, pending) < 0 && AppDriver.rowOf(list, "Garnier") >= 0, "both circles");
			// the last circle's row has the section's bottom as its own background, the other one on its text
			int first = Math.min(AppDriver.rowOf(list, "Garnier"), AppDriver.rowOf(list, "Petrov"));
			int last = Math.max(AppDriver.rowOf(list, "Garnier"), AppDriver.rowOf(list, "Petrov"));
			assertNotNull(list.getAdapter().getView(first, null, list).findViewById(R.id.conFamilyInfo).getBackground());
			assertNull(list.getAdapter().getView(last, null, list).findViewById(R.id.conFamilyInfo).getBackground());
		} finally {
			app.stop();
		}
	}
}
