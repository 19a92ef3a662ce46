/*
 * Shows the current extended family in the invitation wizard as a grid: an add tile, the family's
 * members (the logged-in user's own profile in place of their member entry) and the invitations.
 * onLoadData requests the profile map, logged account, family list and invitations from the cache
 * and returns a Runnable that stores their current values in fields. onDataLoaded then turns those
 * fields into Items for the InvitationListAdapter. The wizard mode, passed in the arguments,
 * chooses the header text and whether the tiles are hidden on the first load. Clicks are mapped
 * back to their Item and reported through InvitationListCallbacks.
 */
package com.draladex.app.invitation.wizard.list.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.data.SimpleDataGridFragment;
import com.draladex.app.invitation.wizard.InvitationWizardActivity;
import com.draladex.app.invitation.wizard.list.InvitationListCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyMemberUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.widget.HeaderGridView;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.List;
import java.util.Map;

public class InvitationListGridFragment extends SimpleDataGridFragment<InvitationListCallbacks> {
	
    // ------------------------------------------------------------------------
    // Intents
    // ------------------------------------------------------------------------

    public static InvitationListGridFragment newInstance(InvitationWizardActivity.Mode mode) {
	 	// The mode travels in the arguments bundle under "mode", so onCreate can read it back,
	 	// including when the system recreates the fragment.
	 	InvitationListGridFragment f = new InvitationListGridFragment();
        Bundle args = new Bundle(2);
        args.putSerializable("mode", mode);
        f.setArguments(args);
        return f;
    }

    // ------------------------------------------------------------------------
    // Attributes
    // ------------------------------------------------------------------------
    private InvitationListAdapter mAdapter;

    private InvitationWizardActivity.Mode mMode;

    private IAccount mLoggedAccount;
    private Map<MetaId, ? extends IProfile> mProfileMap;
    private ExtendedFamilyBean mExtendedFamily;
    private List<IInvitation> mInvitationList;

    /**
     * Whether the members and invitees list is shown.
     * In CREATE_ADDITIONAL_FAMILY mode it is hidden on the first load
     * and shown on the following loads.
     */
    private boolean mShowMembersAndInvitees;
    /**
     * Starts true and is cleared by the first onLoadData call; only CREATE_ADDITIONAL_FAMILY mode
     * reads it.
     */
    private boolean mFirstLoad = true;
    
    /**
     * Assigned in onCreateView, so setFamilyName must not run before the view exists.
     */
    private TextView mTxtFamilyName;
    
    // ------------------------------------------------------------------------
    // Overriden Methods
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mMode = (InvitationWizardActivity.Mode) getArguments().getSerializable("mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mTxtFamilyName = ((TextView) v.findViewById(R.id.txtFamilyName));
        // Only this mode gets a fixed header; the two ADD_MEMBERS modes get the family name in
        // onDataLoaded, and any other mode keeps the layout's text.
        if (mMode == InvitationWizardActivity.Mode.CREATE_ADDITIONAL_FAMILY) {
            mTxtFamilyName.setText(R.string.invitation_circleList_inviteMembers);
        }
        return v;
    }

    /**
     * Fields are tested in the same order as in the adapter's getView, so the reported click
     * matches what the tile shows.
     */
    @Override
    public void onGridItemClick(HeaderGridView g, View v, int position, long id) {
        // Get item
        Item item = mAdapter.getItem(position);

        // Report click
        if (item.isAddButton) {
            getCallbacks().onAddClicked();
        } else if (item.userProfile != null) {
            getCallbacks().onUserClicked(item.userProfile.getAccountId());
        } else if (item.invitation != null) {
            getCallbacks().onInvitationClicked(item.invitation);
        } else if (item.memberProfile != null) {
            // Members are reported with the IExtendedFamilyMember in item.member, while the
            // current user is reported by account id.
            getCallbacks().onMemberClicked(item.member);
        }
    }
    
