/*
 * Gives an encodable object a single nullable meta id, registered under class id 85571313;
 * CommentBean stores it as its comment id.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 85571313)
public interface IHasMetaId {

    public MetaId getMetaId();

    @Encodable(isNullable = true)
    public void setMetaId(MetaId id);
}
