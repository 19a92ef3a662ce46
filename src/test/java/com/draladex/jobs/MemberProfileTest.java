/*
 * Drives the app against its in-process server. Alice's account gets a child, Bob, with a phone
 * number; she logs in and goes from the dashboard tile to the circle's page, then to Bob's
 * details. The checks then run in order on that one detail screen: first the number's call, then
 * Message.
 */
package com.draladex.jobs;

import android.content.Intent;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A member's profile: from the circle's page, a member's details show; the phone number calls it, Message starts a conversation with it. */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

	@Test
	public void theMembersDetailsShowAndCallAndMessageOpenTheirScreens() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			// The id returned for Bob is the one the message screen must later receive as its
			// selected profile.
			long bob = StartConversationTest.addChild("alice@example.org", "alice-pass", "Bob", "+33612345678");
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.family_detail_title);
			app.waitFor(FamilyProfileActivity.class);
			app.clickText("Bob");

			MemberDetailActivity detail = app.waitFor(MemberDetailActivity.class);
			TextView name = detail.findViewById(R.id.txtFirstName);
			// A width above zero means the name has been laid out, not only bound, before its
			// visibility is asserted.
			app.waitUntil(() -> AppDriver.findText(detail.getWindow().getDecorView(), "+33612345678") != null && name.getWidth() > 0, "Bob's details");
			assertEquals("Bob", name.getText().toString());
			assertTrue(name.isShown());
			app.clickText("+33612345678");
			app.waitUntil(() -> !app.sentOut.isEmpty(), "the call");
			// The first intent sent out wraps the dial intent in its EXTRA_INTENT extra, so the
			// test unwraps it before checking the tel: URI.
			Intent call = app.sentOut.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("tel:+33612345678", call.getDataString());

			app.click(R.id.btnMessage);
			ThreadCreateActivity message = app.waitFor(ThreadCreateActivity.class);
			// The -1 default makes a missing extra fail the comparison.
			assertEquals(bob, message.getIntent().getLongExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, -1));
		} finally {
			app.stop();
		}
	}
}
