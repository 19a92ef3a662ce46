/*
 * Client-supplied part of a color: its MetaId, color code cc and name. All three setters are
 * nullable here, and ColorBean tightens metaId and cc to required.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass(id=34)
public class ColorInputBean implements IHasMetaId, Serializable{

	private static final long serialVersionUID = -291254025387740269L;
	private MetaId metaId;
	private String cc;
	private String name;

	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	@Override
	@Encodable(isNullable=true)
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getCc() {
		return cc;
	}

	@Encodable(isNullable=true)
	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getName() {
		return name;
	}

	/**
	 * maxUTF8length counts encoded bytes, so a name fits 45 ASCII letters but only 22 two-byte
	 * characters such as é (44 bytes).
	 */
	@Encodable(isNullable=true,maxUTF8length=45)
	public void setName(String name) {
		this.name = name;
	}

}
