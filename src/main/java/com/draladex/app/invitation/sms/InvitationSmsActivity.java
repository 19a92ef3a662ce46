/*
 * Sends one typed SMS body to each number in a list through SmsManager, one number at a time, then
 * returns the numbers that failed. The send button checks the SMS permission, and asks for it if
 * needed, before onSave runs. onSave validates the body and starts the loop in
 * sendNextSmsOrFinish. Each send splits the body into parts, each with a PendingIntent. A
 * receiver, registered for the whole life of the activity, hears only the last part's broadcast,
 * records a failure and moves on. When the queue is empty the activity finishes with RESULT_OK, or
 * RESULT_ERROR with the failed numbers.
 */
package com.draladex.app.invitation.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.InvitationSmsBinding;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.log.Log;
import com.draladex.util.validation.Validators;

import java.util.ArrayList;

/**
 * Send invitations as SMS, through the SMS API.
 */
public class InvitationSmsActivity extends EditActivity {

	/**
	 * Result code returned when at least one number failed; the failed numbers come back under
	 * EXTRA_MSISDN_LIST.
	 */
	public static final int RESULT_ERROR = RESULT_FIRST_USER;

	private static final String PREFIX = InvitationSmsActivity.class.getName() + ".";

	public static final String EXTRA_MSISDN_LIST = PREFIX + "EXTRA_MSISDN_LIST";

	public static final String EXTRA_NAME_LIST = PREFIX + "EXTRA_NAME_LIST";

	public static final String EXTRA_BODY = PREFIX + "EXTRA_BODY";

	/** boolean */
	public static final String EXTRA_LAST = PREFIX + "EXTRA_LAST";

	/**
	 * Private action of the sent-status broadcasts that the PendingIntents built in sendSmsByApi
	 * fire.
	 */
	private static final String ACTION_SMS_SENT = PREFIX + "ACTION_SMS_SENT";

	private static final int REQUEST_PERMISSION_SEND_SMS = 456;

	private InvitationSmsBinding mBinding;

	/**
	 * Numbers still waiting to be sent; sendSmsByApi takes the head off this list before each
	 * send.
	 */
	private ArrayList<String> mMsisdnToSendList;

	/**
	 * Number being sent now; the receiver reads it to know which number a failed status belongs
	 * to.
	 */
	private String mCurrentMsisn;

	private final ArrayList<String> mMsisdnErrorList = new ArrayList<>();

	private ArrayList<String> mNameList;

	private Validators mValidators;

