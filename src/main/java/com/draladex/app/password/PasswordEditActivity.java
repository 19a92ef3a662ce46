/*
 * Lets the user change their password through three masked fields. Save is enabled only while all
 * three are non-empty, and validators require at least 8 characters in the new and confirm fields
 * and that the two match. Saving sends a change-password call through RequestWithDialog, which
 * shows progress and a success toast and closes the screen; failures become toasts. A
 * forgot-password link opens a single-text-field dialog, and the no-argument positive-button
 * callback sends a reset mail for the typed e-mail and reports the outcome in a follow-up dialog.
 * Nothing is loaded, so onLoadData reports completion at once.
 */
package com.draladex.app.password;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.validation.TextViewValidator;
import com.draladex.util.validation.Validators;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

public class PasswordEditActivity extends EditActivity implements NewDialogUtil.DialogListener {

    private TextView mTxtForgotPassword;
    private EditText mEdtCurrentPassword;
    private EditText mEdtNewPassword;
    private EditText mEdtConfirmNewPassword;

    /**
     * Kept in a field so sendForgotPasswordMail can read the text typed into the same dialog that
     * onForgotPasswordClicked showed.
     */
    private NewDialogUtil mNewDialogUtil;

    /**
     * Built in onInitViews; showErrors delegates to it.
     */
    private Validators mValidators;

    @Override
    protected void onInit(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.edit_password);
        mTxtForgotPassword = findView(R.id.txtForgotPassword);
        mEdtCurrentPassword = findView(R.id.edtCurrentPassword);
        mEdtNewPassword = findView(R.id.edtNewPassword);
        mEdtConfirmNewPassword = findView(R.id.edtConfirmNewPassword);

        // One shared watcher is attached to all three fields, so any edit re-evaluates whether
        // Save is enabled.
        mEdtCurrentPassword.addTextChangedListener(mTextWatcher);
        mEdtNewPassword.addTextChangedListener(mTextWatcher);
        mEdtConfirmNewPassword.addTextChangedListener(mTextWatcher);

        // Each field gets a sans-serif font and a password transformation, so typed characters are
        // masked.
        mEdtCurrentPassword.setTypeface(Typeface.SANS_SERIF);
        mEdtCurrentPassword.setTransformationMethod(new PasswordTransformationMethod());

        mEdtNewPassword.setTypeface(Typeface.SANS_SERIF);
        mEdtNewPassword.setTransformationMethod(new PasswordTransformationMethod());

        mEdtConfirmNewPassword.setTypeface(Typeface.SANS_SERIF);
        mEdtConfirmNewPassword.setTransformationMethod(new PasswordTransformationMethod());

        mTxtForgotPassword.setOnClickListener(v -> onForgotPasswordClicked());

