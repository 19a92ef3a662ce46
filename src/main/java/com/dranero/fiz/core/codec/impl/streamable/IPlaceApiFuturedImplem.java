/*
 * Queues place operations as named calls on a shared streamable request and returns a future for
 * each one. Each method opens a call named "poi" plus an operation suffix and hands the writer to
 * the debug helper. It then writes each argument as a named object property through the engine and
 * closes the call. Finally it registers a new FutureResult under the request's current call
 * prefix. A required argument that is null, or an IOException, surfaces as FizRuntimeException,
 * and then no future is registered for that call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class IPlaceApiFuturedImplem implements IPlaceApiFutured {
	
	/**
	 * Set to true by the only constructor and not read by any method here.
	 */
	private final boolean futuredMode;
	
	/**
	 * Prefix for every call name; the constructor fixes it to "poi", so get opens "poiget" and
	 * list opens "poigetall".
	 */
	private final String apiname;
	
	/**
	 * Encodes each argument value into the writer of the current call; the same engine serves
	 * every method of this instance.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Collects the calls opened here and the futures registered for them; it is shared with the
	 * caller and is not copied.
	 */
	private StreamableRequest<?,?,?> request;
	
	IPlaceApiFuturedImplem(final AbstractStreamableGeneratedEngine engine, final StreamableRequest<?,?,?> request) {
		super();
		this.futuredMode = true;
		this.apiname = "poi";
		this.engine = engine;
		this.request = request;
	}
	
	/**
	 * Sends placeId as the only property of "poiget"; placeId is required, so null ends in
	 * FizRuntimeException without a future.
	 */
	public FutureResult<IPlace> get(MetaId placeId) {
		
		try {
			// The writer returned by addCall receives every property of this call until endCall is
			// given that same writer.
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"get", true);
			// Runs once per call, after addCall and before the first property, with the codec
			// configuration of the request.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			// The check comes before startObjectProperty, so a null value never leaves an opened
			// property on the writer.
			if ( placeId == null ) { throw new FizApiCodecException("property placeId is null");}
			writer.startObjectProperty("placeId");
			// The final argument is -1 here, while name passes 200, text 160 and both wifi strings
			// 45; the two boolean flags are false in every call in this class.
			this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId, writer, false, false, -1);
			writer.endObjectProperty();
			// Closes the call; it must follow the last property, and the future below is
			// registered only after it.
			this.request.endCall(writer);
		} catch (IOException e1) {
			// Checked failures are rethrown unchecked, so the interface methods declare no
			// exceptions and the lines that register a future are skipped.
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		// A new future is made for each call, so two calls never share one result object.
		FutureResult<IPlace> fresult = new FutureResult<IPlace>();
		// The key is the call prefix the request reports after endCall, which ties this future to
		// the call just closed.
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * Requires name, geocodedAddress and placeType; every later argument is optional and is left
	 * out of the call when null.
	 */
	public FutureResult<IPlace> create(String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"create", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			// Properties are written in parameter order, and a required null stops the method
			// before any later property is written.
			if ( name == null ) { throw new FizApiCodecException("property name is null");}
			writer.startObjectProperty("name");
			this.engine.encodeOneParam(GenerifiedClass.get(String.class), name, writer, false, false, 200);
			writer.endObjectProperty();
			if ( geocodedAddress == null ) { throw new FizApiCodecException("property geocodedAddress is null");}
			writer.startObjectProperty("geocodedAddress");
			this.engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, writer, false, false, -1);
			writer.endObjectProperty();
			if ( placeType == null ) { throw new FizApiCodecException("property placeType is null");}
			writer.startObjectProperty("placeType");
			this.engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, writer, false, false, -1);
			writer.endObjectProperty();
			// A null Boolean is omitted rather than sent as false, so the call carries no value
			// for that property.
			if ( isTemporary != null ) {
				writer.startObjectProperty("isTemporary");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( geofencingActive != null ) {
				writer.startObjectProperty("geofencingActive");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( contactId != null ) {
				writer.startObjectProperty("contactId");
				this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( text != null ) {
				writer.startObjectProperty("text");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, writer, false, false, 160);
				writer.endObjectProperty();
			}
			if ( wifiSSID != null ) {
				writer.startObjectProperty("wifiSSID");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, writer, false, false, 45);
				writer.endObjectProperty();
			}
			if ( wifiMAC != null ) {
				writer.startObjectProperty("wifiMAC");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, writer, false, false, 45);
				writer.endObjectProperty();
			}
			// Only null is skipped: an empty FizFile array still passes and is encoded as a
			// property.
			if ( picture != null ) {
				writer.startObjectProperty("picture");
				this.engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, writer, false, false, -1);
				writer.endObjectProperty();
			}
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<IPlace> fresult = new FutureResult<IPlace>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * Only placeId is required; every other field is optional, so a null argument leaves that
	 * property out of "poiupdate".
	 */
	public FutureResult<IPlace> update(MetaId placeId, String name, GeocodedAddress geocodedAddress, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"update", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			// Checked first, so a missing id stops the method before any optional property is
			// written.
			if ( placeId == null ) { throw new FizApiCodecException("property placeId is null");}
			writer.startObjectProperty("placeId");
			this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId, writer, false, false, -1);
			writer.endObjectProperty();
			// Unlike create, name may be null here and then is simply not written.
			if ( name != null ) {
				writer.startObjectProperty("name");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), name, writer, false, false, 200);
				writer.endObjectProperty();
			}
			if ( geocodedAddress != null ) {
				writer.startObjectProperty("geocodedAddress");
				this.engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( placeType != null ) {
				writer.startObjectProperty("placeType");
				this.engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( isTemporary != null ) {
				writer.startObjectProperty("isTemporary");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( geofencingActive != null ) {
				writer.startObjectProperty("geofencingActive");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( contactId != null ) {
				writer.startObjectProperty("contactId");
				this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( text != null ) {
				writer.startObjectProperty("text");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, writer, false, false, 160);
				writer.endObjectProperty();
			}
			if ( wifiSSID != null ) {
				writer.startObjectProperty("wifiSSID");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, writer, false, false, 45);
				writer.endObjectProperty();
			}
			if ( wifiMAC != null ) {
				writer.startObjectProperty("wifiMAC");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, writer, false, false, 45);
				writer.endObjectProperty();
			}
			// As in create, an empty picture array is still written and only null is skipped.
			if ( picture != null ) {
				writer.startObjectProperty("picture");
				this.engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, writer, false, false, -1);
				writer.endObjectProperty();
			}
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<IPlace> fresult = new FutureResult<IPlace>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * Takes an array of ids in one call; an empty array passes the null check and is encoded as an
	 * empty property, and the future carries a Boolean.
	 */
	public FutureResult<Boolean> delete(MetaId[] placeId) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"delete", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			if ( placeId == null ) { throw new FizApiCodecException("property placeId is null");}
			writer.startObjectProperty("placeId");
			this.engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), placeId, writer, false, false, -1);
			writer.endObjectProperty();
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<Boolean> fresult = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * The call is named "poisync", not after the method; both arguments are optional, so with two
	 * nulls the call carries no properties at all.
	 */
	public FutureResult<PlaceSyncBean> listforSync(String syncToken, Date date) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"sync", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			if ( syncToken != null ) {
				writer.startObjectProperty("syncToken");
				// The token string passes -1 as the final argument, unlike the named strings in
				// create and update.
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( date != null ) {
				writer.startObjectProperty("date");
				this.engine.encodeOneParam(GenerifiedClass.get(Date.class), date, writer, false, false, -1);
				writer.endObjectProperty();
			}
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<PlaceSyncBean> fresult = new FutureResult<PlaceSyncBean>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * Same properties as create except that the address is a plain String under "address"; name,
	 * address and placeType are required.
	 */
	public FutureResult<IPlace> createsimple(String name, String address, PlaceTypeEnum placeType, Boolean isTemporary, Boolean geofencingActive, MetaId contactId, String text, String wifiSSID, String wifiMAC, FizFile[] picture) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"createsimple", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			if ( name == null ) { throw new FizApiCodecException("property name is null");}
			writer.startObjectProperty("name");
			this.engine.encodeOneParam(GenerifiedClass.get(String.class), name, writer, false, false, 200);
			writer.endObjectProperty();
			// Address is required like geocodedAddress in create, yet it is encoded with -1 rather
			// than a figure such as the 200 used for name.
			if ( address == null ) { throw new FizApiCodecException("property address is null");}
			writer.startObjectProperty("address");
			this.engine.encodeOneParam(GenerifiedClass.get(String.class), address, writer, false, false, -1);
			writer.endObjectProperty();
			if ( placeType == null ) { throw new FizApiCodecException("property placeType is null");}
			writer.startObjectProperty("placeType");
			this.engine.encodeOneParam(GenerifiedClass.get(PlaceTypeEnum.class), placeType, writer, false, false, -1);
			writer.endObjectProperty();
			if ( isTemporary != null ) {
				writer.startObjectProperty("isTemporary");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( geofencingActive != null ) {
				writer.startObjectProperty("geofencingActive");
				this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geofencingActive, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( contactId != null ) {
				writer.startObjectProperty("contactId");
				this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, writer, false, false, -1);
				writer.endObjectProperty();
			}
			if ( text != null ) {
				writer.startObjectProperty("text");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, writer, false, false, 160);
				writer.endObjectProperty();
			}
			if ( wifiSSID != null ) {
				writer.startObjectProperty("wifiSSID");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiSSID, writer, false, false, 45);
				writer.endObjectProperty();
			}
			if ( wifiMAC != null ) {
				writer.startObjectProperty("wifiMAC");
				this.engine.encodeOneParam(GenerifiedClass.get(String.class), wifiMAC, writer, false, false, 45);
				writer.endObjectProperty();
			}
			if ( picture != null ) {
				writer.startObjectProperty("picture");
				this.engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, writer, false, false, -1);
				writer.endObjectProperty();
			}
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<IPlace> fresult = new FutureResult<IPlace>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * Both coordinates are primitives, so no null check exists and both properties are always
	 * written, latitude first.
	 */
	public FutureResult<PlaceNearbyResult> nearby(int latitudeE6, int longitudeE6) {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"nearby", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			writer.startObjectProperty("latitudeE6");
			// Encoded with int.class as the type, and the int arguments are passed through to the
			// engine unchanged.
			this.engine.encodeOneParam(GenerifiedClass.get(int.class), latitudeE6, writer, false, false, -1);
			writer.endObjectProperty();
			writer.startObjectProperty("longitudeE6");
			this.engine.encodeOneParam(GenerifiedClass.get(int.class), longitudeE6, writer, false, false, -1);
			writer.endObjectProperty();
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<PlaceNearbyResult> fresult = new FutureResult<PlaceNearbyResult>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
	/**
	 * "poigetall" has no arguments: the call is opened and closed with no properties between, and
	 * the future holds a list of places.
	 */
	public FutureResult<List<? extends IPlace>> list() {
		
		try {
			final PathKeyTrackerStreamableCommandDelegate	writer = request.addCall(apiname+"getall", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), writer);
			// endCall follows addCall directly, yet the debug helper has already been applied to
			// the writer as in every other method.
			this.request.endCall(writer);
		} catch (IOException e1) {
			throw new FizRuntimeException(e1);
		} catch (FizApiCodecException e1) {
			throw new FizRuntimeException(e1);
		}
		FutureResult<List<? extends IPlace>> fresult = new FutureResult<List<? extends IPlace>>();
		request.addFutureResult(request.getCallPrefix(), fresult);
		return fresult;
		
	}
	
}
