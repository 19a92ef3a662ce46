/*
 * Builds one analytics event and logs it to Firebase Analytics. Each constructor sets an event
 * type (the name passed to logEvent), a lowercase event name, and optional extra parameters in
 * bundleToAdd. toFirebase later merges an item_id entry, those parameters and a fixed set of
 * context keys into a single Bundle and logs it under the type. isEnabled always returns false and
 * toGoogle does nothing.
 */
package com.draladex.analytics;

import android.os.Bundle;

import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.analytics.impl.GoogleAnalyticsHelper;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.util.Collection;

public class OrangeEvent extends AAnalyticEvent {

    /**
     * Both start null, and toFirebase skips logging while either is null. Every constructor here
     * assigns both from an enum name or a literal.
     */
    private String evtType = null;
    private String evtName = null;

    /**
     * Created eagerly so constructors can put values straight in. Keys are either ParamName
     * constant names or the fixed upper-case strings used below.
     */
    private Bundle bundleToAdd = new Bundle();

    /**
     * A tap is logged with type "select_content" and the lowercase constant name, e.g. TAP_LOGIN
     * becomes "tap_login".
     */
    public OrangeEvent(EventId eventId) {
        this.evtType = "select_content";
        this.evtName = eventId.name().toLowerCase();
    }

    public OrangeEvent(PageViewId pageViewId) {
        // Only the ASSISTANCE page uses the type "Webview"; every other page uses "view_item". For
        // example, CALENDAR gives type "view_item" and name "calendar".
        this.evtType = PageViewId.ASSISTANCE.equals(pageViewId) ? "Webview" : "view_item";
        this.evtName = pageViewId.name().toLowerCase();
    }

    public OrangeEvent(EventId evtId, ParamName paramName, String param) {

        this.evtType = "select_content";
        this.evtName = evtId.name().toLowerCase();
        // The key is the ParamName constant name exactly as declared, e.g. ParamName.SOURCE gives
        // the key "SOURCE".
        this.bundleToAdd.putString(paramName.name(), param);

    }

    /**
     * Delegates to the single-parameter constructor, then adds the second pair. If both ParamNames
     * are the same, the second value overwrites the first.
     */
    public OrangeEvent(EventId evtId, ParamName paramName, String param, ParamName paramName2, String param2) {
        this(evtId, paramName, param);
        this.bundleToAdd.putString(paramName2.name(), param2);
    }

    public OrangeEvent(EventId evtId, ParamName paramName, boolean param) {

        this.evtType = "select_content";
        this.evtName = evtId.name().toLowerCase();
        this.bundleToAdd.putBoolean(paramName.name(), param);

    }

    /**
     * Records, for an event being added or edited, which optional form fields were filled. Each is
     * stored as "custom" when set and "default" otherwise.
     */
    public OrangeEvent(EventInputBean eventInputBean, boolean isNewImageDownloaded, boolean isEdit){

        // Recurrence counts only when a descriptor exists and its recurrency is not NONE.
        boolean isRecurring = eventInputBean.getRecurrencyDescriptor()!=null && eventInputBean.getRecurrencyDescriptor().getRecurrency()!=RecurrencyEnum.NONE;
        // A color equal to the string "$empty" is treated the same as no color.
        boolean isColor = eventInputBean.getColor()!=null && !eventInputBean.getColor().contentEquals("$empty");
        // True when the list is non-null and non-empty. With two or more reminders the event
        // counts as having a reminder whatever their content. With one, a reminder of 10 MINUTE
        // counts, but 0 MINUTE or type NONE does not.
        boolean typicalreminder = !(eventInputBean.getReminderList()==null || eventInputBean.getReminderList().size()<=0);
        // a single reminder counts only if it is neither NONE nor "0 minutes"
        boolean hasReminder =  typicalreminder && (eventInputBean.getReminderList().size()>=2 || !(((IReminder) eventInputBean.getReminderList().get(0)).getReminderType().equals(ReminderTypeEnum.NONE)||(((IReminder) eventInputBean.getReminderList().get(0)).getReminderUnit().equals(ReminderUnitEnum.MINUTE)&&((IReminder) eventInputBean.getReminderList().get(0)).getReminderValue().intValue() == 0) ));
        // The place id is compared with == against the MetaId.$EMPTY constant.
        boolean hasPlace =  !( eventInputBean.getPlaceId() == null || eventInputBean.getPlaceId() == MetaId.$EMPTY);
        // An empty description string counts as no description.
        boolean descriptionChoice =  !(eventInputBean.getDescription()==null || eventInputBean.getDescription().length()<=0);

        this.evtType = "select_content";
        // isEdit picks the event name: "event_edit" when true, "event_add" when false.
        this.evtName = (isEdit ? EventEdit.EVENT_EDIT : EventEdit.EVENT_ADD).name().toLowerCase();
        this.bundleToAdd.putString("COLOR_CHOICE", isColor ? "custom" : "default");
        this.bundleToAdd.putString( "RECURRENCE_CHOICE", isRecurring ? "custom" : "default");
        this.bundleToAdd.putString( "REMINDER_CHOICE", hasReminder ? "custom" : "default");
        this.bundleToAdd.putString( "ADD_PLACE", hasPlace ? "custom" : "default");
        // The picture flag comes from the caller, not from the input bean.
        this.bundleToAdd.putString( "ADD_PICTURE", isNewImageDownloaded ? "custom" : "default");
        this.bundleToAdd.putString(  "ADD_DESCRIPTION", descriptionChoice ? "custom" : "default");

    }

