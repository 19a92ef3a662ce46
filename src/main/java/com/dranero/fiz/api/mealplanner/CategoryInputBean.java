/*
 * Holds the category fields a client sends to putCategory, where it is passed inlined, and is the
 * base of CategoryBean. It carries a meta id, name, emoji and the client operation id required by
 * IHasClientSideOperationId.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass(id = 36)
public class CategoryInputBean implements IHasMetaId, Serializable, IHasClientSideOperationId {

	private static final long serialVersionUID = -291254025387740269L;
	private MetaId metaId;
	private String name;
	private String emoji;
	private String clientOpId;

	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	/**
	 * Nullable here; CategoryBean overrides this setter to make it non-nullable.
	 */
	@Encodable(isNullable = true)
	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The limit is 45 UTF-8 bytes, not characters, so a name of accented letters that take two
	 * bytes each fits only 22.
	 */
	@Encodable(isNullable = true, maxUTF8length = 45)
	public void setName(String name) {
		this.name = name;
	}

	public String getEmoji() {
		return emoji;
	}

	/**
	 * Twenty UTF-8 bytes; a four-byte emoji leaves room for five such symbols.
	 */
	@Encodable(isNullable = true, maxUTF8length = 20)
	public void setEmoji(String emoji) {
		this.emoji = emoji;
	}

	/**
	 * Omits emoji and clientOpId.
	 */
	@Override
	public String toString() {
		return "CategoryInputBean [name=" + name + ", metaId=" + metaId + "]";
	}

	@Override
	public String getClientOpId() {
		return clientOpId;
	}

	@Override
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}
}
