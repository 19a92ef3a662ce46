package com.draladex.backend.cache.impl2.fwimpl;

import android.content.Context;
import android.text.TextUtils;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

/**
 * Builds cache keys and hands out negative local ids. The ids are persisted in preferences, so
 * they keep decreasing across restarts.
 */
public class CacheKeyFactory implements ICacheKeyFactory {

    private Context appContext;

    /**
     * Counter to keep ids unique
     */
    private long clientModifIdCounter;

    /**
     * Counter to keep unique id in memory and at the same time to reduce number of id to save in Shared Preferences
     */
    private int counterBucketRemain = 0;

    /**
     * Order matters. The first call seeds the stored base id on first launch. The second reserves
     * the first bucket below it and writes that bucket's floor.
     */
    public CacheKeyFactory(final Context context) {
        appContext = context;

        // init/read from preferences and increment gets stored now
        getPrefClientModifId();
        newUniqueTempId(); // this one will get stored
    }

    private synchronized long getPrefClientModifId() {
        // first time : calculate the id and save it

        final AppPrefsHelper prefs = AppPrefsHelper.get(appContext);

        Long id = prefs.getClientModifId();

        if (id == null) {
            final String uniqueId64 = EnvironmentUtil.getUniqueDeviceId(appContext);
            // The per-device starting id is derived once from the device id's hash. After that it
            // is read back from preferences.
            int first10CharAsInt = uniqueId64.hashCode();

            // Positive hascode
            if (first10CharAsInt < 0) {
                first10CharAsInt = -first10CharAsInt;
            }

            // use bits to prevent collision with ids from the server
            long mask = 0x70000000L;
            // The int is widened to long before masking. The mask clears bits 28 to 30 of a
            // non-negative hash, leaving at most 0x0FFFFFFF.
            long masked = first10CharAsInt & ~mask;

            // shift and make negative
            id = new Long(-(masked << 30));
            // Example: a hash of 0x7FFFFFFF masks to 0x0FFFFFFF, which is shifted by 30 and
            // negated to about -2.88e17. Devices whose masked hashes differ start at least 2^30
            // apart.
            prefs.edit().putClientModifId(id).commit();

        }

        // Every call resets the in-memory counter to the stored value, and newUniqueTempId relies
        // on this when it opens a bucket.
        clientModifIdCounter = id;

        return id;

    }

