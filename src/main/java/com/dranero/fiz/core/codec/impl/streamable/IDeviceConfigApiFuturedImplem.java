/*
 * Builds device API calls into a shared streamable request and returns one unfilled FutureResult
 * per call. Each method opens a call with request.addCall under its call name and wraps the
 * delegate for debug output. It then checks required arguments, encodes each argument as a keyed
 * property through the engine, and closes the call with endCall. Only after that does it register
 * a new future under request.getCallPrefix(). Any IOException or FizApiCodecException, including
 * the ones raised for a null required argument, is rethrown as FizRuntimeException before a future
 * is registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.IDeviceConfig;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IDeviceConfigApiFuturedImplem implements IDeviceConfigApiFutured {

    private final boolean futuredMode = true;
    private final String apiname = "device";
    /**
     * engine encodes argument values; request collects the calls made through this object and
     * holds their futures.
     */
    private AbstractStreamableGeneratedEngine engine;
    private StreamableRequest<?, ?, ?> request;

    IDeviceConfigApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }

    @Override
    public FutureResult<Boolean> setConfig(DeviceConfigBean config) {
        // Order for one call: addCall opens it, startObjectProperty writes the key, encodeOneParam
        // writes the value, endObjectProperty closes the key, and endCall closes the call.
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicesetconfig", true);
            // Debug wrapping is applied for each call, right after addCall and before any property
            // is written, using the request's codec configuration.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // A null config is rejected before its property key is written, and the caller
            // receives it as a FizRuntimeException wrapping this codec exception.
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

        } catch (IOException iOException) {

            // Both checked exception types are wrapped in the unchecked FizRuntimeException, so
            // callers see an unchecked exception and the future below is never created or
            // registered.
            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        // The future is registered after endCall, so it is keyed by the call prefix the request
        // holds at that point; it starts empty and is returned at once.
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    @Override
    public FutureResult<Boolean> delete(String deviceId) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicedelete", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // deviceId is sent as a plain String under the key "deviceId"; a null value is refused
            // the same way as config in setConfig.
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

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    @Override
    public FutureResult<Boolean> logout(DeviceConfigBean config) {
        // Same encoding as setConfig, with config under the "config" key, but opened under the
        // devicelogout call name.
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicelogout", true);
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

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    @Override
    public FutureResult<Boolean> ackPush(List<MetaId> pushIds) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("deviceackpush", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // pushIds is encoded as a List whose type parameter E is MetaId; only null is refused
            // here, so an empty list is encoded.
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

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    @Override
    public FutureResult<List<PushMessageBean>> checkPush(DeviceConfigBean config, Boolean isBackground) {
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicecheckpush", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            // config is required, but unlike the other calls its value is encoded with no
            // startObjectProperty key and with the fifth encodeOneParam argument set to true.
            // isBackground is optional and is simply left out of the call when null.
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

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        // The future is typed List<PushMessageBean>, matching this method's return type; like the
        // others, it is returned unfilled.
        FutureResult<List<PushMessageBean>> futureResult = new FutureResult<List<PushMessageBean>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    @Override
    public FutureResult<List<? extends IDeviceConfig>> list() {
        // No arguments: the call is opened and closed with no property written between addCall and
        // endCall.
        try {

            //first step try to generate the query
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("devicelist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);



            //second finish the query
            request.endCall(delegate);

        } catch (IOException iOException) {

            throw new FizRuntimeException(iOException);
        } catch (com.dranero.fiz.core.codec.FizApiCodecException fizApiCodecException) {
            throw new FizRuntimeException(fizApiCodecException);
        }

        FutureResult<List<? extends IDeviceConfig>> futureResult = new FutureResult<List<? extends IDeviceConfig>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
}
