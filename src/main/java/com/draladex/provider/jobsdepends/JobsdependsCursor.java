package com.draladex.provider.jobsdepends;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.provider.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code jobsdepends} table.
 */
public class JobsdependsCursor extends AbstractCursor implements JobsdependsModel {
   /**
    * Wraps a raw cursor. Column lookups go by name, so the projection must include every column
    * read through a getter.
    */
   public JobsdependsCursor(Cursor cursor) {
      super(cursor);
   }

   /**
    * Get the {@code _id} value.
    * Cannot be {@code null}.
    */
   @Override
   public long getId() {
      // _id is read as a nullable Long so that a null can be reported clearly. Otherwise unboxing
      // to long would fail without naming the column.
      Long res = getLongOrNull(JobsdependsColumns._ID);
      if (res == null)
         throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
      return res;
   }

   /**
    * Get the {@code clientmodifid} value.
    * Cannot be {@code null}.
    */
   @Override
   @NonNull
   public String getClientmodifid() {
      // Required column. A null stored in the row throws when it is read, not when the cursor is
      // created.
      String res = getStringOrNull(JobsdependsColumns.CLIENTMODIFID);
      if (res == null)
         throw new NullPointerException("The value of 'clientmodifid' in the database was null, which is not allowed according to the model definition");
      return res;
   }

   /**
    * Get the {@code usingclientmodifid} value.
    * Cannot be {@code null}.
    */
   @Override
   @NonNull
   public String getUsingclientmodifid() {
      String res = getStringOrNull(JobsdependsColumns.USINGCLIENTMODIFID);
      if (res == null)
         throw new NullPointerException("The value of 'usingclientmodifid' in the database was null, which is not allowed according to the model definition");
      return res;
   }

   /**
    * Get the {@code valuefromserver} value.
    * Can be {@code null}.
    */
   @Override
   @Nullable
   public String getValuefromserver() {
      // Optional column. A null is returned to the caller as-is.
      String res = getStringOrNull(JobsdependsColumns.VALUEFROMSERVER);
      return res;
   }
}
