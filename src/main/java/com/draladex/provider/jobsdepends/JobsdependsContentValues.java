/*
 * Collects column values for jobsdepends rows in the inherited mContentValues through chained put
 * calls that each return this. update then writes them to the URI from baseUri, filtered by a
 * JobsdependsSelection's clause and arguments. Puts must come first, since update sends whatever
 * values are stored at that moment.
 */
package com.draladex.provider.jobsdepends;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code jobsdepends} table.
 */
public class JobsdependsContentValues extends AbstractContentValues<JobsdependsContentValues> {
   @Override
   @NonNull
   protected Uri baseUri() {
      return JobsdependsColumns.CONTENT_URI;
   }




   /** Update row(s) using the values stored by this object and the given selection. */
   public int update(@Nullable ContentResolver contentResolver, @Nullable JobsdependsSelection where) {
      // A null selection sends a null clause and null arguments, so no row filter is applied; the
      // result is the number of rows updated.
      return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
   }

   /** Update row(s) using the values stored by this object and the given selection. */
   public int update(@Nullable Context context, @Nullable JobsdependsSelection where) {
      return context.getContentResolver().update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
   }


   public JobsdependsContentValues putClientmodifid(@NonNull String value) {
      // @NonNull is not enforced at runtime, so null is rejected here; the cursor throws when it
      // reads a null clientmodifid.
      if (value == null) throw new IllegalArgumentException("clientmodifid must not be null");
      mContentValues.put(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }



   public JobsdependsContentValues putUsingclientmodifid(@NonNull String value) {
      // Same check as for clientmodifid, since the cursor also rejects a null usingclientmodifid.
      if (value == null) throw new IllegalArgumentException("usingclientmodifid must not be null");
      mContentValues.put(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }



   public JobsdependsContentValues putValuefromserver(@Nullable String value) {
      // Null is allowed and stores a SQL NULL, the same as putValuefromserverNull.
      mContentValues.put(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsContentValues putValuefromserverNull() {
      mContentValues.putNull(JobsdependsColumns.VALUEFROMSERVER);
      return this;
   }
}
