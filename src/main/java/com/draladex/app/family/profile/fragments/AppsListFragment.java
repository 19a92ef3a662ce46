/*
 * Shows a vertical list of apps in a RecyclerView built through data binding; onCreateView creates
 * the binding, and onViewCreated, which runs after it, attaches a ProfileAppsAdapter and a
 * vertical LinearLayoutManager to it.
 */
package com.draladex.app.family.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.family.profile.ProfileAppsAdapter;
import com.draladex.databinding.FamilyProfileAppsFragmentBinding;

public class AppsListFragment extends BaseFragment {

	FamilyProfileAppsFragmentBinding mBinding;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root view to the
		// container itself.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.family_profile_apps_fragment, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.recycler.setAdapter(new ProfileAppsAdapter(getActivity()));
		mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
	}
}
