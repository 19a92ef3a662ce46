/*
 * Billing backend that fails every request. Purchase info always comes back as SYSTEM_ERROR with
 * placeholder prices and no billing class, and every purchase attempt reports GENERIC_FAILURE.
 * onActivityInit must run first, because both other calls use the callback it stores.
 */
package com.draladex.app.premium;

import android.app.Application;

import com.draladex.app.common.base.BaseActivity;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;

public class DummyPremiumInterface implements PremiumFizInterface {
	PremiumFizInterfaceCallback callback;

	@Override
	public void onActivityInit(BaseActivity parentActivity, PremiumFizInterfaceCallback cb) {
		this.callback = cb;
	}

	@Override
	public void initPurchaseInfo() {
		callback.setPurchaseFizInfo(new PremiumFizInfo("", "", 1L, 1L, "", "", PremiumFizPurchaseState.SYSTEM_ERROR, null));
	}

	@Override
	public void onApplicationStart(Application application) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void startPurchase(int userId, CreditTypeOfPeriodEnum creditTypeOfPeriod, String token, String googlePlus1a) {
		callback.setPurchaseResult(PremiumFizPurchaseResult.GENERIC_FAILURE);
	}

}
