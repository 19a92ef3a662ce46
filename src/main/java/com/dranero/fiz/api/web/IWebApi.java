/*
 * Declares the operations exposed under the API name web. Each operation's wire name comes from
 * its ApiMethod annotation and each parameter's key from Encodable, so a Java method or parameter
 * can be renamed without changing what goes over the wire.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

import java.util.List;

@ApiInterface(name = "web")
public interface IWebApi {

    /**
     * The Java parameter is called mail, but its wire key is identifier.
     */
    @ApiMethod(name = "valididentifier")
    boolean valididentifier(@Encodable("identifier") String mail);

	@ApiMethod(name = "getTZlist")
	List<TimeZoneDescription> getTimeZoneList();

	/**
	 * getInSession and setInSession travel as get and set, and both send the key under var.
	 */
	@ApiMethod(name = "get")
	String getInSession(@Encodable("var") String key);

	@ApiMethod(name = "set")
	String setInSession(@Encodable("var") String key, @Encodable("value") String value);

	@ApiMethod(name = "jslog")
	boolean jsLog(@Encodable("text") String txt);

	@ApiMethod(name = "apiurl")
	String apiurl();

	@ApiMethod(name = "getWebSocketUrl")
	String getWebSocketUrl();
	
	/**
	 * partnerType is marked nullable, so callers may omit it.
	 */
	@ApiMethod(name = "getExternalWebUrl")
	String getExternalWebUrl(@Encodable(isNullable = true, value = "partnerType") PartnerTypeEnum partnerType);

	/**
	 * refresh is a nullable Boolean, so it may be left unset. This is the only operation here that
	 * declares an exception.
	 */
	@ApiMethod(name = "og")
	OpenGraphDataBean og(@Encodable("url") String url, @Encodable(isNullable = true, value = "refresh") Boolean refresh)
			throws FizAdultContentException;
}
