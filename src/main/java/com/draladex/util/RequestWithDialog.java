/*
 * Runs a cache or API request from an activity while a TaskDialog shows progress, then reports the
 * outcome. Builder collects messages, colour, callback and finish-on-success options and copies
 * them into a new instance. doIt stores the activity, shows the dialog when an ongoing message is
 * set, and hooks its own callback onto the request. onResult and onException move to the UI thread
 * to dismiss the dialog, show an error or finish the activity, and forward to the user callback on
 * the chosen thread.
 */
package com.draladex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.util.dialog.TaskDialog;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.Reader;

public class RequestWithDialog {

	/**
	 * Used only when there is no success message, so a request that finishes within 150 ms never
	 * shows a dialog.
	 */
	private static final int DELAY_PROGRESS_DIALOG = 150; // in mili-seconds

	public static Builder getBuilder() {
		return new Builder();
	}

	public static class Builder {
		private String mMessageOngoing;
		private String mMessageSuccess;
		private String mMessageFail;
		private Integer mTaskDialogColor;
		private DialogInterface.OnDismissListener  mTaskDialogOnDismissListener;
		private boolean mShowErrorOnFail;
		private boolean mFinishOnSuccess;
		private Intent mSuccessIntent;
		private int mSuccessResultCode;
		private IFutureCallback<Boolean> mCallback;
		private boolean mCallbackOnMainThread;
		private TaskDialog.Type mSuccessType;

		/**
		 * Application context, used only to resolve string and colour resource ids, so a Builder
		 * can be made without an activity.
		 */
		private final Context mContext;

		/**
		 * All messages start null; a null ongoing message means doIt shows no dialog at all.
		 */
		public Builder() {
			mSuccessResultCode = Activity.RESULT_OK;
			mCallbackOnMainThread = true;
			mShowErrorOnFail = true;
			mSuccessType = TaskDialog.Type.DONE;
			mContext = DralaDexApplication.getApplication();
		}

		public Builder messageOngoing(String messageOngoing) {
			mMessageOngoing = messageOngoing;
			return this;
		}

		public Builder messageOngoing(int messageOngoingId) {
			mMessageOngoing = mContext.getResources().getString(messageOngoingId);
			return this;
		}

		public Builder messageOngoing() {
			messageOngoing(R.string.common_pleaseWait);
			return this;
		}

		public Builder messageSuccess(String messageSuccess) {
			mMessageSuccess = messageSuccess;
			return this;
		}

		public Builder messageSuccess(int messageSuccessId) {
			// A zero id leaves any earlier success message in place instead of resolving a
			// resource.
			if (messageSuccessId != 0) {
				mMessageSuccess = mContext.getResources().getString(messageSuccessId);
			}
			return this;
		}

		public Builder messageSuccess() {
			messageSuccess(R.string.common_successToast);
			return this;
		}

		public Builder messageFail(int messageFailId) {
			if (messageFailId != 0) {
				mMessageFail = mContext.getResources().getString(messageFailId);
			}
			return this;
		}

		public Builder messageFail() {
			messageFail(R.string.common_failToast);
			return this;
		}

		public Builder color(int color) {
			mTaskDialogColor = color;
			return this;
		}

		public Builder colorResource(int colorResource) {
			if (colorResource != 0) {
				mTaskDialogColor = ResourcesCompat.getColor(mContext.getResources(), colorResource, null);
			}
			return this;
		}

		public Builder showErrorOnFail(boolean showDialogOnFail) {
			mShowErrorOnFail = showDialogOnFail;
			return this;
		}

		public Builder finishOnSuccess(boolean finishOnSuccess) {
			mFinishOnSuccess = finishOnSuccess;
			return this;
		}

		public Builder callback(IFutureCallback<Boolean> callback) {
			callback(callback, true);
			return this;
		}

		/**
		 * With callbackOnMainThread false, the callback runs on the thread that delivers the
		 * result, before the dialog dismissal is posted.
		 */
		public Builder callback(IFutureCallback<Boolean> callback, boolean callbackOnMainThread) {
			mCallback = callback;
			mCallbackOnMainThread = callbackOnMainThread;
			return this;
		}

