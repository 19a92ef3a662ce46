/*
 * Flattens an object graph into one shared Map<String,String> keyed by dotted paths: field f of
 * child c under prefix "r." is stored at "r.c.f". Encoding creates child MapStringStringFormat
 * views that share the parent's map and extend its prefix with the name and a dot; each leaf lands
 * at prefix + name. Decoding reverses this. extractArrayOrMap groups the keys under "prefix.name."
 * by their next segment, and each group is decoded as a small map holding the same full keys.
 * Empty collections and maps write the marker $empty, since they would otherwise leave no key.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.EngineStackElement;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

/**
 * All objects encoded to a unique map with all properties expended at first level, no child like XML for example.
 * 
 *
 */
public class MapStringStringCodec implements ICodec<MapStringStringFormat> {

    /**
     * Both decode methods check this value first; without it an empty container writes no key and
     * decodes as absent.
     */
    public static final String EMPTY_COLLECTION_DOLLARTAG = "$empty";

    
    @Override
    public void encodePrimitive(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property, String stringValue, Object objectValue) throws FizApiCodecException {

        // Only the string form is stored; objectValue is unused, so every value decodes as text.
        jsonTarget.getMapStringString().put(jsonTarget.getPrefix() + name, stringValue);
    }

    
    @SuppressWarnings("unchecked")
    @Override
    public void encodeCollection(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collClassModel, Collection<?> coll) throws FizApiCodecException {
        
        // The marker goes at the collection's own key, e.g. "r.tags" = "$empty", since elements
        // are otherwise its only trace.
        if (coll.isEmpty()) {
            jsonTarget.getMapStringString().put(jsonTarget.getPrefix() + name, EMPTY_COLLECTION_DOLLARTAG);
        } else {
            int idx = 0;
            for (Object obj : coll) { 
                // Elements are keyed by position. With prefix "r." and name "tags", the third
                // element is at "r.tags.2", or "r.tags.2.f" if it is an object.
                String subKey = String.valueOf(idx);
                EncodablePropertyModel localProperty = new EncodablePropertyModel(subKey, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), collClassModel, false, false);
                MapStringStringFormat subFormat = new MapStringStringFormat(jsonTarget.getPrefix() + name + ".", jsonTarget);
                engine.encodeOneParam(ctx,localProperty, obj, subFormat);
                idx++;
            }
            
        }
    }

    
    
    
    @SuppressWarnings("unchecked")
    @Override
    public void encodeMap(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collKeyTypeModel, IApiPrimitiveCodec<Object> mapKeyCodec, EncodableClassModel collValueTypeModel, Map<?,?> coll) throws FizApiCodecException {

        if (coll.isEmpty()) {
            jsonTarget.getMapStringString().put(jsonTarget.getPrefix() + name, EMPTY_COLLECTION_DOLLARTAG);
        } else {
        
            
            for (Map.Entry<?,?> entry :coll.entrySet()) {
                Object obj = entry.getValue();
                EncodablePropertyModel _localProperty = new EncodablePropertyModel(property.getName(), false, property.isDynamic(), property.getMaxUTF8length(), true, collKeyTypeModel, false, false);
                // keys become children of the map prefix, e.g. X.1.0
                String keyStr = mapKeyCodec.encode(entry.getKey());;
                // The dot is the path separator, so a key such as "a.b" would decode as two
                // levels.
                if (keyStr != null && keyStr.indexOf('.') != -1) {
                    throw new FizApiCodecException("map key must not contain '.' " + keyStr, new IllegalArgumentException("key = " + keyStr));
                }
                // Key "x" of map m under "r." is written at "r.m.x". The value property is flagged
                // as server input regardless of the map property.
                EncodablePropertyModel localProperty = new EncodablePropertyModel(keyStr, false, property.isDynamic(), property.getMaxUTF8length(), true, collValueTypeModel, false, false);
                
                MapStringStringFormat subFormat = new MapStringStringFormat(jsonTarget.getPrefix() + name  + ".", jsonTarget);
                engine.encodeOneParam(ctx, localProperty, obj, subFormat);
            }
        }
    }
    
    
    
    

    @Override
    public void encodeComplex(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, EngineStackElement<MapStringStringFormat> xstackElement ,SortedMap<String, EncodablePropertyModel> recursiveModels, Map<EncodablePropertyModel, Object> recursiveObject) throws FizApiCodecException {

        // The object writes no key of its own, only its properties under "prefix.key.". An object
        // with no encoded properties leaves nothing, and decodeComplex then reads null.
        String prefix = xstackElement.getTarget().getPrefix() + xstackElement.getKey() + ".";
        MapStringStringFormat mapStringStringFormat = new MapStringStringFormat(prefix ,  xstackElement.getTarget());     
        engine.encodeParams(ctx, xstackElement, recursiveModels, recursiveObject, mapStringStringFormat );
    }
   
