/*
 * Loads the family list and the logged account's admin right for one family. It then fills the
 * list with the family's members, its pending invitations and, for admins, a trailing invite
 * entry. onLoadData puts both queries on one cache request and returns a Runnable that stores the
 * results, and onDataLoaded reads those fields to rebuild the adapter. Taps on the invite entry go
 * to the host through the callbacks.
 */
package com.draladex.app.family.manage.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

import java.util.ArrayList;
import java.util.List;

public class FamilyListMembersFragment extends SimpleDataListFragment<FamilyListMembersCallbacks> {

    private String mFamilyId;
    private IExtendedFamily mFamily;
    private FamilyListMembersAdapter mAdapter;
    private FamilyAdminRightEnum mLoggedAdminRight;
    /**
     * Starts out read-only, and becomes writable once the loaded admin right counts as admin.
     */
    private boolean isReadOnly = true;

    public static FamilyListMembersFragment newInstance(final String pFamilyId) {
        FamilyListMembersFragment familyListFragment = new FamilyListMembersFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the id survives the fragment being recreated; onCreate
        // reads it back.
        args.putString("familyId", pFamilyId);
        familyListFragment.setArguments(args);
        return familyListFragment;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mFamilyId = getArguments().getString("familyId");
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        return pInflater.inflate(R.layout.family_list_members_fragment, pContainer, false);
    }

    @Override
    protected Runnable onLoadData(DataAccess pDataAccess, CacheRequest pCacheRequest, CacheControl pCacheControl) {

        // load family list
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = pDataAccess.getExtendedFamilyList(pCacheRequest, pCacheControl);

        // get logged admin rights
        final CacheResult<FamilyAdminRightEnum> loggedAdminRight = pDataAccess.getLoggedAdminRight(pCacheRequest, pCacheControl, mFamilyId);

        // The Runnable copies the cached results into fields; onDataLoaded dereferences mFamily,
        // so it depends on this having run first and found a matching family.
        return new Runnable() {

            @Override
            public void run() {
                mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
                FamilyListMembersFragment.this.mLoggedAdminRight = loggedAdminRight.getCurrent();
            }
        };
    }

    @Override
    public void onDataLoaded() {
        if (mAdapter == null) {
            mAdapter = new FamilyListMembersAdapter(getActivity(), getCallbacks());
            setListAdapter(mAdapter);
        }
        // Clearing first makes each load rebuild the rows instead of appending duplicates.
        mAdapter.clear();

        if (FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)) {
            isReadOnly = false;
        }

        // Set before any row is added, so every row binds in the current mode.
        mAdapter.setReadOnly(isReadOnly);

        // Row order is fixed: members, then pending invitations, then the invite entry, matching
        // the adapter's view types.
        List<IExtendedFamilyMember> members = new ArrayList<>(mFamily.getExtendedFamilyMembers());
        for (IExtendedFamilyMember familyMember : members) {
            mAdapter.add(familyMember);
        }

        List<? extends IInvitation> pendingInvitations = mFamily.getInvitations();

        for (IInvitation invitation : pendingInvitations) {
            mAdapter.add(invitation);
        }

        // Add invite item when admin
        if (FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)) {
            mAdapter.add(new FamilyListInviteItem(getString(R.string.circle_management_invite_members_title), getString(R.string.circle_management_invite_members_message)));
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only the invite entry reacts to a row tap; member and invitation rows act through their
        // buttons.
        if (mAdapter.getItem(position) instanceof FamilyListInviteItem) {
            getCallbacks().onInvitationClick(mFamilyId);
        }
    }
}
