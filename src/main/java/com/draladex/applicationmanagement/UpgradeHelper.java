/*
 * Brings an upgraded install to the state the app needs: a family scope and a stored logged
 * account id. ensureFamilyScope runs first and only then ensureLoggedAccountId. Each missing item
 * is initialized on the app executor, with the outcome handled on the main thread, and any failure
 * ends the chain with onUpgradeFail. When both items already exist, onUpgradeSuccess is called
 * directly on the calling thread.
 */
package com.draladex.applicationmanagement;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.multifamily.MultifamilyUpgradeCallbacks;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

public class UpgradeHelper {

    /**
     * ensure family scope initialized (in case of upgrade)
     */
    public static void ensureFamilyScope(final Activity activity, final MultifamilyUpgradeCallbacks callbacks) {
        if (!MultiFamilyManager.get().hasFamilyScope()) {
            Log.w("onCreate We do not have a family scope (upgrade case): initialize it now");
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return initializeFamilyScope();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // A false result skips the account id step entirely.
                    if (!result) {
                        callbacks.onUpgradeFail();
                    } else {
                        ensureLoggedAccountId(activity, callbacks);
                    }
                }
            }.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
        } else {
            ensureLoggedAccountId(activity, callbacks);
        }
    }

    /**
     * ensure loggedAccountId is initialized (because of upgrade)
     */
    private static void ensureLoggedAccountId(final Activity activity, final MultifamilyUpgradeCallbacks callbacks) {
        // A stored id of any value, including one written by an earlier upgrade, skips the server
        // call.
        if (AppPrefsHelper.get(activity).getLoggedAccountId() == null) {
            Log.w("onCreate We do not have a logged account id: initialize it now");
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return initializeLoggedAccountId(activity);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (!result) {
                        callbacks.onUpgradeFail();
                    } else {
                        callbacks.onUpgradeSuccess();
                    }
                }
            }.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
        } else {
            callbacks.onUpgradeSuccess();
        }
    }

    /**
     * Any exception counts as failure. Otherwise, success means the scope exists when checked
     * again after initializing.
     */
    protected static boolean initializeFamilyScope() {
        try {
            MultiFamilyManager.get().initializeFamilyScope();
        } catch (Exception e) {
            return false;
        }
        return MultiFamilyManager.get().hasFamilyScope();
    }

    /**
     * Blocks the calling thread until the logged account is returned. Any exception, including one
     * caused by a null account, returns false and stores nothing.
     */
    public static boolean initializeLoggedAccountId(Context context) {
        try {
            IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
            FutureResult<IAccount> futureIAccount = request.getStub(IAccountApiFutured.class).getLoggedAccount();
            // The request is started asynchronously, and the get call below waits for its result.
            request.doRequestAsync();
            IAccount account = futureIAccount.get();
            Long loggedAccountId = account.getAccountId();
            AppPrefsHelper.get(context).putLoggedAccountId(loggedAccountId);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
