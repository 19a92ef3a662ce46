/*
 * Lets the user pick which family members a task is assigned to, and returns that choice to the
 * screen that launched it. It reads the preselected ids, the task list and the to-all flag from
 * the launching intent. It hosts the selector fragment in conMemberList and loads the family list
 * and profile map through one cache request. When that request reports a non-null result, it
 * passes the current family to the fragment, then sets to-all, then sets the assignee list, then
 * has the fragment build its rows. Back returns the fragment's assignees with RESULT_OK, and the
 * deselect-everyone callback returns RESULT_OK with no data.
 */
package com.draladex.app.task.detail.assigneeSelector;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.List;

public class AssigneesSelectorActivity extends DataActivity implements AssigneesSelectorCallback {

    /**
     * Prefixing with the class name keeps these extra keys from clashing with keys used by other
     * activities.
     */
    private static final String PREFIX = AssigneesSelectorActivity.class.getName() + '.';
    public static final String  EXTRA_ASSIGNEES = PREFIX + "EXTRA_ASSIGNEES";
    public static final String  EXTRA_TASK_LIST = PREFIX + "EXTRA_TASK_LIST";
    public static final String  EXTRA_TO_ALL = PREFIX + "EXTRA_TO_ALL";

    /**
     * This initial list is replaced in onInit by whatever the intent carries under
     * EXTRA_ASSIGNEES.
     */
    private ArrayList<Long>          mAssignees = new ArrayList<>(1);
    private boolean                  isToAll;
    private ITaskList                mTaskList;
    /**
     * Set in onInitFragments; getAssigneesSelectorFragment looks it up again from the fragment
     * manager when it is null.
     */
    private AssigneesSelectorFragment mAssigneesSelectorFragment;

    @Override
    protected void onInitViews(Bundle savedInstanceState){
        setContentView(R.layout.assignee_selection);
        // Remove the background of the layout root
        ViewGroup contentView = findViewById(android.R.id.content);
        ((ViewGroup) contentView.getChildAt(0)).setBackground(null);
    }

    @Override
    protected void onInit(Bundle savedInstanceState){
        Intent intent = getIntent();

        mAssignees = (ArrayList<Long>) intent.getSerializableExtra(EXTRA_ASSIGNEES);
        mTaskList = (ITaskList) intent.getSerializableExtra(EXTRA_TASK_LIST);
        isToAll = intent.getBooleanExtra(EXTRA_TO_ALL, false);
    }

    @Override
    protected void onInitFragments(FragmentTransaction transaction){
        mAssigneesSelectorFragment = new AssigneesSelectorFragment();
        transaction.add(R.id.conMemberList, mAssigneesSelectorFragment);
    }

    /**
     * When the field is null, fetches the fragment attached to conMemberList and caches it, so
     * later calls skip the lookup.
     */
    private AssigneesSelectorFragment getAssigneesSelectorFragment(){
        if (mAssigneesSelectorFragment == null)
        {
            mAssigneesSelectorFragment = (AssigneesSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.conMemberList);
        }
        return mAssigneesSelectorFragment;
    }

    @Override
    public void onLoadData(CacheControl cacheControl){
        // start request family & members
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // The result is kept so the callback can read the family list; the profile map is
        // requested in the same batch, but its result is not read here.
        final CacheResult extendedFamiliesResult = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
        dataAccess.getProfileMap(cacheRequest, cacheControl);

        cacheRequest.addCallback(new IFutureCallback<Boolean>()
        {

            @Override
            public void onResult(Boolean isFromNetwork){
                // A null result leaves the fragment without data and without rows.
                if (isFromNetwork == null)
                {
                    return;
                }
                setResultIsFromNetwork(isFromNetwork);
                notifyDataLoaded();
                List<ExtendedFamilyBean> extendedFamilies = (List<ExtendedFamilyBean>) extendedFamiliesResult.getCurrent();
                // Picks the current family out of the loaded list; this must be set before
                // setToAll, which iterates that family's members.
                ExtendedFamilyBean family = FamilyUtil.getCurrentExtendedFamily((List) extendedFamilies);
                getAssigneesSelectorFragment().setFamily(family);
                // Appends the task list's shared member ids only when the list is not shared to
                // all and has more than one shared member, e.g. shared with 3 members adds those 3
                // ids.
                if (mTaskList != null && !mTaskList.isSharedToAll() && mTaskList.getSharedMemberIds().size() > 1)
                {
                    mAssignees.addAll(mTaskList.getSharedMemberIds());
                }
                // With false this clears the fragment's own list; with true it appends every
                // member id to it.
                getAssigneesSelectorFragment().setToAll(isToAll);
                // Replaces the fragment's list with this activity's list, unless everyone is
                // selected: then the member ids added by setToAll above are kept.
                if (!isToAll)
                {
                    getAssigneesSelectorFragment().setAssignees(mAssignees);
                }
                // Only after family, to-all and assignees are set does the fragment turn them into
                // list rows.
                getAssigneesSelectorFragment().notifyDataLoaded();
            }

            @Override
            public void onException(Exception e){
                onLoadDataException(e);
            }
        });
        // launch all
        cacheRequest.doIt();
    }

    /**
     * Left empty because the fragment's rows are built in the request callback instead.
     */
    @Override
    public void onDataLoaded(){
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent();

        // When everyone is selected, getAssignees replaces the list with just the family id.
        intent.putExtra(EXTRA_ASSIGNEES, getAssigneesSelectorFragment().getAssignees());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeselectAllAssigneesClick(){
        // Null data separates the "nobody assigned" result from the back-press result, which
        // always carries EXTRA_ASSIGNEES.
        setResult(RESULT_OK, null);
        finish();
    }
}
