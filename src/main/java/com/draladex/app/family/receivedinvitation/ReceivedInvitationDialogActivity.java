/*
 * Shows a received family invitation as a cover dialog and carries out the user's choice. onInit
 * reads the InvitationReceivedBean from the intent and clears the invitation notification, and
 * onStart builds and shows the dialog from that bean. Accepting or rejecting sends the matching
 * family API call together with fresh network reads of the affected lists. Both run under a
 * progress dialog, and on success the activity finishes with RESULT_ACCEPTED or RESULT_REJECTED;
 * dismissing the dialog finishes the activity.
 */
package com.draladex.app.family.receivedinvitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.DialogAvatarLargeBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

/**
 * An activity displaying an incoming invitation dialog.
 */
public class ReceivedInvitationDialogActivity extends BaseActivity implements NewDialogUtil.DialogListener {

	/**
	 * Dialog id given to the premium-required alert that is shown when accepting fails for that
	 * reason.
	 */
	private static final int DIALOG_PREMIUM_REQUIRED = 0;

	// Result codes start at RESULT_FIRST_USER so they don't clash with RESULT_CANCELED (0)
	public static final int RESULT_ACCEPTED = Activity.RESULT_FIRST_USER;
	public static final int RESULT_REJECTED = Activity.RESULT_FIRST_USER + 1;

	// Input
	private static final String PREFIX = ReceivedInvitationDialogActivity.class.getName() + ".";
	/**
	 * The key is prefixed with the class name so it stays distinct from extras used elsewhere;
	 * onInit reads the invitation from it.
	 */
	public static final String EXTRA_RECEIVED_INVITATION = PREFIX + "EXTRA_RECEIVED_INVITATION"; // Serializable<InvitationReceivedBean>

	private DialogAvatarLargeBinding mBinding;
	private InvitationReceivedBean mInvitationReceived;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mInvitationReceived = (InvitationReceivedBean) intent.getSerializableExtra(EXTRA_RECEIVED_INVITATION);
		NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.FAMILY_INVITATION);
	}

	@Override
	protected void onStart() {
		super.onStart();

		String inviterName = mInvitationReceived.getInviterName();
		String familyName = mInvitationReceived.getFamilyName();
		// The dialog is built in onStart, so it is shown again each time the activity becomes
		// visible.
		NewDialogUtil dialog = NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER).cover(R.drawable.dialog_invitation_cover).title(R.string.family_list_new)
				.message(getString(R.string.family_receivedInvitationDialog_txtMessage1, inviterName, familyName))
				.positiveButton(R.string.family_receivedInvitationDialog_btnAccept).negativeButton(R.string.family_receivedInvitationDialog_btnReject);
		dialog.setAvatarProfile(mInvitationReceived);
		dialog.show(this.thiz);
	}

	@Override
	public void onPositiveButtonClick() {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		IFamilyApiFutured stub = request.getStub(IFamilyApiFutured.class);
		// The accept call is queued on the same request as the two network reads below, so one run
		// both accepts and refreshes the family and received-invitation lists.
		stub.acceptInvitation(mInvitationReceived.getInvitation().getMetaId(), null);
		dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
		dataAccess.getInvitationReceivedList(cacheRequest, CacheControl.NETWORK);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// set the new family scope
				MultiFamilyManager.get().setFamilyScope(mInvitationReceived.getInvitation().getFamilyId().toString());
				// The scope is switched to the joined family first, so screens that read the scope
				// load that family when they get the reload.
				DataActivity.sendReloadBroadcast(thiz, CacheControl.CACHE_AND_NETWORK_IF_STALE);
			}

			@Override
			public void onException(Exception exception) {
				// Only a premium-required cause is reported from this callback; other failures get
				// no dialog here.
				if (ExceptionUtil.hasCause(exception, FizApiPremiumRequiredException.class)) {
					AlertDialogFragment.newInstance(DIALOG_PREMIUM_REQUIRED).title(R.string.family_receivedInvitationDialog_premiumRequired_title)
							.message(R.string.family_receivedInvitationDialog_premiumRequired_body).positiveButton(R.string.common_got_it).show(thiz);
				}
			}
		};
		// On success the activity finishes with RESULT_ACCEPTED, so a caller that started it for a
		// result can tell an accept from a reject or a plain dismiss, which yields
		// RESULT_CANCELED.
		RequestWithDialog.getBuilder().messageOngoing(R.string.family_receivedInvitationDialog_accepting).callback(callback).finishOnSuccess(true)
				.successResultCode(RESULT_ACCEPTED).build().doIt(this.thiz, cacheRequest);

	}

	@Override
	public void onNegativeButtonClick() {
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		IFamilyApiFutured stub = request.getStub(IFamilyApiFutured.class);
		// Rejecting goes through cancelInvitation and rereads only the received-invitation list;
		// the family list is not reread.
		stub.cancelInvitation(mInvitationReceived.getInvitation().getMetaId(), null);
		dataAccess.getInvitationReceivedList(cacheRequest, CacheControl.NETWORK);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				DataActivity.sendReloadBroadcast(thiz);
			}

			@Override
			public void onException(Exception exception) {
			}
		};
		// Unlike accepting, this sets messageFail, the callback ignores exceptions, and the reload
		// broadcast uses the default cache control.
		RequestWithDialog.getBuilder().messageOngoing(R.string.family_receivedInvitationDialog_rejecting).messageFail().callback(callback).finishOnSuccess(true)
				.successResultCode(RESULT_REJECTED).build().doIt(this.thiz, cacheRequest);
	}

	@Override
	public void onDismiss() {
		// Finishes without setting a result, so a caller sees RESULT_CANCELED.
		finish();
	}

	/**
	 * The listener variants that take item arguments do nothing for this dialog.
	 */
	@Override
	public void onPositiveButtonClick(String item) {
	}

	@Override
	public void onPositiveButtonClick(String item, String secondItem) {
	}

}
