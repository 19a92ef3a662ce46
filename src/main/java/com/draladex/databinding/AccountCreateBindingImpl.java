/*
 * Binds the account_create layout and is used only for view lookup. mapBindings fills 13 slots:
 * slot 0 is the root ScrollView and slots 1 to 12 come from view ids. There are no variables or
 * observed fields, so a binding pass only clears the dirty flag.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class AccountCreateBindingImpl extends AccountCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indexes cast in the private constructor, or a cast fails
        // at runtime.
        sViewsWithIds.put(R.id.imgAvatar, 1);
        sViewsWithIds.put(R.id.edtFirstName, 2);
        sViewsWithIds.put(R.id.edtLastName, 3);
        sViewsWithIds.put(R.id.edtEmail, 4);
        sViewsWithIds.put(R.id.conPasswd, 5);
        sViewsWithIds.put(R.id.edtPassword, 6);
        sViewsWithIds.put(R.id.chkShowPassword, 7);
        sViewsWithIds.put(R.id.txtBirthDate, 8);
        sViewsWithIds.put(R.id.chkTerms, 9);
        sViewsWithIds.put(R.id.txtDisclaimer, 10);
        sViewsWithIds.put(R.id.btnSend, 11);
        sViewsWithIds.put(R.id.btnAlreadyHaveAccount, 12);
    }

    public AccountCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, covering the root at 0 and the 12 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AccountCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.draladex.widget.TextView)bindings[12]
                , (com.draladex.widget.Button)bindings[11]
                , (android.widget.CheckBox)bindings[7]
                , (android.widget.CheckBox)bindings[9]
                , (android.widget.RelativeLayout)bindings[5]
                , (android.widget.ScrollView)bindings[0]
                , (android.widget.EditText)bindings[4]
                , (android.widget.EditText)bindings[2]
                , (android.widget.EditText)bindings[3]
                , (android.widget.EditText)bindings[6]
                , (android.widget.ImageView)bindings[1]
                , (com.draladex.widget.TextView)bindings[8]
                , (com.draladex.widget.TextView)bindings[10]
        );
        // The root's binding tag is cleared, and setRootTag ties the root to this binding.
        this.conScrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit is 0x1, and it has nothing to apply.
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
        // This returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so hasPendingBindings reports false
            // after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    ;
}
