package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.api.device.IDeviceConfigApi;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Blocking-signature client for the device API. It uses the same call names and encoding as the
 * futured variant, but opens calls with false. Each method returns a placeholder once its call is
 * written to the request.
 */
class IDeviceConfigApiImplem implements IDeviceConfigApi {

    private final boolean futuredMode = false;
    private final String apiname = "device";
    private AbstractStreamableGeneratedEngine engine;
    private StreamableRequest<?, ?, ?> request;

    IDeviceConfigApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }

    @Override
    public boolean setConfig(DeviceConfigBean config) {
        // Everything written through the delegate between addCall and endCall belongs to this
        // call.
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicesetconfig", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // Only null is rejected; the exception is rethrown as FizRuntimeException below.
            if (config == null) {
                throw new FizApiCodecException("property config is null");
            }
            //first encode the key
            delegate.startObjectProperty("config");
            //encode the value
            engine.encodeOneParam(GenerifiedClass.get(DeviceConfigBean.class), config, delegate, false, false, -1);
            delegate.endObjectProperty();



            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return false;

        } catch (IOException iOException) {

            // Both checked encoding failures are rethrown as the unchecked FizRuntimeException.
            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }

    @Override
    public boolean delete(String deviceId) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicedelete", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // Only null is rejected; an empty deviceId is encoded unchanged.
            if (deviceId == null) {
                throw new FizApiCodecException("property deviceId is null");
            }
            //first encode the key
            delegate.startObjectProperty("deviceId");
            //encode the value
            engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, delegate, false, false, -1);
            delegate.endObjectProperty();



            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return false;

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }

    @Override
    public boolean logout(DeviceConfigBean config) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicelogout", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            if (config == null) {
                throw new FizApiCodecException("property config is null");
            }
            //first encode the key
            delegate.startObjectProperty("config");
            //encode the value
            engine.encodeOneParam(GenerifiedClass.get(DeviceConfigBean.class), config, delegate, false, false, -1);
            delegate.endObjectProperty();



            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return false;

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }

    /**
     * ackPush returns Boolean, so its placeholder is null rather than the false used by setConfig,
     * delete and logout.
     */
    @Override
    public Boolean ackPush(List<MetaId> pushIds) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("deviceackpush", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // The list is encoded with element type parameter E bound to MetaId. An empty list
            // passes; only null fails.
            if (pushIds == null) {
                throw new FizApiCodecException("property pushIds is null");
            }
            //first encode the key
            delegate.startObjectProperty("pushIds");
            //encode the value
            engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), pushIds, delegate, false, false, -1);
            delegate.endObjectProperty();



            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return null;

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }

    /**
     * config is written without its own key, and isBackground only when it is non-null, matching
     * the futured variant.
     */
    @Override
    public List<PushMessageBean> checkPush(DeviceConfigBean config, Boolean isBackground) throws FizTokenNeededException {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicecheckpush", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // config is mandatory even though it carries no key property.
            if (config == null) {
                throw new FizApiCodecException("property config is null");
            }
            //encode the value of 'config' without a key property
            engine.encodeOneParam(GenerifiedClass.get(DeviceConfigBean.class), config, delegate, false, true, -1);




            if (isBackground != null) {
                //first encode the key
                delegate.startObjectProperty("isBackground");
                //encode the value
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isBackground, delegate, false, false, -1);
                delegate.endObjectProperty();
            }


            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return null;

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }

    /**
     * There are no arguments: the call is opened and closed with nothing written, and null is the
     * placeholder.
     */
    @Override
    public List<? extends IDeviceConfig> list() {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicelist", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            //second finish the query
            request.endCall(delegate);

            //placeholder value, the call result is not returned here
            return null;

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

    }
}
