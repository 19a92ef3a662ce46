/*
 * Implements MemberDetailBinding by locating its views once and keeping a dirty flag that the
 * library's rebinding cycle checks. The static table sViewsWithIds gives each view id a slot in a
 * 64-entry array that mapBindings fills by walking the root. The private constructor casts each
 * slot and passes it in parameter order to MemberDetailBinding, then clears the tags used during
 * mapping, tags the root with this binding and schedules a first pass. No variable is bound and no
 * field is observed, so executeBindings only clears mDirtyFlags, and hasPendingBindings reports
 * whether that flag is still nonzero.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberDetailBindingImpl extends MemberDetailBinding  {

    /**
     * Null because member_detail includes no other layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 3 are absent from this table; mapBindings fills them from the views' binding
     * tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.scrollView maps to 4, so bindings[4] holds that view and the
        // constructor casts it to NestedScrollView for the scrollView parameter.
        sViewsWithIds.put(com.draladex.R.id.scrollView, 4);
        sViewsWithIds.put(com.draladex.R.id.imgCover, 5);
        sViewsWithIds.put(com.draladex.R.id.vieHeaderOverlay, 6);
        sViewsWithIds.put(com.draladex.R.id.imgAvatarView, 7);
        sViewsWithIds.put(com.draladex.R.id.imgPremium, 8);
        sViewsWithIds.put(com.draladex.R.id.imgPremiumBack, 9);
        sViewsWithIds.put(com.draladex.R.id.imgPremiumStar, 10);
        sViewsWithIds.put(com.draladex.R.id.txtFirstName, 11);
        sViewsWithIds.put(com.draladex.R.id.txtRoleRight, 12);
        sViewsWithIds.put(com.draladex.R.id.conEmpty, 13);
        sViewsWithIds.put(com.draladex.R.id.imgEmpty, 14);
        sViewsWithIds.put(com.draladex.R.id.txtEmpty, 15);
        sViewsWithIds.put(com.draladex.R.id.conMainFields, 16);
        sViewsWithIds.put(com.draladex.R.id.conFields, 17);
        sViewsWithIds.put(com.draladex.R.id.conBirthday, 18);
        sViewsWithIds.put(com.draladex.R.id.conContent, 19);
        sViewsWithIds.put(com.draladex.R.id.icoBirthday, 20);
        sViewsWithIds.put(com.draladex.R.id.txtBirthdayTitle, 21);
        sViewsWithIds.put(com.draladex.R.id.txtBirthday, 22);
        // The id txtBirthday_countdown takes slot 23, which the constructor passes in the
        // txtBirthdayCountdown position. The id and field spellings differ, so a search for one
        // misses the other.
        sViewsWithIds.put(com.draladex.R.id.txtBirthday_countdown, 23);
        sViewsWithIds.put(com.draladex.R.id.conBirthday_action, 24);
        sViewsWithIds.put(com.draladex.R.id.conSecondaryFields, 25);
        sViewsWithIds.put(com.draladex.R.id.conLastShout, 26);
        sViewsWithIds.put(com.draladex.R.id.conContent2, 27);
        sViewsWithIds.put(com.draladex.R.id.icoNote, 28);
        sViewsWithIds.put(com.draladex.R.id.txtLastShoutTitle, 29);
        sViewsWithIds.put(com.draladex.R.id.txtLastShout, 30);
        sViewsWithIds.put(com.draladex.R.id.txtLastShout_date, 31);
        sViewsWithIds.put(com.draladex.R.id.conLastShout_action, 32);
        sViewsWithIds.put(com.draladex.R.id.conLastMessage, 33);
        sViewsWithIds.put(com.draladex.R.id.icoLastMessage, 34);
        sViewsWithIds.put(com.draladex.R.id.txtLastMessageTitle, 35);
        sViewsWithIds.put(com.draladex.R.id.txtLastMessage, 36);
        sViewsWithIds.put(com.draladex.R.id.txtLastMessage_date, 37);
        sViewsWithIds.put(com.draladex.R.id.imgLastMessage, 38);
        sViewsWithIds.put(com.draladex.R.id.conLastLocation, 39);
        sViewsWithIds.put(com.draladex.R.id.icoLastLocation, 40);
        sViewsWithIds.put(com.draladex.R.id.txtLastLocationTitle, 41);
        sViewsWithIds.put(com.draladex.R.id.txtLastLocation, 42);
        sViewsWithIds.put(com.draladex.R.id.txtLastLocation_date, 43);
        sViewsWithIds.put(com.draladex.R.id.imgLastLocation, 44);
        sViewsWithIds.put(com.draladex.R.id.conMap, 45);
        sViewsWithIds.put(com.draladex.R.id.imgMap, 46);
        sViewsWithIds.put(com.draladex.R.id.vieCenterAnchor, 47);
        sViewsWithIds.put(com.draladex.R.id.icoPin, 48);
        sViewsWithIds.put(com.draladex.R.id.imgMarker, 49);
        sViewsWithIds.put(com.draladex.R.id.conLastLocation_action, 50);
        sViewsWithIds.put(com.draladex.R.id.conLastEvent, 51);
        sViewsWithIds.put(com.draladex.R.id.icoLastEvent, 52);
        sViewsWithIds.put(com.draladex.R.id.txtLastEventTitle, 53);
        sViewsWithIds.put(com.draladex.R.id.txtLastEvent, 54);
        sViewsWithIds.put(com.draladex.R.id.txtLastEvent_date, 55);
        sViewsWithIds.put(com.draladex.R.id.imgLastEvent, 56);
        sViewsWithIds.put(com.draladex.R.id.conLastEvent_action, 57);
        sViewsWithIds.put(com.draladex.R.id.conActionButtons, 58);
        sViewsWithIds.put(com.draladex.R.id.btnLocate, 59);
        sViewsWithIds.put(com.draladex.R.id.btnMessage, 60);
        sViewsWithIds.put(com.draladex.R.id.btnPickMeUp, 61);
        sViewsWithIds.put(com.draladex.R.id.toolbar, 62);
        // 63 is the highest slot, which is why the array size passed to mapBindings is 64; a new
        // id needs the next slot and a larger size.
        sViewsWithIds.put(com.draladex.R.id.conSnack, 63);
    }

    /**
     * Takes a root already inflated from member_detail. mapBindings walks that tree once and
     * returns the slot array the private constructor reads.
     */
    public MemberDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the MemberDetailBinding parameter type at the same position:
     * bindings[59] becomes btnLocate as a TextView and bindings[58] becomes conActionButtons as a
     * LinearLayout. A type mismatch throws ClassCastException when the binding is built.
     */
    private MemberDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.TextView) bindings[59]
            , (com.draladex.widget.TextView) bindings[60]
            , (com.draladex.widget.TextView) bindings[61]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.view.View) bindings[57]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.view.View) bindings[50]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.view.View) bindings[32]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[63]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (com.draladex.widget.IconView) bindings[48]
            , (com.draladex.widget.AvatarView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[46]
            , (com.draladex.widget.IconView) bindings[49]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[62]
            , (com.draladex.widget.TextView) bindings[22]
            , (com.draladex.widget.TextView) bindings[23]
            , (com.draladex.widget.TextView) bindings[21]
            , (com.draladex.widget.TextView) bindings[15]
            , (com.draladex.widget.TextView) bindings[11]
            , (com.draladex.widget.TextView) bindings[54]
            , (com.draladex.widget.TextView) bindings[55]
            , (com.draladex.widget.TextView) bindings[53]
            , (com.draladex.widget.TextView) bindings[42]
            , (com.draladex.widget.TextView) bindings[43]
            , (com.draladex.widget.TextView) bindings[41]
            , (com.draladex.widget.TextView) bindings[36]
            , (com.draladex.widget.TextView) bindings[37]
            , (com.draladex.widget.TextView) bindings[35]
            , (com.draladex.widget.TextView) bindings[30]
            , (com.draladex.widget.TextView) bindings[31]
            , (com.draladex.widget.TextView) bindings[29]
            , (com.draladex.widget.TextView) bindings[12]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[6]
            );
        // conContent3 to conContent5 are slots 1 to 3 and conMain is slot 0, the views found by
        // tag, so their mapping tags are reset to null.
        this.conContent3.setTag(null);
        this.conContent4.setTag(null);
        this.conContent5.setTag(null);
        this.conMain.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding on the root returns
        // this instance.
        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is all ones here.
        // invalidateAll narrows it to 0x1, and either value keeps hasPendingBindings true until
        // the first pass.
        invalidateAll();
    }

    /**
     * Writes the single flag bit 0x1 under the lock, then requestRebind schedules a pass that ends
     * in executeBindings; repeated calls before that pass leave the same value.
     */
    @Override
    public void invalidateAll() {
        // Locking on this pairs with hasPendingBindings and executeBindings, so a flag change made
        // on one thread is seen by the others.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True after construction or invalidateAll until executeBindings clears the flags; within this
     * class nothing else sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The constructor registers 0 local fields, so there is nothing to observe and a change
     * notification never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets mDirtyFlags to 0, which makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
