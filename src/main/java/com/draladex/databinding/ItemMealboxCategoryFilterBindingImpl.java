/*
 * Implements the category-filter binding by tracking which values changed in a bit mask and
 * applying only those on the next binding pass. Each setter stores its value, sets its bit under a
 * lock, notifies observers and requests a rebind. executeBindings then copies and clears the mask.
 * Bit 0x1 means isSelected and 0x2 means text, and together with the catch-all 0x4 they choose
 * which views to update. The constructor marks everything dirty, so the first pass fills every
 * bound view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemMealboxCategoryFilterBindingImpl extends ItemMealboxCategoryFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Gives the cover view, which has an id but no binding expression, a fixed slot (3) in the
    // array that mapBindings fills.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cover, 3);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.view.View mboundView2;

  public ItemMealboxCategoryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 is the RelativeLayout root, 1 is title, 2 is the unnamed View whose visibility
    // follows isSelected, and 3 is cover.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemMealboxCategoryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the view tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Sets only the catch-all bit 0x4. Both masks below include it, so the first pass writes both
    // visibility and text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock pairs with the one in executeBindings, so a setter running during a pass keeps its
    // bit for the next pass.
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    // 39 and 69 are the ids the setters pass to notifyPropertyChanged. Any other id returns false
    // and changes nothing. A value of the wrong type fails at the cast.
    if (39 == variableId) {
      setIsSelected((Boolean) variable);
    }
    else if (69 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      // Bit 0x1 marks isSelected as changed. Only the visibility update (mask 0x5) reacts to it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and zeroed under the lock, so changes made while this pass runs stay
    // marked for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.String text = mText;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
    int ifSelectedSELECTEDUNSELECTED = 0;

    // 0x5 is isSelected plus the catch-all bit. safeUnbox turns a null Boolean into false, so null
    // hides the view. For example, after setIsSelected(true) alone, the mask is 0x1 and the view
    // becomes VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                    androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? View.VISIBLE : View.GONE
                    ifSelectedSELECTEDUNSELECTED = ((androidxDatabindingViewDataBindingSafeUnboxIsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Uses GONE rather than INVISIBLE, so an unselected row's view takes no layout space.
      this.mboundView2.setVisibility(ifSelectedSELECTEDUNSELECTED);
    }
    // 0x6 is text plus the catch-all bit. After setText alone, the mask is 0x2: this branch runs
    // and the visibility branch is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, text);
    }
  }
  // dirty flags: 0x1 isSelected, 0x2 text, 0x4 everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
