/*
 * Binds the map content layout. The constructor maps 62 view slots from the inflated tree into the
 * base class's view fields, and a single Integer variable, nbButtons, drives how the detail
 * buttons are laid out. setNbButtons or setVariable store the value and mark bit 0x1 dirty,
 * invalidateAll marks bit 0x2, and both schedule a rebind through requestRebind. executeBindings
 * then reads and clears mDirtyFlags under the object lock. If bit 0x1 or 0x2 was set, it turns
 * nbButtons into one orientation for eight button rows and one right margin for each of eight
 * icons: horizontal rows with the small mid padding when nbButtons is null or 2, and vertical rows
 * with no padding otherwise.
 */
package com.draladex.databinding;

import android.view.View;

public class LocationMapContentBindingImpl extends LocationMapContentBinding {

    /**
     * The layout has no include tags, so mapBindings receives null for the included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 17 to 61 are found by id, while
     * slots 0 to 16 are found through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.draladex.R.id.vieTouchLayer, 17);
        sViewsWithIds.put(com.draladex.R.id.conEmptyFamily, 18);
        sViewsWithIds.put(com.draladex.R.id.txtMessageToUser, 19);
        sViewsWithIds.put(com.draladex.R.id.vieAvatar, 20);
        sViewsWithIds.put(com.draladex.R.id.conMemberSelector, 21);
        sViewsWithIds.put(com.draladex.R.id.conSnack, 22);
        sViewsWithIds.put(com.draladex.R.id.txtFlightmode, 23);
        sViewsWithIds.put(com.draladex.R.id.btnMyLocation, 24);
        sViewsWithIds.put(com.draladex.R.id.btnSatellite, 25);
        sViewsWithIds.put(com.draladex.R.id.conChronometer, 26);
        sViewsWithIds.put(com.draladex.R.id.chron, 27);
        sViewsWithIds.put(com.draladex.R.id.conAllBars, 28);
        sViewsWithIds.put(com.draladex.R.id.conSelectionDetails, 29);
        sViewsWithIds.put(com.draladex.R.id.conDetailsTopPanel, 30);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsTitle, 31);
        sViewsWithIds.put(com.draladex.R.id.icoDetailsTitle, 32);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsSubtitle1, 33);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsSubtitle2, 34);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsRefresh, 35);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsRefresh_bg, 36);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsRefresh_still, 37);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsRefresh_rotating_normal, 38);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsRefresh_rotating_panic, 39);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsDate, 40);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsPrecision, 41);
        sViewsWithIds.put(com.draladex.R.id.conBottomButtons, 42);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsMessage, 43);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsCall, 44);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsRequestLocationSharing, 45);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsCheckin, 46);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsDetail, 47);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsDirections, 48);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsCheckinNoPlace, 49);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsSharingSettings, 50);
        sViewsWithIds.put(com.draladex.R.id.txtDetailsPickMeUp, 51);
        sViewsWithIds.put(com.draladex.R.id.btnDetailsCancelPanic, 52);
        sViewsWithIds.put(com.draladex.R.id.conButtonBar, 53);
        sViewsWithIds.put(com.draladex.R.id.btnPlaces, 54);
        sViewsWithIds.put(com.draladex.R.id.btnCheckin, 55);
        sViewsWithIds.put(com.draladex.R.id.btnSettings, 56);
        sViewsWithIds.put(com.draladex.R.id.btnSuggestPremium, 57);
        sViewsWithIds.put(com.draladex.R.id.conCoordinator, 58);
        sViewsWithIds.put(com.draladex.R.id.conSharingSettings, 59);
        sViewsWithIds.put(com.draladex.R.id.conPlaceList, 60);
        sViewsWithIds.put(com.draladex.R.id.vieLoading, 61);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree under root and fills a 62-element array. The private constructor
     * then hands the slots to the base class.
     */
    public LocationMapContentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type the base class declares, in the base constructor's
     * parameter order. If a view type in the layout changes and its cast here does not,
     * construction fails with ClassCastException. The leading 0 is the number of observed local
     * fields, because nothing in this binding is observable.
     */
    private LocationMapContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[55]
            , (com.draladex.widget.Button) bindings[44]
            , (com.draladex.widget.Button) bindings[52]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.ProgressBar) bindings[39]
            , (com.draladex.widget.IconView) bindings[37]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.Chronometer) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[26]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[59]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[22]
            , (com.draladex.widget.IconView) bindings[14]
            , (com.draladex.widget.IconView) bindings[6]
            , (com.draladex.widget.IconView) bindings[8]
            , (com.draladex.widget.IconView) bindings[10]
            , (com.draladex.widget.IconView) bindings[12]
            , (com.draladex.widget.IconView) bindings[2]
            , (com.draladex.widget.IconView) bindings[16]
            , (com.draladex.widget.IconView) bindings[4]
            , (com.draladex.widget.IconView) bindings[32]
            , (com.draladex.widget.TextView) bindings[46]
            , (com.draladex.widget.TextView) bindings[49]
            , (com.draladex.widget.TextView) bindings[40]
            , (com.draladex.widget.TextView) bindings[47]
            , (com.draladex.widget.TextView) bindings[48]
            , (com.draladex.widget.TextView) bindings[43]
            , (com.draladex.widget.TextView) bindings[51]
            , (com.draladex.widget.TextView) bindings[41]
            , (com.draladex.widget.TextView) bindings[45]
            , (com.draladex.widget.TextView) bindings[50]
            , (com.draladex.widget.TextView) bindings[33]
            , (com.draladex.widget.TextView) bindings[34]
            , (com.draladex.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (com.draladex.widget.TextView) bindings[19]
            , (com.draladex.widget.AvatarView) bindings[20]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[61]
            , (com.draladex.widget.TouchInterceptFrameLayout) bindings[17]
            );
        // The sixteen views in slots 1 to 16 carry tags only so that mapBindings can locate them,
        // so the tags are cleared once the fields hold the references.
        this.btnDetailsCheckin.setTag(null);
        this.btnDetailsCheckinNoPlace.setTag(null);
        this.btnDetailsDetail.setTag(null);
        this.btnDetailsDirections.setTag(null);
        this.btnDetailsMessage.setTag(null);
        this.btnDetailsRequestLocationSharing.setTag(null);
        this.btnDetailsSharingSettings.setTag(null);
        this.btnPickMeUp.setTag(null);
        this.icChangeMode.setTag(null);
        this.icDetailsCheckin.setTag(null);
        this.icDetailsDetail.setTag(null);
        this.icDirections.setTag(null);
        this.icImHere.setTag(null);
        this.icMessages.setTag(null);
        this.icPickMeUp.setTag(null);
        this.icRequestLocation.setTag(null);
        // Slot 0 is the root FrameLayout. It has no field in the base class, so this class keeps
        // it itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // Starts with everything pending, so the first executeBindings applies orientation and
        // margins even if setNbButtons is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags instead of OR-ing is enough, because 0x2 alone passes the
                // 0x3 test in executeBindings, and that test recomputes everything from the
                // current nbButtons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings
            // consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is handled, and its value must be an Integer or null, or the cast
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (45 == variableId) {
            setNbButtons((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNbButtons(@androidx.annotation.Nullable java.lang.Integer NbButtons) {
        // Stores the value, marks bit 0x1, notifies listeners of property 45 and schedules a
        // rebind. The views only change later, when executeBindings runs, not inside this call.
        this.mNbButtons = NbButtons;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (the count passed to the base is 0), so there
        // is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass
        // therefore sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, and the whole pass works from this copy.
        java.lang.Integer nbButtons = mNbButtons;
        boolean nbButtonsNull = false;
        boolean nbButtonsEqual2 = false;
        boolean nbButtonsNullOrEqual2 = true;
        // These defaults survive only when bits 0x1 and 0x2 are both clear, and in that case the
        // apply step at the end is skipped as well.
        int btnDetailsOrientation = 0;
        float icChangeModeRightMargin = 0f;
        float icDetailsCheckinRightMargin = 0f;
        float icDetailsDetailRightMargin = 0f;
        float icDirectionsRightMargin = 0f;
        float icImHereRightMargin = 0f;
        float icMessagesRightMargin = 0f;
        float icPickMeUpRightMargin = 0f;
        float icRequestLocationRightMargin = 0f;

        // Bit 0x1 (a new nbButtons) or bit 0x2 (invalidateAll) means the derived values must be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read nbButtons == null
                    nbButtonsNull = (nbButtons) == (null);
            // Bit 0x200 records a null value and 0x100 a non-null one. Only 0x100 is read below,
            // where it gates the comparison with 2.
            if((dirtyFlags & 0x3L) != 0) {
                if(nbButtonsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Runs only for a non-null value, so safeUnbox never receives null here. For null,
        // nbButtonsEqual2 stays false and the ternary below never reads it.
        if ((dirtyFlags & 0x100L) != 0) {

                    // read nbButtons == 2
                    nbButtonsEqual2 = (androidx.databinding.ViewDataBinding.safeUnbox(nbButtons)) == (2);
        }

        // Null counts the same as 2. For example, nbButtons 3 gives false, so the rows are
        // VERTICAL and every margin uses common_noPadding. Null or 2 gives true, so the rows are
        // HORIZONTAL and every margin uses common_xSmallMidPadding.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read nbButtons == null || nbButtons == 2
                    nbButtonsNullOrEqual2 = ((nbButtonsNull) ? (true) : (nbButtonsEqual2));
            if((dirtyFlags & 0x3L) != 0) {
                if(nbButtonsNullOrEqual2) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L;
                }
            }

                    // read orientation
                    btnDetailsOrientation = ((nbButtonsNullOrEqual2)
                    ? (android.widget.LinearLayout.HORIZONTAL)
                    : (android.widget.LinearLayout.VERTICAL));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icPickMeUpRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icPickMeUp.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icPickMeUp.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icDetailsCheckinRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icDetailsCheckin.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icDetailsCheckin.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icChangeModeRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icChangeMode.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icChangeMode.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icDirectionsRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icDirections.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icDirections.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icMessagesRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icMessages.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icMessages.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icImHereRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icImHere.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icImHere.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icRequestLocationRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icRequestLocation.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icRequestLocation.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
                    // read nbButtons == null || nbButtons == 2 ? @dimen/common_xSmall_midPadding : @dimen/common_noPadding
                    icDetailsDetailRightMargin = ((nbButtonsNullOrEqual2)
                    ? (icDetailsDetail.getResources().getDimension(com.draladex.R.dimen.common_xSmallMidPadding))
                    : (icDetailsDetail.getResources().getDimension(com.draladex.R.dimen.common_noPadding)));
        }
        // Touches the views only when the values were recomputed in this pass. All eight button
        // rows share one orientation, and each icon gets its own dimension lookup, although every
        // lookup resolves one of the same two resources.
        if ((dirtyFlags & 0x3L) != 0) {

                // The rows in these slots are LinearLayouts, which is what setOrientation
                // requires.
                this.btnDetailsCheckin.setOrientation(btnDetailsOrientation);
                this.btnDetailsCheckinNoPlace.setOrientation(btnDetailsOrientation);
                this.btnDetailsDetail.setOrientation(btnDetailsOrientation);
                this.btnDetailsDirections.setOrientation(btnDetailsOrientation);
                this.btnDetailsMessage.setOrientation(btnDetailsOrientation);
                this.btnDetailsRequestLocationSharing.setOrientation(btnDetailsOrientation);
                this.btnDetailsSharingSettings.setOrientation(btnDetailsOrientation);
                this.btnPickMeUp.setOrientation(btnDetailsOrientation);
            // getDimension has already converted the dimen resource to pixels as a float, and that
            // is the value handed to IconView.setRightMargin.
            com.draladex.widget.IconView.setRightMargin(this.icChangeMode, icChangeModeRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icDetailsCheckin, icDetailsCheckinRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icDetailsDetail, icDetailsDetailRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icDirections, icDirectionsRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icImHere, icImHereRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icMessages, icMessagesRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icPickMeUp, icPickMeUpRightMargin);
            com.draladex.widget.IconView.setRightMargin(this.icRequestLocation, icRequestLocationRightMargin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
