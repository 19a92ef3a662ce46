/*
 * Builds the family profile screen: a three-tab pager, a collapsing app bar whose title and icons
 * follow the loaded family, and a cover image that fades in. onLoadData fetches the extended
 * family list through a cache request and picks the family for the current multi-family scope. It
 * calls notifyDataLoaded only when that family exists, and onDataLoaded then binds it to the views
 * and the toolbar. Tab taps, swipes and the app bar offset each update the shared binding or menu
 * state independently. The static launchInvite is shared with ProfileMemberAdapter, so invite taps
 * from either place go through the same read-only check and phonebook invite flow.
 */
package com.draladex.app.family.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.ActivityFamilyProfileBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.glide.CustomImageSizeModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.List;
import java.util.Objects;

public class FamilyProfileActivity extends DataActivity implements View.OnClickListener {

	/**
	 * Created in onInitViews; the listeners, onDataLoaded and onClick all read views through it,
	 * so none of them may run before onInitViews.
	 */
	ActivityFamilyProfileBinding mBinding;
	/**
	 * Request code used both by this screen's invite button and by ProfileMemberAdapter's invite
	 * row when they call launchInvite.
	 */
	public static final int REQUEST_PHONEBOOK_INVITE = 0;
	/**
	 * Intent extra holding the tab index to open: 0 members, 1 the storage list, 2 apps, matching
	 * the order in FamilyProfilePagerAdapter.
	 */
	public static final String PAGE_NUM = "pagenum";
	/**
	 * Stays false until onLoadData's callback computes it, so an early invite tap passes false to
	 * the invite screen.
	 */
	private boolean canInviteFromCircles;

	/**
	 * Stays null until a family matching the current scope is loaded; the menu code checks it
	 * before use.
	 */
	private ExtendedFamilyBean mFamily;

	/**
	 * Records which side of the half-way point the app bar is on; it only flips when the offset
	 * crosses that point, so the menu is invalidated once per crossing rather than on every scroll
	 * pixel.
	 */
	private Boolean appBarExpended = true;

