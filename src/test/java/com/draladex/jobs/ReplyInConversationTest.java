package com.draladex.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.message.message.list.MessageListActivity;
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

/** Answer in a conversation (job F2): a member's message shows in the inbox; its thread opens, and the reply shows there and reaches the member. */
@RunWith(RobolectricTestRunner.class)
public class ReplyInConversationTest {

	@Test
	public void theReplyShowsInTheThreadAndReachesTheMember() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest alice = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Email, "alice@example.org", "alice-pass");
			alice.getStub(IAccountApiFutured.class).inviteToFamily("bob", "bob-pass", FamilyRoleTypeEnum.Son, null, "Bob", null, null, null, null, null, null, null);
			alice.doRequest();
			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			bob.getStub(IIMApiFutured.class).send(null, new Long[] { app.server.getStore().findAccountId("alice@example.org") }, "Are you home?", null, null, null, null);
			bob.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			String title = app.shown.getString(R.string.message_message_list_title);
			View[] found = new View[1];
			app.waitUntil(() -> (found[0] = tile(app.shown.findViewById(R.id.recycler), title)) != null, "the messages tile");
			found[0].performClick();

			app.waitFor(ThreadListActivity.class);
			app.waitUntil(() -> withText(app.shown.getWindow().getDecorView(), "Are you home?") != null, "Bob's message in the inbox");
			ListView threads = app.shown.findViewById(android.R.id.list);
			threads.performItemClick(threads.getAdapter().getView(0, null, threads), 0, threads.getAdapter().getItemId(0));
			app.waitFor(MessageListActivity.class);
			app.waitUntil(() -> withText(app.shown.getWindow().getDecorView(), "Are you home?") != null, "Bob's message in the thread");
			app.type(R.id.edtMessageText, "On my way");
			app.click(R.id.conSendBtn);

			app.waitUntil(() -> withText(app.shown.getWindow().getDecorView(), "On my way") != null, "the reply in the thread");
			bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			FutureResult<List<? extends IIMThread>> bobsThreads = bob.getStub(IIMApiFutured.class).threadlist(null, null);
			bob.doRequest();
			assertEquals(2, bobsThreads.getResult().get(0).getMessageCount());
			assertEquals(1, bobsThreads.getResult().get(0).getUnreadCount());
		} finally {
			app.stop();
		}
	}

	/** The card of the dashboard tile with this title. */
	private static View tile(RecyclerView tiles, String title) {
		for (int i = 0; i < tiles.getChildCount(); i++) {
			if (withText(tiles.getChildAt(i), title) != null) {
				return tiles.getChildAt(i).findViewById(R.id.cardView2);
			}
		}
		return null;
	}

	private static View withText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

}