		public Builder successType(TaskDialog.Type successType) {
			mSuccessType = successType;
			return this;
		}


		public Builder startActivityOnSuccess(Intent successIntent) {
			mSuccessIntent = successIntent;
			return this;
		}

		public Builder successResultCode(int resultCode) {
			mSuccessResultCode = resultCode;
			return this;
		}

		public Builder setDismissListener(DialogInterface.OnDismissListener onDismissListener){
			mTaskDialogOnDismissListener = onDismissListener;
			return this;
		}

		public RequestWithDialog build() {
			RequestWithDialog dialogRequest = new RequestWithDialog();
			dialogRequest.mMessageOngoing = mMessageOngoing;
			dialogRequest.mMessageSuccess = mMessageSuccess;
			dialogRequest.mMessageFail = mMessageFail;
			dialogRequest.mTaskDialogColor = mTaskDialogColor;
			dialogRequest.mShowErrorOnFail = mShowErrorOnFail;
			dialogRequest.mFinishOnSuccess = mFinishOnSuccess;
			dialogRequest.mSuccessIntent = mSuccessIntent;
			dialogRequest.mCallback = mCallback;
			dialogRequest.mCallbackOnMainThread = mCallbackOnMainThread;
			dialogRequest.mSuccessType = mSuccessType;
			dialogRequest.mSuccessResultCode = mSuccessResultCode;
			// Only a non-null listener replaces the instance's default one. The default is what
			// starts the success intent and finishes the activity once the dialog closes, so with
			// a custom listener that step no longer runs on dismissal.
			if(mTaskDialogOnDismissListener != null )
				dialogRequest.mTaskDialogOnDismissListener = mTaskDialogOnDismissListener;

			return dialogRequest;
		}
	}

	private TaskDialog mTaskDialog;
	private String mMessageOngoing;
	private String mMessageSuccess;
	private String mMessageFail;
	private Integer mTaskDialogColor;
	private boolean mShowErrorOnFail;
	private boolean mFinishOnSuccess;
	private Intent mSuccessIntent;
	private int mSuccessResultCode;
	private IFutureCallback<Boolean> mCallback;
	private boolean mCallbackOnMainThread;
	private TaskDialog.Type mSuccessType;
	private boolean mWasSuccess;
	private BaseActivity mActivity;
	/**
	 * Captured where the API request starts, so a later asynchronous failure can be logged with
	 * the caller's stack.
	 */
	private Exception mCallerStackTrace;
	/**
	 * Set when the request finishes; volatile so the delayed show sees it, and once it is set
	 * showProgressDialogNow does nothing.
	 */
	private volatile boolean mProgressDialogDismissed;

