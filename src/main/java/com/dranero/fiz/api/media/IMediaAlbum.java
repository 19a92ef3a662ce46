/*
 * Encodable album view exposing a MetaId, a name and an owning account id, each set through a
 * non-nullable setter.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass
public interface IMediaAlbum {
	MetaId getMetaId();
	@Encodable
	void setMetaId(MetaId metaId);
	String getName();
	@Encodable
	void setName(String name);
	Long getAccountId();	
	@Encodable
	void setAccountId(Long accountId);
}
