package com.dranero.fiz.api.status;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;

/**
 * Status service API
 *
 */
@ApiInterface(name="status")
public interface IStatusApi {
	
	/*
	 * Get the Status information for the server on which the API is called.
	 */
	@ApiMethod(name = "get")
	StatusBean getStatus();

}
