/*
 * An activity that shows the place-type list and returns the picked type to its caller. The caller
 * passes the current type in EXTRA_CURRENT_VALUE, and onInit runs before onInitViews creates the
 * fragment with it. A pick comes back through onPlaceTypePicked, which puts the type in
 * EXTRA_RESULT, sets RESULT_OK and finishes.
 */
package com.draladex.app.place.type;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.dranero.fiz.api.place.PlaceTypeEnum;

public class PlaceTypePickActivity extends BaseActivity implements PlaceTypePickCallbacks {

    /**
     * Prefixing the class name keeps these extra keys distinct from other activities' keys.
     */
    private static final String PREFIX = PlaceTypePickActivity.class.getName() + ".";

    public static final String EXTRA_CURRENT_VALUE = PREFIX + "EXTRA_CURRENT_VALUE";
    public static final String EXTRA_RESULT = PREFIX + "EXTRA_RESULT";

    private PlaceTypeEnum mCurrentValue;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // When the extra is missing this is null, and no row is shown as selected.
        mCurrentValue = (PlaceTypeEnum) getIntent().getSerializableExtra(EXTRA_CURRENT_VALUE);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.base);

        getPlaceTypeGridFragment();
    }

    private PlaceTypeListFragment getPlaceTypeGridFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment. A new one is added
        // only when none exists, so fragments never stack.
        PlaceTypeListFragment fragment = (PlaceTypeListFragment) fm.findFragmentById(android.R.id.content);
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();

            fragment = PlaceTypeListFragment.newInstance(mCurrentValue);
            ft.replace(android.R.id.content, fragment);

            ft.commit();
        }

        return fragment;
    }

    @Override
    public void onPlaceTypePicked(final PlaceTypeEnum type) {
        // PlaceTypeEnum is Serializable, so the caller reads it back with
        // getSerializableExtra(EXTRA_RESULT).
        Intent intent = new Intent().putExtra(EXTRA_RESULT, type);
        setResult(RESULT_OK, intent);

        finish();
    }

}
