/*
 * Contract for a screen passed to onResume, exposing a name and an enabled flag.
 */
package com.draladex.analytics;

public interface IAnalyticPage {

    public String name();

    public boolean isEnabled();
}
