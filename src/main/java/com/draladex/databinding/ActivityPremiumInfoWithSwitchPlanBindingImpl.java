/*
 * Binds the premium-info-with-switch-plan layout's views. The constructor collects 34 slots from
 * the root: slot 0 is the root RelativeLayout and slots 1 to 33 are found by id through
 * sViewsWithIds. It passes slots 1 to 33 to the parent and keeps slot 0 in a private field. The
 * feature variable is stored but no binding expression reads it. executeBindings therefore only
 * clears the dirty flags, and the views are filled by other code.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityPremiumInfoWithSwitchPlanBindingImpl extends ActivityPremiumInfoWithSwitchPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Covers slots 1 to 33; slot 0 is absent because the root is mapped without an id entry.
        sViewsWithIds.put(R.id.iconClose, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.view4, 3);
        sViewsWithIds.put(R.id.cardPremium, 4);
        sViewsWithIds.put(R.id.premiumLogo, 5);
        sViewsWithIds.put(R.id.premiumNameTitle, 6);
        sViewsWithIds.put(R.id.conMember, 7);
        sViewsWithIds.put(R.id.txtMembersSince, 8);
        sViewsWithIds.put(R.id.guidelineCardLimit, 9);
        sViewsWithIds.put(R.id.conPremiumStatus, 10);
        sViewsWithIds.put(R.id.txtTitle, 11);
        sViewsWithIds.put(R.id.txtDescription, 12);
        sViewsWithIds.put(R.id.btnPositive, 13);
        sViewsWithIds.put(R.id.btnSecondary, 14);
        sViewsWithIds.put(R.id.txtFeaturesFooter, 15);
        sViewsWithIds.put(R.id.separatorPremiumSwitch, 16);
        sViewsWithIds.put(R.id.txtPremiumSwitchTitle, 17);
        sViewsWithIds.put(R.id.txtPremiumSwitchSubTitle, 18);
        sViewsWithIds.put(R.id.cardPremiumSwitch, 19);
        sViewsWithIds.put(R.id.cardPercent, 20);
        sViewsWithIds.put(R.id.floatingActionButton, 21);
        sViewsWithIds.put(R.id.priceNoSave, 22);
        sViewsWithIds.put(R.id.priceSave, 23);
        sViewsWithIds.put(R.id.txtThatsOnly, 24);
        sViewsWithIds.put(R.id.btnSwitchPlan, 25);
        sViewsWithIds.put(R.id.premiumLogoSwitch, 26);
        sViewsWithIds.put(R.id.separatorSubfeatureList, 27);
        sViewsWithIds.put(R.id.txtSubfeatureListTitle, 28);
        sViewsWithIds.put(R.id.txtSubfeatureListSubTitle, 29);
        sViewsWithIds.put(R.id.leftBorderGuideline, 30);
        sViewsWithIds.put(R.id.rightBorderGuideline, 31);
        sViewsWithIds.put(R.id.recycler, 32);
        sViewsWithIds.put(R.id.imageView7, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPremiumInfoWithSwitchPlanBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the size of the bindings array: the root in slot 0 plus the 33 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumInfoWithSwitchPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter type the parent expects; for example slot 1 becomes
        // the FloatingActionButton close icon and slot 2 the NestedScrollView.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[13]
            , (com.draladex.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.draladex.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (com.draladex.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[27]
            , (com.draladex.widget.TextView) bindings[12]
            , (com.draladex.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.draladex.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.draladex.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (com.draladex.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the root, so nestedScrollView (slot 2) is a descendant of it, not the root
        // view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag ties this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so every field is assigned before a rebind can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so hasPendingBindings reports work until the next pass;
                // executeBindings ignores which bits are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flags start as all ones and are then set to 0x2,
            // until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 is routed to setFeature; any other id returns false to signal that the layout has
        // no such variable.
        if (21 == variableId) {
            setFeature((com.draladex.app.premium.Features.Feature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeature(@Nullable com.draladex.app.premium.Features.Feature Feature) {
        // Stores the value for getFeature only. No binding in this layout reads it, so no bit is
        // set and no rebind is requested.
        this.mFeature = Feature;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, because no views are bound to
            // expressions here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
