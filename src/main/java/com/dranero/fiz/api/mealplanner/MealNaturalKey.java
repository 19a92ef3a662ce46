/*
 * Pairs a date string with a meal type and gives them value equality. DishBean and MealInputBean
 * each hold one and write its protected fields directly from their own setters. Callers using it
 * as a hash key must therefore not change the owning bean's date or type afterwards.
 */
package com.dranero.fiz.api.mealplanner;

import java.io.Serializable;

public class MealNaturalKey implements Serializable {

	private static final long serialVersionUID = -3068864872453070652L;
	/**
	 * Protected so that same-package beans can set them without the setters.
	 */
	protected String date;
	protected MealTypeEnum type;

	public MealNaturalKey() {

	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public MealTypeEnum getType() {
		return type;
	}

	public void setType(MealTypeEnum type) {
		this.type = type;
	}

	/**
	 * Null fields count as 0: with both null, result becomes 31*1+0 = 31, then 31*31+0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so an instance of a subclass never equals a plain key.
		if (getClass() != obj.getClass()) {
			return false;
		}
		MealNaturalKey other = (MealNaturalKey) obj;
		if (date == null) {
			if (other.date != null) {
				return false;
			}
		} else if (!date.equals(other.date)) {
			return false;
		}
		// Enum values are compared by identity; a null type equals only another null type.
		if (type != other.type) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "MealNaturalKey [date=" + date + ", type=" + type + "]";
	}
}
