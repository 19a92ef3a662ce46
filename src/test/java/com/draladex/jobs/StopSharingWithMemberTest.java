/*
 * Checks that choosing "never" for one member in the family map's sharing settings stops that
 * member from seeing Fay's position. Fay's premium account, Gus's child account and an
 * always-share rule for Gus are set up over the API. Gus's view of Fay is read before and after
 * the change. The app is driven from the dashboard to the map, past the first dialog it shows, and
 * into the sharing settings and Gus's row. fayAsGusSeesHer reads Gus's view from the server, and
 * sharingDialog finds whichever dialog the map currently shows under the shared fragment tag.
 */
package com.draladex.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Stop sharing my position with one member (premium-only: the test makes the account premium): Fay shares it
 * with Gus; from the open family map's sharing settings she picks Gus, who is shown as seeing it always, and chooses
 * "never"; Gus's device is then no longer let see where she is.
 */
@RunWith(RobolectricTestRunner.class)
public class StopSharingWithMemberTest {

	@Test
	public void choosingNeverHidesMyPositionFromThatMember() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Leroy");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("fay@example.org"), true);
			IApiClientRequest fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			fay.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			fay.doRequest();
			// A fresh request is made for the sharing rule rather than sending a second batch on
			// the one already used.
			fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			// Maps Gus's account id to ALWAYS; the three other arguments are left null.
			fay.getStub(ILocationApiFutured.class).setPerUserAuthorizationFlag(Map.of(app.server.getStore().findAccountId("gus"), GeolocSharingEnum.ALWAYS), null, null, null);
			fay.doRequest();
			// Gus is allowed to see Fay but no position has been sent yet, so he gets NO_LOC
			// rather than the not-authorized state the end of the test waits for.
			assertEquals(LocationStateEnum.NO_LOC, fayAsGusSeesHer(app).getLocationState());

			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			// the map first asks whether this device is the one that locates Fay: not now
			app.waitUntil(() -> sharingDialog(map) != null, "the dialog to locate Fay with this device");
			((AlertDialog) sharingDialog(map)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// Waiting for the first dialog to close keeps the later sharingDialog lookups from
			// finding it instead of the sharing dialog.
			app.waitUntil(() -> sharingDialog(map) == null, "the dialog closed");
			app.click(R.id.btnSettings);
			View settings = map.findViewById(R.id.conSharingSettings);
			app.waitUntil(() -> AppDriver.findText(settings, "Gus") != null, "Gus in the sharing settings");
			View row = AppDriver.findText(settings, "Gus");
			// The match is the name's text; the tappable row is its nearest clickable ancestor.
			while (!row.isClickable()) {
				row = (View) row.getParent();
			}
			assertEquals(map.getString(R.string.location_sharingMode_always), ((TextView) row.findViewById(R.id.text)).getText().toString());
			row.performClick();

			app.waitUntil(() -> sharingDialog(map) != null, "the sharing dialog");
			sharingDialog(map).findViewById(R.id.conShareNever).performClick();
			// This is polled, since the choice reaches the server only after the tap.
			app.waitUntil(() -> fayAsGusSeesHer(app).getLocationState() == LocationStateEnum.LOCATION_NOT_AUTHORIZED, "Fay hidden from Gus");
		} finally {
			app.stop();
		}
	}

	/** Fay's entry in the positions that Gus's device gets. */
	private static ILocation fayAsGusSeesHer(AppDriver app) {
		// Each call logs Gus in with a new request, so polling reads the server's current state
		// every time.
		IApiClientRequest gus = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "gus", "gus-pass");
		FutureResult<List<? extends ILocation>> positions = gus.getStub(ILocationApiFutured.class).getPositions2();
		try {
			gus.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		long fayId = app.server.getStore().findAccountId("fay@example.org");
		// get throws if Fay has no entry in Gus's positions.
		return positions.getResult().stream().filter(l -> l.getAccountId() == fayId).findFirst().get();
	}

	/** The dialog that the screen shows as an AlertDialogFragment, or null. */
	static Dialog sharingDialog(FragmentActivity activity) {
		// Returns null when no fragment carries the tag.
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.FRAGMENT_TAG);
		return dialog == null ? null : dialog.getDialog();
	}
}
