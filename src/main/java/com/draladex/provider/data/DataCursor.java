package com.draladex.provider.data;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractCursor;

/**
 * Typed reads from the current row of a wrapped cursor over the data table. The cursor must be
 * positioned on a row before any getter is called.
 */
public class DataCursor extends AbstractCursor implements DataModel {
    public DataCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // _id is declared non-null, so a stored NULL is treated as a broken row and thrown as
        // NullPointerException rather than returned as 0.
        Long res = getLongOrNull(DataColumns._ID);
        if (res == null) throw new NullPointerException("The value of '" + DataColumns._ID + "' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code family_id} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public String getFamilyId() {
        // This and the remaining getters return null for a stored NULL instead of a default such
        // as 0 or an empty string.
        return getStringOrNull(DataColumns.FAMILY_ID);
    }

    /**
     * Get the {@code object_type} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public String getObjectType() {
        return getStringOrNull(DataColumns.OBJECT_TYPE);
    }

    /**
     * Get the {@code object_id} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public String getObjectId() {
        return getStringOrNull(DataColumns.OBJECT_ID);
    }

    /**
     * Get the {@code fetch_date} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public Long getFetchDate() {
        return getLongOrNull(DataColumns.FETCH_DATE);
    }

    /**
     * Get the {@code object} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public byte[] getObject() {
        return getBlobOrNull(DataColumns.OBJECT);
    }

    /**
     * Get the {@code list_id} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public String getListId() {
        return getStringOrNull(DataColumns.LIST_ID);
    }

    /**
     * Get the {@code extra} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public String getExtra() {
        return getStringOrNull(DataColumns.EXTRA);
    }

    /**
     * Get the {@code writeBackState} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public Integer getWritebackstate() {
        return getIntegerOrNull(DataColumns.WRITEBACKSTATE);
    }

    /**
     * Get the {@code writeBackStatus} value.
     * Can be {@code null}.
     */
    @Nullable
    @Override
    public Integer getWritebackstatus() {
        return getIntegerOrNull(DataColumns.WRITEBACKSTATUS);
    }
}
