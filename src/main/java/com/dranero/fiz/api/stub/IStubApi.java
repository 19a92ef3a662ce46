package com.dranero.fiz.api.stub;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

import java.util.List;

/**
 * Stub service API
 * This API is only for stub functionalities
 */
@ApiInterface(name="stub")
public interface IStubApi {

	/**
	 * Get the SMS stub that have been delivered by the server to the target number
	 * @param number The number
	 * @return List of the SMS Stub beans that are was delivered to this number
	 */
	@ApiMethod(name = "listsms")
	List<? extends SmsStubBean> listsms(@Encodable("number") String number);
	
}
