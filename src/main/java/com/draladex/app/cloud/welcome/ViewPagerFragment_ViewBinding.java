/*
 * Binds the fragment's pager field to the view with id viewPager when constructed, and unbind
 * clears that field again; a second unbind throws.
 */
package com.draladex.app.cloud.welcome;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draladex.R;

public class ViewPagerFragment_ViewBinding implements Unbinder {

    private ViewPagerFragment target;

    public ViewPagerFragment_ViewBinding(ViewPagerFragment target, View source) {
        this.target = target;

        // ButterKnife throws if no view with this id exists in source, so the layout must contain
        // it.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ViewPagerFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewPager = null;
    }
}
