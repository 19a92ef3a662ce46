/*
 * Tests FamilyProvider's jobs table (the write-back queue) and data table (the cache) through the
 * generated Selection, ContentValues and Cursor helpers. setUp registers the provider under its
 * authority with Robolectric and empties both tables. insertJob adds a job row, and clientModifIds
 * reads back the key column in query order; the jobs tests are built from these two helpers. The
 * cases cover AND and OR joins, multi-value and negated matches, ordering, id URIs combined with a
 * selection, updates and deletes by selection, replacing a cached row, and batch atomicity.
 */
package com.draladex.provider;

import android.app.Application;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;

import com.draladex.provider.data.DataColumns;
import com.draladex.provider.data.DataContentValues;
import com.draladex.provider.data.DataCursor;
import com.draladex.provider.data.DataSelection;
import com.draladex.provider.jobs.JobsColumns;
import com.draladex.provider.jobs.JobsContentValues;
import com.draladex.provider.jobs.JobsCursor;
import com.draladex.provider.jobs.JobsSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The store of the cache and of the write-back queue: the provider's URIs and the generated
 * selections over them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyProviderTest {

    /**
     * The application's resolver routes the provider's authority to the instance registered in
     * setUp.
     */
    private ContentResolver mResolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
        // the open helper is shared by the process, so each test starts from empty tables
        mResolver.delete(JobsColumns.CONTENT_URI, null, null);
        mResolver.delete(DataColumns.CONTENT_URI, null, null);
    }

    /**
     * Every column except the key, status and creation date gets a fixed value, so rows differ
     * only where the tests filter or sort. The returned URI is the row's id URI, which the id test
     * queries.
     */
    private Uri insertJob(String clientModifId, int status, long creationDate) {
        JobsContentValues values = new JobsContentValues()
                .putClientmodifid(clientModifId).putNextId("n").putPreviousId("p").putJob(new byte[] {1})
                .putCreationDate(creationDate).putRetryNb(0).putStatus(status);
        return mResolver.insert(JobsColumns.CONTENT_URI, values.values());
    }

    /**
     * Collects each row's clientModifId in cursor order; try-with-resources closes the cursor.
     */
    private List<String> clientModifIds(JobsSelection where) {
        List<String> ids = new ArrayList<>();
        try (JobsCursor cursor = where.query(mResolver)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getClientmodifid());
            }
        }
        return ids;
    }

    @Test
    public void selectionsJoinConditionsAndOrderRows() {
        // The four jobs have statuses 0, 1, 2, 2 and dates 100, 200, 300, 50. The or() query
        // matches a, c and d, and orderByCreationDate(true) sorts them by date descending: 300,
        // 100, 50.
        insertJob("a", 0, 100);
        insertJob("b", 1, 200);
        insertJob("c", 2, 300);
        insertJob("d", 2, 50);

        // conditions are joined with AND unless or() stands between them
        assertEquals(List.of("c", "a", "d"), clientModifIds(new JobsSelection().status(0).or().status(2).orderByCreationDate(true)));
        // Status 2 and date greater than 100 keeps c (300) and drops d (50).
        assertEquals(List.of("c"), clientModifIds(new JobsSelection().status(2).creationDateGt(100)));
        // several values of one column match any of them
        assertEquals(List.of("a", "b"), clientModifIds(new JobsSelection().clientmodifid("a", "b").orderByClientmodifid()));
        // With two values, the negated match excludes both keys, leaving c and d in key order.
        assertEquals(List.of("c", "d"), clientModifIds(new JobsSelection().clientmodifidNot("a", "b").orderByClientmodifid()));
    }

    @Test
    public void anIdUriNarrowsTheSelectionToItsRow() {
        Uri first = insertJob("a", 0, 100);
        insertJob("b", 0, 100);

        // The id URI of row a is combined with the given status condition, so only a is returned
        // although b also has status 0.
        try (JobsCursor cursor = new JobsCursor(mResolver.query(first, null, "status = ?", new String[] {"0"}, null))) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("a", cursor.getClientmodifid());
        }
        // The same id with status 1 matches nothing, so the URI's id and the selection are both
        // applied.
        try (JobsCursor cursor = new JobsCursor(mResolver.query(first, null, "status = ?", new String[] {"1"}, null))) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void updatesAndDeletesFollowTheSelection() {
        insertJob("a", 0, 100);
        insertJob("b", 0, 100);

        JobsSelection whereA = new JobsSelection().clientmodifid("a");
        // update returns the number of changed rows: only a, with b left at status 0.
        assertEquals(1, new JobsContentValues().putStatus(3).update(mResolver, whereA));
        assertEquals(List.of("a"), clientModifIds(new JobsSelection().status(3)));

        // sel() and args() give the raw where clause and its arguments for a plain resolver
        // delete.
        assertEquals(1, mResolver.delete(JobsColumns.CONTENT_URI, whereA.sel(), whereA.args()));
        assertEquals(List.of("b"), clientModifIds(new JobsSelection()));
    }

    @Test
    public void aCachedObjectIsReplacedUnderItsKey() {
        // The same family, type and object id are inserted twice, with fetch dates 100 then 200
        // and payloads {1} then {2}.
        for (byte version = 1; version <= 2; version++) {
            DataContentValues values = new DataContentValues().putFamilyId("family/12").putObjectType("EVENT")
                    .putObjectId("event/12_1").putListId("calendar/12").putFetchDate(100L * version).putObject(new byte[] {version});
            mResolver.insert(DataColumns.CONTENT_URI, values.values());
        }
        try (DataCursor cursor = new DataSelection().familyId("family/12").objectType("EVENT").query(mResolver)) {
            // One row remains and it holds the second payload and date 200: the second insert
            // replaced the first instead of adding a row or failing.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertArrayEquals(new byte[] {2}, cursor.getObject());
            assertEquals(Long.valueOf(200), cursor.getFetchDate());
        }
    }

    @Test
    public void aBatchIsAppliedWholeOrNotAtAll() throws Exception {
        insertJob("a", 0, 100);
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // On its own, this operation would set a's status to 5.
        batch.add(ContentProviderOperation.newUpdate(JobsColumns.CONTENT_URI).withValue(JobsColumns.STATUS, 5)
                .withSelection("clientModifId = ?", new String[] {"a"}).build());
        // a second job under the same client key breaks the unique constraint
        batch.add(ContentProviderOperation.newInsert(JobsColumns.CONTENT_URI).withValues(new JobsContentValues()
                .putClientmodifid("a").putNextId("n").putPreviousId("p").putJob(new byte[] {1})
                .putCreationDate(1).putRetryNb(0).putStatus(0).values()).build());
        try {
            mResolver.applyBatch(FamilyProvider.AUTHORITY, batch);
            fail("the batch must fail");
        } catch (RuntimeException | OperationApplicationException expected) {
            // the constraint failure reaches the caller
        }
        // Row a still has status 0, so the update was undone together with the failed insert.
        assertEquals(List.of("a"), clientModifIds(new JobsSelection().status(0)));
    }
}
