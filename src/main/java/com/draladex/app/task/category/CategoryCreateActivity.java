/*
 * Builds a new task list from a name and a sharing choice and saves it through the cache layer. A
 * switch toggles between shared and private: shared shows the SharingOptionsFragment, and private
 * removes it. onSave reads the fragment, if present, to choose share-to-all, chosen profiles or
 * private. It then creates the list and reloads all lists on one request, and opens
 * TaskListActivity for the new list once that request succeeds.
 */
package com.draladex.app.task.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.task.list.SharingOptionsFragment;
import com.draladex.app.task.list.TaskListActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.widget.IconView;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

/**
 * Activity creating a new task list
 */
public class CategoryCreateActivity
		extends EditActivity {

	private static final String PREFIX = "CategoryCreateActivity";

	private SharingOptionsFragment mSharingOptionsFragment;
	private Switch                 mSwiSharedStatus;
	private EditText               mEdtListName;
	private IconView               mIcoLock;
	private TextView               mTxtSharedStatusTitle;
	private TextView               mTxtSharedStatusInfo;

	/**
	 * Set in onSave and read later by the success callback, so it must be set before the request
	 * starts.
	 */
	private TaskListActivity.SharingStatus mSharingStatus;

	//
	// Fields
	//

	private Boolean mIsSharing = true;

	//
	// Override Methods
	//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_create);

		mIcoLock = findViewById(R.id.icoLockStatus);
		mEdtListName = findViewById(R.id.edtListName);
		mTxtSharedStatusTitle = findViewById(R.id.txtSharedStatusTitle);
		mTxtSharedStatusInfo = findViewById(R.id.txtSharedStatusInfo);
		mSwiSharedStatus = findViewById(R.id.swiSharingCategory);

		mTxtSharedStatusTitle.setText(HtmlUtil.fromHtml(thiz,
			R.string.category_create_sharing_status,
			getString(R.string.category_list_shared).toUpperCase()));
		mTxtSharedStatusInfo.setText(R.string.category_create_sharing_info);
		mIcoLock.setIconResource(R.drawable.ic_lock_open_24dp);

		mSwiSharedStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mIsSharing = isChecked;

				if (isChecked) {
					mTxtSharedStatusTitle.setText(HtmlUtil.fromHtml(thiz,
						R.string.category_create_sharing_status,
						getString(R.string.category_list_shared).toUpperCase()));
					mTxtSharedStatusInfo.setText(R.string.category_create_sharing_info);
					mIcoLock.setIconResource(R.drawable.ic_lock_open_24dp);
					// Recreates the fragment if switching to private had removed it, before
					// marking share-to-all.
					getSharingOptionsFragment();
					mSharingOptionsFragment.setShareToAll(true);
				} else {
					mTxtSharedStatusTitle.setText(HtmlUtil.fromHtml(thiz,
						R.string.category_create_sharing_status,
						getString(R.string.category_list_private).toUpperCase()));
					mTxtSharedStatusInfo.setText(R.string.category_create_private_info);
					mIcoLock.setIconResource(R.drawable.ic_lock_closed_24dp);

					// With the fragment gone, onSave treats the list as private.
					if (mSharingOptionsFragment != null) {
						FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
						mFragmentTransaction.remove(mSharingOptionsFragment);
						mFragmentTransaction.commit();
                        mSharingOptionsFragment = null;
					}
				}
			}

		});

		mEdtListName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Save is enabled for any non-empty text; whitespace-only names are rejected later
				// in onSave after trimming.
				if (editable.length() == 0) {
					setSaveEnabled(false);
				}
				else {
					setSaveEnabled(true);
				}
			}
		});

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		// Sharing is on by default, so the options fragment is shown from the start.
		getSharingOptionsFragment();

		((ScrollView) findViewById(R.id.scrollView)).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtil.hideKeyboard(thiz);
				// Returning false leaves the touch to the ScrollView, so scrolling still works
				// while the keyboard hides.
				return false;
			}
		});
	}

	/**
	 * Stores a SharingOptionsFragment in mSharingOptionsFragment, reusing one already in conList
	 * (e.g. after re-creation) before adding a new one.
	 */
	private void getSharingOptionsFragment() {
		if (mSharingOptionsFragment == null) {
			// Reuse the fragment if it is already attached:
			mSharingOptionsFragment = (SharingOptionsFragment) getSupportFragmentManager().findFragmentById(R.id.conList);
			if (mSharingOptionsFragment == null) {
				FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
				mSharingOptionsFragment = SharingOptionsFragment.newInstance(true, null);
				mFragmentTransaction.add(R.id.conList, mSharingOptionsFragment);
				mFragmentTransaction.commit();
			}
		}
	}

	@Override
	protected void onSave() {
		final String listName = mEdtListName.getText().toString().trim();
		boolean isShareToAll = false;
		// With no fragment the list is private and no profiles are sent.
		Set<Long> profileIds = Collections.emptySet();
		if (mSharingOptionsFragment != null) {
			isShareToAll = mSharingOptionsFragment.isShareToAll();
			if (!isShareToAll) {
				profileIds = mSharingOptionsFragment.getCheckedProfileIds();
			}
		}

		// A name that is empty after trimming saves nothing.
		if (listName.length() == 0) {
			return;
		}

		// Share-to-all wins; otherwise one or more checked profiles mean specified members, and
		// none means private.
		if (isShareToAll) {
			mSharingStatus = TaskListActivity.SharingStatus.TO_ALL;
		} else if (profileIds.size() >= 1) {
			mSharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS;
		} else {
			mSharingStatus = TaskListActivity.SharingStatus.PRIVATE;
		}

		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_LIST, Event.Label.FROM_TASKS_SECTION));
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_LIST));

		final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// Profile ids are sent only when not sharing to all.
		final CacheResult tasklist = dataAccess.taskListCreateOrUpdate(request, MultiFamilyManager.get().getFamilyScope(), AppPrefsHelper.get(this).getLoggedAccountId(), null, listName, null, isShareToAll, (isShareToAll ? null : profileIds), null, false, null);
		// The list of lists is reloaded from the network on the same request, so the progress
		// dialog covers both calls.
		dataAccess.getListOfTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				Intent intent = new Intent(thiz, TaskListActivity.class);
				// The created list is read from the cache result once the request has succeeded.
				intent.putExtra(TaskListActivity.CATEGORY_EXTRA, (Serializable) tasklist.getCurrent());
				intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, true);
				intent.putExtra(TaskListActivity.CATEGORY_SHARED_STATUS_EXTRA, mSharingStatus);
				startActivity(intent);
			}

			@Override
			public void onException(Exception exception) {
				Log.d();
			}
		};
		// Shows saving, success and failure messages around the request and finishes this activity
		// on success.
		RequestWithDialog.getBuilder().messageOngoing(R.string.category_create_saving)
		                 .messageSuccess(R.string.category_create_createdToast)
		                 .messageFail().finishOnSuccess(true)
		                 .callback(callback)
		                 .build()
		                 .doIt(this, request);
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Nothing to load
	}

	@Override
	public void onDataLoaded() {
		// Nothing to load
	}
}
