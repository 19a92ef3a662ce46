/*
 * Shows the member filter list inside MemberFilterActivity and forwards row taps to its callbacks.
 * It loads nothing itself: the activity supplies either a family or a list of shared profiles
 * through the setters and then triggers onDataLoaded. That method rebuilds the adapter rows, with
 * the whole-family row first, and marks the preselected entry.
 */
package com.draladex.app.event.browse.memberfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.profile.IProfile;

import java.util.ArrayList;
import java.util.List;

public class MemberFilterFragment extends DataListFragment<MemberFilterCallbacks> {

    public static final String ARG_ACCOUNT_ID = "ACCOUNT_ID";
    public static final String ARG_MEMBER_SELECTED = "MEMBER_SELECTED";

    private IExtendedFamily mFamily;
    private List<IProfile> mSpecifiedMemberList;
    private MemberFilterAdapter mAdapter;

    private IExtendedFamilyMember mSelectedMember;
    private Long mSelectedAccountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mSelectedMember = (IExtendedFamilyMember) args.getSerializable(MemberFilterFragment.ARG_MEMBER_SELECTED);
        // The activity always supplies this key, with -1 meaning no account preselected.
        mSelectedAccountId = args.getLong(MemberFilterFragment.ARG_ACCOUNT_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_parameters_selector, container, false);
    }

    public void setFamily(IExtendedFamily family) {
        mFamily = family;
    }

    public void setSpecifiedMemberList(List<IProfile> memberList) {
        mSpecifiedMemberList = memberList;
    }

    @Override
    public void onLoadData(CacheControl cacheCtrl) {

    }

    @Override
    public void onDataLoaded() {
        // The adapter is created once and cleared on each load, so repeated loads replace the rows
        // rather than append to them.
        if (mAdapter == null) {
            mAdapter = new MemberFilterAdapter(getContext());
        }
        mAdapter.clear();
        List<Item> items = new ArrayList<>();
        // A non-empty shared list takes precedence; otherwise mFamily must already have been set
        // through setFamily.
        if (mSpecifiedMemberList != null && !mSpecifiedMemberList.isEmpty()) {
            // The whole-family row is selected only when neither a member nor an account id was
            // passed, with -1 meaning no account id.
            items.add(new Item(getContext(), mSelectedMember == null && mSelectedAccountId == -1 ? true : false));
            for (IProfile mb : mSpecifiedMemberList) {
                items.add(new Item(getContext(), mb, mb.getAccountId().equals(mSelectedAccountId)));
            }
        } else {
            items.add(new Item(getContext(), mSelectedMember == null && mSelectedAccountId == -1 ? true : false));
            for (IExtendedFamilyMember mb : mFamily.getExtendedFamilyMembers()) {
                // A preselected member's account id wins over the account id argument. For
                // example, with no member and account id 42, only the member whose account id is
                // 42 gets checked.
                if (mSelectedMember != null) {
                    items.add(new Item(getContext(), mb, mb.getAccountId().equals(mSelectedMember.getAccountId())));
                } else if (mSelectedAccountId != -1) {
                    items.add(new Item(getContext(), mb, mb.getAccountId().equals(mSelectedAccountId)));
                } else {
                    items.add(new Item(getContext(), mb, false));
                }
            }
        }
        mAdapter.addAll(items);
        setListAdapter(mAdapter);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The row kind decides which callback runs, matching the three Item constructors.
        Item item = mAdapter.getItem(position);
        if (item.getMember() != null) {
            getCallbacks().onMemberClick(item.getMember());
        } else if (item.getProfile() != null) {
            getCallbacks().onProfileClick(item.getProfile());
        } else {
            getCallbacks().onFamilyClick();
        }
    }
}
