/*
 * Declares an empty interface with no methods, so implementing it adds nothing.
 */
package com.draladex.app.place.edit;

public interface PlaceEditCallbacks {
}
