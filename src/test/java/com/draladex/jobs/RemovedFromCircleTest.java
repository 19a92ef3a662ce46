package com.draladex.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Removed from the current circle: the member has the page of a circle joined in the app open when its admin removes
 * the member from another device; the page, loaded again as the device turns, takes the member home, to the member's
 * own circle.
 */
@RunWith(RobolectricTestRunner.class)
public class RemovedFromCircleTest {

	@Test
	public void thePageOfACircleLeftBehindGoesHomeToTheOwnCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("lena@example.org", "lena-pass", "Schmidt");
			app.createAccount("marc@example.org", "marc-pass", "Klein");
			long marc = app.server.getStore().findAccountId("marc@example.org");
			CancelInvitationTest.invite("lena@example.org", "lena-pass", "marc@example.org", "Marc");
			app.logIn("marc@example.org", "marc-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			String klein = MultiFamilyManager.get().getFamilyScope();
			AcceptInvitationTest.accept(app);
			app.shown = dashboard;

			app.openTile(R.string.family_detail_title, FamilyProfileActivity.class);
			app.waitUntil(() -> ((RecyclerView) app.shown.findViewById(R.id.recycler)).getChildCount() > 0, "the circle's members");

			IApiClientRequest remove = AppDriver.loggedRequest("lena@example.org", "lena-pass");
			remove.getStub(IAdminApiFutured.class).removeFromFamily(marc, false);
			remove.doRequest();
			app.recreate();

			app.waitUntil(() -> app.shown instanceof DashboardActivity && app.shown != dashboard, "the home screen");
			assertEquals(klein, MultiFamilyManager.get().getFamilyScope());
		} finally {
			app.stop();
		}
	}
}
