/*
 * Carries a push over the web socket as an encodable object holding an account id, a type string
 * and the push bean. These are set either through the three-argument constructor or through
 * setters after the no-argument constructor builds an empty instance.
 */
package com.dranero.fiz.api.push;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Web Socket receiver object
 */

@EncodableClass(id = 1720010054)
public class WebSocketPushMessage implements IBroadcastable {

    private Long accountId;
    private String type;
    private PushMessageBean push;

    public WebSocketPushMessage() {
    }

    public WebSocketPushMessage(Long accountId, String type, PushMessageBean push) {
        super();
        this.accountId = accountId;
        this.type = type;
        this.push = push;
    }

    public Long getAccountId() {
        return accountId;
    }

    /**
     * Each setter is marked nullable for the codec, so any of the three fields may decode as null.
     */
    @Encodable(isNullable = true)
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    @Encodable(isNullable = true)
    public void setType(String type) {
        this.type = type;
    }

    public PushMessageBean getPush() {
        return push;
    }

    @Encodable(isNullable = true)
    public void setPush(PushMessageBean push) {
        this.push = push;
    }

    @Override
    public String toString() {
        return "WebSocketPushMessage [accountId=" + accountId + ", type=" + type + ", push=" + push + "]";
    }

}
