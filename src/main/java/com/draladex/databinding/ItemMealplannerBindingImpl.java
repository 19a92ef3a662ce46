/*
 * Binds one Meal to a card view. The meal's name, dishes and color are shown, along with serves
 * and note indicators taken from the meal's MealInputBean. Setting obj or calling invalidateAll
 * records a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits, derives every display value and pushes them into the views in one pass. Bits above
 * 0x3 exist only inside executeBindings, where they record which null or zero branches were taken
 * so later steps compute only what the chosen branch needs.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ItemMealplannerBindingImpl extends ItemMealplannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 9 to 13 in the 14-entry
        // array built by mapBindings. Slots 0 to 8 hold the root and the views that receive
        // values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView3, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.simple_separator, 11);
        sViewsWithIds.put(R.id.simple_separatorelevated, 12);
        sViewsWithIds.put(R.id.group2, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView7;

    public ItemMealplannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 14 must cover the highest index used, which is 13 for group2. The private
        // constructor then casts each filled slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMealplannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (com.draladex.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings read to locate these views.
        this.constraintLayout.setTag(null);
        this.dropHelper.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.textView10.setTag(null);
        this.textView14.setTag(null);
        this.textView9.setTag(null);
        // Links the root view back to this binding so later lookups on the same root can find it.
        setRootTag(root);
        // Starting with the full-refresh bit makes the first executeBindings fill every view even
        // before setObj is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces all pending bits with 0x2. executeBindings treats
                // 0x2 like a change of obj because each step tests a mask that includes both 0x1
                // and 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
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
        // 48: id of the "obj" variable
        if (48 == variableId) {
            setObj((com.draladex.app.mealplanner.model.Meal) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable com.draladex.app.mealplanner.model.Meal Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // Bit 0x1 marks obj as changed. It is ORed in so a pending full-refresh bit 0x2 is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property id 48 are told obj changed. The views themselves wait for the
        // rebind requested next.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setObj arriving during binding
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mObjColor = null;
        java.lang.Integer mObjMealBeanServes = null;
        int mObjColorInt = 0;
        // Reading mObj once into a local keeps the whole pass on one Meal even if setObj replaces
        // it meanwhile.
        com.draladex.app.mealplanner.model.Meal mObj = this.mObj;
        java.lang.String mObjDishes = null;
        boolean mObjMealBeanServesGreaterThan0 = false;
        boolean mboundView3Boolean = false;
        java.lang.String mObjMealBeanServesString = null;
        java.lang.String mObjName = null;
        java.lang.String mObjMealBeanNote = null;
        com.dranero.fiz.api.mealplanner.MealInputBean mObjMealBean = null;
        boolean mObjMealBeanJavaLangObjectNull = false;
        boolean mObjMealBeanServesJavaLangObjectNull = false;
        boolean mObjMealBeanNoteJavaLangObjectNull = false;
        boolean mObjMealBeanNoteGreaterThan0 = false;
        boolean mObjMealBeanServesOrNote = false;

        // Mask 0x3 holds for either a new obj or a full refresh, and the four getters and the
        // color parse run in that case.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mObj != null) {
                    // read mObj.dishes
                    mObjDishes = mObj.getDishes();
                    // read mObj.mealBean
                    mObjMealBean = mObj.getMealBean();
                    // read mObj.color
                    mObjColor = mObj.getColor();
                    // read mObj.name
                    mObjName = mObj.getName();
                }
                // With a null meal or a null mealBean, note and serves stay null and the derived
                // checks below fall to false.
                if (mObjMealBean != null) {
                    // read mObj.mealBean.note
                    mObjMealBeanNote = mObjMealBean.getNote();
                    // read mObj.mealBean.serves
                    mObjMealBeanServes = mObjMealBean.getServes();
                }

                // read mObj.mealBean != null
                mObjMealBeanJavaLangObjectNull = (mObjMealBean) != (null);

                // read Color.parseColor(mObj.color)
                mObjColorInt = android.graphics.Color.parseColor(mObjColor);

            // Bit 0x8 means mealBean is present and 0x4 means it is absent. Only 0x8 is tested
            // later, to decide whether servesOrNote is computed.
            if((dirtyFlags & 0x3L) != 0) {
                if(mObjMealBeanJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read mObj.mealBean.note != null
                mObjMealBeanNoteJavaLangObjectNull = (mObjMealBeanNote) != (null);
                // read "" + mObj.mealBean.serves
                mObjMealBeanServesString = "" + mObjMealBeanServes;
                // read mObj.mealBean.serves != null
                mObjMealBeanServesJavaLangObjectNull = (mObjMealBeanServes) != (null);

            // Mask 0x13 contains 0x1 and 0x2, so inside this block it always holds. Bit 0x80 then
            // marks a non-null note whose length is checked at the 0x80 step.
            if((dirtyFlags & 0x13L) != 0) {
                if(mObjMealBeanNoteJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Mask 0xb likewise always holds here. Bit 0x200 marks a non-null serves, so the
            // unboxing comparison runs only when there is a value.
            if((dirtyFlags & 0xbL) != 0) {
                if(mObjMealBeanServesJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: serves 4 gives 4 > 0, which is true, and serves 0 gives false. The 0x200 guard
        // has already excluded null.
        if ((dirtyFlags & 0x200L) != 0) {

                // read mObj.mealBean.serves > 0
                mObjMealBeanServesGreaterThan0 = androidx.databinding.ViewDataBinding.safeUnbox(mObjMealBeanServes) > 0;
        }
        // Combining with the null test keeps the result false when serves is null. Bit 0x20
        // records that serves alone makes the block visible, and 0x10 is the case where the note
        // decides.
        if ((dirtyFlags & 0xbL) != 0) {

                // read (mObj.mealBean.serves != null) && (mObj.mealBean.serves > 0)
                mObjMealBeanServesGreaterThan0 = (mObjMealBeanServesJavaLangObjectNull) && (mObjMealBeanServesGreaterThan0);

            if((dirtyFlags & 0x8L) != 0) {
                if(mObjMealBeanServesGreaterThan0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The ternary guards length() against null, and an empty note counts as absent just like a
        // missing one.
        if ((dirtyFlags & 0x80L) != 0) {

                // read mObj.mealBean.note.length() > 0
                mObjMealBeanNoteGreaterThan0 = ((mObjMealBeanNote) != (null) ? mObjMealBeanNote.length() : 0) > 0;
        }
        if ((dirtyFlags & 0x13L) != 0) {

                // read (mObj.mealBean.note != null) && (mObj.mealBean.note.length() > 0)
                mObjMealBeanNoteGreaterThan0 = (mObjMealBeanNoteJavaLangObjectNull) && (mObjMealBeanNoteGreaterThan0);
        }
        // Example: serves 0 with note text gives false ? true : true, so the block shows. Serves 3
        // shows it whatever the note.
        if ((dirtyFlags & 0x8L) != 0) {

                // read (mObj.mealBean.serves > 0) ? (true) : (mObj.mealBean.note.length() > 0)
                mObjMealBeanServesOrNote = (mObjMealBeanServesGreaterThan0) ? (true) : (mObjMealBeanNoteGreaterThan0);
        }
        // mboundView3 shows only when a mealBean exists and it has a positive serves count or a
        // non-empty note.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (mObj.mealBean != null) ? (serves or note shown) : (false)
                mboundView3Boolean = (mObjMealBeanJavaLangObjectNull) ? (mObjMealBeanServesOrNote) : (false);
        }
        // All views are set together whenever obj changed or a full refresh ran. The one parsed
        // color drives dropHelper's background, both icon tints and three text colors.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dropHelper, androidx.databinding.adapters.Converters.convertColorToDrawable(mObjColorInt));
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView3, mboundView3Boolean);
            this.mboundView4.setTextColor(mObjColorInt);
            // mboundView5 and textView14 share the serves flag while mboundView7 uses the note
            // flag, so each indicator hides on its own inside the container.
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView5, mObjMealBeanServesGreaterThan0);
            com.draladex.databinding.DatabindingAdapter.setTint(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToColorStateList(mObjColorInt));
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView7, mObjMealBeanNoteGreaterThan0);
            com.draladex.databinding.DatabindingAdapter.setTint(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToColorStateList(mObjColorInt));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, mObjDishes);
            com.draladex.databinding.DatabindingAdapter.setVisible(this.textView14, mObjMealBeanServesGreaterThan0);
            // When serves is null, string concatenation makes this text read null, but textView14
            // is then hidden because its visibility flag stays false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, mObjMealBeanServesString);
            this.textView14.setTextColor(mObjColorInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, mObjName);
            this.textView9.setTextColor(mObjColorInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
