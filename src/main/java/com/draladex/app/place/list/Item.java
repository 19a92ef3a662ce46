/*
 * A single list row holding either a place or a flag for an add-place entry.
 */
package com.draladex.app.place.list;

import com.dranero.fiz.api.place.IPlace;

public class Item {
    public IPlace place;
    public boolean isAddHome;
    public boolean isAddWork;
    public boolean isAddUnknown;
}
