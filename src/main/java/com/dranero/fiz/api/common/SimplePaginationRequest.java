/*
 * Requests a page by a string page id together with an item count; both setters are marked
 * nullable, and the no-argument constructor leaves both fields null.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class SimplePaginationRequest {
    String pageId;
    Integer count;

    public SimplePaginationRequest() {
    }

    public SimplePaginationRequest(String pageId, Integer count) {
        this.pageId = pageId;
        this.count = count;
    }

    public String getPageId() {
        return pageId;
    }

    @Encodable(isNullable = true)
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getCount() {
        return count;
    }

    @Encodable(isNullable = true)
    public void setCount(Integer count) {
        this.count = count;
    }
}
