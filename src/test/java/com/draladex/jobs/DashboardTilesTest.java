/*
 * Logs a premium account in and walks the dashboard's tiles in order, pairing each tile's label
 * string with the screen class it is expected to open. For each pair it sets the driver's shown
 * screen back to the dashboard, scrolls the recycler to that tile's position, and hands the label
 * and class to the driver's openTile. The driver is stopped at the end whether or not a step
 * fails.
 */
package com.draladex.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.contact.draladex.list.ContactListActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.mealplanner.MealPlannerActivity;
import com.draladex.app.mealplanner.mealbox.MealBoxActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.draladex.app.premium.info.PremiumInfoActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.app.timetables.TimeTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard: each tile of a premium account's dashboard opens its screen (the map's is started; it closes where Play services give no map). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {

	@Test
	public void eachTileOpensItsScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			// Premium is set on the server's store before the login, so the dashboard reached is a
			// premium account's.
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			app.logIn("bob@example.org", "right-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			// Row i is the tile at recycler position i, because the loop scrolls to i before
			// opening row i, so the rows must follow the dashboard's tile order.
			Object[][] tiles = { { R.string.navigation_tasks, CategoryListActivity.class }, { R.string.navigation_calendar, EventBrowseActivity.class },
					{ R.string.mealplanner_title, MealPlannerActivity.class }, { R.string.timetable_title, TimeTableActivity.class },
					{ R.string.mealbox, MealBoxActivity.class }, { R.string.navigation_familymap, LocationMapActivity.class },
					{ R.string.message_message_list_title, ThreadListActivity.class }, { R.string.family_detail_title, FamilyProfileActivity.class },
					{ R.string.navigation_gallery, AlbumListActivity.class }, { R.string.navigation_premium, PremiumInfoActivity.class },
					{ R.string.navigation_contacts, ContactListActivity.class } };
			for (int i = 0; i < tiles.length; i++) {
				// Each tile opens another screen, so the shown screen is reset to the dashboard
				// before the next tile is looked for.
				app.shown = dashboard;
				((RecyclerView) dashboard.findViewById(R.id.recycler)).scrollToPosition(i);
				// The array cells are Object, hence the casts; asSubclass throws
				// ClassCastException if a listed class is not an Activity.
				app.openTile((Integer) tiles[i][0], ((Class<?>) tiles[i][1]).asSubclass(Activity.class));
			}
		} finally {
			app.stop();
		}
	}
}
