/*
 * Asynchronous counterpart of IItemTrackerApi: the same nine operations in the same order and with
 * the same parameters, each returning a FutureResult of the synchronous result type, with no
 * declared exceptions or encoding annotations. A caller reads the outcome from the FutureResult
 * rather than from a return value.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;

public interface IItemTrackerApiFutured {

	FutureResult<IItemTracker> create(

		ItemTrackerTypeEnum type,

		ItemTrackerHardwareTypeEnum hardwareType,

		String hardwareAddr,

		FizFile[] medias,

		String name,

		GeocodedAddress geocodedAddress);

	/**
	 * Takes a MetaId array where the synchronous delete uses varargs, and boxes its boolean
	 * result.
	 */
	FutureResult<Boolean> delete(

		MetaId[] itemTrackerIds);

	FutureResult<IItemTracker> get(

		MetaId itemTrackerId);

	FutureResult<IItemTracker> itemfound(

		MetaId itemTrackerId);

	FutureResult<IItemTracker> itemlost(

		MetaId itemTrackerId);

	FutureResult<PaginatedCollection<? extends IItemTracker>> list(

		PaginationRequest pg);

	FutureResult<ItemTrackerSyncBean> listforSync(

		String syncToken,

		Date date);

	FutureResult<IItemTracker> update(

		MetaId itemTrackerId,

		ItemTrackerTypeEnum type,

		ItemTrackerHardwareTypeEnum hardwareType,

		String hardwareAddr,

		FizFile[] medias,

		String name,

		Long trackedMemberId);

	FutureResult<IItemTracker> updatePosition(

		MetaId itemTrackerId,

		GeocodedAddress geocodedAddress,

		ItemTrackerLocationStatusEnum status);
}
