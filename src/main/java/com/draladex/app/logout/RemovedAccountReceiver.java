/*
 * Reacts to a broadcast by checking whether the app's system account still exists. It acts only if
 * a logged-account id is still stored and no account of the app's type remains. In that case it
 * runs the full cleanup and restart of LogoutHelper on the app's executor. After logout() has
 * removed the id, this receiver returns without doing anything.
 */
package com.draladex.app.logout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.draladex.DralaDexApplication;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.sync.AccountHelper;

public final class RemovedAccountReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Nothing to clear if no logged account id is stored
        if (!AppPrefsHelper.get(context).containsLoggedAccountId()) {
            return;
        }

        final AccountManager am = AccountManager.get(context);
        final String type = AccountHelper.get().getAccountType();
        final Account[] accounts = am.getAccountsByType(type);
        // Cleanup runs only when no account of the type is left; one remaining account is enough
        // to skip it.
        if (accounts.length == 0) {
            // Log out in the background
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(final Void... params) {
                    LogoutHelper.get().clearAllDataAndFinishApp();
                    return null;
                }
            }.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
        }

    }

}
