/*
 * Billing backend with no price lookup. onActivityInit immediately reports an
 * immediate-subscription offer with every price null. startPurchase opens PremiumWebviewActivity
 * and closes the current screen, while the other lifecycle methods do nothing.
 */
package com.draladex.app.premium;

import android.app.Application;
import android.content.Intent;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.premium.telefonica.PremiumWebviewActivity;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;

public class TelefonicaPremiumInterface implements PremiumFizInterface {

	private BaseActivity mParentActivity;

	@Override
	public void onApplicationStart(Application application) {

	}

	@Override
	public void onActivityInit(BaseActivity parentActivity, PremiumFizInterfaceCallback cb) {
		this.mParentActivity = parentActivity;
		// With yearlyPrice null, isYearlySubscripionSupported() returns false, and the null
		// monthly amount is stored as 1.
		cb.setPurchaseFizInfo(new PremiumFizInfo(null, null, null, null, null, null, PremiumFizPurchaseState.SUBSCRIPTION_IMMEDIATE, TelefonicaPremiumInterface.class));
	}

	@Override
	public void initPurchaseInfo() {
		// do nothing
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void startPurchase(int userId, CreditTypeOfPeriodEnum creditTypeOfPeriod, String androidSku, String pseudoGoogleJWT) {
		Intent i = new Intent(mParentActivity, PremiumWebviewActivity.class);
		// FORWARD_RESULT passes any result the web view sets back to whoever started the parent
		// activity, which is why the parent can finish right after.
		i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		mParentActivity.startActivity(i);
		mParentActivity.finish();
	}
}
