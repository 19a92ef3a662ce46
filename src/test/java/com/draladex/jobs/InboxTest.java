/*
 * Checks that the inbox lists the newest conversation first. An account is created, then two
 * children are added to it, and each child sends the parent one message through the API. The
 * parent then logs in through the UI and opens the message list from the dashboard. The test waits
 * for both conversations to load, then compares their rows.
 */
package com.draladex.jobs;

import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The inbox: two members' conversations are listed, the newest first. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

	@Test
	public void twoConversationsAreListedNewestFirst() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			// The parent's account id is read from the server's store, so the children can address
			// their messages to it.
			long alice = app.server.getStore().findAccountId("alice@example.org");
			for (String child : new String[] { "Bob", "Carol" }) {
				StartConversationTest.addChild("alice@example.org", "alice-pass", child, null);
				// Each child logs in by its login name, which is the lowercased first name, with
				// the password "<name>-pass".
				IApiClientRequest request = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, child.toLowerCase(), child.toLowerCase() + "-pass");
				request.getStub(IIMApiFutured.class).send(null, new Long[] { alice }, "From " + child, null, null, null, null);
				request.doRequest();
				Thread.sleep(10); // the server dates the messages to the millisecond
			}
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.message_message_list_title);

			app.waitFor(ThreadListActivity.class);
			ListView threads = app.shown.findViewById(android.R.id.list);
			// The thread list fills in asynchronously, so the test waits until both conversations
			// are on screen before comparing their positions.
			app.waitUntil(() -> AppDriver.findText(threads, "From Bob") != null && AppDriver.findText(threads, "From Carol") != null, "both conversations");
			// rowOf gives the row's position in the list. Carol sent her message after Bob, so her
			// row must come before his.
			assertTrue(AppDriver.rowOf(threads, "From Carol") < AppDriver.rowOf(threads, "From Bob"));
			assertTrue(threads.isShown() && threads.getHeight() > 0);
		} finally {
			app.stop();
		}
	}
}
