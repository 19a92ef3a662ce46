/*
 * Stores cache entries and list metadata through the Android ContentResolver in two tables: a data
 * table of serialized objects keyed by object_type, family_id, object_id and list_id, and a
 * data-list table with one metadata row per list. Null key parts and null extra text are written
 * as the NULL_VALUE_IN_DB placeholder so selections can match them with a plain equality literal,
 * and readers turn the placeholder back into null. Reads rebuild CacheEntry and CacheEntryList
 * objects through the key factory and delete rows that fail to deserialize. Without forceSynchro,
 * writes and deletes leave alone rows whose write-back status is not NO_OP. After writing, the
 * owning Cache is notified through onCacheEntryChanged or onCacheListEntryChanged.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.provider.data.DataColumns;
import com.draladex.provider.data.DataContentValues;
import com.draladex.provider.data.DataCursor;
import com.draladex.provider.data.DataSelection;
import com.draladex.provider.datalist.DataListColumns;
import com.draladex.provider.datalist.DataListContentValues;
import com.draladex.provider.datalist.DataListCursor;
import com.draladex.provider.datalist.DataListSelection;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiskCache implements IStorage {
    /**
     * An equality test in a SQL selection never matches NULL, so storing this placeholder lets
     * every query below match an absent key part with a literal; a real key part equal to the
     * placeholder reads back as null.
     */
    private final static String NULL_VALUE_IN_DB;
    static {
        // placeholder stored in the db instead of null values
        NULL_VALUE_IN_DB = "nv";
    }

    /**
     * Supplies the ContentResolver used for every query, insert, update and delete below.
     */
    private Context             mContext;
    /**
     * Notified after successful puts; only onCacheEntryChanged and onCacheListEntryChanged are
     * called here.
     */
    private Cache               cache;

    public DiskCache(Context context, Cache cache) {
        this.mContext = context;
        this.cache = cache;
    }

    /**
     * Sets fetch_date to 0 on every row of the given object type, across all families and ids; the
     * data table is changed only when dataListOnly is false, the list table always.
     */
    @Override
    public void markAsStale(String objectType, boolean dataListOnly) {
        long fetchDate = 0L;
        if (!dataListOnly) {
            DataContentValues dbData = new DataContentValues();
            dbData.putFetchDate(fetchDate);
            DataSelection dbDataWhere = new DataSelection();
            dbDataWhere.objectType(objectType);
            dbData.update(mContext.getContentResolver(), dbDataWhere);
        }
        DataListContentValues dbDataList = new DataListContentValues();
        dbDataList.putFetchDate(fetchDate);
        DataListSelection dbDataListWhere = new DataListSelection();
        dbDataListWhere.objectType(objectType);
        dbDataList.update(mContext.getContentResolver(), dbDataListWhere);
    }
    
    /**
     * Resets the write-back state and status to NO_OP on every list row where either of them is not NO_OP.
     */
    @Override
    public void unsetAllListNotPending() {
        DataListContentValues values = new DataListContentValues();
        values.putWritebackstate(WriteBackCacheStateEnum.NO_OP.ordinal());
        values.putWritebackstatus(WriteBackCacheStatusEnum.NO_OP.ordinal());
        DataListSelection where = new DataListSelection();
        where.writebackstateNot(WriteBackCacheStateEnum.NO_OP.ordinal());
        where.or();
        where.writebackstatusNot(WriteBackCacheStatusEnum.NO_OP.ordinal());
        // Only the list table is changed here; data rows keep their write-back values.
        values.update(mContext.getContentResolver(), where);
    }

    /**
     * Looks up one data row by object type, family id and object id and returns the first match,
     * or null when nothing matches, the resolver gives no cursor, or the row cannot be
     * deserialized.
     */
    @Override
    public <T> CacheEntry<T> get(ICacheKeyFactory keyFactory, ICacheKey key) {
        // list_id is read so the rebuilt key carries the list the entry was stored under.
        String[] projection = { "object", "fetch_date", "list_id", "extra", "writeBackState",
                "writeBackStatus" };
        ArrayList<String> args = new ArrayList<String>(3);
        String where;
        args.add(key.getCacheUnitIdAsString());
        String partitionId = key.getPartitionId();
        // Null parts become placeholder literals instead of bound arguments, so args hold one to
        // three values in the order of the ? marks; e.g. partition "p" and id "7" give
        // "object_type=? and family_id=? and object_id=?" with args [type, "p", "7"], while a null
        // partition gives args [type, "7"].
        if (partitionId == null) {
            where = "object_type=? and family_id= '" + NULL_VALUE_IN_DB + "'";
        } else {
            args.add(partitionId);
            where = "object_type=? and family_id=?";
        }
        if (key.getIdAsString() != null) {
            args.add(key.getIdAsString());
            where += " and object_id=?";
        } else {
            where += " and object_id= '" + NULL_VALUE_IN_DB + "'";
        }

        Cursor cur = mContext.getContentResolver().query(DataColumns.CONTENT_URI, projection, where, args.toArray(new String[args.size()]), null);
        // ContentResolver.query may return null; that is treated as a miss.
        if (cur == null)
            return null;
        DataCursor dbData = new DataCursor(cur);
        try {
            // Only the first row is used; further rows with the same key are ignored.
            if (dbData.moveToNext()) {
                byte[] value = dbData.getObject();
                Long fetchDate = dbData.getFetchDate();
                // Despite its name this holds the list_id column, which becomes the fourth part of
                // the rebuilt key.
                String objectId = dbData.getListId();
                String parentListId = dbData.getExtra();
                if (NULL_VALUE_IN_DB.equals(parentListId))
                    parentListId = null;
                if (NULL_VALUE_IN_DB.equals(objectId))
                    objectId = null;
                int writebackstate = dbData.getWritebackstate();
                int writebackstatus = dbData.getWritebackstatus();
                // The returned key copies the request key and adds the stored list id.
                ICacheKey resultKey = keyFactory.newKey(key.getCacheUnitIdAsString(), key.getPartitionId(), key.getIdAsString(), objectId);
                try {
                    // The CacheEntry constructor can throw IOException, which is handled below as
                    // an unreadable row.
                    return new CacheEntry<T>(value, resultKey, fetchDate, parentListId, WriteBackCacheStateEnum.fromOrdinal(writebackstate),
                            WriteBackCacheStatusEnum.fromOrdinal(writebackstatus));
                } catch (IOException e) {
                    // unreadable cached data is dropped
                    Log.w(e, "Could not deserialize object in db");
                    // This remove is not forced, so a row is kept when the key is a client-side id
                    // or the row's write-back status is not NO_OP.
                    remove(keyFactory, key);
                    CrashlyticsHelper.get().log("Could not deserialize object in db because of exception e=" + e.getMessage());
                    CrashlyticsHelper.get().logException(e);
                    return null;
                } catch (Throwable e) {
                    // Any other failure also deletes the row, then is rethrown wrapped by
                    // FizRuntimeException.propagate.
                    remove(keyFactory, key);
                    throw FizRuntimeException.propagate(e);
                }
            }
            return null;
        } finally {
            // Runs on every path, including the returns inside the try.
            dbData.close();
        }
    }

    /**
     * Reads a list in two steps: member rows from the data table, then the metadata row from the
     * list table. Null from the first step (no cursor or an unreadable member) is returned
     * directly; a missing metadata row makes the list absent and its member rows are removed
     * without force. Members with no rows plus an existing metadata row give an empty list.
     */
    @Override
    public <TC, T extends TC, C extends Collection<T>> CacheEntryList<TC, T, C> getList(ICacheKeyFactory keyFactory, ICacheKey key, Comparator<TC> comparator) {
        String partitionId = key.getPartitionId();

        ArrayList<CacheEntry<T>> list = getListDataObjectPartOnly(keyFactory, key, null, null);
        if (list == null) {
            return null;
        }
        CacheEntryList<TC, T, C> ret = getDataListPartOnly(keyFactory, key, comparator, list);
        if (ret == null) {
            removeList(keyFactory, key);
        }
        return ret;
    }

    /**
     * Returns every data row whose list_id equals the key's id. The extra clause is put first and
     * its args are copied first so they line up with the ? marks; e.g. "x=?" with ["1"] and a key
     * of type T, null family, id L yields "x=? and object_type=? and family_id='nv' and list_id=?"
     * with ["1", "T", "L"]. Both callers here pass null for both.
     */
    private <TC, T extends TC> ArrayList<CacheEntry<T>> getListDataObjectPartOnly(ICacheKeyFactory keyFactory, ICacheKey key, String additionalWhere,
            List<String> additionalWhereArgs) {
        String partitionId = key.getPartitionId();
        ArrayList<CacheEntry<T>> list = new ArrayList<CacheEntry<T>>();
        String[] projection = { "object", "fetch_date", "object_id", "extra", "writeBackState",
                "writeBackStatus" };
        String where = "";
        if (additionalWhere != null) {
            where += additionalWhere + " and ";
        }
        where += "object_type=?";
        
        ArrayList<String> args;
        if ( additionalWhereArgs != null) {
            args = new ArrayList<String>(additionalWhereArgs);
        } else {
            args = new ArrayList<String>(3);
        }
        
        args.add(key.getCacheUnitIdAsString());

        if (partitionId != null) {
            where += " and family_id=?";
            args.add(partitionId);
        } else {
            where += " and family_id='" + NULL_VALUE_IN_DB + "'";
        }
        // The key names the list itself, so its id is matched against list_id, not object_id.
        if (key.getIdAsString() != null) {
            where += " and list_id=?";
            args.add(key.getIdAsString());
        } else {
            where += " and list_id='" + NULL_VALUE_IN_DB + "'";
        }

        Cursor cur = mContext.getContentResolver().query(DataColumns.CONTENT_URI, projection, where, args.toArray(new String[args.size()]), null);
        if (cur == null)
            return null;
        DataCursor dbData = new DataCursor(cur);
        try {
            // No matching rows give an empty list, not null.
            while (dbData.moveToNext()) {
                byte[] value = dbData.getObject();
                Long fetchDate = dbData.getFetchDate();
                String objectId = dbData.getObjectId();
                String parentListId = dbData.getExtra();
                int writebackstate = dbData.getWritebackstate();
                int writebackstatus = dbData.getWritebackstatus();

                if (NULL_VALUE_IN_DB.equals(objectId))
                    objectId = null;
                if (NULL_VALUE_IN_DB.equals(parentListId))
                    parentListId = null;
                // Each member key takes the row's object_id as its id and the list key's id as its
                // parent list id.
                ICacheKey entryKey = keyFactory.newKey(key.getCacheUnitIdAsString(), key.getPartitionId(), objectId, key.getIdAsString());
                CacheEntry<T> val;
                try {
                    val = new CacheEntry<T>(value, entryKey, fetchDate, parentListId, WriteBackCacheStateEnum.fromOrdinal(writebackstate),
                            WriteBackCacheStatusEnum.fromOrdinal(writebackstatus));
                    // a null value inside a list is handled as a deserialization failure
                    if (val.getValue() == null)
                        throw new IOException("encountered a null entry a list in the deserialization process for key=" + entryKey
                                + ", we clean everything because this is likely a bug in deserialization.");
                } catch (IOException e) {
                    // the list that cannot be deserialized is dropped
                    Log.w(e, "Could not deserialize object in db");
                    // One bad member drops the whole list without force and discards entries
                    // already read; the null result makes getList report no list and putAll treat
                    // the list as having no stored members.
                    removeList(keyFactory, key);
                    CrashlyticsHelper.get().log("Could not deserialize object in db because of exception e=" + e.getMessage());
                    CrashlyticsHelper.get().logException(e);
                    return null;
                } catch (Throwable e) {
                    removeList(keyFactory, key);
                    throw FizRuntimeException.propagate(e);
                }
                list.add(val);
            }
            return list;
        } finally {
            dbData.close();
        }
    }

    /**
     * Reads the metadata row for key and joins it with the supplied members into a CacheEntryList,
     * or returns null when there is no cursor or no row. updateListInfoIntoDb passes an empty list
     * and no comparator just to test for the row and read its write-back status.
     */
    private <TC, T extends TC, C extends Collection<T>> CacheEntryList<TC, T, C> getDataListPartOnly(ICacheKeyFactory keyFactory, ICacheKey key,
            Comparator<TC> comparator, ArrayList<CacheEntry<T>> list) {
        String partitionId = key.getPartitionId();

        String[] projection = { "fetch_date", "extra", "extra_long", "writeBackState",
                "writeBackStatus" };
        String where;
        ArrayList<String> args = new ArrayList<String>(3);

        args.add(key.getCacheUnitIdAsString());
        if (partitionId != null) {
            where = "object_type=? and family_id=?";
            args.add(partitionId);
        } else {
            where = "object_type=? and family_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (key.getIdAsString() != null) {
            where += " and list_id=?";
            args.add(key.getIdAsString());
        } else {
            where += " and list_id='" + NULL_VALUE_IN_DB + "'";
        }

        Cursor cur = mContext.getContentResolver().query(DataListColumns.CONTENT_URI, projection, where, args.toArray(new String[args.size()]), null);
        if (cur == null) {
            return null;
        }
        DataListCursor dbDataList = new DataListCursor(cur);

        // These defaults only remain when no row exists, and then null is returned anyway.
        Long fetchDate = null;
        String metaInfo = null;
        long extraLong = 0;
        boolean firstRowDone = false;
        WriteBackCacheStateEnum writeBackState = null;
        WriteBackCacheStatusEnum writeBackStatus = null;
        try {
            while (dbDataList.moveToNext()) {
                // Values are taken from the first row only; a null extra_long becomes 0.
                if (!firstRowDone) {
                    firstRowDone = true;
                    fetchDate = dbDataList.getFetchDate();
                    String metadat = dbDataList.getExtra();
                    if (NULL_VALUE_IN_DB.equals(metadat))
                        metadat = null;
                    metaInfo = metadat;
                    Long l = dbDataList.getExtraLong();
                    writeBackState = WriteBackCacheStateEnum.fromOrdinal(dbDataList.getWritebackstate());
                    writeBackStatus = WriteBackCacheStatusEnum.fromOrdinal(dbDataList.getWritebackstatus());
                    extraLong = l == null ? 0 : l;
                } else {
                    // Later rows are only logged.
                    Log.e("error, multiple row in datalist for " + key);
                }
            }
        } finally {
            dbDataList.close();
        }

        if (!firstRowDone)
            return null;
        else
            return new CacheEntryList<TC, T, C>(key, list, fetchDate, comparator, true, metaInfo, extraLong, writeBackState, writeBackStatus);
    }

    @Override
    public <TC, T extends TC> void put(ICacheKeyFactory keyFactory, CacheEntry<T> cacheEntry, Comparator<TC> notUsedHere) {
        put(keyFactory, cacheEntry, notUsedHere, false);
    }

    /**
     * Without force, the stored entry is read first so the private put can skip it when it has a
     * pending write-back status; with force, previousData stays null and the write always happens.
     * The get call may itself delete an unreadable row.
     */
    @Override
    public <TC, T extends TC> void put(ICacheKeyFactory keyFactory, CacheEntry<T> cacheEntry, Comparator<TC> notUsedHere, boolean forceSynchro) {
        Map<ICacheKey, CacheEntry<T>> previousData = null;
        if (!forceSynchro) {
            previousData = new HashMap<ICacheKey, CacheEntry<T>>();
            CacheEntry<T> data = get(keyFactory, cacheEntry.getKey());
            if (data != null) {
                // The map is keyed by the rebuilt key, so the lookup in the private put finds this
                // entry only when the new entry's key equals it.
                previousData.put(data.getKey(), data);
            }
        }
        put(keyFactory, cacheEntry, notUsedHere, forceSynchro, previousData, true);
    }

    /**
     * Writes one data row and, when callCallback is true, notifies the cache. Without force,
     * previousData must be non-null; both callers supply a map in that case. putAll passes
     * callCallback false so the cache is notified once per list.
     */
    private <TC, T extends TC> void put(ICacheKeyFactory keyFactory, CacheEntry<T> cacheEntry, Comparator<TC> notUsedHere,
            boolean forceSynchro, Map<ICacheKey, CacheEntry<T>> previousData, boolean callCallback) {
        ICacheKey k = cacheEntry.getKey();
        if (!forceSynchro) {
            CacheEntry<T> data = previousData.get(k);
            // A stored entry whose write-back status is not NO_OP is left untouched.
            if (data != null && data.getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP) {
                return;
            }
        }

        String partitionId = k.getPartitionId();

        ContentValues cVal = new ContentValues(6);
        if (partitionId == null) {
            cVal.put("family_id", NULL_VALUE_IN_DB);
        } else {
            cVal.put("family_id", partitionId);
        }
        cVal.put("object_type", k.getCacheUnitIdAsString());
        if (k.getIdAsString() == null) {
            cVal.put("object_id", NULL_VALUE_IN_DB);
        } else {
            cVal.put("object_id", k.getIdAsString());
        }
        // list_id comes from the parent list id, which lets getListDataObjectPartOnly find the
        // entry as a list member.
        if (k.getParentListIdAsString() == null) {
            cVal.put("list_id", NULL_VALUE_IN_DB);
        } else {
            cVal.put("list_id", k.getParentListIdAsString());
        }
        // State and status are stored as enum ordinals, so reordering those enum constants changes
        // the meaning of rows already stored.
        cVal.put("writeBackState", cacheEntry.getWriteBackState().ordinal());
        cVal.put("writeBackStatus", cacheEntry.getWriteBackStatus().ordinal());
        cVal.put("fetch_date", cacheEntry.getFetchDate());
        cVal.put("extra", cacheEntry.getExtraInfo() == null ? NULL_VALUE_IN_DB : cacheEntry.getExtraInfo());
        cVal.put("object", cacheEntry.getSerialized());
        mContext.getContentResolver().insert(DataColumns.CONTENT_URI, cVal);
        if (callCallback) {
            cache.onCacheEntryChanged(k);
        }
    }

    /**
     * Same as the three-argument overload with forceSynchro false.
     */
    @Override
    public <TC, T extends TC, C extends Collection<T>> void putAll(ICacheKeyFactory keyFactory, CacheEntryList<TC, T, C> cacheEntryList) {
        putAll(keyFactory, cacheEntryList, false);
    }

    /**
     * Writes every member, then the list metadata row; the cache is notified once, and only when
     * the list has members. An empty list still writes or updates its metadata row, so it reads
     * back as an existing empty list. Members stored earlier but absent from the new list are not
     * deleted here.
     */
    @Override
    public <TC, T extends TC, C extends Collection<T>> void putAll(ICacheKeyFactory keyFactory, CacheEntryList<TC, T, C> cacheEntryList, boolean forceSynchro) {
        if (!cacheEntryList.getList().isEmpty()) {
            Map<ICacheKey, CacheEntry<T>> previousData = null;
            if (!forceSynchro) {
                previousData = new HashMap<ICacheKey, CacheEntry<T>>();
                // Existing members are collected so each new member can be skipped when its stored
                // copy has a pending write-back status; an unreadable stored list yields null and
                // an empty map.
                ArrayList<CacheEntry<T>> previousList = getListDataObjectPartOnly(keyFactory, cacheEntryList.getKey(), null, null);
                if (previousList != null) {
                    for (CacheEntry<T> data : previousList) {
                        previousData.put(data.getKey(), data);
                    }
                }
            }

            for (CacheEntry<T> data : cacheEntryList.getList()) {
                // No comparator is needed for the write, and per-entry callbacks are suppressed.
                put(keyFactory, data, null, forceSynchro, previousData, false);
            }
        }
        // Runs even for an empty list, so the metadata row always reflects the latest call.
        updateListInfoIntoDb(keyFactory, cacheEntryList, forceSynchro);

        if (!cacheEntryList.getList().isEmpty()) {
            cache.onCacheListEntryChanged(cacheEntryList.getKey());
        }
    }

    /**
     * Inserts the metadata row when none exists, otherwise updates it. On insert, null extra,
     * state and status become the placeholder and NO_OP; on update, null values keep what is
     * stored, so extra cannot be cleared to null this way. fetch_date and extra_long are written
     * in both cases.
     */
    private <TC, T extends TC, C extends Collection<T>> void updateListInfoIntoDb(ICacheKeyFactory keyFactory, CacheEntryList<TC, T, C> cacheEntryList,
            boolean forceSynchro) {
        ICacheKey k = cacheEntryList.getKey();
        String partitionId = k.getPartitionId();

        ArrayList<CacheEntry<T>> noData = new ArrayList<CacheEntry<T>>();
        // The empty list only serves to test whether a metadata row exists and to read its
        // write-back status.
        CacheEntryList<TC, T, C> previousData = getDataListPartOnly(keyFactory, k, null, noData);
        ContentValues cVal = new ContentValues(5);
        cVal.put("fetch_date", cacheEntryList.getFetchDate());
        // meta info handled in the two following cases
        cVal.put("extra_long", cacheEntryList.getExtraLong());
        if (previousData == null) {
            // insert
            cVal.put("extra", cacheEntryList.getExtraInfo() == null ? NULL_VALUE_IN_DB : cacheEntryList.getExtraInfo());
            cVal.put("writeBackState",
                    (cacheEntryList.getWriteBackState() == null ? WriteBackCacheStateEnum.NO_OP : cacheEntryList.getWriteBackState()).ordinal());
            cVal.put("writeBackStatus",
                    (cacheEntryList.getWriteBackStatus() == null ? WriteBackCacheStatusEnum.NO_OP : cacheEntryList.getWriteBackStatus()).ordinal());
            if (partitionId == null) {
                cVal.put("family_id", NULL_VALUE_IN_DB);
            } else {
                cVal.put("family_id", partitionId);
            }
            cVal.put("object_type", k.getCacheUnitIdAsString());
            if (k.getIdAsString() == null) {
                cVal.put("list_id", NULL_VALUE_IN_DB);
            } else {
                cVal.put("list_id", k.getIdAsString());
            }
            mContext.getContentResolver().insert(DataListColumns.CONTENT_URI, cVal);
        } else {
            // update
            if (!forceSynchro && previousData.getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP)
                return;
            if (cacheEntryList.getExtraInfo() != null)
                cVal.put("extra", cacheEntryList.getExtraInfo());
            if (cacheEntryList.getWriteBackState() != null) {
                cVal.put("writeBackState", cacheEntryList.getWriteBackState().ordinal());
            }
            if (cacheEntryList.getWriteBackStatus() != null) {
                cVal.put("writeBackStatus", cacheEntryList.getWriteBackStatus().ordinal());
            }

            ArrayList<String> args = new ArrayList<String>(3);
            String where;
            args.add(k.getCacheUnitIdAsString());
            
            if (partitionId != null) {
                args.add(partitionId);
                where = "object_type=? and family_id=?";
            } else {
                where = "object_type=? and family_id='" + NULL_VALUE_IN_DB + "'";
            }
            
            if (k.getIdAsString() != null) {
                where += " and list_id=?";
                args.add(k.getIdAsString());
            } else {
                where += " and list_id='" + NULL_VALUE_IN_DB + "'";
            }
            // The selection matches the one used by getDataListPartOnly, so the same row that was
            // found is updated.
            mContext.getContentResolver().update(DataListColumns.CONTENT_URI, cVal, where, args.toArray(new String[args.size()]));
        }
    }

    /**
     * Same as the three-argument overload with forceSynchro false.
     */
    @Override
    public void remove(ICacheKeyFactory keyFactory, ICacheKey key) {
        remove(keyFactory, key, false);
    }

    /**
     * Deletes the single data row whose object_id matches the key. Without force, keys with a
     * client-side id are skipped entirely and only rows whose write-back status is NO_OP are
     * deleted; with force, any status is deleted.
     */
    @Override
    public void remove(ICacheKeyFactory keyFactory, ICacheKey key, boolean forceSynchro) {
        if (!forceSynchro && key.isClientModifId()) {// keys with a client-side id are kept unless forced
            return;
        }
        ArrayList<String> args = new ArrayList<String>(3);
        String where;
        args.add(key.getCacheUnitIdAsString());
        String partitionId = key.getPartitionId();
        if (partitionId != null) {
            args.add(partitionId);
            where = "object_type=? and family_id=?";
        } else {
            where = "object_type=? and family_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (key.getIdAsString() != null) {
            args.add(key.getIdAsString());
            where += " and object_id=?";
        } else {
            where += " and object_id='" + NULL_VALUE_IN_DB + "'";
        }

        // The NO_OP ordinal is inlined as a number, so this clause depends on the enum order as
        // stored.
        if (!forceSynchro) {
            where += " and writeBackStatus = " + WriteBackCacheStatusEnum.NO_OP.ordinal();
        }

        mContext.getContentResolver().delete(DataColumns.CONTENT_URI, where, args.toArray(new String[args.size()]));
    }

    @Override
    public void removeList(ICacheKeyFactory keyFactory, ICacheKey key) {
        removeList(keyFactory, key, false);
    }

    /**
     * Deletes the metadata row first, then the member rows. Only the metadata delete checks
     * isClientModifId, so for such a key without force the metadata row stays while member rows
     * with NO_OP status are still deleted.
     */
    @Override
    public void removeList(ICacheKeyFactory keyFactory, ICacheKey key, boolean forceSynchro) {
        deleteListFromDbDataListPart(key, forceSynchro);
        deleteListFromDbDataPart(key, forceSynchro);
    }

    /**
     * Deletes the list's metadata row, matched by list_id, honouring the same client-side id and
     * NO_OP rules as remove.
     */
    protected void deleteListFromDbDataListPart(ICacheKey key, boolean forceSynchro) {
        if (!forceSynchro && key.isClientModifId()) // keys with a client-side id are kept unless forced
            return;
        ArrayList<String> args = new ArrayList<String>(3);
        String where;
        args.add(key.getCacheUnitIdAsString());
        String partitionId = key.getPartitionId();
        if (partitionId != null) {
            args.add(partitionId);
            where = "object_type=? and family_id=?";
        } else {
            where = "object_type=? and family_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (key.getIdAsString() != null) {
            args.add(key.getIdAsString());
            where += " and list_id=?";
        } else {
            where += " and list_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (!forceSynchro) {
            where += " and writeBackStatus = " + WriteBackCacheStatusEnum.NO_OP.ordinal();
        }
        mContext.getContentResolver().delete(DataListColumns.CONTENT_URI, where, args.toArray(new String[args.size()]));

    }

    /**
     * Deletes every member row whose list_id is the key's id; without force, members with a
     * pending write-back status are kept.
     */
    protected void deleteListFromDbDataPart(ICacheKey key, boolean forceSynchro) {
        ArrayList<String> args = new ArrayList<String>(3);
        String where;
        args.add(key.getCacheUnitIdAsString());
        String partitionId = key.getPartitionId();
        if (partitionId != null) {
            args.add(partitionId);
            where = "object_type=? and family_id=?";
        } else {
            where = "object_type=? and family_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (key.getIdAsString() != null) {
            args.add(key.getIdAsString());
            where += " and list_id=?";
        } else {
            where += " and list_id='" + NULL_VALUE_IN_DB + "'";
        }
        if (!forceSynchro) {
            where += " and writeBackStatus =  " + WriteBackCacheStatusEnum.NO_OP.ordinal();
        }
        mContext.getContentResolver().delete(DataColumns.CONTENT_URI, where, args.toArray(new String[args.size()]));

    }

    /**
     * Empties both tables whatever the write-back status, without notifying the cache.
     */
    @Override
    public void deleteAll() {
        mContext.getContentResolver().delete(DataColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(DataListColumns.CONTENT_URI, null, null);
    }
}
