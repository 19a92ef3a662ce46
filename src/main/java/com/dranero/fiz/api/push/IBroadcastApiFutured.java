/*
 * Asynchronous form of IBroadcastApi: its two methods take the same arguments and return
 * FutureResult<Boolean>, boxing the primitive boolean results of the blocking calls.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.core.codec.FutureResult;

public interface IBroadcastApiFutured {

    /**
     * @see IBroadcastApi#endpoint(IBroadcastable)
     */
    FutureResult<Boolean> endpoint(IBroadcastable data);

    /**
     * @see IBroadcastApi#registerendpoint(BroadCastRegistrationBean)
     */
    FutureResult<Boolean> registerendpoint(BroadCastRegistrationBean data);
    
}
