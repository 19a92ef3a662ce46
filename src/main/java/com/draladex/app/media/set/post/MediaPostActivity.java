/*
 * Lets a logged-in user post photos and videos to one or more families with an optional title,
 * starting either from the in-app media picker or from media shared to the app with a send intent.
 * Picker results or resolved shared URIs fill mPickedMediaList, which drives the count, the
 * thumbnail strip and the save button; the first batch of media also triggers loading of the
 * family list. The embedded family fragment reports selection changes that keep mPickedFamilyList
 * and its chip views in sync. Back and save share one three-way state check (title editing, family
 * list shown, compose shown), and save validates, asks for storage permission, then uploads on a
 * background thread guarded by isAlreadySaving.
 */
package com.draladex.app.media.set.post;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.DralaDexApplication;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.family.list.FamilyListFragment;
import com.draladex.app.family.pick.FamilyListCallbacks;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.video.VideoViewerActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.MediaPostBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.draladex.util.ui.OnSingleClickListener;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaPostActivity extends EditActivity implements FamilyListCallbacks {

	/**
	 * Extra keys are prefixed with the fully qualified class name so they cannot clash with keys
	 * from other screens.
	 */
	private static final String PREFIX = MediaPostActivity.class.getName() + ".";
	public static final String EXTRA_SHOW_CLOUD = PREFIX + "EXTRA_SHOW_CLOUD";

	/**
	 * Matched in onRequestPermissionsResult so a granted storage permission re-runs onSave.
	 */
	private static final int REQUEST_PERMISSION_STORAGE_TO_SAVE = 9222;

	/**
	 * Any result other than RESULT_OK for this request closes the screen.
	 */
	private static final int REQUEST_PICK_MEDIAS = 0;

	private MediaPostBinding mBinding;

	/**
	 * Stays null until the picker returns or shared URIs are resolved; it is replaced as a whole
	 * each time, not merged.
	 */
	private List<Media> mPickedMediaList;
	/**
	 * Null means the family list has not been requested yet; initFamilyList makes it non-null at
	 * once so it loads only once, and showErrors treats null as acceptable.
	 */
	private List<IExtendedFamily> mPickedFamilyList;

	/**
	 * True while the family picker fragment replaces the compose area; back and save close it
	 * first instead of acting.
	 */
	private boolean mFamilyListVisible;
	private FamilyListFragment mFamilyListFragment;

	/**
	 * Set and cleared only on the UI thread, via runOnUiThread on failure.
	 */
	private boolean isAlreadySaving;
	/**
	 * Read from the launching intent with a false default and forwarded unchanged to the picker.
	 */
	private Boolean mFromActivityBar;

	/**
	 * Filled from the account's premium rights once the account state request succeeds.
	 */
	protected boolean mPremiumPhotoHd;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		AppPrefsHelper prefs = AppPrefsHelper.get(this);
		if (!prefs.containsLoggedAccountId()) {
			//The user isn't logged in at all, redirect him to the First Use Activity
			Intent intent = new Intent(this, FirstUseActivity.class);
			startActivity(intent);
			finish();
			return;
		}

		mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);

		boolean isShare = isShareAction();
		if (!isShare) {
			if (savedInstanceState == null) {
				startPickMedias();
			}
		}

		// Save starts enabled; updateCount later ties it to whether any media is selected.
		setSaveEnabled(true);
	}

	/**
	 * Both single and multiple send intents count as sharing.
	 */
	private boolean isShareAction() {
		return Intent.ACTION_SEND.equals(getIntent().getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction());
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.media_post);

		// Called here so the fragment is attached, or reused after recreation, while its container
		// is still hidden.
		getFamilyListFragment();
		mBinding.conFamilyListFragment.setVisibility(View.GONE);
		adjustTransitionAnimations();


		// This icon's enabled state mirrors mFamilyListVisible: disabled while the compose area is
		// shown.
		mBinding.imgFamilyListIcon.setEnabled(false);

		mBinding.edtTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				//If the text isn't empty then allow the description button to be enabled
				mBinding.imgDescriptionIcon.setEnabled(s.length() > 0);
			}
		});
	}

	@Override
	protected void onPostInitViews(Bundle savedInstanceState) {
		boolean isShare = isShareAction();
		if (isShare) {
			handleSharing();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A single send carries one EXTRA_STREAM Uri, wrapped into a one-element list so both actions
	 * share the loop below.
	 */
	private void handleSharing() {
		final ArrayList<Uri> sharedUriList;
		if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
			sharedUriList = new ArrayList<>(1);
			sharedUriList.add((Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
		} else {
			sharedUriList = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		}

		// A non-cancelable progress dialog blocks the screen while each Uri is resolved to a file
		// on the app's executor.
		new AsyncTask<Void, Void, Void>() {

			private SafeProgressDialog mProgressDialog;

			protected void onPreExecute() {
				mProgressDialog = new SafeProgressDialog(thiz);
				mProgressDialog.setMessage(getString(R.string.common_pleaseWait));
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				// The list is rebuilt off the UI thread, and the UI reads it only in
				// onPostExecute.
				mPickedMediaList = new ArrayList<>();
				for (Uri uri : sharedUriList) {
					//Short pause before resolving each shared uri
					SystemClock.sleep(100);

					Media media = new Media(uri);
					media.resolveFileFromUri(thiz);
					// Unresolvable URIs are logged and dropped, so three shared items with one
					// unresolvable give a count of two.
					if (media.getFile() != null) {
						media.guessType();
						mPickedMediaList.add(media);
					} else {
						Log.w("handleSharing The uri " + uri + " could not be resolved as a file");
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void results) {
				DialogUtil.dismiss(mProgressDialog);

				updateCount();
				updateThumbnails();

				// Families are loaded only the first time media arrive.
				if (mPickedFamilyList == null) {
					initFamilyList();
				}
			}
		}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
	}

	/**
	 * A 150 ms transition with no start delays, so family chips slide in and out at once when
	 * added or removed.
	 */
	private void adjustTransitionAnimations() {
		LayoutTransition mLayoutTransition = new LayoutTransition();
		mLayoutTransition.setDuration(150);
		mLayoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
		mLayoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
		mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
		mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
		mLayoutTransition.setStartDelay(LayoutTransition.CHANGING, 0);
		mBinding.conFamilyList.setLayoutTransition(mLayoutTransition);
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		CacheRequest accountStateCacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult<AccountStateBean> accountState = DataAccessFactory.getDataAccess()
				.getAccountState(accountStateCacheRequest, cacheControl);
		accountStateCacheRequest.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean subResult) {
				if (subResult == null) {
					return;
				}
				PremiumRightBean premium = accountState.getCurrent().getPremium();
				mPremiumPhotoHd = premium.isPhotoHD();
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception e) {
				onLoadDataException(e);
			}
		});
		// The callback is registered before doIt so it cannot miss the result.
		accountStateCacheRequest.doIt();
	}

	/**
	 * Reopens the picker with a copy of the current selection so it can show what is already
	 * chosen; videos are allowed and the cloud flag is forwarded from this screen's intent.
	 */
	private void startPickMedias() {
		Intent intent = new Intent(this, MediaMultiplePickActivity.class);
		intent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, true);
		intent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, getIntent().getBooleanExtra(EXTRA_SHOW_CLOUD, false));
		intent.putExtra("FROM_ACTIVITY_BAR", mFromActivityBar);
		if (mPickedMediaList != null) {
			ArrayList<Media> currentList = new ArrayList<Media>(mPickedMediaList.size());
			currentList.addAll(mPickedMediaList);
			intent.putExtra(MediaMultiplePickActivity.EXTRA_CURRENT_SELECTION, currentList);
		}
		startActivityForResult(intent, REQUEST_PICK_MEDIAS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful pick replaces the selection with the picker's results and redraws;
		// cancelling, even the first pick, finishes this screen.
		if (requestCode == REQUEST_PICK_MEDIAS) {
			if (resultCode == RESULT_OK) {
				mPickedMediaList = data.getParcelableArrayListExtra(MediaMultiplePickActivity.EXTRA_RESULTS);
				updateCount();
				updateThumbnails();

				if (mPickedFamilyList == null) {
					initFamilyList();
				}
			} else {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first hides the keyboard while title editing has the family row hidden, then closes
		// the family list; otherwise a shared post leaves normally while a picked post returns to
		// the picker.
		if (mBinding.conFamilyListAndIndicator.getVisibility() == View.GONE) {
			//The description tab is visible, so hide the keyboard
			KeyboardUtil.hideKeyboard(thiz);
		} else if (mFamilyListVisible) {
			hideFamilyList();
		} else {
			boolean isShare = isShareAction();
			if (isShare) {
				super.onBackPressed();
			} else {
				startPickMedias();
			}
		}
	}

	/**
	 * The plural string gets the count both as quantity and argument, so two items select the
	 * plural form showing 2.
	 */
	private void updateCount() {
		int count = mPickedMediaList.size();

		//If the count is higher then 0 then allow the send button to be enabled
		setSaveEnabled(count > 0);

		mBinding.txtCount.setText(getResources().getQuantityString(R.plurals.media_post_selectedPhotos_count, count, count));
	}

	private void updateThumbnails() {
		// Thumbnails are rebuilt from scratch, one per media, followed by a trailing add tile.
		mBinding.conThumbnails.removeAllViews();

		for (Media media : mPickedMediaList) {
			View view = getLayoutInflater().inflate(R.layout.media_post_thumbnail, mBinding.conThumbnails, false);
			ImageView imgThumbnail = view.findViewById(R.id.imgThumbnail);
			GlideApp.with(thiz).load(media.getThumbnailUri()).into(imgThumbnail);
			ImageView imgVideoIndicator = view.findViewById(R.id.imgVideoIndicator);

			MediaType type = media.getType();
			imgVideoIndicator.setVisibility(type == MediaType.VIDEO ? View.VISIBLE : View.GONE);

			// Removal deletes this thumbnail view (the button's parent) and its media, then
			// recounts without rebuilding the strip.
			view.findViewById(R.id.btnRemove).setOnClickListener((v) -> {
				View thumbnail = (View) v.getParent();
				ViewGroup container = (ViewGroup) thumbnail.getParent();
				container.removeView(thumbnail);
				mPickedMediaList.remove(media);
				updateCount();
			});

			imgThumbnail.setOnClickListener(v -> {
				// The viewer is chosen by media type; the Uri string serves as both the id and the
				// image Uri extra.
				Intent intent = new Intent(thiz, type == MediaType.VIDEO ? VideoViewerActivity.class : PhotoViewerActivity.class);
				Uri uri = media.getUri();
				IntentUtil.setId(intent, uri.toString());
				intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, uri.toString());
				intent.putExtra(PhotoViewerActivity.EXTRA_HIDEFOOTER, false);
				startActivity(intent);
			});

			mBinding.conThumbnails.addView(view);
		}

		// The last tile reopens the picker with the current selection; the single-click listener
		// ignores rapid repeats.
		View view = getLayoutInflater().inflate(R.layout.media_post_thumbnail_add, mBinding.conThumbnails, false);
		view.setOnClickListener(new OnSingleClickListener() {
			public void onSingleClick(View v) {
				startPickMedias();
			}
		});
		mBinding.conThumbnails.addView(view);
	}

	/**
	 * Reuses a fragment already attached to the container, for example one restored after
	 * recreation, and creates and commits a new one only when none exists.
	 */
	private FamilyListFragment getFamilyListFragment() {
		if (mFamilyListFragment == null) {
			mFamilyListFragment = (FamilyListFragment) getSupportFragmentManager().findFragmentById(R.id.conFamilyListFragment);
			if (mFamilyListFragment == null) {
				mFamilyListFragment = FamilyListFragment.newInstance(R.layout.base_list_divider, R.layout.pick_family_list_item_with_check,
						false, false, true, false);
				FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
				trans.add(R.id.conFamilyListFragment, mFamilyListFragment);
				trans.commit();
			}
		}
		return mFamilyListFragment;
	}

	private void initFamilyList() {
		// Set before the async load so later picker results do not request the families again.
		mPickedFamilyList = new ArrayList<>();

		CacheRequest extendedFamilyListRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResult<List<IExtendedFamily>> familyList = DataAccessFactory.getDataAccess()
				.getExtendedFamilyList(extendedFamilyListRequest, CacheControl.CACHE);
		extendedFamilyListRequest.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean subResult) {
				if (subResult == null) {
					return;
				}

				// Only the current family scope is preselected.
				final List<MetaId> familyMetaIds = new ArrayList<>();
				familyMetaIds.add(MetaId.parse(MultiFamilyManager.get().getFamilyScope(), true));
				// Posted to the UI thread because it changes views and the picked list that the UI
				// also reads.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						for (IExtendedFamily family : familyList.getCurrent()) {
							boolean isFamilyForPicking = familyMetaIds.contains(family.getMetaId());
							// The contains check keeps a family from being added twice if the
							// selection already holds it.
							if (isFamilyForPicking && !mPickedFamilyList.contains(family)) {
								mPickedFamilyList.add(family);
								addFamilyView(family);
							}
						}
						getFamilyListFragment().setSelection(mPickedFamilyList);
						// With exactly one family the row is collapsed to 0×0 so there is nothing
						// to choose; otherwise it takes full width and wraps its content.
						if (familyList.getCurrent().size() == 1) {
							mBinding.conFamilyListAndIndicator.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

						} else {
							mBinding.conFamilyListAndIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						}
					}
				});
			}

			@Override
			public void onException(Exception e) {
				onLoadDataException(e);
			}
		});
		extendedFamilyListRequest.doIt();
	}

	/**
	 * The family is stored as the view tag so removeFamilyView can match the chip by equals; the
	 * close button is hidden.
	 */
	private void addFamilyView(IExtendedFamily family) {
		View view = getLayoutInflater().inflate(R.layout.chip_item, mBinding.conFamilyList, false);
		view.setTag(family);
		TextView txtName = view.findViewById(R.id.txtName);
		txtName.setText(family.getName());
		ImageView imgAvatar = view.findViewById(R.id.imgAvatar);
		String url = PictureUtil.getCoverUrlStr(family);
		GlideApp.with(thiz).load(new CustomImageSizeModel(url)).circleCrop().into(imgAvatar);
		view.findViewById(R.id.btnClose).setVisibility(View.GONE);
		mBinding.conFamilyList.addView(view);
	}

	private void removeFamilyView(IExtendedFamily family) {
		int count = mBinding.conFamilyList.getChildCount();
		// The search starts at index 1, skipping the container's first child, and stops at the
		// first match.
		for (int i = 1; i < count; i++) {
			View child = mBinding.conFamilyList.getChildAt(i);
			if (family.equals(child.getTag())) {
				mBinding.conFamilyList.removeView(child);
				break;
			}
		}
	}

	/**
	 * Swaps the compose area for the family fragment with animations, sets the flag, enables the
	 * icon and retitles the screen.
	 */
	private void showFamilyList() {
		mBinding.conCompose.setVisibility(View.GONE);
		mBinding.conCompose.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_fade_out_slide_left));
		mBinding.conFamilyListFragment.setVisibility(View.VISIBLE);
		mBinding.conFamilyListFragment.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_enter));

		mFamilyListVisible = true;

		mBinding.imgFamilyListIcon.setEnabled(true);

		setTitle(R.string.media_post_title_pickFamilies);
	}

	private void hideFamilyList() {
		mBinding.conCompose.setVisibility(View.VISIBLE);
		mBinding.conCompose.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_fade_in_slide_left));
		mBinding.conFamilyListFragment.setVisibility(View.GONE);
		mBinding.conFamilyListFragment.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_exit));

		mFamilyListVisible = false;

		mBinding.imgFamilyListIcon.setEnabled(false);
		setTitle(R.string.media_post_title);
	}

	/**
	 * Toggles between the compose area and the family list.
	 */
	public void onFamilyListClicked(View v) {
		if (mFamilyListVisible) {
			hideFamilyList();
		} else {
			showFamilyList();
		}
	}

	@Override
	public void onDataLoaded() {
	}

	@Override
	public void onFamilyPicked(IExtendedFamily family) {
	}

	@Override
	public void onNewFamily() {
	}

	@Override
	public void onFamilyNameAvailable(String familyNameAvailable) {
	}

	@Override
	public void onInvitationPicked(InvitationReceivedBean invitation) {
	}

	@Override
	public void setWallCount(int personCountWallPost, int personCountFamilyWork) {

	}

	@Override
	public void showInvitationDialog(InvitationReceivedBean invitation) {

	}

	@Override
	public void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilyList) {
		for (IExtendedFamily family : selectedFamilyList) {
			if (!mPickedFamilyList.contains(family)) {
				mPickedFamilyList.add(family);
				addFamilyView(family);
			}
		}

		Iterator<IExtendedFamily> ite = mPickedFamilyList.iterator();
		while (ite.hasNext()) {
			IExtendedFamily family = ite.next();
			if (!selectedFamilyList.contains(family)) {
				ite.remove();
				removeFamilyView(family);
			}
		}
	}

	@Override
	protected boolean showErrors() {
		boolean mediaOK = !mPickedMediaList.isEmpty();
		boolean familyOK = mPickedFamilyList == null || !mPickedFamilyList.isEmpty();
		if (!mediaOK) {
			shortToast(R.string.media_post_validation_atLeastOneMedia);
		} else if (!familyOK) {
			shortToast(R.string.media_post_validation_atLeastOneFamily);
		}
		return mediaOK && familyOK;
	}

	@Override
	protected void onSave() {
		// when clicking on validate button
		if (mBinding.conFamilyListAndIndicator.getVisibility() == View.GONE) {
			//The description tab is visible, so hide the keyboard
			KeyboardUtil.hideKeyboard(thiz);
		} else if (mFamilyListVisible) {
			hideFamilyList();
		} else {
			// This flag blocks a second upload. It is cleared when the request fails, and the
			// request finishes the activity on success.
			if (isAlreadySaving) {
				return;
			}
			// With no family picked, save quietly does nothing.
			if (mPickedFamilyList.size() < 1)
				return;
			// Storage permission is asked only when media are selected; granting it calls onSave
			// again through onRequestPermissionsResult.
			if (mPickedMediaList != null && mPickedMediaList.size() > 0) {
				if (!PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {//if not already authorized
					//ask permission
					PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE_TO_SAVE);
					return;
				}
			}

			// Flag and loading state are set on the UI thread before the worker starts, so a
			// second tap returns early.
			isAlreadySaving = true;
			setLoading(true);

			// The main family is the current family scope if it was picked, otherwise the first
			// picked family; picking {X,Y} where Y matches the scope makes Y the main family, else
			// X.
			new Thread(() -> {
				final CacheRequest uploadPicCacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
				DataAccess dataAccess = DataAccessFactory.getDataAccess();

				List<MetaId> familyMetaIds = new ArrayList<>();
				MetaId mainFamilyId = null;
				MetaId familyMetaId = MetaId.parse(MultiFamilyManager.get().getFamilyScope(), false);
				for (IExtendedFamily family : mPickedFamilyList) {
					familyMetaIds.add(family.getMetaId());
					if (family.getMetaId().equals(familyMetaId)) {
						mainFamilyId = familyMetaId;
					}
				}
				if (mainFamilyId == null) {
					mainFamilyId = mPickedFamilyList.get(0).getMetaId();
				}

				// The title is sent trimmed.
				dataAccess.uploadPics(uploadPicCacheRequest, mPickedMediaList, familyMetaIds, mainFamilyId,
						mBinding.edtTitle.getText().toString().trim());
				// Success leaves the flag set since the activity finishes; failure resets it and
				// the loading state on the UI thread so the user can retry.
				uploadPicCacheRequest.addCallback(new IFutureCallback<Boolean>() {

					@Override
					public void onResult(Boolean subResult) {
					}

					@Override
					public void onException(Exception e) {
						runOnUiThread(() -> {
							isAlreadySaving = false;
							setLoading(false);
						});
					}
				});
				// On success the activity finishes, and an error dialog is shown on failure.
				RequestWithDialog.getBuilder().finishOnSuccess(true).showErrorOnFail(true).build().doIt(this, uploadPicCacheRequest);
			}).start();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A denied permission does nothing, so save waits for another tap.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQUEST_PERMISSION_STORAGE_TO_SAVE && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
			onSave();
		}
	}

	/**
	 * Shows the family row, top compose area and separator, with a three-line minimum for the
	 * title field.
	 */
	private void showComposeTop() {
		mBinding.conFamilyListAndIndicator.setVisibility(View.VISIBLE);
		mBinding.conComposeTop.setVisibility(View.VISIBLE);
		mBinding.imgSeparator.setVisibility(View.VISIBLE);
		mBinding.edtTitle.setMinLines(3);
		setTitle(R.string.media_post_title);
	}

	/**
	 * Hides the family row and top compose area and grows the title field to six lines for
	 * editing.
	 */
	private void hideComposeTop() {
		mBinding.conFamilyListAndIndicator.setVisibility(View.GONE);
		mBinding.conComposeTop.setVisibility(View.GONE);
		mBinding.imgSeparator.setVisibility(View.GONE);
		mBinding.edtTitle.setMinLines(6);
		setTitle(R.string.media_post_title_editTitle);
	}

}
