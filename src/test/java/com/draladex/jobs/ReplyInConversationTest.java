/*
 * Seeds a conversation from outside the app: Alice's account gets a child account Bob, who signs
 * in and sends her a message. The app, logged in as Alice, opens the inbox and the first thread,
 * and sends a reply. The reply is checked first on screen, then through Bob's own request, which
 * reads his thread's message and unread counts from the server.
 */
package com.draladex.jobs;

import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Answer in a conversation: a member's message shows in the inbox; its thread opens, and the reply shows there and reaches the member. */
@RunWith(RobolectricTestRunner.class)
public class ReplyInConversationTest {

	@Test
	public void theReplyShowsInTheThreadAndReachesTheMember() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			StartConversationTest.addChild("alice@example.org", "alice-pass", "Bob", null);
			// Bob signs in by login name rather than by e-mail.
			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			// Recipients are given as account ids; Alice's comes from the store.
			bob.getStub(IIMApiFutured.class).send(null, new Long[] { app.server.getStore().findAccountId("alice@example.org") }, "Are you home?", null, null, null, null);
			bob.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.message_message_list_title);

			app.waitFor(ThreadListActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Are you home?") != null, "Bob's message in the inbox");
			ListView threads = app.shown.findViewById(android.R.id.list);
			// Opens the first thread by simulating a list click with a fresh row view, position 0
			// and that row's adapter id.
			threads.performItemClick(threads.getAdapter().getView(0, null, threads), 0, threads.getAdapter().getItemId(0));
			app.waitFor(MessageListActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Are you home?") != null, "Bob's message in the thread");
			app.type(R.id.edtMessageText, "On my way");
			app.click(R.id.conSendBtn);

			// Seeing the reply on screen does not prove it was sent, so the server is asked below.
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "On my way") != null, "the reply in the thread");
			bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			FutureResult<List<? extends IIMThread>> bobsThreads = bob.getStub(IIMApiFutured.class).threadlist(null, null);
			bob.doRequest();
			// Two messages, Bob's question and Alice's reply, of which one is unread for Bob: the
			// reply.
			assertEquals(2, bobsThreads.getResult().get(0).getMessageCount());
			assertEquals(1, bobsThreads.getResult().get(0).getUnreadCount());
		} finally {
			app.stop();
		}
	}
}