    /**
     * Records which calendar feeds are active by matching each calendar's MetaId string.
     */
    public OrangeEvent(Collection<CalendarBean> selectedCalendarList, Boolean numberWeekActivated) {

        this.evtType = "select_content";
        this.evtName = EventId.TAP_CALENDAR_PARAMETERS.name().toLowerCase();

        boolean plannedTask=false;
        boolean holidays=false;
        boolean party=false;
        boolean csc=false;
        // Unboxes the Boolean, so numberWeekActivated must not be null.
        boolean weekNumber = numberWeekActivated;

        // If several entries share an id, or several start with "calendarTask/", the last one in
        // iteration order sets the flag.
        for (CalendarBean b : selectedCalendarList){
            switch (b.getMetaId().toString()){
                case "extCalendar/20":
                    party = b.isActivated();
                    break;
                case "calendarFolder/0":
                    csc=b.isActivated();
                    break;
                case "extCalendar/0":
                    holidays = b.isActivated();
                    break;
            }
            // Checked separately because the switch matches exact strings only, while task
            // calendars are matched by prefix.
            if (b.getMetaId().toString().startsWith("calendarTask/")) plannedTask=b.isActivated();
        }
        // Flags map to keys as follows: party to CULTURE_SOCIETY, csc ("calendarFolder/0") to
        // HOLIDAYS, and holidays ("extCalendar/0") to BANK_HOLIDAYS.
        this.bundleToAdd.putString("PLANNED_TASK", plannedTask? "active" : "non_active");
        this.bundleToAdd.putString( "BANK_HOLIDAYS", holidays? "active" : "non_active");
        this.bundleToAdd.putString( "WEEK_NUMBER", weekNumber? "active" : "non_active");
        this.bundleToAdd.putString( "CULTURE_SOCIETY", party? "active" : "non_active");
        this.bundleToAdd.putString( "HOLIDAYS", csc? "active" : "non_active");
    }

    /**
     * Logs a notification-type toggle as TYPE and STATE parameters.
     */
    public OrangeEvent(EventId evtId, NotifType type, Boolean isActivated) {

        this.evtType = "select_content";
        this.evtName = evtId.name().toLowerCase();

        String sType = type.name().toLowerCase();
        // POST_IT gives "post-it" with a hyphen. The other types keep their lowercase name, e.g.
        // SHARE_LOCATION gives "share_location".
        if(type==NotifType.POST_IT)sType = "post-it";
        this.bundleToAdd.putString("TYPE", sType);
        // isActivated is unboxed, so it must not be null.
        this.bundleToAdd.putString("STATE", isActivated ? "on" : "off");

    }

    @Override
    public boolean isEnabled() {

        return false;
    }

    /**
     * Returns early when the helper is disabled or a name is missing. Otherwise it builds the
     * bundle and logs it.
     */
    @Override
    public void toFirebase(FirebaseAnalyticsHelper firebaseAnalyticsHelper) {

        if (!firebaseAnalyticsHelper.isEnabled())
            return;

        if (this.evtName == null || this.evtType == null)
            return;

        try {

            Bundle bundle = new Bundle();
            bundle.putString("item_id", this.evtName);
            if (this.bundleToAdd != null) {
                bundle.putAll(this.bundleToAdd);
            }

            // The context keys are added last, so they overwrite any parameter with the same key.
            // Likewise, a parameter named item_id would replace the item_id set above.
            bundle.putAll(this.getDefaultBundle());

            firebaseAnalyticsHelper.getFirebaseAnalytics().logEvent(this.evtType, bundle);

        } catch (Throwable cause) {

            // Any Throwable raised while building or logging is written as a warning instead of
            // being passed to the caller.
            Log.w(cause, "An exception occurred while calling Firebase Analytics");
        }
    }

