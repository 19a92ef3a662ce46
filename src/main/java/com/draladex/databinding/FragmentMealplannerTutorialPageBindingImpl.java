/*
 * Binds one tutorial page: a title text, a description text and four indicator images whose tint
 * shows which of four pages is current. Each setter, called directly or via setVariable, stores
 * its value, raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and updates only the views whose bits, or the all-invalidate bit
 * 0x8, are set. Tints come from position: the indicator for the current page gets
 * R.color.common_primary and the rest get R.color.black_15.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.draladex.R;

public class FragmentMealplannerTutorialPageBindingImpl extends FragmentMealplannerTutorialPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 7 to 9 because slots 0 to 6 hold the root and the six bound views
        // without ids.
        sViewsWithIds.put(R.id.imageView6, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentMealplannerTutorialPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, six bound views and three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMealplannerTutorialPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Requests the first pass once every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the whole-layout flag. Each mask below (0x9, 0xc, 0xa) includes it, so
                // invalidation refreshes the tints and both texts.
                mDirtyFlags = 0x8L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 49, 10 and 71 are the same ids the setters pass to notifyPropertyChanged. Any other
        // id leaves all values untouched and returns false.
        if (49 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (71 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x1 marks position; the tint block tests it through the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // 0x2 marks description, which the 0xa mask tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x4 marks title, which the 0xc mask tests.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once into locals, so the whole pass works from the same snapshot.
        java.lang.Integer position = mPosition;
        java.lang.String description = mDescription;
        java.lang.String title = mTitle;

                boolean positionZERO = false;
                boolean positionTWO = false;
                boolean positionONE = false;
                boolean positionTHREE = false;
                int mboundView1Tint = 0;
                int mboundView2Tint = 0;
                int mboundView3Tint = 0;
                int mboundView4Tint = 0;


        // Tints are recomputed only when position changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
                // safeUnbox turns a null position into 0, so an unset position highlights the
                // first indicator.
                positionZERO = (safeUnbox(position))== (0);
                positionTWO = (safeUnbox(position))== (2);
                positionONE = (safeUnbox(position))== (1);
                positionTHREE = (safeUnbox(position))== (3);
            if((dirtyFlags & 0x9L) != 0) {
                // The bits 0x10 to 0x800 record which side of each comparison was taken, as listed
                // in the flag mapping. For position 2, the pass adds 0x10, 0x200, 0x40 and 0x400.
                if(positionZERO) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(positionTWO) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(positionONE) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(positionTHREE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // the page indicator matching the current position is highlighted
                mboundView1Tint = getColorFromResource(mboundView1, positionZERO ? R.color.common_primary : R.color.black_15);
                // Indicator views are numbered one above the page index: view 3 is page 2, view 2
                // is page 1 and view 4 is page 3. For position 2, only view 3 turns
                // common_primary. A position outside 0 to 3, such as 5, leaves all four black_15.
                mboundView3Tint = getColorFromResource(mboundView3, positionTWO ? R.color.common_primary : R.color.black_15);
                mboundView2Tint = getColorFromResource(mboundView2, positionONE ? R.color.common_primary : R.color.black_15);
                mboundView4Tint = getColorFromResource(mboundView4, positionTHREE ? R.color.common_primary : R.color.black_15);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // convertColorToColorStateList wraps the resolved color int in a ColorStateList for
            // the tint adapter.
            DatabindingAdapter.setTint(this.mboundView1, Converters.convertColorToColorStateList(mboundView1Tint));
            DatabindingAdapter.setTint(this.mboundView2, Converters.convertColorToColorStateList(mboundView2Tint));
            DatabindingAdapter.setTint(this.mboundView3, Converters.convertColorToColorStateList(mboundView3Tint));
            DatabindingAdapter.setTint(this.mboundView4, Converters.convertColorToColorStateList(mboundView4Tint));
        }
        // 0xc is the title bit 0x4 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, title);
        }
        // 0xa is the description bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, description);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): description
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): position == 0 false
        flag 5 (0x20L): position == 0 true
        flag 6 (0x40L): position == 1 false
        flag 7 (0x80L): position == 1 true
        flag 8 (0x100L): position == 2 false
        flag 9 (0x200L): position == 2 true
        flag 10 (0x400L): position == 3 false
        flag 11 (0x800L): position == 3 true
    flag mapping end*/
}
