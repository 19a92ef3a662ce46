/*
 * Holds the entries cached under one list key and keeps three read views of them in step: an
 * unmodifiable entry list, an unmodifiable key-to-entry map and an unmodifiable list of the bare
 * values, plus the summed entry size. The constructor builds all of these once. Afterwards a
 * caller may edit the map from getModifiableMap and must then call onMapModified, which rebuilds
 * the list, values and size from the map. When a comparator is set, onMapModified also re-sorts
 * and reinserts so the map order matches the sorted order. Scalar fields such as fetch date, extra
 * data, completeness flag and write-back state are volatile and set independently.
 */
package com.draladex.backend.cache.impl2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulation for a List of ICacheEntry. 
 * It use a map internally to allow fast seek(O(1)) of the data by key.
 * It use a list for faster iteration (O(n)) (instead of iterating on map values)
 * and to help keep a certain order if needed
 * The list accessor return an UnmodifiableList for inner integrity 
 * The instance is thread-safe.
 */
public class CacheEntryList<TC, T extends TC, C extends Collection<T>> implements ICacheEntryList<T, C> {

    private final ICacheKey listKey;
    
    /**
     * onMapModified replaces this list rather than editing it, so a reader holding an older view
     * keeps a stable snapshot.
     */
    private volatile List<CacheEntry<T>> list;
    private volatile Map<ICacheKey, CacheEntry<T>> map;

    private volatile long fetchDate;
    
    private final Comparator<TC> comparator;

    private volatile List<T> unwrappedUnmodifiableValue;
    /**
     * Sum of the entries' own sizes, not the number of entries; toString shows both.
     */
    private volatile int size;
    private volatile List<CacheEntry<T>> unmodifiableList;
    private volatile Map<ICacheKey, CacheEntry<T>> unmodifiableMap;
    private volatile boolean memoryComplete;
    private volatile String extra;
    private volatile long extraLong;
    
    private volatile WriteBackCacheStateEnum writeBackState;
    private volatile WriteBackCacheStatusEnum writeBackStatus;

    public CacheEntryList(ICacheKey listKey, Collection<CacheEntry<T>> collection, long fetchDate, Comparator<TC> comparator, boolean memoryComplete, String extra, long extraLong, WriteBackCacheStateEnum writeBackState, WriteBackCacheStatusEnum writeBackStatus) {
        this.listKey = listKey;
        
        if (collection instanceof List<?>) {
            // A List is kept as is, not copied, so the caller's own list is sorted in place below
            // and stays behind the view that getList returns.
            list = (List<CacheEntry<T>>) collection;
        } else {
            list = new ArrayList<CacheEntry<T>>(collection);
        }
        if (comparator != null) {
            Collections.sort(list, new Comparator<CacheEntry<T>>() {
                @Override
                public int compare(CacheEntry<T> o1, CacheEntry<T> o2) {
                    return comparator.compare(o1.getValue(), o2.getValue());
                }
            });
            // A LinkedHashMap keeps the sorted order in the map as well; without a comparator, the
            // HashMap gives no defined order.
            map = new LinkedHashMap<>();
        } else {
            map = new HashMap<>();
        }

        this.fetchDate = fetchDate;
        this.comparator = comparator;

        List<T> valList = new ArrayList<>();
        int size = 0;
        // With duplicate keys the map keeps the later entry, while the list, the values and the
        // size still count both.
        for (CacheEntry<T> entry : list) {
            valList.add(entry.getValue());
            map.put(entry.getKey(), entry);
            size += entry.getSize();
        }
        unwrappedUnmodifiableValue = Collections.unmodifiableList(valList);
        this.size = size;
        unmodifiableList = Collections.unmodifiableList(list);
        // Here the map view is live, so edits made through getModifiableMap show in getMap at
        // once, while getList, getVal and getSize stay stale until onMapModified runs.
        unmodifiableMap = Collections.unmodifiableMap(map);
        this.memoryComplete = memoryComplete;
        this.extra = extra;
        this.extraLong = extraLong;
        this.writeBackState = writeBackState;
        this.writeBackStatus = writeBackStatus;
    }

