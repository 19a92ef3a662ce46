/*
 * Loads a family's task lists, drops hidden ones, moves the system lists to the front and shows
 * them in a selectable list. Tapping a row or creating a new list reports the chosen list to the
 * host through onCategorySelectedListener. onCreate reads the current category, the hidden names
 * and a family id loaded from AppWidgetUtils for the given widget id. onLoadData fetches the lists
 * through the data access cache and filters them in the request callback. It then calls
 * notifyDataLoaded, after which onDataLoaded reorders the lists and installs a
 * CategorySelectorAdapter. The add button opens a name dialog whose save runs addNewList.
 */
package com.draladex.app.task.category.selector;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.FragmentListCategorySelectorBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectorFragment extends DataListFragment {


    private FragmentListCategorySelectorBinding mBinding;

    private MetaId mCategoryMetaId;

    private List<ITaskList> mCategoryList = new ArrayList<>();

    private onCategorySelectedListener mListener;

    /**
     * When non-null this fixes the family to load and hides the add button; null falls back to the
     * current family scope.
     */
    private String mFamilyId;

    private ArrayList<String> mHiddenCategories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fragArgs = getArguments();
        if (fragArgs != null) {
            mCategoryMetaId = (MetaId) fragArgs.getSerializable(CategorySelectorActivity.EXTRA_CATEGORY_ID);
            mHiddenCategories = fragArgs.getStringArrayList(CategorySelectorActivity.EXTRA_HIDDEN_CATEGORIES);
            int appWidgetId = fragArgs.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            mFamilyId = AppWidgetUtils.loadPref(getContext(), appWidgetId, false);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_category_selector, container, false);

        mBinding.fabAdd.setOnClickListener(v -> launchNewList());

        // New lists are always created in the current family scope (see addNewList), so creation
        // is offered only when no other family was given.
        if (mFamilyId != null) {
            mBinding.fabAdd.setVisibility(View.GONE);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener, so a wrong host fails at attach time rather
            // than on the first selection.
            mListener = (onCategorySelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onReminderSelectedListener");
        }
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // get data
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        String familyId = mFamilyId;

        if (familyId == null) {
            familyId = MultiFamilyManager.get().getFamilyScope();
        }

        final CacheResultList categoryList = dataAccess.getListOfTaskList(cacheRequest, cacheControl, familyId);

        cacheRequest.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean loaded) {
                // A null result carries no data and is ignored.
                if (loaded == null) {
                    return;
                }
                // If the data is already marked loaded, this result leaves the shown list
                // untouched.
                if (isDataLoaded()) {
                    return;
                }
                mCategoryList = (List<ITaskList>) categoryList.getCurrent();
                // Hidden categories are matched by name, not id.
                if (mHiddenCategories != null) {
                    mCategoryList = mCategoryList.stream().filter(list -> !mHiddenCategories.contains(list.getName())).collect(Collectors.toList());
                }
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception exception) {
                onLoadDataException(exception);
            }
        });
        cacheRequest.doIt();
    }

    @Override
    public void onDataLoaded() {

        // Reorder categories list

        List<ITaskList> list = new ArrayList<>();

        for (ITaskList category : mCategoryList) {
            switch (category.getName()) {
                case "SYS-CAT-TODOS":
                    list.add(0, category);
                    break;
                case "SYS-CAT-SHOPPINGLIST":
                    if (list.isEmpty()) {
                        list.add(category);
                    } else {
                        list.add(1, category);
                    }
                    break;
                default:
                    list.add(category);
                    break;
            }
        }

        // The adapter holds the reordered copy, not mCategoryList, so row positions must be
        // resolved through the adapter.
        CategorySelectorAdapter adapter = new CategorySelectorAdapter(getContext(), list, mCategoryMetaId);
        setListAdapter(adapter);
    }


    /**
     * Only the no-argument positive callback does work; it reads the typed name from the dialog
     * itself.
     */
    public void launchNewList() {

        final NewDialogUtil dialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.NEW_LIST_ITEM);
        dialogUtil.title(R.string.category_rename_dialog_title)
                .iconId(R.drawable.ic_add_list_30dp)
                .positiveButton(R.string.common_save)
                .cancelIsNegative(true)
                .setDialogListener(new NewDialogUtil.DialogListener() {

                    @Override
                    public void onPositiveButtonClick() {
                        addNewList(dialogUtil.getEditInput1());
                    }

                    @Override
                    public void onPositiveButtonClick(String etInput1) {
                    }

                    @Override
                    public void onPositiveButtonClick(String etInput1, String etInput2) {

                    }

                    @Override
                    public void onNegativeButtonClick() {


                        Log.d("er", "sfsdfsd");

                    }

                    @Override
                    public void onDismiss() {

                    }
                }).negativeButton(R.string.common_cancel).show(getActivity());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Reads the item from the adapter, because its order differs from mCategoryList.
        mListener.onCategorySelected((ITaskList) l.getAdapter().getItem(position));

    }


    private void addNewList(String name) {

        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Uses the current family scope rather than mFamilyId, which is why the add button is
        // hidden when mFamilyId is set.
        String familyId = MultiFamilyManager.get().getFamilyScope();
        Long accountId = AppPrefsHelper.get(getActivity()).getLoggedAccountId();

        // The create call and a network refresh of the family's lists are both registered on the
        // same cacheRequest, which RequestWithDialog runs below.
        final CacheResult taskListIdResult = dataAccess.taskListCreateOrUpdate(cacheRequest, familyId, accountId, null, name, null, false, null, null, false, null);

        dataAccess.getListOfTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean loaded) {
                // The created list, read from the create result, is handed to the host as the
                // selection, the same way a tapped row is.
                mListener.onCategorySelected((ITaskList) taskListIdResult.getCurrent());
            }

            @Override
            public void onException(Exception exception) {
                com.draladex.util.log.Log.d();
            }
        };

        // Shows a saving message while the request runs, and a toast or failure message when it
        // ends.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.category_create_saving)
                .messageSuccess(R.string.category_create_createdToast)
                .messageFail()
                .finishOnSuccess(true)
                .callback(callback)
                .build().doIt((BaseActivity) getActivity(), cacheRequest);
    }


    /**
     * Implemented by the host activity to receive the list picked either by a tap or by creation.
     */
    public interface onCategorySelectedListener {

        void onCategorySelected(ITaskList category);
    }

}
