/*
 * Serializable cache key giving its partition, parent list, cache unit and own id as strings, plus
 * a client-modification flag.
 */
package com.draladex.backend.cache.impl2;

import java.io.Serializable;

public interface ICacheKey extends Serializable {

	boolean isClientModifId();

	String getPartitionId();

	String getParentListIdAsString();

	String getCacheUnitIdAsString();

	String getIdAsString();

}
