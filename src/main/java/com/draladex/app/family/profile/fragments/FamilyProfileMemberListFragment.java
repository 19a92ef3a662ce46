/*
 * Loads the extended family list through the shared cache layer and shows the members and pending
 * invitations of the family in the current multi-family scope. In onLoadData, the request callback
 * picks the scoped family, copies its members and invitations into fields and calls
 * notifyDataLoaded, which leads to onDataLoaded passing those fields to the adapter. The adapter
 * is built once, on the first successful load, and later loads reuse it. Loads run at creation and
 * again on each resume, and the resume load always forces a network refresh.
 */
package com.draladex.app.family.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draladex.R;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.family.profile.ProfileMemberAdapter;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.FamilyProfileMembersFragmentBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.List;

public class FamilyProfileMemberListFragment extends DataFragment {

	FamilyProfileMembersFragmentBinding mBinding;

	/**
	 * Stays null until the first load that finds the scoped family; onLoadData also checks it to
	 * tell whether this is a first load.
	 */
	ProfileMemberAdapter adapter;
	private ExtendedFamilyBean mFamily;
	private boolean canInviteFromCircles;
	private List<IExtendedFamilyMember> members = new ArrayList<IExtendedFamilyMember>();
	private List<IInvitation> invitations = new ArrayList<IInvitation>();

	@Override
	public void onLoadData(final CacheControl cacheControll) {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// The cache control comes from adapter state, not from the argument: before any successful
		// load, cached data is used and the network is asked only if the cache is stale; after
		// that, the network is always asked.
		final CacheResult<List<IExtendedFamily>> extendedFamilyList =
			dataAccess.getExtendedFamilyList(cacheRequest, (adapter == null) ? CacheControl.CACHE_AND_NETWORK_IF_STALE : CacheControl.CACHE_AND_NETWORK_FORCE);
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				if (result == null) {
					return;
				}
				canInviteFromCircles = FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());
				ExtendedFamilyBean family = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());
				// The current scope is not among the returned families. This goes to onException
				// and notifyDataLoaded is not called. mFamily keeps the family of the last load,
				// which an onDataLoaded still pending from that load hands to the adapter.
				if (family == null) {
					onException(new FizFamilyDoesNotExistException());
					return;
				}
				mFamily = family;
				// Members are copied into a new list, while invitations is cleared and refilled in
				// place, so the invitations list object first handed to the adapter stays the same
				// one.
				List<IExtendedFamilyMember> familyMembers = new ArrayList<IExtendedFamilyMember>(mFamily.getExtendedFamilyMembers());
				invitations.clear();
				members = familyMembers;
				invitations.addAll(mFamily.getInvitations());
				// Only the first successful load constructs the adapter; later loads pass fresh
				// data to it through setAll in onDataLoaded.
				if (adapter == null) {
					adapter = new ProfileMemberAdapter(members, invitations, mFamily, canInviteFromCircles);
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
	public CacheControl getInitialCacheControl() {
		return CacheControl.CACHE_AND_NETWORK_FORCE;
	}

	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_CREATE;
	}

	@Override
	public void onDataLoaded() {
		// A recycler with no adapter means this is the first delivery, so the adapter built in
		// onLoadData is attached; otherwise that adapter's contents are replaced.
		if (mBinding.recycler.getAdapter() == null) {
			mBinding.recycler.setAdapter(adapter);
		} else {
			adapter.setAll(members, invitations, mFamily, canInviteFromCircles);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.family_profile_members_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
	}

	@Override
	public void onResume() {
		super.onResume();
		requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
	}
}
