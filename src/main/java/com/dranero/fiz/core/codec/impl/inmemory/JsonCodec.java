/*
 * Maps the engine's encode and decode callbacks onto json-simple trees wrapped in FizJSONObject.
 * Encoding builds a child JSONObject or JSONArray, lets EngineInMemory fill it, then attaches it
 * to the parent under the property name through addToJSON. Decoding reads the named value with
 * getFromFlux. Collection elements and map values are each rewrapped alone in a one-entry object
 * by wrapIntoJSONFlux, so the engine can read them back by key. The only state is the
 * truePrimitiveInJson flag, which changes how numbers and booleans are written.
 */
package com.dranero.fiz.core.codec.impl.inmemory;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.config.CodecContext;
import com.dranero.fiz.core.codec.impl.EncodableClassModel;
import com.dranero.fiz.core.codec.impl.EncodablePropertyModel;
import com.dranero.fiz.core.codec.impl.EngineStackElement;
import com.dranero.fiz.core.codec.impl.FizJSONObject;
import com.dranero.fiz.core.codec.impl.IApiPrimitiveCodec;

import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONAware;
import org.json.simple.JSONObject;

/**
 * Codec to return a JSON String or any Object accepted by simplejson.JSONObject
 * 
 *
 */
public class JsonCodec implements ICodec<FizJSONObject> {

    
    /**
     * Defaults to false, so non-JSON primitives are written as their stringValue; getFromFlux
     * returns either form as text through toString.
     */
    private boolean truePrimitiveInJson = false;    /** if true, primitives are not encoded as string but as is as possible to JSON Object (e.g. number wille be JSON numbers) */
    
    
    public boolean isTruePrimitiveInJson() {
        return truePrimitiveInJson;
    }

    public void setTruePrimitiveInJson(boolean truePrimitiveInJson) {
        this.truePrimitiveInJson = truePrimitiveInJson;
    }

    public JsonCodec() {
        super();
    }

