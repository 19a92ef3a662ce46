/*
 * Persists a queue of serialized jobs as a doubly linked list in a jobs table, where each row
 * stores its key, previous_id and next_id, plus a separate dependency table that maps each job to
 * keys it uses and to values received from the server. Jobs whose status ordinal is below
 * ERROR_SERVER_GENERIC form the active chain: the head has previous_id equal to NULL_ID and the
 * tail has next_id equal to NULL_ID. offer appends at the tail, peek reads the head, and
 * removeIfHead, detachIfHead, deleteFromQueue and reattachToTail rewrite links in one content
 * provider batch. Every link rewrite runs under writeLock, so reading a head or tail and writing
 * the new links see the same state. When a lookup finds duplicate rows, or finds no head or tail
 * while active rows exist, the queue and the cache are wiped and a RuntimeException is thrown.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;

import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.provider.FamilySQLiteOpenHelper;
import com.draladex.provider.jobs.JobsColumns;
import com.draladex.provider.jobs.JobsContentValues;
import com.draladex.provider.jobs.JobsCursor;
import com.draladex.provider.jobs.JobsSelection;
import com.draladex.provider.jobsdepends.JobsdependsColumns;
import com.draladex.provider.jobsdepends.JobsdependsContentValues;
import com.draladex.provider.jobsdepends.JobsdependsCursor;
import com.draladex.provider.jobsdepends.JobsdependsSelection;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Job Queue is a persistent FIFO. It is used to store the jobs that needs to be done to keep the cache and the
 * server in sync. The cache is working in optimistic mode, therefore it updates instantly its memory cache. But it also
 * store this update in a persistent queue. Then the job queue will push it to server.
 * 
 * Implementation :
 * 
 * The queue is implemented as a linked list.
 */
class JobQueue {

    /**
     * Used for every content provider query, update and batch, and to obtain the database helper
     * in getSize.
     */
    private Context mContext;
    /**
     * Supplies the key factory that turns ICacheKey values into the strings stored in both tables
     * and back again; wipeEverythingAndCrash also clears it entirely.
     */
    private ICache cache;
    /**
     * Guards each sequence that reads head or tail links and then writes new ones. Methods nest
     * under it freely because Java monitors are reentrant, e.g. peek holds it while
     * getSingleWrapped and checkEmptiness take it again.
     */
    private Object writeLock = new Object();

    /**
     * Sentinel stored in previous_id or next_id when there is no neighbour: an active row with
     * previous_id equal to it is the head, and one with next_id equal to it is the tail. It is
     * concatenated into selections, so it must not contain quote characters.
     */
    private static final String NULL_ID = "nullid1234DQFqsdgfi";

    public JobQueue(ICache cache, Context context) {
        mContext = context;
        this.cache = cache;
    }

    /**
     * Returns the head of the active chain with its payload and dependency map, or null when there
     * is none. If no head is found but active rows remain, checkEmptiness wipes the queue and
     * throws instead of returning null.
     */
    public <T extends Serializable> Job<T> peek() {
        String selection = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
            + "previous_id" + " = '" + NULL_ID + "'";

        synchronized(writeLock) {
            JobWrapper<T> headJob = getSingleWrapped(selection, null, true, true, true);
            if (headJob == null) {
                checkEmptiness();
            }
            return headJob == null ? null : headJob.job;
        }
    }

    /**
     * Looks up a job by key in any status, reading both the payload and the dependencies. With
     * checkQueueSize true, a missing key while any active job exists is treated as corruption, so
     * everything is wiped and an exception is thrown. Two rows with the same key also wipe and
     * throw.
     */
    public <T extends Serializable> Job<T> get(ICacheKey clientModifId, boolean checkQueueSize) {
        String sel = "clientModifId" + " = ?";
        String[] args = new String[]{cache.getKeyFactory().toString(clientModifId)};

        JobWrapper<T> wrap = getSingleWrapped(sel, args, true, true, checkQueueSize);
        return wrap == null ? null : wrap.job;
    }

