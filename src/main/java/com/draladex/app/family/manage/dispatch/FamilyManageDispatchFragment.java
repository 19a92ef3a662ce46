/*
 * Builds the family's settings menu as grouped headers and items, and opens the chosen screen or
 * runs the chosen action. onLoadData fetches the family and the logged user's admin right for it,
 * and onDataLoaded then rebuilds the whole adapter from those values. The premium entry depends on
 * the family's premium state, and the delete group appears only for a SuperAdmin. onListItemClick
 * either starts an item's intent after putting an ID into it, or runs the item's runnable.
 */
package com.draladex.app.family.manage.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.app.family.edit.FamilyEditActivity;
import com.draladex.app.family.list.FamilyListSectionHeader;
import com.draladex.app.family.manage.members.FamilyListMembersActivity;
import com.draladex.app.family.manage.members.FamilyManageMembersActivity;
import com.draladex.app.family.storage.FamilyStorageActivity;
import com.draladex.app.premium.info.PremiumInfoActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.app.settings.SettingItem;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.NewDialogUtil;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;

import java.util.List;

public class FamilyManageDispatchFragment extends SimpleDataListFragment {

	private String mFamilyId;
	protected IExtendedFamily mFamily;
	private FamilyManageDispatchAdapter mAdapter;
	private FamilyAdminRightEnum mLoggedAdminRight;

