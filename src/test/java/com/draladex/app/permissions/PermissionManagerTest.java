/*
 * Robolectric tests of the static PermissionManager helpers. They run against a RecordingActivity
 * that records rationale requests instead of showing them. Grants go through the shadow
 * application and accumulate within a test, and the Android prompt is read back from the shadow
 * activity's last permission request. The "has seen" flag, set by asking or by
 * setHasSeenPermission, combines with Android's shouldShowRequestPermissionRationale answer.
 * Together they decide whether askPermissionAndroid prompts, shows a rationale, or whether
 * shouldRedirectToSettings holds.
 */
package com.draladex.app.permissions;

import android.Manifest;
import android.app.Application;

import com.draladex.app.common.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the app asks Android for a permission, when it explains it first, and when it can only send
 * the user to the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

	/** Records the rationale sheets instead of showing them. */
	public static class RecordingActivity extends BaseActivity {
		/**
		 * Permissions in the order showPermissionRationale was called, duplicates included; tests
		 * compare it to whole lists, so a second rationale would fail them.
		 */
		final List<FWPermission> rationales = new ArrayList<>();

		/**
		 * Replaces the sheet with a record; the request code is dropped, as no test checks it.
		 */
		@Override
		public void showPermissionRationale(FWPermission permission, int requestCode) {
			rationales.add(permission);
		}
	}

	private RecordingActivity mActivity;

	@Before
	public void setUp() {
		// get() returns the activity without driving it through onCreate, which is enough for
		// permission calls.
		mActivity = Robolectric.buildActivity(RecordingActivity.class).get();
	}

	@Test
	public void aPermissionIsGrantedOnlyWhenAllItsAndroidPermissionsAre() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// Only one of the Android permissions behind FWPermission.RECORD_AUDIO is granted, so the
		// whole permission still counts as refused.
		assertFalse(PermissionManager.checkPermission(mActivity, FWPermission.RECORD_AUDIO));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// WRITE_EXTERNAL_STORAGE completes RECORD_AUDIO and alone is enough for STORAGE, while
		// CONTACT stays refused because none of its permissions were granted.
		assertTrue(PermissionManager.checkPermission(mActivity, FWPermission.RECORD_AUDIO));
		assertTrue(PermissionManager.checkPermission(mActivity, FWPermission.STORAGE));
		assertFalse(PermissionManager.checkPermission(mActivity, FWPermission.CONTACT));
	}

	@Test
	public void theFirstAskGoesToAndroidAndIsRemembered() {
		// A fresh test starts with CONTACT never asked, which is what sends the first ask to
		// Android.
		assertFalse(PermissionManager.getHasSeenPermission(mActivity, FWPermission.CONTACT));

		PermissionManager.askPermissionAndroid(mActivity, FWPermission.CONTACT, 12);

		ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
		assertEquals(12, request.requestCode);
		// Android is asked for exactly the FWPermission's own Android permissions, in the same
		// order.
		assertEquals(Arrays.asList(FWPermission.CONTACT.getAndroidPermissions()), Arrays.asList(request.requestedPermissions));
		assertTrue(mActivity.rationales.isEmpty());
		// Asking is what marks the permission as seen; the next refusal is then judged against
		// this flag.
		assertTrue(PermissionManager.getHasSeenPermission(mActivity, FWPermission.CONTACT));
	}

	@Test
	public void aRefusalAndroidWantsExplainedIsExplainedFirstUnlessAlreadyDone() {
		PermissionManager.setHasSeenPermission(mActivity, FWPermission.CALENDAR);
		// Android now reports that the refusal of READ_CALENDAR should be explained.
		shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);

		// Because Android still offers a rationale, the user is not sent to the settings.
		assertFalse(PermissionManager.shouldRedirectToSettings(mActivity, FWPermission.CALENDAR));
		// The three-argument ask shows the rationale sheet instead of prompting, so no Android
		// request is made yet.
		PermissionManager.askPermissionAndroid(mActivity, FWPermission.CALENDAR, 3);
		assertEquals(Arrays.asList(FWPermission.CALENDAR), mActivity.rationales);
		assertNull(shadowOf(mActivity).getLastRequestedPermission());

		// the rationale sheet's own button asks again, this time to Android
		PermissionManager.askPermissionAndroid(mActivity, FWPermission.CALENDAR, true, 3);
		// The list still holds the single earlier rationale, so the true flag skipped the sheet
		// and went straight to Android with request code 3.
		assertEquals(1, mActivity.rationales.size());
		assertEquals(3, shadowOf(mActivity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void aPermanentRefusalCanOnlyBeLiftedInTheSettings() {
		// never asked: Android gives no rationale either, but it will still prompt
		assertFalse(PermissionManager.shouldRedirectToSettings(mActivity, FWPermission.SMS));

		// Seen, yet Android gives no rationale: the refusal is treated as permanent.
		PermissionManager.setHasSeenPermission(mActivity, FWPermission.SMS);
		assertTrue(PermissionManager.shouldRedirectToSettings(mActivity, FWPermission.SMS));
		// Even with the true flag, a permission that must go to the settings shows the sheet and
		// sends no Android request.
		PermissionManager.askPermissionAndroid(mActivity, FWPermission.SMS, true, 4);
		assertEquals(Arrays.asList(FWPermission.SMS), mActivity.rationales);
		assertNull(shadowOf(mActivity).getLastRequestedPermission());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
		// Once SEND_SMS is granted there is nothing to lift, so the redirect no longer applies.
		assertFalse(PermissionManager.shouldRedirectToSettings(mActivity, FWPermission.SMS));
	}
}
