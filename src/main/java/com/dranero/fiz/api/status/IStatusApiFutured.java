/*
 * Asynchronous IStatusApi: getStatus delivers a StatusBean through a FutureResult.
 */
package com.dranero.fiz.api.status;

import com.dranero.fiz.core.codec.FutureResult;

public interface IStatusApiFutured {
	
	FutureResult<StatusBean> getStatus();
	

}
