/*
 * Lets the user pick phonebook contacts and invite them, either by an email the server sends or by
 * an SMS written in the device's messaging app that carries a link the server generates. The
 * contact list fragment reports a picked contact through onContactDataPicked. sendInvitation then
 * issues one request that creates the invitation and refreshes the account state. For SMS, the
 * contact and invitation are kept in fields until onActivityResult learns whether the message was
 * sent; a cancelled SMS cancels the invitation on the server. Each success raises a counter that
 * is returned to the caller in the "NumberOfInvitation" result extra.
 */
package com.draladex.app.invitation.wizard.phonebook;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.Page;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.contact.data.ContactData;
import com.draladex.app.contact.data.ContactDataCallbacks;
import com.draladex.app.contact.data.ContactDataListFragment;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.TaskDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PhonebookInviteActivity extends BaseActivity implements ContactDataCallbacks, AlertDialogListener {

	/**
	 * Intent extra key read in onInit; its boolean, false when absent, is passed to the list
	 * fragment when it is created.
	 */
	public static final String INVITE_EXISTING_MEMBERS = "INVITE_EXISTING_MEMBERS";
	/**
	 * Request code handled in onActivityResult, where a RESULT_OK adds one invitation to the count
	 * and finishes this screen with that count.
	 */
	public static final int REQUEST_MANUAL_INVITE = 1;

	/**
	 * Used both as the request code for the SMS composer and as the request code of the
	 * no-telephony alert dialog.
	 */
	private static final int REQUEST_SEND_SMS = 0;

	/**
	 * Set just before the SMS composer opens and saved in the instance state, so the SMS result
	 * can still be matched to its contact if the activity is recreated meanwhile.
	 */
	private ContactData mSmsContactData;
	/**
	 * Invitation created for the pending SMS; onActivityResult needs it to cancel that invitation
	 * when the SMS is not sent.
	 */
	private InvitationSendingBean mSmsInvitationSendingBean;
	private ContactDataListFragment mContactDataListFragment;
	/**
	 * Invitations completed on this screen; each completion writes the new value into the result
	 * intent.
	 */
	private int mNumberOfInvitation = 0;
	private boolean canInviteFromOtherCircles;
	/**
	 * Account state fetched alongside the last invitation; after a sent SMS it decides whether
	 * this screen closes.
	 */
	private AccountStateBean mAccountStateAfterInvitation;

	@Override
	protected IAnalyticPage[] getAnalyticsPage() {
		return new IAnalyticPage[] { Page.MANUAL_INVITE_SCREEN };
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// ab : backbutton
		Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
		// Tints the close icon so it matches the action bar colour; the search listeners later
		// switch between this icon and a back arrow.
		upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		canInviteFromOtherCircles = getIntent().getBooleanExtra(INVITE_EXISTING_MEMBERS, false);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// Creates the contact list fragment, or reuses the one already in the container, once the
		// layout holding that container exists.
		setContentView(R.layout.contact_data);
		getContactDataListFragment();

		// Ask for the contact permission shortly after the screen is shown
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs one second after the views are set up; asks only if contact access is not
				// already granted, using the same request code that onRequestPermissionsResult
				// checks.
				if (!PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
					PermissionManager.askPermissionAndroid(thiz, FWPermission.CONTACT, 9990);
				}
			}
		}, 1000);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Reads the permission state again instead of grantResults, so the list is rebuilt only
		// when contact access is really granted.
		if (requestCode == 9990 && PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
			// Force a refresh of the list after permission has been granted
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.remove(mContactDataListFragment);
			transaction.commit();
			// Cleared so that getContactDataListFragment does not hand back the removed instance.
			mContactDataListFragment = null;
			findView(R.id.conList).postDelayed(new Runnable() {
				@Override
				public void run() {
					// The 100 ms delay lets the asynchronous removal run first, so
					// findFragmentById returns null and a new fragment, which can now read the
					// contacts, is created.
					getContactDataListFragment();
				}
			}, 100);
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the pending SMS state is saved; other fields keep their defaults after recreation.
		outState.putSerializable("mSmsContactData", mSmsContactData);
		outState.putSerializable("mSmsInvitationSendingBean", mSmsInvitationSendingBean);
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		mSmsContactData = (ContactData) savedInstanceState.getSerializable("mSmsContactData");
		mSmsInvitationSendingBean = (InvitationSendingBean) savedInstanceState.getSerializable("mSmsInvitationSendingBean");
	}


	/* ---------------------------------------------------------------- */
