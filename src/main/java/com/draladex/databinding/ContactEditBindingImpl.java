/*
 * Concrete binding for the contact_edit layout, which has views to expose but no binding variables
 * or expressions. mapBindings fills an 11-slot array: slot 0 holds the ScrollView root, which is
 * kept here, and slots 1 to 10 are passed to ContactEditBinding. The dirty flags only record the
 * constructor's invalidateAll, and executeBindings clears them without touching any view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ContactEditBindingImpl extends ContactEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id to its slot, in the order the views occur in the layout; slot 0 is not
        // listed because the root is found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.edtFirstName, 2);
        sViewsWithIds.put(R.id.btnPickNativeContact, 3);
        sViewsWithIds.put(R.id.edtLastName, 4);
        sViewsWithIds.put(R.id.edtFunction, 5);
        sViewsWithIds.put(R.id.conFields, 6);
        sViewsWithIds.put(R.id.iconBirthday, 7);
        sViewsWithIds.put(R.id.txtBirthday, 8);
        sViewsWithIds.put(R.id.btnDelete, 9);
        sViewsWithIds.put(R.id.btnAddMoreFields, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public ContactEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10, the highest being btnAddMoreFields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContactEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: slot 10, btnAddMoreFields, goes
        // first and slot 1, imgAvatar, goes ninth.
        super(bindingComponent, root, 0
            , (com.draladex.widget.TextView) bindings[10]
            , (com.draladex.widget.IconView) bindings[9]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.draladex.widget.IconView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.draladex.widget.TextView) bindings[8]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // The root's binding tag is cleared once the root has been located.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x1 and schedules the one pass, which only resets
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only until executeBindings has cleared the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flags under the lock, because this layout has no
            // expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
