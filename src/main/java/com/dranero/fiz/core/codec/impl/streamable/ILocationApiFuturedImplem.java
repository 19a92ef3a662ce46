/*
 * Queues location-API calls onto one shared streamable request and returns a FutureResult for
 * each, rather than returning values directly. Every method takes the same path. request.addCall
 * opens a named call and returns a delegate, which is handed to
 * DebugStreamableCommandDelegate.wrapThisStreamForDebug with the codec configuration. Each
 * argument is then written as a named property through engine.encodeOneParam, request.endCall
 * closes the call, and a new FutureResult is registered under request.getCallPrefix(). Calls
 * therefore enter the shared request in the order the methods are invoked, and each carries its
 * own future.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Package-private implementation of ILocationApiFutured. Each instance is bound to one engine and
 * one request by its constructor, and no shown code reassigns either. Working with a different
 * request therefore needs a new instance.
 */
class ILocationApiFuturedImplem implements ILocationApiFutured {
	private final boolean futuredMode = true;
	/**
	 * Writes every argument value into the open call's delegate. The GenerifiedClass descriptor
	 * passed with each value tells it which type to encode as.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Receives every call this object opens, in invocation order, and stores the FutureResult
	 * registered for each. The wildcard type arguments keep this class independent of the
	 * request's concrete parameters.
	 */
	private StreamableRequest<?, ?, ?> request;
	private final String apiname = "loc";
	/**
	 * Stores both collaborators without checks. A null request fails at the first addCall with a
	 * NullPointerException that is not wrapped, because the methods catch only IOException and
	 * FizApiCodecException. A null engine fails only once an argument is encoded, so no-argument
	 * methods such as getPositions would still run.
	 */
	ILocationApiFuturedImplem(AbstractStreamableGeneratedEngine engine,StreamableRequest<?, ?, ?> request){
		this.engine=engine;
		this.request=request;
	}

