/*
 * Names the jobsdepends table, its content URI (a fixed authority plus the table name) and its
 * columns, which the selection, values and cursor classes use to build queries and writes;
 * hasColumns tells whether a projection asks for any non-id column.
 */
package com.draladex.provider.jobsdepends;

import android.net.Uri;
import android.provider.BaseColumns;

public class JobsdependsColumns implements BaseColumns {
   public static final String TABLE_NAME = "jobsdepends";
   public static final Uri CONTENT_URI = Uri.parse("content://com.familyandco.framilywall.provider" + "/" + TABLE_NAME);

   public static final String _ID = "_id";

   public static final String CLIENTMODIFID = "clientModifId";

   public static final String USINGCLIENTMODIFID = "usingClientModifId";

   public static final String VALUEFROMSERVER = "valueFromServer";

   public static final String DEFAULT_ORDER = null;

   // @formatter:off
   public static final String[] ALL_COLUMNS = new String[] {
      _ID,
      CLIENTMODIFID,
      USINGCLIENTMODIFID,
      VALUEFROMSERVER
   };
   // @formatter:on

   public static boolean hasColumns(String[] projection) {
      // A null projection means all columns, so it counts as a match.
      if (projection == null) return true;
      for (String c : projection) {
         // Matches a bare name or a qualified one such as jobsdepends.clientModifId; a projection
         // of only _id, or an empty array, gives false.
         if (c.equals(CLIENTMODIFID) || c.contains("." + CLIENTMODIFID)) return true;
         if (c.equals(USINGCLIENTMODIFID) || c.contains("." + USINGCLIENTMODIFID)) return true;
         if (c.equals(VALUEFROMSERVER) || c.contains("." + VALUEFROMSERVER)) return true;
      } return false;
   }
}
