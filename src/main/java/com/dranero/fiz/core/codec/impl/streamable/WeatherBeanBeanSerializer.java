/*
 * Writes a WeatherBean into a ByteBuffer and reads it back in a fixed binary layout. The layout is
 * a presence byte followed by seven fields, each handed to one of the per-type primitive codecs
 * inherited from ABeanSerializer. The buffer carries no field names, so serialize and deserialize
 * must visit the fields in the same order. Adding, removing or reordering a field in one method
 * but not the other shifts every later read. The weather enum travels as a string and is rebuilt
 * with Enum.valueOf.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.WeatherBean;
import com.dranero.fiz.api.launchpad.WeatherEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Date;

class WeatherBeanBeanSerializer extends ABeanSerializer<WeatherBean> {

	WeatherBeanBeanSerializer(AGeneratedSerializer serializer) {
		super(serializer);
	}

	@Override
	public void serialize(GenerifiedClass<? extends WeatherBean> gc, WeatherBean weatherBean,
			ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0 and nothing more; any other bean starts with
		// byte 1, which deserialize checks before reading fields.
		if (weatherBean == null) {
			byteBuffer.put((byte) 0);
			return;
		} else {
			byteBuffer.put((byte) 1);
		}


		Float celciusFloat = weatherBean.getCelciusFloat();
		primitiveFloatCodec.setToBuffer(byteBuffer, celciusFloat);


		String city = weatherBean.getCity();
		primitiveStringCodec.setToBuffer(byteBuffer, city);


		Date date = weatherBean.getDate();
		primitiveDateCodec.setToBuffer(byteBuffer, date);


		URI icon = weatherBean.getIcon();
		primitiveURICodec.setToBuffer(byteBuffer, icon);


		Integer temp = weatherBean.getTemp();
		primitiveIntegerCodec.setToBuffer(byteBuffer, temp);


		String tempAsString = weatherBean.getTempAsString();
		primitiveStringCodec.setToBuffer(byteBuffer, tempAsString);


		WeatherEnum weather = weatherBean.getWeather();
		// A null enum stays null so the string codec records its absence; otherwise String.valueOf
		// gives the text that deserialize later passes to Enum.valueOf, which expects a constant
		// name.
		String weatherAsString = null;
		if (weather != null) {
			weatherAsString = String.valueOf(weather);
		}
		primitiveStringCodec.setToBuffer(byteBuffer, weatherAsString);


	}

	@Override
	public WeatherBean deserialize(GenerifiedClass<? extends WeatherBean> gc,
			ByteBuffer byteBuffer) throws IOException, FizApiCodecException {
		// Only 0 means null here; any other marker byte is treated as a present bean.
		byte isNull = byteBuffer.get();
		if (isNull == 0) {
			return null;
		}
		WeatherBean result = new WeatherBean();

		Float celciusFloat = primitiveFloatCodec.getFromBuffer(byteBuffer);
		result.setCelciusFloat(celciusFloat);


		String city = primitiveStringCodec.getFromBuffer(byteBuffer);
		result.setCity(city);


		Date date = primitiveDateCodec.getFromBuffer(byteBuffer);
		result.setDate(date);


		URI icon = primitiveURICodec.getFromBuffer(byteBuffer);
		result.setIcon(icon);


		Integer temp = primitiveIntegerCodec.getFromBuffer(byteBuffer);
		result.setTemp(temp);


		String tempAsString = primitiveStringCodec.getFromBuffer(byteBuffer);
		result.setTempAsString(tempAsString);


		String weather = primitiveStringCodec.getFromBuffer(byteBuffer);
		if (weather != null) {
			// Enum.valueOf throws IllegalArgumentException if the string names no WeatherEnum
			// constant.
			result.setWeather(Enum.valueOf(WeatherEnum.class, weather));
		} else {
			result.setWeather(null);
		}


		return result;
	}

	@Override
	public Integer getFizClassId() {
		return 1402215471;
	}

}
