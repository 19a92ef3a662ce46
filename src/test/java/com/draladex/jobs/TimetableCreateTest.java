package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.timetables.TimetableCreateWizard;
import com.draladex.app.timetables.TimetableEventEditActivity;
import com.draladex.widget.RoundedButtonWithIcon;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.TimetableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create a timetable (premium only: the account is made premium on the server first): the timetables tile of a
 * circle without one opens the wizard; a name and a two-week cycle give the server a timetable, which the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableCreateTest {

	@Test
	public void theWizardCreatesATwoWeekTimetable() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.timetable_title);

			app.waitFor(TimetableCreateWizard.class);
			app.waitUntil(() -> page(app) != null, "the wizard's first page");
			((RoundedButtonWithIcon) page(app).findViewById(R.id.editNameEmoji)).getEditTextView().setText("School");
			clickOnPage(app, R.id.btnNext);
			clickOnPage(app, R.id.btn2weeks);
			clickOnPage(app, R.id.btnNext);
			clickOnPage(app, R.id.btnNext);

			app.waitFor(TimeTableActivity.class);
			// back from the wizard, the screen resumes and loads again (the driver leaves the activities below resumed)
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.shown);
			List<TimetableBean> timetables = app.server.getStore().objectsOf(TimetableBean.class);
			assertEquals("School", timetables.get(0).getName());
			assertEquals(2, timetables.get(0).getRecurrencyDescriptor().getInterval().intValue());
			app.waitUntil(() -> " School".contentEquals(((TextView) app.shown.findViewById(R.id.toolbarTitle)).getText()), "the timetable's name as the title");

			// in the day view, the add button of the second day of week B gives the lesson a day of week B
			TimeTableActivity screen = (TimeTableActivity) app.shown;
			shadowOf(screen).clickMenuItem(R.id.oneDay);
			ViewPager2 days = screen.findViewById(R.id.viewPager);
			app.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 14, "the day view's pages");
			days.setCurrentItem(8, false);
			shadowOf(Looper.getMainLooper()).idle();
			screen.findViewById(R.id.btnAdd).performClick();
			app.waitFor(TimetableEventEditActivity.class);
			app.type(R.id.edtTitle, "Maths");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return !app.server.getStore().objectsOf(IEvent.class).isEmpty();
			}, "the lesson on the server");
			long start = app.server.getStore().objectsOf(TimetableBean.class).get(0).getStartDate().getTime();
			long lesson = app.server.getStore().objectsOf(IEvent.class).get(0).getStartDate().getTime();
			assertEquals(1, (lesson - start) / (7 * 86400000L));
		} finally {
			app.stop();
		}
	}

	/** The wizard's page on screen. */
	static View page(AppDriver app) {
		ViewPager2 pager = app.shown.findViewById(R.id.pager);
		return ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
	}

	static void clickOnPage(AppDriver app, int id) throws Exception {
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return page(app) != null && page(app).findViewById(id) != null;
		}, "the wizard's page");
		page(app).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