    /**
     * Intentionally empty: this event sends nothing to Google Analytics.
     */
    @Override
    public void toGoogle(GoogleAnalyticsHelper googleAnalyticsHelper) {

    }

    /**
     * Returns a fresh Bundle of fixed context values on each call. These are attached to every
     * event this class logs.
     */
    private Bundle getDefaultBundle() {

        Bundle bundle = new Bundle();
        bundle.putString("dom", "com+");
        bundle.putString("canal", "mobile_and");
        bundle.putString("couleur", "orange");
        bundle.putString("univers", "ofr-app-familyplace");
        bundle.putString("seg_marche", "RES");
        bundle.putString("authentifie", "oui");
        bundle.putString("env", "prod");
        return bundle;
    }

    public enum SourceName {

        meal,
        recipes
    }

    /**
     * Constant names are used unchanged, in upper case, as bundle keys by the ParamName
     * constructors.
     */
    public enum ParamName {

        BITMOJI_GIF,
        STATE,
        MEDIA,
        GOOGLE,
        FILTER_OPTIONS,
        SOURCE,
        REPEATING_CYCLE,
        USER_MODE,
        VALUE
    }


    /**
     * Each constant is lowercased into the TYPE parameter, except POST_IT, which is written as
     * "post-it".
     */
    public enum NotifType {

        MESSAGE, POST_IT, SHARE_LOCATION, PICTURE, EVENTS, TASKS, COMMENT, BEST_MOMENT
    }

    /**
     * Each constant is lowercased into the event name. ASSISTANCE also switches the type to
     * "Webview".
     */
    public enum PageViewId {

        FIRST_SCREEN,
        SIGN_UP_PROFILE_SCREEN,
        AUTHENTICATOR,
        CREATION_FAMILY,
        JOIN_FAMILY,
        WALL,
        HOME,
        POST_IT,
        BURGER_MENU,
        FAMILY_MEMBERS,
        EDIT_PROFIL,
        POP_IN_PROFIL_PIC,
        LOCATE,
        LOCATE_CHECK,
        LOCATE_SHARE,
        LOCATE_SHARE_TEMPORALLY,
        GALLERY,
        ADD_PICTURE,
        CALENDAR,
        CALENDAR_PARAMETER,
        EVENT_EDIT,
        LIST,
        TASK_SHARE,
        CONTACT,
        PREMIUM_POP_IN,
        BADGE_CONFIANCE,
        SETTINGS,
        ASSISTANCE,
        OFFLINE,
        CREATE_CHILD_ACCOUNT,
        MEMBER_INVITATION

    }


    /**
     * Each constant is lowercased into the event name logged with type "select_content".
     */
    public enum EventId {

