/*
 * Builds a developer screen whose controls mostly read and write flags through AppPrefsHelper, so
 * code elsewhere that checks those flags behaves differently the next time it runs. onCreate
 * inflates the binding and fills each checkbox, radio button and text field from the stored
 * values. It attaches each toggle's listener only after setting its initial state, so that setup
 * writes nothing back. Other actions send test SMS messages, throw a test crash, create random
 * events through the API client and then refresh the event cache, fetch an operator test cookie
 * over HTTP on a background task, and clear popup and hint flags. The SMS-sent receiver is
 * registered in onCreate and unregistered in onDestroy, and onPause resets the operator manager.
 */
package com.draladex.app.debug;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.reminder.ReminderAdapter;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppEditorWrapper;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.customization.orange.manager.OrangeManager;
import com.draladex.customization.sprint.SprintManager;
import com.draladex.databinding.DebugBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.EnvironmentUtil.NetworkOperator;
import com.draladex.util.HttpUtil;
import com.draladex.util.LogUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.dialog.DialogUtil;
import com.draladex.util.dialog.SafeProgressDialog;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Keeps no settings of its own besides the view binding: every toggle writes straight through
 * AppPrefsHelper.get, so the stored preferences are the only source of truth and reopening the
 * screen shows what is actually saved.
 */
public class DebugActivity extends BaseActivity {
    /**
     * Gives the action a name unique to this class, for example
     * "com.draladex.app.debug.DebugActivity.ACTION_SMS_SENT".
     */
    private static final String PREFIX = DebugActivity.class.getName() + '.';
    /**
     * The same string is the action of the PendingIntent built in sendSmsByApi and the filter
     * passed to registerReceiver in onCreate, so the two must stay identical for the sent
     * broadcast to be received.
     */
    private static final String ACTION_SMS_SENT = PREFIX + "ACTION_SMS_SENT";

    /**
     * Assigned in onCreate by setContentView; every listener and helper below dereferences it, so
     * none of them may run before onCreate.
     */
    private DebugBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any mBinding access further down, since the binding is null until this
        // returns.
        mBinding = DataBindingUtil.setContentView(this, R.layout.debug);

        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(this);

