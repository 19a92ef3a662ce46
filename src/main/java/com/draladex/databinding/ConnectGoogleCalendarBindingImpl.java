/*
 * Binds a layout whose header image, title and message switch between two resource sets according
 * to one boolean, isGoogle. The constructor resolves the views through mapBindings and queues a
 * first pass with invalidateAll. setIsGoogle stores the flag, marks bit 0x1 and schedules a
 * rebind; executeBindings later snapshots the dirty bits, chooses the strings and drawable, and
 * writes them to the views. mDirtyFlags is the shared state: writers set bits under the object
 * lock, and executeBindings reads and clears them under the same lock.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.draladex.R;

public class ConnectGoogleCalendarBindingImpl extends ConnectGoogleCalendarBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each listed view id to its slot in the array mapBindings returns; btnAccept, for
        // example, goes to slot 5 and then to the base constructor's Button parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conLinear, 4);
        sViewsWithIds.put(R.id.btnAccept, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final com.draladex.widget.TextView messageView;

    public ConnectGoogleCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots. Slots 0 to 3 are not listed in sViewsWithIds and are filled from
        // the views' binding tags; slots 4 to 6 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConnectGoogleCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding observes no objects, which is also why
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[5]
            , (com.draladex.widget.IconView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Each view found by its binding tag has that tag cleared once it has been located.
        this.header.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.messageView = (com.draladex.widget.TextView) bindings[3];
        this.messageView.setTag(null);
        // Attaches this binding to the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that value
        // with 0x2, so the first pass fills the header, title and message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so this bit
                // alone is enough to reapply all three views.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setIsGoogle, means executeBindings has
            // not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id this class also passes to notifyPropertyChanged for isGoogle. Any other id
        // returns false, so the caller learns the variable is not part of this layout. A null
        // value for id 34 fails when unboxed to boolean.
        if (34 == variableId) {
            setIsGoogle((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsGoogle(boolean IsGoogle) {
        // The value is written before bit 0x1 is set, so the pass that bit triggers reads it in
        // executeBindings.
        this.mIsGoogle = IsGoogle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for id 34 are told first, and then the rebind is scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setIsGoogle call that arrives
            // during binding sets fresh bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isGoogle = mIsGoogle;
        java.lang.String messageViewAndroidStringCalendarConnectMessageMessageViewAndroidStringCalendarConnectOutlookMessage = null;
        java.lang.String titleViewAndroidStringCalendarConnectTitleTitleViewAndroidStringCalendarConnectOutlookTitle = null;
        android.graphics.drawable.Drawable isGoogleConAndroidDrawableCalendarConnectTopConAndroidDrawableCalendarConnectOutlookTop = null;

        // Example: after setIsGoogle(false) the bits are 0x1, and 0x1 & 0x3 is 1, so the outlook
        // title, message and header drawable are loaded. With no bits set, nothing is computed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (isGoogle) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
        // Strings are read through each view's own Resources, so they follow that view's
        // configuration.
        messageViewAndroidStringCalendarConnectMessageMessageViewAndroidStringCalendarConnectOutlookMessage = ((isGoogle) ? (messageView.getResources().getString(R.string.calendar_connect_message)) : (messageView.getResources().getString(R.string.calendar_connect_outlook_message)));
        titleViewAndroidStringCalendarConnectTitleTitleViewAndroidStringCalendarConnectOutlookTitle = ((isGoogle) ? (titleView.getResources().getString(R.string.calendar_connect_title)) : (titleView.getResources().getString(R.string.calendar_connect_outlook_title)));
        // The drawable is loaded through AppCompatResources from the header's context, which also
        // resolves vector drawables on older platform versions.
        isGoogleConAndroidDrawableCalendarConnectTopConAndroidDrawableCalendarConnectOutlookTop = ((isGoogle) ? (AppCompatResources.getDrawable(header.getContext(), R.drawable.calendar_connect_top)) : (AppCompatResources.getDrawable(header.getContext(), R.drawable.calendar_connect_outlook_top)));
        }
        // Repeats the 0x3 test so the null defaults above never reach the views.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.header, isGoogleConAndroidDrawableCalendarConnectTopConAndroidDrawableCalendarConnectOutlookTop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewAndroidStringCalendarConnectTitleTitleViewAndroidStringCalendarConnectOutlookTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageViewAndroidStringCalendarConnectMessageMessageViewAndroidStringCalendarConnectOutlookMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
