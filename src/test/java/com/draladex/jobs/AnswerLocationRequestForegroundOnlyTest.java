package com.draladex.jobs;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.draladex.R;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.dranero.fiz.api.place.LocationStateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Answer a request to share one's location (asking is premium-only: the test makes the asker premium), on a
 * device that lets the app locate it only while it is used: Gus accepts Fay's request, goes on from the sheet that
 * explains background location to the system's prompt and denies it there; his answer still goes, and Fay is let see
 * where Gus is.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerLocationRequestForegroundOnlyTest {

	@Test
	public void acceptingWithoutBackgroundLocationAnswersTheRequest() throws Exception {
		AppDriver app = new AppDriver();
		try {
			long gus = AnswerLocationRequestTest.fayAsksWhereGusIs(app);

			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION);
			app.logIn("gus@example.org", "gus-pass");
			LocationRequestCallActivity call = app.waitFor(LocationRequestCallActivity.class);
			app.click(R.id.btnAccept);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the background location sheet");
			Dialog sheet = ShadowDialog.getLatestDialog();
			sheet.findViewById(R.id.bottomButton).performClick();
			app.waitUntil(() -> shadowOf(call).getLastRequestedPermission() != null, "the system's prompt");
			PermissionsRequest prompt = shadowOf(call).getLastRequestedPermission();
			int[] denied = new int[prompt.requestedPermissions.length];
			Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
			call.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, denied);

			app.waitUntil(() -> AnswerLocationRequestTest.gusAsFaySeesHim(gus).getLocationState() == LocationStateEnum.OK, "Gus's position shown to Fay");
		} finally {
			app.stop();
		}
	}
}
