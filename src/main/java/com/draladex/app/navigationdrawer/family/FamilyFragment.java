/*
 * Loads the current extended family and the invitation list, then fills a FamilyAdapter with one
 * row per member, one per invitation and an optional trailing add-member row. onLoadData only
 * queues the two cache reads and returns a Runnable that copies their current results into fields.
 * onDataLoaded then builds the list from those fields. A tap is routed to the
 * NavigationDrawerCallbacks host according to the row kind.
 */
package com.draladex.app.navigationdrawer.family;

import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.app.navigationdrawer.NavigationDrawerCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.List;

public class FamilyFragment extends SimpleDataListFragment<NavigationDrawerCallbacks> {

    private List<IInvitation> mInvitationList;
    private ExtendedFamilyBean mFamily;

    public static FamilyFragment newInstance() {
        return new FamilyFragment();
    }
    
    @Override
    protected Runnable onLoadData(DataAccess pAccess, CacheRequest pCacheRequest, CacheControl cacheControl) {
        // Both reads share pCacheRequest, and their CacheResult values are read only inside the
        // returned runnable; mFamily may end up null, which onDataLoaded checks.
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = pAccess.getExtendedFamilyList(pCacheRequest, cacheControl);
        final CacheResult<List<IInvitation>> invitationList = pAccess.getInvitationList(pCacheRequest, cacheControl);
        return new Runnable() {
            @Override
            public void run() {
                mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyList.getCurrent());
                mInvitationList = invitationList.getCurrent();
            }
        };
    }
    
    @Override
    public void onDataLoaded() {
        // Row order is members, then invitations, then the add row; for example three members, one
        // invitation and canInvite OK give five rows with the add row at position 4.
        FamilyAdapter adapter = new FamilyAdapter(getActivity());
        if (mFamily != null) {
            for (IExtendedFamilyMember member : mFamily.getExtendedFamilyMembers()) {
                Item item = new Item();
                item.member = member;
                adapter.add(item);
            }
        }

        if (mInvitationList != null) {
            for (IInvitation iInvitation : mInvitationList) {
                Item item = new Item();
                item.invitation = iInvitation;
                adapter.add(item);
            }
        }
        // check if can add member
        boolean canAdd = true;

        // Only KO_HIDE removes the add row; when no family is loaded the add row is still shown.
        if (mFamily != null && mFamily.getState().getPremium().getCanInvite() == PremiumRightFlagEnum.KO_HIDE) {
            canAdd = false;
        }
        
        if (canAdd) {
            Item item = new Item();
            item.isAdd = true;
            adapter.add(item);
        }
        
        setListAdapter(adapter);
    }

    @Override
    protected int getViewResId() {
        return R.layout.navigation_list;
    }

    @Override
    public void onListItemClick(ListView pListView, View pView, int pPosition, long pId) {
        // Positions match the order in which onDataLoaded added the rows.
        final Item item = ((FamilyAdapter) getListAdapter()).getItem(pPosition);
        if (item.member!=null) {
            getCallbacks().onMemberClicked(item.member.getAccountId());
        } else if (item.invitation!=null) {
            getCallbacks().onInvitationClicked(item.invitation);
        } else if (item.isAdd) {
            // The invite right is read again at click time: OK and KO_LIMIT both open the
            // add-member flow, and KO_PREMIUM shows the premium dialog.
            PremiumRightFlagEnum canInvite = mFamily.getState().getPremium().getCanInvite();
            switch (canInvite) {
            case OK:
                getCallbacks().onAddMemberClicked();
                break;
            case KO_PREMIUM:
                getCallbacks().onShowPremiumDialog();
                break;
            case KO_HIDE:
                // shouldn't happen
                break;
            case KO_LIMIT:
                getCallbacks().onAddMemberClicked();
                break;
            }
        }
    }

}
