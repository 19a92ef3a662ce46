/*
 * Mirrors the web API operations in the same order, with each result wrapped in a FutureResult and
 * booleans boxed. It carries no API annotations and declares no exceptions, so og does not list
 * FizAdultContentException.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IWebApiFutured {

    FutureResult<Boolean> valididentifier(String mail);

    FutureResult<List<TimeZoneDescription>> getTimeZoneList();

    FutureResult<String> getInSession(String key);

    FutureResult<String> setInSession(String key, String value);

    FutureResult<Boolean> jsLog(String txt);
    
    FutureResult<String> apiurl();
    
    FutureResult<String> getWebSocketUrl();
    
    FutureResult<String> getExternalWebUrl(PartnerTypeEnum partnerType);

    FutureResult<OpenGraphDataBean> og(String url, Boolean refresh);
}