	private SafeProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SMS_SENT);
		// The part intents carry URIs such as "data:0", and an IntentFilter with a data scheme
		// only matches intents that have that scheme.
		filter.addDataScheme("data");
		this.registerReceiver(mSmsSentReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(mSmsSentReceiver);
		super.onDestroy();
	}

	protected BroadcastReceiver mSmsSentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			if (ACTION_SMS_SENT.equals(intent.getAction())) {
				// Broadcasts for the earlier parts return at once, so only the last part's result
				// code decides whether the number failed.
				if (intent.getBooleanExtra(EXTRA_LAST, false) == false) {
					return;// only the last part of the message is handled
				}
				if (getResultCode() != Activity.RESULT_OK) {
					Log.w("onReceive Could not send SMS to " + mCurrentMsisn);
					mMsisdnErrorList.add(mCurrentMsisn);
				}
				sendNextSmsOrFinish();
			}
		}
	};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		mMsisdnToSendList = getIntent().getStringArrayListExtra(EXTRA_MSISDN_LIST);
		mNameList = getIntent().getStringArrayListExtra(EXTRA_NAME_LIST);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.invitation_sms);
		// Titles the screen with the first name, so EXTRA_NAME_LIST must hold at least one entry.
		setTitle(getString(R.string.invitation_sms_title, mNameList.get(0)));
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		mBinding.edtBody.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				s.length();
				// calculateLength returns, in order, the message count, the code units used, the
				// code units left in the current message and the encoding.
				int[] recipientCount = SmsMessage.calculateLength(s.toString(), false);
				int remainingInCurrentMessage = recipientCount[2];

				String description;
				// With one message only the remaining count is shown; from two messages on, the
				// message count is added after it.
				if (recipientCount[0] < 2) {
					description = getString(R.string.invitation_sms_count, remainingInCurrentMessage);
				} else {
					description = getString(R.string.invitation_sms_count, remainingInCurrentMessage) + " " + getString(R.string.invitation_sms_count_multiple, recipientCount[0]);
				}
				mBinding.txtCount.setText(description);
			}
		});
		if (getIntent().hasExtra(EXTRA_BODY)) {
			mBinding.edtBody.append(getIntent().getStringExtra(EXTRA_BODY));
		}

		mValidators = Validators.newValidators();
		mValidators.addNotEmptyValidator(mBinding.edtBody);
		mValidators.addListener(this);

		setSaveVisible(false);
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		notifyDataLoaded();
	}

	@Override
	public void onDataLoaded() {
		/* nothing */
	}

	public void onSendClicked(View v) {
		// If the permission is missing, the request result comes back in
		// onRequestPermissionsResult, which checks again and then sends.
		if (PermissionManager.checkPermission(this, FWPermission.SMS)) {
			onSave();
		} else {
			// Oops we need a permission
			PermissionManager.askPermissionAndroid(this, FWPermission.SMS, REQUEST_PERMISSION_SEND_SMS);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
			case REQUEST_PERMISSION_SEND_SMS: {
				// If request is granted send the SMS
				if (PermissionManager.checkPermission(this, FWPermission.SMS)) {
					onSave();
				}
				break;
			}
        }
    }

	@Override
	protected void onSave() {
		// When showErrors() returns false, for example on an empty body, nothing is sent and no
		// progress dialog is shown.
		if (!mValidators.showErrors()) {
			return;
		}
		showProgressDialog();
		sendNextSmsOrFinish();
	}

	private SafeProgressDialog showProgressDialog() {
		mProgressDialog = new SafeProgressDialog(this);
		mProgressDialog.setTitle(R.string.invitation_sms_sending_title);
		mProgressDialog.setMessage(getString(R.string.common_pleaseWait));
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		return mProgressDialog;
	}

	private void sendNextSmsOrFinish() {
		// This is also the exit when every number has been tried; an empty starting list finishes
		// at once with RESULT_OK.
		if (mMsisdnToSendList.isEmpty()) {
			DialogUtil.dismiss(mProgressDialog);
			Intent intent = new Intent();
			if (!mMsisdnErrorList.isEmpty()) {
				intent.putExtra(EXTRA_MSISDN_LIST, mMsisdnErrorList);
				setResult(RESULT_ERROR, intent);
			} else {
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
		} else {
			String msisdn = mMsisdnToSendList.get(0);
			// The body is read and trimmed again for each number, so every recipient gets the
			// current text.
			String smsBody = mBinding.edtBody.getText().toString().trim();
			sendSmsByApi(msisdn, smsBody);
		}
	}

	private void sendSmsByApi(String msisdn, String smsBody) {
		SmsManager smsManager = SmsManager.getDefault();
		try {
			mCurrentMsisn = msisdn;
			// remove(Object) drops only the first equal entry, so the list shrinks by one for each
			// attempt whether or not the send succeeds.
			mMsisdnToSendList.remove(msisdn);// Remove here, because if an error occurs, we don't want to send to the same number again
			// If necessary, we divide each message into the maximum allowed length
			ArrayList<String> partList = smsManager.divideMessage(smsBody);
			ArrayList<PendingIntent> pendingIntentList = new ArrayList<>(partList.size());
			for (int i = 0; i < partList.size(); i++) {
				Intent dataIntent = new Intent(ACTION_SMS_SENT);
				// Solution to ensure to get as many SMS as PendingIntent
				Uri data = Uri.parse("data:" + i);
				dataIntent.setData(data);
				// Only the last part carries EXTRA_LAST; for a body split into 3 parts that is the
				// intent with index 2.
				if (i == partList.size() - 1) {
					dataIntent.putExtra(EXTRA_LAST, true);
				}
				PendingIntent pi = PendingIntent.getBroadcast(this, 0, dataIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				pendingIntentList.add(pi);
			}
			smsManager.sendMultipartTextMessage(msisdn, null, partList, pendingIntentList, null);
		} catch (Throwable t) {
			Log.e(t, "Could not send SMS to " + msisdn);
			mMsisdnErrorList.add(msisdn);
			sendNextSmsOrFinish();// next
		}
	}
}
