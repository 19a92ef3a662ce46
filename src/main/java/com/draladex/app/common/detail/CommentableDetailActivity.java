/*
 * Implements the shared part of a detail screen for an object that can be commented on and marked
 * with a STAR mood ("best moment"). onLoadData queues the extended family list and the subclass's
 * object on one CacheRequest. When that request completes, it stores the object, its wrapped cache
 * entry and key, and the current family, then calls notifyDataLoaded. onDataLoaded fills the
 * details, rebuilds the comment rows and updates the best-moment counter. Posting, deleting and
 * toggling the mood all pass mCacheKey, so they rely on a finished load. Each of them batches its
 * write with cache reloads on a fresh request and then calls requestLoadData to redraw. A GIF
 * search bar takes the place of the compose bar, and a picked GIF URL is sent as comment text
 * through mGifToSend.
 */
package com.draladex.app.common.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.wall.TextEditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.Smiley;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.gif.GifSelectorAdapter;
import com.draladex.util.gif.GiphyAPIManager;
import com.draladex.util.gif.GiphyAPIManagerCallbacks;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.EditText;
import com.draladex.widget.IconView;
import com.draladex.widget.LinkShortener;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.ICommentable;
import com.dranero.fiz.api.common.IHasLastAction;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * Base detail activity with support for:
 * <ul>
 * <li>list of comments, visible date</li>
 * <li>add comment</li>
 * <li>"love it"</li>
 * </ul>
 */
public abstract class CommentableDetailActivity<T extends ICommentable & IMoodable> extends DetailActivity  implements GiphyAPIManagerCallbacks, EditText.ImageKeyboardListener {

	/**
	 * Uses the fully qualified class name plus a dot, so these extra keys cannot collide with
	 * other activities' extras.
	 */
	private static final String PREFIX = CommentableDetailActivity.class.getName() + ".";
	/**
	 * Boolean intent extra: when true, onInitViews shows the soft keyboard, focuses the compose
	 * field and asks for a scroll to the bottom after the first load.
	 */
	public static final String EXTRA_OPEN_KEYBOARD = PREFIX + "EXTRA_OPEN_KEYBOARD";
	/**
	 * Boolean intent extra that only asks for the scroll after the first load; it is not read when
	 * EXTRA_OPEN_KEYBOARD is true, since that already sets the scroll flag.
	 */
	public static final String EXTRA_SCROLL_DOWN = PREFIX + "EXTRA_SCROLL_DOWN";

	/**
	 * Returns the wrapped cache entry from the last completed load, or null before one.
	 */
	public ICacheEntry getCacheMsg() {
		return cacheMsg;
	}

	/**
	 * Wrapped cache entry of the loaded object; its write-back status drives the error and pending
	 * display in setOfflineData.
	 */
	private ICacheEntry cacheMsg;
	/**
	 * Key of cacheMsg, passed to the comment, deleteComment and bestMoment writes; null until a
	 * load completes or when the result has no wrapped entry.
	 */
	private ICacheKey mCacheKey;

	/**
	 * Request code for TextEditActivity; onActivityResult reloads for it whatever the result code.
	 */
	private static final int REQUEST_CODE_EDIT_COMMENT = 0;

	/**
	 * Read from the launching intent in onInit; setMetaId can replace it, and it appears in the
	 * not-found message.
	 */
	private MetaId mMetaId;
	/**
	 * Loaded object; null until the first successful load.
	 */
	private T mObject;

	private IExtendedFamily mFamily;
	/**
	 * OpenGraph previews keyed by comment id; handed to UrlPreviewer.analyseUrls with the comments
	 * to analyse, and read in populateComments to show previews and to drop GIF URLs from the
	 * text.
	 */
	private Map<MetaId, OpenGraphDataBean> mUrlPreviewerCache = new HashMap<>();
	/**
	 * Set by the scroll extras or after a successful post, and consumed once in onDataLoaded.
	 */
	private boolean mWantScrollDown;
	/**
	 * Filled lazily by getLoggedAccountId.
	 */
	private Long mLoggedAccountId;

	private ScrollView mScrMain;
	private TextView mTxtDetails;
	private android.widget.EditText mEdtAddComment;
	private ImageView btnAddComment;
	private View mConMainBlock;
	private TextView mTxtBestMomentCount;
	private ImageView mImgBestMoment;
	private IconView mBtnAddGif;
	private RecyclerView mConGifPreviewSelector;
	private android.widget.EditText mEdtSearchGifText;
	private View mConNoGifFound;
	private View mConCommentBar;
	private View mGifSearchBar;
	/**
	 * URL of a picked GIF; while non-empty, onCommentAddClicked sends it instead of the typed
	 * text, and it is cleared after the post succeeds or fails.
	 */
	private String mGifToSend;

