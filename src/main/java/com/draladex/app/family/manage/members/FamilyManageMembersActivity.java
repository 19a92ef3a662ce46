/*
 * Screen that shows one family's members and lets an admin terminate the family or change members'
 * admin rights. onInit takes the family id from the intent, falling back to the current family
 * scope, and onInitViews hosts FamilyManageMembersListFragment for that id. onLoadData fetches the
 * extended family list to fill mFamily and mFamilyList, which onDataLoaded uses for the title. The
 * list fragment calls back through FamilyManageMembersCallbacks: a delete click opens a
 * confirmation dialog whose positive button wipes the family, then either moves the scope to
 * another family or logs out. The dialog text and the termination read mFamily and mFamilyList, so
 * they rely on a finished load.
 */
package com.draladex.app.family.manage.members;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Arrays;
import java.util.List;

public class FamilyManageMembersActivity extends DetailActivity implements FamilyManageMembersCallbacks, NewDialogUtil.DialogListener {

    /**
     * Request code checked in onActivityResult, where a result code of 1 is taken as the positive
     * answer to the termination dialog.
     */
    protected final static int REQUEST_TERMINATE_FAMILY_DIALOG = 0;

    /**
     * Id of the family shown here, taken from the intent or, when the intent carries none, from
     * the current family scope.
     */
    private String mFamilyId;
    /**
     * Entry of mFamilyList whose id matches mFamilyId. It is set in onLoadData's callback and read
     * for the title, the dialog text and the termination search.
     */
    private IFamily mFamily;
    /**
     * Every family from the last load; the termination callback searches it for a family to switch
     * to.
     */
    private List<IExtendedFamily> mFamilyList;
	
	@Override
	protected void onInit(Bundle savedState) {
		mFamilyId = IntentUtil.getId(getIntent());
        if (mFamilyId == null)
            mFamilyId = MultiFamilyManager.get().getFamilyScope();
	}
		
