/*
 * Checks the circle's storage screen against the server's own quota figures. Two members each post
 * one photo of a different size, and the quota is read through the API. The screen must then show
 * the circle's total and each member's use, with Bob's use on Bob's row. The expected texts are
 * formatted with UnitUtil.formatStorage in the shown activity's context, so the test compares
 * displayed strings rather than byte counts.
 */
package com.draladex.jobs;

import android.widget.ListView;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.family.storage.FamilyStorageActivity;
import com.draladex.util.UnitUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.media.IMediaAlbumAPiFutured;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Storage per member: from the circle's management, each member's use of the circle's storage and the total, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class FamilyStorageTest {

	@Test
	public void eachMembersUseAndTheTotalShow() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			long alice = app.server.getStore().findAccountId("alice@example.org");
			// addChild returns Bob's account id, the key for his entry in the quota's per-owner
			// map.
			long bob = StartConversationTest.addChild("alice@example.org", "alice-pass", "Bob", null);
			AlbumContentsTest.postPhotos(AppDriver.loggedRequest("alice@example.org", "alice-pass"), "Garden", 1, 640, 480);
			// A 32×32 photo against Alice's 640×480 one, so the two members' uses differ.
			AlbumContentsTest.postPhotos(AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass"), "Bike", 1, 32, 32);
			IApiClientRequest request = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// getQuota only gives a future; it is filled by doRequest on the next line.
			FutureResult<MediaQuota> counted = request.getStub(IMediaAlbumAPiFutured.class).getQuota();
			request.doRequest();
			MediaQuota quota = counted.getResult();

			app.logIn("alice@example.org", "alice-pass");
			// Opens the management of the circle named after the surname Martin and picks its
			// storage entry.
			SettingsSteps.manageCircle(app, "Martin", DralaDexApplication.getApplication().getString(R.string.family_manage_dispatch_btnStorage_title));

			app.waitFor(FamilyStorageActivity.class);
			String total = UnitUtil.formatStorage(app.shown, quota.getFamilyUsed());
			String alicesUse = UnitUtil.formatStorage(app.shown, quota.getUsedByOwner().get(alice));
			String bobsUse = UnitUtil.formatStorage(app.shown, quota.getUsedByOwner().get(bob));
			// The two uses must format differently, or rowOf could not tell which row holds Bob's.
			assertNotEquals(alicesUse, bobsUse);
			ListView list = app.shown.findViewById(android.R.id.list);
			// The total is searched in the whole window rather than the list.
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), total) != null, "the circle's total");
			app.waitUntil(() -> AppDriver.rowOf(list, alicesUse) >= 0 && AppDriver.rowOf(list, bobsUse) >= 0, "each member's use");
			// Bob's name and Bob's use must sit on the same list row.
			assertEquals(AppDriver.rowOf(list, "Bob"), AppDriver.rowOf(list, bobsUse));
			assertTrue(list.isShown() && list.getHeight() > 0);
		} finally {
			app.stop();
		}
	}
}
