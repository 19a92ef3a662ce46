/*
 * Defines a codec format whose input and output are both a string-keyed parameter map;
 * getParameter may return null and putParameter may throw UnsupportedOperationException.
 */
package com.dranero.fiz.core.codec;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nullable;

public interface IRequestParamCodecFormat extends ICodecFormat<IRequestParamCodecFormat.IRequestParamMap,
	IRequestParamCodecFormat.IRequestParamMap> {

	interface IRequestParamMap {

		public Map<String, String> asUnmodifiableMap();

		public @Nullable String getParameter(String key);
		public String putParameter(String key, String value) throws UnsupportedOperationException;

		public Collection<String> getParameterNames();

	}

}