    /**
     * Finds jobs whose dependency rows mention the key, either as the used key or as the value
     * from the server. It runs two queries: the first reads job keys from the dependency table,
     * and the second reads those jobs from the jobs table.
     */
    public <T extends Serializable> List<Job<T>> getByDependentValue(ICacheKey dependentValue) {
        // lookup concerned jobs
        String proj[] = new String[]{"clientModifId"};
        String dependentValueStr = cache.getKeyFactory().toString(dependentValue);

        String sel2 = "usingClientModifId" + " = ? OR " + "valueFromServer" + " = ?";
        String args2[] = new String[]{dependentValueStr, dependentValueStr};

        Cursor curs = mContext.getContentResolver().query(JobsdependsColumns.CONTENT_URI, proj, sel2, args2, null);
        if (curs == null) {
            throw new FizRuntimeException("logdb obj get beug 16843240");
        }
        JobsdependsCursor jdc = new JobsdependsCursor(curs);

        // A job with several matching dependency rows appears here several times, but the OR
        // selection built below still returns its row only once, so each job is in the result
        // once.
        List<String> clientModifIdStr = new ArrayList<String>();
        try {
            while (jdc.moveToNext()) {
                clientModifIdStr.add(jdc.getClientmodifid());
            }
        } finally {
            jdc.close();
        }
        // Returning early keeps the second query from running with an empty selection.
        if (clientModifIdStr.isEmpty()) {
            return Collections.emptyList();
        }

        // For keys a and b this builds "clientModifId = ? OR clientModifId = ?" with the arguments
        // a and b.
        StringBuilder whereClause = new StringBuilder();
        List<String> argList = new ArrayList<String>();
        for (String key : clientModifIdStr) {
            if (whereClause.length() != 0) {
                whereClause.append(" OR ");
            }
            whereClause.append("clientModifId" + " = ?");
            argList.add(key);
        }

        String[] whereArgs = argList.toArray(new String[0]);
        String sel = whereClause.toString();
        List<JobWrapper<T>> wrapped = getWrappedList(sel, whereArgs, true, true);

        List<Job<T>> result = new ArrayList<Job<T>>();
        for (JobWrapper<T> o : wrapped) {
            result.add(o.job);
        }
        return result;
    }

    /**
     * Fetches the jobs for the given keys in one OR query and maps each found job by its key; a
     * key with no row is simply absent. readQueues decides whether the serialized payload is read,
     * and readServerDepand whether each job's dependency map is loaded, at the cost of one extra
     * query per job.
     */
    public <T extends Serializable> Map<ICacheKey, Job<T>> list(List<ICacheKey> keys, boolean readQueues,
        boolean readServerDepand) {

        // An empty key list would leave the selection empty, so the method returns before
        // querying.
        if (keys.isEmpty()) {
            return Collections.emptyMap();
        }

        StringBuilder whereClause = new StringBuilder();
        List<String> argList = new ArrayList<String>();
        for (ICacheKey key : keys) {
            String keyStr = cache.getKeyFactory().toString(key);

            if (whereClause.length() != 0) {
                whereClause.append(" OR ");
            }
            whereClause.append("clientModifId" + " = ?");
            argList.add(keyStr);
        }

        String[] whereArgs = argList.toArray(new String[0]);
        String sel = whereClause.toString();
        List<JobWrapper<T>> wrapped = getWrappedList(sel, whereArgs, readQueues, readServerDepand);

        // Keys are rebuilt from the stored strings through the key factory, so lookups in this map
        // rely on ICacheKey equality rather than on the instances passed in.
        Map<ICacheKey, Job<T>> result = new HashMap<ICacheKey, Job<T>>();
        for (JobWrapper<T> o : wrapped) {
            result.put(o.job.getClientModifId(), o.job);
        }
        return result;
    }