        TAP_SIGN_UP,
        TAP_LOGIN,
        TAP_SIGN_UP_FINAL,
        TAP_NEW_MEMBER,
        TAP_SEND_INVITATION,
        TAP_POST_IT,
        TAP_JE_SUIS_LA,
        TAP_UPLOAD_PHOTO,
        TAP_ADD_EVENT,
        TAP_TO_DO_LIST,
        TAP_POST_IT_VALIDATE,
        TAP_CHAT,
        TAP_CHAT_SEND,
        TAP_BURGER_MENU,
        TAP_ACTIVITY,
        TAP_FAMILY,
        TAP_PROFIL_EDIT,
        TAP_SEE_IMAGE,
        TAP_ADD_PICTURE,
        TAP_CHOOSE_IMAGE,
        TAP_CHOOSE_AVATAR,
        TAP_DELETE_PICTURE,
        TAP_SHARE_POSITION,
        TAP_SHARE_POSITION_BIS,
        TAP_SOS,
        TAP_MESSAGE,
        TAP_WHERE_ARE_YOU,
        TAP_JOIN_ME,
        TAP_SHARE_TEMPORALLY,
        TAP_SHARE_ALWAYS,
        TAP_SHARE_NEVER,
        TAP_SHARE_LOCATION,
        TAP_GALLERY,
        TAP_ADD_FROM_CAMERA,
        TAP_ADD_FROM_VIDEO_CAMERA,
        TAP_ADD_FROM_CLOUD,
        TAP_CALENDAR,
        TAP_TODAY,
        TAP_FILTER,
        TAP_VIEWCHANGE,
        TAP_GOOGLECALENDAR,
        TAP_OUTLOOKCALENDAR,
        TAP_TIMETABLECALENDAR,
        TAP_ICAL,
        TAP_LIST,
        TAP_TO_DO,
        TAP_COURSES,
        TAP_ADD_LIST,
        TAP_LIST_SETTINGS,
        TAP_LIST_SHARE,
        TAP_SENDLIST,
        TAP_LIST_FILTER,
        TAP_LIST_DELETE,
        TAP_CONTACTS,
        TAP_ADD_CONTACT,
        TAP_PREMIUM_JOIN_ME,
        TAP_PREMIUM_SHARE_POSITION,
        TAP_PREMIUM_VIDEO,
        TAP_PREMIUM_STORAGE,
        TAP_PREMIUM_CHAT,
        TAP_SETTING,
        TAP_NOTIFICATION_PARAMETERS,
        TAP_HELP,
        TAP_BADGE,
        TAP_APPLICATIONS,
        TAP_TUTO,
        TAP_DISCONNECT,
        TAP_DISCONNECT_ICON,
        TAP_DATA_YOUR_IDENTITY,
        TAP_DATA_GEOLOCALISATION,
        TAP_DATA_PICTURES_MEDIA_FILES,
        TAP_DATA_CONTACTS,
        TAP_DATA_CAMERA,
        TAP_DATA_SMS,
        TAP_DATA_MICRO,
        TAP_DATA_PHONE,
        TAP_GO_TO_PARAMETERS,
        TAP_RECOMMENDED_AGE,
        TAP_INTEGRETED_PURCHASES,
        TAP_ADVERTISING,
        TAP_SOCIAL_MEDIA,
        TAP_NOTIFICATIONS,
        TAP_USAGE_DATA,
        EVENT_EDIT, TAP_CALENDAR_PARAMETERS, NOTIF_EDIT, TAP_WORLDCUP_CAL_ADD, TAP_FORGET_PASSWORD,
        TAP_LIKE, TAP_DISLIKE, TAP_COMMENT_SENT,
        TAP_NEW_ELEMENT_TO_DO, TAP_NEW_ELEMENT_SHOPPINGLIST, TAP_NEW_ELEMENT_OTHERLIST,
        TAP_OPTION_ALL_CHECKED_TO_DO, TAP_OPTION_ALL_UNCHECKED_TO_DO, TAP_OPTION_DELETE_OTHER_LIST, TAP_OPTION_ALL_CHECKED_LIST,TAP_OPTION_ALL_UNCHECKED_LIST,TAP_OPTION_ALL_CHECKED_OTHER_LIST,TAP_OPTION_ALL_UNCHECKED_OTHER_LIST,
        TAP_LIST_ELEMENT_EDIT, TAP_TO_DO_ELEMENT_EDIT, TAP_OTHER_LIST_ELEMENT_EDIT,
        TAP_CHILD_ACCOUNT, TAP_LETS_GO_CHILD_ACCOUNT,TAP_CONTINUE_CHILD_NAME,TAP_CONTINUE_CHILD_BIRTHDAY,TAP_SKIP_CHILD_BIRTHDAY, TAP_CONTINUE_LOGIN_CHILD, TAP_CONTINUE_PWD_CHILD, TAP_I_UNDERTAND, TAP_OPEN_CLIENT, TAP_PREMIUM,
        TAP_MEAL, TAP_ADD_BREAKFAST, TAP_ADD_LUNCH, TAP_ADD_SNACK, TAP_ADD_DINNER, TAP_ADD_TO_SHOPPINGLIST, TAP_SHARE_MEAL, TAP_REMINDER_MEALPLANER, RESET_MEALPLAN,
        TAP_RECIPE, TAP_INSPIRATION_RECIPE, TAP_INSPIRATION_MORE, TAP_INSPIRATION_TAG, TAP_ADD_TO_RECIPES, TAP_PLAN_INSPIRATION, TAP_MORE_CATEGORIES, TAP_CREATE_RECIPE, TAP_IMPORT_RECIPE,
        TAP_TIMETABLE, TAP_NEWTIMETABLE,
        TAP_INSTALL_WIDGET_LIST,
        TAP_INSTALL_WIDGET_AGENDA,
        TAP_INSTALL_WIDGET_MONTH
    }

    /**
     * Chosen by the isEdit flag to name the event logged by the event-form constructor.
     */
    public enum EventEdit {EVENT_ADD, EVENT_EDIT}

}