	@Override protected void onInitViews(Bundle pSavedInstanceState) {
		super.onInitViews(pSavedInstanceState);

		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_family_profile);
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.FAMILY_MEMBERS));

		// init pager adapter
		FamilyProfilePagerAdapter adapter = new FamilyProfilePagerAdapter(getSupportFragmentManager());

		mBinding.txtMembers.setOnClickListener(this);
		mBinding.txtUsage.setOnClickListener(this);
		mBinding.txtApps.setOnClickListener(this);

		mBinding.pager.setAdapter(adapter);
		// Keeping two pages on each side of the current one means all three tabs stay attached, so
		// switching tabs does not recreate fragments.
		mBinding.pager.setOffscreenPageLimit(2);

		// Half a second after setup, jumps without animation to the tab passed in PAGE_NUM,
		// defaulting to the first tab.
		mBinding.pager.postDelayed(() -> {
			mBinding.pager.setCurrentItem(getIntent().getIntExtra(PAGE_NUM, 0), false);
		}, 500);
		mBinding.conAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// Threshold is half the scroll range plus 10 px: with a range of 300 it is 160, so
				// an offset of -100 gives -60 and marks the bar expanded, while -200 gives 40 and
				// marks it collapsed.
				if ((Math.abs(verticalOffset) - ((appBarLayout.getTotalScrollRange() / 2) + 10)) <= 0 && !appBarExpended) {
					appBarExpended = true;
					invalidateOptionsMenu();
				} else if ((Math.abs(verticalOffset) - ((appBarLayout.getTotalScrollRange() / 2) + 10)) >= 0 && appBarExpended) {
					appBarExpended = false;
					invalidateOptionsMenu();
				}
			}
		});
		// Swipes only update the binding's selectedTab; the tab label typefaces change only
		// through onClick.
		mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int pPosition) {}

			@Override public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {}

			@Override public void onPageSelected(int pPosition) {
				mBinding.setSelectedTab(pPosition);
			}
		});
		mBinding.btnInvite.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				AnalyticsHelperFactory.get()
						.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER,
								DralaDexEvent.Label.FROM_FAMILY_PAGE_ICON, 1));
				// launchInvite adds a source label only for the wall and location screens, so this
				// button tracks its own label first.
				launchInvite(thiz, REQUEST_PHONEBOOK_INVITE, canInviteFromCircles);
			}
		});
	}

	@Override protected boolean isHomeDrawer() {
		return true;
	}

	@Override protected void onPause() {
		super.onPause();
	}

	@Override public void onLoadData(CacheControl pCacheControl) {
		// The callback is attached before doIt, so the result read through
		// extendedFamilyList.getCurrent() is available when onResult runs.
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		CacheResult<List<IExtendedFamily>> extendedFamilyList = DataAccessFactory.getDataAccess().getExtendedFamilyList(request, pCacheControl);
		request.addCallback(new IFutureCallback<Boolean>() {
			@Override public void onResult(final Boolean pData) {
				// A null result means no data, so nothing changes and the screen stays unbound.
				if (pData == null) {
					return;
				}
				// Both the invite permission and the family are taken from the same list and the
				// same current scope.
				canInviteFromCircles = FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());
				mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());
				// Skipping notifyDataLoaded here keeps onDataLoaded, which dereferences mFamily,
				// from ever running with null.
				if (mFamily == null) {
					return;
				}
				notifyDataLoaded();
			}

			// Failures are ignored, and the views keep their unbound state.
			@Override public void onException(final Exception pException) {

			}
		});
		request.doIt();
	}

	@Override public void onDataLoaded() {
		mBinding.setFamily(mFamily);
		// The toolbar only becomes the action bar here, which is why onPrepareOptionsMenu checks
		// getSupportActionBar for null.
		setSupportActionBar(mBinding.toolbar);
		setTitle(mFamily.getName());
		// Both listener methods return false, so Glide goes on with its default handling of the
		// loaded or failed image on imgCover.
		GlideApp.with(thiz).load(new CustomImageSizeModel(String.valueOf(mFamily.getCoverUri()))).centerCrop().listener(new RequestListener<Drawable>() {
			@Override public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<Drawable> target,
					final boolean isFirstResource) {
				return false;
			}

			@Override public boolean onResourceReady(final Drawable resource, final Object model,
					final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
				return false;
			}
		}).into(mBinding.imgCover);
		// After a 500 ms delay, the cover fades from full to half opacity over 500 ms, and
		// fillAfter keeps it at 0.5 once the animation ends.
		final Animation alpha_anim = new AlphaAnimation(1.0f, 0.5f);
		alpha_anim.setDuration(500);
		alpha_anim.setStartOffset(500);
		alpha_anim.setFillEnabled(true);
		alpha_anim.setFillAfter(true);
		mBinding.imgCover.startAnimation(alpha_anim);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.family_profile, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		// super runs first so its return value is kept while the icons and title are adjusted.
		boolean returnValue = super.onPrepareOptionsMenu(menu);

		// Rebuilt on every invalidateOptionsMenu call from the app bar listener, with the settings
		// icon re-tinted each time.
		menu.findItem(R.id.action_settings).setIcon(
				BitmapUtil.getTintedDrawable(this, R.drawable.common_settings_24dp, R.color.actionBar_button_icon_rounded));
		if (getSupportActionBar() != null) {
			final Drawable draw = ContextCompat.getDrawable(thiz, R.drawable.ic_home_icon_with_background);
			if (mFamily != null) {
				Objects.requireNonNull(getSupportActionBar()).setTitle(mFamily.getName());
			}
			Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(draw);
		}
		return returnValue;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// noinspection SimplifiableIfStatement
		if (item.getItemId() == R.id.action_settings && mFamily != null) {
			final Intent intent = new Intent(thiz, FamilyManageDispatchActivity.class);
			IntentUtil.setId(intent, mFamily.getMetaId());
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts the phonebook invite screen for a result on behalf of any FragmentActivity, adding a
	 * source label for wall or location callers; read-only users only see an alert and nothing
	 * else is tracked.
	 */
	public static void launchInvite(final FragmentActivity pActivity, int pRequestCode, boolean pCanInviteOtherMembers) {
		if (pActivity instanceof WallActivity) {
			AnalyticsHelperFactory.get()
					.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER,
							DralaDexEvent.Label.FROM_COVER_ICON, 1));
		} else if (pActivity instanceof LocationMapActivity) {
			AnalyticsHelperFactory.get()
					.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER,
							DralaDexEvent.Label.FROM_LOCATION, 1));
		}

		// read-only users only get a popup
		if (EnvironmentUtil.isUserReadOnly(pActivity)) {
			AlertDialogFragment.newInstance(5).message(R.string.feature_unauthorized_message)
					.positiveButton(R.string.common_ok).show(pActivity);
			return;
		}

		// Tracked only after the read-only check, so it counts invites that actually open.
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_NEW_MEMBER));

		Intent intent = new Intent(pActivity, PhonebookInviteActivity.class);
		intent.putExtra("INVITE_EXISTING_MEMBERS", pCanInviteOtherMembers);
		// Brings an existing PhonebookInviteActivity forward instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		pActivity.startActivityForResult(intent, pRequestCode);
	}

	@Override public void onClick(final View v) {
		// Pager indices 0, 1 and 2 match the adapter's tab order, and the medium typeface marks
		// the chosen tab label.
		switch (v.getId()) {
		case R.id.txtMembers:
			mBinding.pager.setCurrentItem(0, true);
			mBinding.txtMembers.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			mBinding.txtUsage.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			mBinding.txtApps.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			break;
		case R.id.txtUsage:
			mBinding.pager.setCurrentItem(1, true);
			mBinding.txtMembers.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			mBinding.txtUsage.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			mBinding.txtApps.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			break;
		case R.id.txtApps:
			mBinding.pager.setCurrentItem(2, true);
			mBinding.txtMembers.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			mBinding.txtUsage.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
			mBinding.txtApps.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
			break;
		}
	}

}
