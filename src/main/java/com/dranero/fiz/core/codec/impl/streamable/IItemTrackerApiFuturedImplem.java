/*
 * Queues item-tracker API calls onto a shared streamable request and returns a future for each
 * call instead of running it at once. Each method opens a call under a literal "trk…" command name
 * with request.addCall, passes the delegate to the debug wrapper, writes each argument as a named
 * object property through engine.encodeOneParam, closes the call with request.endCall, and then
 * registers a new FutureResult under request.getCallPrefix(). The engine and request are shared
 * state given to the constructor, and calls are appended in the order the methods are invoked. A
 * null required argument, or an IOException or FizApiCodecException while encoding, surfaces as
 * FizRuntimeException, and no future is registered for that call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.api.itemtracker.IItemTrackerApiFutured;
import com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum;
import com.dranero.fiz.api.itemtracker.ItemTrackerSyncBean;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;

/**
 * Every public method follows the same sequence: addCall, debug wrap, null checks and properties,
 * endCall, then future registration. A new method should keep that order so each future lines up
 * with its call.
 */
class IItemTrackerApiFuturedImplem implements IItemTrackerApiFutured {

    /**
     * Always true and passed to every addCall, so each call is queued in futured mode rather than
     * answered inline.
     */
    private final boolean futuredMode = true;
    private AbstractStreamableGeneratedEngine engine;
    private StreamableRequest<?, ?, ?> request;
    private final String apiname = "trk";

