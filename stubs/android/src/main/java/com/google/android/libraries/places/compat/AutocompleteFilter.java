/*
 * Stand-in for the Places compatibility library's AutocompleteFilter (places-compat; no registry
 * serves it). The app passes none, so it carries no criteria.
 */
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
