/*
 * Shows the Verizon cloud auto-backup setting and a logout action, and sends the user to the login
 * screen first when the stored logged-in flag is false. onLoadData fetches the cloud settings
 * through a cache request, and onDataLoaded copies the auto-upload value into the switch and sets
 * mLoaded. Switch clicks send an update only after that load, and confirming logout clears the
 * local flag, then closes the activity through a task dialog's dismiss listener.
 */
package com.draladex.app.cloud.settings.verizon;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CloudTypeEnum;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.CloudSettingsVerizonBinding;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.TaskDialog;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.core.future.IFutureCallback;

public class VerizonCloudSettingsActivity extends DataActivity implements AlertDialogListener {

    private CloudSettingsVerizonBinding mBinding;
    private CloudSettings mCloudSettings;
    /**
     * Stays false until onDataLoaded runs; until then mCloudSettings is unset, so switch clicks
     * are ignored.
     */
    private boolean mLoaded;

    @Override
    protected void onInitViews(Bundle pSavedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.cloud_settings_verizon);

        if (!AppPrefsHelper.get(this).getIsVerizonLogged()) {
            // not yet logged to verizon, force this before anything else
            Intent intent = new Intent(thiz, VerizonCloudLoginActivity.class);
            // The login screen is asked to show its success dialog, and this activity finishes, so
            // the user has to reopen the settings after logging in.
            intent.putExtra(VerizonCloudLoginActivity.EXTRA_SHOW_SUCCESS_DIALOG, true);
            startActivity(intent);
            finish();
            return;
        }
    }

    @Override
    public void onLoadData(CacheControl pCacheControl) {
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        // The returned CacheResult is filled as the request runs; its current value is read in the
        // callback once the request reports a result.
        final CacheResult<CloudSettings> cloudSettings = DataAccessFactory.getDataAccess().getCloudSettings(request, pCacheControl, CloudTypeEnum.VERIZON);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean pResult) {
                // A null result leaves the settings unset and skips notifyDataLoaded, so the
                // switch keeps its layout state and toggles stay ignored.
                if (pResult == null)
                    return;
                mCloudSettings = cloudSettings.getCurrent();
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception pException) {
                onLoadDataException(pException);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        // Relies on mCloudSettings having been set by the load callback just before
        // notifyDataLoaded.
        mBinding.swiAutoBackup.setChecked(mCloudSettings.getAutoUpload());
        mLoaded = true;
    }

    public void onLogoutClicked(View pView) {
        // The dialog's buttons come back through the AlertDialogListener methods below; request
        // code 0 is the only one this activity creates.
        AlertDialogFragment.newInstance(0).message(R.string.cloud_settings_verizon_logoutDialog_message).positiveButton(R.string.common_confirm).negativeButton(R.string.common_cancel).show(thiz);
    }

    public void onAutoBackupClicked(View pView) {
        // The switch has already changed state when the click arrives, so isChecked gives the
        // value the user asked for.
        final boolean autoBackup = mBinding.swiAutoBackup.isChecked();
        if (!mLoaded) {
            return;
        }
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // The update is only queued on the request here; RequestWithDialog below sends it and
        // shows the ongoing, success or failure message.
        mCloudSettings.setAutoUpload(autoBackup);
        dataAccess.cloudSettingsUpdate(request, mCloudSettings, CloudTypeEnum.VERIZON);

        RequestWithDialog.getBuilder().messageOngoing()
                .messageSuccess(autoBackup ? R.string.cloud_settings_autoBackup_on_success : R.string.cloud_settings_autoBackup_off_success)
                .messageFail()
                .build()
                .doIt(this, request);

    }

    @Override
    public void onDialogClickListItem(int pRequestCode, int pWhich, Object pArgs) {
    }

    @Override
    public void onDialogClickPositive(int pRequestCode, Object pArgs) {
        AppPrefsHelper.get(this).putIsVerizonLogged(false);
        // The dialog is shown and dismissed right away with the cancelled type; the dismiss
        // listener set above then finishes the activity.
        TaskDialog dlgFail = new TaskDialog(thiz, getResources().getColor(R.color.verizon_primary));
        dlgFail.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface pDialog) {
                finish();
            }
        });

        dlgFail.setMessage(getString(R.string.cloud_settings_logout_success));
        dlgFail.show();
        dlgFail.dismiss(TaskDialog.Type.CANCELLED_CLOUD_VERIZON);
    }

    @Override
    public void onDialogClickNegative(int pRequestCode, Object pArgs) {
    }

}
