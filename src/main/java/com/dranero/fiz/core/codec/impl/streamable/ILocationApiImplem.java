/*
 * Turns each ILocationApi method into a named call on one shared StreamableRequest. Each method
 * opens the call with addCall. It writes each non-null argument as a named object property through
 * the engine's encodeOneParam, then closes the call with endCall. The engine and request come from
 * the constructor, and every method uses those same two objects. Arguments the code treats as
 * required throw FizApiCodecException when null; that exception and any IOException are rethrown
 * as FizRuntimeException. Every method returns null and never a decoded result.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.FizGeofenceForThisPlaceDisabledException;
import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.api.place.FizGeolocSettingsDisabledException;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApi;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-call state of its own: each method gets a fresh delegate from the request, so the
 * only state its methods share is the engine and request passed to the constructor.
 */
class ILocationApiImplem implements ILocationApi {
	private final boolean futuredMode = false;
	private final String apiname = "loc";
	/**
	 * Encoder that writes every argument. Each call gives it a type descriptor, the value, the
	 * delegate, two boolean flags and a numeric last argument.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Request on which every method opens and closes its call. Its codec configuration is also
	 * handed to the debug wrapper before each call body is written.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Neither argument is checked for null here. A null request would only show up as a
	 * NullPointerException at the first addCall, and that type is not among the exceptions the
	 * methods catch.
	 */
	ILocationApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Opens the call "locget" with accountId as its one required property. For accountId = 42L the
	 * body holds a single Long property named accountId. For null, FizApiCodecException is thrown
	 * before endCall and reaches the caller wrapped in FizRuntimeException.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public ILocation getByAccount(Long accountId) throws AFizApiUnattendedException {
		try {
			// The second argument to addCall is false in every method of this class.
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locget", false);
			// Runs before any property is written, so the wrapper receives the delegate while its
			// body is still empty.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (accountId != null) {
				_data_.startObjectProperty("accountId");
				// Descriptor telling the engine to encode the value as a Long. Plain types use the
				// one-argument get, while the Map parameters further down also list key and value
				// descriptors.
				GenerifiedClass<Long> _gclass_ = GenerifiedClass.get(Long.class);
				// The two false flags and the -1 last argument are the same in every
				// encodeOneParam call here, with two exceptions. setLocationDeviceFlag passes true
				// as the fifth argument, and the text properties pass 5000 as the last.
				this.engine.encodeOneParam(_gclass_, accountId, _data_, false, false, -1);
				// Every property in this class is written as a triple: startObjectProperty with
				// its name, one encodeOneParam, then endObjectProperty.
				_data_.endObjectProperty();
			} else {
				// Thrown inside the try, so it is caught below and rethrown as
				// FizRuntimeException. Nothing in this body throws the declared
				// AFizApiUnattendedException.
				throw new FizApiCodecException("property accountId is null");
			}
			// Closes the call that addCall opened, using the same delegate. It is reached only
			// when every required property was present.
			this.request.endCall(_data_);
			// No result is read from the request; the method returns null.
			return null;
		} catch (IOException e) {
			// IOException is checked, so it is wrapped in the unchecked FizRuntimeException and
			// callers need not declare it.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			// Codec errors, including the null-argument checks above, reach the caller as
			// FizRuntimeException built from the original exception.
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Sends "locgetdeviceflag" with an empty body: the call is opened and closed with nothing
	 * written in between.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public LocationDeviceFlags getLocationDeviceFlag() {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetdeviceflag", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * All four arguments are required and are written in the order targetId, address, latitudeE6,
	 * longitudeE6. If latitudeE6 is null, targetId and address have already been written to the
	 * delegate when the exception is thrown, and endCall is not reached.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean publishPickMeUp(Long targetId, String address, Integer latitudeE6, Integer longitudeE6) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublishpickmeup", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (targetId != null) {
				_data_.startObjectProperty("targetId");
				GenerifiedClass<Long> _gclass_ = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_, targetId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property targetId is null");
			}
			if (address != null) {
				_data_.startObjectProperty("address");
				GenerifiedClass<String> _gclass_2 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_2, address, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property address is null");
			}
			// Coordinates are passed to the engine as the given Integer values, with no scaling or
			// conversion in this method.
			if (latitudeE6 != null) {
				_data_.startObjectProperty("latitudeE6");
				GenerifiedClass<Integer> _gclass_3 = GenerifiedClass.get(Integer.class);
				this.engine.encodeOneParam(_gclass_3, latitudeE6, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property latitudeE6 is null");
			}
			if (longitudeE6 != null) {
				_data_.startObjectProperty("longitudeE6");
				GenerifiedClass<Integer> _gclass_4 = GenerifiedClass.get(Integer.class);
				this.engine.encodeOneParam(_gclass_4, longitudeE6, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property longitudeE6 is null");
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Only flags is required. tempDurations, geocodedAddress and deviceId are left out of the body
	 * when null, not written as null values.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean setPerUserAuthorizationFlag(Map flags, Map tempDurations, GeocodedAddress geocodedAddress, String deviceId) throws FizGeolocDisabledException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locsetperuserauthflag", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (flags != null) {
				_data_.startObjectProperty("flags");
				// Map descriptor built from two child descriptors named K and V, telling the
				// engine to encode keys as Long and values as GeolocSharingEnum. The parameter is
				// a raw Map, so this code does not check entry types before encoding.
				GenerifiedClass _gclass_ = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(GeolocSharingEnum.class, "V", null, null)});
				this.engine.encodeOneParam(_gclass_, flags, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property flags is null");
			}
			if (tempDurations != null) {
				// The property is named tempDuration, singular, while the parameter is
				// tempDurations; the encoded body carries only the property name.
				_data_.startObjectProperty("tempDuration");
				// Same K/V pattern as flags, but with Long values.
				GenerifiedClass _gclass_2 = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Long.class, "V", null, null)});
				this.engine.encodeOneParam(_gclass_2, tempDurations, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (geocodedAddress != null) {
				_data_.startObjectProperty("geocodedAddress");
				GenerifiedClass<GeocodedAddress> _gclass_3 = GenerifiedClass.get(GeocodedAddress.class);
				this.engine.encodeOneParam(_gclass_3, geocodedAddress, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (deviceId != null) {
				_data_.startObjectProperty("deviceId");
				GenerifiedClass<String> _gclass_4 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_4, deviceId, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Unlike getByAccount, accountId is optional here. A null value yields a
	 * "locrequestpositionrefresh" call with an empty body instead of an exception.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean requestPositionRefresh(Long accountId) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locrequestpositionrefresh", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (accountId != null) {
				_data_.startObjectProperty("accountId");
				GenerifiedClass<Long> _gclass_ = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_, accountId, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * type, placeId and accuracy are required, while devicedate is optional. accuracy is sent as
	 * the given String, with no numeric parsing in this method.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean publishTestAccuracy(LocationMoveTypeEnum type, MetaId placeId, String accuracy, Date devicedate) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublishtestaccuracy", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (type != null) {
				_data_.startObjectProperty("type");
				GenerifiedClass<LocationMoveTypeEnum> _gclass_ = GenerifiedClass.get(LocationMoveTypeEnum.class);
				this.engine.encodeOneParam(_gclass_, type, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property type is null");
			}
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_2 = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_2, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			if (accuracy != null) {
				_data_.startObjectProperty("accuracy");
				GenerifiedClass<String> _gclass_3 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_3, accuracy, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property accuracy is null");
			}
			if (devicedate != null) {
				_data_.startObjectProperty("devicedate");
				// The Date goes to the engine unchanged; how it is encoded is left to the engine
				// and the Date descriptor.
				GenerifiedClass<Date> _gclass_4 = GenerifiedClass.get(Date.class);
				this.engine.encodeOneParam(_gclass_4, devicedate, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * geocodedAddress is optional, so this call can be sent with no properties at all.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean alarmPanicButton(GeocodedAddress geocodedAddress) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("localarmpanicbutton", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (geocodedAddress != null) {
				_data_.startObjectProperty("geocodedAddress");
				GenerifiedClass<GeocodedAddress> _gclass_ = GenerifiedClass.get(GeocodedAddress.class);
				this.engine.encodeOneParam(_gclass_, geocodedAddress, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Opens and closes "locclearAlarmpanicbutton" with nothing written, so its body is always
	 * empty.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean clearAlarmPanicButton() {
		try {
			// The call name is passed exactly as written, including its capital A.
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locclearAlarmpanicbutton", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Optional cutoff: when olderthan is null, the "lochistory" call carries no date property.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public PaginatedCollection<? extends ILocation> getLocationHistory(Date olderthan) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("lochistory", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (olderthan != null) {
				// The parameter olderthan is written under the property name date.
				_data_.startObjectProperty("date");
				GenerifiedClass<Date> _gclass_ = GenerifiedClass.get(Date.class);
				this.engine.encodeOneParam(_gclass_, olderthan, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * geocodedAddress and deviceId are required, while fromRequestAccountId is optional. Nothing
	 * in this body throws the declared geoloc exceptions; failures come out only as
	 * FizRuntimeException.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public ILocation publishLocationAuto(GeocodedAddress geocodedAddress, String deviceId, Long fromRequestAccountId) throws FizGeolocDisabledException, FizGeolocSettingsDisabledException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublishauto", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (geocodedAddress != null) {
				_data_.startObjectProperty("geocodedAddress");
				GenerifiedClass<GeocodedAddress> _gclass_ = GenerifiedClass.get(GeocodedAddress.class);
				this.engine.encodeOneParam(_gclass_, geocodedAddress, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property geocodedAddress is null");
			}
			if (deviceId != null) {
				_data_.startObjectProperty("deviceId");
				GenerifiedClass<String> _gclass_2 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_2, deviceId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property deviceId is null");
			}
			if (fromRequestAccountId != null) {
				_data_.startObjectProperty("fromRequestAccountId");
				GenerifiedClass<Long> _gclass_3 = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_3, fromRequestAccountId, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Same shape as setPerUserAuthorizationFlag, except that the required map is accept, with
	 * Boolean values, and the call name is "locrespondtogeorequest".
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean respondToGeolocRequest(Map accept, Map tempDuration, GeocodedAddress geocodedAddress, String deviceId) throws FizGeolocDisabledException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locrespondtogeorequest", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (accept != null) {
				_data_.startObjectProperty("accept");
				// Keys are described as Long and values as Boolean.
				GenerifiedClass _gclass_ = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Boolean.class, "V", null, null)});
				this.engine.encodeOneParam(_gclass_, accept, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property accept is null");
			}
			if (tempDuration != null) {
				// Here the parameter and the property are both named tempDuration.
				_data_.startObjectProperty("tempDuration");
				GenerifiedClass _gclass_2 = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Long.class, "V", null, null)});
				this.engine.encodeOneParam(_gclass_2, tempDuration, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (geocodedAddress != null) {
				_data_.startObjectProperty("geocodedAddress");
				GenerifiedClass<GeocodedAddress> _gclass_3 = GenerifiedClass.get(GeocodedAddress.class);
				this.engine.encodeOneParam(_gclass_3, geocodedAddress, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (deviceId != null) {
				_data_.startObjectProperty("deviceId");
				GenerifiedClass<String> _gclass_4 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_4, deviceId, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Single required publisherId: a null value is rejected before anything is written to the
	 * delegate.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean requestAutotracking(Long publisherId) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locrequestautotrack", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (publisherId != null) {
				_data_.startObjectProperty("publisherId");
				GenerifiedClass<Long> _gclass_ = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_, publisherId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property publisherId is null");
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * placeId and publisherId are required, while in and out are separate optional Booleans. For
	 * in = true and out = null, the body holds placeId, publisherId and in, with no out property.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public IPlaceGeofencing setGeofencingSetting(MetaId placeId, Long publisherId, Boolean in, Boolean out) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locsetgeofencingsettings", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_ = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			if (publisherId != null) {
				_data_.startObjectProperty("publisherId");
				GenerifiedClass<Long> _gclass_2 = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_2, publisherId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property publisherId is null");
			}
			if (in != null) {
				_data_.startObjectProperty("in");
				GenerifiedClass<Boolean> _gclass_3 = GenerifiedClass.get(Boolean.class);
				this.engine.encodeOneParam(_gclass_3, in, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (out != null) {
				_data_.startObjectProperty("out");
				GenerifiedClass<Boolean> _gclass_4 = GenerifiedClass.get(Boolean.class);
				this.engine.encodeOneParam(_gclass_4, out, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Empty-bodied call; in this class it differs from getPositions only by the call name
	 * "locgetpositions2".
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public List<? extends ILocation> getPositions2() throws AFizApiUnattendedException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetpositions2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Call "locpublisfencing", passed exactly as written. type and placeId are required, while
	 * deviceId is optional and left out when null.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public ILocation publishGeofencingAuto(LocationMoveTypeEnum type, MetaId placeId, String deviceId) throws FizGeofenceForThisPlaceDisabledException, FizGeolocDisabledException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublisfencing", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (type != null) {
				_data_.startObjectProperty("type");
				GenerifiedClass<LocationMoveTypeEnum> _gclass_ = GenerifiedClass.get(LocationMoveTypeEnum.class);
				this.engine.encodeOneParam(_gclass_, type, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property type is null");
			}
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_2 = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_2, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			if (deviceId != null) {
				_data_.startObjectProperty("deviceId");
				GenerifiedClass<String> _gclass_3 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_3, deviceId, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * text and picture are optional, while placeId and moveType are required. Because text is
	 * checked first, a null placeId is found only after any text has already been written to the
	 * delegate.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public IWallMessage publishPlaceLocation(String text, MetaId placeId, LocationMoveTypeEnum moveType, FizFile[] picture) throws AFizApiUnattendedException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublishplacelocation", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (text != null) {
				_data_.startObjectProperty("text");
				GenerifiedClass<String> _gclass_ = GenerifiedClass.get(String.class);
				// Text is the only kind of property encoded with 5000 as the last argument instead
				// of -1. The text property in publishAddressLocation uses the same value.
				this.engine.encodeOneParam(_gclass_, text, _data_, false, false, 5000);
				_data_.endObjectProperty();
			}
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_2 = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_2, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			if (moveType != null) {
				_data_.startObjectProperty("moveType");
				GenerifiedClass<LocationMoveTypeEnum> _gclass_3 = GenerifiedClass.get(LocationMoveTypeEnum.class);
				this.engine.encodeOneParam(_gclass_3, moveType, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property moveType is null");
			}
			if (picture != null) {
				_data_.startObjectProperty("picture");
				// The array descriptor is built from FizFile[].class alone, with no element
				// descriptors, unlike the Map descriptors, which list K and V.
				GenerifiedClass<FizFile[]> _gclass_4 = GenerifiedClass.get(FizFile[].class);
				this.engine.encodeOneParam(_gclass_4, picture, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * withPlace is optional, and null and false produce different bodies. Null omits the property,
	 * while false sends it with a false value.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public List<? extends IPlaceGeofencing> getGeofencingsForPublisher(Boolean withPlace) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetgeofencingsforpublisher", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (withPlace != null) {
				_data_.startObjectProperty("withPlace");
				GenerifiedClass<Boolean> _gclass_ = GenerifiedClass.get(Boolean.class);
				this.engine.encodeOneParam(_gclass_, withPlace, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Empty-bodied "locgetpositions" call; the declared AFizApiUnattendedException is not thrown
	 * by this body.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public List<? extends ILocation> getPositions() throws AFizApiUnattendedException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetpositions", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Single required placeId, sent as a MetaId under the call "locgetbyplace".
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public List<? extends ILocation> getByPlace(MetaId placeId) throws AFizApiUnattendedException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetbyplace", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_ = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Differs from every other method: no startObjectProperty or endObjectProperty surrounds the
	 * value, and the fifth encodeOneParam argument is true.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public LocationDeviceFlags setLocationDeviceFlag(LocationDeviceFlags flag) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locsetdeviceflag", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (flag != null) {
				// the flags object is encoded as the call body itself, not as a named property
				GenerifiedClass<LocationDeviceFlags> _gclass_ = GenerifiedClass.get(LocationDeviceFlags.class);
				this.engine.encodeOneParam(_gclass_, flag, _data_, false, true, -1);
				// endCall and the return sit inside the null check, so the throw below runs only
				// when flag is null.
				this.request.endCall(_data_);
				return null;
			}
			// Reached only for a null flag. It is caught by the FizApiCodecException handler and
			// rethrown as FizRuntimeException.
			throw new FizApiCodecException("property flag is null");
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Required placeId. The call name is the plural "locgetgeofencingsforsubscriber", while the
	 * method returns a map keyed by Long.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Map<Long, IPlaceGeofencing> getGeofencingForSubscriber(MetaId placeId) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locgetgeofencingsforsubscriber", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (placeId != null) {
				_data_.startObjectProperty("placeId");
				GenerifiedClass<MetaId> _gclass_ = GenerifiedClass.get(MetaId.class);
				this.engine.encodeOneParam(_gclass_, placeId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property placeId is null");
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Sends only the required targetId, encoded as a Long the same way as in publishPickMeUp.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public Boolean acceptPickMeUp(Long targetId) {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locacceptpickmeup", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (targetId != null) {
				_data_.startObjectProperty("targetId");
				GenerifiedClass<Long> _gclass_ = GenerifiedClass.get(Long.class);
				this.engine.encodeOneParam(_gclass_, targetId, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property targetId is null");
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}

	/**
	 * Only address is required here. Unlike publishPickMeUp, latitudeE6 and longitudeE6 may be
	 * null and are then left out. For text = null, address = "x" and isTemporary = true, the body
	 * holds address, then isTemporary.
	 */
	@Override // com.dranero.fiz.api.place.ILocationApi
	public IWallMessage publishAddressLocation(String text, String address, Integer latitudeE6, Integer longitudeE6, Boolean isTemporary, FizFile[] picture) throws AFizApiUnattendedException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate _data_ = this.request.addCall("locpublishaddress", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), _data_);
			if (text != null) {
				_data_.startObjectProperty("text");
				GenerifiedClass<String> _gclass_ = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_, text, _data_, false, false, 5000);
				_data_.endObjectProperty();
			}
			if (address != null) {
				_data_.startObjectProperty("address");
				GenerifiedClass<String> _gclass_2 = GenerifiedClass.get(String.class);
				this.engine.encodeOneParam(_gclass_2, address, _data_, false, false, -1);
				_data_.endObjectProperty();
			} else {
				throw new FizApiCodecException("property address is null");
			}
			if (latitudeE6 != null) {
				_data_.startObjectProperty("latitudeE6");
				GenerifiedClass<Integer> _gclass_3 = GenerifiedClass.get(Integer.class);
				this.engine.encodeOneParam(_gclass_3, latitudeE6, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (longitudeE6 != null) {
				_data_.startObjectProperty("longitudeE6");
				GenerifiedClass<Integer> _gclass_4 = GenerifiedClass.get(Integer.class);
				this.engine.encodeOneParam(_gclass_4, longitudeE6, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			if (isTemporary != null) {
				_data_.startObjectProperty("isTemporary");
				GenerifiedClass<Boolean> _gclass_5 = GenerifiedClass.get(Boolean.class);
				this.engine.encodeOneParam(_gclass_5, isTemporary, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			// picture is written last and only when non-null, using the same plain FizFile[]
			// descriptor as publishPlaceLocation.
			if (picture != null) {
				_data_.startObjectProperty("picture");
				GenerifiedClass<FizFile[]> _gclass_6 = GenerifiedClass.get(FizFile[].class);
				this.engine.encodeOneParam(_gclass_6, picture, _data_, false, false, -1);
				_data_.endObjectProperty();
			}
			this.request.endCall(_data_);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e2) {
			throw new FizRuntimeException(e2);
		}
	}
}
