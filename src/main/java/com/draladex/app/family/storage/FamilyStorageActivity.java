/*
 * Hosts the family storage list fragment and titles the screen with the family's name. onInit
 * settles which family id to use, and onInitViews adds the list fragment for that id. onLoadData
 * reads the extended family list, picks that family, and hands it to onDataLoaded through
 * notifyDataLoaded.
 */
package com.draladex.app.family.storage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.List;

public class FamilyStorageActivity extends DataActivity {

	// Input
	private String mFamilyId;

	// Data
	private IFamily mFamily;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		mFamilyId = IntentUtil.getId(this.getIntent());
		// When the intent carries no id, the family of the current multi-family scope is shown.
		if (mFamilyId == null) {
			mFamilyId = MultiFamilyManager.get().getFamilyScope();
		}
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.family_storage);

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.conList);
		// After recreation the fragment manager restores the earlier fragment, so a new one is
		// added only when the container is empty; otherwise two lists would stack.
		if (fragment == null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.conList, FamilyStorageListFragment.newInstance(mFamilyId));
			ft.commit();
		}
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);

		DataAccess data = DataAccessFactory.getDataAccess();
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = data.getExtendedFamilyList(cacheRequest, cacheControl);

		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			public void onResult(Boolean result) {
				// A null result leaves mFamily and the title unchanged and skips notifyDataLoaded.
				if (result == null) {
					return;
				}
				mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
				notifyDataLoaded();
			};

			public void onException(Exception exception) {
				FamilyStorageActivity.this.onLoadDataException(exception);
			}
		});
		cacheRequest.doIt();
	}

	@Override
	public void onDataLoaded() {
		// mFamily is null before any load or when the id is not among the loaded families, and in
		// those cases the title keeps its default.
		if (mFamily == null) {
			return;
		}
		setTitle(getString(R.string.family_storage_activity_title, mFamily.getName()));
	}
}
