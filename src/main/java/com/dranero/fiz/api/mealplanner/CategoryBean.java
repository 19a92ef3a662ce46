/*
 * Holds one meal-planner category as returned by the server: it adds server-side fields to the
 * client-editable name, emoji, meta id and client operation id inherited from CategoryInputBean.
 * These fields are the system category, owning account, rights, sorting index, persistent id,
 * family id and a listed flag. The API returns it from listCategory, putCategory and getCategory.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.ISortableByIndex;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass(id = 37)
public class CategoryBean extends CategoryInputBean implements ISortableByIndex {

	/**
	 * Must stay fixed for Java serialization to accept instances written by earlier builds of this
	 * class.
	 */
	private static final long serialVersionUID = 4523158220866544558L;
	private RecipeSystemCategoryEnum categorySystem;
	private Long accountId;
	private FizRightBean rights;
	/**
	 * Boxed, so it can be null, unlike DishBean's primitive sorting index.
	 */
	private Long sortingIndex;
	private Long persistentId;
	private Long familyId;
	private boolean listed;

	public CategoryBean() {
		// empty constructor
	}

	/**
	 * Only delegates; it is overridden to pair with the re-annotated setter below.
	 */
	@Override
	public MetaId getMetaId() {
		return super.getMetaId();
	}

	/**
	 * Overridden only to change the annotation: the parent marks meta id nullable, while here it
	 * is not nullable and flagged isExtends. The stored value still lives in the parent's field.
	 */
	@Encodable(isNullable = false, isExtends = true)
	@Override
	public void setMetaId(MetaId metaId) {
		super.setMetaId(metaId);
	}

	public RecipeSystemCategoryEnum getCategorySystem() {
		return categorySystem;
	}

	@Encodable(isNullable = true)
	public void setCategorySystem(RecipeSystemCategoryEnum categorySystem) {
		this.categorySystem = categorySystem;
	}

	public Long getAccountId() {
		return accountId;
	}

	@Encodable(isNullable = true)
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public FizRightBean getRights() {
		return rights;
	}

	/**
	 * Unlike the other setters, marked serverinput = false and given a named generator class.
	 */
	@Encodable(isNullable = true, serverinput = false)
	@Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

	@Override
	public Long getSortingIndex() {
		return sortingIndex;
	}

	@Encodable
	@Override
	public void setSortingIndex(Long sortingIndex) {
		this.sortingIndex = sortingIndex;
	}

	public Long getPersistentId() {
		return persistentId;
	}

	public void setPersistentId(Long persistentId) {
		this.persistentId = persistentId;
	}

	public Long getFamilyId() {
		return familyId;
	}

	@Encodable
	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}

	public boolean isListed() {
		return listed;
	}

	@Encodable
	public void setListed(boolean listed) {
		this.listed = listed;
	}

	/**
	 * Leaves out emoji, metaId, persistentId, familyId and listed, so log lines cannot tell two
	 * same-named categories apart.
	 */
	@Override
	public String toString() {
		return "CategoryBean [categorySystem=" + categorySystem + ", accountId=" + accountId + ", rights=" + rights + ", name="
				+ getName() + ", sortingIndex=" + sortingIndex + "]";
	}

}