// Menu
/* ---------------------------------------------------------------- */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.phonebook_invite, menu);
		MenuItem menuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) menuItem.getActionView();
		// Search is shown only when contacts can be read.
		if (PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
			menuItem.setVisible(true);
		} else {
			menuItem.setVisible(false);
		}

		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The WhatsApp button is hidden while the search field has focus and shown again
				// when focus leaves.
				if (hasFocus)
					mContactDataListFragment.hideWhatsAppButtonIfAvailable();
				else
					mContactDataListFragment.showWhatsAppButtonIfAvailable();
			}
		});

		// These views are looked up by their ids inside the SearchView so that the search icon,
		// close icon, hint and text colours can be restyled.
		ImageView viewSearch = (ImageView) searchView.findViewById(R.id.search_button);
		viewSearch.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_search_24dp, R.color.black_85));
		ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
		closeButton.setImageResource(R.drawable.ic_action_dismiss);
		EditText searchPlate = (EditText) searchView.findViewById(R.id.search_src_text);
		searchPlate.setHint(R.string.common_search);
		searchPlate.setHintTextColor(ResourcesCompat.getColor(getResources(), R.color.common_searchView_hint, null));
		searchView.setQueryHint(getString(R.string.common_search));
		viewSearch.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
		searchPlate.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black_85, null));
		closeButton.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submit is consumed without action, because filtering already runs on every text
				// change.
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				onFilterChanged(newText);
				return true;
			}
		});
		// While search is open, the close icon is replaced by a back arrow; the drawable resource
		// depends on whether the SDK level is below Android M.
		searchView.setOnSearchClickListener(v -> {
			Drawable upArrow;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
			} else {
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
			}
			upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		});
		// Puts the close icon back; returning false keeps the SearchView's own close handling.
		searchView.setOnCloseListener(() -> {
			Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
			upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
			return false;
		});
		return super.onCreateOptionsMenu(menu);
	}

	/* ---------------------------------------------------------------- */
// Filter
/* ---------------------------------------------------------------- */

	protected void onFilterChanged(CharSequence text) {
		// Each change in the query is passed as a plain string to the list fragment's filter.
		getContactDataListFragment().setFilter(text.toString());
	}

	/**
	 * Lazily resolves the fragment: first from the container, which finds an instance restored
	 * after recreation, and only if none exists creates one in INVITE mode.
	 */
	private ContactDataListFragment getContactDataListFragment() {
		if (mContactDataListFragment == null) {
			mContactDataListFragment = (ContactDataListFragment) getSupportFragmentManager().findFragmentById(R.id.conList);
			if (mContactDataListFragment == null) {
				mContactDataListFragment = ContactDataListFragment.newInstance(ContactDataListFragment.Mode.INVITE, false, canInviteFromOtherCircles);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.conList, mContactDataListFragment);
				transaction.commit();
			}
		}
		return mContactDataListFragment;
	}

	/* ---------------------------------------------------------------- */
// AlertDialogListener
/* ---------------------------------------------------------------- */

	@Override
	public void onDialogClickListItem(int requestCode, int which, Object data) {
		// The dialog data is taken to be the list of contacts it showed, and which is the index of
		// the chosen item.
		onContactDataPicked(((ArrayList<ContactData>) data).get(which));
	}

	@Override
	public void onDialogClickPositive(int requestCode, Object data) {
	}

	@Override
	public void onDialogClickNegative(int requestCode, Object data) {
	}

	/* ---------------------------------------------------------------- */
// ContactDataCallbacks
/* ---------------------------------------------------------------- */

	@Override
	public void onContactDataPicked(ContactData contactData) {
		// Send the invitation
		sendInvitation(contactData);
	}

	@Override
	public void showPermissionRationale(FWPermission permission, final int requestCode) {
	}


	/* ---------------------------------------------------------------- */
