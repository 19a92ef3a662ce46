// Stand-in of the app's backend server: the Orange activation call (IOrangeApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;
import com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeOptionsEnum;

/**
 * The method of IOrangeApi that the app calls: it ties the logged account to the Orange
 * subscriber (ISE2) of the phone. Orange's billing can't be had: no option is known for anyone.
 */
public class OrangeApi {

	private final Store store;

	OrangeApi(Store store) {
		this.store = store;
	}

	public OrangeIntegrationStatusBean enableByISE2(String ISE2, Boolean noWebViewAndNoneAccount)
			throws FizOrangeApiDraladexIdAlreadyAssociatedException, FizOrangeApiOrangeIdAlreadyAssociatedException {
		Store.Account me = CallContext.get().account();
		for (Store.Account a : store.accounts.values()) {
			if (a != me && ISE2.equals(a.orangeIse2)) {
				throw new FizOrangeApiOrangeIdAlreadyAssociatedException("this Orange subscriber has another account");
			}
		}
		if (me.orangeIse2 != null && !me.orangeIse2.equals(ISE2)) {
			throw new FizOrangeApiDraladexIdAlreadyAssociatedException("this account has another Orange subscriber");
		}
		OrangeIntegrationStatusBean bean = new OrangeIntegrationStatusBean();
		bean.setChanged(me.orangeIse2 == null);
		me.orangeIse2 = ISE2;
		bean.setDraladexAccountId(String.valueOf(me.id));
		bean.setISE2(ISE2);
		bean.setOption(OrangeOptionsEnum.NONE);
		return bean;
	}
}
