/*
 * Fills the calendar_details views from a CalendarBean and an iCal URL string. Each setter stores
 * its value, marks a dirty bit under the object lock (0x1 for the calendar, 0x2 for the URL, 0x4
 * for everything) and asks for a rebind. executeBindings later takes and clears those bits in one
 * step, derives texts, drawables and visibilities, and writes only the view groups whose inputs
 * changed. Calendar views refresh under 0x1 or 0x4, URL texts under 0x2 or 0x4, and the iCal
 * controls, which depend on both inputs, under any bit.
 */
package com.draladex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;

import java.util.Set;

public class CalendarDetailsBindingImpl extends CalendarDetailsBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag, and each gets a fixed
        // slot in the bindings array; slots 19 to 30 come from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtDetails, 19);
        sViewsWithIds.put(R.id.txtGroupName, 20);
        sViewsWithIds.put(R.id.recyclerSubCalendars, 21);
        sViewsWithIds.put(R.id.recycler, 22);
        sViewsWithIds.put(R.id.btnICAlRefresh, 23);
        sViewsWithIds.put(R.id.btnICalCopy, 24);
        sViewsWithIds.put(R.id.btnICalSend, 25);
        sViewsWithIds.put(R.id.btnICalDelete, 26);
        sViewsWithIds.put(R.id.txtCalendarSharing, 27);
        sViewsWithIds.put(R.id.icoLockStatus, 28);
        sViewsWithIds.put(R.id.txtSharedStatusTitle, 29);
        sViewsWithIds.put(R.id.recyclerShare, 30);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * This field and the other mboundView fields are views without a public field. Each is taken
     * from the bindings slot matching its number so that executeBindings can change its text or
     * visibility.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public CalendarDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 31 slots, indexes 0 to 30, which
        // the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CalendarDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Each argument casts one slot; for example, slot 5 becomes
        // btnDelete and slot 2 becomes imgLogoGoogle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (com.draladex.widget.IconView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.Switch) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.draladex.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.draladex.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            );
        // Drops the binding tags that mapBindings used to locate these views, now that each view
        // is held in a field.
        this.btnDelete.setTag(null);
        this.conShareWith.setTag(null);
        this.imgLogoGoogle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.swiSharingCategory.setTag(null);
        this.txtICalFooter.setTag(null);
        this.txtICalGenerate.setTag(null);
        this.txtICalUrl.setTag(null);
        this.txtSharedStatusInfo.setTag(null);
        // setRootTag links the root view to this binding so the binding can be looked up from the
        // view. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them, setting the single everything
                // bit that every mask tested in executeBindings includes. This also clears the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id, so the caller can tell the layout has no such
        // variable. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 6: calendar, 27: ICalUrl
        if (6 == variableId) {
            setCalendar((com.dranero.fiz.api.event.CalendarBean) variable);
        }
        else if (27 == variableId) {
            setICalUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the calendar and marks bit 0x1, so only the calendar views plus the iCal controls are
     * recomputed. It then notifies listeners of property 6 and schedules a rebind rather than
     * running one here.
     */
    public void setCalendar(@Nullable CalendarBean Calendar) {
        this.mCalendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with bit 0x2: a URL change refreshes the footer text, the URL text
     * and the iCal visibilities, but none of the calendar views.
     */
    public void setICalUrl(@Nullable String ICalUrl) {
        this.mICalUrl = ICalUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the dirty bits in one locked step. A setter called while this method
        // runs sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarBean calendar = mCalendar;
        String ICalUrl = mICalUrl;
        boolean sharingRowVisible = true;
        String stringValueCalendarName = null;
        String stringValueCalendarSubtitle = null;
        Set<Long> calendarSharedMemberIds = null;
        String calendarLocation = null;
        boolean calendarIsMine = false;
        boolean calendarSharedMemberIdsNotNull = false;
        MetaId calendarMetaId = null;
        MetaIdTypeEnum calendarMetaIdType = null;
        boolean isCalendar = false;
        boolean isExtCalendar = false;
        boolean isExtGoogle = false;
        boolean isCalendarFolder = false;
        Drawable imgLogoGoogleDrawable = null;
        int calendarOnlyVisibility = 0;
        int calendarLocationVisibility = 0;
        int btnDeleteVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Calendar fields are read only when the calendar changed or everything is invalid. On
            // a URL-only pass these locals keep their defaults, and nothing writes them to views.
            if ((dirtyFlags & 0x5L) != 0) {
                Boolean calendarMine = null;
                if (calendar != null) {
                    calendarMine = calendar.isMine();
                    stringValueCalendarName = calendar.getName();
                    stringValueCalendarSubtitle = calendar.getSubtitle();
                    calendarSharedMemberIds = calendar.getSharedMemberIds();
                    calendarLocation = calendar.getLocation();
                }
                // safeUnbox turns a null Boolean into false, including the null-calendar case, so
                // a missing owner flag hides btnDelete.
                calendarIsMine = ViewDataBinding.safeUnbox(calendarMine);
                calendarSharedMemberIdsNotNull = calendarSharedMemberIds != null;
                if (calendarIsMine) {
                    // Bits like these record which way a condition went. Later blocks test some of
                    // them instead of re-evaluating the condition, for example 0x1000000 for
                    // non-null member ids and 0x200 for a type other than extCalendarGoogle.
                    dirtyFlags |= 0x10000000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x8000000L | 0x200000000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (calendarSharedMemberIdsNotNull) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // A null location counts as length 0. Null or empty hides mboundView8, while any
                // text such as "Room 2" shows it.
                int calendarLocationLength = calendarLocation != null ? calendarLocation.length() : 0;
                btnDeleteVisibility = calendarIsMine ? View.VISIBLE : View.GONE;
                boolean calendarLocationEmpty = calendarLocationLength == 0;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= calendarLocationEmpty ? 0x100000L : 0x80000L;
                }
                calendarLocationVisibility = calendarLocationEmpty ? View.GONE : View.VISIBLE;
            }
            // The meta id type is needed on every pass, even a URL-only one, because the iCal
            // controls apply only to MetaIdTypeEnum.calendar. A null calendar or meta id leaves
            // the type null and isCalendar false.
            if (calendar != null) {
                calendarMetaId = calendar.getMetaId();
            }
            if (calendarMetaId != null) {
                calendarMetaIdType = calendarMetaId.getType();
            }
            isCalendar = calendarMetaIdType == MetaIdTypeEnum.calendar;
            if ((dirtyFlags & 0x7L) != 0) {
                if (isCalendar) {
                    dirtyFlags |= 0x40L | 0x4000L;
                } else {
                    dirtyFlags |= 0x20L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= isCalendar ? 0x1000000000L : 0x800000000L;
            }
            // calendarOnlyVisibility is GONE only on a calendar-dirty pass for a non-calendar
            // type. On other passes it stays VISIBLE, but it is not applied, because its views are
            // written only under mask 0x5.
            long calendarDirtyFlags = dirtyFlags & 0x5L;
            if (calendarDirtyFlags != 0 && !isCalendar) {
                calendarOnlyVisibility = View.GONE;
            } else {
                calendarOnlyVisibility = View.VISIBLE;
            }
            if (calendarDirtyFlags != 0) {
                isExtCalendar = calendarMetaIdType == MetaIdTypeEnum.extCalendar;
                isExtGoogle = calendarMetaIdType == MetaIdTypeEnum.extCalendarGoogle;
                isCalendarFolder = calendarMetaIdType == MetaIdTypeEnum.calendarFolder;
                if (isExtCalendar) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                if ((dirtyFlags & 0x10000005L) != 0) {
                    if (isExtGoogle) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= isExtGoogle ? 0x40000000L : 0x20000000L;
                }
                // Any type other than extCalendarGoogle, including a null type, gets the
                // ic_calendar_outlook drawable.
                imgLogoGoogleDrawable = AppCompatResources.getDrawable(imgLogoGoogle.getContext(),
                        isExtGoogle ? R.drawable.ic_calendar_google : R.drawable.ic_calendar_outlook);
            }
        }

        boolean isICalUrlNull = false;
        String txtICalFooterText = null;
        // A null URL selects the generate footer string and a non-null URL the generated one, both
        // read from the footer view's resources.
        if ((dirtyFlags & 0x6L) != 0) {
            isICalUrlNull = ICalUrl == null;
            if (isICalUrlNull) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            txtICalFooterText = txtICalFooter.getResources().getString(isICalUrlNull
                    ? R.string.calendar_generate_ical_footer : R.string.calendar_generated_ical_footer);
        }

        boolean isExtOutlook = false;
        boolean isCalendarTask = false;
        // isExtOutlook can be true only with bit 0x200 (type not extCalendarGoogle), and
        // isCalendarTask only with bit 0x200000 (type not extCalendar). Both bits are set only in
        // the calendar-dirty block, so on a URL-only pass both values stay false.
        if ((dirtyFlags & 0x200200L) != 0) {
            if (calendar != null) {
                calendarMetaId = calendar.getMetaId();
            }
            if (calendarMetaId != null) {
                calendarMetaIdType = calendarMetaId.getType();
            }
            isExtOutlook = (dirtyFlags & 0x200L) != 0 && calendarMetaIdType == MetaIdTypeEnum.extCalendarOutlook;
            isCalendarTask = (dirtyFlags & 0x200000L) != 0 && calendarMetaIdType == MetaIdTypeEnum.calendarTask;
        }

        boolean hasICalUrl = false;
        if ((dirtyFlags & 0x4040L) != 0) {
            // Bit 0x40 is set only for the plain calendar type, so hasICalUrl means a plain
            // calendar with a non-null URL.
            hasICalUrl = (dirtyFlags & 0x40L) != 0 && ICalUrl != null;
            if ((dirtyFlags & 0x4000L) != 0) {
                isICalUrlNull = ICalUrl == null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isICalUrlNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // Shared means the member id set was non-null (bit 0x1000000) and holds at least one id,
        // so an empty set counts as private.
        boolean isShared = (dirtyFlags & 0x1000000L) != 0
                && (calendarSharedMemberIds != null ? calendarSharedMemberIds.size() : 0) > 0;

        int iCalUrlContainerVisibility = 0;
        int txtICalGenerateVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // iCal controls only apply to plain calendars
            if (!isCalendar) {
                hasICalUrl = false;
            }
            if (!isCalendar) {
                isICalUrlNull = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasICalUrl ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isICalUrlNull ? 0x40000L : 0x20000L;
            }
            // For a plain calendar, exactly one of the URL container and the generate button
            // shows. A URL of "x" gives the container VISIBLE and the button GONE, and a null URL
            // gives the reverse. For every other type, both are GONE.
            iCalUrlContainerVisibility = hasICalUrl ? View.VISIBLE : View.GONE;
            txtICalGenerateVisibility = isICalUrlNull ? View.VISIBLE : View.GONE;
        }

        int mboundView15Visibility = 0;
        int mboundView1Visibility = 0;
        if ((dirtyFlags & 0x10000005L) != 0) {
            // mboundView1 shows for either extCalendarGoogle or extCalendarOutlook, and
            // mboundView15 shows only when the calendar is also mine.
            boolean isExtGoogleOrOutlook = isExtOutlook || isExtGoogle;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= isExtGoogleOrOutlook ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                mboundView1Visibility = isExtGoogleOrOutlook ? View.VISIBLE : View.GONE;
                boolean isMineExtGoogleOrOutlook = calendarIsMine && isExtGoogleOrOutlook;
                dirtyFlags |= isMineExtGoogleOrOutlook ? 0x10L : 0x8L;
                mboundView15Visibility = isMineExtGoogleOrOutlook ? View.VISIBLE : View.GONE;
            }
        }

        int conShareWithVisibility = 0;
        String stringTxtSharedStatusInfo = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // sharingRowVisible starts true, so the sharing row shows for the extCalendar and
            // calendarTask types and is hidden for every other type.
            if (!isExtCalendar) {
                sharingRowVisible = isCalendarTask;
            }
            if (!calendarSharedMemberIdsNotNull) {
                isShared = false;
            }
            if (isShared) {
                dirtyFlags |= 0x1000L | 0x4000000L;
            } else {
                dirtyFlags |= 0x800L | 0x2000000L;
            }
            // For example, member ids {3, 7} make isShared true, so conShareWith shows, the switch
            // is checked and the status reads calendar_shared. A null or empty set gives
            // calendar_private and hides conShareWith.
            stringTxtSharedStatusInfo = txtSharedStatusInfo.getResources()
                    .getString(isShared ? R.string.calendar_shared : R.string.calendar_private);
            conShareWithVisibility = isShared ? View.VISIBLE : View.GONE;
        } else {
            // These defaults on a pass without the calendar bit are never written, because every
            // view that uses them updates only under mask 0x5.
            isShared = false;
            sharingRowVisible = false;
        }

        // Writes happen in three groups keyed by mask: calendar views here, iCal visibilities on
        // any change, and URL texts on a URL change or full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnDelete.setVisibility(btnDeleteVisibility);
            this.conShareWith.setVisibility(conShareWithVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgLogoGoogle, imgLogoGoogleDrawable);
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView10.setVisibility(calendarOnlyVisibility);
            this.mboundView15.setVisibility(mboundView15Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueCalendarName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueCalendarSubtitle);
            // DatabindingAdapter.setVisible takes a boolean flag, unlike the setVisibility calls
            // around it.
            DatabindingAdapter.setVisible(this.mboundView6, sharingRowVisible);
            // The subtitle goes to both mboundView4 and mboundView7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueCalendarSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, calendarLocation);
            this.mboundView8.setVisibility(calendarLocationVisibility);
            // Only the calendarFolder type passes true here.
            DatabindingAdapter.setVisible(this.mboundView9, isCalendarFolder);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swiSharingCategory, isShared);
            // The footer shares calendarOnlyVisibility with mboundView10, while its text is set
            // separately below under the URL mask.
            this.txtICalFooter.setVisibility(calendarOnlyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSharedStatusInfo, stringTxtSharedStatusInfo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView12.setVisibility(iCalUrlContainerVisibility);
            this.txtICalGenerate.setVisibility(txtICalGenerateVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtICalFooter, txtICalFooterText);
            // These text updates do not depend on the calendar type, so a URL change alone reaches
            // these two views and the iCal visibilities above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtICalUrl, ICalUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
