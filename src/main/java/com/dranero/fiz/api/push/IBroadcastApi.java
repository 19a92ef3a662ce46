/*
 * Declares two remote calls under "broadcast", each returning a boolean. endpoint accepts any
 * IBroadcastable, with its argument marked isDynamic, and registerendpoint takes a
 * BroadCastRegistrationBean.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

@ApiInterface(name = "broadcast")
public interface IBroadcastApi {

    @ApiMethod(name = "endpoint")
    public boolean endpoint(@Encodable(value = "data", isDynamic = true) IBroadcastable data);
 
    @ApiMethod(name = "registerendpoint")
    public boolean registerendpoint(@Encodable(value = "data") BroadCastRegistrationBean data);

}