    /**
     * @return an empty list
     */
    public static <XC, X extends XC, C extends Collection<X>> CacheEntryList<XC, X, C> emptyList(final ICacheKey listKey) {
        List<CacheEntry<X>> emptyList = new ArrayList<>();

        // An empty list with fetch date 0, no comparator, marked memory-complete, and with both
        // write-back fields set to NO_OP.
        return new CacheEntryList<>(listKey, emptyList, 0, null, true, null, 0, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
    }

    @Override
    public ICacheKey getKey() {
        return listKey;
    }
    
    public List<CacheEntry<T>> getList() {
        return unmodifiableList;
    }

    public Collection<CacheEntry<T>> getCacheResultWrappedList() {
        return unmodifiableList;
    }

    /**
     * Returns the same unmodifiable value list as getVal; the cast only retypes it for the caller.
     */
    public <C extends List<T> & Serializable> C getUnwrappedValue() {
        return (C) unwrappedUnmodifiableValue;
    }
    
    @Override
    public C getVal() {
        return (C) unwrappedUnmodifiableValue;
    }
    
    public Map<ICacheKey, CacheEntry<T>> getMap() {
        return unmodifiableMap;
    }

    public long getFetchDate() {
        return fetchDate;
    }

    public void setFetchDate(long fetchDate) {
        this.fetchDate = fetchDate;
    }
    
    public String getExtraInfo() {
        return extra;
    }

    public void setExtraInfo(String extra) {
        this.extra = extra;
    }

    public long getExtraLong() {
        return extraLong;
    }

    public void setExtraLong(long extraLong) {
        this.extraLong = extraLong;
    }

    public int getSize() {
        return size;
    }
    
    /**
     * Callers that edit this map must call onMapModified afterwards to rebuild the derived views.
     */
    public Map<ICacheKey, CacheEntry<T>> getModifiableMap() {
        return map;
    }
    
    public Comparator<TC> getComparator() {
        return comparator;
    }

    /**
     * Synchronized so two rebuilds cannot interleave; the getters take no lock and see either the
     * old or the new views through the volatile fields. For example, entries a (size 3) and b
     * (size 5) give a size of 8. With a comparator, the values are collected only after sorting,
     * so they follow the sorted order.
     */
    public synchronized void onMapModified() {
        List<T> valList = new ArrayList<>();
        list = new ArrayList<CacheEntry<T>>();
        int size = 0;
        for (CacheEntry<T> entry : map.values()) {
            list.add(entry);
            if (comparator == null) {
                valList.add(entry.getValue());
            }
            size += entry.getSize();
        }

        if (comparator != null) {
            Collections.sort(list, new Comparator<CacheEntry<T>>() {
                @Override
                public int compare(CacheEntry<T> o1, CacheEntry<T> o2) {
                    return comparator.compare(o1.getValue(), o2.getValue());
                }
            });
            // Clearing and reinserting makes the map iterate in sorted order; this relies on the
            // map being a LinkedHashMap, which the constructor chose whenever a comparator is set.
            map.clear();
            for (CacheEntry<T> entry : list) {
                map.put(entry.getKey(), entry);
                valList.add(entry.getValue());
            }
        }
        
        // Unlike the constructor, this view is a copy: it keeps the current map order but does
        // not follow later changes to map.
        unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap<>(map));
        unwrappedUnmodifiableValue = Collections.unmodifiableList(valList);
        this.size = size;
        unmodifiableList = Collections.unmodifiableList(list);
    }
    
    public boolean isMemoryComplete() {
        return memoryComplete;
    }

    public void setMemoryComplete(boolean full) {
        this.memoryComplete = full;
    }

    @Override
    public WriteBackCacheStateEnum getWriteBackState() {
        return writeBackState;
    }

    @Override
    public WriteBackCacheStatusEnum getWriteBackStatus() {
        return writeBackStatus;
    }

    public void setWriteBackState(WriteBackCacheStateEnum state) {
        this.writeBackState = state;
    }

    public void setWriteBackStatus(WriteBackCacheStatusEnum writeBackStatus) {
        this.writeBackStatus = writeBackStatus;
    }

    @Override
    public String toString() {
        return "CacheEntryList{" +
                "listKey=" + listKey +
                ", listsize=" + list.size() +
                ", fetchDate=" + fetchDate +
                ", size=" + size +
                ", extra=" + extra +
                ", extraLong=" + extraLong +
                ", memoryComplete=" + memoryComplete +
                ", WBS=" + writeBackState + " - " + writeBackStatus +
                '}';
    }

}
