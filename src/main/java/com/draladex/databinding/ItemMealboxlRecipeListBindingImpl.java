/*
 * Renders one recipe-list row from a MealBoxListViewModel: title, description, a search card, a
 * loading spinner, and a dish or recipe icon with a matching tint. setObj sets dirty bit 0x2.
 * executeBindings reads every model property in one pass, derives visibility, color and drawable
 * values, then writes all bound views together. Extra bits in the local mask (0x10 for showImage,
 * 0x40 for isMealbox) gate the two reads that only matter when those flags are true.
 */
package com.draladex.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.draladex.R;
import com.draladex.app.mealplanner.mealbox.MealBoxListViewModel;

public class ItemMealboxlRecipeListBindingImpl extends ItemMealboxlRecipeListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // containerRight and imgPhotoIcon have ids but no expressions, so they get fixed slots 9 and
    // 10.
    sViewsWithIds.put(R.id.containerRight, 9);
    sViewsWithIds.put(R.id.imgPhotoIcon, 10);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.ImageView mboundView7;
  @NonNull
  private final android.widget.ProgressBar mboundView8;

  public ItemMealboxlRecipeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: 0 root, 1 icon, 2 title, 3 subtitle, 4 description text, 5 and 6 the cards, 7 an
    // ImageView, 8 a ProgressBar, 9 and 10 the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemMealboxlRecipeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags mapBindings used to find the bound views.
    this.cardView.setTag(null);
    this.cardViewSearch.setTag(null);
    this.icRecipeDish.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ProgressBar) bindings[8];
    this.mboundView8.setTag(null);
    this.subtitle.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // The catch-all bit 0x4 lies within the 0x6 mask, so the first pass writes every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // 48 is the id setObj passes to notifyPropertyChanged. Unknown ids return false without
    // changing state.
    if (73 == variableId) {
      setUrl((String) variable);
    }
    else if (48 == variableId) {
      setObj((com.draladex.app.mealplanner.mealbox.MealBoxListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUrl(@Nullable String Url) {
    // Stores the value only. It sets no dirty bit and requests no rebind, and executeBindings
    // never reads mUrl.
    this.mUrl = Url;
  }
  @Override
  public void setObj(@Nullable MealBoxListViewModel Obj) {
    // Bit 0x2 marks the model dirty. executeBindings then re-reads every property from it.
    this.mObj = Obj;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock, so a setObj during the pass stays pending.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what a null model produces: no text, hidden search card, not loading, not
    // a mealbox, not a recipe.
    com.dranero.fiz.api.mealplanner.RecipeInputBean objItem = null;
    int objLoadingViewCOMMONWHITEViewCOMMONPRIMARY = 0;
    boolean objIsMealbox = false;
    Drawable objIsRecipeIcDishRecipeIcDish = null;
    boolean objIsLoading = false;
    int objIsRecipeRecipeIconColorDishIconColor = 0;
    boolean objDescriptionNotEmpty = false;
    boolean objImageNotNull = false;
    android.text.SpannableStringBuilder objDescription = null;
    com.draladex.app.mealplanner.mealbox.MealBoxListViewModel obj = mObj;
    android.text.SpannableStringBuilder objTitle = null;
    boolean notObjIsLoading = false;
    boolean notObjIsMealbox = false;
    boolean objIsRecipe = false;
    boolean objShowImage = false;
    boolean objIsSearch = false;
    boolean cardViewVisible = false;
    boolean subtitleVisible = false;

    // 0x6 is the model bit plus the catch-all. When the model is null, the reads below are skipped
    // and the defaults stand.
    if ((dirtyFlags & 0x6L) != 0) {



                if (obj != null) {
                    // read obj.showImage
                    objShowImage = obj.getShowImage();
                    // read obj.isLoading
                    objIsLoading = obj.isLoading();
                    // read obj.title
                    objTitle = obj.getTitle();
                    // read obj.isSearch
                    objIsSearch = obj.isSearch();
                    // read obj.item
                    objItem = obj.getItem();
                    // read obj.isMealbox
                    objIsMealbox = obj.isMealbox();
                    // read obj.description
                    objDescription = obj.getDescription();
                }
            // A true showImage sets 0x10, which later allows the getImage() read. When it is
            // false, the image is never queried.
            if((dirtyFlags & 0x6L) != 0) {
                if(objShowImage) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(objIsLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // A true isMealbox sets 0x40, which later allows the description-length check.
            if((dirtyFlags & 0x6L) != 0) {
                if(objIsMealbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !obj.isLoading
                notObjIsLoading = !objIsLoading;
                // read obj.isLoading ? @color/common_white : @color/common_primary
                objLoadingViewCOMMONWHITEViewCOMMONPRIMARY = ((objIsLoading) ? ((int) getColorFromResource(cardViewSearch, R.color.common_white)) : ((int) getColorFromResource(cardViewSearch, R.color.common_primary)));
                // read !obj.isMealbox
                notObjIsMealbox = !objIsMealbox;


                    // read safeUnbox(obj.item != null ? obj.item.isRecipe : null)
                    objIsRecipe = safeUnbox(objItem != null ? objItem.getIsRecipe() : null);
            if((dirtyFlags & 0x6L) != 0) {
                if(objIsRecipe) {
                        dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                }
            }


                // read safeUnbox(obj.item != null ? obj.item.isRecipe : null) ? @color/recipe_icon_color : @color/dish_icon_color
                objIsRecipeRecipeIconColorDishIconColor = ((objIsRecipe) ? (getColorFromResource(icRecipeDish, R.color.recipe_icon_color)) : (getColorFromResource(icRecipeDish, R.color.dish_icon_color)));
                // read safeUnbox(obj.item != null ? obj.item.isRecipe : null) ? @drawable/ic_dish_recipe : @drawable/ic_dish
                objIsRecipeIcDishRecipeIcDish = AppCompatResources.getDrawable(icRecipeDish.getContext(), (objIsRecipe) ? (R.drawable.ic_dish_recipe) : (R.drawable.ic_dish));
    }
    // A null description counts as length 0, so it leaves objDescriptionNotEmpty false.
    if ((dirtyFlags & 0x40L) != 0) {

                // read obj.description.length() > 0
                objDescriptionNotEmpty = (objDescription != null ? objDescription.length() : 0) > 0;
    }
    if ((dirtyFlags & 0x10L) != 0) {

            // Guards a null model. This is reachable because 0x10 can only be set in the same pass
            // that read a non-null obj.
            if (obj != null) {
                // read obj.image != null
                objImageNotNull = obj.getImage() != null;
            }
    }
    // Example: with showImage true and image null, the card is hidden. With isMealbox true and
    // description "Soup", the subtitle is shown.
    if ((dirtyFlags & 0x6L) != 0) {

                // read obj.showImage ? obj.image != null : false
                cardViewVisible = objShowImage ? objImageNotNull : false;
                // read obj.isMealbox ? obj.description.length() > 0 : false
                subtitleVisible = objIsMealbox ? objDescriptionNotEmpty : false;
    }
    if ((dirtyFlags & 0x6L) != 0) {

        DatabindingAdapter.setVisible(this.cardView, cardViewVisible);
        DatabindingAdapter.setVisible(this.cardViewSearch, objIsSearch);
        // The search card is white while loading and the primary color otherwise.
        this.cardViewSearch.setCardBackgroundColor(objLoadingViewCOMMONWHITEViewCOMMONPRIMARY);
        // The icon is passed the inverse of isMealbox, and its drawable and tint follow isRecipe.
        // A null item or a null isRecipe gives the dish icon and dish color.
        DatabindingAdapter.setVisible(this.icRecipeDish, notObjIsMealbox);
        ImageViewBindingAdapter.setImageDrawable(this.icRecipeDish, objIsRecipeIcDishRecipeIcDish);
        DatabindingAdapter.setTint(this.icRecipeDish, androidx.databinding.adapters.Converters.convertColorToColorStateList(objIsRecipeRecipeIconColorDishIconColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objDescription);
        // Slots 7 and 8 get opposite flags, so exactly one of the ImageView and the spinner
        // receives true.
        DatabindingAdapter.setVisible(this.mboundView7, notObjIsLoading);
        DatabindingAdapter.setVisible(this.mboundView8, objIsLoading);
        DatabindingAdapter.setVisible(this.subtitle, subtitleVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, objTitle);
    }
  }
  // dirty flags: 0x1 url, 0x2 obj, 0x4 everything
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