    /**
     * Save on disk once per bucket of 20 ids. We come back in the past a little in case of crash that kill the app but make sure we are never go less than what is on disk. We
     * are allowed to (crash then lose some of the negative id range) but not to move in the future
     * 
     * @return clientModifIdCounter a new id for caching object uis
     */
    private synchronized long newUniqueTempId() {
        // Example with stored value S: a new bucket stores S-20 and hands out S-1, S-2, ... S-19.
        // The next bucket stores S-40 and hands out S-21 ... S-39. After a restart the next bucket
        // starts below the stored floor, so already issued ids are never reissued.
        if (counterBucketRemain == 0) {

            // reload from disk and reserve a new bucket
            clientModifIdCounter = getPrefClientModifId() - 20;

            // reserved last 19
            AppPrefsHelper.get(appContext).edit().putClientModifId(clientModifIdCounter).commit();

            counterBucketRemain = 19;
        }

        long newObjectForCache = clientModifIdCounter + counterBucketRemain;
        counterBucketRemain--;
        return newObjectForCache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICacheKey newKey(final String cacheUnitIdAsString, final String partitionIdAsString,
            final String idAsString, final String parentListIdAsString) {
        // The flag is recomputed from the id text rather than persisted. Any id that parses as a
        // MetaId with a negative id counts as client-modif.
        final MetaId localId = parseLocalMetaId(idAsString);
        boolean isClientModifId = localId != null;

        return CacheKey.fromStringRepresentation(cacheUnitIdAsString, partitionIdAsString, idAsString, parentListIdAsString, isClientModifId);
    }

    /**
     * Does the opposite of {@link #toString(ICacheKey)}
     */
    @Override
    public ICacheKey fromString(final String keyAsString) {

        if (keyAsString == null) {
            return null;
        }

        // The pattern is a regex for a single backslash, which is the separator toString writes.
        // Exactly four fields are required, so a field that itself contains a backslash makes the
        // key unreadable.
        String[] parts = TextUtils.split(keyAsString, "\\\\");
        if (parts == null || parts.length != 4) {
            throw new RuntimeException("key syntax error:" + keyAsString);
        }

        // toString writes null fields as the text "null", and they are mapped back to null here.
        // An id whose text is "null" comes back as null as well.
        return newKey(parts[0], "null".equals(parts[1]) ? null : parts[1], "null".equals(parts[2]) ? null : parts[2], "null".equals(parts[3]) ? null : parts[3]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(final ICacheKey cacheKey) {
        return cacheKey.getCacheUnitIdAsString() + "\\" + cacheKey.getPartitionId() + "\\" + cacheKey.getIdAsString() + "\\" + cacheKey.getParentListIdAsString();
    }

    @Override
    public String toClientOpId(final ICacheKey cacheKey) {
        return "coid-" + cacheKey.getIdAsString();
    }

    public CacheKey newClientModifIdKey(final String familyId, final CacheObjectType type, final MetaIdTypeEnum metaIdType, final String listId) {
        MetaId metaId = newLocalMetaId(familyId, metaIdType);
        return CacheKey.newClientModifId(familyId, type, metaId, listId);
    }

    public MetaId getMetaIdFromClientModifIdKey(final ICacheKey cacheKey) {
        // Only flagged keys are parsed. The result is still null if the id is not a negative
        // MetaId.
        if (cacheKey.isClientModifId() == false) {
            return null;
        }

        return CacheKeyFactory.this.parseLocalMetaId(cacheKey.getIdAsString());
    }

    /**
     * 
     * @param string
     *            local meta id as string
     * @param forceListIdIfNotInObject
     * @return
     */
    public ICacheKey getClientModifIdKeyFromMetaId(final String string, final String forceListIdIfNotInObject) {
        if (string == null) {
            return null;
        }
        MetaId metaId = parseLocalMetaId(string);
        if (metaId == null) {
            return null;
        }

        CacheKey cacheKey;

        // Family-owned types take their partition from the MetaId owner, rewritten as a family
        // MetaId string. IM thread and message keys get no partition, and any other type throws.
        switch (metaId.getType()) {

            case imThread:
                cacheKey = CacheKey.newClientModifId(null, CacheObjectType.IM_THREAD, metaId, null);
                break;
            case message:
                cacheKey = CacheKey.newClientModifId(null, CacheObjectType.IM_MESSAGE, metaId, forceListIdIfNotInObject);
                break;
            case media:
                // always family owned
                cacheKey = CacheKey.newClientModifId(new MetaId(MetaIdTypeEnum.family, metaId.getOwnerId()).toString(), CacheObjectType.MEDIA, metaId, forceListIdIfNotInObject);
                break;
            case wall:
                cacheKey = CacheKey.newClientModifId(new MetaId(MetaIdTypeEnum.family, metaId.getOwnerId()).toString(), CacheObjectType.WALL_MESSAGE, metaId, forceListIdIfNotInObject);
                break;
            case taskList:
                cacheKey = CacheKey.newClientModifId(new MetaId(MetaIdTypeEnum.family, metaId.getOwnerId()).toString(), CacheObjectType.TASKLIST, metaId, forceListIdIfNotInObject);
                break;
            case event:
                String actualListId = forceListIdIfNotInObject;
                if (actualListId == null) {
                    // is not in the id -> generate a default event list id
                    actualListId = DataAccessImpl.buildListIdForEvent(metaId).toString();
                }
                cacheKey = CacheKey.newClientModifId(new MetaId(MetaIdTypeEnum.family, metaId.getOwnerId()).toString(), CacheObjectType.EVENT, metaId, actualListId);
                break;

            default:
                throw new RuntimeException("not implemented");
        }

        return cacheKey;
    }

    private MetaId newLocalMetaId(final String familyId, final MetaIdTypeEnum type) {
        long id = newUniqueTempId();

        MetaId metaId = null;
        // familyId may be a family MetaId string or a bare number. A parse failure is swallowed
        // and the number path is tried; if neither fits, Long.parseLong throws
        // NumberFormatException.
        if (familyId == null) {
            metaId = new MetaId(type, id);
        } else {
            // need Long for familyId
            Long famId;
            try {
                // test familyId is a metaId
                metaId = MetaId.parse(familyId, false);
            } catch (Exception e) {
                /* intercept */
            }
            if (metaId != null && metaId.getType() == MetaIdTypeEnum.family) {
                famId = metaId.getOwnerId(); // so family is parsed once
            } else {
                famId = Long.parseLong(familyId);
            }
            metaId = new MetaId(type, famId, id);
        }

        return metaId;
    }

    public MetaId parseLocalMetaId(final String string) {
        if (string == null) {
            return null;
        }
        MetaId metaId;
        try {
            // Only FizApiInvalidParameterException is turned into null; any other exception from
            // parse propagates.
            metaId = MetaId.parse(string, false);
        } catch (FizApiInvalidParameterException e) {
            // totally normal
            return null;
        }
        // local ids are negative
        if (metaId.getObjectId() != null) {
            if (metaId.getObjectId() < 0) {
                return metaId;
            }
        } else if (metaId.getOwnerId() != null && metaId.getOwnerId() < 0) {
            return metaId;
        }
        return null;
    }
}
