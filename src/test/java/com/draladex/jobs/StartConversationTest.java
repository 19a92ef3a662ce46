/*
 * Checks that a message started from the messages tile reaches another member of the circle.
 * Alice's account and her child Bob are made over the API. Alice then drives the thread list, the
 * new-thread screen and the message list. Finally Bob's own API client lists his threads to
 * confirm the message arrived unread. addChild makes the child from a separate logged-in request,
 * as another device would.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.Checkable;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Start a conversation: from the messages tile, a new thread to a circle member; the message shows in the thread and reaches the member. */
@RunWith(RobolectricTestRunner.class)
public class StartConversationTest {

	@Test
	public void theFirstMessageShowsInTheThreadAndReachesTheMember() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			addChild("alice@example.org", "alice-pass", "Bob", null);
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.message_message_list_title);

			app.waitFor(ThreadListActivity.class);
			shadowOf(app.shown).clickMenuItem(R.id.action_add);
			app.waitFor(ThreadCreateActivity.class);
			View[] found = new View[1];
			// The one-element array lets the polling lambda hand back the view it found, since a
			// lambda cannot assign a local.
			app.waitUntil(() -> (found[0] = AppDriver.findText(app.shown.getWindow().getDecorView(), "Bob")) != null, "Bob among the recipients");
			View row = found[0];
			// The match is the name's text view; the row that selects a recipient is its nearest
			// Checkable ancestor, which is assumed to exist.
			while (!(row instanceof Checkable)) {
				row = (View) row.getParent();
			}
			row.performClick();
			app.type(R.id.edtMessageText, "Dinner at eight?");
			app.click(R.id.conSendBtn);

			app.waitFor(MessageListActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Dinner at eight?") != null, "the message in the thread");
			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			// The result is read only after doRequest has sent the call.
			FutureResult<List<? extends IIMThread>> threads = bob.getStub(IIMApiFutured.class).threadlist(null, null);
			bob.doRequest();
			assertEquals(1, threads.getResult().size());
			// Bob has not opened the thread, so its single message counts as unread.
			assertEquals(1, threads.getResult().get(0).getUnreadCount());
		} finally {
			app.stop();
		}
	}

	/** The parent adds a child account to its circle from another device: login the first name in lower case, password login + "-pass". */
	static long addChild(String parent, String password, String firstName, String mobile) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(parent, password);
		FutureResult<Long> child = request.getStub(IAccountApiFutured.class).inviteToFamily(firstName.toLowerCase(), firstName.toLowerCase() + "-pass",
				FamilyRoleTypeEnum.Son, null, firstName, mobile, null, null, null, null, null, null);
		request.doRequest();
		return child.getResult();
	}
}
