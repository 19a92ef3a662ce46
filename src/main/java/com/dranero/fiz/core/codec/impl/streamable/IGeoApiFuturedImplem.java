/*
 * Queues geo API calls on a shared StreamableRequest, and each geocode overload returns a
 * FutureResult that is to receive that call's answer. Every overload follows the same sequence:
 * addCall with the call name, then pass the decoder to the debug wrapper, then write each argument
 * as a named property through engine.encodeOneParam. It then calls endCall and finally registers a
 * new FutureResult under request.getCallPrefix(). A required argument that is null raises
 * FizApiCodecException; that exception and IOException are both rethrown as the unchecked
 * FizRuntimeException, so no future is registered for a failed call. The five overloads map to the
 * calls geodetailedaddress, geoaddresswithcontext, geoaddress, geocheck and georeverse.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IGeoApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

class IGeoApiFuturedImplem implements IGeoApiFutured {
    private final boolean
            futuredMode = true;

    private AbstractStreamableGeneratedEngine engine;

    private final java.lang.String
            apiname = "geo";

    private StreamableRequest<?, ?, ?> request;

    /**
     * Keeps the engine used to encode arguments and the request that collects calls and futures;
     * both are shared by every call this object queues.
     */
    IGeoApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> iRequest) {
        this.engine = engine;
        request = iRequest;
    }

    /**
     * Detailed address lookup: all five text parts are mandatory and are written in the order
     * country, state, zipCode, town, line.
     */
    public FutureResult<GeocodedAddress> geocode(String vcountry, String vstate, String vzipCode, String vtown,
            String vline) {
        try {
            // addCall opens a call named geodetailedaddress and returns the delegate into which
            // the arguments are written; every overload passes true as the second argument.
            PathKeyTrackerStreamableCommandDelegate decoder = request.addCall("geodetailedaddress", true);
            // The decoder is passed, together with the request's codec configuration, to the debug
            // helper before any property is written.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), decoder);
            if (vcountry == null) {
                // A null part stops encoding with a FizApiCodecException, which the catch below
                // turns into FizRuntimeException before any future is created.
                throw new FizApiCodecException("property country is null");
            }
            // Each argument is bracketed by startObjectProperty and endObjectProperty, so it is
            // encoded under its property name.
            decoder.startObjectProperty("country");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vcountry, decoder, false, false, -1);
            decoder.endObjectProperty();
            if (vstate == null) {
                throw new FizApiCodecException("property state is null");
            }
            decoder.startObjectProperty("state");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vstate, decoder, false, false, -1);
            decoder.endObjectProperty();
            if (vzipCode == null) {
                throw new FizApiCodecException("property zipCode is null");
            }
            decoder.startObjectProperty("zipCode");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vzipCode, decoder, false, false, -1);
            decoder.endObjectProperty();
            if (vtown == null) {
                throw new FizApiCodecException("property town is null");
            }
            decoder.startObjectProperty("town");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vtown, decoder, false, false, -1);
            decoder.endObjectProperty();
            if (vline == null) {
                throw new FizApiCodecException("property line is null");
            }
            decoder.startObjectProperty("line");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vline, decoder, false, false, -1);
            decoder.endObjectProperty();
            // endCall closes the call before the future is registered.
            request.endCall(decoder);

        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future is keyed by the request's current call prefix, which is read only after the
        // call has been closed.
        FutureResult<GeocodedAddress> futureResult = new FutureResult<GeocodedAddress>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Address search with optional context. Only address is mandatory, and each Integer argument
     * is written only when it is non-null, so geocode("x", null, null, 0, 20) sends address, start
     * and count and leaves out both coordinates.
     */
    public FutureResult<PaginatedCollection<GeocodedAddress>> geocode(String vaddress, Integer vlatitudeE6,
            Integer vlongitudeE6, Integer vstart, Integer vcount) {
        try {
            PathKeyTrackerStreamableCommandDelegate decoder = request.addCall("geoaddresswithcontext", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), decoder);
            if (vaddress == null) {
                throw new FizApiCodecException("property address is null");
            }
            decoder.startObjectProperty("address");
            engine.encodeOneParam(GenerifiedClass.get(String.class), vaddress, decoder, false, false, -1);
            decoder.endObjectProperty();
            if (vlatitudeE6 != null) {
                decoder.startObjectProperty("latitudeE6");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), vlatitudeE6, decoder, false, false, -1);
                decoder.endObjectProperty();
            }
            if (vlongitudeE6 != null) {
                decoder.startObjectProperty("longitudeE6");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), vlongitudeE6, decoder, false, false, -1);
                decoder.endObjectProperty();
            }
            if (vstart != null) {
                decoder.startObjectProperty("start");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), vstart, decoder, false, false, -1);
                decoder.endObjectProperty();
            }
            if (vcount != null) {
                decoder.startObjectProperty("count");
                engine.encodeOneParam(GenerifiedClass.get(Integer.class), vcount, decoder, false, false, -1);
                decoder.endObjectProperty();
            }
            request.endCall(decoder);

        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<PaginatedCollection<GeocodedAddress>> futureResult = new FutureResult<PaginatedCollection<GeocodedAddress>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Translate geocoded address (texts) to a geocoded address with coordinates
     */
    public FutureResult<GeocodedAddress> geocode(String avaddress) {
        try {
            PathKeyTrackerStreamableCommandDelegate decoder = request.addCall("geoaddress", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), decoder);
            if (avaddress == null) {
                throw new FizApiCodecException("property address is null");
            }
            decoder.startObjectProperty("address");
            engine.encodeOneParam(GenerifiedClass.get(String.class), avaddress, decoder, false, false, -1);
            decoder.endObjectProperty();
            request.endCall(decoder);

        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<GeocodedAddress> futureResult = new FutureResult<GeocodedAddress>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Sends a complete GeocodedAddress as the single geocodedAddress property of the geocheck
     * call, encoded with GeocodedAddress as its class descriptor.
     */
    public FutureResult<GeocodedAddress> geocode(GeocodedAddress vgeocodedAddress) {
        try {
            PathKeyTrackerStreamableCommandDelegate decoder = request.addCall("geocheck", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), decoder);
            if (vgeocodedAddress == null) {
                throw new FizApiCodecException("property geocodedAddress is null");
            }
            decoder.startObjectProperty("geocodedAddress");
            engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), vgeocodedAddress, decoder, false,
                    false, -1);
            decoder.endObjectProperty();
            request.endCall(decoder);

        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<GeocodedAddress> futureResult = new FutureResult<GeocodedAddress>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Translate a given coordinate to a geocoded address
     */
    public FutureResult<GeocodedAddress> geocode(int vlatitudeE6, int vlongitudeE6) {
        try {
            PathKeyTrackerStreamableCommandDelegate decoder = request.addCall("georeverse", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), decoder);
            decoder.startObjectProperty("latitudeE6");
            engine.encodeOneParam(GenerifiedClass.get(Integer.TYPE), vlatitudeE6, decoder, false, false, -1);
            decoder.endObjectProperty();
            decoder.startObjectProperty("longitudeE6");
            engine.encodeOneParam(GenerifiedClass.get(Integer.TYPE), vlongitudeE6, decoder, false, false, -1);
            decoder.endObjectProperty();
            request.endCall(decoder);

        } catch (java.io.IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<GeocodedAddress> futureResult = new FutureResult<GeocodedAddress>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

}
