/*
 * Shows one family's members in a hosted list fragment and carries out the leave, remove and
 * invite actions that the list reports through FamilyListMembersCallbacks. onInit picks the family
 * id, onInitViews attaches the fragment, and onLoadData fetches the account's family list so
 * onDataLoaded can title the screen with the family's name. A leave or remove click records the
 * member and opens a dialog. The shared dialog listener's positive button then calls
 * onDeleteMember, but only while mDeleteMember is set. Results from the invite and invitation-edit
 * screens make the fragment reload from the network.
 */
package com.draladex.app.family.manage.members;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.invitation.edit.InvitationEditDialogActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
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
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.List;
import java.util.Locale;

public class FamilyListMembersActivity extends DetailActivity implements FamilyListMembersCallbacks, NewDialogUtil.DialogListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other.
     */
    private static final int REQUEST_PHONEBOOK_INVITE = 0;
    private static final int REQUEST_PENDING_INVITATION_REMOVE = 1;

    /**
     * The family shown here: the intent's id, or the current family scope when the intent carries
     * none.
     */
    private String mFamilyId;
    /**
     * The entry of the loaded family list whose id matches mFamilyId; null until the load callback
     * finds it, and onDataLoaded skips the title while it is null.
     */
    private IExtendedFamily mExtendedFamily;
    private FamilyListMembersFragment mFamilyListMembersFragment;

    /**
     * Set by onLeaveOrRemoveClick and read later by onDeleteMember and its callback, because the
     * dialog's positive button arrives without arguments.
     */
    private boolean mIsSelf;
    private IExtendedFamilyMember mMemberToDelete;

    /**
     * True only while the open dialog is a removal confirmation; the super-admin alert and the
     * non-admin error clear it, so their buttons cannot start a removal through
     * onPositiveButtonClick.
     */
    private boolean mDeleteMember;
    /**
     * Every extended family of the account, used to choose a fallback family after leaving this
     * one and to decide invite rights.
     */
    private List<IExtendedFamily> mFamilyList;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Falls back to the active family scope so the screen still works when it is launched
        // without an id.
        mFamilyId = IntentUtil.getId(getIntent());
        if (mFamilyId == null) {
            mFamilyId = MultiFamilyManager.get().getFamilyScope();
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.family_list_members);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment itself, so a new one is
        // added only when the container is empty; otherwise the restored instance is reused, which
        // avoids a duplicate list.
        Fragment fragment = fm.findFragmentById(R.id.conMemberList);
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            mFamilyListMembersFragment = FamilyListMembersFragment.newInstance(mFamilyId);
            ft.add(R.id.conMemberList, mFamilyListMembersFragment);
            ft.commit();
        } else {
            mFamilyListMembersFragment = (FamilyListMembersFragment) fragment;
        }
    }

    @Override
    public void onLoadData(CacheControl pControl) {
        // request
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        // get data
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = DataAccessFactory.getDataAccess()
                .getExtendedFamilyList(request, pControl);

        // setup data
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean pResult) {
                // A null result is ignored, which leaves the earlier data in place and does not
                // notify.
                if (pResult == null) {
                    return;
                }
                mFamilyList = extendedFamilyList.getCurrent();

                // Picks this screen's family out of the full list by id; onDataLoaded checks the
                // result for null.
                mExtendedFamily = FamilyUtil.getExtendedFamily(extendedFamilyList.getCurrent(), mFamilyId);
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception pException) {
                FamilyListMembersActivity.this.onLoadDataException(pException);
            }
        });

        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        if (mExtendedFamily == null) {
            return;
        }
        // Locale.ENGLISH fixes the formatting locale, and the family name fills the title string's
        // placeholder.
        setTitle(String.format(Locale.ENGLISH, getString(R.string.family_list_members_title),
                mExtendedFamily.getName()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_PHONEBOOK_INVITE:
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The invite screen reports how many invitations it sent, and a missing extra
                // counts as 0; for example, leaving after inviting nobody gives 0, so no reload
                // happens.
                int numberOfInvitations = data.getIntExtra("NumberOfInvitation", 0);
                if (numberOfInvitations > 0) {
                    // A network reload makes the new pending invitations appear in the list.
                    mFamilyListMembersFragment.requestLoadData(CacheControl.NETWORK);
                } else {
                    return;
                }
            }
            break;
        // RESULT_OK from the invitation edit screen triggers a network reload, so the list shows
        // the changed invitations.
        case REQUEST_PENDING_INVITATION_REMOVE:
            if (resultCode == Activity.RESULT_OK) {
                mFamilyListMembersFragment.requestLoadData(CacheControl.NETWORK);
            }
        default:
            break;
        }
    }

    /**
     * Builds one request that removes mMemberToDelete from mExtendedFamily and refetches the
     * family list from the network, then runs it behind a progress dialog. Needs
     * onLeaveOrRemoveClick to have set the member, and needs loaded data, because mExtendedFamily
     * and mFamilyList are dereferenced.
     */
    protected void onDeleteMember() {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Scoping the request to the family's meta id aims the removal at this family.
        request.setScope(mExtendedFamily.getMetaId());
        // The removal is issued on request, which cacheRequest wraps and which RequestWithDialog
        // runs at the end of this method.
        request.getStub(IAdminApiFutured.class).removeFromFamily(mMemberToDelete.getAccountId(), false);
        // Refetching the family list from the network on the same request refreshes the cached
        // families along with the removal.
        dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean pResult) {
                // Only leaving changes the current family; removing someone else relies on
                // finishOnSuccess to close the screen.
                if (mIsSelf) {
                    String newFamilyScope = null;
                    // Picks the first family in mFamilyList whose id differs from the one just
                    // left; for example, with families A, B and C, leaving A sets the scope to B's
                    // meta id.
                    for (IExtendedFamily family : mFamilyList) {
                        if (!mExtendedFamily.getFamilyId().equals(family.getFamilyId())) {
                            newFamilyScope = family.getMetaId().toString();
                            break;
                        }
                    }

                    if (newFamilyScope == null) {
                        // user leave his last family => DISCONNECT IT!
                        Log.w("Removed from last family, logging out the user");
                        LogoutHelper.get().logout();
                    } else {
                        // user still have family => go to "new" current family
                        MultiFamilyManager.get().setFamilyScope(newFamilyScope);
                        // CLEAR_TOP brings the home activity forward and clears the activities
                        // above it, and finish closes this screen.
                        startActivity(Config.getHomeActivityIntent(thiz).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                }
            }

            @Override
            public void onException(Exception pException) {
                // A rights error gets an explanatory dialog, and any other failure gets only a
                // generic toast.
                if (pException instanceof FizNotEnougthRightException) {
                    AlertDialogFragment.newInstance(0)
                            .title(R.string.member_detail_delete_fail_title)
                            .message(R.string.member_detail_delete_fail_message)
                            .positiveButton(R.string.common_ok).show(FamilyListMembersActivity.this.thiz);
                } else {
                    longToast(R.string.common_failToast);
                }

            }
        };

        // The progress text differs between leaving and revoking.
        int ongoingMessage = R.string.member_edit_revoking;
        if (mIsSelf) {
            ongoingMessage = R.string.member_edit_leaving;
        }

        // On success the helper shows the success toast and finishes this activity with
        // RESULT_FIRST_USER; the callback above receives the outcome.
        RequestWithDialog.getBuilder().messageOngoing(ongoingMessage).messageSuccess(R.string.common_successToast)
                .finishOnSuccess(true).successResultCode(Activity.RESULT_FIRST_USER).callback(callback).build()
                .doIt(this, cacheRequest);
    }

    /**
     * Stores the member and whether it is the logged account, then opens a dialog. Leaving always
     * asks for confirmation, removing a super admin only shows an alert, and removing anyone else
     * asks with a note that depends on whether the member has an email device.
     */
    @Override
    public void onLeaveOrRemoveClick(IExtendedFamilyMember pMember, boolean pIsSelf) {
        mIsSelf = pIsSelf;
        mMemberToDelete = pMember;
        mDeleteMember = true;
        boolean withEmail = false;
        // withEmail becomes true if any of the member's devices has type EMAIL; it chooses between
        // the two notes of the remove confirmation.
        for (IDevice device : pMember.getDevices()) {
            if (device.getDeviceType() == DeviceTypeEnum.EMAIL) {
                withEmail = true;
                break;
            }
        }
        boolean isAdmin = false;
        // Only SuperAdmin counts here; any other admin right is treated like an ordinary member.
        if (pMember.getAdminRight() == FamilyAdminRightEnum.SuperAdmin) {
            isAdmin = true;
        }

        if (pIsSelf) {
            String message2;
            // When leaving, a super admin sees a different note from other members.
            if (isAdmin) {
                message2 = getString(R.string.member_edit_leaveFamilyDialog_message2_superAdmin, mExtendedFamily.getName());
            } else {
                message2 = getString(R.string.member_edit_leaveFamilyDialog_message2_default, mExtendedFamily.getName());
            }

            NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER).cover(R.drawable.dialog_error_cover).title(R.string.settings_leave_circle_dialog_title)
                    .message(getString(R.string.member_edit_leaveFamilyDialog_message1, mExtendedFamily.getName()))
                    .note(message2)
                    .negativeButton(R.string.common_cancel)
                    .positiveButton(R.string.member_edit_leaveFamilyDialog_positive).positiveIsCritical(true).show(thiz);
        } else {
            if (isAdmin) {
                // a super admin cannot be removed: only show an alert
                mDeleteMember = false;
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER).cover(R.drawable.dialog_error_cover).title(getString(R.string.settings_remove_member_dialog_title, pMember.getFirstName()))
                        .message(R.string.member_edit_revokeMemberDialog_superAdmin)
                        .negativeButton(R.string.common_cancel).cancelIsNegative(true).show(thiz);
            } else {
                // confirm remove
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.COVER).cover(R.drawable.dialog_error_cover).title(getString(R.string.settings_remove_member_dialog_title, pMember.getFirstName()))
                        .message(
                                getString(R.string.member_edit_revokeMemberDialog_message1, pMember.getFirstName(), mExtendedFamily
                                        .getName()))
                        .note(getString(withEmail ? R.string.member_edit_revokeMemberDialog_message2_withEmail
                                : R.string.member_edit_revokeMemberDialog_message2_withoutEmail, pMember.getFirstName(), mExtendedFamily
                                .getName()))
                        .negativeButton(R.string.common_cancel)
                        .positiveButton(R.string.settings_dialog_confirm).positiveIsCritical(true).show(thiz);
            }
        }
    }

    @Override
    public void onPendingInvitationClick(IInvitation pInvitation) {
        // The invitation is passed through the intent, and the result comes back in
        // onActivityResult under REQUEST_PENDING_INVITATION_REMOVE.
        Intent intentEditDilog = new Intent(this.thiz, InvitationEditDialogActivity.class);
        IntentUtil.setId(intentEditDilog, pInvitation);
        startActivityForResult(intentEditDilog, REQUEST_PENDING_INVITATION_REMOVE);
    }

    @Override
    public void onInvitationClick(String pScope) {
        // Switches the app-wide family scope to pScope before the invite flow opens.
        MultiFamilyManager.get().setFamilyScope(pScope);
        Intent invite = new Intent(this.thiz, PhonebookInviteActivity.class);
        // INVITE_EXISTING_MEMBERS carries FamilyUtil's verdict for pScope, worked out over all the
        // loaded families.
        invite.putExtra("INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(mFamilyList, pScope));
        // REORDER_TO_FRONT brings an existing instance of the invite activity in the task to the
        // front instead of stacking a new one.
        invite.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(invite, REQUEST_PHONEBOOK_INVITE);
    }

    /**
     * Left empty; on this screen only the no-argument positive callback acts.
     */
    @Override
    public void onPositiveButtonClick(String pText) {

    }

    @Override
    public void onPositiveButtonClick(String pEntity, String pCategory) {

    }

    /**
     * Every dialog on this screen reports its positive button here, so mDeleteMember tells a
     * removal confirmation apart from the alert and error dialogs.
     */
    @Override
    public void onPositiveButtonClick() {
        if (mDeleteMember) {
            onDeleteMember();
        }
    }

    @Override
    public void onNegativeButtonClick() {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Clears mDeleteMember before the error shows, so pressing its OK button reaches
     * onPositiveButtonClick without removing anyone.
     */
    @Override
    public void displayNonAdminErrorMessage() {
        mDeleteMember = false;
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title("Ooops...")
                .message(R.string.settings_non_admin_error_message)
                .positiveButton("OK").show(thiz);

    }

}
