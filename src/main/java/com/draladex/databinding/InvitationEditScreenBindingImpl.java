/*
 * Builds the invitation edit screen binding and keeps its nested InvitationEditIncludeBinding in
 * step with it. The include table tells mapBindings to inflate invitation_edit_include inside slot
 * 1 and store its binding in slot 2. The constructor then registers that binding as observed field
 * 0. Invalidation, pending checks, the lifecycle owner and execution are each forwarded to the
 * nested binding, and a change in it sets bit 0 of mDirtyFlags.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * @Source res/layout/invitation_edit_screen.xml
 */
@SuppressWarnings("unchecked")
public class InvitationEditScreenBindingImpl extends InvitationEditScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Uses four slots: 0 is the ScrollView root, 1 is the LinearLayout that holds the include, 2
    // is the nested binding and 3 is imgAvatar.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1
        , new String[] {"invitation_edit_include"}
        , new int[] {2}
        , new int[] {com.draladex.R.layout.invitation_edit_include});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.imgAvatar, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView1;

  public InvitationEditScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private InvitationEditScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because the nested binding is the only observed field.
    super(bindingComponent, root, 1
        , (InvitationEditIncludeBinding) bindings[2]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.ImageView) bindings[3]
        );
    // Registering the nested binding makes its changes arrive in onFieldChange with localFieldId
    // 0.
    setContainedBinding(this.conInvitationEdit);
    this.conScrollRoot.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks this binding alone, and the nested binding is invalidated separately, so
        // both of them rebind.
        mDirtyFlags = 0x2L;
    }
    conInvitationEdit.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (conInvitationEdit.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    conInvitationEdit.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeConInvitationEdit((InvitationEditIncludeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConInvitationEdit(InvitationEditIncludeBinding binding, int fieldId) {
    switch (fieldId) {
      // any field of the included binding
      case 0: {
        // Sets bit 0 under the lock so the next executeBindings also runs the nested binding.
        // Field ids other than 0 fall through and return false.
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
      executeBindingsOn(conInvitationEdit);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): conInvitationEdit
      flag 1 (0x2L): null
    flag mapping end*/
}
