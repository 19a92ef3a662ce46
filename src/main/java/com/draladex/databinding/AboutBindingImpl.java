package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.BuildConfig;
import com.draladex.R;

public class AboutBindingImpl extends AboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its view fills. These slots must agree with the indexes cast in
        // the private constructor.
        sViewsWithIds.put(R.id.imgBkg, 4);
        sViewsWithIds.put(R.id.imgLogo, 5);
        sViewsWithIds.put(R.id.about_list, 6);
        sViewsWithIds.put(R.id.img, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, so the indexes used below range from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ListView)bindings[6]
                , (android.widget.ImageView)bindings[7]
                , (android.widget.ImageView)bindings[4]
                , (com.draladex.widget.IconView)bindings[5]
                , (android.widget.ImageView)bindings[3]
                , (com.draladex.widget.TextView)bindings[2]
                , (com.draladex.widget.TextView)bindings[1]
        );
        // Views found by tag have their tags cleared once mapped. setRootTag then links the root
        // view to this binding.
        this.imgOrangeLogo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.txtCopyright.setTag(null);
        this.txtVersion.setTag(null);
        setRootTag(root);
        // This schedules the first pass of executeBindings, which applies the color and the static
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 also applies the color, because executeBindings tests the color with
                // mask 0x3. Any bits already pending are replaced.
                mDirtyFlags = 0x2L;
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
        // 25: headerTextColor
        if (25 == variableId) {
            setHeaderTextColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderTextColor(int HeaderTextColor) {
        this.mHeaderTextColor = HeaderTextColor;
        synchronized(this) {
            // Bit 0 is set under the lock. Observers of property 25 are notified, and a rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int headerTextColor = mHeaderTextColor;
        java.lang.String txtCopyrightJavaLangStringTxtCopyrightResourcesGetStringRString = null;
        android.content.res.Resources txtCopyrightResources = null;

        // Example: after only setHeaderTextColor, the flags are 0x1. Then 0x1 & 0x2 is 0, so this
        // block is skipped, while 0x1 & 0x3 is nonzero, so only the colors change.
        if ((dirtyFlags & 0x2L) != 0) {
                this.imgOrangeLogo.setVisibility(android.view.View.INVISIBLE);
                txtCopyrightResources = txtCopyright.getResources();
                // Fills R.string.about_copyright with BuildConfig.buildYear.
                txtCopyrightJavaLangStringTxtCopyrightResourcesGetStringRString = txtCopyrightResources.getString(R.string.about_copyright, BuildConfig.buildYear);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.txtCopyright.setTextColor(headerTextColor);
            this.txtVersion.setTextColor(headerTextColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCopyright, txtCopyrightJavaLangStringTxtCopyrightResourcesGetStringRString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerTextColor
        flag 1 (0x2L): null
    flag mapping end*/
    ;
}
