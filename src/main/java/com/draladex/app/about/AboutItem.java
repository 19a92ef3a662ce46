package com.draladex.app.about;

import android.content.Intent;

/**
 * One row of the about list. Each constructor sets exactly one of intent and runnable, and the
 * other stays null.
 */
public class AboutItem {

    /**
     * Clicked action intent
     */
    public Intent intent;
    /**
     * Setting title
     */
    public int title;
    /**
     * Setting icon resource
     */
    public int iconResource;
    /**
     * Action to run when no intent is provided
     */
    public Runnable runnable;

    public AboutItem(Intent intent, int title, int iconResource) {
        this.intent = intent;
        this.title = title;
        this.iconResource = iconResource;
    }

    public AboutItem(Runnable runnable, int title, int iconResource) {
        this.runnable = runnable;
        this.title = title;
        this.iconResource = iconResource;
    }
}