	/**
	 * Storing the ID in the arguments lets it survive fragment recreation; onCreate reads it back
	 * under the same key.
	 */
	public static FamilyManageDispatchFragment newInstance(String pFamilyId) {
		FamilyManageDispatchFragment fragment = new FamilyManageDispatchFragment();
		Bundle args = new Bundle();
		args.putString("familyId", pFamilyId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		mFamilyId = args.getString("familyId");
	}

	@Override
	public void onViewCreated(View pView, Bundle pSavedInstanceState) {
		super.onViewCreated(pView, pSavedInstanceState);
	}

	@Override
	public void onListItemClick(ListView pListview, View pView, int pPosition, long pId) {
		Object object = mAdapter.getItem(pPosition);

		if (object instanceof FamilyListSectionHeader) {
			// Tapping a header clears its checked state, so it does not stay highlighted as if
			// selected.
			pListview.setItemChecked(pPosition, false);
		} else if (object instanceof SettingItem) {
			SettingItem settingItem = (SettingItem) object;
			Intent intent = settingItem.intent;
			// Items without an intent carry a runnable instead, as the delete entry does.
			if (intent == null) {
				settingItem.runnable.run();
			} else {
				// the member editor gets the logged account's ID, every other screen this family's ID
				if (intent.getComponent().getClassName().contains("MemberEditActivity")) {
					AppPrefsHelper prefs = AppPrefsHelper.get(getContext());
					IntentUtil.setId(intent, prefs.getLoggedAccountId());
				} else {
					IntentUtil.setId(intent, mFamilyId);
				}

				startActivity(intent);
			}
		}
	}

	@Override
	protected Runnable onLoadData(DataAccess pDataAccess, CacheRequest pCacheRequest, CacheControl pCacheControl) {
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = pDataAccess.getExtendedFamilyList(pCacheRequest,
				pCacheControl);
		// The admin right is requested for this specific family, not the current scope.
		final CacheResult<FamilyAdminRightEnum> loggedAdminRight = pDataAccess.getLoggedAdminRight(pCacheRequest,
				pCacheControl,
				mFamilyId);
		return new Runnable() {
			@Override
			public void run() {
				mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
				mLoggedAdminRight = loggedAdminRight.getCurrent();
			}
		};
	}

	@Override
	public void onDataLoaded() {
		FragmentActivity activity = getActivity();

		// The adapter is created once, then cleared and refilled on every load so that reloads do
		// not duplicate rows.
		if (mAdapter == null) {
			setListAdapter(mAdapter = new FamilyManageDispatchAdapter(getActivity()));
		}
		mAdapter.clear();

		// Group "Circle information"
		mAdapter.add(new FamilyListSectionHeader(getString(R.string.family_manage_dispatch_header_circle_information)));
		// The fourth argument is true for the first three entries of this group and false for
		// storage, the last one.
		mAdapter.add(new SettingItem(new Intent(activity, FamilyEditActivity.class),
				R.string.family_manage_dispatch_btnProfile_title, R.string.family_manage_dispatch_btnProfile_subtitle,
				true, R.drawable.ic_info_outline_24dp));
		mAdapter.add(new SettingItem(new Intent(activity, FamilyListMembersActivity.class),
				R.string.family_manage_dispatch_btnMembers_title, R.string.family_manage_dispatch_btnMembers_subtitle,
				true, R.drawable.common_members_24dp));
		mAdapter.add(new SettingItem(new Intent(activity, FamilyManageMembersActivity.class),
				R.string.family_manage_dispatch_btnAdministration_title,
				R.string.family_manage_dispatch_btnAdministration_subtitle, true,
				R.drawable.ic_administration_rights_24dp));
		mAdapter.add(new SettingItem(new Intent(activity, FamilyStorageActivity.class),
				R.string.family_manage_dispatch_btnStorage_title, R.string.family_manage_dispatch_btnStorage_subtitle,
				false, R.drawable.ic_storage_24dp));

		// Group "Premium"
		mAdapter.add(new FamilyListSectionHeader(getString(R.string.family_manage_dispatch_header_premium)));
		PremiumRightBean premiumState = mFamily.getState().getPremium();
		// Any one of the four premium conditions counts. For example, if only the Orange popup
		// flag is set, the info entry is shown; if none is set, the suggestion entry replaces it.
		boolean iscircleHasPremium = premiumState.isFWPremiumPopup() || premiumState.isOrangePremiumPopup()
				|| (premiumState.getMovistarMemberStatus() == MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM)
				|| (premiumState.getIsDTelecomPremium());
		boolean showPremiumInfo = iscircleHasPremium;
		if (showPremiumInfo) {
			mAdapter.add(new SettingItem(new Intent(activity, PremiumInfoActivity.class),
					R.string.family_manage_dispatch_btnPremium_title,
					R.string.family_manage_dispatch_btnPremium_subtitle, false, R.drawable.ic_premium_star_24dp,
					R.color.common_premium));
		} else {
			mAdapter.add(new SettingItem(new Intent(activity, PremiumSuggestActivity.class),
					R.string.family_manage_dispatch_btnPremiumNew_title,
					R.string.family_manage_dispatch_btnPremiumNew_subtitle, false, R.drawable.ic_premium_star_24dp,
					R.color.common_premium));
		}

		// Group "Delete my circle"
		if (mLoggedAdminRight.equals(FamilyAdminRightEnum.SuperAdmin)) {
			// The runnable shows a confirmation dialog on the host activity. That activity
			// implements the dialog listener, and its positive button handler wipes the family.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
					.cover(R.drawable.dialog_error_cover)
					.title(R.string.circle_management_delete_circle_title)
					.message(
							getString(R.string.circle_management_delete_circle_message, mFamily.getName()))
							.positiveIsCritical(true)
							.positiveButton(getString(R.string.settings_dialog_confirm))
							.negativeButton(R.string.common_cancel)
							.cancelIsNegative(true)
							.show(getActivity());
				}
			};
			// The section header is added only together with the delete item, so the group never
			// appears empty.
			mAdapter.add(new FamilyListSectionHeader(getString(R.string.family_manage_dispatch_header_delete)));
			mAdapter.add(new SettingItem(runnable, R.string.family_manage_dispatch_btnDelete_title,
					R.string.family_manage_dispatch_btnDelete_subtitle, false, R.drawable.ic_delete_24dp,
					R.color.common_red));
		}
	}

	@Override
	protected int getViewResId() {
		// The list uses a layout without swipe support.
		return R.layout.base_list_no_swipe;
	}

}
