package com.draladex.provider.datalist;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractCursor;

import java.util.Objects;

/**
 * Typed view over a cursor on data_list. Each getter reads the named column from the current row,
 * so that column must be in the query's projection.
 */
public class DataListCursor extends AbstractCursor implements DataListModel {
    public DataListCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code _id} value. Cannot be {@code null}.
     */
    @Override
    public long getId() {
        // _id must not be null. A NULL fails here with a descriptive NullPointerException instead
        // of a bare unboxing failure.
        Long res = getLongOrNull(DataListColumns._ID);
        Objects.requireNonNull(res, "The value of '_id' in the database was null, which is not allowed according to the model definition");
        // Unboxing is safe because res was checked just above.
        return res;
    }

    /**
     * Get the {@code family_id} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public String getFamilyId() {
        return getStringOrNull(DataListColumns.FAMILY_ID);
    }

    /**
     * Get the {@code object_type} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public String getObjectType() {
        return getStringOrNull(DataListColumns.OBJECT_TYPE);
    }

    /**
     * Get the {@code fetch_date} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getFetchDate() {
        // Returns null when the stored fetch_date is NULL, never a default such as 0.
        return getLongOrNull(DataListColumns.FETCH_DATE);
    }

    /**
     * Get the {@code list_id} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public String getListId() {
        return getStringOrNull(DataListColumns.LIST_ID);
    }

    /**
     * Get the {@code extra_long} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public Long getExtraLong() {
        return getLongOrNull(DataListColumns.EXTRA_LONG);
    }

    /**
     * Get the {@code extra} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public String getExtra() {
        return getStringOrNull(DataListColumns.EXTRA);
    }

    /**
     * Get the {@code writeBackState} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getWritebackstate() {
        // Reads the "writeBackState" column. The getter keeps the lowercased name used throughout
        // these classes.
        return getIntegerOrNull(DataListColumns.WRITEBACKSTATE);
    }

    /**
     * Get the {@code writeBackStatus} value. Can be {@code null}.
     */
    @Override
    @Nullable
    public Integer getWritebackstatus() {
        return getIntegerOrNull(DataListColumns.WRITEBACKSTATUS);
    }
}
