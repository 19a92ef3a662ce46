/*
 * Binds TeaserFragment's mViewPager to R.id.viewPager in the inflated view; the lookup fails if
 * that view is missing or is not a ViewPager. unbind sets the field to null and throws if it is
 * called a second time.
 */
package com.draladex.app.firstuse.teaser.draladex;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draladex.R;

public class TeaserFragment_ViewBinding implements Unbinder {
    private TeaserFragment target;

    public TeaserFragment_ViewBinding(TeaserFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TeaserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
    }
}
