/*
 * Fragment that lists a family's members under admin and member headers. onLoadData registers the
 * extended family list, the logged account and the logged admin right on the shared loading
 * request. It returns a Runnable that copies their current values into fields, and onDataLoaded
 * rebuilds the adapter's rows from those fields. Members are sorted SuperAdmin, then Admin, then
 * None, and a MEMBERS header is inserted where the admins end. Clicks and switch changes reach the
 * host through FamilyManageMembersCallbacks.
 */
package com.draladex.app.family.manage.members;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FamilyManageMembersListFragment extends SimpleDataListFragment<FamilyManageMembersCallbacks> {

    private String mFamilyId;
    private IExtendedFamily mFamily;
    private IAccount mLoggedAccount;
    private FamilyAdminRightEnum mLoggedAdminRight;
    private boolean mReadOnly;

	private FamilyManageMembersListAdapter mAdapter;

    /**
     * The family id is kept in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static FamilyManageMembersListFragment newInstance(String familyId) {
        FamilyManageMembersListFragment fragment = new FamilyManageMembersListFragment();
        Bundle args = new Bundle();
        args.putString("familyId", familyId);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFamilyId = getArguments().getString("familyId");
    }
	
	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ListItem item = mAdapter.getItem(position);
        getCallbacks().onMemberPicked(item.member);
    }

	@Override
	protected int getViewResId() {
		return R.layout.base_list_divider;
	}

	@Override
	protected Runnable onLoadData(final DataAccess dataAccess, CacheRequest loadingRequest, CacheControl forceRefresh) {
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(loadingRequest, forceRefresh);
        final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount(loadingRequest, forceRefresh);
        // The admin right is requested for mFamilyId, so read-only mode depends on the user's
        // right in this particular family.
        final CacheResult<FamilyAdminRightEnum> loggedAdminRight = dataAccess.getLoggedAdminRight(loadingRequest, forceRefresh, mFamilyId);

		return new Runnable() {
			@Override
			public void run() {
                mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
                mLoggedAccount = loggedAccount.getCurrent();
                mLoggedAdminRight = loggedAdminRight.getCurrent();
			}
		};
	}

	@Override
	public void onDataLoaded() {

		// The adapter is created once and refilled on later loads; clear() drops the old rows so a
		// reload does not append duplicates.
		if (mAdapter == null) {
            mAdapter = new FamilyManageMembersListAdapter(getActivity(), getCallbacks());
            setListAdapter(mAdapter);
        }
        mAdapter.clear();

        // Users who are not admins according to FamilyAdminRightEnum.isAdmin get disabled
        // switches.
        mReadOnly = !FamilyAdminRightEnum.isAdmin(mLoggedAdminRight);
        mAdapter.setLoggedAccount(mLoggedAccount);
        mAdapter.setReadOnly(mReadOnly);

        // Sorting works on a copy, so the family's own member collection keeps its order.
        for (ListItem item : getListItems(new ArrayList<IExtendedFamilyMember>(mFamily.getExtendedFamilyMembers()))) {
            mAdapter.add(item);
        }
	}
	
	/**
	 * Get items to display in the list.
	 */
	private List<ListItem> getListItems(List<IExtendedFamilyMember> members) {
		// Capacity covers the members plus the two possible headers. For example, rights
		// SuperAdmin, Admin, None, None give ADMINITRATORS, the two admins, MEMBERS and the two
		// members: six items.
		List<ListItem> result = new ArrayList<>(members.size()+2);

        Collections.sort(members, MEMBER_RIGHT_COMPARATOR);

        result.add(new ListItem(ListItem.SeparatorType.ADMINITRATORS));
		IFamilyMember previous = null;
		for (IExtendedFamilyMember current: members) {
			// The MEMBERS header is added only at the change from a non-None right to None. With
			// no admins it never appears and all members sit under the first header; an empty list
			// yields only that header.
			if (previous != null && previous.getAdminRight() != FamilyAdminRightEnum.None && current.getAdminRight() == FamilyAdminRightEnum.None) {
				result.add(new ListItem(ListItem.SeparatorType.MEMBERS));
			}
			result.add(new ListItem(current));
			previous = current;
		}
		return result;
	}

    /**
     * Orders SuperAdmin before Admin before None; for example, None, SuperAdmin, Admin sorts to
     * SuperAdmin, Admin, None. Any other right sorts after all three and ties only with itself.
     */
    private static final Comparator<IFamilyMember> MEMBER_RIGHT_COMPARATOR = new Comparator<IFamilyMember>() {

        @Override
        public int compare(IFamilyMember lhs, IFamilyMember rhs) {
            switch (lhs.getAdminRight()) {
                case SuperAdmin:
                    switch (rhs.getAdminRight()) {
                        case SuperAdmin:
                            return 0;
                        default:
                            return -1;
                    }
                case Admin:
                    switch (rhs.getAdminRight()) {
                        case SuperAdmin:
                            return 1;
                        case Admin:
                            return 0;
                        default:
                            return -1;
                    }
                case None:
                    switch (rhs.getAdminRight()) {
                        case SuperAdmin:
                        case Admin:
                            return 1;
                        case None:
                            return 0;
                        default:
                            return -1;
                    }
                default:
                    if (rhs.getAdminRight() == lhs.getAdminRight()) {
                        return 0;
                    }
                    return 1;
            }
        }
    };

}
