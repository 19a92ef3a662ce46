/*
 * Fixed palette of built-in colors. Each constant carries a hex code, a negative system id and two
 * sort ranks, while SOMETHING_ELSE has a null code and id 0. newColorBean turns a constant into a
 * ColorBean with a color MetaId and a partner-specific sort index. fromMetaId and fromOrdinal map
 * an id back to a constant by its system id, and valuesNoSE lists the real palette.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public enum ColorSystemEnum {
    PEACOCK("#039BE5",-1 , 11,1),
    TOMATO( "#D50000", -2,1,2),
    BANANA( "#F6BF26", -3,2,3),
    FLAMINGO( "#E67C73", -4, 4,4),
    GRAPE( "#8E24AA", -5, 3,5),
    BLUEBERRY( "#3F51B5",-6,  10,6),
    SAGE( "#33B679", -7, 5,7),
    LAVENDER("#7986CB" , -8, 9,8),
    BASIL( "#0B8043", -9,7,9),
    GRAPHITE("#616161", -10,8,10),
    TANGERINE( "#F4511E",-11, 6,11),
    SOMETHING_ELSE(null, 0,0,0);
	
	public final String cc;
	private final int id;
	private final long defaultSortingIndex;
	private final long  orangeSortingIndex;
	/**
	 * Ranks are scaled by one million using a long multiplier, so there is no int overflow. For
	 * PEACOCK, default 11 gives 11_000_000 and orange 1 gives 1_000_000.
	 */
	private ColorSystemEnum(String cc, int id , int defaultSortingMillions, int orangeSortingMillions) {
		this.cc = cc;
		this.id = id;
		this.defaultSortingIndex = defaultSortingMillions*1_000_000L;
		this.orangeSortingIndex = orangeSortingMillions*1_000_000L;
	}
	

	
	/**
	 * legacyId passes straight into the MetaId; the sort index depends on partnerType through
	 * getSortingIndex.
	 */
	public ColorBean newColorBean(Long legacyId,PartnerTypeEnum partnerType) {
		ColorBean colorBean = new ColorBean();
		colorBean.setCc(cc);
		colorBean.setColorSystem(this);
		colorBean.setMetaId(getMetaId(legacyId));
		colorBean.setSortingIndex(getSortingIndex(partnerType));
		return colorBean;
	}

	/**
	 * Only orange_familyplace selects the orange ranks; any other value, including null, falls
	 * back to the default ranks.
	 */
	public long getSortingIndex(PartnerTypeEnum pte) {
		if (pte==PartnerTypeEnum.orange_familyplace) {
			return orangeSortingIndex;
		} else {
			return defaultSortingIndex;
		}
	}
	
	/**
	 * The object id is the system id, so TOMATO yields a color MetaId with object id -2.
	 */
	public MetaId getMetaId(Long legacyId) {
		return new MetaId(MetaIdTypeEnum.color,legacyId,(long)id);
	}
	
	public int getSystemId() {
		return id;
	}
	
	/**
	 * Object ids of 0 or more are rejected, so SOMETHING_ELSE (id 0) cannot be reached through
	 * here even though fromOrdinal(0) returns it.
	 */
	public static ColorSystemEnum fromMetaId(MetaId id) {
		long longValue = id.getObjectId();
		if (longValue >= 0) {
			throw new FizRuntimeException("not a system color:" + id);
		}
		return fromOrdinal((int) longValue);
	}
	
	/**
	 * Despite its name, this matches the system id, not the enum ordinal. For example, -5 returns
	 * GRAPE, and an unmatched id throws FizRuntimeException.
	 */
	public static ColorSystemEnum fromOrdinal(int systemId) {
		for (ColorSystemEnum cse : ColorSystemEnum.values()) {
			if (cse.id == systemId) {
				return cse;
			}
		}
		throw new FizRuntimeException("not systme color id=" + systemId);
	}
	
	/**
	 * Built on the first call and reused: the 11 constants other than SOMETHING_ELSE, in
	 * declaration order, wrapped as unmodifiable.
	 */
	static private Collection<ColorSystemEnum> valuesNoSE=null;
	static public Collection<ColorSystemEnum> valuesNoSE(){
		if (valuesNoSE==null){
			ArrayList<ColorSystemEnum> cseAL = new ArrayList<>();
			for (ColorSystemEnum cse:ColorSystemEnum.values()){
				if (cse!=ColorSystemEnum.SOMETHING_ELSE){
					cseAL.add(cse);
				}
			}
			valuesNoSE = Collections.unmodifiableCollection(cseAL);
		}
		return valuesNoSE;
		
	}
}
