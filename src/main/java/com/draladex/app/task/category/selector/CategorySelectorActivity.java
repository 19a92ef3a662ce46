/*
 * Hosts a category picker and returns the chosen task list to the caller as an activity result.
 * The caller may pass the current category id, names of categories to hide and a widget id. onInit
 * reads these from the launching intent, and onInitFragments copies them into the arguments of a
 * CategorySelectorFragment placed in the list container. When the fragment reports a selection
 * through its listener interface, the activity returns RESULT_OK with the list's name, id and the
 * list itself, then finishes.
 */
package com.draladex.app.task.category.selector;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.ITaskList;

import java.util.ArrayList;

public class CategorySelectorActivity extends BaseActivity implements CategorySelectorFragment.onCategorySelectedListener {

    /**
     * Extra keys are prefixed with this class's full name so they cannot clash with other keys in
     * the same intent.
     */
    private static final String PREFIX = CategorySelectorActivity.class.getName() + '.';

    public static final String EXTRA_CATEGORY_NAME = PREFIX + "EXTRA_CATEGORY_NAME";

    public static final String EXTRA_CATEGORY_ID = PREFIX + "EXTRA_CATEGORY_ID";

    public static final String EXTRA_HIDDEN_CATEGORIES = PREFIX + "EXTRA_HIDDEN_CATEGORIES";

    public static final String EXTRA_CATEGORY = PREFIX + "EXTRA_CATEGORY";

    private MetaId mCategoryMetaId;

    private ArrayList<String> mHiddenCategories = new ArrayList<>();

    private int mAppWidgetId;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.event_param_activity);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mCategoryMetaId = (MetaId) getIntent().getSerializableExtra(EXTRA_CATEGORY_ID);
        // Null when the caller sends no hidden list; the fragment then hides nothing.
        mHiddenCategories = getIntent().getStringArrayListExtra(EXTRA_HIDDEN_CATEGORIES);
        // Find the widget id from the intent.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the field keeps its default of 0, which equals
            // AppWidgetManager.INVALID_APPWIDGET_ID, so no widget id is passed to the fragment.
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

    }

    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        Bundle fragArgs = new Bundle();
        // Relies on onInit having filled these fields from the intent.
        fragArgs.putSerializable(EXTRA_CATEGORY_ID, mCategoryMetaId);
        fragArgs.putStringArrayList(EXTRA_HIDDEN_CATEGORIES, mHiddenCategories);
        if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            fragArgs.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        }
        CategorySelectorFragment fragment = new CategorySelectorFragment();
        fragment.setArguments(fragArgs);
        ft.add(R.id.conList, fragment);
    }

    @Override
    public void onCategorySelected(ITaskList item) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CATEGORY_NAME, item.getName());
        intent.putExtra(EXTRA_CATEGORY_ID, item.getMetaId());
        intent.putExtra(EXTRA_CATEGORY, item);
        setResult(RESULT_OK, intent);
        finish();
    }

}
