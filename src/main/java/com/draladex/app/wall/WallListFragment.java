/*
 * Shows a family's wall as a list of messages under a cover header that holds a member selector.
 * onLoadData batches reads of messages, profiles, families, invitations, admin right, places and
 * calendars into one cache request. Its callback stores the results in fields, and onDataLoaded
 * copies those fields into a WallAdapter; growBottom later replaces the message list with a longer
 * page. The scroll listener moves the cover and selector with the first row and reports scroll
 * direction to the host callbacks. Tapping the cover offers to view the picture or to upload a new
 * one as a family update, after which the header is redrawn.
 */
package com.draladex.app.wall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draladex.GlideApp;
import com.draladex.GlideRequest;
import com.draladex.R;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataListFragment;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.browse.member.MemberSelectorFragment;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.shout.ShoutOptionsDialogFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.widget.UrlPreviewer;
import com.draladex.widget.tooltip.TooltipView;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the long-click listener for its own list rows and as the listener for the cover dialog
 * it opens with DIALOG_COVER.
 */
public class WallListFragment extends DataListFragment<WallCallbacks> implements AlertDialogListener, AdapterView.OnItemLongClickListener {

	/**
	 * Sets no arguments; the family comes from MultiFamilyManager's scope at load time and cover
	 * hints come from the host activity's intent.
	 */
	public static WallListFragment newInstance() {
		return new WallListFragment();
	}

	/** Pagination size */
	private static final int PAGE_SIZE = 10;

	/**
	 * In onScroll the container follows the header offset and the image moves the other way by
	 * this fraction; e.g. an offset of -200 px gives the container -200 and the image +130.
	 */
	private static final float COVER_PARALLAX_FACTOR = .65f;

	/**
	 * Created on demand by getWallAdapter or onDataLoaded and nulled in onDestroyView, so
	 * growBottom's callbacks check it before use.
	 */
	private WallAdapter mAdapter;
	/**
	 * True until the first onLoadData, which then asks for the list with page size -1 instead of
	 * null.
	 */
	private boolean mFirstLoad;
	/**
	 * Family scope of the latest onLoadData; each load callback compares the id it captured
	 * against this to drop results for a family no longer shown.
	 */
	private String mCurrentFamilyId;
	private View mHeaderView;
	/**
	 * Latest wall messages as write-back live data, replaced by onLoadData and growBottom;
	 * onDataLoaded and analyseUrls iterate it without a null check, so a load must have set it
	 * first.
	 */
	private Collection<CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>>> mWallMessageList;
	/**
	 * Calendars flattened in order: own, Google-linked, Outlook-linked, then family calendars;
	 * rebuilt as a new list on each load.
	 */
	private ArrayList<CalendarBean> calList = new ArrayList<>();
	private Map<MetaId, ? extends IProfile> mProfileMap;
	/**
	 * Family matching mCurrentFamilyId; a load that cannot find it goes to onException with
	 * FizFamilyDoesNotExistException instead of refreshing the list.
	 */
	private IExtendedFamily mExtendedFamily;
	private View mImgContainer;
	private List<IInvitation> mInvitationList;
	protected FamilyAdminRightEnum mAdminRight;
	private boolean mInviteHintShown;
	private boolean canInviteFromCircles;
	/**
	 * Reset in onViewCreated so that, after the view is rebuilt, getMemberSelectorFragment creates
	 * and attaches a new selector in the new layout.
	 */
	private MemberSelectorFragment mMemberSelectorFragment;
	/**
	 * Created on first takePicture or pickPicture by ensureMediaPicker.
	 */
	private MediaPicker mCoverMediaPicker;
	private ImageView mImgCover;
	/**
	 * Id given to the cover AlertDialogFragment; onDialogClickListItem acts on the item index
	 * only.
	 */
	private static final int DIALOG_COVER = 0;
	/**
	 * Request code for the picture title editor; onActivityResult reloads the list when it comes
	 * back.
	 */
	private static final int REQUEST_CODE_EDIT_TITLE = 1;
	/**
	 * Set when a picked cover starts uploading and cleared by either request outcome; while set,
	 * cover taps do nothing. Volatile, so a write from one thread is seen by the click handler.
	 */
	private volatile boolean mUploadingCover;
	/**
	 * Places keyed by their MetaId string; the same map is handed to each WallAdapter, and loads
	 * only add to it, so entries from earlier loads remain.
	 */
	private Map<String, IPlace> mPlaces = new HashMap<>();
	/**
	 * Open Graph previews keyed by message id, kept across loads and rebuilt by
	 * UrlPreviewer.analyseUrls from the current status texts.
	 */
	private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();
	/**
	 * Makes animWall run once per fragment instance; reset only in onCreate, so a rebuilt view
	 * does not hide the list again.
	 */
	private boolean hasAnimated;