    /**
     * Puts obj under key when the target wraps a JSONObject, or appends it when it wraps a
     * JSONArray, where key is ignored. A null obj writes nothing, so a null property looks the
     * same as an absent one.
     */
    public void addToJSON(FizJSONObject jsonTarget, String key, Object obj) throws FizApiCodecException {
        if (obj == null)  {
            return;             // Note: we do not send null-valued properties.
        }
        if (jsonTarget.isObject()) {
            jsonTarget.getObject().put(key, obj);
        } else {
            jsonTarget.getArray().add(obj);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void encodePrimitive(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property, String stringValue, Object objectValue) throws FizApiCodecException {

        // A FizJSONObject-typed property holds ready-made JSON and is embedded as a subtree, not a
        // string. An empty one is written as the text $empty, which getFromFlux turns back into a
        // JSONAware printing $empty.
        if (property.getClassModelOfType().getDeclaringClass().getRawType().equals(FizJSONObject.class)) {

            FizJSONObject value = (FizJSONObject) objectValue;
            if (!value.isEmpty()) {
                addToJSON(jsonTarget, name, value.getObjectOrArray()); 
            } else {
                addToJSON(jsonTarget, name, "$empty"); 
            }
            
        } else {

            // String-typed properties always get stringValue; for other types, any runtime value
            // that is neither Boolean nor Number also falls through to stringValue.
            if (truePrimitiveInJson && !property.getClassModelOfType().getDeclaringClass().getRawType().equals(String.class)) { 
                // if objectValue is a Boolean or a Number, then we serialise as is.
                
                if (objectValue instanceof Boolean) {
                    addToJSON(jsonTarget, name, objectValue);    
                    return;
                }
                if (objectValue instanceof Number) {
                    addToJSON(jsonTarget, name, objectValue);    
                    return;
                }
            } 
            
            addToJSON(jsonTarget, name, stringValue);    
        }
    }

    
    @SuppressWarnings("unchecked")
    @Override
    public void encodeCollection(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collClassModel, Collection<?> coll) throws FizApiCodecException {

        // An empty collection still yields [] in the parent, which decodeCollection reads as
        // present and empty.
        FizJSONObject arr = new FizJSONObject(new JSONArray());
        for (Object obj : coll) {
            if (obj == null) { 
                // Nulls are appended directly because addToJSON drops nulls, which would shift
                // later elements to lower positions.
                arr.getArray().add(null);
            } else {
                // The empty name is harmless: the target is an array, so addToJSON appends and
                // ignores the key. Dynamic, length and server-input settings come from the
                // collection property.
                EncodablePropertyModel localProperty = new EncodablePropertyModel("", false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), collClassModel, false, false);
                engine.encodeOneParam(ctx,localProperty, obj, arr);
            }
        }
        
        addToJSON(jsonTarget, name, arr.getArray());
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public void encodeMap(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collKeyTypeModel, IApiPrimitiveCodec<Object> mapKeyCodec, EncodableClassModel collValueTypeModel, Map<?,?> coll) throws FizApiCodecException {

        FizJSONObject obj = new FizJSONObject(new JSONObject());
        for (Map.Entry<?,?> entry : coll.entrySet()) {
            
            Object objValue = entry.getValue();
        	// JSON object keys must be strings, so keys go through the key codec; decodeMap
        	// applies its decode. Two keys giving the same string leave only the later entry.
        	String objKey = mapKeyCodec.encode(entry.getKey());
        	EncodablePropertyModel valueModel = new EncodablePropertyModel(objKey, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), collValueTypeModel, false, false);
        	engine.encodeOneParam(ctx, valueModel, objValue, obj);
            
        }

        addToJSON(jsonTarget, name, obj.getObject());
        
    }
    
    
    
    
    
    
    
    

    @Override
    public void encodeComplex(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, EngineStackElement<FizJSONObject> xstackElement ,SortedMap<String, EncodablePropertyModel> recursiveModels, Map<EncodablePropertyModel, Object> recursiveObject) throws FizApiCodecException {

        // Properties fill a new JSONObject, which is attached to the stack element's target under
        // its key only after encodeParams returns.
        FizJSONObject jsonObjectFormat = new FizJSONObject(new JSONObject());     // add new child
        engine.encodeParams(ctx, xstackElement, recursiveModels, recursiveObject, jsonObjectFormat );
        
        addToJSON(xstackElement.getTarget(), xstackElement.getKey(), jsonObjectFormat.getObject());

    }



// ------------- DECODE -----------------



    
    @SuppressWarnings("unchecked")
    protected <T> T getFromFlux(FizJSONObject flux, String key, Class<T> classModel) {
       
        // Reads only from object form. A missing key and an explicit JSON null both give null.
        Object value = flux.getObject().get(key);
        if (value == null) {
            return null;
        }
        // String requests take any scalar as its toString text: a Long 42 gives "42", a Boolean
        // gives "true". Nested objects and arrays are refused.
        if (classModel.equals(String.class)) {
            //TODO: strange to return a string here. Could use toJSONString()
            if (value instanceof JSONObject) {
                throw new FizRuntimeException("The developer has made a classcast exception", new ClassCastException("type = " + value.getClass() + " instead of " + classModel));                                                
            }
            if (value instanceof JSONArray) {
                throw new FizRuntimeException("The developer has made a classcast exception", new ClassCastException("type = " + value.getClass() + " instead of " + classModel));                                                
            }
            return (T) value.toString();
        } else {
            // Other types must be instances of classModel. The one exception is the $empty marker,
            // accepted only when JSONAware is requested, mirroring how encodePrimitive writes an
            // empty FizJSONObject.
            if (classModel.isAssignableFrom(value.getClass()) || "$empty".equals(value))  {
                if (classModel.isAssignableFrom(value.getClass()))  {
                    return (T) value;
                } else {
                    // if "$empty" given for JSONAware, then we return a JSONAware whose JSON string is "$empty"
                    if (!"$empty".equals(value)) {
                        throw new  FizRuntimeException("must have a $empty here normally");
                    }
                    if (JSONAware.class.equals(classModel)) {
                        return (T) new JSONAware() {
                            
                            @Override
                            public String toJSONString() {
                                return "$empty";
                            }
                        };
                    } else {
                        throw new FizRuntimeException("The developer has made a classcast exception with $empty JSON", new ClassCastException("type = " + value.getClass() + " instead of " + classModel));                        
                    }
                }
                
            } else {
                throw new FizRuntimeException("The developer has made a classcast exception", new ClassCastException("type = " + value.getClass() + " instead of " + classModel));                
            }
        }
    }
    
    
    @Override
    public String decodePrimitive(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property) throws FizApiCodecException {
    	// json-simple's JSONObject and JSONArray both implement JSONAware, so a subtree of either
    	// shape comes back as its JSON text.
    	if (property.getClassModelOfType().getDeclaringClass().getRawType().equals(FizJSONObject.class)) {
    	    
    	    JSONAware jo = getFromFlux(jsonTarget, name, JSONAware.class);
    	    if (jo == null) {
    	        return null;
    	    }
    		return jo.toJSONString();
    	} else {    	
			return getFromFlux(jsonTarget, name, String.class);
    	}
    }

    
    /**
     * Builds {key: something} so one element or map value can be decoded as a named property.
     * Objects and arrays stay trees; scalars become toString text, e.g. 3.5 becomes "3.5",
     * matching getFromFlux's String path. something must be non-null.
     */
    protected FizJSONObject wrapIntoJSONFlux(String key, Object something) throws FizApiCodecException {
        JSONObject value = new JSONObject();
        if (something instanceof JSONObject) {
            value.put(key, something);
        }
        if (something instanceof JSONArray) {
            value.put(key, something);
        }
        if (!(something instanceof JSONObject) && !(something instanceof JSONArray)) {
            value.put(key, something.toString());
        }
        return new FizJSONObject(value);
    }
    
    
    @Override
    public boolean decodeCollection(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel enclosedClassModel, Collection<Object> collection) throws FizApiCodecException {

        // A missing array returns false, reported apart from an empty array, which returns true
        // with nothing added.
        JSONArray arr = getFromFlux(jsonTarget, name, JSONArray.class);
        if (arr == null) {
            return false;
        }
        for (Object subKey : arr) { 
            Object obj;
            if (subKey == null) { 
                obj = null;
            } else {
                // Each element is rewrapped under the collection's own name and decoded with a
                // property of that name, so the lookup key matches. Elements are added in array
                // order; nulls stay null.
                FizJSONObject subFormat = wrapIntoJSONFlux(name, subKey);
                EncodablePropertyModel localProperty = new EncodablePropertyModel(name, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), enclosedClassModel, false, false);
                obj = engine.decodeOneParam(ctx,localProperty,subFormat);
            }
            collection.add(obj);
        }
        return true;
    }
    


