/*
 * One family's media quota, one element of the list returned by getMediaQuota. It holds the total
 * quota, the amount used, per-owner usage keyed by String, and a remaining amount derived from the
 * first two.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.HashMap;
import java.util.Map;

@EncodableClass
public class MovistarQuotaBean {

	private MetaId familyId;
	private long  familyQuota;
	private long familyUsed;
	/**
	 * Starts as an empty map, so getUsedByOwner returns a non-null map until setUsedByOwner
	 * replaces it.
	 */
	private Map<String,Long> usedByOwner=new HashMap<>();

	
	
	public MetaId getFamilyId() {
		return familyId;
	}

	@Encodable(value="family_id")
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	public long getFamilyQuota() {
		return familyQuota;
	}
	
	@Encodable()
	public void setFamilyQuota(long familyQuota) {
		this.familyQuota = familyQuota;
	}
	
	public long getFamilyUsed() {
		return familyUsed;
	}
	
	@Encodable()
	public void setFamilyUsed(long familyUsed) {
		this.familyUsed = familyUsed;
	}
	
	public Map<String, Long> getUsedByOwner() {
		return usedByOwner;
	}
	
	@Encodable
	public void setUsedByOwner(Map<String, Long> usedByOwner) {
		this.usedByOwner = usedByOwner;
	}

	/**
	 * Computed, not stored: a quota of 1000 with 250 used gives 750, and usage above the quota
	 * gives a negative value.
	 */
	public long getFamilyRemain() {
		return familyQuota-familyUsed;
	}
	
	/**
	 * Empty body: a decoded familyRemain is discarded, so getFamilyRemain always reflects
	 * familyQuota minus familyUsed.
	 */
	@Encodable
	public void setFamilyRemain(long familyRemain) {
	}
}
