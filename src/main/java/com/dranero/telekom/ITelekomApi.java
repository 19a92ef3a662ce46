/*
 * Declares an API interface named "telekom" with two methods that each take a registration token,
 * encoded under the key "regToken", and return a boolean.
 */
package com.dranero.telekom;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

@ApiInterface(name = "telekom")
public interface ITelekomApi
{
	@ApiMethod(name = "isregtokenvalid")
	boolean isregtokenvalid(@Encodable("regToken") String regToken);

	@ApiMethod(name = "useregtoken")
	boolean useregtoken(@Encodable("regToken") String regToken);
}
