/*
 * Hosts the family management screen: it works out which family to manage, places the settings
 * fragment in its layout, loads the user's family list to set the title, and carries out deletion
 * of the family. The family ID comes from the intent, or from the current family scope when the
 * intent has none, and is then passed to the fragment and used for the delete request. onLoadData
 * fills mFamilyList and mFamily, which onDataLoaded and the delete callback both read, so deletion
 * depends on a load having completed.
 */
package com.draladex.app.family.manage.dispatch;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.app.common.data.SimpleDataActivity;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.List;

public class FamilyManageDispatchActivity extends SimpleDataActivity implements NewDialogUtil.DialogListener {

	/**
	 * Set once in onInit and used for the fragment argument, the family lookup and the delete
	 * request.
	 */
	private String mFamilyId;

	protected IExtendedFamily mFamily;

	/**
	 * The full list of the user's families, kept so the delete callback can pick a replacement
	 * family.
	 */
	private List<IExtendedFamily> mFamilyList;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		mFamilyId = IntentUtil.getId(getIntent());
		if (mFamilyId == null) {
			// if no parameter has been given, use the current selected family
			mFamilyId = MultiFamilyManager.get().getFamilyScope();
		}
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.family_manage_dispatch);

		FragmentManager fm = getSupportFragmentManager();
		// The fragment is only added while the container is empty, because after recreation the
		// fragment manager restores the existing fragment and adding it again would stack a second
		// copy.
		if (fm.findFragmentById(R.id.mConSettingsList) == null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.mConSettingsList, FamilyManageDispatchFragment.newInstance(mFamilyId));
			ft.commit();
		}
	}

	@Override
	protected Runnable onLoadData(DataAccess pDataAccess, CacheRequest pCacheRequest, CacheControl pCacheControl) {
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = pDataAccess.getExtendedFamilyList(pCacheRequest,
				pCacheControl);

		return new Runnable() {
			@Override
			public void run() {
				// The results are read inside the runnable, so the fields change only when the
				// base class runs it.
				mFamilyList = extendedFamilyList.getCurrent();
				mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
			}
		};
	}

	@Override
	public void onDataLoaded() {
		setTitle(mFamily.getName());
	}

	/**
	 * Deletes the family, then switches to another family of the user or logs out if none is left.
	 */
	@Override
	public void onPositiveButtonClick() {

		// The request is scoped to this family, so the wipe, the family list refresh and the
		// account state invalidation are all built on the same cache request that
		// RequestWithDialog later receives.
		IApiClientRequest request = ApiClientRequestFactory.newRequest(mFamilyId);

		IAdminApiFutured adminService = request.getStub(IAdminApiFutured.class);
		adminService.wipeFamily();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);

		final DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
		dataAccess.getAccountState(cacheRequest, CacheControl.INVALIDATE);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onException(Exception pException) {
			}

			@Override
			public void onResult(Boolean pResult) {

				// Refresh the widget, in case this family was shown on the
				// widget
				TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, mFamilyId);

				// search for another family
				String nextFamilyId = null;
				// Picks the first family whose ID differs from the deleted one; for example,
				// deleting A from [A, B, C] selects B, and B's meta ID becomes the new scope.
				for (IExtendedFamily extendedFamily : mFamilyList) {
					if (!mFamily.getFamilyId().equals(extendedFamily.getFamilyId())) {
						nextFamilyId = extendedFamily.getMetaId().toString();
						break;
					}
				}
				if (nextFamilyId == null) {
					// Last family for the user, disconnect him
					Log.w("Terminated last family, logging out the user");
					LogoutHelper.get().logout();
				} else {
					MultiFamilyManager.get().setFamilyScope(nextFamilyId);
					// FLAG_ACTIVITY_CLEAR_TOP returns to an existing home activity and removes the
					// screens above it.
					startActivity(Config.getHomeActivityIntent(thiz).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			}
		};

		// finishOnSuccess closes this screen after the wipe succeeds, while the callback has
		// already chosen where the user goes next.
		RequestWithDialog
		.getBuilder()
		.messageOngoing(R.string.family_manage_members_terminatingFamily)
		.messageSuccess()
		.messageFail()
		.finishOnSuccess(true)
		.callback(callback, false)
		.build()
		.doIt(FamilyManageDispatchActivity.this, cacheRequest);

	}

	/**
	 * Cancelling or dismissing the dialog needs no action here.
	 */
	@Override
	public void onDismiss() { }

	@Override
	public void onPositiveButtonClick(String pArg0, String pArg1) { }

	@Override
	public void onPositiveButtonClick(String pArg0) { }

	@Override
	public void onNegativeButtonClick() { }

}
