/*
 * Encodable content metadata: MIME type, data size, pixel resolution and ready state.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public interface IMediaContent  extends  Serializable{
		
	//
	// @return the mime type of the image or null if not known (not totally ready)
	//
	String getMimeType();	
	/**
	 * Encoded as datasize and, unlike the resolutions, MIME type and ready state, not declared
	 * nullable.
	 */
	@Encodable("datasize")
	void setDataSize(Long dataSize);
	Long getDataSize();
	/**
	 * The resolutions are encoded as resolutionX and resolutionY, and either may be null.
	 */
	@Encodable(value = "resolutionX", isNullable = true)
	void setResolutionX(Integer resolutionX);
	@Encodable(value = "resolutionY", isNullable = true)
	void setResolutionY(Integer resolutionY);
	@Encodable(isNullable=true)
	void setMimeType(String mimeType);
	Integer getResolutionX();
	Integer getResolutionY();
	@Encodable (value = "readystate",isNullable=true)
	void setReadyState(MediaContentState mediaContentState);
	MediaContentState getReadyState();
	
	
}
