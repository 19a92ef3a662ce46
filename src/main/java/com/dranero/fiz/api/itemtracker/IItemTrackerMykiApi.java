/*
 * Remote interface named "trkmyki" for linking Myki devices to item trackers. list returns the
 * devices reachable with a login and password, keyed by device id, and create builds an
 * IItemTracker from those credentials, a device id, a name and a tracked member.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Map;

@ApiInterface(name = "trkmyki")
public interface IItemTrackerMykiApi {

	/**
	 * All arguments except medias are required, and there is no type, hardware type or address as
	 * in the generic create; it adds the invalid credential exception to the two that the generic
	 * create declares.
	 */
	@ApiMethod(name = "create")
	IItemTracker create(

		@Encodable(value = "login")
		String login,

		@Encodable(value = "password")
		String password,

		@Encodable(value = "id")
		String id,

		@Encodable(value = "name")
		String name,

		@Encodable(value = "trackedMemberId")
		Long trackedMemberId,

		@Encodable(value = "medias", isNullable = true)
		FizFile[] medias)

	throws FizMediaQuotaExceededException,
		FizApiItemTrackerDuplicateMemberException,
		FizApiItemTrackerInvalidCredentialException;

	/**
	 * List myki device for given credential
	 * @param login
	 * @param password
	 * @return key = deviceId value = nickname
	 */
	@ApiMethod(name = "list")
	Map<String, String> list(

		@Encodable(value = "login")
		String login,

		@Encodable(value = "password")
		String password)

	throws FizApiItemTrackerInvalidCredentialException;

}