    @Override
    public boolean decodeMap(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel property, EncodableClassModel collectionKeyModel, IApiPrimitiveCodec<?> mapKeyCodec, EncodableClassModel collectionValueModel, Map<Object,Object>  map) throws FizApiCodecException {
        
        JSONObject json = getFromFlux(jsonTarget, name, JSONObject.class);
        if (json == null) {
            return false;
        }
        
        for (Object keyYet : json.keySet()) {
            
            // Each value is rewrapped under its key and decoded; the key is then converted back
            // with mapKeyCodec, the inverse of encodeMap.
            String key = (String) keyYet;
            FizJSONObject nextJsonModel = wrapIntoJSONFlux(key, json.get(key));
	        Object obj = engine.decodeOneParam(ctx, new EncodablePropertyModel(key, false, property.isDynamic(), property.getMaxUTF8length(), property.isServerinput(), collectionValueModel, false, false), nextJsonModel);
	        map.put(mapKeyCodec.decode(key), obj);
        }
        return true;
    }
    
    
    @Override
    public String peekClassIdForComplex(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name) {
        
        // Reads only the child's FiZClassId entry, without decoding the rest; an absent child
        // gives null.
        JSONObject json = getFromFlux(jsonTarget, name, JSONObject.class);
        if (json == null) {
            return null;
        }
        return json.get("FiZClassId").toString();
    }    

    @Override
    public Map<EncodablePropertyModel, Object> decodeComplex(CodecContext<FizJSONObject> ctx, EngineInMemory<FizJSONObject> engine, FizJSONObject jsonTarget, String name, EncodablePropertyModel objectModel, SortedMap<String, EncodablePropertyModel> recursiveModels) throws FizApiCodecException {
        
        // An absent child means a null object; otherwise the engine decodes the child's properties
        // from it.
        JSONObject  jsonChild = getFromFlux( jsonTarget, name, JSONObject.class);
        if (jsonChild == null) {
            return null;        // null value
        }
        
        return engine.decodeParams(ctx, recursiveModels, new FizJSONObject(jsonChild) );

    }





}
