package com.draladex.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.draladex.DralaDexApplication;
import com.draladex.util.log.Log;

/** Help for addons methods in order to mange associated account with my DralaDex account */
public class AccountHelper {

    private Context mContext;
    /** Interval of sync in seconds */
    private final static int SYNC_FREQUENCY_SECONDS = 60 * 60 * 24; // One call per day

    /**
     * Eager singleton. It captures the application context when the class loads, so the
     * application must already exist by then.
     */
    private final static AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper get() {
        return INSTANCE;
    }

    private AccountHelper() {
        mContext = DralaDexApplication.getApplication();
    }

    /**
     * Set the account to synchronize with, on a background thread
     * 
     * @param email The account name
     */
    public void createSyncAccount(final String email) {
        // The account work runs off the calling thread. Callers get no result, and failures are
        // only logged.
        new Thread((new Runnable() {
            @Override
            public void run() {

                AccountManager accountManager = AccountManager.get(mContext);

                // The account type is this app's package name, taken from getAccountType().
                Account account = new Account(email, getAccountType());

                try {
                    boolean res = accountManager.addAccountExplicitly(account, "password", null);
                    // AccountManager returns false if the account already exists or cannot be
                    // added. In that case sync settings are not touched, so an existing account
                    // keeps its current settings.
                    if (!res) {
                        Log.e("Could not create account, res=false");
                        return;
                    }
                } catch (Exception e) {
                    Log.e(e, "Could not create account");
                    return;
                }

                // Marks both contacts and calendar as syncable for this account before automatic
                // sync is turned on for them.
                ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
                ContentResolver.setIsSyncable(account, CalendarContract.CONTENT_URI.getAuthority(), 1);

                ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
                ContentResolver.setSyncAutomatically(account, CalendarContract.CONTENT_URI.getAuthority(), true);

                setupSyncFrequency(account);

            }
        })).start();
    }

    /**
     * Setup synchronization frequently
     * 
     * @param account the current account
     */
    private void setupSyncFrequency(Account account) {
        long pollFrequency = SYNC_FREQUENCY_SECONDS;

        Bundle parameters = new Bundle();
        // The extras bundle is part of the periodic sync's identity. Removal only matches entries
        // that carry this same periodic mode extra.
        parameters.putInt(SyncAdapter.SYNCHRONIZATION_MODE, SyncAdapter.SYNCHRONIZATION_MODE_PERIODIC);

        // Removing before adding makes repeated calls replace the entry for each authority instead
        // of adding to it.
        ContentResolver.removePeriodicSync(account, ContactsContract.AUTHORITY, parameters);
        ContentResolver.removePeriodicSync(account, CalendarContract.CONTENT_URI.getAuthority(), parameters);
        ContentResolver.addPeriodicSync(account, ContactsContract.AUTHORITY, parameters, pollFrequency);
        ContentResolver.addPeriodicSync(account, CalendarContract.CONTENT_URI.getAuthority(), parameters, pollFrequency);
    }

    /**
     * Return defaut account type based on the package name
     * 
     * @return Account default type
     */
    public String getAccountType() {
        return mContext.getPackageName();
    }

}
