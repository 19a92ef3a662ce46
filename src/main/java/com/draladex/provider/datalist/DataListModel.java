package com.draladex.provider.datalist;

import androidx.annotation.Nullable;

import com.draladex.provider.base.BaseModel;

/**
 * Read-only row contract for data_list, implemented by DataListCursor. Only _id is a primitive
 * that can never be null; every other value may be null.
 */
public interface DataListModel extends BaseModel {
    /**
     * Get the {@code _id} value. Cannot be {@code null}.
     */
    long getId();

    /**
     * Get the {@code family_id} value. Can be {@code null}.
     */
    @Nullable
    String getFamilyId();

    /**
     * Get the {@code object_type} value. Can be {@code null}.
     */
    @Nullable
    String getObjectType();

    /**
     * Get the {@code fetch_date} value. Can be {@code null}.
     */
    @Nullable
    Long getFetchDate();

    /**
     * Get the {@code list_id} value. Can be {@code null}.
     */
    @Nullable
    String getListId();

    /**
     * Get the {@code extra_long} value. Can be {@code null}.
     */
    @Nullable
    Long getExtraLong();

    /**
     * Get the {@code extra} value. Can be {@code null}.
     */
    @Nullable
    String getExtra();

    /**
     * Get the {@code writeBackState} value. Can be {@code null}.
     */
    @Nullable
    Integer getWritebackstate();

    /**
     * Get the {@code writeBackStatus} value. Can be {@code null}.
     */
    @Nullable
    Integer getWritebackstatus();
}
