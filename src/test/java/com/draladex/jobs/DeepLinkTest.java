package com.draladex.jobs;

import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.draladex.app.task.category.list.CategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import static org.junit.Assert.assertTrue;

/**
 * Deep links: an invitation link with its token logs the invited person in on a new device and offers the
 * invitation; the map, im, calendar and list links open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	@Test
	public void anInvitationLinkLogsInAndTheOtherLinksOpenTheirScreens() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.waitFor(FirstUseActivity.class);
			app.createAccount("hana@example.org", "hana-pass", "Garnier");
			app.createAccount("ivan@example.org", "ivan-pass", "Petrov");
			URI invitation = CancelInvitationTest.invite("hana@example.org", "hana-pass", "ivan@example.org", "Ivan");

			app.openLink("http://dumblink.com/invitation?" + invitation.getRawQuery());
			app.waitFor(DashboardActivity.class);
			app.waitFor(ReceivedInvitationDialogActivity.class);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.txtText).getWidth() > 0, "the invitation");
			TextView offer = ShadowDialog.getLatestDialog().findViewById(R.id.txtText);
			assertTrue(offer.isShown() && offer.getText().toString().endsWith("invites you to join Garnier."));

			app.openLink("http://dumblink.com/im");
			app.waitFor(ThreadListActivity.class);
			app.openLink("http://dumblink.com/calendar");
			app.waitFor(EventBrowseActivity.class);
			app.openLink("http://dumblink.com/list");
			app.waitFor(CategoryListActivity.class);
			// the map finishes itself where Play services give no map: the link starts it
			app.openLink("http://dumblink.com/map");
			app.waitUntil(() -> app.shown instanceof LocationMapActivity, "the map");
		} finally {
			app.stop();
		}
	}
}
