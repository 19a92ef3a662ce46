package com.draladex.provider.jobsdepends;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.provider.base.BaseModel;

/**
 * Read view of one jobsdepends row. _id is a primitive long, so it can never be null. Both id
 * strings are non-null, while valuefromserver may be null.
 */
public interface JobsdependsModel extends BaseModel {

    /**
     * Get the {@code _id} value.
     * Cannot be {@code null}.
     */
    long getId();

    /**
     * Get the {@code clientmodifid} value.
     * Cannot be {@code null}.
     */
    @NonNull
    String getClientmodifid();

    /**
     * Get the {@code usingclientmodifid} value.
     * Cannot be {@code null}.
     */
    @NonNull
    String getUsingclientmodifid();

    /**
     * Get the {@code valuefromserver} value.
     * Can be {@code null}.
     */
    @Nullable
    String getValuefromserver();
}
