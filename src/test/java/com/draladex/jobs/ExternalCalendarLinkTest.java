package com.draladex.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.rightmenu.connectgoogle.ConnectExternalCalendarActivity;
import com.draladex.app.event.browse.rightmenu.connectgoogle.ExternalCalendarListActivity;
import com.draladex.app.event.browse.rightmenu.connectoutlook.OutlookConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Link outside calendars (premium only: the test makes the account premium): from the calendar's right menu, an
 * Outlook calendar (the sign-in page in the app's web view) and a Google calendar (AppAuth: the sign-in page in the
 * browser, its redirect back to the app, the token exchange) are each linked, chosen and listed in the right menu. The
 * test plays the web view's and the browser's part on the stand-in's sign-in pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalCalendarLinkTest {

	@Test
	public void anOutlookAndAGoogleCalendarAreLinkedAndListedInTheRightMenu() throws Exception {
		AppDriver app = new AppDriver();
		try {
			installBrowser();
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);
			EventBrowseActivity calendar = openRightMenu(app);

			app.click(R.id.btnOutlookCalendar);
			app.waitFor(ConnectExternalCalendarActivity.class);
			app.waitUntil(() -> AppDriver.laidOut(app.shown.findViewById(R.id.btnClose)) && ((ImageView) app.shown.findViewById(R.id.btnClose)).getDrawable() != null, "the close button's icon");
			app.click(R.id.btnAccept);
			app.waitFor(OutlookConnectActivity.class);
			WebView web = app.shown.findViewById(R.id.webView);
			app.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null, "the sign-in page");
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, signIn(shadowOf(web).getLastLoadedUrl(), "bob@outlook.com"));
			choose(app, calendar, "bob@outlook.com");

			app.click(R.id.btnGoogleCalendar);
			app.waitFor(ConnectExternalCalendarActivity.class);
			app.click(R.id.btnAccept);
			app.waitUntil(() -> !app.sentOut.isEmpty() && Intent.ACTION_VIEW.equals(app.sentOut.get(app.sentOut.size() - 1).getAction()), "the browser");
			// the browser is sent back to the app's redirect URI, which the system hands to the activity that takes it
			app.openLink(signIn(app.sentOut.get(app.sentOut.size() - 1).getData().toString(), "bob@gmail.com"));
			choose(app, calendar, "bob@gmail.com");
		} finally {
			app.stop();
		}
	}

	/** Opens the calendar's right menu, once its data is loaded: its drawer slides open as frames are drawn. */
	static EventBrowseActivity openRightMenu(AppDriver app) throws Exception {
		EventBrowseActivity calendar = app.waitFor(EventBrowseActivity.class);
		app.waitUntil(() -> calendar.getRightMenuFragment().isDataLoaded(), "the right menu's data");
		shadowOf(calendar).clickMenuItem(R.id.action_menu);
		DrawerLayout drawers = calendar.findViewById(R.id.conNavigationDrawers);
		View window = calendar.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			window.draw(frame);
			return drawers.isDrawerOpen(Gravity.END);
		}, "the right menu");
		return calendar;
	}

	/** Plays the browser on the stand-in's sign-in page: opens it (a form asking for the account), sends the account, and gives where it sends the browser back to. */
	static String signIn(String page, String account) throws IOException {
		HttpURLConnection form = (HttpURLConnection) new URL(page).openConnection();
		assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("name=\"account\""));
		HttpURLConnection sent = (HttpURLConnection) new URL(page + "&account=" + URLEncoder.encode(account, StandardCharsets.UTF_8)).openConnection();
		sent.setInstanceFollowRedirects(false);
		sent.getResponseCode();
		return sent.getHeaderField("Location");
	}

	/** Ticks the signed-in account's calendar in the list of its calendars and sends it; the right menu then lists it, shared by the user from that account. */
	private static void choose(AppDriver app, EventBrowseActivity calendar, String name) throws Exception {
		app.waitFor(ExternalCalendarListActivity.class);
		app.clickListItem(name);
		app.click(R.id.conCount);
		// the sending dialog closes a second after its success
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return app.shown == calendar;
		}, "the calendar");
		View menu = calendar.findViewById(R.id.recyclerOtherCalendars);
		app.waitUntil(() -> AppDriver.findText(menu, name) != null, name + " in the right menu");
		// under its name, the account it comes from
		app.waitUntil(() -> AppDriver.laidOut(AppDriver.findText(menu, calendar.getString(R.string.calendar_type_sharedby_you, name))), name + ", shared by you");
	}

	/** A browser on the device, as AppAuth looks for one: it opens http and https links. */
	private static void installBrowser() {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo browser = new PackageInfo();
		browser.packageName = "org.example.browser";
		browser.signatures = new Signature[] { new Signature("00") };
		packages.installPackage(browser);
		ComponentName activity = new ComponentName(browser.packageName, browser.packageName + ".Browser");
		packages.addActivityIfNotPresent(activity);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_BROWSABLE);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("http");
		links.addDataScheme("https");
		packages.addIntentFilterForActivity(activity, links);
	}
}
