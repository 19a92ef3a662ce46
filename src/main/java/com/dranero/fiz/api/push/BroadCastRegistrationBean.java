/*
 * Holds an owner id and a server URI string, and is the type that registerendpoint of
 * IBroadcastApi receives as its "data" argument. Because it implements IBroadcastable, it can also
 * be passed to endpoint. Both setters carry a bare @Encodable with no isNullable flag.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = -1746892054)
public class BroadCastRegistrationBean implements IBroadcastable {
    
    Long ownerId;
    
    String serverUri;

    public Long getOwnerId() {
        return ownerId;
    }

    @Encodable
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getServerUri() {
        return serverUri;
    }

    @Encodable
    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }
    
    @Override
    public String toString() {
        return "BroadCastRegistrationBean [ownerId=" + ownerId + ", serverUri=" + serverUri + "]";
    }

}
