/*
 * Contract for a billing backend. It has an application start hook, per-activity setup that hands
 * over the result callback, a lookup of offer and price info, a purchase launch and teardown.
 */
package com.draladex.app.premium;

import android.app.Application;

import com.draladex.app.common.base.BaseActivity;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;

public interface PremiumFizInterface {

	public void onApplicationStart(Application application);

	/**
	 * In the shown implementations this must precede initPurchaseInfo and startPurchase, which
	 * report through the callback given here.
	 */
	public void onActivityInit(BaseActivity parentActivity, PremiumFizInterfaceCallback cb);

	public void initPurchaseInfo();

	public void onDestroy();

	public void startPurchase(int userId, CreditTypeOfPeriodEnum creditTypeOfPeriod, String androidSku, String pseudoGoogleId);


}
