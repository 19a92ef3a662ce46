package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

/**
 * Key for all cached objects.
 */
public class CacheKey implements ICacheKey, Serializable {

    /**
     * Used for home-made unique id generator based on timestamp
     */
    private static int sUniqueKeyCounter;

    /**
     * Ids look like "<millis>_<counter>". The counter is static, shared by every caller and never
     * reset, so consecutive calls within the same millisecond still differ by their suffix.
     */
    public static synchronized String generateId() {
        return System.currentTimeMillis() + "_" + sUniqueKeyCounter++;
    }

    private final String mFamilyId;

    private final CacheObjectType mType;

    private final String mId;

    private final String mListId;

    // used to check if the given id is a "client modif" id
    private final boolean mIsClientModifId;

    /**
     * Private, so keys come only from the static factories or fromStringRepresentation. Only
     * newClientModifId and fromStringRepresentation can set the client-modif flag.
     */
    private CacheKey(final String familyId, final CacheObjectType type, final String id,
            final String listId, final boolean isClientModifId) {
        super();
        mFamilyId = familyId;
        mType = type;
        mId = id;
        mListId = listId;
        mIsClientModifId = isClientModifId;
    }

    public static CacheKey newInstance(final String familyId, final CacheObjectType type, final String id) {
        return new CacheKey(familyId, type, id, null, false);
    }

    public static CacheKey newInstanceAnyFamilies(final CacheObjectType type, final String id) {
        return new CacheKey(null, type, id, null, false);
    }

    /**
     * Create a cache key for a specific instance of a given type inside a list.
     * 
     * @param familyId
     *            - null for globals
     * @param type
     * @param id
     * @param listId
     *            - must be null if type is not a list type.
     * @return
     */
    public static CacheKey newInList(final String familyId, final CacheObjectType type, final String id,
            final String listId) {
        return new CacheKey(familyId, type, id, listId, false);
    }

    /**
     * Create a cache key for a singleton instance of type family
     * 
     * @param type
     *            required
     * @return
     */
    public static CacheKey newSingleton(final String familyId, final CacheObjectType type) {
        return new CacheKey(familyId, type, null, null, false);
    }

    /**
     * Create a cache key for a singleton instance of type ANYFAMILY
     * 
     * @param type
     *            required
     * @return
     */
    public static CacheKey newSingletonAnyFamilies(final CacheObjectType type) {
        return new CacheKey(null, type, null, null, false);
    }

    /**
     * Create a cache key for a singleton LIST of type family. For example List of favorites
     * 
     * @param familyId
     * @param type
     * @return
     */
    public static CacheKey newSingletonList(final String familyId, final CacheObjectType type) {
        // Builds exactly the same key as newSingleton with the same arguments. Only the type tells
        // whether it names a list.
        return new CacheKey(familyId, type, null, null, false);
    }

    /**
     * Create a cache key for a singleton LIST not bound to a family.
     * 
     * @param type
     * @return
     */
    public static CacheKey newSingletonListAnyFamilies(final CacheObjectType type) {
        return new CacheKey(null, type, null, null, false);
    }

    /**
     * Create a cache key for ANY instance of a given list. When using such key, the key gives the ListId itself in the
     * "objectId" attribute (and not in the ListId attribute).
     * 
     * @param familyId
     *            - null for globals
     * @param type
     * @param id
     * @return
     */
    public static CacheKey newList(final String familyId, final CacheObjectType type, final String id) {
        // Uses the same field layout as newInstance: the list's own id goes in mId and mListId
        // stays null. A list key and an instance key with equal family, type and id are therefore
        // equal.
        return new CacheKey(familyId, type, id, null, false);
    }

    /**
     * Create a cache key for ANY instance of a given list when familyId is unknown, like global lists
     * 
     * @param type
     * @param id
     * @return
     */
    public static CacheKey newListAnyFamily(final CacheObjectType type, final String id) {
        return new CacheKey(null, type, id, null, false);
    }

    /**
     * WARNING familyId must be family id and not extended family id EVEN for event of extended families
     * @param familyId
     * @param type
     * @param metaId
     * @param listId
     * @return
     */
    public static CacheKey newClientModifId(final String familyId, final CacheObjectType type, final MetaId metaId, final String listId) {
        final boolean isClientModifId;
        // A negative object id marks a local id. When the MetaId has no object id, a negative
        // owner id marks it instead. This is the same rule as CacheKeyFactory.parseLocalMetaId.
        if (metaId.getObjectId() != null) {
            isClientModifId = metaId.getObjectId() < 0;
        } else {
            isClientModifId = metaId.getOwnerId() != null && metaId.getOwnerId() < 0;
        }
        // The stored id is the MetaId's string form, so parseLocalMetaId can read it back.
        return new CacheKey(familyId, type, metaId.toString(), listId, isClientModifId);
    }

    public CacheObjectType getType() {
        return mType;
    }

    public String getFamilyId() {
        return mFamilyId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public boolean isClientModifId() {
        return mIsClientModifId;
    }

    @Override
    public String getCacheUnitIdAsString() {
        // The enum name is what gets persisted, and fromStringRepresentation maps it back with
        // valueOf. Renaming a CacheObjectType constant therefore breaks stored keys.
        return mType.name();
    }

    @Override
    public String getIdAsString() {
        return mId;
    }

    @Override
    public String getParentListIdAsString() {
        return mListId;
    }

    @Override
    public String getPartitionId() {
        return mFamilyId;
    }

    public static CacheKey fromStringRepresentation(final String cacheUnitId, final String partitionId, final String objectId, final String parentListId, final boolean isClientModifId) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        final CacheObjectType type = CacheObjectType.valueOf(cacheUnitId);

        return new CacheKey(partitionId, type, objectId, parentListId, isClientModifId);
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CacheKey key = (CacheKey) o;

        // mIsClientModifId takes no part in equals or hashCode, so keys that differ only in that
        // flag are equal.
        if (mFamilyId != null ? !mFamilyId.equals(key.mFamilyId) : key.mFamilyId != null) {
            return false;
        }
        if (mType != key.mType) {
            return false;
        }
        if (mId != null ? !mId.equals(key.mId) : key.mId != null) {
            return false;
        }
        return mListId != null ? mListId.equals(key.mListId) : key.mListId == null;

    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = mFamilyId != null ? mFamilyId.hashCode() : 0;
        // The type must be non-null here, since it is hashed without the null guard the other
        // fields get.
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mListId != null ? mListId.hashCode() : 0);
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // This is a debug format only. The persisted form comes from CacheKeyFactory.toString.
        final StringBuilder sb = new StringBuilder("CK{ ");
        sb.append("mType=").append(mType);
        if (mId != null) {
            sb.append(", mId=").append(mId);
        }
        if (mListId != null) {
            sb.append(", mListId=").append(mListId);
        }
        if (mFamilyId != null) {
            sb.append(", f=").append(mFamilyId);
        }
        sb.append("} ");
        return sb.toString();
    }
}
