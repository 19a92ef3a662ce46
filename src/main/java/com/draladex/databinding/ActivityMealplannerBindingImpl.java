/*
 * Fills the meal-planner screen's binding from an inflated view tree and keeps its rebind state in
 * one dirty flag. The static table maps twelve view ids to slots 1 to 12 of the array mapBindings
 * builds; slot 0 holds the root. The private constructor casts those slots into the superclass
 * fields. Binding does nothing beyond clearing that flag, because no variable or observable is
 * wired to the views.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityMealplannerBindingImpl extends ActivityMealplannerBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers are indexes into the bindings array. Adding a view here means raising the
     * size passed to mapBindings, which must be the highest slot plus one, 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.conSnack, 1);
        sViewsWithIds.put(R.id.goPrevious, 2);
        sViewsWithIds.put(R.id.currentDate, 3);
        sViewsWithIds.put(R.id.goNext, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.conAppBar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.btngoToToday, 8);
        sViewsWithIds.put(R.id.btnFab, 9);
        sViewsWithIds.put(R.id.fabNewMealbox, 10);
        sViewsWithIds.put(R.id.txtFlightmode, 11);
        sViewsWithIds.put(R.id.tutorialViewer, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityMealplannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 13-entry slot array from root before the private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMealplannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: btnFab comes first though it is slot 9, and
        // btngoToToday is slot 8. A wrong cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.draladex.widget.TutorialViewer) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.draladex.app.mealplanner.SwipeViewPager) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the mapping tag from the root; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the new binding marked dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the only change tracked is a full invalidation.
                mDirtyFlags = 0x1L;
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
            // Any variable id is reported as set, and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
