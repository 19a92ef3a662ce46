/*
 * Maps each key to a HashSet of values, so a value repeated under one key is stored once; sets are
 * created on first access and never removed.
 */
package com.draladex.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Multimap<K, V> {

    private Map<K, Set<V>> mMap = new HashMap<K, Set<V>>();

    public void put(K key, V value) {
        Set<V> list = get(key);
        list.add(value);
    }

    /**
     * Never returns a null Collection
     *
     * @param key a key
     * @return the corresponding collection, never null
     */
    public Set<V> get(K key) {
        // Even a plain lookup stores the new empty set, so the key then appears in keySet and
        // toString.
        Set<V> set = mMap.get(key);
        if (set == null) {
            set = new HashSet<V>();
            mMap.put(key, set);
        }
        return set;
    }


    public void putAll(K key, Collection<V> values) {
        Set<V> list = get(key);
        list.addAll(values);
    }

    public void putAll(Multimap<K, V> multimap) {
        // Values are copied into this map's own sets, so the two multimaps share no sets
        // afterwards.
        for (Map.Entry<K, Set<V>> entry : multimap.mMap.entrySet()) {
            putAll(entry.getKey(), entry.getValue());
        }
    }

    public Set<K> keySet() {
        return mMap.keySet();
    }

    @Override
    public String toString() {
        return "Multimap [" + mMap + "]";
    }


}
