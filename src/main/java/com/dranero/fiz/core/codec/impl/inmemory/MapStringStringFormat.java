package com.dranero.fiz.core.codec.impl.inmemory;

import java.util.HashMap;
import java.util.Map;

/**
 * A nested structure flattened into a One Level Map instead of Map of Map, keys being prefixed by their path.
 *
 */
public class MapStringStringFormat {

    /**
     * One map shared by all levels. Child formats write into their parent's map and differ only in
     * prefix.
     */
    private final Map<String,String> mapStringString;
    private final String prefix;



    public MapStringStringFormat(String prefix) { 
        this.mapStringString = new HashMap<String, String>();
        this.prefix = prefix;
    }
    
    /**
     * Uses the given map itself; writes through this format change it.
     */
    public MapStringStringFormat(String prefix,Map<String, String> mapStringString) {
        this.mapStringString = mapStringString;
        this.prefix = prefix;
    }


    /**
     * The prefix is the full path, not appended to the parent's. Callers pass parent prefix + key
     * + ".".
     */
    MapStringStringFormat(String prefix, MapStringStringFormat jsonTarget) { // child level sharing the same map
        this.mapStringString = jsonTarget.getMapStringString();
        this.prefix = prefix;
    }
    
    public Map<String, String> getMapStringString() {
        return mapStringString;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return "MapStringStringFormat [mapStringString=" + mapStringString + ", prefix=" + prefix + "]";
    }
    
    
}
