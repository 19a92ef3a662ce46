package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;

/**
 * beans implementing this interface must ensure that at least one of 
 * IHasMedia.medias or this.inputFile is not null
 *
 */
public interface IHasMediaModifiable extends IHasMedia {

	
	FizFile[] getInputFile();

	/**
	 * May be null only when medias is set, per the interface rule.
	 */
	@Encodable(isNullable=true)
	void setInputFile(FizFile[] inputFile);
}