// ----------------

    @Override
    public String decodePrimitive(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property) throws FizApiCodecException {


        return jsonTarget.getMapStringString().get(jsonTarget.getPrefix() + name);
    }



    @Override
    public boolean decodeCollection(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel enclosedClassModel, Collection<Object> collection) throws FizApiCodecException {
        
        if (EMPTY_COLLECTION_DOLLARTAG.equals(jsonTarget.getMapStringString().get(jsonTarget.getPrefix() + name))) {
            return true;
        }
        
        String prefixForArr = jsonTarget.getPrefix() + name + ".";
        // Groups entries under "prefix.name." by index segment; each group keeps full keys so
        // decodeOneParam can read it with the index as name.
        Map<String, Map<String, String>>  map = extractArrayOrMap(prefixForArr, jsonTarget.getMapStringString(),true);        
        
        if (map.isEmpty()) {
            // no children beneath this Array level so we try to consider the value itself as a single element array 
            String value = jsonTarget.getMapStringString().get(jsonTarget.getPrefix() + name);
            if (value != null) {
               Map<String,String> _map = new HashMap<String,String>();
               // "r.tags" = "a" becomes group "0" holding "r.tags.0" = "a", the key the element
               // decode below looks up.
               _map.put(prefixForArr + "0", value);
               map.put("0", _map);
            }
        }
        if (map.isEmpty()) {
            // no children no values, we consider a "null" value
            return false;
        }
        
        List<Object> list = new ArrayList<Object>();    // because we need some organisation as in Java list
        
        // Groups come in HashMap order, not index order, so each element is placed by its parsed
        // index into a null-padded list.
        for (Map.Entry<String, Map<String,String>> entry : map.entrySet()) {
            String subKey = entry.getKey();
            Map<String, String> arr = entry.getValue();
            
            int ii;
            try {
                ii = Integer.parseInt(subKey);
            } catch (NumberFormatException nfe) {
                throw new FizApiCodecException("invalid collection index " + subKey, nfe);
            }
            // Indices must lie in 0 to groupCount - 1: groups "0", "1" and "3" give size 3, so
            // index 3 is refused rather than leaving a null gap.
            if (ii < 0 || ii >= map.size()) {
                throw new FizApiCodecException("collection index out of range " + subKey, new IndexOutOfBoundsException("index = " + ii + ", size = " + map.size()));
            }
            
            EncodablePropertyModel localProperty = new EncodablePropertyModel(subKey, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), enclosedClassModel, false, false);
            Object obj = engine.decodeOneParam(ctx,localProperty, new MapStringStringFormat(prefixForArr, arr));
            while (list.size() <= ii) {
                list.add(null);
            }
            
            list.set(ii, obj);
        }
        // collections like EnumSet reject null elements
        try { 
            // Elements are added in index order in one call; a NullPointerException is rethrown as
            // a codec error.
            collection.addAll(list);
        } catch (NullPointerException npe) {
            throw new FizApiCodecException("cannot decode enumset, null value, missing values? ", npe);
        }
        return true;
    }
    


    @Override
    public boolean decodeMap(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collectionKeyModel,  IApiPrimitiveCodec<?> mapKeyCodec, EncodableClassModel collectionValueModel, Map<Object,Object>  map) throws FizApiCodecException {

        if (EMPTY_COLLECTION_DOLLARTAG.equals(jsonTarget.getMapStringString().get(jsonTarget.getPrefix() + name))) {
            return true;
        }
        
        String prefixForMap = jsonTarget.getPrefix() + name + ".";
        // Groups entries by map key, the first segment after "prefix.name."; unlike collections, a
        // bare value at prefix + name is not read as a one-entry map.
        Map<String, Map<String, String>>  mapBis = extractArrayOrMap(prefixForMap, jsonTarget.getMapStringString(), false);
        
        if (mapBis.isEmpty()) {
            return false;
        }
        
        for (Map.Entry<String, Map<String,String>> entry : mapBis.entrySet()) {
            String key = entry.getKey();
            Map<String, String> mapValue = entry.getValue();
            
	        Object obj = engine.decodeOneParam(ctx, new EncodablePropertyModel(key, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), collectionValueModel, false, false), new MapStringStringFormat(prefixForMap, mapValue));
	        // The key string is turned back into the map's key type by mapKeyCodec; insertion
	        // order follows the HashMap grouping.
	        map.put(mapKeyCodec.decode(key), obj);
        }
        return true;

    }
    
    

    @Override
    public Map<EncodablePropertyModel, Object> decodeComplex(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name, EncodablePropertyModel objectModel, SortedMap<String, EncodablePropertyModel> recursiveModels) throws FizApiCodecException {

        String prefix = jsonTarget.getPrefix() + name + ".";
        MapStringStringFormat  jsonChild = new MapStringStringFormat(prefix, jsonTarget);   // increase depth by one
        
        boolean empty = true;
        
        // Scans every key in the shared map for one under the child prefix; none means a null
        // object, or one with no encoded properties.
        for (String keyYet: jsonChild.getMapStringString().keySet()) {
            if (keyYet.startsWith(prefix)) {
                empty = false;
                break;
            }
        }
        if (empty) {
            // null value here
            return null;
        }
        
        
        return engine.decodeParams(ctx, recursiveModels, jsonChild);
    }
    
 
    
    @Override
    public String peekClassIdForComplex(CodecContext<MapStringStringFormat> ctx, EngineInMemory<MapStringStringFormat> engine, MapStringStringFormat jsonTarget, String name)
            throws FizApiCodecException {
                
        // The class id is stored as a property of the child, e.g. "r.c.FiZClassId"; a missing
        // entry gives null.
        String k = jsonTarget.getPrefix() + name + ".FiZClassId";
        
        return jsonTarget.getMapStringString().get(k);
    }
    

    
    
    
    

    /**
     * With prefix "r.l.", entries "r.l.0" = "x", "r.l.1.f" = "y" and "r.l.1.g" = "z" give {"0":
     * {"r.l.0": "x"}, "1": {"r.l.1.f": "y", "r.l.1.g": "z"}}. Full keys are kept so each group
     * reads under the same prefix. The trailing dot keeps "r.l2.x" out of "r.l".
     */
    Map<String, Map<String, String>> extractArrayOrMap(String prefixForArrayOrMap, Map<String, String> origin, boolean isCollectionOrArray) throws FizApiCodecException { 
        
        Map<String, Map<String, String>> acm = new HashMap<String, Map<String,String>>();
        
        for (Map.Entry<String,String> entry : origin.entrySet()) {
            String key = entry.getKey();
            
            if (!key.startsWith(prefixForArrayOrMap)) {
                continue;
            }
            
            String subKey = key.substring(prefixForArrayOrMap.length());
            int idx = subKey.indexOf(".");
            // A key directly under the prefix is a leaf; one with a further dot is nested and is
            // grouped by its first segment.
            if (idx == -1) {
                Map<String, String> currentMap = acm.get(subKey);
                if (currentMap == null) {
                    currentMap = new HashMap<String, String>();
                    acm.put(subKey, currentMap); 
                }
                currentMap.put(key, entry.getValue());    // from key and not subKey
            } else {
                String _subKey = subKey.substring(0, idx);
                Map<String, String> currentMap = acm.get(_subKey);
                if (currentMap == null) {
                    currentMap = new HashMap<String, String>();
                    acm.put(_subKey, currentMap); 
                }
                currentMap.put(key, entry.getValue());    // from key and not subkey                     
            }

        }
        
        return acm;
    }


	

}
