/*
 * Represents one dish planned on a date and meal type, with an optional recipe link, a sort index,
 * account, family and rights. Date and type are not stored as own fields. Their getters and
 * setters read and write a MealNaturalKey held by the dish, so getNaturalKey returns that same
 * object. DishRangeBean and DishSyncBean carry lists of these, and the create, move and copy API
 * calls return them.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IHasFamilyId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass(id = 8005)
public class DishBean implements IHasMetaId, Serializable, IHasFamilyId {

	private static final long serialVersionUID = -1509797009541269827L;

	/**
	 * Final and created once; setDate and setType write its protected fields directly through
	 * package access. Because getNaturalKey hands out this object, a caller holding it sees later
	 * date or type changes. Its hash also changes if the key is already in a hash set or map.
	 */
	private final MealNaturalKey naturalKey = new MealNaturalKey();
	private MetaId metaId;
	private MetaId recipeId;
	private String name;
	/**
	 * Primitive, so an unset value reads as 0.
	 */
	private long sortingIndex;
	private Long accountId;
	private MetaId familyId;

	private FizRightBean rights;

	public DishBean() {
		// empty constructor
	}

	/**
	 * Leaves rights null; every other field, including the key's date and type, is filled from the
	 * arguments.
	 */
	public DishBean(MetaId metaId, String name, MetaId recipeId, String date, MealTypeEnum type, long sortingIndex, Long accountId, MetaId familyId) {
		this.metaId = metaId;
		this.name = name;
		this.naturalKey.date = date;
		this.naturalKey.type = type;
		this.recipeId = recipeId;
		this.sortingIndex = sortingIndex;
		this.accountId = accountId;
		this.familyId = familyId;
	}

	public MealNaturalKey getNaturalKey() {
		return naturalKey;
	}

	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	@Encodable
	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	public String getDate() {
		return naturalKey.date;
	}

	@Encodable
	public void setDate(String date) {
		this.naturalKey.date = date;
	}

	public MealTypeEnum getType() {
		return naturalKey.type;
	}

	@Encodable
	public void setType(MealTypeEnum type) {
		this.naturalKey.type = type;
	}

	public String getName() {
		return name;
	}

	/**
	 * Limit of 256 UTF-8 bytes.
	 */
	@Encodable(isNullable = true, maxUTF8length = 256)
	public void setName(String name) {
		this.name = name;
	}

	public MetaId getRecipeId() {
		return recipeId;
	}

	@Encodable(isNullable = true)
	public void setRecipeId(MetaId recipeId) {
		this.recipeId = recipeId;
	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	public long getSortingIndex() {
		return sortingIndex;
	}

	@Encodable
	public void setSortingIndex(long sortingIndex) {
		this.sortingIndex = sortingIndex;
	}

	public Long getAccountId() {
		return accountId;
	}

	@Encodable
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public FizRightBean getRights() {
		return rights;
	}

	/**
	 * Same marking as in CategoryBean: serverinput = false with a named generator class.
	 */
	@Encodable(isNullable = true, serverinput = false)
	@Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

	@Override
	public String toString() {
		return "DishBean [metaId=" + metaId + ", name=" + name + ", naturalKey=" + naturalKey + ", recipeId=" + recipeId + ", sortingIndex=" + sortingIndex
				+ ", accountId=" + accountId + ", rights=" + rights + ", familyId=" + familyId + "]";
	}

}