        mValidators = Validators.newValidators();
        // The 8-character minimum applies to the new and confirm fields only; the current password
        // gets just the non-empty check from the watcher.
        mValidators.addMinLengthValidator(mEdtNewPassword, 8, R.string.EditPassword_invalid_size);
        mValidators.addMinLengthValidator(mEdtConfirmNewPassword, 8, R.string.EditPassword_invalid_size);
        // The mismatch error is attached to the confirm field. For example, "abcdefgh" against
        // "abcdefgi" fails with the passwords-don't-match text.
        mValidators.addValidator(new TextViewValidator(mEdtConfirmNewPassword, getString(R.string.password_edit_validation_passwordsDontMatch)) {
            @Override
            public boolean isValid() {
                String newPassword = mEdtNewPassword.getText().toString();
                String confirm = mEdtConfirmNewPassword.getText().toString();

                return (newPassword.equals(confirm));
            }
        });
        mValidators.addListener(this);
    }

    @Override
    protected boolean showErrors() {
        // Returns whatever the validators report.
        return mValidators.showErrors();
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // There is nothing to fetch, so loading is reported finished immediately.
        notifyDataLoaded();
    }

    @Override
    public void onDataLoaded() {
    }

    /**
     * Shows the dialog asking for the e-mail the forgotten password mail is sent to.
     */
    public void onForgotPasswordClicked() {

        mNewDialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.SINGLE_TEXTFIELD).title(R.string.signin_forgotPasswordDialog_title).positiveButton(R.string.signin_forgotPasswordDialog_positive).negativeButton(R.string.common_cancel);

        mNewDialogUtil.show(thiz);
    }

    @Override
    public void onPositiveButtonClick() {
        // Only this no-argument overload acts; the other positive-button overloads are empty.
        sendForgotPasswordMail();
    }

    protected void sendForgotPasswordMail() {
        final String email = mNewDialogUtil.getEditInput1().trim();

        IApiClientRequest request = ApiClientRequestFactory.newRequest(null);

        // The callback is attached to the future here, and the request itself is executed by
        // RequestWithDialog at the end of the method.
        request.getStub(IAccountLoginApiNewFutured.class).forgotPassword2(email).addCallback(new IFutureCallback<ForgotPasswordResponseBean>() {
            @Override
            public void onResult(ForgotPasswordResponseBean result) {
                String message;
                // When the response names a recipient, the message includes that person's first
                // name; otherwise the generic success message is used.
                if (result.getInfoSentTo() != null) {
                    message = getString(R.string.signin_forgotPasswordDialog_kid_success_message, result.getInfoSentTo().getFirstName());
                } else {
                    message = getString(R.string.signin_forgotPasswordDialog_success_message);
                }
                // All listener methods of this information dialog are empty, because it only needs
                // to be acknowledged.
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.signin_forgotPasswordDialog_title).message(message).positiveButton(R.string.common_got_it).setDialogListener(new NewDialogUtil.DialogListener() {
                    @Override
                    public void onPositiveButtonClick() {
                    }

                    @Override
                    public void onPositiveButtonClick(String input) {
                    }

                    @Override
                    public void onPositiveButtonClick(String input1, String input2) {
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show(thiz);
            }

            @Override
            public void onException(Exception ex) {
                int errorRes;
                // An unknown account or an invalid identifier gives the unknown-email message. Any
                // other exception gives the generic failure text under the same title.
                if ((ex instanceof FizAccountNotFoundException) || (ex instanceof FizApiAccIdentifierInvalidException)) {
                    errorRes = R.string.signin_forgotPasswordDialog_unknownEmail_message;
                } else {
                    errorRes = R.string.common_failToast;
                }
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.signin_forgotPasswordDialog_unknownEmail_title).message(errorRes).positiveButton(R.string.signin_forgotPasswordDialog_unknownEmail_positive).setDialogListener(new NewDialogUtil.DialogListener() {
                    @Override
                    public void onPositiveButtonClick() {
                    }

                    @Override
                    public void onPositiveButtonClick(String input) {
                    }

                    @Override
                    public void onPositiveButtonClick(String input1, String input2) {
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show(thiz);
            }
        });

        // No finishOnSuccess is set, so the screen stays open after the mail request.
        RequestWithDialog.getBuilder().messageOngoing().build().doIt(thiz, request);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This checks only that each field is non-empty; length and matching are left to the
            // validators.
            if ((mEdtCurrentPassword.getText().length() > 0) && (mEdtNewPassword.getText().length() > 0) && mEdtConfirmNewPassword.getText().length() > 0) {
                setSaveEnabled(true);
            } else {
                setSaveEnabled(false);
            }
        }
    };

    @Override
    protected void onSave() {

        IApiClientRequest request = ApiClientRequestFactory.newRequest();

        IAccountApiFutured async = request.getStub(IAccountApiFutured.class);
        // The confirmation field's text is sent as the new password; the match validator ties it
        // to the new-password field.
        async.changePassword(mEdtCurrentPassword.getText().toString(), mEdtConfirmNewPassword.getText().toString());

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
            }

            @Override
            public void onException(Exception ex) {
                // FizCredentialInvalidException gets its own invalid-password toast, and every
                // other failure gets the generic posting-failure toast.
                if (ex instanceof FizCredentialInvalidException) {
                    longToast(R.string.EditPassword_toast_failureInvalidPassword);
                } else {
                    longToast(R.string.EditPassword_toast_postingFailure);
                }
            }
        };
        // On success, the screen is closed.
        RequestWithDialog.getBuilder().messageOngoing(R.string.EditPassword_progressDialog_posting).messageSuccess(R.string.EditPassword_toast_updateSuccess).finishOnSuccess(true).callback(callback).build().doIt(this, request);
    }

    /**
     * Left empty because this screen acts only on the no-argument positive click.
     */
    @Override
    // Dialog positive button click listener.
    public void onPositiveButtonClick(String key) {
    }

    @Override
    // Dialog cancel button click listener.
    public void onNegativeButtonClick() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    // Dialog positive button click listener with two inputs.
    public void onPositiveButtonClick(String item, String secondItem) {
    }

}
