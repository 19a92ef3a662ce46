package com.draladex.jobs;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Comments on a birthday: on the birthday of a contact, opened from the dashboard's card, an empty comment
 * is not sent, two comments and a "love it" reach the server, and they show under the birthday, again when it is opened
 * once more.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCommentTest {

	@Test
	public void commentsAndALoveOnABirthdayStay() throws Exception {
		AppDriver app = new AppDriver();
		try {
			FutureResult<IContact> paul = BirthdayTest.bornToday(app, "Paul");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			BirthdayDetailActivity birthday = open(app, dashboard);

			app.type(R.id.edtAddComment, "");
			app.click(R.id.btnAddComment);
			for (String text : new String[] { "Happy birthday Paul!", "See you tonight" }) {
				app.type(R.id.edtAddComment, text);
				app.click(R.id.btnAddComment);
				app.waitUntil(() -> comment(birthday, text) != null, "the comment under the birthday: " + text);
			}
			commentsShow(app, birthday);
			// the empty one, sent first if at all, would be there before them
			app.waitUntil(() -> app.server.getStore().objectsOf(IComment.class).size() >= 2, "the comments on the server");
			assertEquals(Arrays.asList("Happy birthday Paul!", "See you tonight"),
					app.server.getStore().objectsOf(IComment.class).stream().map(IComment::getText).sorted().collect(Collectors.toList()));
			app.click(R.id.btnBestMoment);
			app.waitUntil(() -> held(paul.getResult().getMetaId()).getMoodMap().values().stream().anyMatch(s -> s.contains(MoodEnum.STAR)), "the love on the server");
			assertEquals(2, held(paul.getResult().getMetaId()).getComments().size());

			birthday.onBackPressed();
			app.shown = dashboard;
			BirthdayDetailActivity again = open(app, dashboard);
			commentsShow(app, again);
			TextView loves = again.findViewById(R.id.txtBestMomentCount);
			app.waitUntil(() -> AppDriver.laidOut(loves) && "1".contentEquals(loves.getText()), "the love on the birthday opened again");
		} finally {
			app.stop();
		}
	}

	/** Paul's birthday as the server gives it. */
	private static IEvent held(MetaId contact) {
		IApiClientRequest gina = AppDriver.loggedRequest("gina@example.org", "gina-pass");
		FutureResult<IEvent> birthday = gina.getStub(IEventApiFutured.class).getBirthDay(contact);
		try {
			gina.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return birthday.getResult();
	}

	/** Opens the birthday from the dashboard's card. */
	private static BirthdayDetailActivity open(AppDriver app, DashboardActivity dashboard) throws Exception {
		app.waitUntil(() -> "Paul Blanc".contentEquals(((TextView) dashboard.findViewById(R.id.textTitle)).getText()), "the birthday card");
		app.click(R.id.conCallToAction);
		BirthdayDetailActivity birthday = app.waitFor(BirthdayDetailActivity.class);
		app.waitUntil(() -> AppDriver.findText(birthday.findViewById(R.id.txtBtdContent), "Birthday of Paul Blanc") != null, "the birthday");
		return birthday;
	}

	/** Waits until both comments are under the birthday, then scrolls to them and waits until they are laid out. */
	private static void commentsShow(AppDriver app, BirthdayDetailActivity birthday) throws Exception {
		app.waitUntil(() -> comment(birthday, "Happy birthday Paul!") != null && comment(birthday, "See you tonight") != null, "the comments under the birthday");
		View comments = birthday.findViewById(R.id.conComments);
		comments.requestRectangleOnScreen(new Rect(0, 0, comments.getWidth(), comments.getHeight()), true);
		app.waitUntil(() -> AppDriver.laidOut(comment(birthday, "Happy birthday Paul!")) && AppDriver.laidOut(comment(birthday, "See you tonight")),
				"the comments laid out under the birthday");
	}

	/** The text of the comment under the birthday that holds this text, or null. */
	private static View comment(BirthdayDetailActivity birthday, String text) {
		ViewGroup comments = birthday.findViewById(R.id.conComments);
		for (int i = 0; i < comments.getChildCount(); i++) {
			TextView row = comments.getChildAt(i).findViewById(R.id.txtCommentText);
			if (row != null && row.getText().toString().contains(text)) {
				return row;
			}
		}
		return null;
	}
}
