package com.draladex.provider.data;

import androidx.annotation.Nullable;

import com.draladex.provider.base.BaseModel;

/**
 * Read view of one data row, implemented by DataCursor. Only getId returns a primitive and is
 * never null. Every other getter returns a boxed value, a String or an array, and may return null.
 */
public interface DataModel extends BaseModel {
    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    long getId();

    /**
     * Get the {@code family_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getFamilyId();

    /**
     * Get the {@code object_type} value.
     * Can be {@code null}.
     */
    @Nullable
    String getObjectType();

    /**
     * Get the {@code object_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getObjectId();

    /**
     * Get the {@code fetch_date} value.
     * Can be {@code null}.
     */
    @Nullable
    Long getFetchDate();

    /**
     * Get the {@code object} value.
     * Can be {@code null}.
     */
    @Nullable
    byte[] getObject();

    /**
     * Get the {@code list_id} value.
     * Can be {@code null}.
     */
    @Nullable
    String getListId();

    /**
     * Get the {@code extra} value.
     * Can be {@code null}.
     */
    @Nullable
    String getExtra();

    /**
     * Get the {@code writeBackState} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getWritebackstate();

    /**
     * Get the {@code writeBackStatus} value.
     * Can be {@code null}.
     */
    @Nullable
    Integer getWritebackstatus();
}
