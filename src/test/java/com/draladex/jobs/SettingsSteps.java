package com.draladex.jobs;

import android.os.Looper;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.app.settings.SettingsActivity;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps that the settings, profile and reminder job tests share. */
class SettingsSteps {

	/** From the dashboard, through the header of the settings, the edit screen of one's profile, once it shows the profile. */
	static MemberEditActivity openMyProfile(AppDriver app) throws Exception {
		app.waitFor(DashboardActivity.class);
		app.click(R.id.imageView2);
		app.waitFor(SettingsActivity.class);
		ListView[] list = new ListView[1];
		app.waitUntil(() -> (list[0] = app.shown.findViewById(android.R.id.list)) != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0, "the settings");
		list[0].getAdapter().getView(0, null, list[0]).performClick();
		MemberEditActivity edit = app.waitFor(MemberEditActivity.class);
		app.waitUntil(((DataActivity) edit)::isDataDisplayed, "my profile");
		return edit;
	}

	/** Saves the profile being edited: the screen closes once its progress dialog has shown the success for a while (the main looper's clock runs on). */
	static void saveProfile(AppDriver app, MemberEditActivity edit) throws Exception {
		shadowOf(edit).clickMenuItem(R.id.action_save);
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return edit.isFinishing();
		}, "the saved profile");
	}

	/** From the dashboard, through the settings and the circles, taps this item of the circle's management. */
	static void manageCircle(AppDriver app, String circle, String item) throws Exception {
		app.waitFor(DashboardActivity.class);
		app.click(R.id.imageView2);
		app.waitFor(SettingsActivity.class);
		app.clickListItem("Manage circles");
		app.waitFor(FamilyPickActivity.class);
		app.clickListItem(circle);
		app.waitFor(FamilyManageDispatchActivity.class);
		app.clickListItem(item);
	}

	/** The account's settings as the server holds them. */
	static SettingsBean serverSettings(String email, String password) {
		try {
			IApiClientRequest request = AppDriver.loggedRequest(email, password);
			FutureResult<SettingsBean> settings = request.getStub(ISettingsApiFutured.class).get();
			request.doRequest();
			return settings.getResult();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