    /**
     * Groups jobs by the dependent value that matched them. Each dependent value adds two
     * placeholders, so two values give four arguments. A job is listed under every value its
     * dependency rows match, and a value with no matching job gets no entry.
     */
    public <T extends Serializable> Map<ICacheKey, List<Job<T>>> listByDependentValue(List<ICacheKey> dependentValues) {

        // This text only feeds the error log below and is built before the empty check.
        StringBuilder debugStr = new StringBuilder();
        for (ICacheKey dependentValue : dependentValues) {
            String dependentValueStr = cache.getKeyFactory().toString(dependentValue);
            debugStr.append(dependentValueStr + " , ");
        }

        if (dependentValues.isEmpty()) {
            return Collections.emptyMap();
        }

        // lookup concerned jobs
        String proj[] = new String[]{"clientModifId", "usingClientModifId", "valueFromServer"};

        StringBuilder whereClause = new StringBuilder();
        List<String> argList = new ArrayList<String>();
        for (ICacheKey dependentValue : dependentValues) {
            String dependentValueStr = cache.getKeyFactory().toString(dependentValue);
            if (whereClause.length() != 0) {
                whereClause.append(" OR ");
            }
            whereClause.append("usingClientModifId" + " = ? OR " + "valueFromServer"
                + " = ?");
            argList.add(dependentValueStr);
            argList.add(dependentValueStr);
        }

        // I need send requests for jobs with the ids in the next map as values
        // and a corresponding list of requests that are to be reevaluated as the
        // value for the location in the map with the corresponding id
        Map<ICacheKey, List<ICacheKey>> jobId2RequestIds = new HashMap<ICacheKey, List<ICacheKey>>();

        Cursor curs = mContext.getContentResolver().query(JobsdependsColumns.CONTENT_URI, proj,
            whereClause.toString(), argList.toArray(new String[0]), null);
        if (curs == null) {
            throw new FizRuntimeException("logdb obj get beug 16843240");
        }
        JobsdependsCursor jdc = new JobsdependsCursor(curs);

        // Keys decoded from the rows are checked against this set, so the match relies on the key
        // factory producing keys equal to the ones passed in.
        Set<ICacheKey> idSet = new HashSet<ICacheKey>(dependentValues);
        try {
            while (jdc.moveToNext()) {
                String clientModifIdStr = jdc.getClientmodifid();
                ICacheKey clientModifId = cache.getKeyFactory().fromString(clientModifIdStr);

                String using = jdc.getUsingclientmodifid();
                ICacheKey usingKey = cache.getKeyFactory().fromString(using);

                String value = jdc.getValuefromserver();
                ICacheKey valueKey = cache.getKeyFactory().fromString(value);

                // When a row matches on both columns, the server value wins because it is checked
                // second; e.g. a row with using x and value y, where both are requested, files the
                // job under y only.
                ICacheKey usedDependentValue = null;
                if (idSet.contains(usingKey)) {
                    usedDependentValue = usingKey;
                }
                if (idSet.contains(valueKey)) {
                    usedDependentValue = valueKey;
                }

                // A row whose decoded keys match neither requested value is logged and skipped
                // rather than failing the whole call.
                if (usedDependentValue == null) {
                    Log.e("Bug in the request, cannot find " + usingKey + " or " + valueKey + " in " + dependentValues
                        + " in " + debugStr.toString());
                    continue;
                }
                List<ICacheKey> listReqIds = jobId2RequestIds.get(clientModifId);
                if (listReqIds == null) {
                    listReqIds = new ArrayList<ICacheKey>();
                    jobId2RequestIds.put(clientModifId, listReqIds);
                }
                listReqIds.add(usedDependentValue);
            }
        } finally {
            jdc.close();
        }

        // Loads every collected job in one query, with payloads and dependencies. A job with no
        // row in the jobs table is absent from jobMap and drops out, because the loop below only
        // iterates the jobs that were found.
        Map<ICacheKey, Job<T>> jobMap = list(new ArrayList<ICacheKey>(jobId2RequestIds.keySet()), true, true);

        Map<ICacheKey, List<Job<T>>> listJobsByDependentValue = new HashMap<ICacheKey, List<Job<T>>>();
        for (Job<T> o : jobMap.values()) {
            List<ICacheKey> listReqIds = jobId2RequestIds.get(o.getClientModifId());
            // Each job is added once for every dependent value recorded for it, so a job with two
            // rows that resolve to the same value appears twice in that value's list.
            for (ICacheKey k : listReqIds) {
                List<Job<T>> listJob = listJobsByDependentValue.get(k);
                if (listJob == null) {
                    listJob = new ArrayList<>();
                    listJobsByDependentValue.put(k, listJob);
                }
                listJob.add(o);
            }

        }

        return listJobsByDependentValue;
    }

