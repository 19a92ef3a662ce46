package com.draladex.provider.jobs;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractContentValues;

/**
 * Collects values for inserting into or updating the jobs table. Every put method returns this, so
 * calls can be chained.
 */
public class JobsContentValues extends AbstractContentValues<JobsContentValues> {
    @Override
    protected Uri baseUri() {
        return JobsColumns.CONTENT_URI;
    }


    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, @Nullable JobsSelection where) {
        // A null selection sends null for both the clause and its arguments, so no filter reaches
        // the provider. The result is the row count the resolver reports.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param where The selection to use (can be {@code null}).
     */
    public int update(Context context, @Nullable JobsSelection where) {
        // Same as the ContentResolver overload, using the context's resolver.
        return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(),
                                                   where != null ? where.args() : null);
    }

    /**
     * @param clientmodifid Value for {@link JobsColumns#CLIENTMODIFID}
     */
    public JobsContentValues putClientmodifid(@NonNull String clientmodifid) {
        // The @NonNull annotation is not enforced at run time. This check rejects null here,
        // rather than storing a SQL NULL that JobsCursor would later refuse to read.
        if (clientmodifid == null) { throw new IllegalArgumentException("clientmodifid must not be null"); }
        mContentValues.put(JobsColumns.CLIENTMODIFID, clientmodifid);
        return this;
    }


    /**
     * @param nextId Value for {@link JobsColumns#NEXT_ID}
     */
    public JobsContentValues putNextId(@NonNull String nextId) {
        if (nextId == null) { throw new IllegalArgumentException("nextId must not be null"); }
        mContentValues.put(JobsColumns.NEXT_ID, nextId);
        return this;
    }


    /**
     * @param previousId Value for {@link JobsColumns#PREVIOUS_ID}
     */
    public JobsContentValues putPreviousId(@NonNull String previousId) {
        if (previousId == null) { throw new IllegalArgumentException("previousId must not be null"); }
        mContentValues.put(JobsColumns.PREVIOUS_ID, previousId);
        return this;
    }


    /**
     * @param job Value for {@link JobsColumns#JOB}
     */
    public JobsContentValues putJob(@NonNull byte[] job) {
        // The array is stored as a blob. Null is rejected for the same reason as the string
        // columns.
        if (job == null) { throw new IllegalArgumentException("job must not be null"); }
        mContentValues.put(JobsColumns.JOB, job);
        return this;
    }


    /**
     * @param creationDate Value for {@link JobsColumns#CREATION_DATE}
     */
    public JobsContentValues putCreationDate(long creationDate) {
        // Primitive parameters cannot be null, so the numeric columns need no check.
        mContentValues.put(JobsColumns.CREATION_DATE, creationDate);
        return this;
    }

    /**
     * @param retryNb Value for {@link JobsColumns#RETRY_NB}
     */
    public JobsContentValues putRetryNb(int retryNb) {
        mContentValues.put(JobsColumns.RETRY_NB, retryNb);
        return this;
    }

    /**
     * @param status Value for {@link JobsColumns#STATUS}
     */
    public JobsContentValues putStatus(int status) {
        mContentValues.put(JobsColumns.STATUS, status);
        return this;
    }

}
