/*
 * Marks a type as linked to a list of IMedia, alongside a deprecated pair of picture URI
 * accessors.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;

import java.net.URI;
import java.util.List;

@EncodableClass
public interface IHasMedia {
	@Deprecated
	URI[] getPictureURIs();
	
	/**
	 * The paired setter below may be null, is not accepted as server input, and is produced by the
	 * named generator class.
	 */
	List<? extends IMedia> getMedias();
	/**
	 * 
	 * @param medias list of medias the object is linked to 
	 */
	@Encodable(isNullable=true,serverinput=false	)
	@Generator("com.dranero.fiz.apiimpl.media.MediaGenerator")
	void setMedias(List<? extends IMedia> medias);

	@Deprecated
	void setPictureURIs(URI[] pictureURIs);
}
