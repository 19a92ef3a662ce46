/*
 * Shows a family's storage usage. A header holds the family avatar, the total used space, the
 * quota, a percentage bar capped at 100 and an optional premium offer. Below it, the list has one
 * row per member account, ordered by usage. onCreate reads the family id from the arguments that
 * newInstance builds. onLoadData asks the data layer for the family list, the profile map and the
 * media quota, and returns a Runnable that stores their current values in public fields.
 * onDataLoaded then reads those fields, refreshes the header through updateHeaderView and refills
 * the adapter with ListItem rows.
 */
package com.draladex.app.family.storage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.FamilyUtil;
import com.draladex.util.UnitUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.auth.MovistarMemberStatusEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FamilyStorageListFragment extends SimpleDataListFragment {

	/**
	 * Created on the first onDataLoaded that finds the family, then reused; each later load clears
	 * and refills it.
	 */
	private FamilyStorageListAdapter mAdapter;

	private String mFamilyId;

	/**
	 * These three fields are written only by the Runnable returned from onLoadData and are read by
	 * onDataLoaded and updateHeaderView, so that Runnable has to run before them or they read
	 * nulls.
	 */
	public IExtendedFamily mFamily;
	public Map<MetaId, ? extends IProfile> mProfileMap;
	public MediaQuota mMediaQuota;

	/**
	 * Stores the id under the key familyId, which onCreate reads back; a fragment built any other
	 * way has null arguments and onCreate fails.
	 */
	public static FamilyStorageListFragment newInstance(String familyId) {
		FamilyStorageListFragment fragment = new FamilyStorageListFragment();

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
	protected Runnable onLoadData(DataAccess access, final CacheRequest request, CacheControl cacheControl) {
		// All three lookups share the same request and cache control. Profiles and quota are
		// fetched for mFamilyId only, while the whole family list is fetched and filtered to that
		// id inside the Runnable.
		final CacheResult<List<IExtendedFamily>> cacheFamily = access.getExtendedFamilyList(request, cacheControl);
		final CacheResult<Map<MetaId, IProfile>> cacheProfiles = access.getProfileMap(request, cacheControl, mFamilyId);
		final CacheResult<MediaQuota> cacheQuotas = access.getMediaQuota(request, cacheControl, mFamilyId);
		return new Runnable() {
			@Override
			public void run() {

				mFamily = FamilyUtil.getExtendedFamily(cacheFamily.getCurrent(), mFamilyId);
				mProfileMap = cacheProfiles.getCurrent();
				mMediaQuota = cacheQuotas.getCurrent();
			}
		};
	}

	private View mHeaderView;
	private Button btnSubscribePremium;

	@Override
	public void onDataLoaded() {
		// The family is gone from the returned list (the member was removed from it): nothing to show
		if (mFamily == null) {
			return;
		}
		updateHeaderView();

		if (mAdapter == null) {
			mAdapter = new FamilyStorageListAdapter(getActivity());
			setListAdapter(mAdapter);
		}

		// Clearing before refilling keeps rows from piling up across reloads, and the adapter gets
		// the fresh profile map before any row is added.
		mAdapter.clear();
		mAdapter.setProfileMap(mProfileMap);

		// sort usage descending
		List<Map.Entry<Long, Long>> entryList  = new LinkedList<>(mMediaQuota.getUsedByOwner().entrySet());
		Collections.sort(entryList, new UsageDescendingComparator());
		Map<Long, Long> sortedResult = new LinkedHashMap<>();
		for (Map.Entry<Long, Long> entry : entryList) {
			sortedResult.put(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<Long, Long> entry : sortedResult.entrySet()) {
			// Numeric owner keys are wrapped as account MetaIds so they can be matched against the
			// profile map keys.
			MetaId accountId = new MetaId(MetaIdTypeEnum.account, entry.getKey());

			// Display only existing account
			if (mProfileMap.get(accountId) != null) {
				mAdapter.add(new ListItem(accountId, entry.getValue()));
			}
		}
	}

	/**
	 * Orders entries by value only, largest first, because it compares the second value against
	 * the first; keys never affect the order.
	 */
	class UsageDescendingComparator implements Comparator<Map.Entry<Long, Long>> {
		@Override
		public int compare(Map.Entry<Long, Long> o1Entry, Map.Entry<Long, Long> o2Entry) {
			Long o1 = o1Entry.getValue();
			Long o2 = o2Entry.getValue();
			return o2.compareTo(o1);
		}
	}

	/**
	 * The header is inflated and attached only once; later calls just rebind its views to the
	 * current mFamily and mMediaQuota.
	 */
	private void updateHeaderView() {
		if (mHeaderView == null) {
			mHeaderView = getActivity().getLayoutInflater().inflate(R.layout.family_storage_list_header, null);
			// Added as a non-selectable header, so it takes list position 0 and is not treated as
			// a clickable item.
			getListView().addHeaderView(mHeaderView, null, false);
			// A 50 dp bottom padding with clipping turned off lets the last row scroll clear of
			// the bottom edge while rows still draw through the padded area.
			getListView().setPadding(0, 0, 0, (int)convertDpToPixel(50));
			getListView().setClipToPadding(false);

			ViewCompat.setNestedScrollingEnabled(getListView(), true);
		}

		AvatarView vieAvatar = mHeaderView.findViewById(R.id.vieFamilyAvatar);
		// Without a cover image the avatar shows the generic family drawable on a primary circle;
		// otherwise it fills itself from the family.
		if (mFamily.getCoverUri() == null) {
			vieAvatar.setImageResource(R.drawable.common_member_selector_item_family);
			vieAvatar.setBackgroundResource(R.drawable.shape_circle_primary);
		} else {
			vieAvatar.fill(mFamily);
		}

		((TextView) mHeaderView.findViewById(R.id.txtTotalUsedSpace)).setText(UnitUtil.formatStorage(getActivity(), mMediaQuota.getFamilyUsed()));

		PremiumRightBean premiumRight = mFamily.getState().getPremium();
		boolean displayOffer = premiumRight.isFWPremiumPopup() ||
								premiumRight.isOrangePremiumPopup() ||
								premiumRight.getMovistarMemberStatus() == MovistarMemberStatusEnum.MOVISTAR_ADMIN_GEOLOC_PREMIUM ||
								premiumRight.getIsDTelecomPremium();

		mHeaderView.findViewById(R.id.conPremiumOffer).setVisibility(displayOffer ? View.GONE : View.VISIBLE);

		if (mHeaderView.findViewById(R.id.conPremiumOffer).getVisibility() == View.VISIBLE) {
			// The listener is attached only while the offer is visible and is set again on every
			// header refresh. It opens the premium suggestion screen with the storage feature as
			// the one to showcase.
			btnSubscribePremium = (Button) mHeaderView.findViewById(R.id.btnSubscribePremium);
			btnSubscribePremium.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void onSingleClick(View v) {
					Intent intent = new Intent(getActivity(), PremiumSuggestActivity.class);
					intent.putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, Features.Feature.STORAGE);
					startActivity(intent);
				}
			});
		}

		int storage_max_size_resource_id = R.string.family_storage_max_size;
		((TextView) mHeaderView.findViewById(R.id.txtMaxSize)).
				setText(getString(storage_max_size_resource_id, UnitUtil.formatStorage(getActivity(), mMediaQuota.getFamilyQuota())));

		// Float division avoids integer truncation: 3 used of 4 gives 0.75, then 75. A zero quota
		// gives NaN when nothing is used, which casts to 0, or Infinity otherwise, which casts to
		// Integer.MAX_VALUE. The next line caps that, and any overuse, at 100.
		int percent = (int) ((mMediaQuota.getFamilyUsed() / (float) mMediaQuota.getFamilyQuota()) * 100);
		if (percent > 100) { percent = 100; }

		View vieProgressBarValue = mHeaderView.findViewById(R.id.vieProgressValue);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams ) vieProgressBarValue.getLayoutParams();
		// The filled bar's share of its row comes from its layout weight, so the percentage is
		// used directly as the weight.
		params.weight = percent;
		vieProgressBarValue.setLayoutParams(params);

		// Usage below 80 percent shows the primary color; 80 and above switches to the red
		// drawable.
		if (percent < 80) {
			vieProgressBarValue.setBackgroundResource(R.color.common_primary);
		} else {
			vieProgressBarValue.setBackgroundResource(R.drawable.progress_bar_storage_red);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	// ********************************************************************************************
	// Utils
	// ********************************************************************************************

	// convert dp to pixel
	public static float convertDpToPixel(float dp){
		// Reads the system display metrics rather than the fragment's and scales from the 160 dpi
		// baseline: 50 dp at 480 dpi gives 50 × 3 = 150 pixels, rounded to a whole number.
		float dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
		return Math.round(dp * (dpi / 160));
	}
}
