/*
 * Dialog-style activity that hosts the welcome pager fragment and swaps its buttons by page:
 * dismiss and next on earlier pages, connect on the last one. Page changes arrive through the
 * OnPageChangeListener methods, and connect opens the Verizon login screen and closes this one.
 */
package com.draladex.app.cloud.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.draladex.R;
import com.draladex.app.cloud.settings.verizon.VerizonCloudLoginActivity;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.databinding.VerizonWelcomeDialogBinding;

public class WelcomeDialogActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private VerizonWelcomeDialogBinding mBinding;

    @Override
    protected void onInitViews(Bundle pSavedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.verizon_welcome_dialog);
        // Starts in the first-page button state, matching the pager's initial position.
        mBinding.btnConnect.setVisibility(View.GONE);
        mBinding.conDismissNext.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitFragments(FragmentTransaction pTransac) {
        pTransac.replace(R.id.conViewPager, ViewPagerFragment.newInstance());
    }

    public void onConnectClicked(View pView) {
        // No success-dialog extra is passed, so the login screen finishes itself after a
        // successful login.
        Intent intent = new Intent(WelcomeDialogActivity.this, VerizonCloudLoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void onDismissClicked(View pView) {
        finish();
    }

    public void onNextClicked(View pView) {
        // The cast relies on onInitFragments having placed a ViewPagerFragment in conViewPager.
        ViewPagerFragment fragment = (ViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.conViewPager);
        fragment.onNextClicked();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pPosition) {
        // With NB_PAGES of 3, positions 0 and 1 show dismiss and next, and position 2 shows
        // connect.
        if (pPosition < (ViewPagerFragment.NB_PAGES - 1)) {
            mBinding.btnConnect.setVisibility(View.GONE);
            mBinding.conDismissNext.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnConnect.setVisibility(View.VISIBLE);
            mBinding.conDismissNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
