/*
 * Adds a nullable client operation id, encoded as clientOpId, to an encodable object; comments and
 * moodable objects inherit it.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public interface IHasClientSideOperationId {

    @Encodable(isNullable = true, value = "clientOpId")
    public void setClientOpId(String clientOpId);

    public String getClientOpId();

}
