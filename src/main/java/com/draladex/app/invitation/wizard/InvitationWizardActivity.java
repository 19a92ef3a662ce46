/*
 * Hosts an invitation wizard that shows the family's members and invitations as either a circle
 * list or a grid list, each list in its own fragment and container. onInit restores the parcelled
 * InvitationWizardState and reads the mode, grid flag and caller from the launching intent.
 * onInitViews then inflates the layout and shows the chosen list, using the mode set in onInit.
 * The list fragments call back into this activity to add, open or invite members; adding first
 * checks the account's invite right over the network and then opens the phonebook screen or sends
 * an invitation. Results from the screens it starts reload the lists, and the Done path finishes
 * the wizard and starts the home activity.
 */
package com.draladex.app.invitation.wizard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.Page;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorFragment;
import com.draladex.app.invitation.edit.InvitationEditActivity;
import com.draladex.app.invitation.wizard.list.InvitationListCallbacks;
import com.draladex.app.invitation.wizard.list.circle.InvitationListCircleFragment;
import com.draladex.app.invitation.wizard.list.grid.InvitationListGridFragment;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.main.MainActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.log.Log;
import com.draladex.util.ui.AnimationUtil;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

public class InvitationWizardActivity extends DataActivity implements InvitationListCallbacks {

    /**
     * Chosen by the caller through EXTRA_MODE; it picks the title, whether the up button is
     * enabled and whether onLoadData fetches anything, and it is passed to each list fragment when
     * that fragment is created.
     */
    public enum Mode {
        ADD_MEMBERS_TO_FIRST_FAMILY, ADD_MEMBERS_TO_CURRENT_FAMILY, CREATE_ADDITIONAL_FAMILY
    }

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult; they must stay
     * distinct from each other.
     */
    private static final int REQUEST_PHONEBOOK_INVITE = 0;
    private static final int REQUEST_EDIT_MEMBER = 1;
    private static final int REQUEST_EDIT_INVITATION = 2;

    /**
     * Extra keys are prefixed with the fully qualified class name so they cannot clash with extras
     * of other components.
     */
    private static final String PREFIX = InvitationWizardActivity.class.getName() + ".";

    public static final String EXTRA_MODE = PREFIX + "EXTRA_MODE";

    /**
     * Running total of invitations reported back by the phonebook screen; it is kept across
     * recreation and is only used to pick the label of the Done analytics event.
     */
    private long mNumberOfMembersAdded = 0;

    /**
     * Where the wizard was opened from, read from the "CALLER" extra; when the extra is missing it
     * stays null and onDataLoaded tracks nothing.
     */
    private MemberSelectorFragment.Caller mCaller = null;

    // ----- STATE -----
    private InvitationWizardState mState;
    /**
     * Filled lazily by the getters below, which first look for a fragment the fragment manager may
     * already hold.
     */
    private InvitationListCircleFragment mInvitationListCircleFragment;
    private InvitationListGridFragment mInvitationListGridFragment;

    /**
     * Only one of these containers is made visible by showInvitationList, and AnimationUtil.rotate
     * swaps between them.
     */
    private View mConInvitationListCircle;
    private View mConInvitationListGrid;

    /**
     * Copy of the "EXTRA_SHOW_GRID" intent extra; when true the wizard opens in grid mode and Back
     * leaves the wizard instead of returning to the circle list.
     */
    private Boolean EXTRA_SHOW_GRID;

    // ================================
    //
    // ACTIVITY: INITIALISATION
    //
    // ================================

    @Override
    protected IAnalyticPage[] getAnalyticsPage() {
        return new IAnalyticPage[]{Page.INVITE_SCREEN};
    }

