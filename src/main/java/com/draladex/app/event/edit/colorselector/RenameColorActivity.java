/*
 * Lets the user rename the family's colors in a list. onInitViews attaches an adapter that uses
 * the rename item layout. onLoadData fetches the colors and sorts them by sorting index, then
 * onDataLoaded fills the adapter with unmarked items. Each edit reaches onColorChanged, which
 * enables saving only while some item holds a non-empty new name. onSave queues one colorPut per
 * renamed item plus network reloads of the color and event lists on a single cache request, and
 * finishes with RESULT_OK once that request reports a result; leaving with pending renames asks
 * for confirmation first.
 */
package com.draladex.app.event.edit.colorselector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.StringUtil;
import com.dranero.fiz.color.ColorBean;
import com.dranero.fiz.color.ColorInputBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RenameColorActivity extends EditActivity implements ColorListAdapter.ColorChangedListener {

    private ColorListAdapter mAdapter;

    List<ColorBean> mColorList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Reuses the fragment's layout, so it must contain a RecyclerView with id recycler.
        setContentView(R.layout.fragment_event_color_selector);


        final RecyclerView recyclerView = findViewById(R.id.recycler);

        mAdapter = new ColorListAdapter(R.layout.event_rename_color_list_item);
        mAdapter.setColorChangedListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadData(CacheControl pCacheControl) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResultList<ColorBean, List<ColorBean>> crListColor = DataAccessFactory.getDataAccess().getColorList(cacheRequest, pCacheControl, MultiFamilyManager.get().getFamilyScope());
        cacheRequest.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(@Nullable Boolean networkResult) {
                // A null result returns before the list is rebuilt or notifyDataLoaded is called.
                if (networkResult == null) return;
                setResultIsFromNetwork(networkResult);
                // build color list

                mColorList = new ArrayList<>();

                mColorList.addAll(crListColor.getCurrent());
                // Unlike the selector fragment, no synthetic default entry is added, so only
                // stored colors can be renamed.
                Collections.sort(mColorList, (lhs, rhs) -> (int) (lhs.getSortingIndex() - rhs.getSortingIndex()));

                notifyDataLoaded();
            }

            @Override
            public void onException(@NonNull Exception ex) {
                onLoadDataException(ex);
            }
        });
        cacheRequest.doIt();
    }

    @Override
    public void onDataLoaded() {
        mAdapter.clear();

        for (ColorBean color : mColorList) {
            // Items start with no name passed in and unmarked; new names come from editing in the
            // adapter's rows.
            ColorItem colorItem = new ColorItem(color, false, null);
            mAdapter.add(colorItem);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSave() {
        // The flag is cleared once a save is dispatched, so repeated taps return here until
        // onColorChanged enables saving again.
        if (!getSaveEnabled()) return;

        KeyboardUtil.hideKeyboard(this);

        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();
        // save changed items first
        for (ColorInputBean colorBean : getChangedItems()) {
            da.colorPut(request, MultiFamilyManager.get().getFamilyScope(),
                    AppPrefsHelper.get(RenameColorActivity.this).getLoggedAccountId(),
                    colorBean);
        }

        // Sync with cache
        da.getColorList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
        // Both reloads force CacheControl.NETWORK so the cache picks up the new names; the event
        // list is reloaded as well as the color list.
        da.getEventList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);

        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(@Nullable Boolean pNetworkResult) {
                if (pNetworkResult == null) return;
                setResultIsFromNetwork(pNetworkResult);
                // The activity closes only on a non-null result; a null result leaves it open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onException(Exception exception) {
                // The user sees an I/O error toast, then the shared load-error handling runs.
                ToastHelper.get().longToast(R.string.common_exception_io);
                onLoadDataException(exception);
            }
        });
        request.doIt();

        // Saving is disabled right after dispatch, before the callback arrives.
        setSaveEnabled(false);
    }

    private List<ColorInputBean> getChangedItems() {
        List<ColorInputBean> changedItems = new ArrayList<>();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ColorItem colorItem = mAdapter.getItem(i);
            // Skips null items, items without a new name, and items whose new name is empty. For
            // example, a name cleared to "" is not sent, while "  " is sent because it is not
            // trimmed.
            if (colorItem == null || !colorItem.hasNewName() || colorItem.getNewColorName().isEmpty()) continue;

            ColorInputBean colorBean = new ColorInputBean();
            colorBean.setName(StringUtil.capitalizeFirstLetter(colorItem.getNewColorName()));
            // The color code and meta id are copied from the existing bean so that the put targets
            // that color; only the name is new.
            colorBean.setCc(colorItem.getColorEnum().getCc());
            colorBean.setMetaId(colorItem.getColorEnum().getMetaId());
            changedItems.add(colorBean);
        }
        return changedItems;
    }

    @Override
    public void onBackPressed() {
        // Recomputed on each back press, so edits reverted to an empty name do not trigger the
        // prompt.
        if (getChangedItems().size() == 0) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.common_discard);
            builder.setMessage(R.string.common_detail_discard_changes_confirm);
            // Discarding finishes without sending anything and without setting a result.
            builder.setPositiveButton(R.string.common_discard, (dialog, which) -> finish());
            // The empty handler only dismisses the dialog, which keeps the pending renames.
            builder.setNegativeButton(R.string.common_detail_continue_editing, (dialog, which) -> {});
            builder.show();
        }
    }

    @Override
    public void onColorSelected(ColorItem selectedColor) {
        // Nothing to do
    }

    @Override
    public void onColorChanged() {
        // Save is enabled exactly while at least one item would be sent by getChangedItems.
        if (getChangedItems().size() > 0) {
            setSaveEnabled(true);
        } else {
            setSaveEnabled(false);
        }

    }
}
