/*
 * Binds the task list header's views to two variables: a sorting label string and a reverse flag.
 * Each setter stores its value, sets a bit in the shared dirty mask while holding the object's
 * lock, notifies listeners and requests a rebind. executeBindings reads and clears that mask in
 * one locked step, then updates only the views whose bits are set. The reverse flag rotates the
 * sorting arrow to 0 degrees when true, and to -180 when false or null. The sorting string becomes
 * the text of the sorting-type label.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class TaskListItemHeaderBindingImpl extends TaskListItemHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0, 1 and 2 are not listed here; the
        // constructor reads them as the root layout, the sorting-type text and the arrow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sortingOptions, 3);
        sViewsWithIds.put(R.id.btnCloseSorting, 4);
        sViewsWithIds.put(R.id.tasklistHeader, 5);
        sViewsWithIds.put(R.id.item, 6);
        sViewsWithIds.put(R.id.checkboxImage, 7);
        sViewsWithIds.put(R.id.icoAddTask, 8);
        sViewsWithIds.put(R.id.edtNewItem, 9);
        sViewsWithIds.put(R.id.viewHistory, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TaskListItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one more than the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TaskListItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.draladex.widget.EditText) bindings[9]
            , (com.draladex.widget.IconView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            );
        this.arrowSorting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtTypeSorting.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It matches both masks tested in executeBindings
                // (0x4 & 0x6 = 4 and 0x4 & 0x5 = 4), so the arrow and the text are both rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones starting value of the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the id of the sorting variable and 55 the id of reverse. Any other id returns
        // false. A value of the wrong type throws ClassCastException in the cast.
        if (65 == variableId) {
            setSorting((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setReverse((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSorting(@Nullable java.lang.String Sorting) {
        this.mSorting = Sorting;
        synchronized(this) {
            // Bit 0x1 belongs to sorting. The mask is shared with executeBindings, which is why it
            // is updated under the lock.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is scheduled. The rebind then runs
        // executeBindings, which writes the new text.
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setReverse(@Nullable java.lang.Boolean Reverse) {
        this.mReverse = Reverse;
        synchronized(this) {
            // Bit 0x2 belongs to reverse. Setting it leaves the text alone on the next pass,
            // because 0x2 & 0x5 = 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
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
            // Copying and zeroing happen in one locked step. A setter that runs during the rest of
            // the pass therefore sets fresh bits for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sorting = mSorting;
        java.lang.Boolean reverse = mReverse;
        float reverse0 = 0;

        // 0x6 covers the reverse bit and the full-refresh bit. safeUnbox turns a null reverse into
        // false, so null gives -180f.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(reverse)
            boolean reverse1 = androidx.databinding.ViewDataBinding.safeUnbox(reverse);
            if((dirtyFlags & 0x6L) != 0) {
                if(reverse1) {
                        // Records which branch was taken in bits 0x10 and 0x8. No later step in
                        // this method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(reverse) ? 0f : -180f
                reverse0 = ((reverse1) ? (0f) : (-180f));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // View.setRotation exists only from API level 11, so older builds skip the rotation.
            if (getBuildSdkInt() >= 11) {
                        this.arrowSorting.setRotation(reverse0);
            }
        }
        // 0x5 covers the sorting bit and the full-refresh bit. For example, after only setSorting
        // the mask is 0x1, and 0x1 & 0x5 = 1, so the text is written.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTypeSorting, sorting);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sorting
        flag 1 (0x2L): reverse
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(reverse) is false
        flag 4 (0x10L): safeUnbox(reverse) is true
    flag mapping end*/
}
