/*
 * Reads one row of the jobs table through a wrapped Cursor and returns its values as typed fields
 * for the jobs model. Each getter fetches its column through a nullable helper of the base class,
 * then rejects null. A stored null therefore becomes a NullPointerException at read time, not a
 * null return. The caller moves the cursor to a row first; the getters only read the current row.
 */
package com.draladex.provider.jobs;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.draladex.provider.base.AbstractCursor;

import java.util.Objects;

/**
 * Cursor wrapper for the {@code jobs} table.
 */
public class JobsCursor extends AbstractCursor implements JobsModel {
    /**
     * The wrapped cursor is handed to the base class, which does the column lookups for every
     * getter.
     */
    public JobsCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Primary key.
     */
    public long getId() {
        // Read as a boxed Long so a SQL NULL stays visible until the check below.
        Long res = getLongOrNull(JobsColumns._ID);
        // Throws NullPointerException with this message when the column holds NULL; otherwise the
        // Long is unboxed on return.
        Objects.requireNonNull(res,
                               "The value of '_id' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code clientmodifid} value.
     */
    @NonNull
    public String getClientmodifid() {
        // Same pattern for text columns: read nullable, then require non-null, so the @NonNull
        // contract holds for callers.
        String res = getStringOrNull(JobsColumns.CLIENTMODIFID);
        Objects.requireNonNull(res, "The value of 'clientmodifid' in the database was null, which is not " +
                "allowed according to the model definition");
        return res;

    }

    /**
     * Get the {@code next_id} value.
     */
    @NonNull
    public String getNextId() {
        String res = getStringOrNull(JobsColumns.NEXT_ID);
        Objects.requireNonNull(res,
                               "The value of 'next_id' in the database was null, which is not allowed according to the model definition");
        return res;

    }

    /**
     * Get the {@code previous_id} value.
     */
    @NonNull
    public String getPreviousId() {
        String res = getStringOrNull(JobsColumns.PREVIOUS_ID);
        Objects.requireNonNull(res, "The value of 'previous_id' in the database was null, which is not " +
                "allowed according to the model definition");
        return res;

    }

    /**
     * Get the {@code job} value.
     */
    @NonNull
    public byte[] getJob() {
        // The blob is returned as read from the cursor, with no copy made here.
        byte[] res = getBlobOrNull(JobsColumns.JOB);
        Objects.requireNonNull(res,
                               "The value of 'job' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code creation_date} value.
     */
    public long getCreationDate() {
        // A NULL creation_date throws here, not later as a NullPointerException on unboxing with
        // no message.
        Long res = getLongOrNull(JobsColumns.CREATION_DATE);
        Objects.requireNonNull(res, "The value of 'creation_date' in the database was null, which is not " +
                "allowed according to the model definition");
        return res;

    }

    /**
     * Get the {@code retry_nb} value.
     */
    public int getRetryNb() {
        // Integer columns follow the same read, check and unbox steps as the long ones.
        Integer res = getIntegerOrNull(JobsColumns.RETRY_NB);
        Objects.requireNonNull(res,
                               "The value of 'retry_nb' in the database was null, which is not allowed according to the model definition");
        return res;
    }

    /**
     * Get the {@code status} value.
     */
    public int getStatus() {
        // A NULL status throws with the message below; any non-null int is returned without a
        // range check.
        Integer res = getIntegerOrNull(JobsColumns.STATUS);
        Objects.requireNonNull(res, "The value of 'status' in the database was null, which is not allowed according to the model definition");
        return res;
    }
}
