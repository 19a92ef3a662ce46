/*
 * Implements the place API by recording each call as an encoded entry on a shared streamable
 * request instead of running it. Each method opens a named entry with request.addCall, passes the
 * returned delegate and the request's codec configuration to the debug wrapper, writes each
 * argument as a named property through engine.encodeOneParam, and closes the entry with
 * request.endCall. Required arguments are checked for null, while optional ones are left out when
 * null, so the set of written properties changes from call to call. Each method then returns null
 * or false instead of a decoded result, and codec or I/O failures reach the caller as the
 * unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.FizApiAddressNotGeocodableException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApi;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class IPlaceApiImplem implements IPlaceApi {
    private final boolean futuredMode = false;

    /**
     * Prefix joined to every call name without a separator, so get is recorded as "poiget", create
     * as "poicreate" and list as "poigetall".
     */
    private final String apiname = "poi";

    /**
     * Engine that encodes each argument value into the delegate of the current call entry.
     */
    private AbstractStreamableGeneratedEngine engine;

    /**
     * Request that collects the call entries; every method adds exactly one entry to it and closes
     * that entry before returning.
     */
    private StreamableRequest<?, ?, ?> request;

    /**
     * Both collaborators are stored as given; every later method needs them, so neither may be
     * null.
     */
    IPlaceApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;

    }


    @Override
    public IPlace get(MetaId placeId) throws AFizApiUnattendedException {
        try {
            // Opens the call entry and returns the delegate that receives its properties; the
            // second argument is false at every call site in this class.
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "get", false);
            // Runs after the entry is opened and before any property is written, so the debug
            // wrapper sees the whole property sequence.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            // placeId is mandatory; a null argument throws FizApiCodecException before any
            // property is written, and the catch below wraps it in FizRuntimeException.
            if (placeId == null) {
                throw new FizApiCodecException("property placeId is null");
            }
            delegate.startObjectProperty("placeId");
            // Each property is bracketed by startObjectProperty and endObjectProperty, with the
            // value encoded between them; the last argument is -1 here, as it is for every
            // non-String field in this class.
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId, delegate, false, false, -1);
            delegate.endObjectProperty();
            // Closes the entry, so the next call on this object starts a new, separate entry on
            // the same request.
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // No response is read at this point; the method only records the call, so the returned
        // value is always null.
        return null;
    }

    /**
     * name, geocodedAddress and placeType are mandatory and are checked in that order, so the
     * first null one determines the error message; the other seven arguments are optional and are
     * written only when non-null.
     */
    @Override
    public IPlace create(String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) throws AFizApiUnattendedException, FizApiPremiumRequiredException, FizMediaQuotaExceededException, FizApiAddressNotGeocodableException {
        try {
            // The call name becomes "poicreate"; the argument checks follow the addCall, so the
            // entry is opened even if a check fails.
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "create", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            if (name == null) {
                throw new FizApiCodecException("property name is null");
            }
            delegate.startObjectProperty("name");
            // For String fields the last argument to encodeOneParam depends on the field: 200 for
            // name, 160 for text, 45 for both wifi fields and -1 for address in createsimple.
            engine.encodeOneParam(GenerifiedClass.get(String.class), name, delegate, false, false, 200);
            delegate.endObjectProperty();
            if (geocodedAddress == null) {
                throw new FizApiCodecException("property geocodedAddress is null");
            }
            delegate.startObjectProperty("geocodedAddress");
            engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, delegate, false, false, -1);
            delegate.endObjectProperty();
            if (placeType == null) {
                throw new FizApiCodecException("property placeType is null");
            }
            delegate.startObjectProperty("placeType");
            engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, delegate, false, false, -1);
            delegate.endObjectProperty();
            // Optional Booleans use three states: null omits the property entirely, while TRUE and
            // FALSE are both written.
            if (isTemporary != null) {
                delegate.startObjectProperty("isTemporary");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (geofencingActive != null) {
                delegate.startObjectProperty("geofencingActive");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (contactId != null) {
                delegate.startObjectProperty("contactId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (text != null) {
                delegate.startObjectProperty("text");
                engine.encodeOneParam(GenerifiedClass.get(String.class), text, delegate, false, false, 160);
                delegate.endObjectProperty();
            }
            if (wifiSSID != null) {
                delegate.startObjectProperty("wifiSSID");
                // wifiSSID and wifiMAC are written in that order, each with the same last argument
                // of 45.
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (wifiMAC != null) {
                delegate.startObjectProperty("wifiMAC");
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (picture != null) {
                delegate.startObjectProperty("picture");
                // The picture array is encoded as a single property, and a non-null empty array is
                // still written.
                engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            // The entry is closed only after every present property has been written; a failure
            // above skips this call.
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Always returns null, the same as get.
        return null;
    }

    /**
     * Only placeId is mandatory; every other field is sent only when non-null, so a null argument
     * means "leave this field out of the entry", not "clear it".
     */
    @Override
    public IPlace update(MetaId placeId, String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiAddressNotGeocodableException {
        try {
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "update", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            // This check comes before any other property, so a missing placeId fails the whole
            // call even when other fields are set.
            if (placeId == null) {
                throw new FizApiCodecException("property placeId is null");
            }
            delegate.startObjectProperty("placeId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId, delegate, false, false, -1);
            delegate.endObjectProperty();
            // From here on the properties follow the same order and the same last-argument values
            // as in create, without the required checks.
            if (name != null) {
                delegate.startObjectProperty("name");
                engine.encodeOneParam(GenerifiedClass.get(String.class), name, delegate, false, false, 200);
                delegate.endObjectProperty();
            }
            if (geocodedAddress != null) {
                delegate.startObjectProperty("geocodedAddress");
                engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (placeType != null) {
                delegate.startObjectProperty("placeType");
                engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (isTemporary != null) {
                delegate.startObjectProperty("isTemporary");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (geofencingActive != null) {
                delegate.startObjectProperty("geofencingActive");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (contactId != null) {
                delegate.startObjectProperty("contactId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (text != null) {
                delegate.startObjectProperty("text");
                engine.encodeOneParam(GenerifiedClass.get(String.class), text, delegate, false, false, 160);
                delegate.endObjectProperty();
            }
            if (wifiSSID != null) {
                delegate.startObjectProperty("wifiSSID");
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (wifiMAC != null) {
                delegate.startObjectProperty("wifiMAC");
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (picture != null) {
                delegate.startObjectProperty("picture");
                engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    /**
     * Records a delete for an array of ids; only null is refused, so an empty array is still
     * encoded as one property.
     */
    @Override
    public boolean delete(MetaId[] placeId) throws AFizApiUnattendedException {
        try {
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "delete", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            if (placeId == null) {
                throw new FizApiCodecException("property placeId is null");
            }
            delegate.startObjectProperty("placeId");
            // The whole array is encoded as a single property through the MetaId[] generic class,
            // not as one property per id.
            engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), placeId, delegate, false, false, -1);
            delegate.endObjectProperty();
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Always returns false; the call is only recorded, and no deletion result is read.
        return false;
    }


    /**
     * Both arguments are optional, so a call with two nulls records an entry with no properties at
     * all.
     */
    @Override
    public PlaceSyncBean listforSync(String syncToken, Date date) {
        try {
            // The call name is "poisync", which differs from the method name listforSync.
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "sync", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            // The last argument is -1 for syncToken, unlike the other String fields in this class.
            if (syncToken != null) {
                delegate.startObjectProperty("syncToken");
                engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (date != null) {
                delegate.startObjectProperty("date");
                engine.encodeOneParam(GenerifiedClass.get(Date.class), date, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    /**
     * Works like create, except that the address is a plain String instead of a GeocodedAddress;
     * name, address and placeType are required in that order.
     */
    @Override
    public IPlace createsimple(String name, String address, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) throws AFizApiUnattendedException, FizMediaQuotaExceededException, FizApiAddressNotGeocodableException {
        try {
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "createsimple", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            if (name == null) {
                throw new FizApiCodecException("property name is null");
            }
            delegate.startObjectProperty("name");
            engine.encodeOneParam(GenerifiedClass.get(String.class), name, delegate, false, false, 200);
            delegate.endObjectProperty();
            if (address == null) {
                throw new FizApiCodecException("property address is null");
            }
            delegate.startObjectProperty("address");
            // The address string is encoded with a last argument of -1, not 200 like name.
            engine.encodeOneParam(GenerifiedClass.get(String.class), address, delegate, false, false, -1);
            delegate.endObjectProperty();
            if (placeType == null) {
                throw new FizApiCodecException("property placeType is null");
            }
            delegate.startObjectProperty("placeType");
            engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, delegate, false, false, -1);
            delegate.endObjectProperty();
            if (isTemporary != null) {
                delegate.startObjectProperty("isTemporary");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (geofencingActive != null) {
                delegate.startObjectProperty("geofencingActive");
                engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (contactId != null) {
                delegate.startObjectProperty("contactId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            if (text != null) {
                delegate.startObjectProperty("text");
                engine.encodeOneParam(GenerifiedClass.get(String.class), text, delegate, false, false, 160);
                delegate.endObjectProperty();
            }
            if (wifiSSID != null) {
                delegate.startObjectProperty("wifiSSID");
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (wifiMAC != null) {
                delegate.startObjectProperty("wifiMAC");
                engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, delegate, false, false, 45);
                delegate.endObjectProperty();
            }
            if (picture != null) {
                delegate.startObjectProperty("picture");
                engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, delegate, false, false, -1);
                delegate.endObjectProperty();
            }
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    /**
     * Both coordinates are primitive ints, so there is no null check and both properties are
     * always written, latitude first.
     */
    @Override
    public PlaceNearbyResult nearby(int latitudeE6, int longitudeE6) throws AFizApiUnattendedException {
        try {
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "nearby", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            // The values are encoded as given, with no scaling or range check applied.
            delegate.startObjectProperty("latitudeE6");
            engine.encodeOneParam(GenerifiedClass.get(int.class), latitudeE6, delegate, false, false, -1);
            delegate.endObjectProperty();
            delegate.startObjectProperty("longitudeE6");
            engine.encodeOneParam(GenerifiedClass.get(int.class), longitudeE6, delegate, false, false, -1);
            delegate.endObjectProperty();
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }


    /**
     * Records a call with no properties; the call name is "poigetall", not "poilist".
     */
    @Override
    public List<? extends IPlace> list() throws AFizApiUnattendedException {
        try {
            PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getall", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(
                    request.getCodecConfiguration(), delegate);
            // endCall runs right after the debug wrap because there is nothing to encode between
            // them.
            request.endCall(delegate);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

}
