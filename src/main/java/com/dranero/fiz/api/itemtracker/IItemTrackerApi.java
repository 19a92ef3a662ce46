/*
 * Remote interface named "trk" that lists the item tracker operations. Each ApiMethod name and
 * each Encodable value set how a call is named and how its arguments are keyed, so renaming a Java
 * method or parameter leaves calls unchanged, while changing an annotation value changes what the
 * other end must send. IItemTrackerApiFutured repeats the same methods with FutureResult returns.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.util.Date;

@ApiInterface(name = "trk")
public interface IItemTrackerApi {

	/**
	 * Only medias and name may be null; type, hardware type, hardware address and geocoded address
	 * must be given.
	 */
	@ApiMethod(name = "create")
	IItemTracker create(

		@Encodable(value = "type")
		ItemTrackerTypeEnum type,

		@Encodable(value = "hardwareType")
		ItemTrackerHardwareTypeEnum hardwareType,

		@Encodable(value = "hardwareAddr")
		String hardwareAddr,

		@Encodable(value = "medias", isNullable = true)
		FizFile[] medias,

		@Encodable(value = "name", isNullable = true)
		String name,

		@Encodable(value = "geocodedAddress")
		GeocodedAddress geocodedAddress)

	throws FizMediaQuotaExceededException, FizApiItemTrackerDuplicateMemberException;

	/**
	 * Takes any number of ids under the single key itemTrackerId; the futured form takes a MetaId
	 * array instead.
	 */
	@ApiMethod(name = "delete")
	boolean delete(

		@Encodable(value = "itemTrackerId")
		MetaId... itemTrackerIds);

	@ApiMethod(name = "get")
	IItemTracker get(

		@Encodable(value = "itemTrackerId")
		MetaId itemTrackerId);

	@ApiMethod(name = "itemfound")
	IItemTracker itemfound(

		@Encodable(value = "itemTrackerId")
		MetaId itemTrackerId);

	@ApiMethod(name = "itemlost")
	IItemTracker itemlost(

		@Encodable(value = "itemTrackerId")
		MetaId itemTrackerId);

	@ApiMethod(name = "list")
	PaginatedCollection<? extends IItemTracker> list(

		@Encodable(value = "pg", isNullable = true)
		PaginationRequest pg);

	/**
	 * The Java name listforSync differs from the API name sync. Both syncToken and date may be
	 * null; the reply is an ItemTrackerSyncBean holding deleted ids and created or updated
	 * trackers.
	 */
	@ApiMethod(name = "sync")
	ItemTrackerSyncBean listforSync(

		@Encodable(value = "syncToken", isNullable = true)
		String syncToken,

		@Encodable(value = "date", isNullable = true)
		Date date);

	/**
	 * Every argument except itemTrackerId may be null; unlike create, this takes trackedMemberId
	 * and no geocoded address, which goes through updatePosition.
	 */
	@ApiMethod(name = "update")
	IItemTracker update(

		@Encodable(value = "itemTrackerId")
		MetaId itemTrackerId,

		@Encodable(value = "type", isNullable = true)
		ItemTrackerTypeEnum type,

		@Encodable(value = "hardwareType", isNullable = true)
		ItemTrackerHardwareTypeEnum hardwareType,

		@Encodable(value = "hardwareAddr", isNullable = true)
		String hardwareAddr,

		@Encodable(value = "medias", isNullable = true)
		FizFile[] medias,

		@Encodable(value = "name", isNullable = true)
		String name,

		@Encodable(value = "trackedMemberId", isNullable = true)
		Long trackedMemberId)

	throws FizApiItemTrackerDuplicateMemberException, FizMediaQuotaExceededException;

	/**
	 * The status key is the lowercase "locationstatus" and may be null, while the geocoded address
	 * is required.
	 */
	@ApiMethod(name = "updateposition")
	IItemTracker updatePosition(

		@Encodable(value = "itemTrackerId")
		MetaId itemTrackerId,

		@Encodable(value = "geocodedAddress")
		GeocodedAddress geocodedAddress,

		@Encodable(value = "locationstatus", isNullable = true)
		ItemTrackerLocationStatusEnum status);
}