	/**
	 * Marks all cached data stale before the base refresh, so the reload that follows treats
	 * cached entries as stale rather than current.
	 */
	@Override
	protected void onSwipeToRefresh() {
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.markEverythingAsStale();
		super.onSwipeToRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFirstLoad = true;
		hasAnimated = false;
	}

	public View getmHeaderView() {
		return mHeaderView;
	}

	/**
	 * Hands the base class ON_RESUME as its load trigger.
	 */
	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_RESUME;
	}

	/**
	 * Binds header views and list listeners; when the launching intent carries a coverUri, that
	 * image is loaded at once so the shared transition has a picture to land on.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mHeaderView = view.findViewById(R.id.header);
		// Forces the next getMemberSelectorFragment call to create a selector for the new view.
		mMemberSelectorFragment = null;
		mImgCover = mHeaderView.findViewById(R.id.imgCover);
		mImgContainer = mHeaderView.findViewById(R.id.cover);

		// Lets the list take part in nested scrolling with its parent layout.
		ViewCompat.setNestedScrollingEnabled(getListView(), true);

		mImgCover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCoverClicked();
			}
		});
		// Returning true consumes the long press, so it does not also fire the click.
		mImgCover.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				onCoverClicked();
				return true;
			}
		});
		// setTransitionName exists only from Lollipop; the name "cover" pairs this view with the
		// launching screen's shared element.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mImgCover.setTransitionName("cover");
		}

		if (getActivity().getIntent().getStringExtra("coverUri") != null) {
			final GlideRequest<Drawable> request = GlideApp.with(this).load(new CustomImageSizeModel(String.valueOf(getActivity().getIntent().getStringExtra("coverUri")))).centerCrop();
			Log.e("Cover from Intent " + getActivity().getIntent().getStringExtra("coverUri"));
			// With animateCover the list stays hidden until the cover request ends, either way;
			// both listener paths resume the postponed enter transition and reveal the list
			// through animWall.
			if (getActivity().getIntent().getBooleanExtra("animateCover", false)) {
				// After hasAnimated is set, the list is left visible when the view is rebuilt.
				if (!hasAnimated)
					getListView().setVisibility(View.GONE);

				// dontAnimate stops Glide's own fade so it does not compete with the shared
				// transition; returning false from the listener lets Glide still set the result on
				// the view.
				request.dontAnimate().listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						getActivity().supportStartPostponedEnterTransition();
						animWall();
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						getActivity().supportStartPostponedEnterTransition();
						animWall();
						return false;
					}
				});
			}
			request.into(mImgCover);
		}

		getListView().setOnScrollListener(mOnScrollListener);
		getListView().setOnItemLongClickListener(this);
	}

	/**
	 * Hands the host the row's cache entry and whether the adapter draws an avatar for that
	 * message.
	 */
	@Override
	public void onListItemClick(ListView list, View view, int position, long id) {
		IWallMessage wallMessageBean;
		ICacheEntry<IWallMessage> cacheEntry = mAdapter.getItem(position).getValue().getEntry();
		wallMessageBean = cacheEntry.getVal();
		getCallbacks().onItemClicked(cacheEntry, mAdapter.hasAvatar(wallMessageBean));
	}

	/**
	 * Only editable messages get options: status posts open ShoutOptionsDialogFragment, single or
	 * multiple picture posts open showOptionsDialog. Other rows return false, leaving the press
	 * unhandled.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ICacheEntry<IWallMessage> cacheEntry = mAdapter.getItem(position).getValue().getEntry();
		IWallMessage wallMessageBean = cacheEntry.getVal();
		if (wallMessageBean != null && wallMessageBean.getEditable()) {
			if (wallMessageBean.getRefObjectType() == RefObjectTypeEnum.STATUS) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				// The cast requires the host activity to be a WallActivity.
				ShoutOptionsDialogFragment shoutOptionsDialogFragment = ShoutOptionsDialogFragment.newInstance(wallMessageBean, false, (WallActivity) getActivity(), true);
				shoutOptionsDialogFragment.show(fm, "fragment_alert");
				return true;
			} else if (wallMessageBean.getRefObjectType() == RefObjectTypeEnum.SINGLE_PICTURE ||
					wallMessageBean.getRefObjectType() == RefObjectTypeEnum.MULTIPLE_PICTURE) {
				showOptionsDialog(wallMessageBean);
				return true;
			}
		}
		return false;
	}

	/**
	 * Item indexes shift with the rights: copy is always 0, edit is 1 only when update is allowed,
	 * and delete follows. E.g. with update denied and delete allowed the list is [copy, delete],
	 * so a tap on 1 reaches deletePost through the fall-through.
	 */
	private void showOptionsDialog(final IWallMessage message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.photo_options_title);
		Boolean canEdit = false;
		final List<String> options = new ArrayList<>();
		options.add(getString(R.string.photo_options_copy));
		// Rights are nullable Booleans; null counts as not allowed.
		if (message.getRights().getCanUpdate() != null && message.getRights().getCanUpdate()) {
			canEdit = true;
			options.add(getString(R.string.photo_options_edit));
		}
		if (message.getRights().getCanDelete() != null && message.getRights().getCanDelete()) {
			options.add(getString(R.string.photo_options_delete));
		}
		// Copied into a final variable so the anonymous listener can read it.
		final Boolean finalCanEdit = canEdit;
		builder.setItems(options.toArray(new CharSequence[options.size()]), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 1:
						if (finalCanEdit) {
							// The edited text returns through onActivityResult under
							// REQUEST_CODE_EDIT_TITLE, which triggers a forced reload.
							Intent intent = new Intent(getActivity(), TextEditActivity.class);
							intent.putExtra(TextEditActivity.EXTRA_ACTIVITY_TITLE, R.string.photo_options_edit_title);
							intent.putExtra(TextEditActivity.EXTRA_TEXT_TO_EDIT, message.getText());
							intent.putExtra(TextEditActivity.EXTRA_META_ID, message.getMetaId());
							startActivityForResult(intent, REQUEST_CODE_EDIT_TITLE);
							return;
						}
						// no edit option: item 1 is the delete option

					case 2:
						deletePost(message);
						break;
					case 0:
						// Copies the message text as plain text with an empty label, then confirms
						// with a green snackbar.
						ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("", message.getText());
						clipboard.setPrimaryClip(clip);
						BaseActivity.broadCastSnackBarText(getString(R.string.shout_text_copied), getActivity(), R.color.draladex_green);
						break;
				}
			}
		});
		builder.show();
	}

	/**
	 * Puts the delete and a network fetch of the wall list on one cache request and runs it behind
	 * a progress dialog; on success the fragment reloads from cache, so it can pick up the list
	 * fetched by the same request.
	 */
	private void deletePost(final IWallMessage message) {

		CacheRequest req = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess cacheManager = DataAccessFactory.getDataAccess();

		// Queued before the list fetch on the same request, so both run when rq.doIt executes it.
		cacheManager.wallMessageDelete(req, message.getMetaId());
		// et on rafraichit le contenu de la liste
		cacheManager.getWallMessageList(req, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);

		// apres le datastore ,on refresh la liste
		IFutureCallback<Boolean> onResult = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				requestLoadData(CacheControl.CACHE);
			}

			@Override
			public void onException(Exception ex) {
			}
		};

		// construction et execution de la requette

		RequestWithDialog rq = RequestWithDialog.getBuilder().messageOngoing(R.string.media_set_detail_deleting).messageSuccess(R.string.media_set_detail_delete_success).messageFail().finishOnSuccess(false).callback(onResult).build();

		// The dialog stays open on success because finishOnSuccess is false; the cast requires a
		// WallActivity host.
		rq.doIt((WallActivity) getActivity(), req);

	}

	/**
	 * Releases the adapter's resources before the base pause; the adapter object itself is kept
	 * for the next load.
	 */
	@Override
	public void onPause() {
		if (mAdapter != null) {
			mAdapter.release();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** The scroll listener used to move the cover photo with the listview header */
	private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

		/** The currently known first visible row in the listview */
		private Integer mFirstVisibleItem;
		/** The previous top padding given by the first visible item. */
		private int mPreviousTop;

		// Reaching idle sends the same callback as content moving down, so every stop in scrolling
		// ends in the scroll-down state for the host.
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == SCROLL_STATE_IDLE) {
				onScrollDown();
			}
		}

		// Needs at least two visible children; with fewer, neither the header nor the direction
		// tracking is updated.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			final View firstChild = view.getChildAt(0);
			final View secondChild = view.getChildAt(1);

			if (firstChild == null) return;
			if (secondChild == null) return;

			int top = firstChild.getTop();

			// While row 0 is visible the selector and cover container follow its top minus the
			// list's top padding; once it scrolls away both are moved up by 1000 px.
			if (getMemberSelector() != null) {
				if (firstVisibleItem == 0) {
					getMemberSelector().setTranslationY(top - getListView().getPaddingTop());
					mImgContainer.setTranslationY(top - getListView().getPaddingTop());
					mImgCover.setTranslationY((top - getListView().getPaddingTop()) * (-COVER_PARALLAX_FACTOR));
				} else {
					getMemberSelector().setTranslationY(-1000);
					mImgContainer.setTranslationY(-1000);
				}
			} else Log.d("Member container NULL in onScroll");


			// adjust cover position
			if (mFirstVisibleItem == null) { // first call
				// The first call only records a baseline and reports no direction.
				mFirstVisibleItem = firstVisibleItem;
				mPreviousTop = top;
				return;
			}
			// A change of first visible row makes the old top meaningless, so only the baseline is
			// reset.
			if (mFirstVisibleItem != firstVisibleItem) { // a scroll occured
				mFirstVisibleItem = firstVisibleItem;
				mPreviousTop = top;
				return;
			}
			if (mPreviousTop == top) { // nothing happened
				return;
			}

			// Direction comes only from top changes of the same first row; e.g. -40 to -20 means
			// content moved down, so up is true and onScrollDown fires, while -20 to -40 fires
			// onScrollUp.
			int previousTop = mPreviousTop;
			mPreviousTop = top;

			boolean up = previousTop < top;

			// hide or show the compose area
			if (up) {
				onScrollDown();
			} else {
				onScrollUp();
			}

		}

		private void onScrollUp() {
			(getCallbacks()).onListScrollUp();
		}

		private void onScrollDown() {
			(getCallbacks()).onListScrollDown();
		}

	};

	/**
	 * Creates and attaches the adapter on first use with the shared place map; onDataLoaded does
	 * the same, so whichever runs first creates the single instance.
	 */
	WallAdapter getWallAdapter() {
		if (mAdapter == null) {
			// init adapter
			mAdapter = new WallAdapter(getActivity(), this, mPlaces);
			setListAdapter(mAdapter);
		}
		return mAdapter;
	}

	/**
	 * Queues seven cache reads for the current family scope on one request and installs a callback
	 * that moves their results into fields. The calendar list always uses
	 * CACHE_AND_NETWORK_IF_STALE, whatever control the caller passed.
	 */
	@Override
	public void onLoadData(final CacheControl cacheControl) {
		// pour eviter les invalidations cache inutiles, on travaille avec l'id de famille connu le moment de l'appel asynchrone, si lui
		// a change, on court-circuite
		final String wantedFamilyId = MultiFamilyManager.get().getFamilyScope();
		// Runs on the first load too, since mCurrentFamilyId starts null; getFamilyScope must not
		// return null here. A switch scrolls to the top and resets the cover, since the old
		// position belonged to another family.
		if (!wantedFamilyId.equals(mCurrentFamilyId)) {
			// il y a eu changement,on montre la loading bar
			setLoading(true);
			// on se remet en haut de la liste
			getListView().setSelection(0);
			resetCoverParallax();
		}
		// on garde l'info provisoire du family ID actuel
		mCurrentFamilyId = wantedFamilyId;

		// creation et execution de la requete
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess cacheManager = DataAccessFactory.getDataAccess();

		// -1 on the first load or when a reload is requested, otherwise null; e.g. an ordinary
		// second resume passes null.
		Long pageSize = !mFirstLoad && !(isReloadRequested()) ? null : Long.valueOf(-1L);
		mFirstLoad = false;
		final CacheResultList<IWallMessage, List<IWallMessage>> wallMessageList = cacheManager.getWallMessageList(cacheRequest, cacheControl, mCurrentFamilyId, pageSize);
		final CacheResult<Map<MetaId, IProfile>> profileMap = cacheManager.getProfileMap(cacheRequest, cacheControl, mCurrentFamilyId);
		final CacheResult<List<IExtendedFamily>> extendedFamilyList = cacheManager.getExtendedFamilyList(cacheRequest, cacheControl);
		final CacheResult<List<IInvitation>> invitationList = cacheManager.getInvitationList(cacheRequest, cacheControl);
		final CacheResult<FamilyAdminRightEnum> adminRight = cacheManager.getLoggedAdminRight(cacheRequest, cacheControl);
		final CacheResult<List<IPlace>> placeListRes = cacheManager.getPlaceList(cacheRequest, cacheControl);
		final CacheResult<CalendarGroupBean> calListCache = cacheManager.getCalendarList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mCurrentFamilyId);

		// Holds the family id captured when the request was built, so a result landing after a
		// family switch is dropped.
		class Callback implements IFutureCallback<Boolean> {

			private final String mWantedFamilyId;

			public Callback(String wantedFamilyId) {
				mWantedFamilyId = wantedFamilyId;
			}

			@Override
			public void onResult(Boolean result) {

				// A null result carries no data and leaves the current fields untouched.
				if (result == null) {
					return;
				}

				// si le family ID a change depuis la requete
				if (!(mWantedFamilyId.equals(mCurrentFamilyId))) {
					// le on reset pas le data contenu de l'objet, qui va etre reutilise par l'autre fragment mais on quitte en zappant notre
					// resultat, qui ferait doublon.
					return;
				}

				// enregistrement du resultat de la concurrent request
				setResultIsFromNetwork(result);
				// s'il y a un write back en attente, on veut montrer sa progress bar
				Collection<CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>>> wallList = wallMessageList.asListOfLiveDataFromWriteBack();
				// Only entries still being written back are forwarded, so the activity shows
				// progress just for pending posts.
				for (CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>> liveData : wallList)
					if (liveData.getValue() != null && liveData.getValue().isWriteBack()) {
						// les callbacks LiveData sont envoyes sur le main thread donc on fait pareil
						HandlerUtil.runOnUiThread(() -> {

							// l'activity a pu etre detruite entre temps
							WallActivity activity = (WallActivity) getActivity();
							if (activity != null) {
								activity.onProgressLiveData(liveData);
							}
						});
					}
				// The fields are set here, before notifyDataLoaded, because onDataLoaded reads
				// them rather than these request results.
				mWallMessageList = wallList;
				mProfileMap = profileMap.getCurrent();
				if (mAdapter != null) {
					// on dit a l'adapter qu'il y a possiblement plus de messages que prevu donc il sortira un spinner
					// potentiellement infini.
					mAdapter.setHasMore(true);
				}
				// Both are computed from the same family list, so the invite right and the family
				// shown always match mCurrentFamilyId.
				canInviteFromCircles = FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), mCurrentFamilyId);
				mExtendedFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mCurrentFamilyId);
				if (mExtendedFamily == null) {
					onException(new FizFamilyDoesNotExistException());
					return;
				}
				mInvitationList = invitationList.getCurrent();
				mAdminRight = adminRight.getCurrent();
				List<IPlace> placeList = placeListRes.getCurrent();
				// The place list must be non-null here; each place overwrites any entry with the
				// same id.
				for (IPlace place : placeList) {
					mPlaces.put(place.getMetaId().toString(), place);
				}

				// Calendars from every linked account are merged so the adapter can resolve any
				// event's calendar from one list.
				ArrayList<CalendarBean> list = new ArrayList<>();
				list.addAll(calListCache.getCurrent().getMine());
				for (GoogleCredentialBean googleCredentialBean : calListCache.getCurrent().getGoogles()) {
					list.addAll(googleCredentialBean.getLinked());
				}
				for (OutlookCredentialBean outlookCredentialBean : calListCache.getCurrent().getOutlooks()) {
					list.addAll(outlookCredentialBean.getLinked());
				}
				list.addAll(calListCache.getCurrent().getFamilies());
				calList = list;
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception ex) {
				// Hands failures, including a missing family, to the base class's error handling.
				onLoadDataException(ex);
			}

		}

		// mCurrentFamilyId equals wantedFamilyId at this point, so the callback captures the scope
		// this request was built for.
		IFutureCallback<Boolean> callback = new Callback(mCurrentFamilyId);
		cacheRequest.addCallback(callback);
		// Registers the fragment as an observer of the request as well as adding the callback.
		cacheRequest.addObserver(this);
		cacheRequest.doIt();

	}

	/**
	 * Only status messages are analysed, each keyed by id; the rebuilt cache is then handed to the
	 * adapter. Requires mWallMessageList and mAdapter to be set.
	 */
	private void analyseUrls() {
		Map<MetaId, String> map = new HashMap<>();
		for (CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>> writeBack : mWallMessageList) {
			IWallMessage msg = writeBack.getValue().getEntry().getVal();
			if (msg.getRefObjectType() == RefObjectTypeEnum.STATUS) {// on ne pourra pas afficher de previewer si plusieurs photos
				map.put(msg.getMetaId(), msg.getText());
			}
		}
		// Reconstruction du cache à partir de la liste des urls analysées
		UrlPreviewer.analyseUrls(map, mUrlPreviewerCache);
		mAdapter.setUrlPreviewerCache(mUrlPreviewerCache);
	}

	/**
	 * Puts the cover container back at y 0; the cast requires the container's layout params to be
	 * AbsoluteLayout.LayoutParams.
	 */
	void resetCoverParallax() {
		if (mImgContainer != null) {
			AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) mImgContainer.getLayoutParams();
			l.y = 0;
			mImgContainer.setLayoutParams(l);
		}
	}

	/**
	 * Asks for PAGE_SIZE more messages with a forced network fetch and swaps in the grown list.
	 * Paging continues only if exactly PAGE_SIZE new items arrived: 20 to 30 keeps the spinner, 20
	 * to 27 ends it.
	 */
	void growBottom() {
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final CacheResultList<IWallMessage, List<IWallMessage>> wallMessageList = DataAccessFactory.getDataAccess().getWallMessageList(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE, mCurrentFamilyId, Long.valueOf(PAGE_SIZE));
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {

				// Results that arrive after the fragment stops being relevant or loses its adapter
				// are dropped.
				if (!isRelevant() || mAdapter == null) {
					return;
				}

				// A false result leaves the list and the growing state as they are.
				if (!result) {
					return;
				}
				int oldSize = mWallMessageList.size();
				mWallMessageList = wallMessageList.asListOfLiveDataFromWriteBack();
				analyseUrls();
				boolean hasMore = mWallMessageList.size() - oldSize == PAGE_SIZE;
				mAdapter.setHasMore(hasMore);
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception ex) {
				// Marks a network problem and ends the growing state on the UI thread, checking
				// relevance again there because the fragment can detach before the task runs.
				Log.w(ex, "onException called while growing bottom");
				if (!isRelevant() || mAdapter == null) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (!isRelevant() || mAdapter == null) {
							return;
						}
						mAdapter.setNetworkProblem(true);
						mAdapter.setGrowingBottom(false);

					}
				});
			}
		};
		cacheRequest.addCallback(callback);
		cacheRequest.doIt();
	}

	/**
	 * Rebuilds the list from the fields set by the last load: header first, then the adapter is
	 * cleared and refilled without INVITATION_SENT messages. The host's family list is refreshed
	 * only when the result came from the network.
	 */
	@Override
	public void onDataLoaded() {
		updateHeaderView();

		if (mAdapter == null) {
			// init adapter
			mAdapter = new WallAdapter(getActivity(), this, mPlaces);
			setListAdapter(mAdapter);
		}
		mAdapter.clear();
		mAdapter.setProfileMap(mProfileMap);
		mAdapter.setFamily(mExtendedFamily);
		mAdapter.setCalendars(calList);
		mAdapter.setLoggedInAccountId(AppPrefsHelper.get(getActivity()).getLoggedAccountId());
		// Run before rows are added, so previews are in the adapter before notifyDataSetChanged
		// redraws.
		analyseUrls();
		// filtre la liste des messages pour ne pas afficher les invits
		for (CacheResultLiveData<WriteBackJobProgress<IWallMessage, ? extends ICacheEntry<IWallMessage>>> liveData : mWallMessageList) {
			if (liveData.getValue().getEntry().getVal().getRefObjectType() != RefObjectTypeEnum.INVITATION_SENT) {
				mAdapter.add(liveData);
			}
		}
		mAdapter.notifyDataSetChanged();
		// Clears any growing spinner left by growBottom now that the full list is shown.
		mAdapter.setGrowingBottom(false);

		// refresh dynamique sur le menu
		if (getResultIsFromNetwork()) {
			getCallbacks().refreshFamilyListNow();
		}

	}

	/**
	 * Runs once: shows the list and slides it up from the bottom while the activity's app bar
	 * slides in, both over 750 ms.
	 */
	public void animWall() {
		if (!hasAnimated) {
			hasAnimated = true;
			getListView().setVisibility(View.VISIBLE);
			Animation slideInBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom_no_fade);
			slideInBottom.setDuration(750);
			getListView().startAnimation(slideInBottom);

			Animation slideInTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
			slideInTop.setDuration(750);
			getActivity().findViewById(R.id.appbar).startAnimation(slideInTop);
		}
	}

	/**
	 * Loads the family cover, sized to the image view, only when it differs from the coverUri the
	 * intent already showed; with animateCover that load is posted with a 3000 ms delay. Then
	 * pushes family, invitations and invite right into the member selector.
	 */
	private void updateHeaderView() {

		Runnable r = () -> {
			try {
				if (!String.valueOf(mExtendedFamily.getCoverUri()).equals(getActivity().getIntent().getStringExtra("coverUri"))) {

					// Size arguments are passed as height then width, read from the view at run
					// time, so the view must already be laid out to get a non-zero size.
					GlideApp.with(this).load(CustomImageSizeModel.buildUrlWithSize(String.valueOf(mExtendedFamily.getCoverUri()), mImgCover.getHeight(), mImgCover.getWidth())).into(mImgCover);
					getListView().setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {

			}
		};

		if (!getActivity().getIntent().getBooleanExtra("animateCover", false)) {
			r.run();
		} else {
			new Handler().postDelayed(r, 3000);
		}

		// Creating the selector here, if needed, executes its transaction before it is configured
		// below.
		MemberSelectorFragment memberSelector = getMemberSelectorFragment();
		memberSelector.setFamily(mExtendedFamily);
		memberSelector.setInvitationList(mInvitationList);
		memberSelector.setShowGeolocBadges(false);
		memberSelector.setCanInviteFromCircles(canInviteFromCircles);
		memberSelector.notifyDataLoaded();
		// Dismisses any tooltip on screen before an invite starts from the selector.
		memberSelector.setOnPreInviteCallback(new Runnable() {

			@Override
			public void run() {
				TooltipView.dismiss(getActivity());
			}
		});
	}

	/**
	 * Creates the selector on first use, places it in the cover container and executes the
	 * transaction at once so it is attached before callers configure it; commitAllowingStateLoss
	 * lets this commit even after state is saved.
	 */
	public MemberSelectorFragment getMemberSelectorFragment() {
		if (mMemberSelectorFragment == null) {

			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			mMemberSelectorFragment = MemberSelectorFragment.newInstance(MemberSelectorFragment.Caller.FROM_COVER_ICON);
			ft.replace(R.id.conMemberSelectorCover, mMemberSelectorFragment);
			ft.commitAllowingStateLoss();
			// on execute immediatement la transaction pour avoir l'adapter
			getActivity().getSupportFragmentManager().executePendingTransactions();
		}

		return mMemberSelectorFragment;
	}

	@Override
	protected int getViewResId() {
		return R.layout.wall_list;
	}

	@Override
	protected boolean wantSwipeRefresh() {
		return true;
	}

	/**
	 * While a cover upload runs, taps are ignored, so only one upload is in flight.
	 */
	protected void onCoverClicked() {

		if (mUploadingCover) {
			return;
		}

		AlertDialogFragment.newInstance(DIALOG_COVER).title(R.string.Wall_dialogTitle_pickCover).items(R.array.cover_dialog).show(this);
	}

	/**
	 * Index 0 views the cover, 1 takes a photo, 2 picks from the gallery, in the order of
	 * R.array.cover_dialog. Without storage permission each action asks for it with its own
	 * request code instead of starting.
	 */
	@Override
	public void onDialogClickListItem(int dialogId, int itemIndex, Object extras) {
		switch (itemIndex) {
			case 0:
				// View cover
				startViewAvatarPicture();
				break;
			case 1:
				if (!PermissionManager.checkPermission(getActivity(), FWPermission.STORAGE)) {
					PermissionManager.askPermissionAndroid((BaseActivity) getActivity(), FWPermission.STORAGE, WallActivity.REQUEST_PERMISSION_STORAGE_FOR_COVER_PHOTO);
				} else {
					takePicture();
				}
				break;
			case 2:
				if (!PermissionManager.checkPermission(getActivity(), FWPermission.STORAGE)) {
					PermissionManager.askPermissionAndroid((BaseActivity) getActivity(), FWPermission.STORAGE, WallActivity.REQUEST_PERMISSION_STORAGE_FOR__COVER_GALLERY);
				} else {
					pickPicture();
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onDialogClickPositive(int dialogId, Object extras) {
	}

	@Override
	public void onDialogClickNegative(int dialogId, Object extras) {
	}

	/**
	 * Also reachable from outside the class; ensureMediaPicker must run first because the picker
	 * is built on demand.
	 */
	void takePicture() {
		ensureMediaPicker();
		mCoverMediaPicker.onChoiceTakePhoto();
	}

	void pickPicture() {
		ensureMediaPicker();
		mCoverMediaPicker.onChoicePickPhoto();
	}

	/**
	 * Opens the photo viewer on the URL PictureUtil derives from the current family.
	 */
	private void startViewAvatarPicture() {
		Intent intent = new Intent(getActivity(), PhotoViewerActivity.class);
		String coverUrlStr = PictureUtil.getCoverUrlStr(mExtendedFamily);
		intent.putExtra(PhotoViewerActivity.EXTRA_IMAGE_URI, coverUrlStr);
		startActivity(intent);
	}

	/**
	 * Make sure cover picture MediaPicker is initialized.
	 */
	private void ensureMediaPicker() {
		// The listener is attached once with the picker; picker results reach it through
		// onActivityResult, which forwards to the picker.
		if (mCoverMediaPicker == null) {
			mCoverMediaPicker = new MediaPicker(this);
			mCoverMediaPicker.setOptions(new Options());
			MediaPickedListener listener = new MediaPickedListener() {

				@Override
				public void onReset() {
				}

				@Override
				public void onMediaPicked(MediaType type, Bitmap thumbnail, File bigFile) {

					// Blocks further cover taps until one of the request callbacks clears the
					// flag.
					mUploadingCover = true;

					final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
					final DataAccess cacheManager = DataAccessFactory.getDataAccess();

					// Only the cover file is sent; the null arguments leave the family's other
					// fields out of the update.
					cacheManager.familyUpdate(request, mExtendedFamily.getMetaId(), null, null, mCoverMediaPicker.getPickedFile());

					// le cache est indispensable au bon refresh de l'ecran
					final CacheResult<List<IExtendedFamily>> extendedFamilyList = cacheManager.getExtendedFamilyList(request, CacheControl.NETWORK, Boolean.FALSE);

					IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

						@Override
						public void onResult(Boolean result) {
							// Context safe (and activity might not exist anymore!)

							if (getActivity() == null) {
								return;
							}

							// Replaces the cached family before updateHeaderView, which then loads
							// the new cover URI.
							mExtendedFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mCurrentFamilyId);
							mUploadingCover = false;
							updateHeaderView();

						}

						@Override
						public void onException(Exception ex) {
							mUploadingCover = false;
						}
					};

					ToastHelper.get().shortToast(R.string.Wall_toast_uploadingCover);
					// Only a failure message is shown; the toast above stands in for progress.
					RequestWithDialog rq = RequestWithDialog.getBuilder().messageFail().callback(callback).build();
					rq.doIt((BaseActivity) getActivity(), request);
				}
			};
			mCoverMediaPicker.setMediaPickedListener(listener);
		}
	}

	/**
	 * Forwards every result to the cover picker when one exists, and forces a network reload after
	 * the title editor returns, whatever its result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mCoverMediaPicker != null) mCoverMediaPicker.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_EDIT_TITLE) {
			// s'il y a un changement de titre,on veut rafraichir la liste rapidement
			requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
		}
	}

	/**
	 * Disabling the list view here is how callers block list scrolling.
	 */
	public void setScrollEnable(boolean scrollEnable) {
		getListView().setEnabled(scrollEnable);
	}

	/**
	 * Detaches the adapter and drops view references so the next onViewCreated starts fresh;
	 * growBottom's callbacks check the null adapter and stop.
	 */
	@Override
	public void onDestroyView() {
		setListAdapter(null);
		mHeaderView = null;
		mAdapter = null;
		super.onDestroyView();
	}

}
