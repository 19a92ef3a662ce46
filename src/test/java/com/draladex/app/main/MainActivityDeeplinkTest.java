/*
 * Tests MainActivity's static deep-link helpers without starting MainActivity itself. isDeeplink
 * and getHashMapFromQuery are called directly, while startHomeActivity is run on a plain Activity
 * built with a chosen intent. homeFor reads the class of the first activity it starts. A link
 * saved in preferences is followed when the intent carries none.
 */
package com.draladex.app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.draladex.Config;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.message.thread.list.ThreadListActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.backend.preferences.AppPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's deep links: which links count, how their query is read, and which screen each
 * one opens.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MainActivityDeeplinkTest {

	@Test
	public void aLinkIsADeeplinkByItsHostOrByAPathStartingWithDP() {
		// The host dumblink.com counts as a deep link whatever the path.
		assertTrue(MainActivity.isDeeplink(Uri.parse("http://dumblink.com/map")));
		// Another host counts when a path segment starts with DP.
		assertTrue(MainActivity.isDeeplink(Uri.parse("https://www.app.example/DP1234/calendar")));
		assertFalse(MainActivity.isDeeplink(Uri.parse("https://www.app.example/calendar")));
		// A host that only begins with dumblink.com does not count, so the whole host is compared.
		assertFalse(MainActivity.isDeeplink(Uri.parse("https://dumblink.com.example/map")));
	}

	@Test
	public void theQueryIsDecodedAndParametersWithoutValueAreSkipped() {
		// "%3A" decodes to ":" and "%20" to a space; "flag" has no '=' and is skipped, while "tp="
		// is kept with an empty value.
		Map<String, String> query = MainActivity.getHashMapFromQuery("fid=family%3A12&TK=a%20b&flag&tp=");

		assertEquals("family:12", query.get("fid"));
		assertEquals("a b", query.get("TK"));
		assertEquals("", query.get("tp"));
		assertFalse(query.containsKey("flag"));
		assertTrue(MainActivity.getHashMapFromQuery(null).isEmpty());
		// A single parameter without '=' gives an empty map, not an error.
		assertTrue(MainActivity.getHashMapFromQuery("noValueAtAll").isEmpty());
	}

	@Test
	public void theLastPathSegmentOfADeeplinkPicksTheScreen() {
		// The query does not change which screen is picked.
		assertEquals(LocationMapActivity.class.getName(), homeFor("http://dumblink.com/map?x=1"));
		// "orangeetmoiloc" opens the same map screen as "map".
		assertEquals(LocationMapActivity.class.getName(), homeFor("http://dumblink.com/orangeetmoiloc"));
		assertEquals(ThreadListActivity.class.getName(), homeFor("http://dumblink.com/im"));
		assertEquals(EventBrowseActivity.class.getName(), homeFor("https://www.app.example/DP/calendar"));
		assertEquals(CategoryListActivity.class.getName(), homeFor("http://dumblink.com/list"));
		// anything else, and links that are not deep links, open the home screen
		assertEquals(Config.getHomeActivityClass().getName(), homeFor("http://dumblink.com/orangeetmoi"));
		assertEquals(Config.getHomeActivityClass().getName(), homeFor("http://dumblink.com/unknown"));
		// Not a deep link, so the "map" segment is ignored and home opens.
		assertEquals(Config.getHomeActivityClass().getName(), homeFor("https://www.app.example/map"));
	}

	@Test
	public void aDeeplinkWithoutAPathOpensTheHomeScreen() {
		// No path segment to read, so home opens.
		assertEquals(Config.getHomeActivityClass().getName(), homeFor("http://dumblink.com/"));
	}

	@Test
	public void aDeeplinkSavedFromTheInstallReferrerIsFollowedOnceWhenTheIntentHasNone() {
		Activity activity = Robolectric.buildActivity(Activity.class, new Intent()).get();
		// The fresh activity's intent has no data, so only this saved link can choose the screen.
		AppPrefsHelper.get(activity).putDeeplinkSaved("http://dumblink.com/list?tp=list");

		MainActivity.startHomeActivity(activity, false);

		assertEquals(CategoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The saved link is removed once followed, so it is used only once.
		assertFalse(AppPrefsHelper.get(activity).containsDeeplinkSaved());
		// The launching activity finishes after handing over.
		assertTrue(activity.isFinishing());

		Activity next = Robolectric.buildActivity(Activity.class, new Intent()).get();
		// With nothing saved anymore, a second launch opens the home screen.
		MainActivity.startHomeActivity(next, false);
		assertEquals(Config.getHomeActivityClass().getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void comingFromFirstUseAsksHomeForTheTutorial() {
		Activity activity = Robolectric.buildActivity(Activity.class, new Intent()).get();

		// true marks a launch coming from first use.
		MainActivity.startHomeActivity(activity, true);

		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.getBooleanExtra("DASHBOARD_EXTRA_DISPLAY_TUTORIAL", false));
	}

	private static String homeFor(String link) {
		Activity activity = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).get();
		MainActivity.startHomeActivity(activity, false);
		// Only the first started activity is read; later ones are ignored.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}
}
