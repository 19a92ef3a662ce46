/*
 * Loads the dashboard's logged account, extended families, account state, launchpad and credits
 * through one cache request, and exposes each as LiveData. The constructor runs refreshData once.
 * Later refreshData calls send new requests but keep the LiveData objects built on the first call,
 * so observers stay attached to the same objects. AccountStateAndCredits merges account state and
 * credits into one stream of pairs. canInviteFromCircles is a plain field, not LiveData, so it has
 * to be read again after DataActivity.notifyDataLoaded to see its updated value.
 */
package com.draladex.app.dashboard.data;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import com.draladex.app.common.data.DataActivity;
import com.draladex.app.main.MainActivityCompanion;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyMemberUtil;
import com.draladex.util.FamilyUtil;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.launchpad.LaunchpadBean;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.List;

public class DashboardViewModel extends AndroidViewModel {
    private LiveData<ExtendedFamilyBean> extendedFamilyBeanLiveData = null;
    private LiveData<AccountStateBean> accountStateBeanLiveData = null;
    private LiveData<IAccount> mLoggedAccounLiveData = null;
    private LiveData<LaunchpadBean> mLaunchpadLiveData = null;
    /**
     * Built once from the first account-state and credit LiveData; later refreshes reuse it.
     */
    private AccountStateAndCredits mAccountStateAndCredits;
    private boolean canInviteFromCircles;

    private MainActivityCompanion mainActivityCompanion;
    private LiveData<List<ICredit>> mCreditListLiveData;

    /**
     * Runs a first refresh at once, using the given cache control and marking it as a user
     * refresh.
     */
    public DashboardViewModel(@NonNull Application application, DataActivity dataActivity, MainActivityCompanion dashboardViewModuleCompanion, CacheControl initial) {
        super(application);
        this.mainActivityCompanion = dashboardViewModuleCompanion;
        refreshData(true, initial, dataActivity);
    }

    /**
     * Creates one CacheRequest and registers every source on it. The companion then adds its own
     * loading, a result callback is attached, and doIt sends the request last. Everything
     * registered before doIt goes out in that single request.
     */
    public void refreshData(final boolean userRefresh, CacheControl cacheControl, DataActivity dataActivity) {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final CacheResult<IAccount> loggedAccount = dataAccess.getLoggedAccount(cacheRequest, cacheControl);
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
        final CacheResult<AccountStateBean> accountState = dataAccess.getAccountState(cacheRequest, cacheControl);
        // Only the launchpad source receives the userRefresh flag.
        final CacheResult<LaunchpadBean> launchpad = dataAccess.getLaunchpad(cacheRequest, null, cacheControl, userRefresh);
        final CacheResultList<ICredit, List<ICredit>> creditList =
                dataAccess.getCreditList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());
        // Recomputed on every refresh from getCurrent(), which is read before the request below is
        // sent and again when its result arrives.
        canInviteFromCircles = FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());

        // Each LiveData is created only while its field is still null. Only the first refresh's
        // CacheResults therefore feed the exposed LiveData, and later calls leave them unchanged.
        if(mCreditListLiveData ==null)
        {
             mCreditListLiveData = creditList.asLiveData();
        }
        if (mLoggedAccounLiveData == null) {
            mLoggedAccounLiveData = loggedAccount.asLiveData();
        }

        if (extendedFamilyBeanLiveData == null) {

            // Maps each emitted family list to the current extended family, whose members are
            // sorted through FamilyMemberUtil before observers receive it.
            extendedFamilyBeanLiveData = Transformations.map(extendedFamilyList.asLiveData(), list -> {
                final ExtendedFamilyBean currentExtendedFamily = FamilyUtil.getCurrentExtendedFamily(list);
                FamilyMemberUtil.sortFamilyMembersByRightAndName(currentExtendedFamily);

                return currentExtendedFamily;
            });
        }
        if(accountStateBeanLiveData==null)
        {
            accountStateBeanLiveData = accountState.asLiveData();
        }
        if (mLaunchpadLiveData == null) {
            mLaunchpadLiveData = launchpad.asLiveData();
        }
        // Built only after both source fields are set, because its constructor subscribes to them.
        if (mAccountStateAndCredits == null) {
            mAccountStateAndCredits = new AccountStateAndCredits(accountStateBeanLiveData, mCreditListLiveData);
        }


        // The companion receives the same request and results before doIt, so whatever it
        // registers is sent together with the dashboard's own sources.
        mainActivityCompanion.onLoadData(cacheRequest, dataAccess, cacheControl, loggedAccount, accountState, extendedFamilyList);

        cacheRequest.onResult(result->{
            // A null result skips both the recomputation and the notifyDataLoaded call.
            if (result != null) {
                canInviteFromCircles = FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), MultiFamilyManager.get().getFamilyScope());
                dataActivity.notifyDataLoaded();
            }
        });

        cacheRequest.doIt();
    }

    public AccountStateAndCredits getmAccountStateAndCredits() {
        return mAccountStateAndCredits;
    }

    public boolean getCanInviteFromCircles() {
        return canInviteFromCircles;
    }

    public LiveData<ExtendedFamilyBean> getExtendedFamilyBeanLiveData() {
        return extendedFamilyBeanLiveData;
    }

    public LiveData<AccountStateBean> getAccountStateBeanLiveData() {
        return accountStateBeanLiveData;
    }

    public LiveData<IAccount> getmLoggedAccounLiveData() {
        return mLoggedAccounLiveData;
    }

    public LiveData<LaunchpadBean> getmLaunchpadLiveData() {
        return mLaunchpadLiveData;
    }


    public LiveData<List<ICredit>> getCreditListLiveData() {
        return mCreditListLiveData;
    }

    /**
     * Emits an (account state, credits) pair whenever either source changes, starting with (null,
     * null). Each side's last non-null value is kept, but the side that just changed is passed
     * exactly as received. For example, after state A arrives, a null credit emission yields (A,
     * null). Sources are only observed while this mediator has active observers.
     */
    public static class AccountStateAndCredits extends MediatorLiveData<Pair<AccountStateBean, List<ICredit>>> {

        private AccountStateBean accountStateBean;
        private List<ICredit> creditList;

        public AccountStateAndCredits(LiveData<AccountStateBean> accountStateBeanLiveData, LiveData<List<ICredit>> listLiveData) {
            // setValue must run on the main thread, so this object must be constructed there. The
            // first value is (null, null) because both fields are still unset.
            setValue(Pair.create(accountStateBean, creditList));
            addSource(accountStateBeanLiveData, accountState -> {
                if (accountState != null) {
                    this.accountStateBean = accountState;
                }
                setValue(Pair.create(accountState, creditList));
            });
            addSource(listLiveData, iCredits -> {
                if (iCredits != null) {
                    this.creditList = iCredits;
                }
                setValue(Pair.create(accountStateBean, iCredits));
            });
        }

    }
}
