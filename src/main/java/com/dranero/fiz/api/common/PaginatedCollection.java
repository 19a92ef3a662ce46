/*
 * Holds one page of results along with its position: start offset, page size, optional total
 * count, optional remaining count and optional next page id. It extends SimplePaginatedCollection
 * but keeps its own copy of every field and overrides each shared accessor, so the parent's fields
 * stay unset. getSize here returns the stored size rather than the size of the collection.
 * Equality and hash code depend only on the data collection.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * Collection paginée par position (start, size, remain)
 *
 * @param <T>
 *            type collection
 */
@EncodableClass
public class PaginatedCollection<T extends Serializable> extends SimplePaginatedCollection<T> implements Serializable
{

    private static final long serialVersionUID = -3463973717995344431L;
    /**
     * hashCode and clear throw NullPointerException while this is null, as it is after the
     * no-argument constructor.
     */
    private Collection<T> datas;
    /**
     * start and size are primitives, so setStart(null), setSize(null) or a null size passed to the
     * constructor fail on unboxing.
     */
    private int start;
    private int size;
    private Integer count;
    private Integer remain;
    private String nextPageId;

    public PaginatedCollection()
    {

    }

    public PaginatedCollection(Collection<T> datas, Integer start, Integer count, Integer size, Integer remain, String nextPageId)
    {
        super();
        this.datas = datas;
        this.count = count;
        // A null start becomes 0, while size is unboxed as given.
        this.start = (start == null) ? 0 : start;
        this.size = size;
        this.remain = remain;
        this.nextPageId=nextPageId;
    }

	public void clear() {
    	
        datas.clear();
	}

	@Override
	public boolean equals(Object obj) {
		
        if (this == obj) {
            return true;
        }
        // Any two instances holding equal data collections are equal, whatever their start, size
        // or counts.
        if (!(obj instanceof PaginatedCollection)) {
            return false;
        }
        return Objects.equals(datas, ((PaginatedCollection<?>) obj).datas);
	}

	@Override
	public int hashCode() {
		
        return datas.hashCode();
	}

	@Override
	public Collection<T> getDatas() {
		
		return datas;
	}

	@Override
	@Encodable
	public void setDatas(Collection<T> datas) {
		
		this.datas=datas;
	}

	@Override
	public Integer getStart()
	{
		
		return start;
	}

	@Override
	@Encodable
	public void setStart(Integer start)
	{		
		this.start=start;
	}

	@Override
	public Integer getCount()
	{
		
		return count;
	}

	@Override
    @Encodable(isNullable = true)
	public void setCount(Integer count) {
		
		this.count=count;
	}

	@Override
	public Integer getSize()
	{
		return size;
	}

	@Override
	@Encodable
	public void setSize(Integer size)
	{		
		this.size=size;
	}
    
	public Integer getRemain()
	{
		
		return remain;
	}

	@Encodable(isNullable = true)
	public void setRemain(Integer remain)
	{
		this.remain=remain;
	}
	

    @Override
    public String getNextPageId()
    {
    	return nextPageId;
    }
    
    @Override
    @Encodable(isNullable=true)
    public void setNextPageId(String pageId)
    {
    	this.nextPageId=pageId;
    }
}
