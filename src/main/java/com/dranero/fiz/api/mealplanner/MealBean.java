/*
 * Holds a stored meal as the server returns it from mealPut: MealInputBean's date, type, servings,
 * note and ids, plus the owning account, rights and family id.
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

@EncodableClass(id = 8006)
public class MealBean extends MealInputBean implements IHasMetaId, Serializable, IHasFamilyId {

	private static final long serialVersionUID = 4010537804996528196L;
	private Long accountId;
	private FizRightBean rights;
	private MetaId familyId;

	public MealBean() {
	}

	/**
	 * Date and type go into the inherited natural key through the parent constructor. metaId,
	 * clientOpId and rights stay null.
	 */
	public MealBean(Integer serves, String note, String date, MealTypeEnum type, Long accountId, MetaId familyId) {
		super(serves, note, date, type);
		this.accountId = accountId;
		this.familyId = familyId;

	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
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
	 * Marked serverinput = false with a named generator class, as in DishBean and CategoryBean.
	 */
	@Encodable(isNullable = true, serverinput = false)
	@Generator("com.dranero.fiz.apiimpl.common.FizRightGenerator")
	public void setRights(FizRightBean rights) {
		this.rights = rights;
	}

}