    /**
     * onInitViews reads mState.mMode, so the state restored and filled in here has to be in place
     * before the views are built.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        // see also onInitViews()

        // state
        restoreState(savedInstanceState);

        // Swaps the up arrow for a close icon tinted with the action bar's up-arrow colour;
        // SRC_ATOP paints only the icon's opaque pixels, so its shape is kept.
        Drawable drawCloseWizard = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        drawCloseWizard.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawCloseWizard);

        // The extra can only switch grid mode on; when it is false, a restored mIsGridMode is left
        // as it was, so a recreated wizard reopens on the list it was showing.
        EXTRA_SHOW_GRID = getIntent().getBooleanExtra("EXTRA_SHOW_GRID", false);
        if (EXTRA_SHOW_GRID) {
            mState.mIsGridMode = true;
        }

        // MODE
        mState.mMode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);

        // Read from the intent on every init, so this value replaces any mode that came back in
        // the restored state.
        mCaller = (MemberSelectorFragment.Caller) getIntent().getSerializableExtra("CALLER");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        setContentView(R.layout.invitation_wizard);
        mConInvitationListCircle = findView(R.id.conInvitationListCircle);
        mConInvitationListGrid = findView(R.id.conInvitationListGrid);

        // In the first-family flow the close button is disabled, so the wizard can only be left
        // through Done or Back.
        if (mState.mMode == Mode.ADD_MEMBERS_TO_FIRST_FAMILY) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        showInvitationList();
    }

    // ================================
    //
    // ACTIVITY: SAVED INSTANCE STATE
    //
    // ================================

    private void restoreState(Bundle savedInstanceState) {
        // A new state is used on first launch or when the bundle holds no "mState"; the invitation
        // counter lives outside the parcel and is restored on its own.
        mState = (InvitationWizardState) (savedInstanceState == null ? null : savedInstanceState.getParcelable("mState"));
        if (mState == null) {
            mState = new InvitationWizardState();
        }
        if (savedInstanceState != null) {
            mNumberOfMembersAdded = savedInstanceState.getLong("mNumberOfMembersAdded", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The keys must match the ones read in restoreState.
        outState.putParcelable("mState", mState);
        outState.putLong("mNumberOfMembersAdded", mNumberOfMembersAdded);
        super.onSaveInstanceState(outState);
    }

    // ================================
    //
    // ACTIVITY: CREATE MENU
    //
    // ================================

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.invitation_wizard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Visibility comes from the state so it survives recreation; setDoneVisible invalidates
        // the menu so that this runs again with the new value.
        menu.findItem(R.id.action_save).setVisible(mState.mDoneVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Hides the keyboard before onDonePressed finishes the activity.
                KeyboardUtil.hideKeyboard(thiz);
                onDonePressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // ================================
    //
    // ACTIVITY: IMPLEMENTATION TOOLS
    //
    // ================================

    public void setDoneVisible(boolean doneVisible) {
        // Stored in the state instead of on the menu item, because the menu is rebuilt from it
        // each time in onPrepareOptionsMenu.
        mState.mDoneVisible = doneVisible;
        supportInvalidateOptionsMenu();
    }

    // ================================
    //
    // ACTIVITY: IMPLEMENTING DATAACTIVITY
    //
    // ================================

    @Override
    public void onLoadData(final CacheControl cacheControl) {

        // Only the first-family flow prefetches here: wall messages for the current family scope,
        // admin right, logged account, account state, extended family list and received
        // invitations are batched into one merged request, which doIt sends. The other modes fetch
        // nothing in this method.
        if (mState.mMode == Mode.ADD_MEMBERS_TO_FIRST_FAMILY) {
            final CacheRequest requestMerged = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            final DataAccess dao = DataAccessFactory.getDataAccess();

            dao.getWallMessageList(requestMerged, cacheControl, MultiFamilyManager.get().getFamilyScope(), null);

            dao.getLoggedAdminRight(requestMerged, cacheControl);
            dao.getLoggedAccount(requestMerged, cacheControl);
            dao.getAccountState(requestMerged, cacheControl);
            dao.getExtendedFamilyList(requestMerged, cacheControl);
            dao.getInvitationReceivedList(requestMerged, cacheControl);

            requestMerged.doIt();
        }

        // Called straight after doIt in every mode, including the modes that queued no request.
        notifyDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        // Tracks one add-member event labelled by where the wizard was opened from; a null caller
        // or any other caller value tracks nothing.
        if (mCaller != null) {
            switch (mCaller) {
                case FROM_COVER_ICON:
                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent.Label.FROM_COVER_ICON, 1));
                    break;
                case FROM_FAMILY_MAIN_MENU:
                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent.Label.FROM_FAMILY_MAIN_MENU, 1));
                    break;
                case FROM_LOCATION_SECTION:
                    AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent.Label.FROM_LOCATION_SECTION, 1));
                    break;
                default:
                    break;

            }
        }
    }

    // =================================
    //
    // ACTIVITY: METHODS SPECIFIC TO THIS ACTIVITY
    //
    // =================================

    private void showInvitationList() {

        // display the required list
        if (mState.mIsGridMode) {
            // The getter creates and attaches the fragment on first use; only the selected list's
            // container is made visible here.
            getInvitationListGridFragment();
            mConInvitationListGrid.setVisibility(View.VISIBLE);
        } else {
            getInvitationListCircleFragment();
            mConInvitationListCircle.setVisibility(View.VISIBLE);
        }

        // request focus on the container of the other list
        if (mState.mIsGridMode) {
            mConInvitationListCircle.requestFocus();
        } else {
            mConInvitationListGrid.requestFocus();
        }

        // Turned on each time the list is shown, including after an invitation has been sent
        // successfully.
        setDoneVisible(true);

        // The title depends only on the mode, not on whether the circle or the grid list is
        // showing.
        switch (mState.mMode) {
            case ADD_MEMBERS_TO_FIRST_FAMILY:
                setTitle(R.string.invitation_wizard_title_circle_firstFamily);
                break;
            case CREATE_ADDITIONAL_FAMILY:
                setTitle(R.string.invitation_wizard_title_circle_additionalFamily);
                break;
            case ADD_MEMBERS_TO_CURRENT_FAMILY:
                setTitle(R.string.invitation_wizard_title_circle_currentFamily);
                break;
            default:
                break;
        }

        KeyboardUtil.hideKeyboard(thiz);

    }

    @Override
    public void onBackPressed() {
        // With the grid extra Back leaves directly. Otherwise Back from the grid turns back to the
        // circle list with a reverse rotation, and Back from the circle list leaves through
        // onDonePressed. If neither container is visible, Back does nothing.
        if (EXTRA_SHOW_GRID) {
            onDonePressed();
        } else if (mConInvitationListGrid.getVisibility() == View.VISIBLE) {
            mState.mIsGridMode = false;
            AnimationUtil.rotate(mConInvitationListCircle, mConInvitationListGrid, true);
        } else if (mConInvitationListCircle.getVisibility() == View.VISIBLE) {
            onDonePressed();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PHONEBOOK_INVITE:
                // Whatever the result code, both lists reload from the network, and the grid
                // fragment is created here if it did not exist yet. The reported count is added
                // up, e.g. returns of 2 and then 3 give 5.
                getInvitationListCircleFragment().requestLoadData(CacheControl.NETWORK);
                getInvitationListGridFragment().requestLoadData(CacheControl.NETWORK);
                if (data != null) {
                    mNumberOfMembersAdded += data.getIntExtra("NumberOfInvitation", 0);
                }
                break;
            case REQUEST_EDIT_MEMBER:
            case REQUEST_EDIT_INVITATION:
                // After a member or invitation edit the lists reload from cache only on RESULT_OK;
                // a cancelled edit leaves them as they are.
                if (resultCode == Activity.RESULT_OK) {
                    getInvitationListCircleFragment().requestLoadData(CacheControl.CACHE);
                    getInvitationListGridFragment().requestLoadData(CacheControl.CACHE);
                }
                break;
            default:
                break;
        }
    }

    // ==============================
    //
    // LIST FRAGMENTS
    //
    // ==============================

    private InvitationListCircleFragment getInvitationListCircleFragment() {
        // Looks up the fragment by container id first, so a fragment the manager restored after
        // recreation is reused instead of a second one being added on top.
        if (mInvitationListCircleFragment == null) {
            mInvitationListCircleFragment = (InvitationListCircleFragment) getSupportFragmentManager().findFragmentById(R.id.conInvitationListCircle);
            if (mInvitationListCircleFragment == null) {
                mInvitationListCircleFragment = InvitationListCircleFragment.newInstance(mState.mMode);
                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.conInvitationListCircle, mInvitationListCircleFragment);
                ft.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions(); // every commit is delayed until the UI thread is free. Here, we force the commit to be executed now.

                // On layouts where isDrawerLocked is true, a newly added circle fragment is asked
                // to load from the network at once; the nested getter call just returns the field
                // set above.
                if (getResources().getBoolean(R.bool.isDrawerLocked)) {
                    getInvitationListCircleFragment().requestLoadData(CacheControl.NETWORK);
                }
            }
        }
        return mInvitationListCircleFragment;
    }

    private InvitationListGridFragment getInvitationListGridFragment() {
        if (mInvitationListGridFragment == null) {
            // Same lookup-then-add as the circle getter, but without the extra network load.
            mInvitationListGridFragment = (InvitationListGridFragment) getSupportFragmentManager().findFragmentById(R.id.conInvitationListGrid);
            if (mInvitationListGridFragment == null) {
                mInvitationListGridFragment = InvitationListGridFragment.newInstance(mState.mMode);
                final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.conInvitationListGrid, mInvitationListGridFragment);
                ft.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions(); // every commit is delayed until the UI thread is free. Here, we force the commit to be executed now.
            }
        }
        return mInvitationListGridFragment;
    }

    private void sendInvitation(final long contactAccountId) {
        // The invitation is only built once the invite-right check has passed.
        checkIfCanInviteAndRun(new Runnable() {
            @Override
            public void run() {

                final IApiClientRequest request = ApiClientRequestFactory.newRequest();
                final IFamilyApiFutured familyApi = request.getStub(IFamilyApiFutured.class);

                // Only the contact account id is given; every other argument is null or false. The
                // call is queued on the request and sent when requestWithDialog.doIt runs it, with
                // the sending message shown meanwhile.
                familyApi.sendNewInvitation(null, null,
                        contactAccountId, null,
                        null,
                        null,
                        null,
                        null, false, false);

                IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
                    @Override
                    public void onResult(final Boolean result) {
                        // On success both lists reload from the network, and showInvitationList
                        // applies the visibility, title and Done button again.
                        shortToast(R.string.invitation_wizard_send_success);
                        getInvitationListCircleFragment().requestLoadData(CacheControl.NETWORK);
                        getInvitationListGridFragment().requestLoadData(CacheControl.NETWORK);
                        showInvitationList();
                    }

                    @Override
                    public void onException(final Exception e) {
                        Log.w(e, "onException");
                        errorMessage(e);
                    }
                };
                final RequestWithDialog requestWithDialog = RequestWithDialog.getBuilder().messageOngoing(R.string.invitation_wizard_sending).callback(callback).build();
                requestWithDialog.doIt(thiz, request);
            }
        });
    }

    // ==============================
    //
    // LISTENER IMPLEMENTATION
    //
    // ==============================

    @Override
    public void onAddClicked() {
        // The phonebook screen only opens if the account may still invite.
        checkIfCanInviteAndRun(new Runnable() {
            @Override
            public void run() {
                startInviteActivity();
            }
        });
    }

    /**
     * Reads the account state from the network, then acts on its premium canInvite flag: OK runs
     * the given action, KO_LIMIT shows a limit dialog, KO_HIDE finishes the wizard and KO_PREMIUM
     * suggests premium. A null result does nothing, and onException shows no message.
     */
    private void checkIfCanInviteAndRun(final Runnable runnable) {
        final CacheRequest cacheRequest2 = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<AccountStateBean> accountStateBeanResult = DataAccessFactory.getDataAccess().getAccountState(cacheRequest2, CacheControl.NETWORK);
        final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(final Boolean result) {
                if (result == null) {
                    return;
                }
                // accountStateBeanResult is filled by the same request, so it is only read here,
                // inside the callback, after that request has answered.
                final PremiumRightFlagEnum canInvite = accountStateBeanResult.getCurrent().getPremium().getCanInvite();
                switch (canInvite) {
                    case OK:
                        runnable.run();
                        break;
                    case KO_LIMIT: {
                        final String title = getString(R.string.invitation_wizard_maximumReached_title);
                        final String message = getString(R.string.invitation_wizard_maximumReached_message);
                        final String positiveButton = getString(R.string.common_got_it);
                        AlertDialogFragment.newInstance(0).title(title).message(message).positiveButton(positiveButton).show(thiz);
                        break;
                    }
                    case KO_HIDE:
                        finish();
                        break;
                    case KO_PREMIUM:
                        suggestPremium(null);
                        break;
                }
            }

            @Override
            public void onException(final Exception e) {
            }
        };
        final RequestWithDialog requestWithDialog2 = RequestWithDialog.getBuilder().callback(callback).build();
        requestWithDialog2.doIt(thiz, cacheRequest2);
    }

    private void startInviteActivity() {
        // Tracks either a first-screen event or a main-add-icon event depending on the mode, and
        // then a circle-icon event as well, so each tap records two events.
        if (mState.mMode == Mode.ADD_MEMBERS_TO_FIRST_FAMILY) {
            AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent.Label.FROM_FIRST_SCREEN, 1));
        } else {
            AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.MAIN_ADD_ICON, "1"));
        }
        AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent.Label.FROM_CIRCLE_ICON, 1));

        final Intent i = new Intent(thiz, PhonebookInviteActivity.class);
        // Tells the phonebook screen not to invite existing members; REORDER_TO_FRONT brings an
        // existing instance of that screen forward instead of stacking a new one.
        i.putExtra("INVITE_EXISTING_MEMBERS", false);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(i, REQUEST_PHONEBOOK_INVITE);
    }

    @Override
    public void onMemberAdded(final Long contactAccountId) {
        sendInvitation(contactAccountId);
    }

    @Override
    public void onMemberClicked(final IExtendedFamilyMember extendedAccount) {
        final Intent intent = new Intent(this, MemberDetailActivity.class);
        IntentUtil.setId(intent, extendedAccount.getAccountId());
        // Started for a result so that a saved edit reloads the lists in onActivityResult.
        startActivityForResult(intent, REQUEST_EDIT_MEMBER);
    }

    @Override
    public void onInvitationClicked(final IInvitation invitation) {
        final Intent intent = new Intent(this, InvitationEditActivity.class);
        IntentUtil.setId(intent, invitation);
        startActivityForResult(intent, REQUEST_EDIT_INVITATION);
    }

    @Override
    public void onSeeMoreClicked() {
        // Sets grid mode and creates the grid fragment before the rotation reveals its container.
        mState.mIsGridMode = true;
        getInvitationListGridFragment();
        AnimationUtil.rotate(mConInvitationListCircle, mConInvitationListGrid, false);
    }

    @Override
    public void onUserClicked(Long accountId) {
        Intent intent = new Intent(this, MemberDetailActivity.class);
        IntentUtil.setId(intent, accountId);
        // Started without a result code, so unlike onMemberClicked no list reload follows.
        startActivity(intent);
    }

    private void onDonePressed() {
        // The label is WITH_INVITATION when the phonebook screen reported at least one invitation,
        // e.g. a total of 2, and NO_INVITATION when the total is 0; after that the wizard finishes
        // and the home activity starts.
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.INVITE_MEMBER, Event.Action.INVITATION_DONE, (mNumberOfMembersAdded > 0) ? Event.Label.WITH_INVITATION : Event.Label.NO_INVITATION));
        finish();
        MainActivity.startHomeActivity(this, true);
    }
}