// Logic
/* ---------------------------------------------------------------- */

	private void sendInvitation(final ContactData contactData) {
		// A contact with a phone number is invited by SMS through the device's messaging app; any
		// other contact is invited by an email that the server sends.
		final boolean deviceComposerUsed = contactData.phoneNumber != null;
		if (deviceComposerUsed)
			AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.B_INVITATION_COMPLETED, DralaDexEvent.Label.PHONEBOOK_SMS_INVITATION, 1));
		else
			AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.B_INVITATION_COMPLETED, DralaDexEvent.Label.PHONEBOOK_EMAIL_INVITATION, 1));

		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		// The contact's thumbnail, when present, is uploaded as "avatar.jpg", and its stream is
		// opened from the byte array only when it is read; e.g. a 2048-byte thumbnail is declared
		// with length 2048.
		final FutureResult<InvitationSendingBean> sendNewInvitationResult = request.getStub(IFamilyApiFutured.class)
				.sendNewInvitation(contactData.email, contactData.phoneNumber, null, null, null, null,
						contactData.name, contactData.thumbnail != null
								? new FizFile("avatar.jpg", "image/jpeg", new FizFile.FizFileInputSupplier() {
							@Override
							public InputStream openStream() throws IOException {
								return new ByteArrayInputStream(contactData.thumbnail);
							}
						}, (long) contactData.thumbnail.length)
								: null,
						deviceComposerUsed, false);

		// Refresh the account state after invitation send
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
		// The account state fetch is placed on the same request, with NETWORK cache control, so
		// both calls run together behind one progress dialog.
		final CacheResult<AccountStateBean> accountStateResult = DataAccessFactory.getDataAccess().getAccountState(cacheRequest, CacheControl.NETWORK);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// Both calls share one callback, so the invitation's own result is checked for an
				// exception before anything else is done.
				if (sendNewInvitationResult.getException() != null) {
					errorMessage(sendNewInvitationResult.getException());
					return;
				}
				if (deviceComposerUsed) {
					// The contact and invitation are stored before the composer opens, because
					// onActivityResult has only these fields to work from.
					mSmsContactData = contactData;
					mSmsInvitationSendingBean = sendNewInvitationResult.getResult();
					String link = mSmsInvitationSendingBean.getInvitationLink().toString();
					sendSms(contactData, link);
				} else {
					AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.B_INVITATION_COMPLETED,
							Event.Label.PHONEBOOK_EMAIL_INVITATION));
					onInvitationSuccess(contactData, false);
				}
				// Stored after the SMS composer has been started; onActivityResult reads it once
				// that activity returns.
				mAccountStateAfterInvitation = accountStateResult.getCurrent();
			}

			@Override
			public void onException(Exception e) {
				Log.w(e, "Could not invite");
			}
		};
		// SMS invitations show "generating" because the link still has to go out through the
		// messaging app; only email invitations get the server-side success dialog, since SMS
		// success is shown as a toast later.
		RequestWithDialog.Builder builder = RequestWithDialog.getBuilder()
				.messageOngoing(deviceComposerUsed ? R.string.invitation_wizard_generating : R.string.invitation_wizard_sending)
				.callback(callback);
		if (!deviceComposerUsed) {
			builder.messageSuccess(R.string.invitation_wizard_send_success).successType(TaskDialog.Type.SENT);
		}
		builder.build().doIt(thiz, cacheRequest);
	}

	private void sendSms(ContactData contactData, String link) {
		// Without telephony, an alert is shown and the invitation created on the server stays as
		// it is.
		if (!EnvironmentUtil.hasTelephony(thiz)) {
			AlertDialogFragment.newInstance(REQUEST_SEND_SMS).title(R.string.common_error).message(R.string.invitation_sms_noTelephony_message)
					.positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		// The smsto URI targets the contact's number, and sms_body fills in the message text
		// containing the invitation link.
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contactData.phoneNumber));
		sendIntent.putExtra("sms_body", getString(R.string.invitation_sms_body, link));
		try {
			startActivityForResult(sendIntent, REQUEST_SEND_SMS);
			Log.i("Sms Send", "");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_SEND_SMS:
				// RESULT_OK from the composer counts as sent.
				if (resultCode == RESULT_OK) {
					AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.B_INVITATION_COMPLETED,
							Event.Label.PHONEBOOK_SMS_INVITATION));
					onInvitationSuccess(mSmsContactData, true);
					// The screen closes only when a fresh account state says inviting is no longer
					// OK; with no state yet, it stays open for more invitations.
					if (mAccountStateAfterInvitation != null && mAccountStateAfterInvitation.getPremium().getCanInvite() != PremiumRightFlagEnum.OK) {
						Intent intent = new Intent();
						intent.putExtra("NumberOfInvitation", mNumberOfInvitation);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else {
					// Cancel the invitation since the user cancelled the SMS sending
					cancelInvitation(mSmsInvitationSendingBean);
				}
				break;
			case REQUEST_MANUAL_INVITE:
				if (resultCode == RESULT_OK) {
					// The manual invite counts as one more invitation, and the updated total is
					// returned straight away.
					mNumberOfInvitation++;
					Intent intent = new Intent();
					intent.putExtra("NumberOfInvitation", mNumberOfInvitation);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}

	private void cancelInvitation(InvitationSendingBean invitationSendingBean) {
		// The server invitation is cancelled because its SMS never went out.
		MetaId invitationMetaId = invitationSendingBean.getInvitation().getMetaId();
		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		request.getStub(IFamilyApiFutured.class).cancelInvitation(invitationMetaId, null);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// Both outcomes show the same message, because what the user needs to know is that
				// the SMS was not sent, whether or not the cancel worked.
				errorMessage(R.string.invitation_wizard_send_sms_fail_single);
			}

			@Override
			public void onException(Exception e) {
				errorMessage(R.string.invitation_wizard_send_sms_fail_single);
			}
		};

		RequestWithDialog.getBuilder().messageOngoing().callback(callback).build().doIt(thiz, request);
	}

	private void onInvitationSuccess(ContactData contactData, boolean showMessage) {
		if (showMessage)
			longToast(R.string.invitation_wizard_send_success);
		// Push the guy in the adapter so they can't send twice
		getContactDataListFragment().addAlreadyInvitedContactIdList(contactData.contactId);

		// The result is set but the activity stays open; e.g. after two successes the caller
		// receives NumberOfInvitation = 2 whenever the screen closes.
		mNumberOfInvitation++;
		Intent intent = new Intent();
		intent.putExtra("NumberOfInvitation", mNumberOfInvitation);
		setResult(RESULT_OK, intent);
	}

}