    /**
     * Deletes the job row only when it is in an error state (status ordinal at or above
     * ERROR_SERVER_GENERIC), so an active job still linked in the chain is not removed here. The
     * delete of dependency rows that shares this batch has no status condition.
     */
    public void delete(ICacheKey clientModifId) {
        ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();

        String sel = "status" + " >= " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
            + "clientModifId" + " = ?";
        String clientIdStr = cache.getKeyFactory().toString(clientModifId);

        String[] args = new String[]{clientIdStr};

        ContentProviderOperation op1 = ContentProviderOperation.newDelete(JobsColumns.CONTENT_URI).withSelection(sel,
            args).build();
        listOperations.add(op1);

        listOperations.add(deleteDependingServerValues(clientIdStr));

        // Provider and remote failures are rethrown unchecked, so callers see any batch failure as
        // a RuntimeException.
        try {
            mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
        } catch (RemoteException e) {
            throw new RuntimeException("db operation failed", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("db operation failed", e);
        }
    }

    /**
     * Writes the status ordinal and the retry count for the key without touching previous_id or
     * next_id and without taking writeLock; detachIfHead and reattachToTail are the methods that
     * change status together with the links.
     */
    public void update(ICacheKey clientKey, JobStatusEnum status, int tryNb) {

        JobsSelection where = new JobsSelection();
        where.clientmodifid(cache.getKeyFactory().toString(clientKey));

        JobsContentValues values = new JobsContentValues();
        values.putStatus(status.ordinal());
        values.putRetryNb(tryNb);
        values.update(mContext, where);
    }

    /**
     * Runs getWrappedList and expects at most one row. No row returns null, after checkEmptiness
     * when checkQueueTypeSize is set, so an empty result is accepted only when no active job
     * exists. Two or more rows call wipeEverythingAndCrash, which always throws, so get(0) below
     * runs only with exactly one row.
     */
    private <T extends Serializable> JobWrapper<T> getSingleWrapped(String sel, String[] args, boolean readJob,
        boolean readServerDepand, boolean checkQueueTypeSize) {
        List<JobWrapper<T>> wrappedList;
        synchronized(writeLock) {
            wrappedList = getWrappedList(sel, args, readJob, readServerDepand);

            if (wrappedList == null) {
                return null;
            }

            if (wrappedList.isEmpty()) {
                if (checkQueueTypeSize) {
                    checkEmptiness();
                }
                return null;
            }
        }
        // The size check runs after the synchronized block; wipeEverythingAndCrash takes writeLock
        // again itself.
        if (wrappedList.size() != 1) {
            wipeEverythingAndCrash("jobqueue do not contains an unique result (size=" + wrappedList.size()
                + ") for selection=" + sel);
        }

        return wrappedList.get(0);
    }

    /**
     * Reads every matching jobs row into a JobWrapper with its link ids. readJob adds the job
     * column and uses the payload constructor; otherwise the job is built with a null payload.
     * readServerDepand adds one dependency query per row.
     */
    private <T extends Serializable> List<JobWrapper<T>> getWrappedList(String sel, String[] args, boolean readJob,
        boolean readServerDepand) {

        String proj[];
        if (readJob) {
            proj = new String[]{"clientModifId", "previous_id", "next_id",
                "creation_date", "retry_nb", "status", "job"};
        } else {
            proj = new String[]{"clientModifId", "previous_id", "next_id",
                "creation_date", "retry_nb", "status"};
        }

        Cursor curs = mContext.getContentResolver().query(JobsColumns.CONTENT_URI, proj, sel, args, null);
        if (curs == null) {
            throw new FizRuntimeException("logdb obj get beug 16843240");
        }
        JobsCursor jc = new JobsCursor(curs);

        List<JobWrapper<T>> result = new ArrayList<JobWrapper<T>>();
        try {
            while (jc.moveToNext()) {
                byte[] jobbyte;
                if (readJob) {
                    jobbyte = jc.getJob();
                } else {
                    jobbyte = null;
                }
                String cliModifIdStr = jc.getClientmodifid();
                ICacheKey key = cache.getKeyFactory().fromString(cliModifIdStr);

                // creation_date holds epoch milliseconds, as written by offer from
                // getCreationDate().getTime().
                Long millis = Long.valueOf(jc.getCreationDate());
                Date date = new Date(millis);
                int statusOrdinal = jc.getStatus();
                int retryNb = jc.getRetryNb();

                Map<ICacheKey, ICacheKey> dependingServerValues = null;
                JobWrapper<T> wrapped = new JobWrapper<T>();
                wrapped.previousId = jc.getPreviousId();
                wrapped.nextId = jc.getNextId();

                if (readServerDepand) {
                    dependingServerValues = getDependingServerValues(cliModifIdStr);
                }
                try {

                    JobStatusEnum jobState;
                    if (readJob) {
                        jobState = JobStatusEnum.fromOrdinal(statusOrdinal);
                        Job<T> job = new Job<T>(jobbyte, key, date, retryNb, jobState, dependingServerValues);
                        wrapped.job = job;
                    } else {
                        jobState = JobStatusEnum.fromOrdinal(statusOrdinal);
                        Job<T> job = new Job<T>(null, 0, key, date, retryNb, jobState, dependingServerValues);
                        wrapped.job = job;
                    }
                    result.add(wrapped);
                } catch (IOException e) {
                    Log.e(e, "Could not deserialize object in job queue");
                    clear("clientModifId" + " != ''", null);

                    CrashlyticsHelper.get().log("Could not deserialize object in job queue because of exception e="
                        + e.getMessage());
                    CrashlyticsHelper.get().logException(e);
                    return new ArrayList<JobWrapper<T>>();
                } catch (Throwable e) {
                    Log.e(e, "Could not deserialize object in job queue");
                    clear("clientModifId" + " != ''", null);
                    throw FizRuntimeException.propagate(e);
                }
            }

        } finally {
            jc.close();
        }
        return result;
    }

    /**
     * Counts rows of the jobs table directly through the SQLite helper rather than through the
     * content provider, using the same selection syntax; a null where counts all rows. The long
     * count is narrowed to int.
     */
    public int getSize(String where, String[] whereArgs) {
        FamilySQLiteOpenHelper dbHelper = FamilySQLiteOpenHelper.getInstance(mContext);
        long count = DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "jobs", where,
            whereArgs);
        return (int) count;
    }

