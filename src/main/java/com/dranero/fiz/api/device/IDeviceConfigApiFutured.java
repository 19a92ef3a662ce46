/*
 * The asynchronous counterpart of IDeviceConfigApi: the same six operations and parameters, each
 * returning a FutureResult that wraps the synchronous return type. Unlike the synchronous
 * checkPush, this checkPush declares no throws clause.
 */
package com.dranero.fiz.api.device;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IDeviceConfigApiFutured {

   public FutureResult<Boolean> delete(final String deviceId);

   public FutureResult<Boolean> logout(final DeviceConfigBean config);

   public FutureResult<List<? extends IDeviceConfig>> list();

   public FutureResult<Boolean> setConfig(final DeviceConfigBean config);

   public FutureResult<List<PushMessageBean>> checkPush(DeviceConfigBean config, Boolean isBackground);

   public FutureResult<Boolean> ackPush(final List<MetaId> pushIds);

}
