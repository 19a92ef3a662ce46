/*
 * Empty marker type; any implementing class, such as BroadCastRegistrationBean, can be passed to
 * IBroadcastApi.endpoint.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public interface IBroadcastable {
    
}