        // Reset all the popups so that they will show again
        mBinding.btnResetAllPopups.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetAllPopups();
            }
        });

        // Reset the family scope
        mBinding.btnResetFamilyScope.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetFamilyScope();
            }
        });

        // Orange
        mBinding.btnClear.setOnClickListener(mClearOnClickListener);
        // The status text and the clear button both follow whether a test cookie is stored; with
        // none stored the clear button is disabled, since clearing is all it does.
        if (appPrefsHelper.containsOrangeTestCookie()) {
            mBinding.txtStatus.setText("Status: cookie is set (test mode)");
            mBinding.txtStatus.setTextColor(0xFF008800);
        } else {
            mBinding.txtStatus.setText("Status: cookie is not set (use SIM)");
            mBinding.txtStatus.setTextColor(0xFF880000);
            mBinding.btnClear.setEnabled(false);
        }
        mBinding.btnRequestCookie.setOnClickListener(mRequestCookieOnClickListener);

        // A null value means no code is simulated and the real one is used. Any other value is
        // compared with each operator constant's first code to choose the radio to check; a stored
        // value matching none leaves every radio unchecked.
        String simulateMccMnc = AppPrefsHelper.get(this).getSimulateMccMnc();
        if (simulateMccMnc == null) {
            mBinding.radUseRealMccMnc.setChecked(true);
        }
        mBinding.radUseRealMccMnc.setOnCheckedChangeListener(mUseRealMccMncOnCheckedChangeListener);
        // Each radio is checked before its listener is attached, so restoring the saved choice
        // does not write the same value back.
        if (TextUtils.equals(NetworkOperator.FR_ORANGE.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateOrangeMccMnc.setChecked(true);
        }
        mBinding.radSimulateOrangeMccMnc.setOnCheckedChangeListener(mSimulateOrangeMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.XX_NON_EXISTING.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateNonExistingMccMnc.setChecked(true);
        }
        mBinding.radSimulateNonExistingMccMnc.setOnCheckedChangeListener(mSimulateNonExistingMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.US_VERIZON.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateVerizonMccMnc.setChecked(true);
        }
        mBinding.radSimulateVerizonMccMnc.setOnCheckedChangeListener(mSimulateVerizonMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.DE_TMOBILE_TELEKOM.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateTMobileMccMnc.setChecked(true);
        }
        mBinding.radSimulateTMobileMccMnc.setOnCheckedChangeListener(mSimulateTMobileMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.US_SPRINT.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateSprintMccMnc.setChecked(true);
        }
        mBinding.radSimulateSprintMccMnc.setOnCheckedChangeListener(mSimulateSprintMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.DE_TELEKOM_ALBANIA.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateTelekomAlbaniaMccMnc.setChecked(true);
        }
        mBinding.radSimulateTelekomAlbaniaMccMnc.setOnCheckedChangeListener(mSimulateTelekomAlbaniaMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.EAGLEMOBILE_ALBANIA.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateEagleAlbaniaMccMnc.setChecked(true);
        }
        mBinding.radSimulateEagleAlbaniaMccMnc.setOnCheckedChangeListener(mSimulateEagleAlbaniaMccMncOnCheckedChangeListener);
        if (TextUtils.equals(NetworkOperator.BR_VIVO.getFirstMccMnc(), simulateMccMnc)) {
            mBinding.radSimulateVivoMccMnc.setChecked(true);
        }
        mBinding.radSimulateVivoMccMnc.setOnCheckedChangeListener(mSimulateVivoMccMncOnCheckedChangeListener);

        // Same order as the radios: set the checkbox from the stored flag first, then attach the
        // listener that writes it.
        if (AppPrefsHelper.get(this).getForceTutorial()) {
            mBinding.chkForceTutorial.setChecked(true);
        }
        mBinding.chkForceTutorial.setOnCheckedChangeListener(mForceTutorialOnCheckedChangeListener);

        if (AppPrefsHelper.get(this).getIsSimulateBadNetwork()) {
            mBinding.chkSimulateBadNetwork.setChecked(true);
        }
        mBinding.chkSimulateBadNetwork.setOnCheckedChangeListener(mSimulateBadNetworkChangeListener);

        mBinding.btnAutoFill.setOnClickListener(mAutoFillOnClickListener);

        // Telephony
        mBinding.txtMccMnc.setText("Mcc+Mnc: " + EnvironmentUtil.getMccMnc(thiz));
        // The name is wrapped in quotes so an empty operator name still shows as a visible pair of
        // quotes.
        mBinding.txtOperator.setText("Operator: \"" + EnvironmentUtil.getOperatorName(thiz) + "\" (" + EnvironmentUtil.getCurrentNetworkOperator(thiz) + ")");

        mBinding.btnSendSmsByApi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendSmsByApi();
            }
        });
        mBinding.btnSendSmsByIntent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendSmsByIntent();
            }
        });

        // Crash
        mBinding.btnCrash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                crash();
            }
        });

        // Create events
        mBinding.btnCreateEvents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createEvents();
            }
        });

        // Paired with unregisterReceiver in onDestroy; removing either half would leak the
        // receiver or fail on unregistering one that was never registered.
        registerReceiver(mSmsSentReceiver, new IntentFilter(ACTION_SMS_SENT));

        if (AppPrefsHelper.get(this).getSimulateNoTelephony()) {
            mBinding.chkSimulateNoTelephony.setChecked(true);
        }
        mBinding.chkSimulateNoTelephony.setOnCheckedChangeListener(mChkSimulateNoTelephonyOnCheckedChangeListener);

        mBinding.btnSendLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.sendAppLogsByMail(thiz, "developer@logs.example");
            }
        });
        mBinding.btnViewLogs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.sendAppLogsToEditor(thiz);
            }
        });

        // The three fields show the stored values so they can be edited in place and saved
        // together by the button below.
        mBinding.edtOAuthAccessToken.setText(AppPrefsHelper.get(this).getOauthAccessToken());
        mBinding.edtAccountId.setText(String.valueOf(AppPrefsHelper.get(this).getLoggedAccountId()));
        mBinding.edtUniqueDeviceId.setText(AppPrefsHelper.get(this).getUniqueDeviceId());
        mBinding.btnSaveOAuthAccessToken.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppPrefsHelper.get(thiz).putOauthAccessToken(mBinding.edtOAuthAccessToken.getText().toString());
                try {
                    // Long.valueOf throws NumberFormatException on an empty or non-numeric field;
                    // that case is logged and the account id left unchanged, while the token and
                    // device id are still saved.
                    AppPrefsHelper.get(thiz).putLoggedAccountId(Long.valueOf(mBinding.edtAccountId.getText().toString()));
                } catch (NumberFormatException e) {
                    Log.w(e, "Invalid number");
                }
                AppPrefsHelper.get(thiz).putUniqueDeviceId(mBinding.edtUniqueDeviceId.getText().toString());
            }
        });

        mBinding.btnSprintMsisdnAutoProvisioning.setOnClickListener(mSprintMsisdnAutoProvisioningOnClickListener);

        mBinding.chkUseProxy.setChecked(AppPrefsHelper.get(thiz).getUseProxy());
        mBinding.chkUseProxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPrefsHelper.get(thiz).putUseProxy(b);
                // Runs on every toggle, checked or unchecked, calling resetOauthToken on the
                // factory right after the proxy flag is stored.
                ApiClientRequestFactory.get().resetOauthToken();
            }
        });
    }

    /**
     * Registered in onCreate with a filter on ACTION_SMS_SENT, and also compares the action on
     * each received intent.
     */
    protected BroadcastReceiver mSmsSentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SMS_SENT.equals(intent.getAction())) {

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made after super.onCreate.
        unregisterReceiver(mSmsSentReceiver);
        super.onDestroy();
    }

    private void logSentSmses() {
        final String uriSent = "content://sms/sent";
        Uri uri = Uri.parse(uriSent);
        // A null projection, selection and sort order ask for every column of every sent message,
        // which dumpCursor prints to the log before the cursor is closed.
        Cursor inboxCursor = getContentResolver().query(uri, null, null, null, null);
        DatabaseUtils.dumpCursor(inboxCursor);
        inboxCursor.close();
    }

    private static final int REQUEST_SEND_SMS = 0;

    private void sendSmsByApi() {
        SmsManager smsManager = SmsManager.getDefault();
        Intent sentIntent = new Intent(ACTION_SMS_SENT);
        // Request code 0 with FLAG_UPDATE_CURRENT means each send reuses the same PendingIntent,
        // with its extras replaced by the newest intent.
        PendingIntent sentPI = PendingIntent.getBroadcast(thiz, 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // The body is the current date string so each test message can be told apart; any
            // Throwable from the send, including a missing-permission error, is logged instead of
            // reaching the user.
            smsManager.sendTextMessage("888888888888", null, new Date().toString(), sentPI, null);
        } catch (Throwable t) {
            Log.e(t, "Could not send SMS");
        }
    }

    private void sendSmsByIntent() {
        // The smsto URI lists two recipients separated by a semicolon; the sms_body extra
        // pre-fills the message and exit_on_sent asks the messaging app to return here after
        // sending.
        Uri uri = Uri.parse("smsto:+33600000011;+33600000012");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", new Date().toString());
        sendIntent.putExtra("exit_on_sent", true);
        // Uses REQUEST_SEND_SMS as the request code; onActivityResult below only passes the result
        // on to super.
        startActivityForResult(sendIntent, REQUEST_SEND_SMS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /******************************************************************************************
     * Orange.
     */
    private final OnClickListener mClearOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            // Puts the screen into the same state onCreate shows when no cookie is stored.
            AppPrefsHelper.get(thiz).removeOrangeTestCookie();
            mBinding.txtStatus.setText("Status: cookie is not set (use SIM)");
            mBinding.txtStatus.setTextColor(0xFF880000);
            mBinding.btnClear.setEnabled(false);
        }
    };

    private final OnClickListener mRequestCookieOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            // Start spinner
            final SafeProgressDialog progressDialog = new SafeProgressDialog(DebugActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.common_pleaseWait));
            progressDialog.show();

            new SimpleAsyncTask(DebugActivity.this) {
                private String mCookie;

                @Override
                protected void background() throws Exception {
                    // Both inputs go through Uri.encode so characters such as '+' or '&' in them
                    // cannot break the query string.
                    String url = String.format("https://connect.operator.example/WT/auth/?&wt-msisdn=%s&wt-pwd=%s&wt-cvt=4&wt-mco=MCO=OFR",
                            Uri.encode(mBinding.edtMsisdn.getText().toString()),
                            Uri.encode(mBinding.edtPassword.getText().toString()));
                    // Get cookies
                    List<String> cookies = HttpUtil.getAsStream(url).headers.get("Set-Cookie");
                    // getAsStream's headers give null when the response has no Set-Cookie header;
                    // mCookie then stays null and postExecute reports failure.
                    if (cookies == null) {
                        Log.w("Set-Cookie header was not found");
                    } else {
                        for (String s : cookies) {
                            // Only the first cookie with this prefix is used. Everything from the
                            // first ';' on is dropped, so "wassup=abc; Path=/" is stored as
                            // "wassup=abc", and a cookie with no ';' is kept whole. The return
                            // stops the scan right after storing it.
                            if (s.startsWith("wassup")) {
                                int end = s.indexOf(";");
                                mCookie = end < 0 ? s : s.substring(0, end);
                                AppPrefsHelper.get(thiz).putOrangeTestCookie(mCookie);
                                return;
                            }
                        }
                        Log.w("Set-Cookie header was found, but not the 'wassup' cookie");
                    }
                }

                @Override
                protected void postExecute(boolean success) {
                    DialogUtil.dismiss(progressDialog);
                    // Both a successful task and a captured cookie are needed, because a response
                    // without the cookie finishes background() without throwing.
                    if (success && mCookie != null) {
                        mBinding.txtStatus.setText("Status: cookie is set (test mode)");
                        mBinding.txtStatus.setTextColor(0xFF008800);
                        mBinding.btnClear.setEnabled(true);
                    } else {
                        longToast("The request FAILED, please consult the logs");
                    }
                }
            }.execute();
        }
    };

    /**
     * Writes only when this radio becomes checked, never when it is unchecked, so switching radios
     * stores only the newly chosen code; the other radio listeners follow the same rule.
     */
    private final OnCheckedChangeListener mSimulateOrangeMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.FR_ORANGE.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateNonExistingMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.XX_NON_EXISTING.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateVerizonMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.US_VERIZON.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateTMobileMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.DE_TMOBILE_TELEKOM.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateSprintMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.US_SPRINT.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateEagleAlbaniaMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.EAGLEMOBILE_ALBANIA.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateTelekomAlbaniaMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.DE_TELEKOM_ALBANIA.getFirstMccMnc());
            }
        }
    };

    private final OnCheckedChangeListener mSimulateVivoMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).putSimulateMccMnc(NetworkOperator.BR_VIVO.getFirstMccMnc());
            }
        }
    };

    /**
     * Unlike the radio listeners, each checkbox listener writes both true and false, so the stored
     * flag always matches the box.
     */
    private final OnCheckedChangeListener mChkSimulateNoTelephonyOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppPrefsHelper.get(thiz).putSimulateNoTelephony(isChecked);
        }
    };

    /**
     * Removing the value is what makes onCreate read it back as null and check this radio next
     * time.
     */
    private final OnCheckedChangeListener mUseRealMccMncOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                AppPrefsHelper.get(thiz).removeSimulateMccMnc();
            }
        }
    };

    private final OnCheckedChangeListener mSimulateBadNetworkChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppPrefsHelper.get(thiz).putIsSimulateBadNetwork(isChecked);
        }
    };

    private final OnCheckedChangeListener mForceTutorialOnCheckedChangeListener = new OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppPrefsHelper.get(thiz).putForceTutorial(isChecked);
        }
    };

    private final OnClickListener mAutoFillOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(DebugActivity.this);
            // Items 0, 1 and 2 map to the which cases in mAutoFillDialogOnClickListener, so the
            // order of this array must match that switch.
            dialog.setItems(new String[]{"33600000001", "33600000002", "33600000003"}, mAutoFillDialogOnClickListener);
            dialog.show();
        }
    };

    protected DialogInterface.OnClickListener mAutoFillDialogOnClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Any which value other than 0, 1 or 2 falls through the switch and leaves both fields
            // unchanged.
            switch (which) {
                case 0: {
                    mBinding.edtMsisdn.setText("33600000001");
                    mBinding.edtPassword.setText("PASSWORD_PLACEHOLDER_1");
                    break;
                }
                case 1: {
                    mBinding.edtMsisdn.setText("33600000002");
                    mBinding.edtPassword.setText("PASSWORD_PLACEHOLDER_2");
                    break;
                }
                case 2: {
                    mBinding.edtMsisdn.setText("33600000003");
                    mBinding.edtPassword.setText("PASSWORD_PLACEHOLDER_3");
                    break;
                }
            }
        }
    };

    private final OnClickListener mSprintMsisdnAutoProvisioningOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the provisioning call asynchronously with this activity's context; the click
            // handler itself returns at once.
            SprintManager.get().asyncCallMsisdnAutoProvisioning(thiz);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Runs every time the screen leaves the foreground, not only when it closes.
        OrangeManager.get().reset(thiz);
    }

    private void resetAllPopups() {
        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(this);
        // All removals below go through this one editor and are written together by the single
        // apply call at the end.
        AppEditorWrapper editor = appPrefsHelper.edit();

        // Popups
        editor.removeHasSeenNewPickmeup();
        editor.removeHasSeenVerizonWelcome();
        editor.removeHasSeenMapEmptyFamilyPanel();
        editor.putHasSeenRatingDialog(false);

        // Hints
        for (String key : appPrefsHelper.getAll().keySet()) {
            // Matches "hint" anywhere in the key without regard to case, so a key such as
            // "MapHintShown" is removed; Locale.US keeps the lowercasing from changing with the
            // device language.
            if (key.toLowerCase(Locale.US).contains("hint")) {
                editor.remove(key);
            }
        }

        editor.apply();
        shortToast("Done");
    }

    private void resetFamilyScope() {
        MultiFamilyManager.get().resetFamilyScope();
        shortToast("Done");
    }

    private void crash() {
        // Thrown on the UI thread from a click handler; nothing here catches it, so it reaches the
        // uncaught-exception handling of the app.
        throw new RuntimeException("FAKE EXCEPTION - This is only a test.");
    }

    private void createEvents() {
        // All thirty create calls below are made on stubs of this one request, which is only
        // passed to RequestWithDialog after the loop.
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        for (int i = 0; i < 30; i++) {
            Random r = new Random();
            r.nextBoolean();

            final EventInputBean input = new EventInputBean();
            input.setText(Integer.toHexString(r.nextInt()));
            input.setDescription(Integer.toHexString(r.nextInt()));

            // Start date from half a year before to one year after today
            Calendar cal = Calendar.getInstance();

            // nextInt(365 * 3 / 2) is nextInt(547), giving 0 to 546; subtracting 365 / 2 = 182
            // gives an offset from -182 to 364 days from today.
            cal.add(Calendar.DAY_OF_MONTH, r.nextInt(365 * 3 / 2) - 365 / 2);
            Date fromDate = cal.getTime();
            input.setStartDate(fromDate);

            // End date is randomly set within 3 days after
            cal.add(Calendar.DAY_OF_MONTH, r.nextInt(3));
            // nextInt(3) yields 0, 1 or 2, so the end date is the start day or up to two days
            // later.
            input.setEndDate(cal.getTime());

            // The bound leaves out the last two enum constants: with n constants only indexes 0 to
            // n-3 can be picked, so the enum needs at least three constants or nextInt throws.
            final RecurrencyEnum recurrency = RecurrencyEnum.values()[r.nextInt(RecurrencyEnum.values().length - 2)];
            // Daily and day-of-week events end one hour after the start
            if (recurrency == RecurrencyEnum.DAILY || recurrency == RecurrencyEnum.DAYWEEK) {
                // Replaces the day-offset end date set above; 3,600,000 ms is one hour after
                // fromDate.
                input.setEndDate(new Date(fromDate.getTime() + 3600000L));
            }
            input.setRecurrencyDescriptor(new RecurrencyDescriptor(recurrency));
            // Index 0 to 7 is turned into a reminder by ReminderAdapter using the app resources.
            input.setReminder(ReminderAdapter.reminderFromIndex(getResources(), r.nextInt(8)));
            input.setToAll(true);

            request.getStub(IEventApiFutured.class).create(input);
        }

        // Runs after the batched request succeeds. It asks for the event list with
        // CacheControl.NETWORK for the current family scope and blocks on doItAndGet. A failed
        // fetch is only logged, and the calendar sync is requested either way.
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Force cache update
                final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                DataAccessFactory.getDataAccess().getEventList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
                try {
                    cacheRequest.doItAndGet();
                } catch (Exception e1) {
                    Log.w(e1, "Could not get events");
                }

                SyncAdapter.requestCalendarSync(getApplicationContext(), true);
            }

            // Errors are not handled here; the builder's fail message is the only feedback.
            @Override
            public void onException(Exception e) {
                // NOOP
            }
        };

        // Shows the posting message while the request runs and the default fail or success message
        // afterwards, then calls the callback above.
        RequestWithDialog.getBuilder()//
                .messageOngoing(R.string.event_edit_toast_posting)//
                .messageFail()//
                .messageSuccess()//
                .callback(callback)//
                .build()//
                .doIt(DebugActivity.this, request);
    }

    /**
     * Has the public (View) signature an android:onClick handler needs. It zeroes the wall counter
     * and removes the three trial-popup flags in a single apply.
     */
    public void sprintResetTrialSeenPopup(View v) {
        AppPrefsHelper.get(this).edit()//
                .putWallSeenCounter(0)//
                .removeSprintHasSeenTrialPopupBecauseSecondLaunch()//
                .removeSprintHasSeenTrialPopupBecauseAccountIsReady()//
                .removeSprintHasSeenTrialPopupBecauseStorageAlmostFull()//
                .apply();
    }

    public void startTestActivity(View v) {
    }
}
