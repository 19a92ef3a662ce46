/*
 * Concrete binding for the recipe categories layout: it fills the base class's view fields from
 * the inflated tree and keeps the emoji views in step with the emoji variable. Changes are tracked
 * in a dirty-flag word. setEmoji and invalidateAll set bits and call requestRebind;
 * executeBindings later takes and clears those bits under the instance lock and updates the views
 * only if a relevant bit is set. The emoji decides visibility: DatabindingAdapter.setVisible
 * receives true for the circular icon when emoji is null, and true for the emoji text view
 * otherwise.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityRecipeCategoriesBindingImpl extends ActivityRecipeCategoriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to their slot in the bindings array. Slots 0 to 2 are not listed here; they
     * are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.emptyScreen, 5);
        sViewsWithIds.put(R.id.btnAddCategory, 6);
        sViewsWithIds.put(R.id.popupNewRecipe, 7);
        sViewsWithIds.put(R.id.hideBottomSheet, 8);
        sViewsWithIds.put(R.id.bottom_sheet, 9);
        sViewsWithIds.put(R.id.txtTitle, 10);
        sViewsWithIds.put(R.id.iconContainer, 11);
        sViewsWithIds.put(R.id.edtInput1, 12);
        sViewsWithIds.put(R.id.icCheck, 13);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 14);
    }
    /**
     * The TextView that displays the emoji. It is not in the ID map and has no public field, so
     * only this class updates it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityRecipeCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each indexed view from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects. If a view in the layout changes
     * type, the cast throws ClassCastException.
     */
    private ActivityRecipeCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.draladex.widget.EditText) bindings[12]
            , (com.draladex.widget.EmptyScreenViews) bindings[5]
            , (android.view.View) bindings[8]
            , (com.draladex.widget.IconView) bindings[13]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding, so a later bind on the same root returns this instance.
        setRootTag(root);
        // Forces a first full pass, so the views reflect the starting null emoji.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. Because executeBindings tests the mask 0x3, which
                // includes that bit, every view is rebound. Plain assignment, rather than OR, also
                // replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15: emoji variable id
        if (15 == variableId) {
            setEmoji((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmoji(@Nullable java.lang.String Emoji) {
        // The value is stored before the flag is set, so a rebind that is already scheduled reads
        // the new value.
        this.mEmoji = Emoji;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change observers of this binding that the emoji property changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step matters. A setter that runs during the
        // pass then sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emoji = mEmoji;
        boolean emojiNotNull = false;
        boolean emojiIsNull = false;

        // Mask 0x3 covers both the emoji bit and the full-refresh bit. For example, after
        // setEmoji(null) the flags are 0x1, so emojiIsNull is true and emojiNotNull is false.
        // After invalidateAll the flags are 0x2 and the same test runs on the current value.
        if ((dirtyFlags & 0x3L) != 0) {
                // read Emoji != null
                emojiNotNull = !(emoji == null);
                // read Emoji == null
                emojiIsNull = (emoji == null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The two flags are exact opposites, so exactly one of the icon and the emoji text
            // view receives true. setText then receives the emoji even when it is null.
            com.draladex.databinding.DatabindingAdapter.setVisible(this.icon, emojiIsNull);
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView2, emojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emoji);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no change is ever
        // handled here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Emoji
        flag 1 (0x2L): null
    flag mapping end*/
}
