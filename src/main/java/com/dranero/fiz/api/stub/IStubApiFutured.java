/*
 * Asynchronous IStubApi: listsms returns the number's SMS stubs through a FutureResult.
 */
package com.dranero.fiz.api.stub;

import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IStubApiFutured {
	
	FutureResult<List<? extends SmsStubBean>> listsms(String number);
	
}
