/*
 * Connects the views of the invitation edit dialog layout to typed fields. The public constructor
 * walks the view tree once, and the private one casts each found view into its parent's
 * constructor. After that, the rebind methods track a single dirty bit and have no values to push.
 * invalidateAll sets that bit and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it, so all three share mDirtyFlags under the binding's lock.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

@SuppressWarnings("unchecked")
public class InvitationEditDialogBindingImpl extends InvitationEditDialogBinding {

  /**
   * No other layouts are included, so mapBindings receives null for the include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
    // mapBindings finds by its layout tag, so ids fill slots 1 to 13 and the array needs 14 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.conContent, 1);
    sViewsWithIds.put(R.id.txtTitle, 2);
    sViewsWithIds.put(R.id.txtIntro, 3);
    sViewsWithIds.put(R.id.txtTitleInput1, 4);
    sViewsWithIds.put(R.id.edtFirstName, 5);
    sViewsWithIds.put(R.id.txtTitleInput2, 6);
    sViewsWithIds.put(R.id.edtEmailOrPhone, 7);
    sViewsWithIds.put(R.id.conPhoneCodeArea, 8);
    sViewsWithIds.put(R.id.edtCountryCode, 9);
    sViewsWithIds.put(R.id.vieSeparator, 10);
    sViewsWithIds.put(R.id.edtLocalePhone, 11);
    sViewsWithIds.put(R.id.btnDelete, 12);
    sViewsWithIds.put(R.id.btnSend, 13);
  }

  public InvitationEditDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private InvitationEditDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.draladex.widget.Button) bindings[12]
        , (com.draladex.widget.Button) bindings[13]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[11]
        , (com.draladex.widget.TextView) bindings[3]
        , (com.draladex.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[10]
        );
    // Clears the root's layout tag once mapping is done so the view tag is free again; setRootTag
    // then links the root to this binding.
    this.conRoot.setTag(null);
    setRootTag(root);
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
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