	// Toggles between the GIF search bar and the comment bar
	private View.OnClickListener mOnGifClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closing the search bar brings back the compose bar; this listener only ever shows
			// one of the two.
			if (mGifSearchBar.getVisibility() == View.VISIBLE) {
				mGifSearchBar.setVisibility(View.GONE);
				mConCommentBar.setVisibility(View.VISIBLE);
			} else {
				// Opening the bar first asks for trending GIFs, so the strip has content before
				// any search; results arrive in onResultListReady or onNoGifFoundOrError.
				GiphyAPIManager.getInstance().getTrendingGif(CommentableDetailActivity.this);
				// Clearing the field fires its afterTextChanged, which then only cancels a pending
				// search because the text is empty.
				mEdtSearchGifText.setText(null);
				mGifSearchBar.setVisibility(View.VISIBLE);
				mConCommentBar.setVisibility(View.GONE);
				KeyboardUtil.showKeyboard(mEdtSearchGifText);
			}
		}
	};

	@Override
	protected void onInit(Bundle pSavedInstanceState) {
		// The id is needed before any load, because retrieveObject in subclasses and the not-found
		// message use it.
		mMetaId = IntentUtil.getMetaId(getIntent());
	}

	@Override
	protected void manageNetworkStatus(boolean isNetworkConnected) {
		// Layouts without the offline banner skip the whole method.
		if (findViewById(R.id.txtFlightmode) != null) {
			// Animates only on a change: slide out when connectivity returns while the banner
			// shows, slide in when it drops while the banner is hidden.
			if (isNetworkConnected) {
				if (findViewById(R.id.txtFlightmode).getVisibility() == View.VISIBLE) {
					Animation slide_in_bottom = AnimationUtils.loadAnimation(thiz, R.anim.slide_out_bottom);
					findViewById(R.id.txtFlightmode).startAnimation(slide_in_bottom);
				}
			} else {
				if(findViewById(R.id.txtFlightmode).getVisibility() != View.VISIBLE) {
					Animation slide_in_bottom = AnimationUtils.loadAnimation(thiz, R.anim.slide_in_bottom);
					findViewById(R.id.txtFlightmode).startAnimation(slide_in_bottom);
				}
			}
			// Set after the animation starts, so the banner ends GONE when online and VISIBLE when
			// offline, whatever its previous state.
			findViewById(R.id.txtFlightmode).setVisibility(isNetworkConnected ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected void onInitViews(Bundle pSavedInstanceState) {
		mScrMain = findViewById(R.id.scrMain);
		mConMainBlock = findView(R.id.conMainBlock);
		mTxtDetails = findViewById(R.id.txtDetails);
		// The details text is optional in layouts; when present, a click opens the member screen
		// through onMemberClicked.
		if (mTxtDetails != null)
			mTxtDetails.setOnClickListener(new OnSingleClickListener() {

				@Override
				public void onSingleClick(View pV) {
					onMemberClicked();
				}

			});

		mEdtAddComment = findViewById(R.id.edtAddComment);
		Smiley.installTextChangedListener(mEdtAddComment);

		btnAddComment = findViewById(R.id.btnAddComment);
		btnAddComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays clickable; checkIsComposeBarEmpty both recolours it and blocks
				// sending blank or whitespace-only text.
				if(!checkIsComposeBarEmpty())
					onCommentAddClicked();
			}
		});
		// Paints the initial grey state before anything is typed.
		checkIsComposeBarEmpty();

		mTxtBestMomentCount = findViewById(R.id.txtBestMomentCount);
		mImgBestMoment = findViewById(R.id.imgBestMoment);

		findViewById(R.id.btnBestMoment).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBestMomentClicked();
			}
		});

		setGifView();

		// Tapping the compose field scrolls to the bottom after the delay in
		// scrollToLatestComment.
		mEdtAddComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToLatestComment();
			}
		});

		mEdtAddComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Recolours the send button on every change of the text.
				checkIsComposeBarEmpty();
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// Edit and delete stay hidden until onDataLoaded knows whether editing is allowed.
		setDeleteVisible(false);
		setEditVisible(false);

		// EXTRA_OPEN_KEYBOARD wins over EXTRA_SCROLL_DOWN: it forces the keyboard visible, focuses
		// the field and also sets the scroll flag.
		if (getIntent().getBooleanExtra(EXTRA_OPEN_KEYBOARD, false)) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			mWantScrollDown = true;
			mEdtAddComment.requestFocus();
		} else if (getIntent().getBooleanExtra(EXTRA_SCROLL_DOWN, false)) {
			mWantScrollDown = true;
		}
	}

	/**
	 * Returns true when the text is empty after trimming, so "   " counts as empty; the button
	 * background must be a GradientDrawable, or the cast fails.
	 */
	private boolean checkIsComposeBarEmpty() {
		if(TextUtils.isEmpty(mEdtAddComment.getText().toString().trim())) {
			((GradientDrawable) btnAddComment.getBackground())
					.setColor(ResourcesCompat.getColor(getResources(), R.color.black_20, null));
			return true;
		}
		else {
			((GradientDrawable) btnAddComment.getBackground()).setColor(getCustomColor());
			return false;
		}
	}

	/**
	 * Accent colour of an enabled send button; subclasses may override it.
	 */
	public int getCustomColor() {
		return ResourcesCompat.getColor(getResources(), R.color.common_primary, null);
	}

	// Shows the offline write-back status of the cached object
	private void setOfflineData() {
		// The status is read once and captured, so the dialog offers choices for the status as it
		// was when setOfflineData ran.
		final WriteBackCacheStatusEnum errorStatus  = cacheMsg.getWriteBackStatus();
		// Takes the error branch only when the layout has the error view and the status reports
		// isError; the date and the "will be shared" text are then hidden.
		if (errorStatus != null && findViewById(R.id.error) != null && cacheMsg.getWriteBackStatus().isError()) {
			findViewById(R.id.error).setVisibility(View.VISIBLE);
			findViewById(R.id.txtDate).setVisibility(View.GONE);
			findViewById(R.id.txtWillBeShared).setVisibility(View.GONE);

			findViewById(R.id.error).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int title;
					int errorMessage;

					// Quota and too-many-retries have their own texts; any other error status uses
					// the generic ones.
					if (errorStatus == WriteBackCacheStatusEnum.ERROR_QUOTA) {
						title = R.string.offline_dialog_error_quota_title;
						errorMessage = R.string.offline_dialog_error_quota_message;
					} else if (errorStatus == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
						title = R.string.offline_dialog_error_toomuchentry_title;
						errorMessage = R.string.offline_dialog_error_toomuchentry_message;
					} else {
						title = R.string.offline_dialog_error_generic_title;
						errorMessage = R.string.offline_dialog_error_generic_message;
					}

					NewDialogUtil d = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
							.title(title)
							.message(errorMessage)
							.setDialogListener(new NewDialogUtil.DialogListener() {
								@Override
								public void onPositiveButtonClick() {
									// Positive asks DataAccess to retry this entry's queued write;
									// negative asks it to cancel it.
									DataAccessFactory.getDataAccess().retryOfflineOperation(cacheMsg);
								}

								@Override
								public void onNegativeButtonClick() {
									DataAccessFactory.getDataAccess().cancelOfflineOperation(cacheMsg);
								}

								@Override
								public void onDismiss() {
								}

								@Override
								public void onPositiveButtonClick(String item) {
								}

								@Override
								public void onPositiveButtonClick(String item1, String item2) {
								}
							});

					// Only quota and too-many-retries get both Delete and Retry; other errors get
					// a single OK, set as the negative button.
					if (errorStatus == WriteBackCacheStatusEnum.ERROR_QUOTA
							|| errorStatus == WriteBackCacheStatusEnum.ERROR_TOO_MUCH_RETRY) {
						d.negativeButton(getString(R.string.common_delete))
								.positiveButton(getString(R.string.common_retry));
					} else {
						d.negativeButton(getString(R.string.common_ok));
					}
					d.positiveIsCritical(false).show(thiz);
				}
			});

		} else if (findViewById(R.id.error) != null) {
			// With no error, the date shows by default.
			findViewById(R.id.error).setVisibility(View.GONE);
			findViewById(R.id.txtDate).setVisibility(View.VISIBLE);
			findViewById(R.id.txtWillBeShared).setVisibility(View.GONE);

			// A pending write swaps the date for the "will be shared" notice.
			if (cacheMsg.getWriteBackStatus() == WriteBackCacheStatusEnum.PENDING) {
				RequestOptions options = new RequestOptions()
						.placeholder(R.color.black_10).centerInside();

				findViewById(R.id.txtWillBeShared).setVisibility(View.VISIBLE);
				findViewById(R.id.txtDate).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onLoadData(CacheControl pCacheControl) {
		// Both reads share one CacheRequest, so a single callback fires once both results are
		// ready.
		CacheRequest cr = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess da = DataAccessFactory.getDataAccess();
		// The family list is loaded here too because comment posters and the object's poster are
		// looked up in it.
		CacheResult benefits = da.getExtendedFamilyList(cr, pCacheControl);
		CacheResult<T> object = retrieveObject(da, cr, pCacheControl);
		cr.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean pResult) {
				// A null result returns without touching any state.
				if (pResult == null) {
					return;
				}

				mObject = object.getCurrent();
				if (mObject == null) {
					// A completed request with no object is raised as a not-found exception that
					// carries the meta id.
					throw new FizApiModelDoesNotExistException("commentable not found " + getMetaId());
				}

				cacheMsg = object.getCurrentWrapped();
				// mCacheKey is set here; a write started before this point passes a null key.
				mCacheKey = cacheMsg == null ? null : cacheMsg.getKey();

				// Picks the current extended family out of the loaded list.
				mFamily = FamilyUtil.getCurrentExtendedFamily((List) benefits.getCurrent());

				notifyDataLoaded();
			}

			@Override
			public void onException(Exception pException) {
				onLoadDataException(pException);
			}
		});
		// Registers this activity as an observer of the request, then starts it.
		cr.addObserver(this);
		cr.doIt();
	}

	public MetaId getMetaId() {
		return mMetaId;
	}

	public void setMetaId(MetaId metaId) {
		this.mMetaId = metaId;
	}

	/**
	 * Subclasses queue the read of their object on cr with the given cache control and return the
	 * pending result. Writes also call it with CacheControl.CACHE when mustReloadAfterComment is
	 * true.
	 */
	protected abstract CacheResult<T> retrieveObject(DataAccess da, CacheRequest cr, CacheControl pCacheControl);

	public T getObject() {
		return mObject;
	}

	@Override
	public void onDataLoaded() {
		// Delete, edit and copy show only when the subclass allows editing and enables that
		// button; copy is off by default.
		boolean editAllowed = isEditable();
		setDeleteVisible(getShowDeleteButton() && editAllowed);
		setEditVisible(getShowEditButton() && editAllowed);
		setCopyVisible(getShowCopyButton() && editAllowed);

		// Offline status applies only when the object came with a wrapped cache entry.
		if (cacheMsg != null) {
			setOfflineData();
		}

		// Only comments without a mood are sent for URL analysis, keyed by comment id.
		Map<MetaId, String> commentsToAnalyze = new HashMap<>();
		for (IComment c : getComments()) {
			if (c.getMood() == null) {
				commentsToAnalyze.put(c.getCommentId(), c.getText());
			}
		}
		UrlPreviewer.analyseUrls(commentsToAnalyze, mUrlPreviewerCache);

		// Nothing is drawn without a loaded object.
		if (getObject() == null)
			return;

		populateDetails();

		populateComments();

		populateBestMoment();

		// The scroll request is used once and then cleared, so later reloads keep the user's
		// position.
		if (mWantScrollDown) {
			scrollToLatestComment();
			mWantScrollDown = false;
		}
	}

	private void setGifView() {
		// Wires the GIF button, the debounced search field, the close icon and the horizontal
		// preview strip; called once from onInitViews.
		mBtnAddGif = findViewById(R.id.btnAddGif);
		mBtnAddGif.setOnClickListener(mOnGifClickListener);

		mEdtSearchGifText = findViewById(R.id.edtSearchGifText);
		mEdtSearchGifText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Debounce: each edit cancels the pending search and, if the text is non-empty,
				// schedules one 1000 ms later; typing "cats" quickly gives a single search.
				handler.removeMessages(TRIGGER_SEARCH);
				if (!s.toString().isEmpty()) {
					handler.sendEmptyMessageDelayed(TRIGGER_SEARCH, 1000);
				}
			}

			// The handler is created on the UI thread while the listener is built in onInitViews,
			// so handleMessage runs there and can read the field.
			class SearchHandler extends Handler {
				@Override
				public void handleMessage(Message msg) {

					if (msg.what == TRIGGER_SEARCH) {
						// Reads the field when the message fires, so the latest text is searched
						// rather than the text at scheduling time.
						String searchText = mEdtSearchGifText.getText().toString();
						GiphyAPIManager.getInstance().getGifByTag(CommentableDetailActivity.this, searchText);
					}
				}
			}

			private final int TRIGGER_SEARCH = 5;
			SearchHandler handler = new SearchHandler();
		});

		mConGifPreviewSelector = findViewById(R.id.conGifPreviewSelector);
		mConCommentBar = findViewById(R.id.conCommentBar);
		mGifSearchBar = findViewById(R.id.layGifBar);
		mConNoGifFound = findViewById(R.id.conNoGifFound);

		IconView icHideGifSearchBar = findViewById(R.id.icHideGifSearchBar);
		// Closing the bar clears the search and returns to the compose bar.
		icHideGifSearchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGifSearchBar.setVisibility(View.GONE);
				mEdtSearchGifText.setText(null);
				mConCommentBar.setVisibility(View.VISIBLE);
			}
		});

		// Horizontal strip of GIF previews.
		LinearLayoutManager layoutManager = new LinearLayoutManager(thiz, RecyclerView.HORIZONTAL, false);
		mConGifPreviewSelector.setLayoutManager(layoutManager);
	}

	@Override
	public void onResultListReady(List<String> urlList, Boolean isTrending) {
		mConNoGifFound.setVisibility(View.GONE);
		mConGifPreviewSelector.setVisibility(View.VISIBLE);

		// The adapter is built on the first result list and later only given new URLs, so the
		// cache settings below are applied once.
		GifSelectorAdapter adapter = (GifSelectorAdapter) mConGifPreviewSelector.getAdapter();

		if (mConGifPreviewSelector.getAdapter() == null) {
			adapter = new GifSelectorAdapter(urlList, thiz, CommentableDetailActivity.this);
			mConGifPreviewSelector.setAdapter(adapter);

			// Keeps up to 20 off-screen item views ready for reuse.
			mConGifPreviewSelector.setItemViewCacheSize(20);
			mConGifPreviewSelector.setDrawingCacheEnabled(true);
			mConGifPreviewSelector.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		} else {
			adapter.updateUrlList(urlList);
		}

		// The trending flag is set again with each list, so the adapter knows whether it holds
		// trending results or search results.
		adapter.setIsTrending(isTrending);
		// Jumps back to the first GIF after each new result set.
		mConGifPreviewSelector.scrollToPosition(0);
	}

	@Override
	public void onNoGifFoundOrError() {
		// Swaps the strip for the empty-state view and loads its animated image.
		mConGifPreviewSelector.setVisibility(View.GONE);
		mConNoGifFound.setVisibility(View.VISIBLE);

		GlideApp.with(thiz)
				.asGif()
				.load(R.raw.tumbleweed)
				.into((ImageView) mConNoGifFound.findViewById(R.id.imgTumbleweed));
	}

	@Override
	public void onItemClick(String url) {
		// The chosen URL becomes the comment text and is posted at once; the UI then goes back to
		// the compose bar.
		mGifToSend = url;
		onCommentAddClicked();

		mConGifPreviewSelector.setVisibility(View.GONE);
		mBtnAddGif.setVisibility(View.VISIBLE);

		mGifSearchBar.setVisibility(View.GONE);
		mEdtSearchGifText.setText(null);
		mConCommentBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onContentClick(String url) {
		// Posts the URL like onItemClick but leaves the search bar and the strip as they are.
		mGifToSend = url;
		onCommentAddClicked();
	}

	/**
	 * Subclass switches for the action buttons; onDataLoaded combines them with isEditable.
	 */
	protected boolean getShowDeleteButton() {
		return true;
	}

	protected boolean getShowEditButton() {
		return true;
	}

	protected boolean getShowCopyButton() {
		return false;
	}

	/**
	 * Whether the current user may change the object; gates delete, edit and copy.
	 */
	protected abstract boolean isEditable();

	/**
	 * Fills the object-specific part of the screen; onDataLoaded calls it before the comments are
	 * built.
	 */
	protected abstract void populateDetails();

	private void scrollToLatestComment() {
		// Waits 400 ms, then scrolls mScrMain to its bottom.
		mScrMain.postDelayed(new Runnable() {
			@Override
			public void run() {
				mScrMain.fullScroll(View.FOCUS_DOWN);
			}
		}, 400);

	}

	/**
	 * When true, populateComments swaps the main block background depending on whether there are
	 * comments; a subclass returns false to keep its own.
	 */
	public boolean resetMainBlockBackground() {
		return true;
	}

	protected void populateComments() {
		ViewGroup containerComments = (ViewGroup) findViewById(R.id.conComments);

		// With no comments, the container is hidden and, if allowed, the main block gets the first
		// card background.
		if (getComments().isEmpty()) {
			if (resetMainBlockBackground())
				mConMainBlock.setBackgroundResource(R.drawable.common_card_negative_padding);
			containerComments.setVisibility(View.GONE);

		} else {
			if (resetMainBlockBackground())
				mConMainBlock.setBackgroundResource(R.drawable.common_card_negative_padding_top);
			containerComments.setVisibility(View.VISIBLE);

			// Rows are rebuilt from scratch on each load, so old rows never pile up.
			containerComments.removeAllViews();
			final Iterator<? extends IComment> iter = getComments().iterator();
			Spanned commentText;
			while (iter.hasNext()) {
				final IComment comment = iter.next();

				View row = getLayoutInflater().inflate(R.layout.common_detail_comment_list_item, containerComments, false);
				AvatarView avatar = row.findViewById(R.id.vieCommentAvatar);
				// The poster is looked up in the loaded family by account id, so building rows
				// needs mFamily.
				final IProfile poster = mFamily.getProfile(comment.getAccountId());
				avatar.fill(poster);
				TextView txtCommentText = row.findViewById(R.id.txtCommentText);
				final String displayName = poster.getFirstName();
				// Plain comments (mood null) are escaped and link-processed; mood entries use
				// their own strings.
				if (comment.getMood() == null) {
					// comment
					final String htmlDisplayName = displayName == null ? null : TextUtils.htmlEncode(displayName);
					String text = comment.getText();
					if(text != null) {
						final String rawText = text;
						// Escaping happens before URL replacement, so each URL is searched in its
						// escaped form: "a.com?x=1&y=2" is matched as "a.com?x=1&amp;y=2".
						text = TextUtils.htmlEncode(rawText);
						if (LinkShortener.textContainsUrls(rawText)) {
							List<String> allUrls = LinkShortener.extractUrls(rawText);
							for (String url : allUrls) {
								final String encodedUrl = TextUtils.htmlEncode(url);
								// When this comment's cached preview is a GIF, each URL is removed
								// from the text, since the preview shows it.
								if (mUrlPreviewerCache.containsKey(comment.getCommentId())
										&& UrlPreviewer.isAGif(mUrlPreviewerCache.get(comment.getCommentId()))) {
									text = text.replace(encodedUrl, "");
								} else {
									// Replace in the text by :
									// link.com (shortened)
									final String regex = "(?<=\\s|^)" + Pattern.quote(encodedUrl) + "(?=\\W+|$)";
									String replacement = getString(R.string.wall_link_comment, encodedUrl, TextUtils.htmlEncode(LinkShortener.shortenLinks(url).toString()));
									// quoteReplacement stops $ and \ in the replacement from being
									// read as group references.
									text = text.replaceAll(regex, Matcher.quoteReplacement(replacement));
								}
							}
							// Replaces each pair of spaces with one, so "see  now", left behind
							// after a URL is removed, becomes "see now".
							text = text.replaceAll(" {2}", " ");
						}
						commentText = Html.fromHtml(getString(R.string.wall_comment, htmlDisplayName, text));
					}
					else{
						// Null text still formats wall_comment with the name.
						commentText = Html.fromHtml(getString(R.string.wall_comment, htmlDisplayName, text));
					}
				} else {
					switch (comment.getMood()) {
					case STAR:
						// STAR entries render the best-moment string with the poster's name and
						// ignore any text.
						commentText = HtmlUtil.fromHtml(this, R.string.wall_bestMoment, displayName);
						break;
					default:
						commentText = HtmlUtil.fromHtml(this, R.string.wall_comment, displayName, comment.getText());
						break;
					}
				}

				Spannable addSmiley;
				// STAR lines get a heart added; other lines get their smiley codes turned into
				// spans.
				if (comment.getMood() != null && comment.getMood() == MoodEnum.STAR) {
					addSmiley = Smiley.addHeartToText(this, commentText);
				} else {
					addSmiley = Smiley.getTextWithSmileySpans(this, commentText);
				}

				UrlPreviewer previewerView = row.findViewById(R.id.conPreviewer);
				// A preview shows only when this comment has a cached one and the row layout has
				// the previewer view.
				if (mUrlPreviewerCache.containsKey(comment.getCommentId()) && previewerView != null) {
					OpenGraphDataBean data = mUrlPreviewerCache.get(comment.getCommentId());

					previewerView.setVisibility(View.VISIBLE);
					previewerView.setOgPreview(mUrlPreviewerCache.get(comment.getCommentId()), Boolean.FALSE);

					// A comment whose whole text is the GIF URL shows only the preview; otherwise
					// the previewer gets the messaging background under the text.
					if (UrlPreviewer.isAGif(data) && comment.getText().equals(data.getUrl())) {
						// Hide the text because it is only the GIF link
						txtCommentText.setVisibility(View.GONE);
					} else {
						// Display Description Messaging Background only when there is a text and a preview
						previewerView.setDescriptionMessagingBackground();
					}
				}

				// Text is set only while visible, so GIF-only comments skip linkify and the text
				// long-click.
				if (txtCommentText.getVisibility() == View.VISIBLE) {
					// Text and OpenGraph can be displayed
					txtCommentText.setText(addSmiley);
					// Text with URLs uses linkifyHtml so the link spans from the HTML are kept;
					// otherwise Linkify.ALL detects links, numbers and addresses.
					if (LinkShortener.textContainsUrls(addSmiley.toString())) {
						BetterLinkMovementMethod.linkifyHtml(txtCommentText);
					} else {
						BetterLinkMovementMethod.linkify(Linkify.ALL, txtCommentText);
					}
					txtCommentText.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							onCommentLongClick(comment);
							// Returns false, so the TextView's own long-press handling still gets
							// the event after the menu opens.
							return false;
						}
					});
				}

				TextView txtCommentDate = row.findViewById(R.id.txtCommentDate);
				// A negative owner id or object id in the comment id marks a comment not yet
				// synced, which shows the pending label instead of a date.
				if (comment.getCommentId() != null
						&& ((comment.getCommentId().getOwnerId() != null && comment.getCommentId().getOwnerId() < 0) ||
							(comment.getCommentId().getObjectId() != null && comment.getCommentId().getObjectId() < 0))) {
					txtCommentDate.setText(R.string.offline_pending_status);
				}
				else
					txtCommentDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, comment.getCreationDate().getTime()));

				// A long press on the whole row opens the same menu and consumes the event.
				row.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(final View view) {
						onCommentLongClick(comment);
						return true;
					}
				});

				containerComments.addView(row);
			}
		}
	}

	private void onCommentLongClick(final IComment pComment) {
		// STAR entries get no options menu.
		if (pComment.getMood() != null && pComment.getMood() == MoodEnum.STAR) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(thiz);
		builder.setTitle(R.string.comment_options);

		// Order matters because onClick maps position 0 to copy, 1 to edit and 2 to delete; edit
		// and delete are added only for the user's own comments, so other comments offer copy
		// alone.
		List<String> menuList = new ArrayList<>();
		menuList.add(getString(R.string.shout_option_dialog_copy));

		// Compares the poster with the account id from AppPrefs.
		if (pComment.getAccountId().equals(AppPrefs.get(thiz).getLoggedAccountId())) {
			menuList.add(getString(R.string.edit_comment));
			menuList.add(getString(R.string.delete_comment));
		}

		builder.setItems(menuList.toArray(new CharSequence[menuList.size()]), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(final DialogInterface dialog, final int position) {
				switch (position) {
					case 0:
						// copy
						final ClipboardManager clipboard = (ClipboardManager) thiz.getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the raw comment text with an empty clip label.
						final ClipData clip = ClipData.newPlainText("", pComment.getText());
						clipboard.setPrimaryClip(clip);
						BaseActivity.broadCastSnackBarText(getString(R.string.shout_text_copied), thiz, R.color.draladex_green);
						break;
					case 1:
						// edit
						// we propose via TextEditActivity to edit the comment
						Intent intent = new Intent(thiz, TextEditActivity.class);
						// Passes the whole comment along with its text and id; onActivityResult
						// reloads when the editor returns.
						intent.putExtra("comment", pComment);
						intent.putExtra(TextEditActivity.EXTRA_ACTIVITY_TITLE, R.string.edit_comment);
						intent.putExtra(TextEditActivity.EXTRA_TEXT_TO_EDIT, pComment.getText());
						intent.putExtra(TextEditActivity.EXTRA_META_ID, pComment.getCommentId());
						startActivityForResult(intent, REQUEST_CODE_EDIT_COMMENT);
						break;
					case 2:
						// delete
						deleteComment(pComment);
						break;
				}
			}
		});
		builder.show();
	}

	private void deleteComment(IComment pComment) {
		// create access
		final CacheRequest cr = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess da = DataAccessFactory.getDataAccess();
		// delete entry
		da.deleteComment(cr, mCacheKey, pComment.getCommentId());
		// GET object
		if (mustReloadAfterComment()) {
			// Optionally re-reads the object from cache within the same request.
			retrieveObject(da, cr, CacheControl.CACHE);
		}
		// reload the wall message list from the cache as well
		da.getWallMessageList(cr, CacheControl.CACHE, getFamilyId(), null);
		// callback
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean pResult) {
				// Forces a network reload so the removed comment leaves the list.
				requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
				BaseActivity.broadCastSnackBarText(getString(R.string.common_successToast), thiz, R.color.draladex_green);
			}

			@Override
			public void onException(Exception pException) {
				BaseActivity.broadCastSnackBarText(getString(R.string.common_error), thiz, R.color.common_red);
			}
		};
		RequestWithDialog.getBuilder().messageOngoing(R.string.delete_comment).messageFail().callback(callback).build().doIt(thiz, cr);
	}

	/**
	 * Comments of the loaded object, iterated in set order by the URL analysis and by row
	 * building.
	 */
	protected abstract SortedSet<? extends IComment> getComments();

	/**
	 * 
	 * @return <code>true</code> if cache objects should be reloaded after posting a comment. <i>false</i> by default.
	 */
	protected boolean mustReloadAfterComment() {
		return false;
	}

	/**
	 * Methods used in order to populate moods of the object in question
	 */
	protected abstract Map<Long, Set<MoodEnum>> getMoodMap();

	/**
	 * Counts the accounts whose mood set holds STAR and checks whether the logged account is one
	 * of them; {1:[STAR], 2:[], 3:[STAR]} with logged account 3 gives "2" and a pink icon.
	 */
	protected void populateBestMoment() {
		Map<Long, Set<MoodEnum>> moodMap = getMoodMap();
		// A null map counts as no moods.
		if (moodMap == null) {
			moodMap = Collections.emptyMap();
		}

		int counter = 0;
		boolean isLoggedAccountMoment = false;
		for (Map.Entry<Long, Set<MoodEnum>> entry : moodMap.entrySet()) {
			if (entry.getValue().contains(MoodEnum.STAR)) {
				counter++;

				if (!isLoggedAccountMoment) {
					// Stops comparing once the logged account has been found.
					isLoggedAccountMoment = entry.getKey().equals(getLoggedAccountId());
				}

			}
		}

		// A count of zero shows no number rather than "0".
		if (counter == 0) {
			mTxtBestMomentCount.setText(null);
		} else {
			mTxtBestMomentCount.setText(String.valueOf(counter));
		}

		if (isLoggedAccountMoment) {
			mImgBestMoment.setImageResource(R.drawable.common_like_icon_pink_24dp);
		} else {
			mImgBestMoment.setImageResource(R.drawable.common_like_icon_lightgrey_24dp);
		}

	}

	public IExtendedFamily getFamily() {
		return mFamily;
	}

	/**
	 * Read once from AppPrefsHelper and then kept for the life of the activity.
	 */
	public Long getLoggedAccountId() {
		if (mLoggedAccountId == null) {
			mLoggedAccountId = AppPrefsHelper.get(this).getLoggedAccountId();
		}

		return mLoggedAccountId;
	}

	protected abstract Long getObjectAccountId();

	protected String getFamilyId() {
		return MultiFamilyManager.get().getFamilyScope();
	}

	/**
	 * Looks up the object's account in the loaded family, so it needs a completed load.
	 */
	protected IProfile getPosterProfile() {
		return mFamily.getProfile(getObjectAccountId());
	}

	protected void onMemberClicked() {
		Intent intent = new Intent(thiz, MemberDetailActivity.class);
		// Objects that have a last action open that action's author; others open the object's own
		// account.
		if (getObject() instanceof IHasLastAction) {
			IntentUtil.setId(intent, ((IHasLastAction) getObject()).getLastActionAuthor());
		} else {
			IntentUtil.setId(intent, getObjectAccountId());
		}

		startActivity(intent);
	}

	protected void onCommentAddClicked() {
		// replace all emoticons by there text equivalent
		String commentText;
		// A picked GIF URL takes precedence over typed text, and typed text is trimmed; both go
		// through Smiley.replaceSmileyCodesByText before sending.
		if(TextUtils.isEmpty(mGifToSend))
			commentText = Smiley.replaceSmileyCodesByText(mEdtAddComment.getText().toString().trim());
		else {
			commentText = Smiley.replaceSmileyCodesByText(mGifToSend);
		}

		// create access
		final CacheRequest cr = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess da = DataAccessFactory.getDataAccess();
		// add the comment
		da.comment(cr, mCacheKey, commentText);
		// GET object
		if (mustReloadAfterComment()) {
			retrieveObject(da, cr, CacheControl.CACHE);
		}
		// reload the wall message list from the cache as well
		da.getWallMessageList(cr, CacheControl.CACHE, getFamilyId(), null);
		// callback
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean pResult) {
				// Reloads from cache to show the new comment, and posts the UI cleanup to the UI
				// thread.
				requestLoadData(CacheControl.CACHE);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Clears only what was sent: a GIF post keeps the typed text, a text post
						// empties the field. It then hides the keyboard and asks for a scroll on
						// the next onDataLoaded.
						if (mGifToSend != null) {
							mGifToSend = null;
						} else
							mEdtAddComment.setText(null);
						KeyboardUtil.hideKeyboard(thiz);
						mWantScrollDown = true;
					}
				});
			}

			@Override
			public void onException(Exception pException) {
				// A failed post drops the picked GIF, so the next send uses the typed text.
				mGifToSend = null;
				// If the object no longer exists, the cached wall list is invalidated and the
				// screen closes; other errors are left to the global handler.
				if (GlobalExceptionHandler.get().handleException(thiz, pException, true).isObjectDoesNotExist) {
					// Invalidate the wall message list
					CacheRequest crTmp = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
					da.getWallMessageList(crTmp, CacheControl.INVALIDATE, getFamilyId(), null);
					// BLOCKING instruction here
					try {
						// Blocks until the invalidation finishes, then finish() runs; a failure is
						// only logged and the screen still closes.
						crTmp.doItAndGet();
					} catch (Exception e) {
						Log.w(e, "onException Could not invalidate the cache");
					}
					finish();
				}
			}
		};
		RequestWithDialog.getBuilder().messageOngoing(R.string.common_detail_comment_postingToast).messageFail().callback(callback).build().doIt(thiz, cr);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any editor result, a cancel included, forces a network reload.
		if (requestCode == REQUEST_CODE_EDIT_COMMENT) {
			requestLoadData(CacheControl.CACHE_AND_NETWORK_FORCE);
		}
	}

	protected void onBestMomentClicked() {
		Map<Long, Set<MoodEnum>> moodMap = getMoodMap();
		// The current state comes from the logged account's mood set; a missing map or entry
		// counts as not starred.
		Set<MoodEnum> loggedAccountMoods = moodMap == null ? null : moodMap.get(getLoggedAccountId());
		boolean isBestMoment = loggedAccountMoods != null && loggedAccountMoods.contains(MoodEnum.STAR);

		// create access
		final CacheRequest cr = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess da = DataAccessFactory.getDataAccess();

		Set<MoodEnum> moods = Collections.singleton(MoodEnum.STAR);
		// Sends the opposite state, which toggles STAR; the heart animation plays only when
		// adding.
		da.bestMoment(cr, mCacheKey, !isBestMoment);
		if (!isBestMoment)
			playBestMomentAnimationView();

		// GET object
		if (mustReloadAfterComment()) {
			retrieveObject(da, cr, CacheControl.CACHE);
		}
		// reload the wall message list from the cache and invalidate the media front images
		da.getWallMessageList(cr, CacheControl.CACHE, getFamilyId(), null);
		// Media front images are invalidated rather than read from cache.
		da.getMediaFilterFrontImageList(cr, CacheControl.INVALIDATE);

		// callback
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean pResult) {
				// Reloads from cache to show the updated counter.
				requestLoadData(CacheControl.CACHE);
			}

			@Override
			public void onException(Exception pException) {
				// Handles a missing object as posting does: invalidate the wall list, wait for it,
				// then close.
				if (GlobalExceptionHandler.get().handleException(thiz, pException, true).isObjectDoesNotExist) {
					// Invalidate the wall message list
					CacheRequest crTmp = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
					da.getWallMessageList(crTmp, CacheControl.INVALIDATE, getFamilyId(), null);
					// BLOCKING instruction here
					try {
						crTmp.doItAndGet();
					} catch (Exception e) {
						Log.w(e, "onException Could not invalidate the cache");
					}
					finish();
				}
			}
		};

		RequestWithDialog.getBuilder().callback(callback).build().doIt(thiz, cr);
	}

	/**
	 * Plays the heart frame animation in an overlay window over the heart icon and hides the icon
	 * and counter while it runs. It then shows a pink icon again; any exception is logged and the
	 * animation skipped.
	 */
	private void playBestMomentAnimationView() {

		try {
			final ImageView view = new ImageView(mImgBestMoment.getContext());

			Context context = mImgBestMoment.getContext();
			// Total length is the per-frame duration times the frame count; with 40 ms and 25
			// frames it would be 1000 ms.
			int animationDuration = context.getResources().getInteger(R.integer.best_moment_animation_duration_per_frame)
					* context.getResources().getInteger(R.integer.best_moment_animation_frames_number);

			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.gravity = Gravity.TOP | Gravity.LEFT;

			// The position comes from the icon's on-screen rectangle, shifted up and left by the
			// icon's size plus small corrections.
			Rect locationRect = UiUtil.getLocationInScreen(mImgBestMoment);

			// Margin corrections
			params.x = locationRect.left - mImgBestMoment.getWidth() - UiUtil.getDpFromPx(context, 6.2);
			params.y = locationRect.top - mImgBestMoment.getHeight() - UiUtil.getDpFromPx(context, 3.5);
			params.width = (int) context.getResources().getDimension(R.dimen.best_moment_animation_width);
			params.height = (int) context.getResources().getDimension(R.dimen.best_moment_animation_height);

			// The overlay takes neither focus nor touches, so the screen below keeps working, and
			// it may extend beyond the screen bounds.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			params.format = PixelFormat.TRANSLUCENT;
			params.windowAnimations = 0;

			// Get a wm
			final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.addView(view, params);

			view.setBackgroundResource(R.drawable.heart_clicked_animation);
			AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();

			mImgBestMoment.setVisibility(View.INVISIBLE);
			mTxtBestMomentCount.setVisibility(View.INVISIBLE);

			frameAnimation.start();

			// The icon comes back 3 ms before the overlay is removed, so it is visible again by
			// the time the overlay goes.
			mImgBestMoment.postDelayed(new Runnable() {
				@Override
				public void run() {
					mImgBestMoment.setImageResource(R.drawable.common_like_icon_pink_24dp);
					mImgBestMoment.setVisibility(View.VISIBLE);
					mTxtBestMomentCount.setVisibility(View.VISIBLE);
				}
			}, animationDuration - 3);

			mImgBestMoment.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Removed after the full duration through the same WindowManager that added
					// it.
					wm.removeView(view);
				}
			}, animationDuration);
		} catch (Exception e) {
			Log.e(e, e.getMessage());
		}
	}

	/**
	 * Returns the details text view, which is null when the layout has none.
	 */
	public TextView getTxtDetails() {
		return mTxtDetails;
	}
}
