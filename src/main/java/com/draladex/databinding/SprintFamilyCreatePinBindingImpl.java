/*
 * Wires the PIN screen's two clickable views to the current PinFragment. setFragment stores the
 * fragment, sets dirty bit 0x1 and asks for a rebind. executeBindings then snapshots and clears
 * the flags under the lock. When bit 0x1 or 0x2 is set, it points the continue button at
 * onContinueClicked and the slot-2 text view at onNotReceivedClicked. The two listener objects are
 * created once and reused; each pass only replaces their target.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class SprintFamilyCreatePinBindingImpl extends SprintFamilyCreatePinBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only edtPin is found by id; the root, the continue button and the text view in slot 2
        // are found through binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edtPin, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.draladex.widget.TextView mboundView2;
    // cached click listeners, rebound to the current fragment
    private OnClickListenerImpl mFragmentOnContinueClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnNotReceivedClickedAndroidViewViewOnClickListener;
    /**
     * 0x1 means the fragment changed and 0x2 means everything is stale; -1L starts with every bit
     * set.
     */
    private long mDirtyFlags = -1L;

    public SprintFamilyCreatePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SprintFamilyCreatePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the tags on the three tagged views after mapping; setRootTag then attaches this
        // binding to the root.
        this.btnContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.draladex.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits, so the first pass after construction runs with 0x2, which the
                // 0x3 mask below still matches.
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
        // 24: id of the "fragment" variable
        if (24 == variableId) {
            // Cast without a type check, so a value of another type throws ClassCastException.
            setFragment((com.draladex.app.sprint.family.create.PinFragment) variable);
        }
        else {
            // Other ids return false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.draladex.app.sprint.family.create.PinFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR-ed in, so a pending full invalidation (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 24 are told at once; the view update waits for the requested
        // rebind.
        notifyPropertyChanged(24);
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
            // Snapshot, then clear under the lock: a setFragment during this pass sets a fresh bit
            // and requests another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both listeners get the same fragment within a pass.
        com.draladex.app.sprint.family.create.PinFragment fragment = mFragment;
        OnClickListenerImpl1 fragmentOnNotReceivedClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl fragmentOnContinueClickedAndroidViewViewOnClickListener = null;

        // Example: after setFragment alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the
        // listeners are rebuilt; a pass with no bits set leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null fragment both locals stay null, so the setters below remove the
                // click handlers.
                if (fragment != null) {
                    if (mFragmentOnContinueClickedAndroidViewViewOnClickListener == null) {
                        mFragmentOnContinueClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance, now pointing at this fragment.
                    fragmentOnContinueClickedAndroidViewViewOnClickListener = mFragmentOnContinueClickedAndroidViewViewOnClickListener.setValue(fragment);

                    if (mFragmentOnNotReceivedClickedAndroidViewViewOnClickListener == null) {
                        mFragmentOnNotReceivedClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnNotReceivedClickedAndroidViewViewOnClickListener = mFragmentOnNotReceivedClickedAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnContinue.setOnClickListener(fragmentOnContinueClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(fragmentOnNotReceivedClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target fragment, replaced on each binding pass that has a fragment.
         */
        private com.draladex.app.sprint.family.create.PinFragment value;
        /**
         * Returns null for a null fragment, so no listener is attached when there is no fragment
         * to call.
         */
        public OnClickListenerImpl setValue(com.draladex.app.sprint.family.create.PinFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the fragment set by the latest setValue, so clicks follow fragment changes
            // without registering the listener again.
            value.onContinueClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.draladex.app.sprint.family.create.PinFragment value;
        /**
         * Same null rule as OnClickListenerImpl.setValue.
         */
        public OnClickListenerImpl1 setValue(com.draladex.app.sprint.family.create.PinFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Routes clicks on the slot-2 text view to onNotReceivedClicked of the latest
            // fragment.
            value.onNotReceivedClicked(arg0); 
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
