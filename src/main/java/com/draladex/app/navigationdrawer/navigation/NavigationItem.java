/*
 * Describes one drawer menu entry and what tapping it does. Its Type drives the analytics tags and
 * the launchpad section reported on tap, while the display fields are read by NavigationAdapter.
 * Both constructors store a ClassicRunnable. When run, it reports the section click to the
 * launchpad API and reloads the launchpad with CacheControl.NETWORK. It then either opens an
 * activity or, for the runnable-based constructor, runs the supplied action.
 */
package com.draladex.app.navigationdrawer.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draladex.R;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.Date;

public class NavigationItem {

    public static enum Type {
        CATEGORY_LIST, CALENDAR, LOCATION_MAP, ALBUM_LIST, CONTACT_LIST, FAMILY_PROFILE, PREMIUM, NOT_PREMIUM, SETTINGS, OTB, MY_PROXIMUS, MESSAGES, APPS_PLUS, GREETING, MEAL_PLANNER, TIMETABLE, RECIPE_BOX;
        /**
         * Every constant has a case here, so UNKNOWN_IDENTIFIER is only the starting value;
         * PREMIUM and NOT_PREMIUM both map to the PREMIUM action.
         */
        public DralaDexEvent.Action getTag() {
            DralaDexEvent.Action res = DralaDexEvent.Action.UNKNOWN_IDENTIFIER;
            switch (this) {
            case APPS_PLUS:
                res = DralaDexEvent.Action.APPPLUS;
                break;
            case CALENDAR:
                res = DralaDexEvent.Action.CALENDAR;
                break;
            case LOCATION_MAP:
                res = DralaDexEvent.Action.MAP;
                break;
            case MESSAGES:
                res = DralaDexEvent.Action.MESSAGE;
                break;
            case ALBUM_LIST:
                res = DralaDexEvent.Action.GALLERY;
                break;
            case CATEGORY_LIST:
                res = DralaDexEvent.Action.LISTS;
                break;
            case CONTACT_LIST:
                res = DralaDexEvent.Action.CONTACT;
                break;
            case NOT_PREMIUM:
            case PREMIUM:
                res = DralaDexEvent.Action.PREMIUM;
                break;
            case OTB:
                res = DralaDexEvent.Action.TRUST_BADGE;
                break;
            case FAMILY_PROFILE:
                res = DralaDexEvent.Action.MY_FAMILY;
                break;
            case SETTINGS:
                res = DralaDexEvent.Action.SETTINGS;
                break;
            case GREETING:
                res = DralaDexEvent.Action.GREETING;
                break;
            case MEAL_PLANNER:
                res = DralaDexEvent.Action.MEAL_PLANNER;
                break;
            case MY_PROXIMUS:
                res = DralaDexEvent.Action.MY_PROXIMUS;
                break;
            case RECIPE_BOX:
                res = DralaDexEvent.Action.RECIPE_BOX;
                break;
            case TIMETABLE:
                res = DralaDexEvent.Action.TIMETABLE;
                break;
            }
            return res;
        }
        
        /**
         * Returns null for types without a case here, such as CONTACT_LIST, LOCATION_MAP, PREMIUM
         * or OTB, so callers must check for null before tracking.
         */
        public OrangeEvent.EventId getOrangeTag() {
            OrangeEvent.EventId res = null;
            switch (this) {
                case ALBUM_LIST:
                    res = OrangeEvent.EventId.TAP_GALLERY;
                    break;
                case CATEGORY_LIST:
                    res = OrangeEvent.EventId.TAP_LIST;
                    break;
                case CALENDAR:
                    res = OrangeEvent.EventId.TAP_CALENDAR;
                    break;
                case MESSAGES:
                    res = OrangeEvent.EventId.TAP_CHAT;
                    break;
                case FAMILY_PROFILE:
                    res = OrangeEvent.EventId.TAP_FAMILY;
                    break;
                case SETTINGS:
                    res = OrangeEvent.EventId.TAP_SETTING;
                    break;
                case MEAL_PLANNER:
                    res = OrangeEvent.EventId.TAP_MEAL;
                    break;
                case RECIPE_BOX:
                    res = OrangeEvent.EventId.TAP_RECIPE;
                    break;
                case TIMETABLE:
                    res = OrangeEvent.EventId.TAP_TIMETABLE;
                    break;
            }
            return res;
        }
    }

    /**
     * Fixed per item; it decides both the analytics tags and the reported launchpad section.
     */
    public final Type type;
    public int titleResId;
    public int iconResId;
    /**
     * Neither constructor sets this; callers assign it after construction, and NavigationAdapter
     * reads it to choose the icon tint.
     */
    public boolean isPremium;

