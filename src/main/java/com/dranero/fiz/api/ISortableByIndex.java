/*
 * Exposes a MetaId and a boxed, thus nullable, Long sorting index that can be reassigned.
 */
package com.dranero.fiz.api;

import com.dranero.fiz.api.common.MetaId;

public interface ISortableByIndex {
	Long getSortingIndex();
	MetaId getMetaId();
	void setSortingIndex(Long index);
}
