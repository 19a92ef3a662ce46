/*
 * Lets the user pick whose events to browse and returns that choice to the caller. onInit reads
 * the preselected member, account id and optional task list from the launching intent, and
 * onInitFragments passes the first two to a MemberFilterFragment. onLoadData fetches the extended
 * family and the profile map through one cache request. When the request ends, the fragment gets
 * either the whole family or only the profiles the task list is shared with, and then builds its
 * rows. A row tap comes back through MemberFilterCallbacks and finishes the activity with the
 * result.
 */
package com.draladex.app.event.browse.memberfilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.BitmapUtil;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberFilterActivity extends DataActivity implements MemberFilterCallbacks {

    private static final String PREFIX = MemberFilterActivity.class.getName() + '.';

    /**
     * Key of the result extra carrying the chosen member or profile; the input extras use the
     * fragment's ARG keys instead.
     */
    public static final String EXTRA_MEMBER_SELECTED = PREFIX + "EXTRA_MEMBER_SELECTED";

    public static final String EXTRA_TASK_LIST = PREFIX + "TASK_LIST";

    private IExtendedFamilyMember mSelectedMember;
    private Long mSelectedAccountId;
    private ITaskList mTaskList;

    @Nullable
    private MemberFilterFragment mMemberFilterFragment;

    @Override
    protected void onInitViews(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.event_member_filter);
        Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The input keys are MemberFilterFragment.ARG_* rather than this class's EXTRA_ constants,
        // so callers must launch with those. A missing account id becomes -1, which the fragment
        // reads as no account preselected.
        mSelectedMember = (IExtendedFamilyMember) intent.getSerializableExtra(MemberFilterFragment.ARG_MEMBER_SELECTED);
        mSelectedAccountId = intent.getLongExtra(MemberFilterFragment.ARG_ACCOUNT_ID, -1);
        mTaskList = (ITaskList) intent.getSerializableExtra(MemberFilterActivity.EXTRA_TASK_LIST);
    }

    @Override
    protected void onInitFragments(FragmentTransaction trans) {
        Bundle args = new Bundle();
        args.putSerializable(MemberFilterFragment.ARG_MEMBER_SELECTED, mSelectedMember);
        args.putSerializable(MemberFilterFragment.ARG_ACCOUNT_ID, mSelectedAccountId);
        mMemberFilterFragment = new MemberFilterFragment();
        mMemberFilterFragment.setArguments(args);
        trans.add(R.id.conMemberList, mMemberFilterFragment);
    }

    /**
     * Returns the cached reference, or, when the field has not been set in this instance, the
     * fragment currently in the conMemberList container.
     */
    private MemberFilterFragment getMemberFilterFragment() {
        if (mMemberFilterFragment == null) {
            mMemberFilterFragment = (MemberFilterFragment) getSupportFragmentManager().findFragmentById(R.id.conMemberList);
        }
        return mMemberFilterFragment;
    }

    @Override
    public void onLoadData(CacheControl cacheCtrl) {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        CacheResult extendedFamily = dataAccess.getExtendedFamilyList(request, cacheCtrl);
        CacheResult profileMap = dataAccess.getProfileMap(request, cacheCtrl);
        // Both reads share one request, so this callback runs once for the pair, and a null result
        // is ignored without notifying anyone.
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean isEnded) {
                if (isEnded == null) {
                    return;
                }
                setResultIsFromNetwork(isEnded);
                notifyDataLoaded();
                ExtendedFamilyBean extendedFamilyBean = FamilyUtil.getCurrentExtendedFamily((List) extendedFamily.getCurrent());
                // A task list shared with everyone, or with at most one account, shows the full
                // extended family; otherwise only its shared accounts are listed. For example,
                // shared ids 7 and 9 give two profiles, looked up under the account MetaIds for 7
                // and 9.
                if (mTaskList == null || mTaskList.isSharedToAll() || mTaskList.getSharedMemberIds().size() <= 1) {
                    getMemberFilterFragment().setFamily(extendedFamilyBean);
                } else {
                    List<IProfile> sharedProfileList = new ArrayList<>(mTaskList.getSharedMemberIds().size());
                    for (Long accountId : mTaskList.getSharedMemberIds()) {
                        sharedProfileList.add((IProfile) ((Map) profileMap.getCurrent()).get(new MetaId(MetaIdTypeEnum.account, accountId)));
                    }
                    getMemberFilterFragment().setSpecifiedMemberList(sharedProfileList);
                }
                // Runs after setFamily or setSpecifiedMemberList, so the fragment builds its rows
                // from the data just set.
                getMemberFilterFragment().notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
                onLoadDataException(ex);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onMemberClick(IExtendedFamilyMember member) {
        Intent intent = new Intent();
        intent.putExtra(MemberFilterActivity.EXTRA_MEMBER_SELECTED, member);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFamilyClick() {
        // The whole-family choice returns RESULT_OK with no intent, so callers tell it apart from
        // a member or profile pick by the missing data.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    public void onProfileClick(IProfile profile) {
        Intent intent = new Intent();
        intent.putExtra(MemberFilterActivity.EXTRA_MEMBER_SELECTED, profile);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