    /**
     * An inner, non-static class, so it reads type and extras from the enclosing item.
     */
    public class ClassicRunnable implements Runnable {
        Activity context;
        Intent myIntent;

        ClassicRunnable(Class<? extends Activity> clss, Activity currentActivity) {
            // With no activity class no intent is built, and run() then skips starting an
            // activity.
            if (clss != null) {
                myIntent = new Intent(currentActivity, clss);
            }
            context = currentActivity;
            // extras is read from the enclosing item here, at construction time, not when run() is
            // called.
            if (extras != null) {
                myIntent.putExtras(extras);
            }
        }

        @Override
        public void run() {

            // Types without a case, such as MESSAGES, OTB or GREETING, are reported as
            // SOMETHING_ELSE.
            SectionEnum section = SectionEnum.SOMETHING_ELSE;
            switch (type) {
            case ALBUM_LIST:
                section = SectionEnum.GALLERY;
                break;
            case CALENDAR:
                section = SectionEnum.CALENDAR;
                break;
            case CATEGORY_LIST:
                section = SectionEnum.LIST;
                break;
            case CONTACT_LIST:
                section = SectionEnum.CONTACT;
                break;
            case FAMILY_PROFILE:
                section = SectionEnum.FAMILY;
                break;
            case LOCATION_MAP:
                section = SectionEnum.MAP;
                break;
            case NOT_PREMIUM:
            case PREMIUM:
                section = SectionEnum.SOMETHING_ELSE;
                break;
            case SETTINGS:
                section = SectionEnum.SETTINGS;
                break;
            case MEAL_PLANNER:
                section = SectionEnum.MEALPLANNER;
                break;
            case RECIPE_BOX:
                section = SectionEnum.RECIPEBOX;
                break;
            case TIMETABLE:
                section = SectionEnum.TIMETABLE;
                break;
            }

            // Each tap builds a fresh request: the click report, stamped with the current Date,
            // and the launchpad load both go through this apiClientRequest, and doIt() runs the
            // cache request before any activity is started.
            IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
            final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
            DataAccess dataAccess = DataAccessFactory.getDataAccess();

            ILaunchpadApiFutured api = apiClientRequest.getStub(ILaunchpadApiFutured.class);
            api.clicksection(section, new Date());
            dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false);
            cacheRequest.doIt();

            if (context != null && myIntent != null) {
                context.startActivity(myIntent);
                // The new screen enters with android.R.anim.fade_in, paired with R.anim.no_move
                // for the exit.
                context.overridePendingTransition(android.R.anim.fade_in, R.anim.no_move);
            }
        }
    }

    /**
     * NavigationListFragment also uses this to pick the tap analytics event; it stays null for
     * items built from a runnable.
     */
    public Class<? extends Activity> activityClass;
    public Bundle extras;
    public Runnable runnable;
    public boolean isNew;
    public boolean showSeparator;
    public boolean animateOnValid;

    /**
     * type is assigned after the runnable is built, which works because ClassicRunnable reads it
     * only in run(); isAnimate is unboxed into animateOnValid, so it must not be null.
     */
    public NavigationItem(Type mytype, int pTitleResId, int pIconResId,
                          Class<? extends Activity> pActivityClass, boolean pIsNew,
                          Activity currentActivity, Boolean isAnimate) {
        titleResId = pTitleResId;
        iconResId = pIconResId;
        activityClass = pActivityClass;
        isNew = pIsNew;
        runnable = new ClassicRunnable(pActivityClass, currentActivity);
        this.animateOnValid = isAnimate;
        this.type = mytype;
    }

    public NavigationItem(Type myType, int pTitleResId, int pIconResId, final Runnable newrunnable, boolean pIsNew) {
        this.type = myType;
        titleResId = pTitleResId;
        iconResId = pIconResId;
        // No activity class and no context are passed, so the wrapper only reports the section
        // click and then runs newrunnable, which must not be null; animateOnValid and
        // activityClass keep their default values.
        runnable = new ClassicRunnable(null, null) {
            @Override
            public void run() {
                super.run();
                newrunnable.run();
            }
        };
        isNew = pIsNew;
    }

    @Override
    public String toString() {
        return "NavigtionItem [type=" + type + " isPremium= " + isPremium + " activityClass=" + activityClass + " extras="
                + extras + " runable=" + runnable + " isNew=" + isNew + "]";
    }
}
