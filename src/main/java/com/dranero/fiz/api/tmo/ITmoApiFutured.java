/*
 * Mirrors the one method of ITmoApi, but hands back its Boolean wrapped in a FutureResult.
 */
package com.dranero.fiz.api.tmo;

import com.dranero.fiz.core.codec.FutureResult;

public interface ITmoApiFutured {

    FutureResult<Boolean> trialPremiumTopApps();

}