    /**
     * Called after a head or tail lookup found nothing. If an active row exists anyway, the links
     * are inconsistent and wipeEverythingAndCrash throws; with zero active rows it returns
     * quietly.
     */
    private void checkEmptiness() {

        String selActive = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal();

        synchronized(writeLock) {
            int size = getSize(selActive, null);

            if (size != 0) {
                wipeEverythingAndCrash("FULL QUEUE (size=" + size + ") ");
            }
        }
    }

    /**
     * It seems that the queue is inconsistent. It is very dangerous so we stop everything. Cleaning is needed because
     * cached value can keep incorect values.
     */
    public void wipeEverythingAndCrash(String string) {

        // Always ends by throwing. Active rows are deleted, errored rows are kept but unlinked
        // through clear's selExclude update, all dependency rows are deleted, and the whole cache
        // is cleared.
        String selActive = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal();
        String selErrored = "status" + " >= " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal();

        synchronized(writeLock) {
            StringBuilder debug = new StringBuilder(string);
            debug.append(" DUMP:\n ");

            int size = getSize(selActive, null);

            // Every row, with all its columns, is dumped into the message before anything is
            // deleted, so the exception text shows the inconsistent links; the active count is
            // taken first for the same reason.
            Cursor curs = mContext.getContentResolver().query(JobsColumns.CONTENT_URI, null, null, null, null);
            JobsCursor jc = new JobsCursor(curs);
            try {
                while (jc.moveToNext()) {
                    debug.append("Job: id=" + jc.getId() + " key=" + jc.getClientmodifid() + " next=" + jc.getNextId()
                        + " prev=" + jc.getPreviousId() + " status=" + jc.getStatus() + " creation="
                        + jc.getCreationDate() + "\n");
                }

            } finally {
                jc.close();
            }
            Log.e("Job Queue consistency check failed " + debug.toString());
            // Rows are deleted before the cache is cleared; if clear fails, its own
            // RuntimeException propagates and the cache is left untouched.
            clear(selActive, selErrored);
            cache.clearAll();
            throw new RuntimeException("Job Queue consistency check failed, I prefer to stop everything and crash."
                + "size not empty but =" + size + "\n" + debug.toString());
        }
    }

    /**
     * Deletes every job row with a non-empty key and, through clear, every dependency row;
     * selExclude is null, so no row is relinked.
     */
    public void clearAll() {
        Log.i("clear all job queue");
        clear("clientModifId" + " != ''", null);
    }

