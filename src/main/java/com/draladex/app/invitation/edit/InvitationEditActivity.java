/*
 * Lets the user create a new invitation or edit, resend or delete an existing one, in either a
 * dialog-style layout or a full-screen layout chosen by mDisplayAsDialog. A MetaId read from the
 * launching intent selects the mode: null means create, non-null means edit. That value drives the
 * title, the menu, the load path and the save path. onInit reads the id, onInitViews inflates the
 * layout and registers not-empty validators, and onLoadData fetches the invitation list from the
 * network and picks the matching entry. onDataLoaded then fills the fields, and onSave validates
 * and routes to resendInvitation or sendInvitation. A value without "@" is treated as a phone
 * number: the server returns an invitation link and sendSms opens the SMS composer, and if the
 * composer cannot start, an invitation created by this screen is cancelled on the server.
 */
package com.draladex.app.invitation.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.Page;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.contact.data.ContactData;
import com.draladex.app.contact.data.pick.ContactDataPickActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.InvitationEditDialogBinding;
import com.draladex.databinding.InvitationEditIncludeBinding;
import com.draladex.databinding.InvitationEditScreenBinding;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.dialog.TaskDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.validation.Validators;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class InvitationEditActivity extends EditActivity implements NewDialogUtil.DialogListener {

	/**
	 * Prefixing with the class name keeps these extra keys from colliding with extras used by
	 * other activities.
	 */
	private static final String PREFIX = InvitationEditActivity.class.getName() + ".";
	/**
	 * Read only in create mode by onDataLoaded, where it prefills the first-name field.
	 */
	public static final String EXTRA_FIRST_NAME = PREFIX + "EXTRA_FIRST_NAME";

	/**
	 * Handled in onActivityResult, which copies the returned login and password into
	 * mCurrentInvitationForPassword and then calls sendInvitation.
	 */
	private static final int REQUEST_PASSWORD_DIALOG = 2;
	/** Used for visual */
	private TextView mTxtIntro;

	private ScrollView mConScrollRoot;
	/**
	 * Selects the layout: true uses mBindingDialog, false uses mBinding plus the screen-only
	 * avatar and scroll views. Most methods branch on it, so it must be set before onInitViews
	 * runs.
	 */
	protected boolean mDisplayAsDialog;
	/**
	 * Set only by makeRequest for a new SMS invitation, so that sendSms can cancel that invitation
	 * if the composer fails to start.
	 */
	protected InvitationSendingBean mSmsInvitationSendingBean;
	/**
	 * Non-null only in the screen layout; every avatar feature is gated on this null check.
	 */
	private ImageView mImgAvatar;
	/**
	 * Created lazily on the first avatar click or storage-permission grant. Its picked file takes
	 * priority over mAvatarBitmap when the avatar is uploaded.
	 */
	private MediaPicker mMediaPicker;

	/**
	 * Permission request codes, kept apart from the activity request codes 1 and 2 handled in
	 * onActivityResult.
	 */
	private static final int PERMISSION_REQUEST_PICK_CONTACT_DATA = 459;
	private static final int REQUEST_PERMISSION_FOR_PHOTODIALOG = 599;

	private static final int REQUEST_PICK_CONTACT_DATA = 1;
	/**
	 * Filled by onLoadData from the network invitation list; stays null in create mode.
	 */
	private IInvitation mInvitation;
	private MetaId mInvitationMetaId;
	private Validators mValidators;
	private Invitation mCurrentInvitationForPassword;

	private InvitationEditDialogBinding mBindingDialog;
	private InvitationEditIncludeBinding mBinding;

	/**
	 * Acts on Enter: from the first-name field it moves focus to the email/phone field, otherwise
	 * it hides the keyboard. Returning false leaves the event to the view's default handling. It
	 * is attached only in the dialog layout.
	 */
	private View.OnKeyListener OnEnterPress = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acting only on key-up makes one Enter press trigger once instead of on both down and
			// up.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

				if (v == mBindingDialog.edtFirstName) {
					mBindingDialog.edtEmailOrPhone.requestFocus();
				} else {
					KeyboardUtil.hideKeyboard(thiz);
				}
			}
			return false;
		}
	};

	/**
	 * Decoded contact thumbnail; uploaded as the avatar only when the media picker has no picked
	 * file.
	 */
	private Bitmap mAvatarBitmap;

	@Override
	protected IAnalyticPage[] getAnalyticsPage() {
		return new IAnalyticPage[] {
				Page.MANUAL_INVITE_SCREEN
		};
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		Intent intent = getIntent();
		// A null id here puts the whole activity in create mode.
		mInvitationMetaId = IntentUtil.getMetaId(intent);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// Created before either layout is inflated so both branches can register their fields.
		mValidators = Validators.newValidators();

		AnalyticsHelperFactory.get().trackEvent(
				new OrangeEvent(OrangeEvent.PageViewId.MEMBER_INVITATION));

		if (mDisplayAsDialog) {
			mBindingDialog = DataBindingUtil.setContentView(this, R.layout.invitation_edit_dialog);
			mTxtIntro = mBindingDialog.txtIntro;

			mValidators.addNotEmptyValidator(mBindingDialog.edtFirstName);
			mBindingDialog.edtFirstName.setOnKeyListener(OnEnterPress);

			mBindingDialog.edtEmailOrPhone.setOnKeyListener(OnEnterPress);
			mValidators.addNotEmptyValidator(mBindingDialog.edtEmailOrPhone);
			// The dialog layout wires its send button here, while the screen layout reaches onSave
			// through onSendClicked.
			mBindingDialog.btnSend.setOnClickListener((View view) -> onSave());

		} else {
			InvitationEditScreenBinding bindingScreen = DataBindingUtil.setContentView(this, R.layout.invitation_edit_screen);
			mImgAvatar = bindingScreen.imgAvatar;
			mConScrollRoot = bindingScreen.conScrollRoot;
			mBinding = bindingScreen.conInvitationEdit;

			mValidators.addNotEmptyValidator(mBinding.edtFirstName);
			mValidators.addNotEmptyValidator(mBinding.edtEmailOrPhone);

		}

		// Edit mode shows an empty title; create mode shows the invite title and relabels the send
		// button.
		if (mInvitationMetaId != null) {
			setTitle("");
		} else {
			setTitle(R.string.invitation_edit_title_invite);
			mBinding.btnSend.setText(R.string.invitation_edit_btnSend_invite);
		}
		// The base class's save action is hidden because sending goes through the send button.
		setSaveVisible(false);
		mValidators.addListener(this);

		if (mImgAvatar != null) {
			KeyboardUtil.setKeyboardVisibilityListener(thiz, new KeyboardUtil.KeyboardVisibilityListener() {

				@Override
				public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
					if (keyboardVisible) {
						Point location = UiUtil.getLocationInParent(mImgAvatar, mConScrollRoot);
						// Scrolls so the view's top sits just below the avatar. For example, an
						// avatar at y=40 with a height of 120 gives scrollTo(0, 160), which leaves
						// room for the fields above the keyboard.
						mConScrollRoot.scrollTo(0, location.y + mImgAvatar.getHeight()); // make image avatar out of view
					}
				}
			});
		}

		if (mDisplayAsDialog) {
			mBindingDialog.edtEmailOrPhone.setHint(R.string.invitation_edit_edtEmailOrPhone_hint);
		} else {
			// The screen layout hides the SMS-only phone container and uses the single combined
			// email/phone field.
			mBinding.conSmsOnlyPhone.setVisibility(View.GONE);
			mBinding.edtEmailOrPhone.setHint(R.string.invitation_edit_edtEmailOrPhone_hint);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The delete menu is inflated only in edit mode, since a new invitation has nothing to
		// delete.
		if (mInvitationMetaId != null) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.invite_edit, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		switch (item.getItemId()) {
			case R.id.action_delete:
				// A null view is fine because onDeleteClicked never reads its argument.
				onDeleteClicked(null);
				return true;
	
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// Create mode has nothing to fetch, so it signals at once and onDataLoaded runs with empty
		// fields.
		if (mInvitationMetaId == null) {
			// new invitation
			notifyDataLoaded();
			return;
		}

		// update invitation

		IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(clientRequest);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		// NETWORK forces a server fetch; invitationList is filled as the request publishes
		// results.
		final CacheResult invitationList = dataAccess.getInvitationList(cacheRequest, CacheControl.NETWORK);
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// A null result is an intermediate publish, so it waits for the next one.
				if (result == null) {
					// wait for next publish
					return;
				}
				// Ignores later publishes once the data has been handled, so the fields are not
				// filled twice.
				if (isDataLoaded()) {
					return;
				}
				// Linear search by MetaId, where the first match wins. If none matches,
				// mInvitation stays null and the activity finishes.
				for (IInvitation invitation : (List<IInvitation>) invitationList.getCurrent()) {
					if (invitation.getMetaId().equals(mInvitationMetaId)) {
						mInvitation = invitation;
						break;
					}
				}
				if (mInvitation == null) {
					finish();
					return;
				}
				// Defaults the status to PENDING because the switch in onDataLoaded would throw a
				// NullPointerException on a null enum.
				if (mInvitation.getInvitationStatus() == null) {
					mInvitation.setInvitationStatus(InvitationStatusEnum.PENDING);
				}
				notifyDataLoaded();
			}

			@Override
			public void onException(Exception exception) {
				onLoadDataException(exception);
			}
		});
		// Started only after the callback is attached, so no publish is missed.
		cacheRequest.doIt();
	}

	@Override
	public void onDataLoaded() {
		if (mInvitationMetaId == null) {
			Intent intent = getIntent();
			if (intent.hasExtra(EXTRA_FIRST_NAME)) {
				String firstName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
				// Clearing and then appending leaves the cursor at the end of the prefilled name.
				mBinding.edtFirstName.setText(null);
				mBinding.edtFirstName.append(firstName);
			}
		} else {

			if (mInvitation.getFirstname() != null) {
				if (mDisplayAsDialog) {
					mBindingDialog.edtFirstName.append(mInvitation.getFirstname());
				} else {
					mBinding.edtFirstName.append(mInvitation.getFirstname());
				}
			}

			if (mTxtIntro != null) {
				mTxtIntro.setText(getString(R.string.invitation_edit_intro, mInvitation.getFirstname()));
			}

			// Email is preferred when the token carries both an email and an SMS number.
			String emailOrPhone = null;
			if (mInvitation.getToken().getEmail() != null) {
				emailOrPhone = mInvitation.getToken().getEmail();
			} else if (mInvitation.getToken().getSms() != null) {
				emailOrPhone = mInvitation.getToken().getSms();
			}

			// With no contact value, the screen layout hides both input areas; the dialog layout
			// leaves its field empty.
			if (emailOrPhone == null) {
				if (!mDisplayAsDialog) {
					mBinding.edtEmailOrPhone.setVisibility(View.GONE);
					mBinding.conSmsOnlyPhone.setVisibility(View.GONE);
				}
			} else {
				if (mDisplayAsDialog) {
					mBindingDialog.edtEmailOrPhone.append(emailOrPhone);
					mValidators.addNotEmptyValidator(mBindingDialog.edtEmailOrPhone);
				} else {
					mBinding.conSmsOnlyPhone.setVisibility(View.GONE);
					mBinding.edtEmailOrPhone.setVisibility(View.VISIBLE);
					mBinding.edtEmailOrPhone.append(emailOrPhone);
					mValidators.addNotEmptyValidator(mBinding.edtEmailOrPhone);
				}
			}

			// displayMessage is set only for the bounced and deferred statuses; the
			// invalid-address statuses only mark the field with an error.
			boolean displayMessage = false;
			// -1 is the sentinel for "no error string", checked below.
			int errorStringResId = -1;

			if (mImgAvatar != null) {
				String photoUrl = PictureUtil.getPictureUrlStr(mInvitation);
				GlideApp.with(thiz)
						.load(new CustomImageSizeModel(photoUrl))
						.circleCrop()
						.into(mImgAvatar);
			}
			switch (mInvitation.getInvitationStatus()) {
				case ERR_EMAIL_BOUNCED:
					errorStringResId = R.string.invitation_edit_err_email_bounced;
					displayMessage = true;
					break;
				case ERR_EMAIL_DEFFERED:
					errorStringResId = R.string.invitation_edit_err_email_deffered;
					displayMessage = true;
					break;
				case ERR_EMAIL_INVALID_ADDRESS:
					errorStringResId = R.string.common_exception_apiEmailInvalid;
					break;
				case ERR_SMS_INVALID_ADDRESS:
					errorStringResId = R.string.common_exception_apiMsisdnInvalid;
					break;
				default:
					break;
			}

			if (errorStringResId != -1) {
				if (mDisplayAsDialog) {
					mBindingDialog.edtEmailOrPhone.setError(getString(errorStringResId));
				} else {
					mBinding.edtEmailOrPhone.setError(getString(errorStringResId));
					// The screen layout also flags the phone-suffix field with the same error.
					mBinding.edtPhoneSuffix.setError(getString(errorStringResId));
				}
			}

			// The dialog layout relies on the field error alone and shows no extra message.
			if (displayMessage && !mDisplayAsDialog) {
				errorMessage(errorStringResId);
			}
		}
	}

	public void onAvatarClicked(View view) {
		// Avatar
		AnalyticsHelperFactory.get()
				.trackEvent(new Event(Event.Category.CUSTOMIZE_INVITEE_AVATAR, Event.Action.CHANGE_PHOTO, Event.Label.CHANGE_PHOTO));
		if (mMediaPicker == null) {
			mMediaPicker = new MediaPicker(thiz);
		}
		// Without storage permission it asks for it; onRequestPermissionsResult resumes the pick
		// under REQUEST_PERMISSION_FOR_PHOTODIALOG.
		if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
			mMediaPicker.pick(new Options(mImgAvatar).round(true), mImgAvatar);
		} else {
			PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_FOR_PHOTODIALOG);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the media picker first so it can handle its own request
		// codes; the switch below handles this activity's codes.
		if (mMediaPicker != null) {
			mMediaPicker.onActivityResult(requestCode, resultCode, data);
		}

		switch (requestCode) {
			case REQUEST_PICK_CONTACT_DATA:
				if (resultCode == RESULT_OK) {
					// The contact picker returns a serialized ContactData under EXTRA_RESULT.
					ContactData contactData = (ContactData) data.getSerializableExtra(ContactDataPickActivity.EXTRA_RESULT);
					onContactDataPicked(contactData);
				}
				break;

			case REQUEST_PASSWORD_DIALOG:
				// 1: the password dialog was validated
				if (resultCode == DialogActivity.RESULT_POSITIVE) {
					// Each credential is overwritten only when its extra is present, then the
					// invitation is sent.
					if (data.getStringExtra(DialogActivity.EXTRA_INPUT1) != null) {
						mCurrentInvitationForPassword.login = data.getStringExtra(DialogActivity.EXTRA_INPUT1);
					}
					if (data.getStringExtra(DialogActivity.EXTRA_INPUT2) != null) {
						mCurrentInvitationForPassword.password = data.getStringExtra(DialogActivity.EXTRA_INPUT2);
					}
					sendInvitation();
				}
				break;
		}
	}

	public void onSendClicked(View view) {
		onSave();
	}

	@Override
	protected void onSave() {
		// Stops without any request when the validators report a failure.
		if (!mValidators.showErrors()) {
			return;
		}
		if (mInvitationMetaId != null) {
			resendInvitation();
		} else {
			sendInvitation();
		}
	}

	/**
	 * Trimmed so surrounding spaces affect neither the "@" test, the isEmpty checks nor the smsto
	 * URI.
	 */
	private String getEmailOrPhone() {
		if (mDisplayAsDialog) {
			return mBindingDialog.edtEmailOrPhone.getText().toString().trim();
		} else {
			return mBinding.edtEmailOrPhone.getText().toString().trim();
		}
	}

	private void resendInvitation() {
		IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(clientRequest);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();

		String email = null;
		String mobile = null;

		String emailOrMobile = getEmailOrPhone();
		// A value containing "@" is sent as an email and anything else as a mobile number; an
		// empty value leaves both null.
		if (!TextUtils.isEmpty(emailOrMobile)) {
			if (emailOrMobile.contains("@")) {
				email = emailOrMobile;
			} else {
				mobile = emailOrMobile;
			}
		}

		// True for phone numbers: the server generates a link and the app sends the SMS itself
		// through the composer.
		boolean useComposer = !TextUtils.isEmpty(mobile);

		String firstName = "";

		// Reads from the dialog binding first, then the screen binding; firstName stays "" if
		// neither has text.
		if (mBindingDialog != null && mBindingDialog.edtFirstName.getText() != null) {
			firstName = mBindingDialog.edtFirstName.getText().toString().trim();
		} else if (mBinding != null && mBinding.edtFirstName.getText() != null) {
			firstName = mBinding.edtFirstName.getText().toString().trim();
		}

		FizFile avatar = null;
		// The picked file wins over the contact bitmap, matching getPictureFromInvitation.
		if (mMediaPicker != null && mMediaPicker.getPickedFile() != null) {
			try {
				File pickedFile = mMediaPicker.getPickedFile();
				avatar = new FizFile(pickedFile, "image/jpeg");
			} catch (IOException e) {
				// An IOException here is rethrown as an AssertionError, which crashes rather than
				// sending without a picture.
				throw new AssertionError(e);
			}

		} else if (mAvatarBitmap != null) {
			try {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// JPEG at quality 85. The bytes stay in memory and each openStream call returns a
				// fresh stream, so the upload can read them more than once.
				mAvatarBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
				final byte[] compressedbyte = byteArrayOutputStream.toByteArray();
				FizFile.FizFileInputSupplier fileInputSupplier = new FizFile.FizFileInputSupplier() {
					@Override
					public InputStream openStream() throws IOException {
						return new ByteArrayInputStream(compressedbyte);
					}
				};
				avatar = new FizFile("avatar.jpg", "image/jpeg", fileInputSupplier, (long) compressedbyte.length);
			} catch (Throwable e) {
				// A compression failure is only logged, and the update goes out with a null
				// avatar.
				Log.w(e, "resendInvitation");
			}

		}

		// The update, the resend and the list refresh are queued on clientRequest, which
		// cacheRequest wraps; nothing is sent until doIt below.
		clientRequest.getStub(IFamilyApiFutured.class).updateInvitation(mInvitationMetaId, email, mobile, null, null, null, firstName, avatar);
		final FutureResult<InvitationSendingBean> resendInvitationResult = clientRequest.getStub(IFamilyApiFutured.class).resendInvitation(mInvitationMetaId, useComposer);
		dataAccess.getInvitationList(cacheRequest, CacheControl.NETWORK);

		// RESULT_OK is set before the request runs, so the caller sees a change even if the user
		// leaves early.
		setResult(RESULT_OK);

		IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// The SMS path needs the generated link; a null sending bean means no link and
				// nothing further happens.
				if (useComposer) {
					InvitationSendingBean invitationSendingBean = resendInvitationResult.getResult();
					if (invitationSendingBean == null) {
						return;
					} else {
						String link = invitationSendingBean.getInvitationLink().toString();
						sendSms(link);
					}
				} else {
					onInvitationSuccess(false);
				}
			}

			@Override
			public void onException(Exception exception) {
				// to manage in RequestWithDialog.Builder
			}
		};

		RequestWithDialog.Builder requestBuilder = RequestWithDialog.getBuilder()
				.messageOngoing(useComposer ? R.string.invitation_wizard_generating :R.string.invitation_wizard_sending)
				.callback(callback);

		// The email path shows a "sent" success dialog and finishes; the SMS path instead finishes
		// inside sendSms once the composer starts.
		if (!useComposer) {
			requestBuilder.messageSuccess(R.string.invitation_wizard_send_success)
					.successType(TaskDialog.Type.SENT)
					.finishOnSuccess(true);
		}

		requestBuilder.messageFail()
				.build()
				.doIt(thiz, cacheRequest);
	}

	private void makeRequest(IApiClientRequest clientRequest, final boolean useComposer, final FutureResult<InvitationSendingBean> sendNewInvitationResult) {
		IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// Only a returned sending bean leads to the SMS composer; otherwise the send is
				// treated as done and onInvitationSuccess(true) toasts and finishes.
				if (useComposer && sendNewInvitationResult != null && sendNewInvitationResult.getResult() != null) {
					mSmsInvitationSendingBean = sendNewInvitationResult.getResult();
					String link = mSmsInvitationSendingBean.getInvitationLink().toString();
					sendSms(link);
				} else {
					onInvitationSuccess(true);
				}
			}

			@Override
			public void onException(Exception exception) {
				// to manage in RequestWithDialog.Builder
			}
		};

		RequestWithDialog.Builder requestBuilder = RequestWithDialog.getBuilder()
				.messageOngoing(useComposer ? R.string.invitation_wizard_generating : R.string.invitation_wizard_sending)
				.callback(callback);

		// finishOnSuccess is false because onInvitationSuccess(true) already toasts and finishes
		// itself.
		if (!useComposer) {
			requestBuilder.messageSuccess(R.string.invitation_wizard_send_success)
					.successType(TaskDialog.Type.SENT)
					.finishOnSuccess(false);
		}

		requestBuilder.build()
				.doIt(thiz, clientRequest);
	}

	/**
	 * Same priority as in resendInvitation: file first, then bitmap. Returns null when neither is
	 * set or compression fails.
	 */
	private FizFile getPictureFromInvitation(Invitation invitation) {
		FizFile avatar = null;
		if (invitation.pictureFile != null) {
			try {
				avatar = new FizFile(invitation.pictureFile, "image/jpeg");
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		} else if (invitation.pictureBitmap != null) {
			try {
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				invitation.pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
				final byte[] compressedbyte = byteArrayOutputStream.toByteArray();
				FizFile.FizFileInputSupplier fileInputSupplier = new FizFile.FizFileInputSupplier() {

					@Override
					public InputStream openStream() throws IOException {
						return new ByteArrayInputStream(compressedbyte);
					}
				};
				avatar = new FizFile("avatar.jpg", "image/jpeg", fileInputSupplier, (long) compressedbyte.length);
			} catch (Throwable e) {
				Log.w(e, "sendInvitation");
			}
		}
		return avatar;
	}

	private void sendInvitation() {
		Invitation invitation = new Invitation();

		String emailOrMobile = getEmailOrPhone();
		if (!TextUtils.isEmpty(emailOrMobile)) {
			if (emailOrMobile.contains("@")) {
				invitation.email = emailOrMobile;
			} else {
				invitation.mobile = emailOrMobile;
			}
		}

		// Mirrors resendInvitation: a non-empty mobile number means the link comes back to the app
		// for an SMS.
		boolean useComposer = !TextUtils.isEmpty(invitation.mobile);

		// Counted with value 1 when the send starts; onInvitationSuccess logs a separate Event on
		// completion.
		if (useComposer){
			AnalyticsHelperFactory.get()
					.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER,
							DralaDexEvent.Action.B_INVITATION_COMPLETED,
							DralaDexEvent.Label.MANUAL_SMS_INVITATION, 1));
		}else {
			AnalyticsHelperFactory.get()
					.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER,
							DralaDexEvent.Action.B_INVITATION_COMPLETED,
							DralaDexEvent.Label.MANUAL_EMAIL_INVITATION, 1));
		}
		
		// Falls back to "" so the request never carries a null first name from this screen.
		if (mBindingDialog != null && mBindingDialog.edtFirstName.getText() != null) {
			invitation.firstName = mBindingDialog.edtFirstName.getText().toString().trim();
		} else {
			if (mBinding != null && mBinding.edtFirstName.getText() != null) {
				invitation.firstName = mBinding.edtFirstName.getText().toString().trim();
			} else {
				invitation.firstName = "";
			}
		}

		if (mMediaPicker != null && mMediaPicker.getPickedFile() != null) {
			invitation.pictureFile = mMediaPicker.getPickedFile();
		} else {
			if (mAvatarBitmap != null) {
				invitation.pictureBitmap = mAvatarBitmap;
			}
		}

		// Passed as the last argument of sendNewInvitation.
		Boolean force = false;
		IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		// role and userDefinedRole come from the freshly created Invitation, so they carry
		// whatever defaults that class gives them.
		final FutureResult<InvitationSendingBean> sendNewInvitationResult = clientRequest.getStub(IFamilyApiFutured.class)
                .sendNewInvitation(
                        invitation.email,
						invitation.mobile,
						null,
						invitation.role,
						null,
						invitation.userDefinedRole,
						invitation.firstName,
						getPictureFromInvitation(invitation),
						useComposer,
						force);
		makeRequest(clientRequest, useComposer, sendNewInvitationResult);
	}

	public void sendSms(String invitationLink) {
		// Without telephony only an error dialog is shown, and the invitation already created on
		// the server is left as is.
		if (!EnvironmentUtil.hasTelephony(thiz)) {
			AlertDialogFragment.newInstance(0).title(R.string.common_error).message(R.string.invitation_sms_noTelephony_message).positiveButton(R.string.common_ok)
					.show(thiz);
		} else {
			// The smsto URI addresses the composer to the trimmed number, and the body embeds the
			// link through a string resource.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + getEmailOrPhone()));
			intent.putExtra("sms_body",  getString(R.string.invitation_sms_body,invitationLink));

			try {
				startActivity(intent);
				// The activity closes right after handing off to the composer.
				finish();
				Log.i("Sms Send", "");
			} catch (Exception e) {
				Log.w(e, "sendSms");
				// A new SMS invitation is cancelled on the server when the composer cannot start;
				// the resend path never sets the bean and only shows the error.
				if (mSmsInvitationSendingBean != null) {
					cancelInvitation(mSmsInvitationSendingBean);
				} else {
					errorMessage(R.string.invitation_wizard_send_sms_fail_single);
				}
			}
		}
	}

	/**
	 * The same error message is shown whether the cancel succeeds or fails, since the SMS was not
	 * sent either way.
	 */
	private void cancelInvitation(InvitationSendingBean invitationSendingBean) {
		MetaId metaIdInvitation = invitationSendingBean.getInvitation().getMetaId();
		IApiClientRequest clientRequest = ApiClientRequestFactory.newRequest();
		clientRequest.getStub(IFamilyApiFutured.class).cancelInvitation(metaIdInvitation, null);

		IFutureCallback callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				errorMessage(R.string.invitation_wizard_send_sms_fail_single);
			}

			@Override
			public void onException(Exception exception) {
				errorMessage(R.string.invitation_wizard_send_sms_fail_single);
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing()
				.callback(callback)
				.build()
				.doIt(thiz, clientRequest);
	}

	/**
	 * The DialogListener callbacks here are intentionally empty; this activity takes its dialog
	 * results through onActivityResult.
	 */
	@Override
	public void onPositiveButtonClick(String input1, String input2) {

	}

	/**
	 * multiOperation is true for a new invitation (toast, then finish) and false for a resend,
	 * where RequestWithDialog already shows success and finishes.
	 */
	private void onInvitationSuccess(boolean multiOperation) {

		boolean isEmail = getEmailOrPhone().contains("@");
		// No completion event is logged when the field is empty.
		if(!getEmailOrPhone().isEmpty()){
			if (isEmail) {
				AnalyticsHelperFactory.get()
						.trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.B_INVITATION_COMPLETED, Event.Label.MANUAL_EMAIL_INVITATION));
			} else {
				AnalyticsHelperFactory.get()
						.trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.B_INVITATION_COMPLETED, Event.Label.MANUAL_SMS_INVITATION));
			}
		}

		if (multiOperation) {
			longToast(R.string.invitation_wizard_send_success);
		}
		setResult(RESULT_OK);

		if (multiOperation) {
			finish();
		}
	}

	public void onDeleteClicked(View view) {
		// Hides the keyboard so it does not cover the confirmation dialog.
		KeyboardUtil.hideKeyboard(thiz);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.common_delete);
		builder.setMessage(getDeleteConfirmDialogMessage());
		builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				onDelete();
			}
		});
		builder.setNegativeButton(R.string.common_cancel, null);
		builder.show();
	}

	/**
	 * Protected so a subclass can supply its own confirmation text.
	 */
	protected CharSequence getDeleteConfirmDialogMessage() {
		return getText(R.string.invitation_detail_delete_confirm);
	}

	protected void onDelete() {

		// The delete and the list refresh share one cache request, and the dialog finishes the
		// activity on success.
		CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		dataAccess.invitationDelete(cacheRequest, mInvitationMetaId);
		dataAccess.getInvitationList(cacheRequest, CacheControl.NETWORK);

		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.invitation_detail_deleting)
				.messageSuccess(R.string.invitation_detail_delete_success)
				.messageFail(R.string.invitation_detail_delete_fail)
				.finishOnSuccess(true)
				.build()
				.doIt(thiz, cacheRequest);
		// RESULT_OK is set as soon as the delete is queued, not when it completes.
		setResult(RESULT_OK);
	}

	public void onPickContactDataClicked(View view) {

		// Contacts permission is required first; once granted, onRequestPermissionsResult opens
		// the picker.
		if (PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
			startActivityForResult(new Intent(thiz, ContactDataPickActivity.class), REQUEST_PICK_CONTACT_DATA);
		} else {
			PermissionManager.askPermissionAndroid(thiz, FWPermission.CONTACT, PERMISSION_REQUEST_PICK_CONTACT_DATA);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Re-checks the permission through PermissionManager instead of reading grantResults, then
		// resumes the action matching the request code.
		if (requestCode == PERMISSION_REQUEST_PICK_CONTACT_DATA && PermissionManager.checkPermission(thiz, FWPermission.CONTACT)) {
			startActivityForResult(new Intent(thiz, ContactDataPickActivity.class), REQUEST_PICK_CONTACT_DATA);
		} else if (requestCode == REQUEST_PERMISSION_FOR_PHOTODIALOG && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
			if (mMediaPicker == null) {
				mMediaPicker = new MediaPicker(thiz);
			}
			mMediaPicker.pick(new Options(mImgAvatar).round(true), mImgAvatar);
		}
	}

	/**
	 * Email is preferred over the phone number. Fields are cleared and then appended so the cursor
	 * ends after the new text.
	 */
	protected void onContactDataPicked(ContactData contactData) {
		mBinding.edtFirstName.setText(null);
		if (contactData.name != null) {
			mBinding.edtFirstName.append(contactData.name);
		}
		String emailOrPhone = (contactData.email != null) ? contactData.email : contactData.phoneNumber;
		mBinding.edtEmailOrPhone.setText(null);
		mBinding.edtEmailOrPhone.append(emailOrPhone);

		if (mImgAvatar != null) {
			if (contactData.thumbnail != null) {
				// The decoded thumbnail is kept for upload, while the view shows a round copy.
				mAvatarBitmap = BitmapFactory.decodeByteArray(contactData.thumbnail, 0, contactData.thumbnail.length);
				mImgAvatar.setImageBitmap(BitmapUtil.getRound(mAvatarBitmap, 0, 0));
			} else {
				// Clearing the bitmap keeps a previous contact's picture from being uploaded with
				// this one.
				mAvatarBitmap = null;
				mImgAvatar.setImageBitmap(null);
				mImgAvatar.setBackgroundResource(R.drawable.common_upload_avatar);
			}
		}
	}

	public void onRootClicked(View view) {
		finish();
	}


	@Override
	public void onNegativeButtonClick() {

	}

	@Override
	public void onPositiveButtonClick() {

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onPositiveButtonClick(String input1) {

	}
}
