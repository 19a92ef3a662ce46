/*
 * Shows one place in detail: its name, address and map images, plus a list of family members with
 * switches for arrival and departure alerts at that place. onLoadData fetches the place, the
 * extended family list, the account state and the place geofencing map in one cache request, then
 * stores them in fields that onDataLoaded reads to build the screen. Each switch carries its row's
 * data in view tags. A shared click listener copies those tags into the "last touched" fields,
 * optionally asks for confirmation, and then callArrivesLeavesApi sends the change and reloads the
 * data. A scroll listener fades the action bar in over the map and swaps the title and icon
 * colors.
 */
package com.draladex.app.place.detail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.checkin.create.CheckinCreateActivity;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.premium.Features;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.PlaceDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.html.HtmlUtil;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own AlertDialogListener, so every dialog it shows reports back through
 * onDialogClickPositive and onDialogClickNegative with the request code it was created with.
 */
public class PlaceDetailActivity extends DetailActivity implements AlertDialogListener {

	/**
	 * Request code of the read-only warning shown by onEdit; onDialogClickPositive has no case for
	 * it, so pressing OK only closes the dialog.
	 */
	private static final int UNAUTHORIZED_FEATURE = 5;

	/**
	 * Request code of the sharing confirmation; both dialog callbacks switch on it to act on the
	 * last touched switch.
	 */
	private static final int DIALOG_REQUEST_SHARING = 0;

	private PlaceDetailBinding mBinding;

	private MetaId mPlaceId;

	private IPlace mPlace;

	/**
	 * Current extended family, picked from mFamilyList by FamilyUtil; GeofencingComparator and the
	 * row builder look members up in it by publisher id.
	 */
	protected ExtendedFamilyBean mFamily;

	private List<IExtendedFamily> mFamilyList;

	/**
	 * Copied from the account's premium rights on each load; when false, every geofencing row is
	 * drawn disabled.
	 */
	private boolean mGeofencingPremiumFeatureEnabled;

	private Map<Long, IPlaceGeofencing> mPlaceGeofencingMap;

	@Override
	protected void onInit(Bundle icicle) {
		// The close icon is set before the place id is read, so the header shows its white look
		// from the start.
		initHomeButton();

		// Get argument
		mPlaceId = IntentUtil.getMetaId(getIntent());
	}

	/**
	 * Tints the close icon white over the map; the scroll listener calls this again when the
	 * action bar turns back to transparent.
	 */
	public void initHomeButton() {
		Drawable drawable = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
		drawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
	}

