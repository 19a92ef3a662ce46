/*
 * Binds a dish category filter chip. The selection flag picks the title color, the background
 * drawable and the background tint. The category decides whether an emoji text or an icon is
 * shown, and the text string fills the title. Setters store a value, set a dirty bit and request a
 * rebind; executeBindings copies and clears the bits, computes each dirty group and writes only
 * those views. Bit 0x8 is the full-refresh bit and is part of every mask.
 */
package com.draladex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;
import com.draladex.app.mealplanner.categories.MealPlannerCategory;
import com.dranero.fiz.api.mealplanner.CategoryBean;

public class ItemDishCategoryFilterBindingImpl extends ItemDishCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view gets an id-only slot, so every entry in the bindings array is a bound view.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Emoji text view at slot 2, separate from the title at slot 3.
     */
    @NonNull
    private final EmojiTextView mboundView2;

    public ItemDishCategoryFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the icon at 1, the emoji view at 2 and the title at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDishCategoryFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (EmojiTextView) bindings[3]);
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone triggers all three groups because 0x9, 0xa and 0xc each contain it.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (39 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (7 == variableId) {
            setCategory((MealPlannerCategory) variable);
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
            // Bit 0x1 is selection, 0x2 is category and 0x4 is text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable MealPlannerCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass schedules a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        MealPlannerCategory category = mCategory;
        String text = mText;
        String categoryBeanEmoji = null;
        int categoryIcon = 0;
        boolean categoryBeanNull = false;
        boolean categoryBeanNotNull = false;
        boolean showIcon = false;
        boolean showEmoji = false;
        Drawable background = null;
        int titleTextColor = 0;
        int backgroundTint = 0;

        // safeUnbox turns a null Boolean into false, so an unset flag gives the unselected look.
        // When selected, the title is common_white, the background is rounded_corner_button and
        // the tint is common_primary. Otherwise the title is black_100, the background is the
        // inverted transparent drawable and the tint is black_5.
        if ((dirtyFlags & 0x9L) != 0) {
                // read isSelected.safeUnbox()
                boolean selected = ViewDataBinding.safeUnbox(isSelected);
                if((dirtyFlags & 0x9L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read isSelected.safeUnbox() ? common_white : black_100
                titleTextColor = getColorFromResource(title, selected ? R.color.common_white : R.color.black_100);
                // read isSelected.safeUnbox() ? rounded_corner_button : rounded_corner_button_inverted_transparent
                background = AppCompatResources.getDrawable(mboundView0.getContext(), selected ? R.drawable.rounded_corner_button : R.drawable.rounded_corner_button_inverted_transparent);
                // read isSelected.safeUnbox() ? common_primary : black_5
                backgroundTint = getColorFromResource(mboundView0, selected ? R.color.common_primary : R.color.black_5);
        }
        // A null category leaves categoryIcon at 0 and categoryBean null, which counts as having
        // no emoji, so the icon view is shown.
        if ((dirtyFlags & 0xaL) != 0) {
                CategoryBean categoryBean = null;
                if (category != null) {
                    // read category.icon
                    categoryIcon = category.getIcon();
                    // read category.categoryBean
                    categoryBean = category.getCategoryBean();
                }

                // The emoji is read only when the bean exists; otherwise it stays null, and that
                // null is later written to the emoji view.
                if (categoryBean != null) {
                    // read categoryBean.emoji
                    categoryBeanEmoji = categoryBean.getEmoji();
                }
                // read categoryBean == null
                categoryBeanNull = (categoryBean == null);
                // read categoryBean != null
                categoryBeanNotNull = (categoryBean != null);
                // 0x400 marks a present bean and 0x800 an absent one, and 0x80 and 0x40 below
                // repeat the same split. Only 0x400 and 0x80 are read afterwards, to limit the
                // emoji checks.
                if((dirtyFlags & 0xaL) != 0) {
                    if(categoryBeanNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(categoryBeanNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // emoji checks only count when the matching category branch was taken
        boolean emojiNull = (dirtyFlags & 0x400L) != 0 && categoryBeanEmoji == null;
        // These bits are set only in the category group, so both checks are false when only
        // selection or text changed, and in that case the results below are not written.
        boolean emojiNotNull = (dirtyFlags & 0x80L) != 0 && categoryBeanEmoji != null;
        // Exactly one of the icon and the emoji is visible. A bean with a non-null emoji gives
        // showEmoji true and showIcon false, while a bean with a null emoji, or no bean, gives the
        // reverse.
        if ((dirtyFlags & 0xaL) != 0) {
                // read categoryBean != null ? categoryBean.emoji != null : false
                showEmoji = categoryBeanNotNull ? emojiNotNull : false;
                // read categoryBean == null ? true : categoryBean.emoji == null
                showIcon = categoryBeanNull ? true : emojiNull;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            DatabindingAdapter.setVisible(this.icon, showIcon);
            // The icon resource is written even when the icon is hidden; with no category it
            // receives 0.
            DatabindingAdapter.setImageResource(this.icon, categoryIcon);
            DatabindingAdapter.setVisible(this.mboundView2, showEmoji);
            TextViewBindingAdapter.setText(this.mboundView2, categoryBeanEmoji);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The background drawable goes on the root and the text color goes on the title.
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.title.setTextColor(titleTextColor);
            // View.setBackgroundTintList exists only from API 21, so older builds keep the
            // untinted drawable.
            if (getBuildSdkInt() >= 21) {

                mboundView0.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundTint));
            }
        }
        // 0xc covers the text variable or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.title, text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
