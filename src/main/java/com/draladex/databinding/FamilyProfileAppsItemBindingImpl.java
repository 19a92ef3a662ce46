/*
 * Shows one app row. setApp stores a ProfileAppsModel and marks it dirty, and on the next rebind
 * executeBindings copies the model's icon and name into private views and shows exactly one of the
 * installed and not-installed views. The dirty flags use bit 0x1 for app and 0x2 for
 * invalidate-all, and the 0x3 mask covers both.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FamilyProfileAppsItemBindingImpl extends FamilyProfileAppsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id; the five slots come from mapBindings alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FamilyProfileAppsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, icon at 1, name at 2, installed at 3 and not installed at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FamilyProfileAppsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.installed.setTag(null);
        this.notInstalled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it falls inside the 0x3 mask, so the first
                // pass fills every view even while mApp is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Id 4 is the one setApp reports through notifyPropertyChanged; any other id is refused
        // with false.
        if (4 == variableId) {
            setApp((com.draladex.app.family.profile.ProfileAppsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable com.draladex.app.family.profile.ProfileAppsModel App) {
        this.mApp = App;
        synchronized(this) {
            // The OR keeps a pending 0x2 invalidate-all bit, while setting 0x1 marks only the app
            // as changed.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 4 hear of the change before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draladex.app.family.profile.ProfileAppsModel app = mApp;
        android.graphics.drawable.Drawable mboundView1ImageDrawable = null;
        java.lang.String mboundView2Text = null;
        int installedVisibility = 0;
        int notInstalledVisibility = 0;

        // Either bit 0x1 (setApp) or 0x2 (invalidateAll) triggers a recompute; with flags 0x1, 0x1
        // & 0x3 is 1, so the values below are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                mboundView1ImageDrawable = app != null ? app.getIcon() : null;
                mboundView2Text = app != null ? app.getName() : null;
                // installed is VISIBLE only for a non-null installed app, and notInstalled takes
                // the opposite, so a null app gives GONE and VISIBLE and exactly one is shown.
                installedVisibility = app != null && app.isInstalled() ? android.view.View.VISIBLE : android.view.View.GONE;
                notInstalledVisibility = app != null && app.isInstalled() ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1ImageDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            this.installed.setVisibility(installedVisibility);
            this.notInstalled.setVisibility(notInstalledVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