	@Override
	protected void onInitViews(Bundle savedState) {
		setContentView(R.layout.family_manage_members);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing list fragment, so a new one
        // is added only while the container is empty; otherwise two lists would stack in the same
        // container.
        if (fm.findFragmentById(R.id.conMemberList) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.conMemberList, FamilyManageMembersListFragment.newInstance(mFamilyId));
            ft.commit();
        }
    }

    @Override
    public void onLoadData(CacheControl forceRefresh) {
        // One cache request collects the family-list fetch, and its callback is added before doIt
        // starts it.
        final CacheRequest dar = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = DataAccessFactory.getDataAccess().getExtendedFamilyList(dar, forceRefresh);
        dar.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {

                // A null result leaves both fields unchanged and skips notifyDataLoaded.
                if (result == null)
                    return;
                mFamilyList = extendedFamilyList.getCurrent();
                // Picks the family matching mFamilyId out of the same list; for example, id B in
                // [A, B] gives family B.
                mFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception e) {
                onLoadDataException(e);
            }
        });
        dar.doIt();
    }

    @Override
    public void onDataLoaded() {
        // Relies on mFamily having been set by the load callback before this runs.
        setTitle(mFamily.getName());
    }

    @Override
    public void onMemberPicked(IExtendedFamilyMember familyMember) {

    }

    @Override
    public void onDeleteFamilyClicked() {

        // Confirmation dialog that names the family in both the message and the note, with the
        // positive button marked critical. This activity implements NewDialogUtil.DialogListener,
        // and its onPositiveButtonClick() carries out the termination.
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER)
                .title(R.string.common_warning)
                .message(getString(R.string.family_manage_members_terminateFamilyDialog_message1, mFamily.getName()))
                .note(getString(R.string.family_manage_members_terminateFamilyDialog_message2, mFamily.getName()))
                .negativeButton(R.string.common_cancel)
                .positiveButton(R.string.common_delete)
                .cover(R.drawable.dialog_error_cover)
                .positiveIsCritical(true)
                .show(thiz);
    }

    @Override
    public void onPositiveButtonClick() {
        // Building the request with mFamilyId scopes the wipeFamily call to this family.
        IApiClientRequest request = ApiClientRequestFactory.newRequest(mFamilyId);
        request.getStub(IAdminApiFutured.class).wipeFamily();
        // Synchronize reqs
        final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
        dataAccess.getAccountState(cacheRequest, CacheControl.INVALIDATE);
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {

                // Search other family
                String otherFamilyId = null;
                // Searches the list from the last load, taken before the wipe, for the first
                // family with a different id; for example, deleting A from [A, B] makes B's meta
                // id the new scope.
                for (IExtendedFamily family : mFamilyList) {
                    if (!mFamily.getFamilyId().equals(family.getFamilyId())) {
                        otherFamilyId = family.getMetaId().toString();
                        break;
                    }
                }

                // Set another family scope
                if (otherFamilyId == null) {
                    // last family terminated. Logout!
                    Log.w("Terminated last family, logging out the user");
                    LogoutHelper.get().logout();
                }
                else {
                    // Switching the scope and then starting the home intent with
                    // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing home instance,
                    // so the app reopens on the new family.
                    MultiFamilyManager.get().setFamilyScope(otherFamilyId);
                    // Restart
                    startActivity(Config.getHomeActivityIntent(thiz).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
            }

            @Override
            public void onException(Exception e) {
                // Errors already handled by Request builder
            }
        };
        // The dialog shows ongoing, success and failure messages, and finishOnSuccess closes this
        // screen after a successful wipe. The callback only switches scope or logs out.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.family_manage_members_terminatingFamily)
                .messageSuccess()
                .messageFail()
                .finishOnSuccess(true)
                .callback(callback, false)
                .build()
                .doIt(this, cacheRequest);
    }

    @Override
    public void onNegativeButtonClick() {

    }

    @Override
    public void onPositiveButtonClick(String tag) {

    }

    @Override
    public void onPositiveButtonClick(String tag, String extra) {

    }

    @Override
    public void onDismiss() {

    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs the same termination flow as onPositiveButtonClick when the confirmation arrives as
		// an activity result with code 1.
		switch (requestCode) {
            case REQUEST_TERMINATE_FAMILY_DIALOG: {
                switch (resultCode) {
                    // Positive dialog result
                    case 1: {
                        IApiClientRequest request = ApiClientRequestFactory.newRequest(mFamilyId);
                        request.getStub(IAdminApiFutured.class).wipeFamily();
                        // Synchronize reqs
                        final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                        DataAccess dataAccess = DataAccessFactory.getDataAccess();
                        dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
                        dataAccess.getAccountState(cacheRequest, CacheControl.INVALIDATE);
                        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {

                                // Search other family
                                String otherFamilyId = null;
                                for (IExtendedFamily family : mFamilyList) {
                                    if (!mFamily.getFamilyId().equals(family.getFamilyId())) {
                                        otherFamilyId = family.getMetaId().toString();
                                        break;
                                    }
                                }

                                // Set another family scope
                                if (otherFamilyId == null) {
                                    // last family terminated. Logout!
                                    Log.w("Terminated last family, logging out the user");
                                    LogoutHelper.get().logout();
                                }
                                else {
                                    MultiFamilyManager.get().setFamilyScope(otherFamilyId);
                                    // Restart
                                    startActivity(Config.getHomeActivityIntent(thiz).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            }

                            @Override
                            public void onException(Exception e) {
                                // Errors already handled by Request builder
                            }
                        };
                        RequestWithDialog.getBuilder()
                                .messageOngoing(R.string.family_manage_members_terminatingFamily)
                                .messageSuccess()
                                .messageFail()
                                .finishOnSuccess(true)
                                .callback(callback, false)
                                .build()
                                .doIt(this, cacheRequest);
                    }
                    break;
                }
            }
            break;
        }
	}

    @Override
    public void changeAdminRight(IExtendedFamilyMember mFamilyMember, boolean newAdmin) {
        // Synchronize reqs
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        // One cache request carries both the rights change and a network reload of the family
        // list, so the reloaded list shows the new right.
        final CacheRequest dataRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // Change admin right for this user
        request.setScope(MetaId.parse(mFamilyId, true));
        // Turning the switch on grants Admin and turning it off sets None, for a list holding the
        // single account id of this member.
        request.getStub(IAdminApiFutured.class).changeRight(newAdmin ? FamilyAdminRightEnum.Admin : FamilyAdminRightEnum.None, Arrays.asList(new Long[]{mFamilyMember.getAccountId()}));

        // Reload data necessary for this activity
        dataAccess.getExtendedFamilyList(dataRequest, CacheControl.NETWORK);

        dataRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                DataActivity.sendReloadBroadcast(thiz); // Reload activity if changing admin right
            }

            @Override
            public void onException(Exception e) {
                // Errors already handled by Request builder
            }
        });
        // Shows only a wait message and a failure message; nothing here finishes the activity.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.common_pleaseWait)
                .messageFail()
                .build()
                .doIt(this, dataRequest);
    }

}