	@Override
	public FutureResult<ILocation> getByAccount(Long accountId) {
		// An IOException from writing and the FizApiCodecException from a null check are both
		// rethrown as FizRuntimeException, so callers see only unchecked exceptions. The throw
		// happens before the FutureResult lines, so a failed call registers no future.
		try {
		// The string passed to addCall names the operation on the wire. Every method here passes
		// true as the second argument.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locget",true);
			// Every method here applies this debug wrap before it writes any argument.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// accountId is required here. A null value raises FizApiCodecException, which the catch
		// below turns into FizRuntimeException.
		if(accountId!=null){
			// startObjectProperty and endObjectProperty bracket each argument so the encoded value
			// sits under the key "accountId". The arguments false, false, -1 to encodeOneParam are
			// the ones used for nearly every parameter in this class.
			delegate.startObjectProperty("accountId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property accountId is null");
		}
		// endCall must follow the last property write, because it closes the call that addCall
		// opened.
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// A future is created and registered only after encoding succeeds. Its key is whatever
		// getCallPrefix reports once endCall has run.
		FutureResult<ILocation> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}



 
	@Override
	public FutureResult<LocationDeviceFlags> getLocationDeviceFlag() {
		try {
		// This call takes no arguments, so it is opened and closed with nothing written between.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetdeviceflag",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<LocationDeviceFlags> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> publishPickMeUp(Long targetId, String address, Integer latitudeE6, Integer longitudeE6) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublishpickmeup",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// All four arguments are required and are checked in parameter order. For example, with
		// targetId 7, a non-null address and a null latitudeE6, targetId and address are already
		// written into the open call when the exception is raised.
		if(targetId!=null){
			delegate.startObjectProperty("targetId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), targetId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property targetId is null");
		}
		if(address!=null){
			delegate.startObjectProperty("address");
			engine.encodeOneParam(GenerifiedClass.get(String.class), address,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property address is null");
		}
		if(latitudeE6!=null){
			delegate.startObjectProperty("latitudeE6");
			// The E6 coordinates are passed through as plain Integer values. This method does no
			// scaling or range check.
			engine.encodeOneParam(GenerifiedClass.get(Integer.class), latitudeE6,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property latitudeE6 is null");
		}
		if(longitudeE6!=null){
			delegate.startObjectProperty("longitudeE6");
			engine.encodeOneParam(GenerifiedClass.get(Integer.class), longitudeE6,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property longitudeE6 is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> setPerUserAuthorizationFlag(Map flags, Map tempDurations, GeocodedAddress geocodedAddress, String deviceId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locsetperuserauthflag",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// flags is required, but the later three arguments are optional and are skipped when null.
		if(flags!=null){
			delegate.startObjectProperty("flags");
			// The raw Map parameter is described to the engine as keys of type Long and values of
			// type GeolocSharingEnum, through the "K" and "V" entries. Entries are therefore
			// encoded with those types whatever the raw signature admits.
			engine.encodeOneParam(GenerifiedClass.get(Map.class,null,null,GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(GeolocSharingEnum.class,"V",null,null)), flags,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property flags is null");
		}
		if(tempDurations!=null){
			// The wire key is the singular "tempDuration", while the parameter is tempDurations.
			// Keys and values are both encoded as Long.
			delegate.startObjectProperty("tempDuration");
			engine.encodeOneParam(GenerifiedClass.get(Map.class,null,null,GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(Long.class,"V",null,null)), tempDurations,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		// A null optional argument is omitted entirely rather than written as a null property.
		if(geocodedAddress!=null){
			delegate.startObjectProperty("geocodedAddress");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		if(deviceId!=null){
			delegate.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> requestPositionRefresh(Long accountId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locrequestpositionrefresh",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// Unlike getByAccount, accountId is optional here. A null value sends the call with no
		// properties at all.
		if(accountId!=null){
			delegate.startObjectProperty("accountId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> publishTestAccuracy(LocationMoveTypeEnum type, MetaId placeId, String accuracy, Date devicedate) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublishtestaccuracy",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// type, placeId and accuracy are required. devicedate is optional and is left out when
		// null.
		if(type!=null){
			delegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), type,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property type is null");
		}
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		if(accuracy!=null){
			delegate.startObjectProperty("accuracy");
			engine.encodeOneParam(GenerifiedClass.get(String.class), accuracy,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property accuracy is null");
		}
		if(devicedate!=null){
			delegate.startObjectProperty("devicedate");
			// The Date is handed to the engine as is, so its wire format is decided there, not
			// here.
			engine.encodeOneParam(GenerifiedClass.get(Date.class), devicedate,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> alarmPanicButton(GeocodedAddress geocodedAddress) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("localarmpanicbutton",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// geocodedAddress is optional, so a null value still sends an empty call.
		if(geocodedAddress!=null){
			delegate.startObjectProperty("geocodedAddress");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> clearAlarmPanicButton() {
		try {
		// This call takes no arguments. It only opens the named call and closes it.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locclearAlarmpanicbutton",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<PaginatedCollection<? extends ILocation>> getLocationHistory(Date date) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("lochistory",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// date is optional. The future's value type is a PaginatedCollection, not a plain list.
		if(date!=null){
			delegate.startObjectProperty("date");
			engine.encodeOneParam(GenerifiedClass.get(Date.class), date,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<PaginatedCollection<? extends ILocation>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<ILocation> publishLocationAuto(GeocodedAddress geocodedAddress, String deviceId, Long fromRequestAccountId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublishauto",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// geocodedAddress and deviceId are required. fromRequestAccountId is added only when
		// non-null.
		if(geocodedAddress!=null){
			delegate.startObjectProperty("geocodedAddress");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property geocodedAddress is null");
		}
		if(deviceId!=null){
			delegate.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property deviceId is null");
		}
		if(fromRequestAccountId!=null){
			delegate.startObjectProperty("fromRequestAccountId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), fromRequestAccountId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<ILocation> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> respondToGeolocRequest(Map accept, Map tempDurations, GeocodedAddress geocodedAddress, String deviceId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locrespondtogeorequest",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// This method has the same layout as setPerUserAuthorizationFlag, except that the first
		// map is sent as "accept", with Long keys and Boolean values.
		if(accept!=null){
			delegate.startObjectProperty("accept");
			engine.encodeOneParam(GenerifiedClass.get(Map.class,null,null,GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(Boolean.class,"V",null,null)), accept,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property accept is null");
		}
		if(tempDurations!=null){
			// This is the same singular "tempDuration" key and Long-to-Long descriptor that
			// setPerUserAuthorizationFlag uses.
			delegate.startObjectProperty("tempDuration");
			engine.encodeOneParam(GenerifiedClass.get(Map.class,null,null,GenerifiedClass.get(Long.class,"K",null,null),GenerifiedClass.get(Long.class,"V",null,null)), tempDurations,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		if(geocodedAddress!=null){
			delegate.startObjectProperty("geocodedAddress");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), geocodedAddress,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		if(deviceId!=null){
			delegate.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> requestAutotracking(Long publisherId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locrequestautotrack",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// publisherId is the only argument and is required.
		if(publisherId!=null){
			delegate.startObjectProperty("publisherId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), publisherId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property publisherId is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<IPlaceGeofencing> setGeofencingSetting(MetaId placeId, Long publisherId, Boolean in, Boolean out) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locsetgeofencingsettings",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// placeId and publisherId are required.
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		if(publisherId!=null){
			delegate.startObjectProperty("publisherId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), publisherId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property publisherId is null");
		}
		// A null in or out is omitted from the call, while Boolean.FALSE is written. The two cases
		// therefore reach the other side differently.
		if(in!=null){
			delegate.startObjectProperty("in");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), in,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		if(out!=null){
			delegate.startObjectProperty("out");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), out,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IPlaceGeofencing> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<List<? extends ILocation>> getPositions2() {
		try {
		// This call name differs from the one getPositions uses, although neither method sends any
		// arguments.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetpositions2",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<List<? extends ILocation>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<ILocation> publishGeofencingAuto(LocationMoveTypeEnum type, MetaId placeId, String deviceId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublisfencing",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// type and placeId are required. deviceId is optional.
		if(type!=null){
			delegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), type,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property type is null");
		}
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		if(deviceId!=null){
			delegate.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<ILocation> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<IWallMessage> publishPlaceLocation(String text, MetaId placeId, LocationMoveTypeEnum moveType, FizFile[] files) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublishplacelocation",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// text is optional. It and the text argument of publishAddressLocation are the only values
		// passed 5000, instead of -1, as the last encodeOneParam argument.
		if(text!=null){
			delegate.startObjectProperty("text");
			engine.encodeOneParam(GenerifiedClass.get(String.class), text,delegate,false,false,5000);
			delegate.endObjectProperty();
		}
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		if(moveType!=null){
			delegate.startObjectProperty("moveType");
			engine.encodeOneParam(GenerifiedClass.get(LocationMoveTypeEnum.class), moveType,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property moveType is null");
		}
		// files is optional and is written under the key "picture", not "files". It is described
		// as a FizFile[] array.
		if(files!=null){
			delegate.startObjectProperty("picture");
			engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), files,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IWallMessage> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<List<? extends IPlaceGeofencing>> getGeofencingsForPublisher(Boolean withPlace) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetgeofencingsforpublisher",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// withPlace is optional. A null value is omitted rather than sent as false.
		if(withPlace!=null){
			delegate.startObjectProperty("withPlace");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withPlace,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<List<? extends IPlaceGeofencing>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<List<? extends ILocation>> getPositions() {
		try {
		// This call takes no arguments. The future's value type is a list of ILocation.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetpositions",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<List<? extends ILocation>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<List<? extends ILocation>> getByPlace(MetaId placeId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetbyplace",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// placeId is required.
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<List<? extends ILocation>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<LocationDeviceFlags> setLocationDeviceFlag(LocationDeviceFlags flags) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locsetdeviceflag",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// flags is required. The error message says "flag", while the parameter is named flags.
		if(flags!=null){
			// Unlike every other argument here, flags is not bracketed by startObjectProperty and
			// endObjectProperty, and it is encoded with true as the fifth argument. It is
			// therefore written without a property name of its own.
			engine.encodeOneParam(GenerifiedClass.get(LocationDeviceFlags.class), flags,delegate,false,true,-1);
		}else{
			throw new FizApiCodecException("property flag is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<LocationDeviceFlags> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Map<Long, IPlaceGeofencing>> getGeofencingForSubscriber(MetaId placeId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locgetgeofencingsforsubscriber",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// placeId is required. The future's value is a map keyed by Long, with IPlaceGeofencing
		// values.
		if(placeId!=null){
			delegate.startObjectProperty("placeId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), placeId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property placeId is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Map<Long, IPlaceGeofencing>> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<Boolean> acceptPickMeUp(Long targetId) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locacceptpickmeup",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// targetId is required, as in publishPickMeUp.
		if(targetId!=null){
			delegate.startObjectProperty("targetId");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), targetId,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property targetId is null");
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


 
	@Override
	public FutureResult<IWallMessage> publishAddressLocation(String text, String address, Integer latitudeE6, Integer longitudeE6, Boolean isTemporary, FizFile[] files) {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("locpublishaddress",true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// Only address is required here, while publishPickMeUp requires both coordinates. For
		// example, a call with address set and every other argument null carries just the
		// "address" property.
		if(text!=null){
			delegate.startObjectProperty("text");
			// Here text is optional and encoded with 5000 as the last argument, the same as in
			// publishPlaceLocation.
			engine.encodeOneParam(GenerifiedClass.get(String.class), text,delegate,false,false,5000);
			delegate.endObjectProperty();
		}
		if(address!=null){
			delegate.startObjectProperty("address");
			engine.encodeOneParam(GenerifiedClass.get(String.class), address,delegate,false,false,-1);
			delegate.endObjectProperty();
		}else{
			throw new FizApiCodecException("property address is null");
		}
		if(latitudeE6!=null){
			delegate.startObjectProperty("latitudeE6");
			engine.encodeOneParam(GenerifiedClass.get(Integer.class), latitudeE6,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		if(longitudeE6!=null){
			delegate.startObjectProperty("longitudeE6");
			engine.encodeOneParam(GenerifiedClass.get(Integer.class), longitudeE6,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		// isTemporary is optional. A null value is omitted, while false is sent explicitly.
		if(isTemporary!=null){
			delegate.startObjectProperty("isTemporary");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), isTemporary,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		// files again goes out under the key "picture", as in publishPlaceLocation.
		if(files!=null){
			delegate.startObjectProperty("picture");
			engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), files,delegate,false,false,-1);
			delegate.endObjectProperty();
		}
		request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IWallMessage> result = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(),result);
		return result;
	}


}
