package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

/**
 * Weather for a city at a given date
 */
@EncodableClass
public class WeatherBean implements Serializable {
	
	/**
	 * Changing this id makes WeatherBean instances serialized before the change unreadable.
	 */
	private static final long serialVersionUID = -5798214586144528817L;
	
	String city;
	/**
	 * This is the value set through the deprecated setTemp; it is separate from celciusFloat.
	 */
	int temp;
	float celciusFloat;
	String tempAsString;
	Date date;
	WeatherEnum weather;
	URI icon;

	@Encodable
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getCity() {
		return city;
	}

	@Encodable
	@Deprecated
	public void setTemp(int temp) {
		this.temp = temp;
	}

	
	/**
	 * @return the temperature in celcius with out decimal
	 * @deprecated
	 */
	@Deprecated
	public int getTemp() {
		return temp;
	}
	
	/**
	 * This takes a Float but stores a float, so passing null throws NullPointerException on
	 * unboxing. The getter never returns null, and returns 0.0 if never set.
	 */
	@Encodable
	public void setCelciusFloat(Float celciusFloat) {
		this.celciusFloat = celciusFloat;
	}
	
	/**
	 * @return the temperature in celcius with 1 decimal
	 */
	public Float getCelciusFloat() {
		return celciusFloat;
	}
	
	@Encodable
	public void setTempAsString(String temp) {
		this.tempAsString = temp;
	}
	
	/**
	 * @return the temperature as String
	 */
	public String getTempAsString() {
		return tempAsString;
	}

	@Encodable
	public void setWeather(WeatherEnum weather) {
		this.weather = weather;
	}

	public WeatherEnum getWeather() {
		return weather;
	}

	/**
	 * icon is the only field in this class declared nullable for encoding.
	 */
	@Encodable(isNullable = true)
	public void setIcon(URI icon) {
		this.icon = icon;
	}
	
	/**
	 * @return the url to get the icon. null if no icon available for this weather
	 */
	public URI getIcon() {
		return icon;
	}

	@Encodable
	public void setDate(Date date) {
		this.date = date;
	}

	public Date getDate() {
		return date;
	}
}