    /**
     * Package-private and stores both references as given, with no null checks. Every method later
     * dereferences request, and any method that encodes a property also uses engine.
     */
    IItemTrackerApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }

    /**
     * Sends a single required itemTrackerId property holding the whole MetaId array. The future
     * resolves to a Boolean rather than a tracker.
     */
    public FutureResult<Boolean> delete(final MetaId[] iItemTrackerId) {
        try {
            // The returned delegate is where this call's properties are written, and it stays open
            // until request.endCall receives it.
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkdelete", futuredMode);
            // Runs before any property is written, so whatever the debug wrapper does with the
            // delegate covers the whole call body.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            // The null check comes before startObjectProperty, so a missing id never leaves an
            // opened but empty property on the delegate.
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            request.endCall(mcsd);
        } catch (final IOException e) {
            // Both checked failures are turned into the same unchecked FizRuntimeException, so
            // callers never see IOException or FizApiCodecException directly.
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future is created only after endCall succeeds. An exception above skips this step,
        // so no future exists for a failed call.
        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        // The key is read from request.getCallPrefix() after the call is closed, and
        // addFutureResult pairs the future with that prefix.
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Required: type, hardwareType, hardwareAddr and geocodedAddress. Optional: medias and name,
     * which are left out when null. Properties are written in parameter order. For example, with
     * medias and name both null, the call carries exactly four properties: type, hardwareType,
     * hardwareAddr and geocodedAddress.
     */
    public FutureResult<IItemTracker> create(final ItemTrackerTypeEnum aType, final ItemTrackerHardwareTypeEnum aHardwareType, final String aHardwareAddr, final com.dranero.fiz.api.media.FizFile[] aMedias, final String aName, final GeocodedAddress aGeocodedAddress) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkcreate", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (aType == null) {
                throw new FizApiCodecException("property type is null");
            }
            mcsd.startObjectProperty("type");
            engine.encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), aType, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            if (aHardwareType == null) {
                throw new FizApiCodecException("property hardwareType is null");
            }
            mcsd.startObjectProperty("hardwareType");
            engine.encodeOneParam(GenerifiedClass.get(ItemTrackerHardwareTypeEnum.class), aHardwareType, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            if (aHardwareAddr == null) {
                throw new FizApiCodecException("property hardwareAddr is null");
            }
            mcsd.startObjectProperty("hardwareAddr");
            engine.encodeOneParam(GenerifiedClass.get(String.class), aHardwareAddr, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            // A null array means no medias key at all, not an empty array.
            if (aMedias != null) {
                mcsd.startObjectProperty("medias");
                engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), aMedias, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (aName != null) {
                mcsd.startObjectProperty("name");
                engine.encodeOneParam(GenerifiedClass.get(String.class), aName, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            // This check runs only after type, hardwareType, hardwareAddr and any medias or name
            // have been written. So a null geocodedAddress throws with those properties already on
            // the delegate, and endCall is never reached.
            if (aGeocodedAddress == null) {
                throw new FizApiCodecException("property geocodedAddress is null");
            }
            mcsd.startObjectProperty("geocodedAddress");
            engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), aGeocodedAddress, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    public FutureResult<IItemTracker> get(final MetaId iItemTrackerId) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkget", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Only itemTrackerId is required. Every other argument is written only when it is non-null, so
     * a call with just an id and a name carries two properties. Passing null leaves a field out of
     * the call; it does not send a null value.
     */
    public FutureResult<IItemTracker> update(final MetaId iItemTrackerId, final ItemTrackerTypeEnum aType, final ItemTrackerHardwareTypeEnum aHardwareType, final String aHardwareAddr, final com.dranero.fiz.api.media.FizFile[] aMedias, final String aName, final Long aTrackedMemberId) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkupdate", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            if (aType != null) {
                mcsd.startObjectProperty("type");
                engine.encodeOneParam(GenerifiedClass.get(ItemTrackerTypeEnum.class), aType, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (aHardwareType != null) {
                mcsd.startObjectProperty("hardwareType");
                engine.encodeOneParam(GenerifiedClass.get(ItemTrackerHardwareTypeEnum.class), aHardwareType, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (aHardwareAddr != null) {
                mcsd.startObjectProperty("hardwareAddr");
                engine.encodeOneParam(GenerifiedClass.get(String.class), aHardwareAddr, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (aMedias != null) {
                mcsd.startObjectProperty("medias");
                engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), aMedias, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (aName != null) {
                mcsd.startObjectProperty("name");
                engine.encodeOneParam(GenerifiedClass.get(String.class), aName, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            // trackedMemberId is a boxed Long so that null can mean "omit"; it is encoded with the
            // Long class token.
            if (aTrackedMemberId != null) {
                mcsd.startObjectProperty("trackedMemberId");
                engine.encodeOneParam(GenerifiedClass.get(Long.class), aTrackedMemberId, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * itemTrackerId and geocodedAddress are required, and locationStatus is optional. A null id
     * throws before anything is written, while a null address throws after the id property has
     * been written.
     */
    public FutureResult<IItemTracker> updatePosition(final MetaId iItemTrackerId, final GeocodedAddress aGeocodedAddress, final ItemTrackerLocationStatusEnum aLocationStatus) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkupdateposition", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            if (aGeocodedAddress == null) {
                throw new FizApiCodecException("property geocodedAddress is null");
            }
            mcsd.startObjectProperty("geocodedAddress");
            engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), aGeocodedAddress, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            if (aLocationStatus != null) {
                // The key here is all lowercase, "locationstatus", unlike the camelCase keys used
                // everywhere else in this class. The exact string is what gets written.
                mcsd.startObjectProperty("locationstatus");
                engine.encodeOneParam(GenerifiedClass.get(ItemTrackerLocationStatusEnum.class), aLocationStatus, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Every argument is optional: with a null pg the call is closed with no properties at all. The
     * future's type allows a PaginatedCollection of any IItemTracker subtype.
     */
    public FutureResult<PaginatedCollection<? extends IItemTracker>> list(final PaginationRequest pg) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trklist", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            // Only non-null pagination settings are encoded; otherwise the pg key is absent from
            // the call.
            if (pg != null) {
                mcsd.startObjectProperty("pg");
                engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), pg, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<PaginatedCollection<? extends IItemTracker>> futureResult = new FutureResult<PaginatedCollection<? extends IItemTracker>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Same shape as get: one required itemTrackerId. Only the command name "trkitemfound" differs.
     */
    public FutureResult<IItemTracker> itemfound(final MetaId iItemTrackerId) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkitemfound", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * The command name is "trksync", not one derived from the method name. Both syncToken and date
     * are optional, so a call with both null carries no properties.
     */
    public FutureResult<ItemTrackerSyncBean> listforSync(final String syncToken, final Date date) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trksync", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (syncToken != null) {
                mcsd.startObjectProperty("syncToken");
                engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            if (date != null) {
                mcsd.startObjectProperty("date");
                // The Date is encoded with the java.util.Date class token, so its wire form is
                // whatever the engine produces for that type.
                engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), date, mcsd, false, false, -1);
                mcsd.endObjectProperty();
            }
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<ItemTrackerSyncBean> futureResult = new FutureResult<ItemTrackerSyncBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Mirrors itemfound with the command "trkitemlost". A null id throws before any property is
     * opened, and the future is typed as IItemTracker.
     */
    public FutureResult<IItemTracker> itemlost(final MetaId iItemTrackerId) {
        try {
            PathKeyTrackerStreamableCommandDelegate mcsd = request.addCall("trkitemlost", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), mcsd);
            if (iItemTrackerId == null) {
                throw new FizApiCodecException("property itemTrackerId is null");
            }
            mcsd.startObjectProperty("itemTrackerId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), iItemTrackerId, mcsd, false, false, -1);
            mcsd.endObjectProperty();
            request.endCall(mcsd);
        } catch (final IOException e) {
            throw new FizRuntimeException(e);
        } catch (final FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<IItemTracker> futureResult = new FutureResult<IItemTracker>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
}
