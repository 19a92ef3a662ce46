/*
 * Maps the views of the invitation edit include layout into the parent's fields. The layout has
 * several top-level views, so the binding is built from an array of roots and the first root
 * becomes the binding's root. Views found by layout tag take slots 0 to 4, and views found by id
 * take slots 5 to 13 from sViewsWithIds. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty bit in mDirtyFlags and push no values.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * @Source res/layout/invitation_edit_include.xml
 */
@SuppressWarnings("unchecked")
public class InvitationEditIncludeBindingImpl extends InvitationEditIncludeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.edtFirstName, 5);
    sViewsWithIds.put(R.id.btnPickContactData, 6);
    sViewsWithIds.put(R.id.txtPhonePrefix, 7);
    sViewsWithIds.put(R.id.edtPhonePrefix, 8);
    sViewsWithIds.put(R.id.txtPhonePrefix2, 9);
    sViewsWithIds.put(R.id.edtPhoneSuffix, 10);
    sViewsWithIds.put(R.id.edtCountryCode, 11);
    sViewsWithIds.put(R.id.vieSeparator, 12);
    sViewsWithIds.put(R.id.edtLocalePhone, 13);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public InvitationEditIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // roots holds every top-level view, and mapBindings fills 14 slots by searching across all of
    // them.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
  }
  private InvitationEditIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (ImageButton) bindings[6]
        , (com.draladex.widget.Button) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (com.draladex.widget.TextView) bindings[9]
        , (android.view.View) bindings[12]
        );
    // These four views were found by tag, so their tags are cleared here. For example, btnSend
    // comes from slot 4 and edtEmailOrPhone from slot 1, and sViewsWithIds lists neither of those
    // slots.
    this.btnSend.setTag(null);
    this.conPhoneCodeArea.setTag(null);
    this.conSmsOnlyPhone.setTag(null);
    this.edtEmailOrPhone.setTag(null);
    // Slot 0 is a LinearLayout kept in this class because the parent declares no field for it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags each root with this binding, so a later lookup starting from any of them finds it.
    setRootTag(roots);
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
