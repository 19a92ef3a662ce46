/*
 * Requests a page starting from an item given by its MetaId, with an item count; both fields may
 * be null and their setters are marked nullable.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class PaginationRequest
{
    MetaId itemId;
    Integer count;

    public PaginationRequest()
    {
    }

    public PaginationRequest(MetaId itemId, Integer count)
    {
        this.itemId = itemId;
        this.count = count;
    }

    public MetaId getItemId()
    {
        return itemId;
    }

    @Encodable(isNullable = true)
    public void setItemId(MetaId itemId)
    {
        this.itemId = itemId;
    }

    public Integer getCount()
    {
        return count;
    }

    @Encodable(isNullable = true)
    public void setCount(Integer count)
    {
        this.count = count;
    }
}
