/*
 * Makes Fay premium in the server's store, then gives her circle a son account, Gus, through an
 * API request sent outside the app. The app, logged in as Fay, goes from the circle's page to
 * Gus's profile, taps locate and confirms. The outcome is checked from Gus's side: seenByGus logs
 * in as Gus with its own request and polls his positions until Fay's entry shows a pending
 * request.
 */
package com.draladex.jobs;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.location.request.LocationRequestConfirmActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Ask a member to share their location (premium-only: the test makes the account premium): from Gus's
 * profile, Fay taps "locate", Gus sharing his position with nobody, and confirms the request; Gus's device then sees
 * the request from Fay pending.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLocationSharingTest {

	@Test
	public void askingAMemberLeavesTheRequestPendingOnHisSide() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Leroy");
			long fay = app.server.getStore().findAccountId("fay@example.org");
			// Premium is set in the store before login, so the app sees a premium account from its
			// first load.
			app.server.getStore().setPremium(fay, true);
			IApiClientRequest invite = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			// This gives Gus the login "gus" and the password "gus-pass" that seenByGus later
			// signs in with.
			invite.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			invite.doRequest();

			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.family_detail_title, FamilyProfileActivity.class);
			// Same scan as for any member's row: run the main looper 200 ms, then look for the
			// bound row named "Gus" and click its member-info area.
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				RecyclerView rows = app.shown.findViewById(R.id.recycler);
				for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
					TextView name = rows.getChildAt(i).findViewById(R.id.txtName);
					if (name != null && "Gus".contentEquals(name.getText())) {
						rows.getChildAt(i).findViewById(R.id.conMemberInfo).performClick();
						return true;
					}
				}
				return false;
			}, "Gus's row");
			MemberDetailActivity detail = app.waitFor(MemberDetailActivity.class);
			// Locate is tapped only once the profile's data shows.
			app.waitUntil(((DataActivity) detail)::isDataDisplayed, "Gus's profile");
			app.click(R.id.btnLocate);
			app.waitFor(LocationRequestConfirmActivity.class);
			// The request is confirmed on the confirmation screen's accept button.
			app.click(R.id.btnAccept);

			// Polled, since the app sends the request in the background; Fay's entry must come to
			// carry ALWAYS as its pending request.
			app.waitUntil(() -> seenByGus(fay).getAuthRequestPending() == GeolocSharingEnum.ALWAYS, "Fay's request pending for Gus");
		} finally {
			app.stop();
		}
	}

	/** The entry of this member among the positions that Gus's device gets. */
	private static ILocation seenByGus(long member) {
		// Gus's own request, signed in by login name, stands for his device.
		IApiClientRequest gus = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "gus", "gus-pass");
		FutureResult<List<? extends ILocation>> positions = gus.getStub(ILocationApiFutured.class).getPositions2();
		try {
			gus.doRequest();
		} catch (Exception e) {
			// Checked exceptions are rethrown unchecked, so callers need not declare them.
			throw new IllegalStateException(e);
		}
		// get() throws NoSuchElementException if Gus's positions hold no entry for the member.
		return positions.getResult().stream().filter(l -> l.getAccountId() == member).findFirst().get();
	}
}
