/*
 * Keeps request parameters in one string map and hands out two views over it. getInput wraps the
 * map read-only and getOutput wraps it writable, so values put through the output are seen through
 * the input. reset empties the shared map and flip does nothing. unmodifiableMap builds a
 * read-only java.util.Map over any IRequestParamMap by walking its parameter names.
 */
package com.dranero.fiz.core.codec;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class MapRequestParamCodecFormat implements IRequestParamCodecFormat {

	/**
	 * Insertion-ordered by default, so toString and getParameterNames list parameters in the order
	 * they were put.
	 */
	protected Map<String, String> params = new LinkedHashMap<>();

	public MapRequestParamCodecFormat() {
	}
	
	public MapRequestParamCodecFormat(Map<String, String> existingMap) {
		
		// Keeps the caller's map itself rather than a copy, so later puts and reset act on that
		// map.
		params = existingMap;
	}

	@Override
	public void flip() throws UnsupportedOperationException {
		
	}

	@Override
	public RequestParamMap getInput() {
		// Each call wraps the same map; no parameters are copied.
		return new RequestParamMap(params, true);
	}

	@Override
	public RequestParamMap getOutput() {
		return new RequestParamMap(params, false);
	}

	@Override
	public void reset() throws UnsupportedOperationException {
		
		// Clears the backing map, including a map passed to the constructor.
		params.clear();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("params = { \n");
		for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
			
			sb.append(entry.getKey()+"="+entry.getValue()+"\n");
		}
		return sb.append("}").toString();
	}

	public static class RequestParamMap implements IRequestParamMap {
		

		boolean readonly = false;
		protected Map<String, String> params;
		
		public RequestParamMap(Map<String, String> params, boolean readonly) {
			
			this.params = params;
			this.readonly = readonly;
		}

		@Override
		public @Nullable String getParameter(String key) {
			
			return this.params.get(key);
		}

		@Override
		public String putParameter(String key, String value) {

			// Views from getInput are built with readonly true and reject every put.
			if (readonly) {
				throw new UnsupportedOperationException("param map read only");
			}
			return this.params.put(key, value);
		}

		@Override
		public Collection<String> getParameterNames() {
			return this.params.keySet();
		}

		@Override
		public Map<String, String> asUnmodifiableMap() {
			// The wrapper is read-only but still shows later changes made to params through a
			// writable view.
			return Collections.unmodifiableMap(params);
		}

	}
	
	public abstract class AbtractRequestParamMap implements IRequestParamMap {

		@Override
		public Map<String, String> asUnmodifiableMap() {
			
			// Delegates to the static view builder, so a subclass only has to supply getParameter
			// and getParameterNames.
			return unmodifiableMap(this);
		}
	}

    // read-only map view over the parameters of the given param map
    public static Map<String, String> unmodifiableMap(IRequestParamMap from) {
    	
        // AbstractMap derives get, containsKey and the rest from entrySet, so each lookup walks
        // the parameter names; put is left to AbstractMap, which throws
        // UnsupportedOperationException.
        return new AbstractMap<String, String>() {
        	
            @Override
			public Set<Entry<String, String>> entrySet() {
            	
				return new AbstractSet<Map.Entry<String,String>>() {
					
					@Override
					public Iterator<Entry<String, String>> iterator() {

						return new Iterator<Map.Entry<String,String>>() {

							
							Iterator<String> paramIterator = from.getParameterNames().iterator();
							
							@Override
							public boolean hasNext() {
								return paramIterator.hasNext();
							}

							@Override
							public Entry<String, String> next() {
								String paramName = paramIterator.next();
								// The value is read when the entry is produced, so the entry keeps
								// that value even if the source changes later.
								String paramVal = from.getParameter(paramName);
								return new Entry<String, String>() {

									@Override
									public String getKey() {
										return paramName;
									}

									@Override
									public String getValue() {
										return paramVal;
									}

									@Override
									public String setValue(String value) {
										throw new UnsupportedOperationException("read only set");
									}
									
								};							
							}

							@Override
							public void remove() {
								throw new UnsupportedOperationException("read only set");
							}
						};
					}

					@Override
					public int size() {
						
						return from.getParameterNames().size();
					}
				};
			}
        	
        };
    }

}
