/*
 * Holds a single JSON value: an object, an array, a quoted string, a boolean, an integer, or an
 * "empty" marker. The String constructor turns text into one of these by trying each form in a
 * fixed order, and toJSON writes the value back as text. When an object or array is written, every
 * nested map is rebuilt so that its "FiZClassId" key comes first. Each constructor sets at most
 * one value field, and the type checks, equals, hashCode and clone all decide what the instance
 * holds from which field is non-null.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class FizJSONObject  implements Cloneable, Serializable{
	/**
	 * Unquoted "$empty" parses to the empty state, but toJSON writes that state quoted, and quoted
	 * text parses back as a plain string value; clone therefore handles the empty state
	 * separately.
	 */
	public static final String EMPTY_STRING = "$empty";
	private static final long serialVersionUID = 7377383902051804336L;

	private final JSONObject object;
	private final JSONArray array;
	private final String stringValue;
	private final Boolean booleanValue;
	private final Number numberValue;
	private final boolean isEmpty;
	
	public FizJSONObject(JSONObject obj){
		this.object = obj;
		this.array = null;
		isEmpty = false;
		stringValue = null;
		booleanValue = null;
		numberValue = null;

	}	
	public FizJSONObject(JSONArray array) {
		this.object = null;
		this.array = array;
		isEmpty = false;
		stringValue = null;
		booleanValue = null;
		numberValue = null;
	}
	public FizJSONObject(boolean createempty) {
		// Only true is accepted; the argument exists to tell this constructor apart from the
		// others.
		if(!createempty) throw new FizRuntimeException("this contructor only used to create empty fizjsonobjects");
		isEmpty = true;
		this.array = null;
		this.object = null;
		stringValue = null;
		booleanValue = null;
		numberValue = null;
	}
	
	/**
	 * Checks run in this order: quoted string, the unquoted empty marker, true or false in any
	 * case, an int, and finally JSON. For example "TRUE" gives Boolean.TRUE, "42" gives Integer
	 * 42, and "[1]" gives a JSONArray. Text that json-simple parses to something other than an
	 * object or array, such as "3.5" or an integer too large for int, ends in a
	 * ClassCastException.
	 */
	public FizJSONObject(String value) throws FizApiCodecException{ 
		if(value.startsWith("\"") && value.endsWith("\"")){
			isEmpty = false;
			// Only the outer quotes are removed and nothing is unescaped, so "\"abc\"" stores abc.
			stringValue = value.substring(1,value.length()-1);
			array = null;
			object = null;
			booleanValue = null;
			numberValue = null;
		}
		else{
			stringValue=null;
			
			if(value.equals(EMPTY_STRING)){
				isEmpty = true;
				array = null;
				object = null;
				booleanValue = null;
				numberValue = null;
			}
			else{
				isEmpty = false;
				
				if(value.equalsIgnoreCase("true")) {
					array = null;
					object = null;
					booleanValue = Boolean.valueOf(true);
					numberValue = null;
				}
				else{
					if(value.equalsIgnoreCase("false")) {
						array = null;
						object = null;
						booleanValue = Boolean.valueOf(false);
						numberValue = null;

					}
					else{
						booleanValue = null;
						Integer intValue = null;
						try {
							intValue = Integer.parseInt(value);
						} catch (NumberFormatException e) {
							// not a number
						} 
						if(intValue !=null) {
							array = null;
							object = null;
							numberValue = intValue;
						}
						else{
							numberValue = null;
							Object jsonFormat;
							try {
								jsonFormat = JSONValue.parseWithException(value);
								if(jsonFormat instanceof JSONArray){
									array = (JSONArray) jsonFormat;
									object = null;
								}
								else if(jsonFormat instanceof JSONObject){
									array = null;
									object = (JSONObject) jsonFormat;
								}
								else throw new ClassCastException(" unattended value from parsing JSON " + value);

							} catch (ParseException e) {
								// JSON syntax errors reach the caller as FizApiCodecException,
								// with the ParseException as the cause.
								throw new FizApiCodecException(e);
							}
						}
					}
				}
			}
		}

	}

	public String toJSON(){
		if(isEmpty) return "\""+EMPTY_STRING+"\"";
		else if(stringValue !=null) return "\""+stringValue+"\"";
		else if(booleanValue!=null) return (booleanValue.booleanValue() == true)? "true":"false";
		else if(numberValue!=null) return String.valueOf(numberValue);
		else if(isObject()){
			// The map is copied and reordered before it is serialised, so the stored JSONObject
			// itself is left unchanged.
			return JSONObject.toJSONString(mapToJSONClassIdFirst(this.object));
		}
		else if(isArray()){
			return arrayToJSONClassIdFirst(this.array).toJSONString();
		}
		else return "";
	}
	
	/**
	 * Builds a LinkedHashMap whose insertion order puts "FiZClassId" first, then the other keys in
	 * the order the source map iterates them. Nested maps and JSONArrays are rebuilt the same way
	 * at every depth. For example {"a":1,"FiZClassId":"X"} becomes {"FiZClassId":"X","a":1}.
	 */
	private Map mapToJSONClassIdFirst(Map cando){
		LinkedHashMap newMap = new LinkedHashMap();
		if(cando.containsKey("FiZClassId")) newMap.put("FiZClassId", cando.get("FiZClassId"));
		for(Map.Entry<String,?> e : ((HashMap<String,?>)cando).entrySet()){
			if("FiZClassId".equals(e.getKey())) continue;
			Object o = e.getValue();
			if(o instanceof Map) o = mapToJSONClassIdFirst((Map) o);
			else if(o instanceof JSONArray) o = arrayToJSONClassIdFirst((JSONArray) o);
			newMap.put(e.getKey(), o);
		}
		return newMap;
	}
	
	/**
	 * Copies the array element by element, so maps nested at any depth inside it also get
	 * "FiZClassId" moved first.
	 */
	private JSONArray arrayToJSONClassIdFirst(JSONArray cando){
		JSONArray newArray = new JSONArray();
		
		for(Object  o : cando){
			if(o instanceof Map) o = mapToJSONClassIdFirst((Map) o);
			else if(o instanceof JSONArray) o = arrayToJSONClassIdFirst((JSONArray) o);
			newArray.add(o);
		}
		return newArray;
	}


	public JSONObject getObject() {
		return object;
	}

	public JSONArray getArray() {
		return array;
	}

	public String getStringValue() {
		return stringValue;
	}

	public Boolean getBooleanValue() {
		return booleanValue;
	}

	public Number getNumberValue() {
		return numberValue;
	}


	/**
	 * Only object and array values can be returned; the empty state and any scalar throw
	 * FizRuntimeException.
	 */
	public Object getObjectOrArray(){
		if(isArray()) return array;
		else if (isObject()) return object;
		else if (isEmpty) throw new FizRuntimeException("empty fizjson object don't have a value");
		else throw new FizRuntimeException("the dev. has made a mistake in FizJSONObject");
	}
	public boolean isObject(){
		return object!=null;
	}
	public boolean isArray(){
		return array!=null;
	}
	public boolean isEmpty() {
		return isEmpty;
	}

	@Override
	public String toString() {
		return "ApiJSONFlux [toJSON()=" + toJSON() + "]";
	}


	@Override
	public int hashCode(){
		// Boolean and number values fall through to 0; this still agrees with equals, because
		// equal instances then always share that hash.
		if(isEmpty) return 1234888834;
		if(stringValue !=null) return stringValue.hashCode()*33;
		if(isObject()) return object.hashCode();
		if(isArray()) return array.hashCode();
		return 0;
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null) return false;
		if(!(obj instanceof FizJSONObject)) return false;
		FizJSONObject anj = (FizJSONObject)obj;
		if(isEmpty != anj.isEmpty) return false;
		if(stringValue==null ? anj.stringValue!=null : !stringValue.equals(anj.stringValue)) return false;
		// Once both sides agree on being an array or an object, the comparison is delegated to the
		// wrapped json-simple collection.
		if(anj.isArray() != isArray()) return false;
		if(anj.isObject() != isObject()) return false;
		if(isArray()) return getArray().equals(anj.getArray());
		if(isObject()) return getObject().equals(anj.getObject());
		// Booleans and numbers are compared by value.
		if(booleanValue==null ? anj.booleanValue!=null : !booleanValue.equals(anj.booleanValue)) return false;
		if(numberValue==null ? anj.numberValue!=null : !numberValue.equals(anj.numberValue)) return false;
		return true;
	}
	
	@Override
	public FizJSONObject clone() throws CloneNotSupportedException {
		try {
			// Every other state is copied by writing it with toJSON and parsing that text again in
			// the String constructor.
			if(isEmpty) return new FizJSONObject(true);
			else return new FizJSONObject(toJSON());
		} catch (FizApiCodecException e) {
			// A parse failure during the copy is reported as CloneNotSupportedException.
			throw new CloneNotSupportedException();
		}
	}
	
}
