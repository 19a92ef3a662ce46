/*
 * Holds one cloud album's id, name, cover URI and media count for ICloudAlbum; each value is set
 * through an @Encodable setter and read back unchanged.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.cloud.ICloudAlbum;

import java.net.URI;

/**
 * One album of the Verizon cloud: its id, name, cover picture and number of medias.
 */
@EncodableClass
public class VerizonAlbum implements ICloudAlbum {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String name;
	private URI pictureUri;
	private int count;

	public String getUid() {
		return uid;
	}

	@Encodable
	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	@Encodable
	public void setName(String name) {
		this.name = name;
	}

	public URI getPictureUri() {
		return pictureUri;
	}

	/**
	 * The only setter here marked nullable. The cover URI is null until set, while count starts at
	 * 0 and accepts any int.
	 */
	@Encodable(isNullable = true)
	public void setPictureUri(URI pictureUri) {
		this.pictureUri = pictureUri;
	}

	public int getCount() {
		return count;
	}

	@Encodable
	public void setCount(int count) {
		this.count = count;
	}
}
