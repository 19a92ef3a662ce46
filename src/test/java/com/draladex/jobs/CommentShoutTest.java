/*
 * Publishes a shout through the API, opens it from its comment button on the wall, and adds two
 * comments from the shout's detail screen. After the first comment, the test checks three things:
 * the text shows, the layout gives the comments their full height above the action bars, and the
 * server holds the comment. The second comment checks that a link shows shortened. wallButton
 * finds a wall row's button by walking the view tree recursively, matching the message text; the
 * check-in detail test uses it too.
 */
package com.draladex.jobs;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.shout.detail.ShoutDetailActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.IntStream;


/** Comment a shout: the comment button of a shout on the wall opens its detail; the comment reaches the server and shows there. */
@RunWith(RobolectricTestRunner.class)
public class CommentShoutTest {

	@Test
	public void aCommentReachesTheServerAndShowsUnderTheShout() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest request = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// publishTagLine is sent by doRequest before the app logs in, so the wall loads with
			// the shout already there.
			request.getStub(IWallMessageApiFutured.class).publishTagLine("Who takes the bins out?");
			request.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);

			app.waitFor(WallActivity.class);
			View[] button = new View[1];
			// The button is matched through the wall message in its tag; the array keeps the found
			// view for the click below.
			app.waitUntil(() -> (button[0] = wallButton(app.shown.getWindow().getDecorView(), R.id.btnComment, "Who takes the bins out?")) != null, "the shout on the wall");
			button[0].performClick();
			app.waitFor(ShoutDetailActivity.class);
			app.type(R.id.edtAddComment, "Me, tonight");
			app.click(R.id.btnAddComment);

			app.waitUntil(() -> ((TextView) app.shown.findViewById(R.id.txtCommentText)) != null
					&& ((TextView) app.shown.findViewById(R.id.txtCommentText)).getText().toString().contains("Me, tonight"), "the comment under the shout");
			// the shout's scroll takes the free height down to its bars, and shows the comments whole
			View scroll = app.shown.findViewById(R.id.scrMain), bars = app.shown.findViewById(R.id.conActions);
			ViewGroup comments = app.shown.findViewById(R.id.conComments);
			Rect visible = new Rect();
			// The scroll's parent must end where the bars begin, and the comments' visible rect
			// must be as tall as the view. A comment box clipped by the bars therefore fails;
			// getGlobalVisibleRect returns false when nothing of it is visible.
			app.waitUntil(() -> ((View) scroll.getParent()).getBottom() == bars.getTop() && AppDriver.laidOut(comments)
					&& comments.getGlobalVisibleRect(visible) && visible.height() == comments.getHeight(), "the comments shown whole under the shout");
			app.waitUntil(() -> app.server.getStore().objectsOf(IComment.class).stream().anyMatch(c -> "Me, tonight".equals(c.getText())), "the comment on the server");

			// a comment with a link shows with the link shortened
			app.type(R.id.edtAddComment, "Or https://shop.example.org/b?p=$20");
			app.click(R.id.btnAddComment);
			// Every comment row is scanned, because the first comment is still in the container;
			// endsWith allows text before the comment's own.
			app.waitUntil(() -> IntStream.range(0, comments.getChildCount()).anyMatch(i -> ((TextView) comments.getChildAt(i).findViewById(R.id.txtCommentText))
					.getText().toString().endsWith("Or shop.example.org/b?p=$20")), "the comment with the link");
		} finally {
			app.stop();
		}
	}

	/** The button (comment, best moment) of the wall row whose message has this text. */
	static View wallButton(View view, int button, String text) {
		// A match needs the wanted id, a wall message as tag and that message's text, so views
		// sharing the id but not tagged with a message are passed over.
		if (view.getId() == button && view.getTag() instanceof IWallMessage && text.equals(((IWallMessage) view.getTag()).getText())) {
			return view;
		}
		// Depth-first in child order, returning the first match; for a leaf view the instanceof
		// test ends the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = wallButton(((ViewGroup) view).getChildAt(i), button, text);
			if (found != null) {
				return found;
			}
		}
		// Null when nothing in this subtree matches, which the caller's wait treats as not loaded
		// yet.
		return null;
	}

}
