/*
 * Defines the built-in recipe categories, each with a system id, a default sort position and
 * whether it can be modified, and turns them into per-family CategoryBean objects. A category's
 * MetaId carries the family id, with the system id as object id. fromMetaId and fromOrdinal
 * reverse that by matching the id field, not Java's ordinal. valuesNoSE gives every constant
 * except SOMETHING_ELSE.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public enum RecipeSystemCategoryEnum {
	FAVORITE(1,1,false),
	KIDS_LOVE(2,2,true),
	REALLY_EASY(3,3,true),
	DESSERT(4,4,true),
	TASTES_AMAZING(5,5,true),
	VEGGIE(6,6,true),
	SOMETHING_ELSE(0,0,false);
	
	/**
	 * Built on the first call to valuesNoSE and reused after that.
	 */
	private static Collection<RecipeSystemCategoryEnum> valuesNoSE = null;
	private final int id;
	private final long defaultSortingIndex;	
	private final boolean isModifable;
	RecipeSystemCategoryEnum(int systemId, int sortingFactor, boolean isModifable) {
		this.id = systemId;
		// Spaces categories 1000 apart, so DESSERT, with factor 4, sorts at 4000.
		this.defaultSortingIndex = sortingFactor*1000L;
		this.isModifable = isModifable;
	}

	public CategoryBean newCategoryBean(Long familyId,PartnerTypeEnum partnerType) {
		CategoryBean res= new CategoryBean();
		res.setMetaId(getMetaId(familyId));
		res.setSortingIndex(getSortingIndex(partnerType));
		res.setCategorySystem(this);
		res.setFamilyId(familyId);
		// Listed follows modifiability, so FAVORITE and SOMETHING_ELSE come out unlisted.
		res.setListed(isModifiable());
		return res; 
	}

	/**
	 * The partner type is ignored, and every caller gets the default index.
	 */
	public long getSortingIndex(PartnerTypeEnum pte) {	
		return defaultSortingIndex;
	}
	public MetaId getMetaId(Long familyId) {		
		return new MetaId(MetaIdTypeEnum.category,familyId, (long)id) ;
	}

	public int getSystemId() {
		return id;
	}
	
	public boolean isModifiable() {
		return isModifable;
	}
	
	public static RecipeSystemCategoryEnum fromMetaId(MetaId id) {
		long longValue = id.getObjectId();
		// Object ids of 1000 and above are rejected here. Below that the id is looked up, so 3
		// gives REALLY_EASY, while 7 reaches fromOrdinal and throws there.
		if (longValue >=1000) {
			throw new FizRuntimeException("not a system category:"+id);			
		}
		return fromOrdinal((int) longValue);
	}
	public static RecipeSystemCategoryEnum fromOrdinal(int systemId) {
		for (RecipeSystemCategoryEnum rsce:RecipeSystemCategoryEnum.values()) {
			if (rsce.id==systemId) {
				return rsce;
			}
		}
		throw new FizRuntimeException("not systme category id="+systemId);
	}
	public static Collection<RecipeSystemCategoryEnum> valuesNoSE() {
		if (valuesNoSE==null) {
			ArrayList<RecipeSystemCategoryEnum> collector = new ArrayList<RecipeSystemCategoryEnum>();
			for (RecipeSystemCategoryEnum e:values()) {
				if (e!=SOMETHING_ELSE) {
					collector.add(e);
				}
			}
			valuesNoSE = Collections.unmodifiableCollection(collector);
		}
		return valuesNoSE;
	}	
}
