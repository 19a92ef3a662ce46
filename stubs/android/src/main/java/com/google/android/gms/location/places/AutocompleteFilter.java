/*
 * Stand-in for the old Places SDK's AutocompleteFilter (play-services-places; no registry serves
 * it). The app passes none, so it carries no criteria.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
