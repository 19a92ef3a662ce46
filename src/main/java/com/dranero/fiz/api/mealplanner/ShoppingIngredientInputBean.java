/*
 * Carries a dish's MetaId together with the MetaIds of its ingredients as an encodable,
 * serializable input.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.List;

@EncodableClass
public class ShoppingIngredientInputBean implements Serializable {

	private static final long serialVersionUID = 3168841093418364894L;

	private MetaId dishMetaId;
	private List<MetaId> ingredientList;
	
	public MetaId getDishMetaId() {
		return dishMetaId;
	}
	@Encodable
	public void setDishMetaId(MetaId dishMetaId) {
		this.dishMetaId = dishMetaId;
	}
	public List<MetaId> getIngredientList() {
		return ingredientList;
	}
	/**
	 * Only the ingredient list is declared nullable; the dish id setter has no such flag.
	 */
	@Encodable(isNullable=true)
	public void setIngredientList(List<MetaId> ingredientList) {
		this.ingredientList = ingredientList;
	}
	 
}
