/*
 * Encodable, serializable geocoding result. It holds coordinates as integer micro-degrees, a
 * formatted address, five numbered address parts, an accuracy and a radius. Degree strings are
 * built by formatNumber. isNull and getAddressAttributes look at the address parts, not at the
 * coordinates.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Formatter;
import java.util.Locale;

@EncodableClass
public class GeocodedAddress implements Serializable {

	private static final long serialVersionUID = 3015271081232788763L;
	
	/**
	 * Micro-degrees are degrees times 1,000,000; formatNumber divides by that, so 48856613 reads
	 * as 48.856613.
	 */
	protected Integer	latitudeE6;
	protected Integer 	longitudeE6;
	protected String	formattedAddress;	
	
	/**
	 * The numeric prefixes fix the order getAddressAttributes returns: 0 country, 1 state, 2 town,
	 * 3 zip code, 4 line.
	 */
	protected String	attribute0Country;
	protected String	attribute1State;
	protected String	attribute2Town;
	protected String	attribute3ZipCode;
	protected String	attribute4Line;
	
	/**
	 * The field is spelled accuraccy, but setAccuraccy encodes it under the wire name "accuracy".
	 */
	protected Integer	accuraccy;
	
	protected Integer	radius;

	public Integer getLatitudeE6() {
		return latitudeE6;
	}

	@Encodable(isNullable = true, value = "latitudeE6")
	public void setLatitudeE6(Integer latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}

	public Integer getLongitudeE6() {
		return longitudeE6;
	}

	@Encodable(isNullable = true, value = "longitudeE6")
	public void setLongitudeE6(Integer longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}
	
	/**
	 * Returns "" for a missing latitude; otherwise the Integer is unboxed and widened to long for
	 * formatNumber.
	 */
	public String getLatitudeAsString() {
		if (getLatitudeE6() == null) {
			return "";
		}
		return formatNumber(getLatitudeE6());
	}
	
	public String getLongitudeAsString() {
		if (getLongitudeE6() == null) {
			return "";
		}
		return formatNumber(getLongitudeE6());
	}

	// converts micro-degrees to a degree string
	protected String formatNumber(long microDegrees) {
		// %f prints six decimals, matching micro-degree precision, so -122419416 becomes
		// "-122.419416". Locale.ENGLISH forces '.' as the separator whatever the default locale,
		// and finally closes the Formatter even if formatting throws.
		Formatter gmmFormatter = new Formatter();
	    // Double keeps enough significant digits for the printed decimals to match the stored
	    // micro-degrees.
	    double degrees = microDegrees / 1000000d;
	    try {
	    	return gmmFormatter.format(Locale.ENGLISH, "%f", Double.valueOf(degrees)).toString();
	    } finally {
	    	gmmFormatter.close();
	    }
	}

	public String getAttribute0Country() {
		return attribute0Country;
	}

	/**
	 * Declared UTF-8 length caps: 45 for country, state, town and zip code, 100 for the line and
	 * 500 for the formatted address.
	 */
	@Encodable(value="attribute0Country", isNullable=true, maxUTF8length=45)
	public void setAttribute0Country(String attribute0Country) {
		this.attribute0Country = attribute0Country;
	}

	public String getAttribute1State() {
		return attribute1State;
	}

	@Encodable(value="attribute1State", isNullable=true, maxUTF8length=45)
	public void setAttribute1State(String attribute1State) {
		this.attribute1State = attribute1State;
	}

	public String getAttribute2Town() {
		return attribute2Town;
	}

	@Encodable(value="attribute2Town", isNullable=true, maxUTF8length=45)
	public void setAttribute2Town(String attribute2Town) {
		this.attribute2Town = attribute2Town;
	}

	public String getAttribute3ZipCode() {
		return attribute3ZipCode;
	}

	@Encodable(value="attribute3ZipCode", isNullable=true, maxUTF8length=45)
	public void setAttribute3ZipCode(String attribute3ZipCode) {
		this.attribute3ZipCode = attribute3ZipCode;
	}

	public String getAttribute4Line() {
		return attribute4Line;
	}

	@Encodable(value="attribute4Line", isNullable=true, maxUTF8length=100)
	public void setAttribute4Line(String attribute4Line) {
		this.attribute4Line = attribute4Line;
	}

	public Integer getAccuraccy() {
		return accuraccy;
	}

	/**
	 * The wire name "accuracy" differs from the Java property name, so encoded data uses the
	 * corrected spelling.
	 */
	@Encodable(value="accuracy", isNullable=true)
	public void setAccuraccy(Integer accuraccy) {
		this.accuraccy = accuraccy;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	@Encodable(value="formattedAddress", isNullable=true, maxUTF8length=500)
	public void setFormattedAddress(String formattedAddress) {
		this.formattedAddress = formattedAddress;
	}

	public Integer getRadius() {
		return radius;
	}


	/**
	 * Unlike the other setters here, it gives no explicit wire name.
	 */
	@Encodable(isNullable=true)
	public void setRadius(Integer radius) {
		this.radius = radius;
	}


	/**
	 * Null parts are kept in place, so the array always has five entries indexed like the
	 * attribute prefixes.
	 */
	public String[] getAddressAttributes() {
		return new String[] {
				getAttribute0Country(),
				getAttribute1State(),
				getAttribute2Town(),
				getAttribute3ZipCode(),
				getAttribute4Line(),
		};
		
	}


	/**
	 * True only when all five parts and the formatted address are null; coordinates, accuracy and
	 * radius are ignored, so an address with only coordinates still counts as null.
	 */
	public boolean isNull() {
		return getAttribute0Country() == null
		&& getAttribute1State() == null
		&& getAttribute2Town() == null
		&& getAttribute3ZipCode() == null
		&& getAttribute4Line() == null
		&& getFormattedAddress() == null;
	}


	/**
	 * Plain concatenation prints missing parts as "null": a null line with town "Paris" gives
	 * "null Paris".
	 */
	public String getSmallFormattedAddress() {
		return this.getAttribute4Line() + " " + this.getAttribute2Town();
	}
	
	

	@Override
	public String toString() {
		// Lists zip code before town, unlike the attribute numbering, and separates entries with
		// CRLF.
		return "GeocodedAddress [\r\n" +
		"latitudeE6=" + getLatitudeE6() + ",\r\n" +
		"longitudeE6=" + getLongitudeE6() + ",\r\n" +
		"formattedAddress=" + getFormattedAddress() + ",\r\n" +
		"attributeCountry=" + getAttribute0Country() + ",\r\n" +
		"attributeState=" + getAttribute1State() + ",\r\n" +
		"attributeZipCode=" + getAttribute3ZipCode() + ",\r\n" +
		"attributeTown=" + getAttribute2Town() + ",\r\n" +
		"attributeLine=" + getAttribute4Line() + ",\r\n" +
		"accuraccy=" + getAccuraccy() + ",\r\n" +
		"radius=" + getRadius() + "]";
	}

}
