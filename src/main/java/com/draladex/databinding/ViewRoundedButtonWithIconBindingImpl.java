/*
 * Binds the rounded-button-with-icon layout by finding the root ConstraintLayout and four child
 * views by id and handing them to the parent binding as typed fields. The constructor maps the
 * views, clears the root tag, registers the binding on the root and marks it dirty. No variable is
 * stored and no view is updated, so the dirty-flag word only serves hasPendingBindings, and
 * executeBindings just resets it to zero.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;

public class ViewRoundedButtonWithIconBindingImpl extends ViewRoundedButtonWithIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the view's slot in the array that mapBindings returns; slot 0 holds the
        // root, so four ids need the 5 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconBorder, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.emoji, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    public ViewRoundedButtonWithIconBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewRoundedButtonWithIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not parameter order: emoji is slot 3 and icon slot 4, yet
        // iconBorder (slot 1) and text (slot 2) are passed after them.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0], (EmojiTextView) bindings[3], (AppCompatImageView) bindings[4], (ImageView) bindings[1], (EditText) bindings[2]);
        // The root's tag is cleared once its slot is filled; setRootTag then records this binding
        // on the root view.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings return true until executeBindings sets the word
            // back to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as accepted even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super returns, so the invalidateAll call in the constructor body
     * replaces this all-ones value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