    public void setFamilyName(String pFamilyName){
    	mTxtFamilyName.setText(pFamilyName);
    }

    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_CREATE;
    }

    @Override
    protected int getViewResId() {
        return R.layout.invitation_list_grid;
    }

    @Override
    protected int getEmptyPaneResId() {
        return R.layout.base_empty;
    }

    @Override
    protected Runnable onLoadData(DataAccess access, CacheRequest cacheRequest, CacheControl cacheControl) {
        // Cache request
        final CacheResult<? extends Map<MetaId, ? extends IProfile>> profileMapResult = access.getProfileMap(cacheRequest, cacheControl);

        final CacheResult<IAccount> loggedAccountResult = access.getLoggedAccount(cacheRequest, cacheControl);

        final CacheResult<List<IExtendedFamily>> extendedFamilyListResult = access.getExtendedFamilyList(cacheRequest, cacheControl);

        final CacheResult<List<IInvitation>> invitationsResult = access.getInvitationList(cacheRequest, cacheControl);

        // Example: in CREATE_ADDITIONAL_FAMILY the first call sets false because mFirstLoad is
        // still true, so that load shows no tiles; every later call sets true. Other modes always
        // show the tiles.
        if (mMode == InvitationWizardActivity.Mode.CREATE_ADDITIONAL_FAMILY) {
            // Display or not members and invitee depend of first or not
            mShowMembersAndInvitees = !mFirstLoad;
        } else {
            mShowMembersAndInvitees = true;
        }
        // Cleared here, when data is requested, so the flag counts calls to onLoadData rather than
        // finished loads.
        mFirstLoad = false;
        
 		// Return runnable
        return new Runnable() {
            @Override
            public void run() {
                mProfileMap = profileMapResult.getCurrent();
                mLoggedAccount = loggedAccountResult.getCurrent();
                mExtendedFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyListResult.getCurrent());
                // Applied to the family before onDataLoaded walks its members, so the member tiles
                // follow this order.
                FamilyMemberUtil.sortFamilyMembersByRightAndName(mExtendedFamily);
                mInvitationList = invitationsResult.getCurrent();
            }
        };
    }
    
    @Override
    public void onDataLoaded() {
    	// User Profile
        final IProfile myProfile = mProfileMap.get(mLoggedAccount.getMetaId());
        if(mMode == InvitationWizardActivity.Mode.ADD_MEMBERS_TO_FIRST_FAMILY||
        		mMode == InvitationWizardActivity.Mode.ADD_MEMBERS_TO_CURRENT_FAMILY){
        	setFamilyName(mExtendedFamily.getName());
        }
        // The adapter is created once and kept; later loads clear and refill it instead of
        // replacing it.
        if (mAdapter == null) {
            mAdapter = new InvitationListAdapter(getActivity());
            getGridView().setAdapter(mAdapter);
        }
    	// Clearing first keeps repeated loads from duplicating tiles, and leaves the grid with no
    	// tiles when the list is hidden.
    	mAdapter.clear();
        if (mShowMembersAndInvitees) {
            // Add Button
            Item addItem = new Item();
            addItem.isAddButton = true;
            mAdapter.add(addItem);

            // Fill adapter with family members
            for (IExtendedFamilyMember extendedFamilyMember : mExtendedFamily.getExtendedFamilyMembers()) {
                Item item = new Item();
                // The user's own member entry is drawn from their profile in the map instead of
                // from the member data.
                if (mExtendedFamily.isSelf(getActivity(), extendedFamilyMember)) {
                    item.userProfile = myProfile;
                } else {
                    item.memberProfile = extendedFamilyMember;
                    // Both fields hold the same object: the adapter draws from memberProfile,
                    // while a click reports member.
                    item.member = extendedFamilyMember;
                }
                mAdapter.add(item);
            }

            // Fill adapter with remaining invitations
            for (IInvitation invitation : mInvitationList) {
                Item item = new Item();
                item.invitation = invitation;
                mAdapter.add(item);
            }
        }
        // Called even when no tile was added, as on the hidden first load.
        setEmpty(false);
    }
}
