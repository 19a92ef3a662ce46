/*
 * Binds a TimeTableModel to a timetable card. The time, name and place text go into three text
 * views, and the model's color string becomes the background of the drop helper view. Whether the
 * place line is empty decides both the place view's visibility and extra bottom padding under the
 * name. setObj or setVariable stores the model and raises dirty bit 0x1, and invalidateAll raises
 * 0x2. executeBindings takes and clears the bits under the lock, computes all values, then writes
 * every bound view in one block.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draladex.R;

public class ItemTimetableBindingImpl extends ItemTimetableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 are views found by id only. Slots 0 to 4 are the root constraint layout,
        // the drop helper and the three text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView3, 5);
        sViewsWithIds.put(R.id.view3, 6);
        sViewsWithIds.put(R.id.simple_separator, 7);
        sViewsWithIds.put(R.id.simple_separatorelevated, 8);
        sViewsWithIds.put(R.id.group2, 9);
    }

    public ItemTimetableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemTimetableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, constraintLayout is slot 0,
        // and textView9 is slot 2 even though it is the last text parameter.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears lookup tags on the five tagged views; the id-only views in slots 5 to 9 had none.
        this.constraintLayout.setTag(null);
        this.dropHelper.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate bit, included in the 0x3 mask so every view is rewritten.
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
        // Only the obj id is accepted; other ids return false without touching state.
        if (48 == variableId) {
            setObj((com.draladex.app.timetables.model.TimeTableModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.draladex.app.timetables.model.TimeTableModel Obj) {
        this.mObj = Obj;
        // Raised after the store, so the pass that sees it reads the new model.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so a concurrent setObj sets a new bit instead of being
        // cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draladex.app.timetables.model.TimeTableModel obj = mObj;
        java.lang.String objTime = null;
        java.lang.String objColor = null;
        boolean objWhereDescIsEmpty = false;
        java.lang.String objName = null;
        java.lang.String objWhereDesc = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLengthGreaterThanEqual0 = false;
        int colorInt = 0;
        int androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLength = 0;
        float androidxDatabindingViewDataBindingSafeUnboxObjWhereDescIsEmptyViewDimensionTextView10GetResourcesGetDimensionCardTopMargin = 0;

        // Entered when the model changed or the binding was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null.
                if (obj != null) {
                    // read obj.color
                    objColor = obj.getColor();
                    // read obj.time
                    objTime = obj.getTime();
                    // read obj.whereDesc
                    objWhereDesc = obj.getWhereDesc();
                    // read obj.name
                    objName = obj.getName();
                }


                // read android.graphics.Color.parseColor(obj.color)
                colorInt = android.graphics.Color.parseColor(objColor);
                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length)
                androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLength = androidx.databinding.ViewDataBinding.safeUnbox((objWhereDesc) != null ? objWhereDesc.length() : 0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length).isEmpty()
                objWhereDescIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLength) == 0;
                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length) > 0
                androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLengthGreaterThanEqual0 = (androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLength)) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(objWhereDescIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length).isEmpty()? @dimen/card_top_margin : 0
                androidxDatabindingViewDataBindingSafeUnboxObjWhereDescIsEmptyViewDimensionTextView10GetResourcesGetDimensionCardTopMargin = ((androidx.databinding.ViewDataBinding.safeUnbox(objWhereDescIsEmpty)) ? (textView10.getResources().getDimension(R.dimen.card_top_margin)) : (0f));
        }
        // Example: a whereDesc of "Room 12" has length 7, so the place view gets the text and true
        // for visibility, and textView10 gets 0 bottom padding. An empty or null whereDesc gives
        // false and a bottom padding of the card_top_margin dimension, in pixels as getDimension
        // returns it.
        if ((dirtyFlags & 0x3L) != 0) {

            // colorInt comes from Color.parseColor on the model's color string. That call accepts
            // forms like "#FF5722" and throws IllegalArgumentException for an unknown color, so
            // the model must carry a parseable color. The int is wrapped in a ColorDrawable for
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dropHelper, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, objName);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.textView10, androidxDatabindingViewDataBindingSafeUnboxObjWhereDescIsEmptyViewDimensionTextView10GetResourcesGetDimensionCardTopMargin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, objWhereDesc);
            // Receives length > 0, the opposite of the empty test used for the padding, so the
            // extra padding is applied exactly when false is passed here.
            DatabindingAdapter.setVisible(this.textView11, androidxDatabindingViewDataBindingSafeUnboxObjWhereDescLengthGreaterThanEqual0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, objTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length).isEmpty()?@dimen/card_top_margin:0
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(obj.whereDesc.length).isEmpty()?@dimen/card_top_margin:0
    flag mapping end*/
}