	/**
	 * Default listener: on success with finish enabled, it starts the optional success intent,
	 * sets the result code and finishes the activity, reading mWasSuccess saved at dismissal.
	 */
	private DialogInterface.OnDismissListener mTaskDialogOnDismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			if (mFinishOnSuccess && mWasSuccess) {
				if (mSuccessIntent != null) {
					mActivity.startActivity(mSuccessIntent);
				}
				mActivity.setResult(mSuccessResultCode);
				mActivity.finish();
			}
		}
	};

	/**
	 * With a success message the dialog is shown at once, so the success text always has a dialog
	 * to appear in.
	 */
	private void showProgressDialog(final Activity activity) {

		if (mMessageSuccess == null) {
			HandlerUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					showProgressDialogNow(activity);
				}
			}, DELAY_PROGRESS_DIALOG);
		} else {
			showProgressDialogNow(activity);
		}
	}

	private void showProgressDialogNow(Activity activity) {
		// If the request already finished during the delay, no dialog is created;
		// dismissProgressDialog has then done the finishing itself because mTaskDialog was still
		// null.
		if (mProgressDialogDismissed)
			return;
		try {
			mTaskDialog = new TaskDialog(activity, mTaskDialogColor);
			mTaskDialog.setMessage(mMessageOngoing);
			mTaskDialog.setOnDismissListener(mTaskDialogOnDismissListener);

			if (!activity.isFinishing()) {
				mTaskDialog.show();
			}
		} catch (Exception e) {
			Log.d(e.getCause(), e.getMessage());
		}
	}

	private void dismissProgressDialog(boolean success) {

        mProgressDialogDismissed = true;


		// No dialog exists (no ongoing message, or the request beat the delay), so the dismiss
		// listener will never fire and the finish-on-success work is done here directly.
		if (mTaskDialog == null) {
			if (mFinishOnSuccess && success) {
				if (mSuccessIntent != null) {
					mActivity.startActivity(mSuccessIntent);
				}
				mActivity.setResult(mSuccessResultCode);
				mActivity.finish();
			}
			return;
		}

		mWasSuccess = success;

		if (success) {
			// Only a success with a message shows the success text using mSuccessType; a failure
			// or a success without a message just closes the dialog.
			if (mMessageSuccess != null) {
				mTaskDialog.setMessage(mMessageSuccess);
				mTaskDialog.dismiss(mSuccessType);
			} else {
				mTaskDialog.dismiss();
			}
		} else {
			mTaskDialog.dismiss();
		}
	}

	/**
	 * isNetwork is the request's Boolean result, passed unchanged to the user callback. On the
	 * main-thread path the callback runs first, in the same UI runnable as the dismissal.
	 */
	private void onResult(final Boolean isNetwork) {

		if (mCallback == null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog(true);
				}
			});
		} else {
			if (mCallbackOnMainThread) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mCallback.onResult(isNetwork);
						dismissProgressDialog(true);
					}
				});
			} else {
				mCallback.onResult(isNetwork);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog(true);
					}
				});
			}
		}
	}

	/**
	 * The dismissal and optional error message are queued first. A main-thread callback is queued
	 * after them, so it sees the dialog already closed.
	 */
	private void onException(final Exception exception) {
		Log.w(exception, "onException");
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dismissProgressDialog(false);
				if (mShowErrorOnFail) {
					mActivity.errorMessage(exception, mMessageFail);
				}
			}
		});
		if (mCallback != null) {
			if (mCallbackOnMainThread) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mCallback.onException(exception);
					}
				});
			} else {
				mCallback.onException(exception);
			}
		}
	}

	public void doIt(final BaseActivity activity, final CacheRequest request) {
        mActivity = activity;
		if (mMessageOngoing != null) {
			showProgressDialog(activity);
		}
		IFutureCallback<Boolean> requestCallback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean isNetwork) {
				RequestWithDialog.this.onResult(isNetwork);
			}

			@Override
			public void onException(final Exception exception) {
				RequestWithDialog.this.onException(exception);
			}
		};
		request.addCallback(requestCallback);
		request.doIt();
	}

	/**
	 * The response Reader is ignored and success is reported as TRUE. A codec failure while
	 * building the request goes straight to onException, which also dismisses any pending dialog.
	 */
	public void doIt(final BaseActivity activity, final IApiClientRequest request) {

		mCallerStackTrace = new Exception();
		mActivity = activity;
		if (mMessageOngoing != null) {
            showProgressDialog(activity);
		}

		IListenableFuture<Reader> requestFuture;
		try {
			requestFuture = request.doRequestAsync();
		} catch (FizApiCodecException e) {
			onException(e);
			return;
		}

		IFutureCallback<Reader> requestCallback = new IFutureCallback<Reader>() {
			@Override
			public void onResult(final Reader result) {
				RequestWithDialog.this.onResult(Boolean.TRUE);
			}

			@Override
			public void onException(final Exception exception) {
				RequestWithDialog.this.onException(exception);
				if(mCallerStackTrace != null)
					Log.w(mCallerStackTrace,"Caller stack trace: ");
			}
		};
		requestFuture.addCallback(requestCallback);
	}
}
