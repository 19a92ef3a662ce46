// Stand-in of the app's backend server: the device calls (IDeviceConfigApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.api.push.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The methods of IDeviceConfigApi that the app calls. There is no Firebase here: what the app
 * would be pushed waits, per account, until one of its devices fetches it with checkpush.
 */
public class DeviceConfigApi {

	private final Store store;

	DeviceConfigApi(Store store) {
		this.store = store;
	}

	public boolean setConfig(DeviceConfigBean config) {
		Store.Device device = new Store.Device();
		device.accountId = CallContext.get().account().id;
		device.config = config;
		store.devices.put(config.getDeviceId(), device);
		return true;
	}

	public boolean delete(String deviceId) {
		Store.Device device = store.devices.get(deviceId);
		if (device == null || device.accountId != CallContext.get().account().id) {
			return false;
		}
		store.devices.remove(deviceId);
		return true;
	}

	/** The messages waiting for the account, for a device that it registered. */
	public List<PushMessageBean> checkPush(DeviceConfigBean config, Boolean isBackground) throws FizTokenNeededException {
		long me = CallContext.get().account().id;
		Store.Device device = store.devices.get(config.getDeviceId());
		if (device == null || device.accountId != me) {
			throw new FizTokenNeededException("device not registered: " + config.getDeviceId());
		}
		List<PushMessageBean> waiting = new ArrayList<>(store.pushes.getOrDefault(me, new ArrayList<>()));
		for (PushMessageBean message : waiting) {
			message.setDeviceId(config.getDeviceId());
		}
		return waiting;
	}

	/** Drops the messages the device has handled. */
	public Boolean ackPush(List<MetaId> pushIds) {
		List<PushMessageBean> waiting = store.pushes.get(CallContext.get().account().id);
		if (waiting != null) {
			waiting.removeIf(m -> pushIds.contains(m.getMetaId()));
		}
		return true;
	}
}
