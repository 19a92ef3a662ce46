/*
 * Mirrors the two token methods, each returning its Boolean wrapped in a FutureResult.
 */
package com.dranero.telekom;

import com.dranero.fiz.core.codec.FutureResult;

public interface ITelekomApiFutured
{
	FutureResult<Boolean> isregtokenvalid(String regToken);

	FutureResult<Boolean> useregtoken(String regToken);
}
