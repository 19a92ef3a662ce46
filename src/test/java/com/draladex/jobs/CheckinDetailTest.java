/*
 * Drives the app end to end through a check-in's detail screen. A check-in is published straight
 * through the API as the account; the user then logs in, finds that check-in's comment button on
 * the wall and opens the detail. There the test adds a comment and a "love it". For each one it
 * waits first for the server's store to hold it, then for the detail screen to show it. Each
 * outcome is awaited with waitUntil rather than asserted at once.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.checkin.detail.CheckinDetailActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A check-in's detail: from the wall, a check-in opens; a comment and a "love it" reach the server and show. */
@RunWith(RobolectricTestRunner.class)
public class CheckinDetailTest {

	@Test
	public void aCommentAndALoveReachTheServerAndShow() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest request = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// The stub call is only sent by doRequest, and it is sent before logIn, so the wall
			// already holds the check-in when the app first loads it.
			request.getStub(ILocationApiFutured.class).publishAddressLocation("At the park", "1 Park Lane, Paris", 48856613, 2352222, false, new FizFile[0]);
			request.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);
			app.waitFor(WallActivity.class);
			// A one-element array lets the lambda hand back the button it finds, since a lambda
			// can only read effectively final locals.
			View[] button = new View[1];
			// Searches the whole window's view tree on each poll until a comment button tagged
			// with the "At the park" message exists.
			app.waitUntil(() -> (button[0] = CommentShoutTest.wallButton(app.shown.getWindow().getDecorView(), R.id.btnComment, "At the park")) != null, "the check-in on the wall");
			button[0].performClick();

			CheckinDetailActivity detail = app.waitFor(CheckinDetailActivity.class);
			app.waitUntil(detail::isDataDisplayed, "the check-in");
			app.type(R.id.edtAddComment, "Nice spot");
			app.click(R.id.btnAddComment);
			// The store and the screen are checked separately, so a comment that shows locally but
			// never reached the server still fails.
			app.waitUntil(() -> app.server.getStore().objectsOf(IComment.class).stream().anyMatch(c -> "Nice spot".equals(c.getText())), "the comment on the server");
			// findViewById gives null until a comment row exists, hence the null check before
			// isShown and the text.
			app.waitUntil(() -> detail.findViewById(R.id.txtCommentText) != null && detail.findViewById(R.id.txtCommentText).isShown()
					&& ((TextView) detail.findViewById(R.id.txtCommentText)).getText().toString().contains("Nice spot"), "the comment under the check-in");

			app.click(R.id.btnBestMoment);
			// A "love it" is looked for as a STAR among the mood collections of the message's mood
			// map; the map is checked for null before it is read.
			app.waitUntil(() -> app.server.getStore().objectsOf(IWallMessage.class).stream()
					.anyMatch(m -> "At the park".equals(m.getText()) && m.getMoodMap() != null && m.getMoodMap().values().stream().anyMatch(s -> s.contains(MoodEnum.STAR))), "the love on the server");
			// One love must give the count "1"; contentEquals compares the CharSequence directly.
			app.waitUntil(() -> detail.findViewById(R.id.txtBestMomentCount).isShown() && "1".contentEquals(((TextView) detail.findViewById(R.id.txtBestMomentCount)).getText()), "the love count");
		} finally {
			app.stop();
		}
	}
}
