package com.draladex.app.event.edit.colorselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.databinding.ActivityEventColorSelectorBinding;
import com.dranero.fiz.color.ColorBean;

/**
 * Lets the user choose the colour of an event among the family colours, or its default colour.
 * One tap returns RESULT_OK with EXTRA_COLOR_SELECTED set to the chosen colour, or to null for the
 * default colour, then closes the screen.
 */
public class ColorListActivity extends BaseActivity implements ColorListFragment.onColorSelectedListener {

    private static final String PREFIX              = ColorListActivity.class.getName() + '.';
    public static final String  EXTRA_COLOR_SELECTED = PREFIX + "EXTRA_COLOR_SELECTED";

    private ActivityEventColorSelectorBinding mBinding;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_color_selector);
    }

    @Override
    protected void onInitFragments(FragmentTransaction transaction) {
        // The current colour and the default colour go on to the list, as the caller put them.
        ColorListFragment fragment = new ColorListFragment();
        fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        transaction.add(R.id.conColorList, fragment);
    }

    @Override
    public void onColorSelected(ColorBean color) {
        Intent returnIntent = new Intent();
        // The default entry is built locally and has no meta id: it is returned as null.
        returnIntent.putExtra(EXTRA_COLOR_SELECTED, color == null || color.getMetaId() == null ? null : color);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
