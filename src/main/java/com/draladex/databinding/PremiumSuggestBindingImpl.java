/*
 * Fills the premium suggestion binding and applies its one fixed expression: it gives the offer
 * selector the premium feature color on the first bind pass or after any invalidateAll.
 * Construction maps the layout into nine slots, passes the typed views to the superclass and calls
 * invalidateAll, which sets the only dirty bit and requests a rebind. executeBindings then reads
 * and clears the bits under the same lock and applies the color only when that bit was set.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class PremiumSuggestBindingImpl extends PremiumSuggestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 2 because slot 0 is the root FrameLayout and slot 1 is the offer selector,
        // which the layout reaches through its binding tag rather than through this table.
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.viePageIndicator, 3);
        sViewsWithIds.put(R.id.premiumContainer, 4);
        sViewsWithIds.put(R.id.btnStart, 5);
        sViewsWithIds.put(R.id.txtStart, 6);
        sViewsWithIds.put(R.id.txtPrice, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PremiumSuggestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the tagged selector and the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PremiumSuggestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.IconView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.draladex.app.premium.PremiumOfferSelector) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.draladex.widget.InfiniteCirclePageIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag on the selector, the only child with an expression. The root
        // FrameLayout kept in mboundView0 has its tag cleared just above.
        this.premiumSelector.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one synchronized step, so an invalidateAll running
            // meanwhile sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // getColorFromResource resolves the color through the selector's context. With 0x1 as
            // the only bit, this runs on the pass that follows each invalidateAll.
            com.draladex.app.premium.PremiumOfferSelectorKt.setSelectedPeriodColor(this.premiumSelector, getColorFromResource(premiumSelector, R.color.premium_feature_color));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
