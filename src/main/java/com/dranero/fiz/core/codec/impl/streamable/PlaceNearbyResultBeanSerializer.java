package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Binary layout: one presence byte (0 for null, 1 otherwise), then nearbyPlaces, then otherPlaces,
 * each a List of IPlace.
 */
class PlaceNearbyResultBeanSerializer extends ABeanSerializer<PlaceNearbyResult>{

	/** fizClassId = 1949298838*/
	PlaceNearbyResultBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends PlaceNearbyResult> gClass, PlaceNearbyResult bean, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Manages the null case
		if(bean == null){
			buffer.put((byte)0);
			return;
		}
		// Otherwise the object is not null so add a byte of value 1
		buffer.put((byte)1);
		// Save the nearbyPlaces field
		List<IPlace> nearbyPlaces = bean.getNearbyPlaces();
		// The buffer carries no field names, so fields are matched only by position. Reordering or
		// inserting a field here without the same change in deserialize misreads everything after
		// it.
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), nearbyPlaces, buffer, false);
		// Save the otherPlaces field
		List<IPlace> otherPlaces = bean.getOtherPlaces();
		mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), otherPlaces, buffer, false);
	}	

	/**
	 * Any first byte other than 0 counts as present. A 0 returns null after consuming that one
	 * byte only.
	 */
	@Override
	public PlaceNearbyResult deserialize(GenerifiedClass<? extends PlaceNearbyResult> gClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
		// Manages the null case
		if(buffer.get() == 0){
			// The object is null
			return null;
		}
		// Create the bean to return
		PlaceNearbyResult deserializedBean = new PlaceNearbyResult();
		// Get the nearbyPlaces field
		deserializedBean.setNearbyPlaces(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), buffer, false));
		// Get the otherPlaces field
		deserializedBean.setOtherPlaces(mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), buffer, false));
		// The bean is done
		return deserializedBean;
	}

	@Override
	public Integer getFizClassId() {
		return 1949298838;
	}
}
