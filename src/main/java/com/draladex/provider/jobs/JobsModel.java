package com.draladex.provider.jobs;

import androidx.annotation.NonNull;

import com.draladex.provider.base.BaseModel;

/**
 * Read view of one row of the jobs table. Every column is non-null, so implementations return
 * primitives or non-null references.
 */
public interface JobsModel extends BaseModel {

    /**
     * Primary key.
     */
    long getId();

    /**
     * Get the {@code clientmodifid} value.
     */
    @NonNull
    String getClientmodifid();

    /**
     * Get the {@code next_id} value.
     */
    @NonNull
    String getNextId();

    /**
     * Get the {@code previous_id} value.
     */
    @NonNull
    String getPreviousId();

    /**
     * Get the {@code job} value.
     */
    @NonNull
    byte[] getJob();

    /**
     * Get the {@code creation_date} value.
     */
    long getCreationDate();

    /**
     * Get the {@code retry_nb} value.
     */
    int getRetryNb();

    /**
     * Get the {@code status} value.
     */
    int getStatus();
}
