/*
 * Holds one page of results with an optional total count and an optional next page id. The size is
 * always taken from the data collection, so setSize accepts a value and ignores it. start defaults
 * to -1 when it is never set. Equality and hash code depend only on the data collection.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Collection;

@EncodableClass
public class SimplePaginatedCollection<T extends Serializable> implements Serializable {

    private static final long serialVersionUID = -3463973717995344431L;
    private Collection<T> datas;
    private Integer count;
    private String nextPageId;
    /**
     * Stays -1 unless setStart is called, since no constructor sets it.
     */
    private Integer start =-1;

    public SimplePaginatedCollection() {

    }

    public SimplePaginatedCollection(Collection<T> datas, Integer count, String nextPageId) {
        super();
        this.datas = datas;
        this.count = count;
        this.nextPageId = nextPageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimplePaginatedCollection)) {
            return false;
        }
        // Throws NullPointerException when this instance's datas is null; the other side's datas
        // may be null.
        return datas.equals(((SimplePaginatedCollection<?>) obj).datas);
    }

    @Override
    public int hashCode() {
        return datas.hashCode();
    }

    public Collection<T> getDatas() {
        return datas;
    }

    @Encodable
    public void setDatas(Collection<T> datas) {
        this.datas = datas;
    }

    public Integer getCount() {
        return count;
    }

    @Encodable(isNullable = true)
    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNextPageId() {
        return nextPageId;
    }

    @Encodable(isNullable = true)
    public void setNextPageId(String nextPageId) {
        this.nextPageId = nextPageId;
    }

    public Integer getStart() {
        return start;
    }

    @Encodable(isNullable = true)
    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getSize() {

        // Fails with NullPointerException until datas has been set.
        return datas.size();
    }

    @Encodable(isNullable = true)
    public void setSize(Integer size) {
        // ignoré : la taille est celle de datas
    }
}
