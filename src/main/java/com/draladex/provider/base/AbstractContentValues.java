package com.draladex.provider.base;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Values of the columns of one table, to insert or update rows with.
 *
 * @param <T> the subclass, returned by its put methods
 */
public abstract class AbstractContentValues<T extends AbstractContentValues<T>> {

    protected final ContentValues mContentValues = new ContentValues();

    /**
     * @return the content URI of the table
     */
    protected abstract Uri baseUri();

    public Uri uri() {
        return baseUri();
    }

    public ContentValues values() {
        return mContentValues;
    }
}
