/*
 * Declares the typed binding for the item_timetable_list row. It exposes the check mark and the
 * emoji-capable title as final fields, plus three bindable values: a TimetableBean, a text string
 * and a selection flag. Static inflate and bind methods create or attach an instance for
 * item_timetable_list through ViewDataBinding. ItemTimetableListBindingImpl implements the three
 * setters and the binding pass that turns the timetable's name and emoji and the selection flag
 * into view state.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;
import com.dranero.fiz.api.event.TimetableBean;

public abstract class ItemTimetableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checked;

  @NonNull
  public final EmojiTextView title;

  @Bindable
  protected TimetableBean mTimetable;

  @Bindable
  protected String mText;

  /**
   * A boxed Boolean, so null is allowed; the implementation unboxes null to false when binding.
   */
  @Bindable
  protected Boolean mIsSelected;

  protected ItemTimetableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checked, EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.title = title;
  }

  /**
   * Implementations mark the timetable bit dirty, so the icon, the emoji text and the name are
   * rebound on the next pass.
   */
  public abstract void setTimetable(@Nullable TimetableBean timetable);

  @Nullable
  public TimetableBean getTimetable() {
    return mTimetable;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Implementations mark the selection bit dirty, so the check mark visibility and the title color
   * are rebound on the next pass.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemTimetableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimetableListBinding>inflateInternal(inflater, R.layout.item_timetable_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimetableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to place the root
    // view.
    return ViewDataBinding.<ItemTimetableListBinding>inflateInternal(inflater, R.layout.item_timetable_list, null, false, component);
  }

  @NonNull
  public static ItemTimetableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimetableListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built, so view should be the root of an
    // item_timetable_list tree.
    return (ItemTimetableListBinding)bind(component, view, R.layout.item_timetable_list);
  }
}
