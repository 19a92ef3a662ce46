package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Map;

/**
 * Asynchronous counterpart of IItemTrackerMykiApi with the same parameter order; no checked
 * exceptions are declared.
 */
public interface IItemTrackerMykiApiFutured {

	/**
	 * Create an IItemTracker link between a myki device and a tracked member
	 * @param login
	 * @param password
	 * @param id
	 * @param name
	 * @param trackedMemberId
	 * @param medias
	 * @return the created IItemTracker
	 */
	FutureResult<IItemTracker> create(

		String login,

		String password,

		String id,

		String name,

		Long trackedMemberId,

		FizFile[] medias);

	/**
	 * List myki device for given credential
	 * @param login
	 * @param password
	 * @return key = deviceId value = nickname
	 */
	FutureResult<Map<String, String>> list(

		String login,

		String password);

}
