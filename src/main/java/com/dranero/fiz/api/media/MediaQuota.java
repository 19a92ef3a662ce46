/*
 * Tracks a family's storage use against its quota as a family total plus a per-account breakdown,
 * which add keeps in step. Remaining space is derived from quota and total, never stored.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@EncodableClass
public class MediaQuota implements Serializable {

    private static final long serialVersionUID = -1412696923567349486L;

    Map<Long, Long> usedByOwner = new HashMap<Long, Long>();
    long familyQuota;
    long familyUsed;

    public long getFamilyUsed() {
        return familyUsed;
    }

    @Encodable
    public void setFamilyUsed(long familyUsed) {
        this.familyUsed = familyUsed;
    }

    public long getFamilyQuota() {
        return familyQuota;
    }

    /**
     * Example: quota 100 and used 120 give -20, so the result goes negative once over quota.
     * setFamilyRemain below ignores its argument.
     */
    public long getFamilyRemain() {
        return familyQuota - familyUsed;
    }

    @Encodable
    public void setFamilyRemain(long familyRemain) {
    }

    @Encodable
    public void setFamilyQuota(long familyQuota) {
        this.familyQuota = familyQuota;
    }

    public Map<Long, Long> getUsedByOwner() {
        return usedByOwner;
    }

    @Encodable
    public void setUsedByOwner(Map<Long, Long> usedByOwner) {
        this.usedByOwner = usedByOwner;
    }

    /**
     * An unknown account starts at size, and a known one accumulates. A null size throws
     * NullPointerException on unboxing.
     */
    public void add(Long accountId, Long size) {
        familyUsed += size;
        if (usedByOwner.containsKey(accountId)) {
            usedByOwner.put(accountId, usedByOwner.get(accountId) + size);
        } else {
            usedByOwner.put(accountId, size);
        }
    }

    public void initAllFamilyOwners(Set<Long> familyAccountIds) {
        for (Long accountId : familyAccountIds) {
            // Adding 0 leaves every total unchanged and only creates missing entries at 0.
            add(accountId, 0L);
        }
    }

    public boolean isOverQuota() {
        return familyUsed > familyQuota;
    }

    /**
     * @return true if more than 80% of quota is used
     */
    public boolean isQuotaAlmostExceeded() {
        // Example: quota 1000 gives a threshold of 800.0, so used 800 returns false and 801
        // returns true.
        return familyUsed > familyQuota * 0.8f;
    }

}
