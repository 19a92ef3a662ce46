/*
 * Codec-facing description of one image, icon or video attached to page metadata: URL and secure
 * URL, MIME-like type, dimensions, an origin tag and an autoplay flag. All setters are nullable
 * and all fields are boxed or String, so any attribute absent from the source stays null rather
 * than becoming 0 or false.
 */
package com.dranero.fiz.api.web;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class OpenGraphMedia implements Serializable {

	private static final long serialVersionUID = 1L;
	
	Boolean autoplay;
	String type;
	Integer width;
	Integer height;
	String from;
	String url;
	String secureUrl;

	/**
	 * Leaves every field null and is the only way to create a media without an origin.
	 */
	public OpenGraphMedia(){
		
	}
	
	/**
	 * Sets only the origin tag; callers fill the rest through the setters.
	 */
	public OpenGraphMedia(String from){
		this.from=from;
	}
	
	public String getUrl() {
		return url;
	}

	@Encodable(isNullable = true)
	public void setUrl(String url) {
		this.url = url;
	}

	public String getSecureUrl() {
		return secureUrl;
	}

	@Encodable(isNullable = true)
	public void setSecureUrl(String secureUrl) {
		this.secureUrl = secureUrl;
	}

	public String getType() {
		return type;
	}

	@Encodable(isNullable = true)
	public void setType(String type) {
		this.type = type;
	}

	public Integer getWidth() {
		return width;
	}

	@Encodable(isNullable = true)
	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHeight() {
		return height;
	}

	@Encodable(isNullable = true)
	public void setHeight(Integer height) {
		this.height = height;
	}
	
	public String getFrom() {
		return from;
	}

	@Encodable(isNullable = true)
	public void setFrom(String from) {
		this.from = from;
	}
	
	public Boolean getAutoplay() {
		return autoplay;
	}

	@Encodable(isNullable = true)
	public void setAutoplay(Boolean autoplay) {
		this.autoplay = autoplay;
	}

	/**
	 * autoplay is not included in this text.
	 */
	@Override
	public String toString() {
		return "OpenGraphMedia [type=" + type + ", width=" + width + ", height=" + height + ", from=" + from + ", url=" + url + ", secureUrl="
				+ secureUrl + "]";
	}

}
