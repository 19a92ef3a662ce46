/*
 * Holds direct references to the views of the timetable event-detail layout, and provides static
 * factories that inflate R.layout.timetable_event_detail or bind a view already built from it. It
 * declares no bindable variables, setters or getters; what it offers is the views themselves.
 * Every field is public, final and annotated @NonNull, and the constructor sets each one once from
 * the matching argument.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class TimetableEventDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomIncludeContainer;
    @NonNull
    public final CardView cardView;
    /**
     * Typed as plain View, so only View methods are available without a cast; the same holds for
     * conComentBar.
     */
    @NonNull
    public final View conActions;
    @NonNull
    public final LinearLayout conActionsIncludeContainer;
    @NonNull
    public final RelativeLayout conCalendarName;
    @NonNull
    public final LinearLayout conColor;
    @NonNull
    public final View conComentBar;
    @NonNull
    public final LinearLayout conComments;
    @NonNull
    public final LinearLayout conDescription;
    @NonNull
    public final LinearLayout conDescriptionLink;
    @NonNull
    public final LinearLayout conMainBlock;
    @NonNull
    public final RelativeLayout conPlace;
    @NonNull
    public final RelativeLayout conTime;
    @NonNull
    public final RelativeLayout conWeek;
    @NonNull
    public final IconView icLocation;
    @NonNull
    public final ImageView imgEventColor;
    @NonNull
    public final IconView imgIcon;
    @NonNull
    public final ImageView imgIconCalendar;
    @NonNull
    public final ImageView imgIconCalendarName;
    @NonNull
    public final ScrollView scrMain;
    /**
     * The short name TextView here means com.draladex.widget.TextView from the imports. Fields
     * typed android.widget.TextView are spelled out in full, so the two names refer to different
     * classes.
     */
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final android.widget.TextView txtDescriptionLink;
    @NonNull
    public final TextView txtDetails;
    @NonNull
    public final TextView txtEventColor;
    @NonNull
    public final android.widget.TextView txtNameCalendar;
    @NonNull
    public final android.widget.TextView txtNameWeek;
    @NonNull
    public final TextView txtPlaceAddress;
    @NonNull
    public final TextView txtPlaceTitle;
    @NonNull
    public final TextView txtStartDate;
    @NonNull
    public final TextView txtText;
    @NonNull
    public final android.widget.TextView txtTypeCalendar;

    /**
     * Parameters follow the field order of the class. Runs of LinearLayout, RelativeLayout and
     * TextView arguments mean that passing them in another order can still compile and store the
     * wrong view. The two TextView classes interleave: swapping txtDescription and
     * txtDescriptionLink would not compile, while swapping txtDescription and txtDetails would.
     */
    protected TimetableEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomIncludeContainer
        , CardView cardView
        , View conActions
        , LinearLayout conActionsIncludeContainer
        , RelativeLayout conCalendarName
        , LinearLayout conColor
        , View conComentBar
        , LinearLayout conComments
        , LinearLayout conDescription
        , LinearLayout conDescriptionLink
        , LinearLayout conMainBlock
        , RelativeLayout conPlace
        , RelativeLayout conTime
        , RelativeLayout conWeek
        , IconView icLocation
        , ImageView imgEventColor
        , IconView imgIcon
        , ImageView imgIconCalendar
        , ImageView imgIconCalendarName
        , ScrollView scrMain
        , TextView txtDescription
        , android.widget.TextView txtDescriptionLink
        , TextView txtDetails
        , TextView txtEventColor
        , android.widget.TextView txtNameCalendar
        , android.widget.TextView txtNameWeek
        , TextView txtPlaceAddress
        , TextView txtPlaceTitle
        , TextView txtStartDate
        , TextView txtText
        , android.widget.TextView txtTypeCalendar
    ) {
        // _localFieldCount goes straight to ViewDataBinding; this class itself declares no
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomIncludeContainer = bottomIncludeContainer;
        this.cardView = cardView;
        this.conActions = conActions;
        this.conActionsIncludeContainer = conActionsIncludeContainer;
        this.conCalendarName = conCalendarName;
        this.conColor = conColor;
        this.conComentBar = conComentBar;
        this.conComments = conComments;
        this.conDescription = conDescription;
        this.conDescriptionLink = conDescriptionLink;
        this.conMainBlock = conMainBlock;
        this.conPlace = conPlace;
        this.conTime = conTime;
        this.conWeek = conWeek;
        this.icLocation = icLocation;
        this.imgEventColor = imgEventColor;
        this.imgIcon = imgIcon;
        this.imgIconCalendar = imgIconCalendar;
        this.imgIconCalendarName = imgIconCalendarName;
        this.scrMain = scrMain;
        this.txtDescription = txtDescription;
        this.txtDescriptionLink = txtDescriptionLink;
        this.txtDetails = txtDetails;
        this.txtEventColor = txtEventColor;
        this.txtNameCalendar = txtNameCalendar;
        this.txtNameWeek = txtNameWeek;
        this.txtPlaceAddress = txtPlaceAddress;
        this.txtPlaceTitle = txtPlaceTitle;
        this.txtStartDate = txtStartDate;
        this.txtText = txtText;
        this.txtTypeCalendar = txtTypeCalendar;
    }

    @NonNull
    public static TimetableEventDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component; root only supplies layout parameters
        // unless attachToRoot is true, in which case the inflated view is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEventDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding returned for this layout extends
        // TimetableEventDetailBinding; otherwise it throws ClassCastException.
        return (TimetableEventDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timetable_event_detail, root, attachToRoot, component);
    }
    @NonNull
    public static TimetableEventDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a view hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEventDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (TimetableEventDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timetable_event_detail, null, false, component);
    }
    @NonNull
    public static TimetableEventDetailBinding bind(@NonNull android.view.View view) {
        // Gets the binding for a view already inflated from this layout instead of inflating
        // again, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEventDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id is passed along with the view so that the returned binding belongs to
        // timetable_event_detail before the cast is applied.
        return (TimetableEventDetailBinding)bind(component, view, R.layout.timetable_event_detail);
    }
}
