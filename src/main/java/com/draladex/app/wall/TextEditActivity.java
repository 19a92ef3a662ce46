/*
 * Edit screen that changes the text of an object identified by a MetaId passed in the intent.
 * onInit reads the title resource, starting text and id. onInitViews fills the field, adds a
 * not-empty validator that reports to this activity, and installs smiley handling. Nothing needs
 * loading, so loading completes at once. onSave sends the text update and a wall message list
 * refresh in one request, closes on success and reports the outcome by a broadcast snackbar.
 */
package com.draladex.app.wall;

import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.CommentEditBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.Smiley;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

public class TextEditActivity extends EditActivity {

	private static final String PREFIX = "com.draladex.app.wall.TextEditActivity";

	public static final String EXTRA_ACTIVITY_TITLE = PREFIX + ".ACTIVITY_TITLE";
	public static final String EXTRA_TEXT_TO_EDIT = PREFIX + ".TEXT_TO_EDIT";
	public static final String EXTRA_META_ID = PREFIX + ".META_ID";

	private CommentEditBinding mBinding;
	// Init
	private String textToChange;
	private MetaId objectId;
	private int activityTitleResId;
	private Validators mValidators;

	// region Lifecycle
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// A missing title extra yields 0, which is passed unchanged to setTitle.
		activityTitleResId = getIntent().getIntExtra(EXTRA_ACTIVITY_TITLE, 0);
		textToChange = getIntent().getStringExtra(EXTRA_TEXT_TO_EDIT);
		// The id must have been put as a Serializable MetaId; it is the target of the update in
		// onSave.
		objectId = (MetaId) getIntent().getSerializableExtra(EXTRA_META_ID);

		setTitle(activityTitleResId);
	}
	// endregion

	// region ScreenTask init
	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.comment_edit);

		mBinding.edtText.setText(textToChange);
		// Validation
		mValidators = Validators.newValidators();
		mValidators.addNotEmptyValidator(mBinding.edtText);
		mValidators.addListener(this);

		Smiley.installTextChangedListener(mBinding.edtText);
	}

	@Override
	protected boolean showErrors() {
		// Delegates to the validators, so the base edit flow sees the result of the not-empty
		// check on the text field.
		return mValidators.showErrors();
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// There is no data to fetch, so loading is reported finished immediately and onDataLoaded
		// does nothing.
		notifyDataLoaded();
	}

	@Override
	public void onDataLoaded() {
	}
	// endregion

	// region EditInterface Listener
	@Override
	protected void onSave() {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// The update is placed on request, which cacheRequest wraps, so it goes in the same batch
		// as the wall list refresh queued next.
		request.getStub(IMetaApiFutured.class).updatetext(objectId, mBinding.edtText.getText().toString(), null);
		dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);

		IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onException(Exception e) {
				// A failure only broadcasts a red error snackbar; the screen stays open for
				// another try.
				BaseActivity.broadCastSnackBarText(getString(R.string.common_error), thiz, R.color.common_red);
			}

			@Override
			public void onResult(Boolean result) {
				// The activity finishes at once, and the success snackbar is posted one second
				// later on a Handler bound to the looper of the thread running this callback. It
				// is broadcast rather than shown on this closing screen.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						BaseActivity.broadCastSnackBarText(getString(R.string.common_successToast), thiz, R.color.draladex_green);
					}
				}, 1000);
				finish();
			}
		};
		RequestWithDialog.getBuilder().messageOngoing().messageFail().callback(callback).build().doIt(thiz, cacheRequest);
	}

	// endregion

}