    /**
     * Both selections are raw SQL passed with null arguments, so callers must inline their values,
     * as the status selections elsewhere do.
     */
    public void clear(String sel, String selExclude) {
        // Warning : deletes the selected jobs and all the job dependencies, then unlinks the jobs matching selExclude
        synchronized(writeLock) {
            Log.i("jobQueue DELETE ALL !!!! select=" + sel + " and oppositeSel=" + selExclude);
            ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>(2);
            ContentProviderOperation op = ContentProviderOperation.newDelete(JobsColumns.CONTENT_URI).withSelection(sel,
                null).build();
            listOperations.add(op);

            ContentProviderOperation op2 = ContentProviderOperation.newDelete(JobsdependsColumns.CONTENT_URI)
                .withSelection(null, null).build();
            listOperations.add(op2);

            // Resetting both links on the surviving rows keeps them from naming deleted rows; e.g.
            // an errored job whose next_id named a deleted active job ends with both links set to
            // NULL_ID.
            if (selExclude != null) {
                JobsContentValues values = new JobsContentValues();
                values.putNextId(NULL_ID);
                values.putPreviousId(NULL_ID);

                ContentProviderOperation op3 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI)
                    .withValues(values.values()).withSelection(selExclude, null).build();
                listOperations.add(op3);
            }
            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }
        }
    }

    /**
     * Remove the head element of queue if head element key is given key.
     * 
     * Delete it !
     */
    public <T extends Serializable> boolean removeIfHead(ICacheKey head) {
        // Deletes the head and its dependencies only if the head's key equals the given one. It
        // returns false when the queue is empty or another job is at the head. The head lookup and
        // the batch are under the same lock acquisition.
        String selHead = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
            + "previous_id" + " = '" + NULL_ID + "'";

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
        synchronized(writeLock) {
            JobWrapper<T> headW = getSingleWrapped(selHead, null, false, false, true);

            // The key must equal the current head; e.g. with chain A, B, C, removeIfHead(B)
            // returns false and changes nothing.
            if (headW == null || !headW.job.getClientModifId().equals(head)) {
                return false;
            }

            // With chain A, B, C and head A, this queues B.previous_id = NULL_ID, so B becomes the
            // head once the batch deletes A.
            detachIfHeadInTransaction(headW, listOperations);

            String keyStr = cache.getKeyFactory().toString(headW.job.getClientModifId());
            String[] args = new String[]{keyStr};

            ContentProviderOperation op1 = ContentProviderOperation.newDelete(JobsColumns.CONTENT_URI).withSelection(
                "clientModifId" + " = ?", args).build();
            listOperations.add(op1);

            // The removed job's dependency rows are deleted in the same batch.
            listOperations.add(deleteDependingServerValues(keyStr));

            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }

            return true;
        }
    }

    /**
     * Remove the head element of queue if head element key is given key. Mark it in error
     */
    public <T extends Serializable> Job<T> detachIfHead(ICacheKey head, JobStatusEnum errorState) {

        // Only statuses at or above ERROR_SERVER_GENERIC are accepted, because a detached row must
        // fall out of the active head and tail selections.
        if (errorState.ordinal() < JobStatusEnum.ERROR_SERVER_GENERIC.ordinal()) {
            throw new IllegalArgumentException("error status is not error:" + errorState);
        }

        String selHead = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
            + "previous_id" + " = '" + NULL_ID + "'";

        JobWrapper<T> headW;
        ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
        synchronized(writeLock) {
            // The head is read without its payload or dependencies, so the returned job is built
            // with a null payload and no dependency map.
            headW = getSingleWrapped(selHead, null, false, false, true);

            if (headW == null || !headW.job.getClientModifId().equals(head)) {
                return null;
            }

            detachIfHeadInTransaction(headW, listOperations);

            // The row is kept and marked with errorState. Its previous_id is already NULL_ID
            // because it was the head, and next_id is reset here, so the errored row links to
            // nothing. E.g. with chain A, B, B becomes the head and A stays stored, unlinked and
            // in error.
            JobsContentValues values = new JobsContentValues();
            values.putNextId(NULL_ID);
            values.putStatus(errorState.ordinal());

            String keyStr = cache.getKeyFactory().toString(head);
            String[] args = new String[]{keyStr};
            ContentProviderOperation op1 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI)
                .withValues(values.values()).withSelection("clientModifId" + " = ?", args).build();
            listOperations.add(op1);

            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }
        }

        // This job was read before the update, so its status is still the active status it had as
        // head, not errorState.
        return headW.job;
    }

    /**
     * Adds to the caller's batch the update that makes the head's successor the new head. When the
     * head is also the tail (its next_id is NULL_ID), nothing is added and the chain becomes
     * empty. The caller must pass the current head, because that is not checked here.
     */
    private <T extends Serializable> void detachIfHeadInTransaction(JobWrapper<T> headW,
        ArrayList<ContentProviderOperation> listOperations) {
        // detach from queue
        if (!headW.nextId.equals(NULL_ID)) {
            JobsContentValues values = new JobsContentValues();
            values.putPreviousId(NULL_ID);

            String[] args = new String[]{headW.nextId};
            ContentProviderOperation op2 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI)
                .withValues(values.values()).withSelection("clientModifId" + " = ?", args).build();
            listOperations.add(op2);
        }
    }

    /**
     * Removes a job from anywhere in the chain by splicing: the next row takes this row's
     * previous_id and the previous row takes this row's next_id, then the row and its dependency
     * rows are deleted in one batch. Only CREATED, RETRY and RUNNING jobs are accepted; any other
     * status throws.
     */
    public <T extends Serializable> void deleteFromQueue(ICacheKey clientModifId) {
        String keyStr = cache.getKeyFactory().toString(clientModifId);

        String[] args = new String[]{keyStr};
        ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
        synchronized(writeLock) {
            JobWrapper<T> wrapped = getSingleWrapped("clientModifId" + " = ?", args, true, true, true);
            if (wrapped.job.getStatus() != JobStatusEnum.RETRY && wrapped.job.getStatus() != JobStatusEnum.CREATED
                && wrapped.job.getStatus() != JobStatusEnum.RUNNING) {
                throw new RuntimeException("cannot delete job clientModifId=" + keyStr + " it is in error or done");
            }
            // detach from queue
            if (!wrapped.nextId.equals(NULL_ID)) {
                JobsContentValues values = new JobsContentValues();
                values.putPreviousId(wrapped.previousId);

                String[] previousArg = new String[]{wrapped.nextId};
                // link the next job to my previous one
                ContentProviderOperation op2 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI)
                    .withValues(values.values()).withSelection("clientModifId" + " = ?", previousArg)
                    .build();
                listOperations.add(op2);
            }
            // link the previous job to my next one
            if (!wrapped.previousId.equals(NULL_ID)) {
                JobsContentValues values = new JobsContentValues();
                values.putNextId(wrapped.nextId);

                String[] nextArg = new String[]{wrapped.previousId};

                ContentProviderOperation op3 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI)
                    .withValues(values.values()).withSelection("clientModifId" + " = ?", nextArg).build();
                listOperations.add(op3);
            }

            ContentProviderOperation op1 = ContentProviderOperation.newDelete(JobsColumns.CONTENT_URI).withSelection(
                "clientModifId" + " = ?", args).build();
            listOperations.add(op1);

            JobsdependsSelection where = new JobsdependsSelection();
            where.clientmodifid(keyStr);

            ContentProviderOperation op3 = ContentProviderOperation.newDelete(JobsdependsColumns.CONTENT_URI)
                .withSelection(where.sel(), where.args()).build();
            listOperations.add(op3);

            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }
        }
    }

    /**
     * Moves an errored job back to the end of the active chain with status RETRY. A missing key
     * returns silently, and a job that is still active throws because it is already linked.
     */
    public <T extends Serializable> void reattachToTail(ICacheKey clientModifId) {
        synchronized(writeLock) {

            JobWrapper<T> headW = getSingleWrapped("clientModifId" + " = ?", new String[]{cache
                .getKeyFactory().toString(clientModifId)}, false, false, false);

            if (headW == null) {
                return;
            }
            if (headW.job.getStatus().ordinal() < JobStatusEnum.ERROR_SERVER_GENERIC.ordinal()) {
                throw new RuntimeException("reattach only an errored job:" + headW);
            }

            // The job being reattached is still errored at this point, so it cannot match this
            // tail selection.
            String selTail = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
                + "next_id" + " = '" + NULL_ID + "' ";

            JobWrapper<T> tailW = getSingleWrapped(selTail, null, false, false, true);

            // No tail means the chain should be empty: checkEmptiness throws if active rows exist,
            // and otherwise the job becomes the only element, with both links set to NULL_ID.
            if (tailW == null) {
                checkEmptiness();
            }

            ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();

            JobsSelection where = new JobsSelection();
            where.clientmodifid(cache.getKeyFactory().toString(clientModifId));

            // E.g. with chain A, B and errored job X, X gets previous_id B, next_id NULL_ID and
            // status RETRY, and B.next_id becomes X in the same batch.
            ContentProviderOperation o = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI).withValue(
                "next_id", NULL_ID).withValue("previous_id",
                tailW == null ? NULL_ID : cache.getKeyFactory().toString(tailW.job.getClientModifId())).withValue(
                "status", Integer.valueOf(JobStatusEnum.RETRY.ordinal())).withSelection(where.sel(),
                where.args()).build();
            listOperations.add(o);

            if (tailW != null) {
                JobsSelection whereTail = new JobsSelection();
                whereTail.clientmodifid(cache.getKeyFactory().toString(tailW.job.getClientModifId()));

                ContentProviderOperation t = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI).withValue(
                    "next_id", cache.getKeyFactory().toString(clientModifId)).withSelection(whereTail.sel(),
                    whereTail.args()).build();
                listOperations.add(t);
            }

            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }
        }
    }

    /**
     * Appends a new job at the tail; only CREATED jobs are accepted.
     */
    public <T extends Serializable> void offer(Job<T> job) {
        if (job.getStatus() != JobStatusEnum.CREATED) {
            throw new IllegalStateException("wrong status while creatin job:" + job.getStatus());
        }

        synchronized(writeLock) {
            String selTail = "status" + " < " + JobStatusEnum.ERROR_SERVER_GENERIC.ordinal() + " AND "
                + "next_id" + " = '" + NULL_ID + "' ";

            // The tail is the single active row whose next_id is NULL_ID; if more than one row
            // matches, getSingleWrapped wipes and throws.
            JobWrapper<T> tailW = getSingleWrapped(selTail, null, false, false, true);

            if (tailW == null) {
                checkEmptiness();
            }

            ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();
            JobsContentValues values = new JobsContentValues();
            // E.g. with chain A, B and new job C, C is inserted with previous_id B and next_id
            // NULL_ID, and B.next_id becomes C; on an empty queue C gets NULL_ID for both links.
            if (tailW == null) {
                values.putPreviousId(NULL_ID);
            } else {
                values.putPreviousId(cache.getKeyFactory().toString(tailW.job.getClientModifId()));
            }
            values.putClientmodifid(cache.getKeyFactory().toString(job.getClientModifId()));
            values.putCreationDate(job.getCreationDate().getTime());
            values.putNextId(NULL_ID);
            values.putJob(job.getSerialized());
            values.putRetryNb(job.getRetryNb());
            values.putStatus(job.getStatusAsInt());

            ContentProviderOperation op1 = ContentProviderOperation.newInsert(JobsColumns.CONTENT_URI).withValues(
                values.values()).build();
            listOperations.add(op1);

            // The dependency rows are added to the same batch as the job row and the tail update.
            ArrayList<ContentProviderOperation> insertDependingServerValues = insertDependingServerValues(cache
                .getKeyFactory().toString(job.getClientModifId()), job.getDependingServerValues());
            listOperations.addAll(insertDependingServerValues);

            if (tailW != null) {
                JobsSelection where = new JobsSelection();
                where.clientmodifid(cache.getKeyFactory().toString(tailW.job.getClientModifId()));

                ContentProviderOperation op2 = ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI).withValue(
                    "next_id", cache.getKeyFactory().toString(job.getClientModifId())).withSelection(
                    where.sel(), where.args()).build();
                listOperations.add(op2);
            }
            try {
                mContext.getContentResolver().applyBatch("com.familyandco.framilywall.provider", listOperations);
            } catch (RemoteException e) {
                throw new RuntimeException("db operation failed", e);
            } catch (OperationApplicationException e) {
                throw new RuntimeException("db operation failed", e);
            }
        }
    }

    /**
     * Sets valueFromServer on every dependency row whose used key is clientModifId, across all
     * jobs; a null backend key stores NULL.
     */
    public void updateServerValue(ICacheKey clientModifId, ICacheKey backendClientModifId) {
        synchronized(writeLock) {
            JobsdependsSelection where = new JobsdependsSelection();
            where.usingclientmodifid(cache.getKeyFactory().toString(clientModifId));

            JobsdependsContentValues values = new JobsdependsContentValues();
            if (backendClientModifId == null) {
                values.putValuefromserverNull();
            } else {
                values.putValuefromserver(cache.getKeyFactory().toString(backendClientModifId));
            }
            values.update(mContext, where);
        }
    }

    /**
     * Builds one insert per map entry without running it, and the caller adds the inserts to its
     * batch. An empty map gives an empty list, and a null map value stores NULL in
     * valueFromServer.
     */
    ArrayList<ContentProviderOperation> insertDependingServerValues(String key,
        Map<ICacheKey, ICacheKey> dependingServerValues) {

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<ContentProviderOperation>();

        for (Map.Entry<ICacheKey, ICacheKey> e : dependingServerValues.entrySet()) {

            JobsdependsContentValues dependValues = new JobsdependsContentValues();
            dependValues.putClientmodifid(key);
            dependValues.putUsingclientmodifid(cache.getKeyFactory().toString(e.getKey()));
            if (e.getValue() == null) {
                dependValues.putValuefromserverNull();
            } else {
                dependValues.putValuefromserver(cache.getKeyFactory().toString(e.getValue()));
            }
            ContentProviderOperation opLink = ContentProviderOperation.newInsert(JobsdependsColumns.CONTENT_URI)
                .withValues(dependValues.values()).build();
            listOperations.add(opLink);
        }
        return listOperations;
    }

    /**
     * Reads one job's dependency rows into a map from used key to server value; if two rows share
     * a used key, the row read later overwrites the earlier one.
     */
    Map<ICacheKey, ICacheKey> getDependingServerValues(String cliModifIdStr) {
        String proj[] = new String[]{"usingClientModifId", "valueFromServer"};

        JobsdependsSelection values = new JobsdependsSelection();
        values.clientmodifid(cliModifIdStr);

        Map<ICacheKey, ICacheKey> result = new HashMap<ICacheKey, ICacheKey>();
        JobsdependsCursor jdc = values.query(mContext, proj);
        if (jdc == null) {
            throw new FizRuntimeException("logdb obj get beug " + cliModifIdStr);
        }
        try {
            while (jdc.moveToNext()) {
                ICacheKey using = cache.getKeyFactory().fromString(jdc.getUsingclientmodifid());
                ICacheKey value = cache.getKeyFactory().fromString(jdc.getValuefromserver());
                result.put(using, value);
            }
        } finally {
            jdc.close();
        }
        return result;
    }

    /**
     * Only builds the delete for the job's dependency rows; callers add it to a batch so it runs
     * with the change to the job row.
     */
    ContentProviderOperation deleteDependingServerValues(String cliModifIdStr) {
        JobsdependsSelection values = new JobsdependsSelection();
        values.clientmodifid(cliModifIdStr);

        return ContentProviderOperation.newDelete(JobsdependsColumns.CONTENT_URI).withSelection(values.sel(),
            values.args()).build();
    }

    /**
     * Pairs a Job with the raw previous_id and next_id strings of its row, which the link rewrites
     * compare with NULL_ID and copy into neighbouring rows.
     */
    private static class JobWrapper<T extends Serializable> {
        String previousId;
        String nextId;
        Job<T> job;

        @Override
        public String toString() {
            return "JobWrp{" + "pId='" + previousId + '\'' + ", nId='" + nextId + '\'' + ", job=" + job + '}';
        }
    }
}
