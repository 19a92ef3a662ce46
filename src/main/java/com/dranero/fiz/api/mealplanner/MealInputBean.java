/*
 * Holds the meal fields a client sends to mealPut and is the base of MealBean. Date and meal type
 * are kept in a MealNaturalKey, and their getters and setters reach into it, so getNaturalKey
 * returns that same object. It also holds servings, a note, an optional meta id and a client
 * operation id.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass(id = 8008)
public class MealInputBean implements IHasMetaId, Serializable, IHasClientSideOperationId {

	private static final long serialVersionUID = 211968946864253683L;

	/**
	 * Final and shared with callers of getNaturalKey; changing date or type afterwards also
	 * changes this key's hash code.
	 */
	private final MealNaturalKey naturalKey = new MealNaturalKey();
	private MetaId metaId;
	private Integer serves;
	private String note;
	private String clientOpId;

	public MealInputBean() {
	}

	/**
	 * Leaves metaId and clientOpId null.
	 */
	public MealInputBean(Integer serves, String note, String date, MealTypeEnum type) {
		this.naturalKey.date = date;
		this.naturalKey.type = type;
		this.serves = serves;
		this.note = note;
	}

	public MealNaturalKey getNaturalKey() {
		return naturalKey;
	}

	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	@Override
	@Encodable(isNullable = true)
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getDate() {
		return naturalKey.date;
	}

	/**
	 * Nullable, unlike DishBean's setDate and setType, which carry no isNullable flag.
	 */
	@Encodable(isNullable = true)
	public void setDate(String date) {
		this.naturalKey.date = date;
	}

	public MealTypeEnum getType() {
		return naturalKey.type;
	}

	@Encodable(isNullable = true)
	public void setType(MealTypeEnum type) {
		this.naturalKey.type = type;
	}

	public Integer getServes() {
		return serves;
	}

	/**
	 * Boxed so that an absent serving count stays null instead of 0.
	 */
	@Encodable(isNullable = true)
	public void setServes(Integer serves) {
		this.serves = serves;
	}

	public String getNote() {
		return note;
	}

	/**
	 * Limit of 5000 UTF-8 bytes.
	 */
	@Encodable(isNullable = true, maxUTF8length = 5000)
	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public String getClientOpId() {
		return clientOpId;
	}

	@Override
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}

	@Override
	public String toString() {
		// Prints the key through MealNaturalKey's own toString, giving its date and type.
		return "MealInputBean [metaId=" + metaId + ", serves=" + serves + ", note=" + note + ", clientOpId=" + clientOpId + ", naturalKey=" + naturalKey + "]";
	}
}
