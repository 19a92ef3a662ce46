package com.draladex.provider.jobsdepends;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

import com.draladex.provider.base.AbstractSelection;

/**
 * Selection for the {@code jobsdepends} table.
 */
public class JobsdependsSelection extends AbstractSelection<JobsdependsSelection> {
   /**
    * Queries and loaders built from this selection all run against the jobsdepends URI.
    */
   @Override
   protected Uri baseUri() {
      return JobsdependsColumns.CONTENT_URI;
   }

   /**
    * Query the given content resolver using this selection.
    *
    * @param contentResolver The content resolver to query.
    * @param projection A list of which columns to return. Passing null will return all columns.
    * @return A {@code JobsdependsCursor} object, which is positioned before the first entry, or null.
    */
   public JobsdependsCursor query(ContentResolver contentResolver, @Nullable String[] projection) {
      // The resolver may return null, for example when the provider is unavailable. That null is
      // passed back instead of being wrapped.
      Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), order());
      if (cursor == null) {
         return null;
      }
      return new JobsdependsCursor(cursor);
   }

   /**
    * Equivalent of calling {@code query(contentResolver, null)}.
    */
   public JobsdependsCursor query(ContentResolver contentResolver) {
      // A null projection requests every column, so all getters of the returned cursor are usable.
      return query(contentResolver, null);
   }

   /**
    * Query the given content resolver using this selection.
    *
    * @param context The context to use when querying.
    * @param projection A list of which columns to return. Passing null will return all columns.
    * @return A {@code JobsdependsCursor} object, which is positioned before the first entry, or null.
    */
   public JobsdependsCursor query(Context context, @Nullable String[] projection) {
      Cursor cursor = context.getContentResolver().query(uri(), projection, sel(), args(), order());
      if (cursor == null) {
         return null;
      }
      return new JobsdependsCursor(cursor);
   }

   /**
    * Equivalent of calling {@code query(context, null)}.
    */
   public JobsdependsCursor query(Context context) {
      return query(context, null);
   }

   /**
    * Create a CursorLoader that queries the table using this selection.
    *
    * @param context The context used for querying the table. The supplied context is used as the default Context for the CursorLoader.
    * @param projection An array of String containing a list of the columns to be returned for each row.
    */
   @Override
   public CursorLoader getCursorLoader(Context context, @Nullable String[] projection) {
      // The loader applies the same URI, selection, args and order as query().
      return new CursorLoader(context, uri(), projection, sel(), args(), order()){
         @Override
         public Cursor loadInBackground() {
            Cursor cursor = super.loadInBackground();
            // Rewraps the background result so that loader consumers receive a JobsdependsCursor.
            return new JobsdependsCursor(cursor);
         }
      };
   }

   /**
    * _id is prefixed with the table name so the filter stays unambiguous if the provider joins
    * other tables that also have _id. The long values are boxed to match the base selection API.
    */
   public JobsdependsSelection id(long... value) {
      addEquals("jobsdepends." + JobsdependsColumns._ID, toObjectArray(value));
      return this;
   }

   public JobsdependsSelection idNot(long... value) {
      addNotEquals("jobsdepends." + JobsdependsColumns._ID, toObjectArray(value));
      return this;
   }


   /**
    * The table-qualified _id is used here too, for the same reason as the id filters.
    */
   public JobsdependsSelection orderById(boolean desc) {
      orderBy("jobsdepends." + JobsdependsColumns._ID, desc);
      return this;
   }

   /**
    * Without an argument, ordering is ascending.
    */
   public JobsdependsSelection orderById() {
      return orderById(false);
   }

   /**
    * The data columns are not table-qualified, unlike _id, so they rely on the provider's table
    * alone.
    */
   public JobsdependsSelection clientmodifid(String... value) {
      addEquals(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection clientmodifidNot(String... value) {
      addNotEquals(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   /**
    * The value is passed to the base class's addLike as given, so any wildcards must be in the
    * value itself.
    */
   public JobsdependsSelection clientmodifidLike(String... value) {
      addLike(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   /**
    * Contains, StartsWith and EndsWith hand the raw value to the base class, which builds the
    * pattern.
    */
   public JobsdependsSelection clientmodifidContains(String... value) {
      addContains(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection clientmodifidStartsWith(String... value) {
      addStartsWith(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection clientmodifidEndsWith(String... value) {
      addEndsWith(JobsdependsColumns.CLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection orderByClientmodifid(boolean desc) {
      orderBy(JobsdependsColumns.CLIENTMODIFID, desc);
      return this;
   }

   /**
    * The same as orderByClientmodifid(false), so ordering is ascending.
    */
   public JobsdependsSelection orderByClientmodifid() {
      orderBy(JobsdependsColumns.CLIENTMODIFID, false);
      return this;
   }

   public JobsdependsSelection usingclientmodifid(String... value) {
      addEquals(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection usingclientmodifidNot(String... value) {
      addNotEquals(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection usingclientmodifidLike(String... value) {
      addLike(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection usingclientmodifidContains(String... value) {
      addContains(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection usingclientmodifidStartsWith(String... value) {
      addStartsWith(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection usingclientmodifidEndsWith(String... value) {
      addEndsWith(JobsdependsColumns.USINGCLIENTMODIFID, value);
      return this;
   }

   public JobsdependsSelection orderByUsingclientmodifid(boolean desc) {
      orderBy(JobsdependsColumns.USINGCLIENTMODIFID, desc);
      return this;
   }

   public JobsdependsSelection orderByUsingclientmodifid() {
      orderBy(JobsdependsColumns.USINGCLIENTMODIFID, false);
      return this;
   }

   /**
    * Filters on the optional column. Rows where it is NULL never match an equality test in SQL.
    */
   public JobsdependsSelection valuefromserver(String... value) {
      addEquals(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection valuefromserverNot(String... value) {
      addNotEquals(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection valuefromserverLike(String... value) {
      addLike(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection valuefromserverContains(String... value) {
      addContains(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection valuefromserverStartsWith(String... value) {
      addStartsWith(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection valuefromserverEndsWith(String... value) {
      addEndsWith(JobsdependsColumns.VALUEFROMSERVER, value);
      return this;
   }

   public JobsdependsSelection orderByValuefromserver(boolean desc) {
      orderBy(JobsdependsColumns.VALUEFROMSERVER, desc);
      return this;
   }

   public JobsdependsSelection orderByValuefromserver() {
      orderBy(JobsdependsColumns.VALUEFROMSERVER, false);
      return this;
   }

}
