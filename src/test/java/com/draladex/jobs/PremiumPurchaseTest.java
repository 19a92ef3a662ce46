package com.draladex.jobs;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Premium offer and purchase: a free account opens the offer from the dashboard's premium tile, and the
 * app sends the Play subscription it finds to the server for validation. The stand-in server cannot ask Google
 * (validateGooglePlayToken refuses), so the app tells the user to wait, leaves the purchase unacknowledged and the
 * account stays free.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

	@Test
	public void aPlayPurchaseTheServerCannotValidateLeavesTheAccountFree() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("pat@example.org", "pat-pass", "Martin");
			app.logIn("pat@example.org", "pat-pass");
			app.waitFor(DashboardActivity.class);
			// the user paid a monthly subscription in the Play Store, not yet acknowledged
			Purchase purchase = new Purchase("sprint_framilywall_premium.monthly", "GPA.0001", "play-token-1", Purchase.PurchaseState.PURCHASED, false);
			BillingClient.setPurchasesForTest(Collections.singletonList(purchase));

			app.openTile(R.string.navigation_premium, PremiumSuggestActivity.class);
			String pleaseWait = app.shown.getString(R.string.premium_successPurchaseDialog_text_pleaseWait);
			app.waitUntil(() -> {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && AppDriver.findText(dialog.getWindow().getDecorView(), pleaseWait) != null;
			}, "the please-wait message");

			assertFalse(purchase.isAcknowledged());
			IApiClientRequest request = AppDriver.loggedRequest("pat@example.org", "pat-pass");
			FutureResult<AccountStateBean> state = request.getStub(IAccountApiFutured.class)
					.getAccountState("other-device", DeviceModelTypeEnum.Android_PersistentPush_FCM, "1", TimeZone.getDefault(), "en_US", null);
			request.doRequest();
			assertEquals(PremiumRightFlagEnum.KO_PREMIUM, state.get().getPremium().getMealPlannerFlag());
		} finally {
			BillingClient.setPurchasesForTest(Collections.emptyList());
			app.stop();
		}
	}
}
