/*
 * Keeps the currently selected family scope, a string id, both in memory and in app preferences,
 * and shares it through one eagerly built singleton. setFamilyScope writes the new scope to
 * preferences and memory first. It can then fetch account state and, if that throws or reports
 * that the family does not exist, put the previous in-memory scope back. Readers use
 * getFamilyScope, which loads lazily from preferences. initializeFamilyScope blocks on a backend
 * call to seed the scope from the logged-in family.
 */
package com.draladex.multifamily;

import android.content.Context;

import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.ObjectUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

public class MultiFamilyManager {

    public static final String PARAM_SCOPE = "scope";
    
    /**
     * Built when the class loads, so the constructor takes whatever
     * DralaDexApplication.getApplication() returns at that moment.
     */
    private static final MultiFamilyManager INSTANCE = new MultiFamilyManager();
    
    /**
     * Sentinel that getFamilyScope returns when neither memory nor preferences hold a scope.
     */
    public static final String NO_FAMILY_SCOPE = "NO_FAMILY_SCOPE";
    

    public static MultiFamilyManager get() {
        return INSTANCE;
    }

    final private Context mContext;

    /**
     * In-memory copy of the preference value; null means not loaded yet or reset. setFamilyScope
     * and restoreFamilyScope change it while holding this object's monitor.
     */
    String mCurrentFamilyScope;

    private MultiFamilyManager() {
        mContext = DralaDexApplication.getApplication();
    }

    /**
     * Defaults to checking account state afterwards, and doing that check asynchronously.
     */
    public void setFamilyScope(final String familyScope) {
        this.setFamilyScope(familyScope, true);
    }

    public void setFamilyScope(final String familyScope, boolean reloadAccountState) {
        setFamilyScope(familyScope, reloadAccountState, true);
    }

    // family change control ( if non existent family )
    // set current selected family in prefs
    public void setFamilyScope(final String familyScope, boolean reloadAccountState, boolean isAsync) {
        // A null scope is ignored: nothing is saved and nothing is checked.
        if (familyScope == null) {
            return;
        }
        AppPrefsHelper prefsHelper = AppPrefsHelper.get(mContext);
        // first save the current familyScope to prefs
        String oldFamilyScope = prefsHelper.getCurrentFamilyScope();

        // The comparison uses the stored preference, not the in-memory value, so setting the same
        // scope again skips both the save and the network check.
        if (ObjectUtil.equals(oldFamilyScope, familyScope)) {
            return;
        }
        prefsHelper.putCurrentFamilyScope(familyScope);
        synchronized (this) {
            // The rollback target is the previous in-memory value, captured under the lock. If the
            // scope was never read it is null, and restoring null makes the next getFamilyScope
            // read preferences again.
            oldFamilyScope = mCurrentFamilyScope;
            mCurrentFamilyScope = familyScope;
        }
        if (!reloadAccountState) {
            return;
        }
        // lets check if the familyscope exists.
        // delayed cause we don't know what context we are called_ depending on
        // context, we should fetch
        // things different way
        final String finalOldFamilyScope = oldFamilyScope;
        Runnable run = new Runnable() {
            @Override public void run() {
                try {
                    CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                    DataAccessFactory.getDataAccess().getAccountState(request, CacheControl.NETWORK);
                    // The callback is attached before the request is started below.
                    request.addCallback(new IFutureCallback<Boolean>() {
                        @Override public void onResult(final Boolean result) {
                            // no need of any iu action
                        }

                        @Override public void onException(final Exception ex) {
                            // Only a FizFamilyDoesNotExistException somewhere in the cause chain
                            // rolls back here; other exceptions delivered to this callback leave
                            // the new scope in place.
                            if (ExceptionUtil.hasCause(ex, FizFamilyDoesNotExistException.class)) {
                                Log.w("setFamilyScope Caught an 'FamilyDoesNotExist' exception: put back old family");
                                restoreFamilyScope(familyScope, finalOldFamilyScope);
                            }
                        }
                    });
                    if (isAsync) {
                        request.doIt();
                    } else {
                        // Synchronous mode runs the request on the caller's thread, and get()
                        // waits for its result, so the caller blocks until the check ends.
                        request.doItInThisThread();
                        request.get();
                    }
                } catch (Throwable t) {
                    Log.w(t, "setFamilyScope , put back old scope");
                    restoreFamilyScope(familyScope, finalOldFamilyScope);
                }
            }
        };
        if (isAsync) {
            DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(run);
        } else {
            run.run();
        }
    }

    /**
     * Reverts only if no later call replaced expectedScope. Example: set A, then B; a late failure
     * for A leaves B. Only memory is reverted, and the preference keeps expectedScope.
     */
    private synchronized void restoreFamilyScope(String expectedScope, String oldScope) {
        if (ObjectUtil.equals(mCurrentFamilyScope, expectedScope)) {
            mCurrentFamilyScope = oldScope;
        }
    }

    public String getFamilyScope() {
        // When no scope is stored the field stays null and the sentinel is returned, so later
        // calls keep rereading preferences.
        if (mCurrentFamilyScope == null) {
        	mCurrentFamilyScope = AppPrefsHelper.get(mContext).getCurrentFamilyScope();
        	if(mCurrentFamilyScope == null) return NO_FAMILY_SCOPE;
        }
        return mCurrentFamilyScope;
    }

    public boolean hasFamilyScope() {
    	// Always rereads preferences and overwrites the in-memory value, including a value put
    	// back after a failed check.
    	mCurrentFamilyScope = AppPrefsHelper.get(mContext).getCurrentFamilyScope();
        return mCurrentFamilyScope != null ? true : false;
    }
    
    public void resetFamilyScope() {
    	// Afterwards getFamilyScope returns NO_FAMILY_SCOPE until a scope is set again.
    	AppPrefsHelper.get(mContext).removeCurrentFamilyScope();
    	mCurrentFamilyScope = null;
    }
    
    /**
     * This method executes synchronously.
     */
    public void initializeFamilyScope() throws Exception {
        IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
        FutureResult<IFamily> loggedFamily = request.getStub(IAccountApiFutured.class).getLoggedFamily();
        // Blocks until the request completes; loggedFamily is read only after that. A failure in
        // either get() throws before the field or the preference changes.
        request.doRequestAsync().get();
        mCurrentFamilyScope = loggedFamily.get().getMetaId().toString();
        // Unlike setFamilyScope, this writes without comparing against the old value and without
        // the account-state check.
        AppPrefsHelper.get(mContext).putCurrentFamilyScope(mCurrentFamilyScope);
    }
   
    
    /**
     * Get the family Id from Preference
     * Method does not check validity of the family in the backend
     */
    public MetaId getFamilyScopeAsMetaId() {
        // With no stored scope, this parses the NO_FAMILY_SCOPE string.
        return MetaId.parse(getFamilyScope(), true);
    }
    
}