	@Override
	protected void onInitViews(Bundle icicle) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.place_detail);

		mBinding.scrRoot.setOnScrollChangeListener(mOnScrollChangeListener);
	}

	/**
	 * keep menu references to be able to change icons color depending on scroll position
	 */
	MenuItem deleteMenuItem;
	MenuItem editMenuItem;

	/**
	 * Keeps the delete and edit items so the scroll listener can retint them later; that listener
	 * dereferences them without a null check, so this must have run before the first scroll event.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean res = super.onPrepareOptionsMenu(menu);
		deleteMenuItem = menu.findItem(R.id.action_delete);
		editMenuItem = menu.findItem(R.id.action_edit);
		int color = ActivityCompat.getColor(thiz, R.color.common_white);
		deleteMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(deleteMenuItem.getIcon(), color));
		editMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(editMenuItem.getIcon(), color));

		// Each time the menu is prepared, the home icon is reset to white, which matches the
		// transparent action bar over the map.
		Drawable drawable = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(drawable);

		return res;
	}

	/**
	 * Orders geofencings by the first name of their publisher, so rows appear alphabetically.
	 */
	protected class GeofencingComparator implements Comparator<IPlaceGeofencing> {
		@Override
		public int compare(IPlaceGeofencing geofencing1, IPlaceGeofencing geofencing2) {
			IExtendedFamilyMember member1 = mFamily.getMember(geofencing1.getPublisherId());
			IExtendedFamilyMember member2 = mFamily.getMember(geofencing2.getPublisherId());
			if (member1 != null && member2 != null) {
				return member1.getFirstName().compareTo(member2.getFirstName());
			}
			else {
				// If either publisher is not in mFamily, the pair counts as equal; those entries
				// keep no defined position, and the row builder later skips them anyway.
				return 0;
			}
		}
	}

	/**
	 * All four reads share one CacheRequest and one callback, so the fields are only filled once
	 * every result is available, and always together.
	 */
	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Create cache request
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		final CacheResult<IPlace> place = dataAccess.getPlace(request, cacheControl, mPlaceId);
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(request, cacheControl);
		final CacheResult<AccountStateBean> accountState = dataAccess.getAccountState(request, cacheControl);
		final CacheResult<Map<Long, IPlaceGeofencing>> placeGeofencingMap = dataAccess.getPlaceGeofencingMap(request, cacheControl, mPlaceId);

		request.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean aBoolean) {
				// A null result leaves the previous data in place and does not call
				// notifyDataLoaded.
				if (aBoolean == null) {
					return;
				}
				mPlace = place.getCurrent();
				mFamilyList = extendedFamilyList.getCurrent();
				mFamily = FamilyUtil.getCurrentExtendedFamily(mFamilyList);
				mPlaceGeofencingMap = placeGeofencingMap.getCurrent();
				// Only the geolocation right of the premium bean is kept, and it decides whether
				// the geofencing switches can be used.
				PremiumRightBean premiumRight = accountState.getCurrent().getPremium();
				mGeofencingPremiumFeatureEnabled = premiumRight.isGeoLocAvailable();

				// Every field that onDataLoaded reads has been set by this point.
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception e) {
				onLoadDataException(e);
			}
		});

		// Run request
		request.doIt();
	}

	/**
	 * Can run again after a reload, for example after a switch change or a premium purchase, so it
	 * rebuilds the geofencing rows each time instead of appending to the old ones. Before adding
	 * rows, it removes every child of the container except the first.
	 */
	@Override
	public void onDataLoaded() {
		// Edit and delete buttons
		final boolean isEditable = mPlace.getEditable();
		setDeleteVisible(isEditable);
		setEditVisible(isEditable);

		// Name
		mBinding.txtPlaceName.setText(mPlace.getName());
		mBinding.txtPlaceAddress.setText(mPlace.getGeocodedAddress().getFormattedAddress());

		// Map & pin
		String imgUrl = PictureUtil.getMarkerPictureUrlStr(mPlace);
		// With no marker picture, the header shows the map with the place-type icon and the map
		// card stays hidden. With a marker picture, the header shows that picture, the pin, marker
		// and shadow are hidden, and the map appears in the card below.
		if (imgUrl == null) {
			// No marker picture: show the map with the place type icon
			imgUrl = PictureUtil.getMapPictureUrlStr(mPlace);
			GlideApp.with(thiz).load(new CustomImageSizeModel(imgUrl)).centerCrop().into(mBinding.imgPlaceMap);
			mBinding.imgPlaceMarker.setIconResource(PlaceUtil.getIconMedium(mPlace.getPlaceType()));
			mBinding.conMapCard.setVisibility(View.GONE);
		}
		else {
			// Marker picture
			GlideApp.with(thiz).load(new CustomImageSizeModel(imgUrl)).centerCrop().into(mBinding.imgPlaceMap);
			// Hide marker and pin
			mBinding.icoPin.setVisibility(View.GONE);
			mBinding.imgPlaceMarker.setVisibility(View.GONE);
			mBinding.imgShadow.setVisibility(View.GONE);

			// Display map card
			mBinding.conMapCard.setVisibility(View.VISIBLE);
			imgUrl = PictureUtil.getMapPictureUrlStr(mPlace);
			GlideApp.with(thiz).load(new CustomImageSizeModel(imgUrl)).centerCrop().into(mBinding.imgMapCardPlaceMap);
			// Place type icon
			mBinding.imgMapCardPlaceMarker.setIconResource(PlaceUtil.getIconMedium(mPlace.getPlaceType()));
		}

		// Geofencing settings
		boolean premiumFeatureEnabled = mGeofencingPremiumFeatureEnabled;
		// Sort geofencings by first name of members
		final Comparator<IPlaceGeofencing> comp = new GeofencingComparator();
		// The list is sorted by member first name through GeofencingComparator, so the views
		// below are added in that order.
		List<IPlaceGeofencing> geofencings = new ArrayList<>(mPlaceGeofencingMap.values());
		Collections.sort(geofencings, comp);
		// Hide geofencing only if it is hidden for all
		boolean allGeofencingHidden = !geofencings.isEmpty();
		// Starts true only for a non-empty list, so an empty map keeps the section visible with
		// the empty-family message. For example, three rows all flagged KO_HIDE hide the section,
		// but a single row with any other flag shows all three.
		for (IPlaceGeofencing geofencing : geofencings) {
			if (geofencing.getRightFlag() != PremiumRightFlagEnum.KO_HIDE) {
				allGeofencingHidden = false;
				break;
			}
		}
		if (allGeofencingHidden) {
			mBinding.conGeofencingSettings.setVisibility(View.GONE);
		}
		else {
			mBinding.conGeofencingSettings.setVisibility(View.VISIBLE);
			// Removal of old rows is skipped here, so this branch only reveals the empty separator
			// and text.
			if (geofencings.isEmpty()) {
				// No geofencing settings
				mBinding.vieEmptyFamilySeparator.setVisibility(View.VISIBLE);
				mBinding.txtEmptyFamily.setVisibility(View.VISIBLE);
			}
			else {
				// Remove all views except the first one
				mBinding.conGeofencingSettings.removeViews(1, mBinding.conGeofencingSettings.getChildCount() - 1);
				// Add geofencing settings
				for (IPlaceGeofencing geofencing : geofencings) {
					// Geofencings whose publisher is not in the current family get no row.
					IExtendedFamilyMember member = mFamily.getMember(geofencing.getPublisherId());
					if (member == null) {
						continue;
					}

					View itemView = getLayoutInflater().inflate(R.layout.place_detail_geofencing_item, mBinding.conGeofencingSettings, false);

					// Avatar
					AvatarView vieAvatar = itemView.findViewById(R.id.vieAvatar);
					vieAvatar.fill(member);

					// First name
					TextView txtFirstName = itemView.findViewById(R.id.txtFirstName);
					txtFirstName.setText(member.getFirstName());

					// Family geoloc permission
					TextView txtMode = itemView.findViewById(R.id.txtMode);
					// Only NEVER, PLACES and ALWAYS set a label; any other value leaves txtMode
					// with its inflated text.
					switch (geofencing.getGeolocSharing()) {
						case NEVER:
							txtMode.setText(R.string.place_detail_geofencing_mode_never);
							break;
						case PLACES:
							txtMode.setText(R.string.place_detail_geofencing_mode_places);
							break;
						case ALWAYS:
							txtMode.setText(R.string.place_detail_geofencing_mode_always);
							break;
					}

					// Arrives
					SwitchCompat swiArrives = itemView.findViewById(R.id.swiArrives);
					swiArrives.setChecked(geofencing.isIn());
					// The tags carry direction, place, member and sharing mode to the one shared
					// click listener, which cannot tell rows apart in any other way.
					swiArrives.setTag(R.id.arrives, true);
					swiArrives.setTag(R.id.placeId, mPlaceId);
					swiArrives.setTag(R.id.member, member);
					swiArrives.setTag(R.id.geolocSharing, geofencing.getGeolocSharing());
					swiArrives.setOnClickListener(mArrivesLeavesOnClickListener);

					// Leaves
					SwitchCompat swiLeaves = itemView.findViewById(R.id.swiLeaves);
					swiLeaves.setChecked(geofencing.isOut());
					swiLeaves.setTag(R.id.arrives, false);
					swiLeaves.setTag(R.id.placeId, mPlaceId);
					swiLeaves.setTag(R.id.member, member);
					swiLeaves.setTag(R.id.geolocSharing, geofencing.getGeolocSharing());
					swiLeaves.setOnClickListener(mArrivesLeavesOnClickListener);

					// Disable clicks on section that are not consent or premium feature unavailable
					if (geofencing.getRightFlag() != PremiumRightFlagEnum.OK //
							|| !premiumFeatureEnabled) {
						// No consent or premium feature disabled
						swiArrives.setEnabled(false);
						// Any flag other than OK disables the row, so KO_HIDE rows are still
						// listed, but disabled, whenever at least one row is not hidden. Clicking
						// a disabled row offers premium instead.
						swiArrives.setClickable(false);
						swiLeaves.setEnabled(false);
						swiLeaves.setClickable(false);
						// Replace color with disable color
						int colorDisabled = ResourcesCompat.getColor(getResources(), R.color.common_text_disabled, null);
						txtFirstName.setTextColor(colorDisabled);
						txtMode.setTextColor(colorDisabled);
						vieAvatar.setColorFilter(-2130706433);
						((TextView) itemView.findViewById(R.id.txtArrives)).setTextColor(colorDisabled);
						((TextView) itemView.findViewById(R.id.txtLeaves)).setTextColor(colorDisabled);
						// Suggest premium on click
						itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The listener is on the row itself, because the disabled switches
								// no longer take clicks.
								suggestPremium(Features.Feature.GEOFENCING);
							}
						});
					}

					// Add view
					mBinding.conGeofencingSettings.addView(itemView);
				}
			}
		}
	}

	/**
	 * keep reference of last arrives/leaves switch touched
	 */
	private SwitchCompat mArrivesLeavesSwitchView;
	/**
	 * Set by the click listener and read later by callArrivesLeavesApi and the dialog callbacks,
	 * because the confirmation dialog breaks the call chain. A second switch touched before the
	 * dialog is answered overwrites them.
	 */
	private GeolocSharingEnum mArrivesLeavesGeolocSharing;
	private IExtendedFamilyMember mArrivesLeavesMember;
	private MetaId mArrivesLeavesPlaceId;
	private boolean mArrivesLeavesIsArrive;

	/**
	 * The switch has already toggled when onClick runs, so isChecked gives the new state the user
	 * asked for.
	 */
	private View.OnClickListener mArrivesLeavesOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mArrivesLeavesSwitchView = (SwitchCompat) v;
			mArrivesLeavesGeolocSharing = (GeolocSharingEnum) mArrivesLeavesSwitchView.getTag(R.id.geolocSharing);
			mArrivesLeavesMember = (IExtendedFamilyMember) mArrivesLeavesSwitchView.getTag(R.id.member);
			mArrivesLeavesPlaceId = (MetaId) mArrivesLeavesSwitchView.getTag(R.id.placeId);
			mArrivesLeavesIsArrive = (Boolean) mArrivesLeavesSwitchView.getTag(R.id.arrives);
			// Confirm RequestSharing as needed
			if (mArrivesLeavesSwitchView.isChecked() && mArrivesLeavesGeolocSharing != GeolocSharingEnum.ALWAYS
					&& mArrivesLeavesGeolocSharing != GeolocSharingEnum.PLACES) {
				// Confirmation is asked only when turning a switch on for a member whose sharing
				// is not ALWAYS or PLACES, for example NEVER; turning a switch off never asks.
				Spanned htmlSpanned = HtmlUtil.fromHtml(thiz, R.string.location_map_requestSharingDialog_message,
						mArrivesLeavesMember.getFirstName());
				AlertDialogFragment.newInstance(DIALOG_REQUEST_SHARING)
						.title(R.string.location_map_requestSharingDialog_title)
						.message(htmlSpanned)
						.positiveButton(R.string.location_map_requestSharingDialog_positive)
						.negativeButton(R.string.common_cancel)
						.show(thiz);
			}
			else {
				// No confirmation needed, so the change is sent right away.
				callArrivesLeavesApi();
			}
		}
	};

	/**
	 * Call backend to update the arrives / leaves setting of the last touched switch
	 */
	private void callArrivesLeavesApi() {
		// The switch state is read at call time, and after a confirmed dialog this is still the
		// checked state chosen before the dialog opened.
		final boolean value = mArrivesLeavesSwitchView.isChecked();
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// The new value goes in the arrive slot or the leave slot depending on the switch, and the
		// other slot is null.
		dataAccess.setGeofencingSettings(request, mArrivesLeavesPlaceId, mArrivesLeavesMember.getAccountId(),
				mArrivesLeavesIsArrive ? value : null, mArrivesLeavesIsArrive ? null : value);
		// Invalidate cached geofencing map
		dataAccess.getPlaceGeofencingMap(request, CacheControl.INVALIDATE, mPlaceId);

		// Run request
		RequestWithDialog.getBuilder().messageOngoing(R.string.place_detail_geofencing_updateSettings_ongoing) //
				.messageSuccess(R.string.place_detail_geofencing_updateSettings_success) //
				.callback(new IFutureCallback<Boolean>() {
					@Override
					public void onResult(Boolean aBoolean) {
						// On success, the data is reloaded, and onDataLoaded rebuilds the rows
						// from the server state.
						PlaceDetailActivity.this.thiz.requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
					}

					// On failure, the switch flips back, so the screen matches what is still
					// stored.
					@Override
					public void onException(Exception e) {
						// Restore the switch to the state that is still stored.
						mArrivesLeavesSwitchView.setChecked(!value);
					}
				}) //
				.messageFail() //
				.build() //
				.doIt(thiz, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Coming back from the premium offer, the place is reloaded from the network, so newly
		// granted rights enable the switches.
		if (requestCode == REQUEST_SUGGEST_PREMIUM) {
			// Reload place
			requestLoadData(CacheControl.NETWORK);
		}
	}

	@Override
	protected void onEdit() {
		// Read-only users get a warning dialog instead of the edit screen.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(UNAUTHORIZED_FEATURE).message(R.string.feature_unauthorized_message) //
					.positiveButton(R.string.common_ok).show(thiz);
		}
		else {
			Intent intent = new Intent(thiz, PlaceEditActivity.class);
			IntentUtil.setId(intent, mPlace);
			startActivity(intent);
		}
	}

	@Override
	protected CharSequence getDeleteConfirmDialogMessage() {
		return getString(R.string.place_detail_delete_confirm);
	}

	@Override
	protected void onDelete() {
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		// On success, finishOnSuccess closes this screen, since the place no longer exists.
		DataAccessFactory.getDataAccess().placeDelete(request, mPlaceId);

		// Run request
		RequestWithDialog.getBuilder() //
				.messageOngoing(R.string.place_detail_deleting) //
				.messageSuccess(R.string.place_detail_delete_success) //
				.messageFail() //
				.finishOnSuccess(true) //
				.build() //
				.doIt(thiz, request);
	}

	public void onEmptyGeofencingClicked(View view) {
		Intent intent = new Intent(thiz, PhonebookInviteActivity.class);
		// The invite screen is told whether existing members can be invited, based on the loaded
		// family list and the current family scope; before the first load, mFamilyList is still
		// null.
		boolean full = FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope());
		intent.putExtra("INVITE_EXISTING_MEMBERS", full);
		// Brings an existing invite activity to the front instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * Last computed action bar alpha, from 10 to 255, kept between scroll events.
	 */
	int alpha = 0;
	public NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
		private Drawable mBackgroundDrawable;

		@Override
		public void onScrollChange(NestedScrollView src, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
			ActionBar actionBar = getSupportActionBar();
			// mutate lets the alpha changes below apply only to this drawable, not to other users
			// of the same resource.
			if (mBackgroundDrawable == null) {
				mBackgroundDrawable = BitmapUtil.getDrawable(getResources(), R.drawable.actionbar_background_container, null).mutate();
			}

			final int pinHalfHeight = mBinding.imgActionBarShadow.getHeight();
			int mapHeight = getResources().getDimensionPixelSize(R.dimen.place_edit_map_height);
			// Fade distance: the map height minus half the shadow view's height. For example, a
			// 400 px map with a 20 px shadow gives 390.
			int maxHeight = mapHeight - pinHalfHeight / 2;

			// The value is scaled to 0–255, offset by 10 and capped. With maxHeight 390, scrollY
			// 195 gives 127 + 10 = 137, scrollY 4 gives 2 + 10 = 12, and any scroll beyond 390
			// gives 255.
			alpha = (int) (scrollY / (maxHeight * 1f) * 255);
			alpha = Math.min(alpha + 10, 255);

			mBackgroundDrawable.setAlpha(alpha);
			actionBar.setBackgroundDrawable(mBackgroundDrawable);

			// Above 20, the bar is opaque enough for the place name and the action bar colors; at
			// 20 or below, it stays clear, with white icons and no title.
			if (alpha > 20) {
				if (mPlace != null) {
					setTitle(mPlace.getName());
				}

				// ActionBar content uses the action bar icon color
				int colorWhite = ActivityCompat.getColor(thiz, R.color.actionBar_button_icon);
				// Depends on onPrepareOptionsMenu having stored both items.
				deleteMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(deleteMenuItem.getIcon(), colorWhite));
				editMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(editMenuItem.getIcon(), colorWhite));

				Drawable backArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
				backArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
				getSupportActionBar().setHomeAsUpIndicator(backArrow);
			}
			else {
				// Clears the title so nothing is drawn over the map while the bar is transparent.
				setTitle(null);
				initHomeButton();

				// ActionBar content should be white
				int colorWhite = ActivityCompat.getColor(thiz, R.color.common_white);
				Drawable backArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
				backArrow.setColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP);
				getSupportActionBar().setHomeAsUpIndicator(backArrow);
				deleteMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(deleteMenuItem.getIcon(), colorWhite));
				editMenuItem.setIcon(BitmapUtil.getTintedDrawableWithColor(editMenuItem.getIcon(), colorWhite));
			}
		}
	};

	public void onCheckinClick(View view) {
		// Navigate to checkin creation screen
		Intent intent = new Intent(thiz, CheckinCreateActivity.class);
		IntentUtil.setId(intent, mPlace);
		startActivity(intent);
	}

	/**
	 * Posts a check-in at the given place without the creation screen and logs it in analytics.
	 */
	private void executeCheckinFromPlace(IPlace place) {
		// Analytics
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_CHECKIN, Event.Label.FROM_LOCATION_SECTION));

		// Number of checkin info
		AppPrefsHelper prefs = AppPrefsHelper.get(thiz);
		// The local check-in counter is raised before the request runs, so it also counts attempts
		// that fail.
		long numberOfCheckinDone = prefs.getNumberOfCheckinDone() + 1;
		prefs.putNumberOfCheckinDone(numberOfCheckinDone);

		// Build request
		CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();

		// Create check-in
		dataAccess.checkinCreate(request, place.getPlaceId(), null, null, null, null);

		// Update wall messages
		dataAccess.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
		// The same request reloads the wall messages from the network and invalidates the cached
		// account activity, so both reflect the new check-in.
		dataAccess.getAccountActivityBean(request, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());

		// Run request
		RequestWithDialog.getBuilder() //
				.messageOngoing(R.string.checkin_create_posting) //
				.messageSuccess(R.string.checkin_create_post_success) //
				.messageFail(R.string.checkin_create_post_fail) //
				.finishOnSuccess(true) //
				.callback(new IFutureCallback<Boolean>() {
					@Override
					public void onResult(Boolean aBoolean) {
						// RESULT_OK is set on success, before finishOnSuccess closes the screen.
						setResult(RESULT_OK);
					}

					@Override
					public void onException(Exception e) {
						// Nothing to do
					}
				}) //
				.build() //
				.doIt(this, request);
	}

	@Override
	public void onDialogClickPositive(int requestCode, Object data) {
		// Only the sharing confirmation is handled: confirming sends the switch change stored by
		// the click listener.
		switch (requestCode) {
			case DIALOG_REQUEST_SHARING: {
				callArrivesLeavesApi();
			}
		}
	}

	@Override
	public void onDialogClickNegative(int requestCode, Object data) {
		switch (requestCode) {
			case DIALOG_REQUEST_SHARING: {
				// Cancelling unchecks the switch, because a confirmation is only shown after a
				// switch was turned on.
				mArrivesLeavesSwitchView.setChecked(false);
			}
		}
	}

	@Override
	public void onDialogClickListItem(int requestCode, int which, Object data) {

	}

	public void onEmptyFamilyClicked(View view) {
		Intent intent = new Intent(thiz, PhonebookInviteActivity.class);
		boolean full = FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope());
		intent.putExtra("INVITE_EXISTING_MEMBERS", full);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}

	public void onMapCardClicked(View view) {
		Intent intent = new Intent(this, LocationMapActivity.class);
		intent.putExtra(LocationMapActivity.EXTRA_PLACE_ID, mPlaceId);
		// Opens the full map centered on this place with a fixed zoom of 19.
		intent.putExtra(LocationMapActivity.EXTRA_ZOOM, 19);
		startActivity(intent);
	}

	@Override
	public boolean shouldTintIcons() {
		// Icon tinting is done here in onPrepareOptionsMenu and the scroll listener, so this
		// returns false.
		return false;
	}
}
