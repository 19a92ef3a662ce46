/*
 * Lets the owner of a task list switch it between private and shared, and returns the chosen
 * sharing status to the caller. The list arrives serialized in the intent, is refreshed from the
 * family's task lists in onLoadData, and onDataLoaded fills the status header, lock icon and
 * switch from it. While sharing is on, a SharingOptionsFragment in the conList container holds the
 * share-to-all choice and the checked member ids. On back press, onSave reads them, writes the
 * list, reloads the lists from the network and finishes with RESULT_OK and the status and ids as
 * extras.
 */
package com.draladex.app.task.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.SharingOptionsEditBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The activity that edit the shared status of a TaskList
 *
 */
public class SharingOptionsEditActivity extends DetailActivity {
    /**
     * Class simple name used to prefix the intent extra keys below, so they differ from the keys
     * of other classes.
     */
    static private final String PREFIX = SharingOptionsEditActivity.class.getSimpleName();

    /**
     * Key of the serialized ITaskList that the caller must put in the starting intent; onCreate
     * casts it without a check, and later steps read its meta id, account id and sharing fields.
     */
    public static final String CATEGORY_EXTRA = PREFIX + ".CATEGORY_EXTRA";


    /***********************
     * 						* LOCAL VIEWS           
     * 						***********************/
    private SharingOptionsEditBinding mBinding;

    /***********************
     * 						* LOCAL DATA
     * 						***********************/
    private ITaskList mITaskList;



    /**
     * Current switch state; null until onDataLoaded computes it from the loaded list, then updated
     * by every toggle.
     */
    private Boolean mIsSharing;
    /**
     * Fragment holding the member selection while sharing is on; null while private, and onSave
     * treats null as private with no members.
     */
    private SharingOptionsFragment mSharingOptionsFragment;
    /**
     * Result extra holding the SharingStatus computed in onSave.
     */
    public static final String RESULT_SHARING_OPTIONS = PREFIX + ".RESULT_SHARING_OPTIONS";
    /**
     * Result extra with the checked member ids as an ArrayList; left null when sharing to all or
     * when no fragment exists at save time.
     */
    public static final String RESULT_SHARED_MEMBER_IDS = PREFIX + ".RESULT_SHARED_MEMBER_IDS";
    private TaskListActivity.SharingStatus mResultSharingStatus;
    private ArrayList<Long> mResultSharedMemberIds = null;

    /**
     * Only binds the layout and reads the list from the intent; the views are filled later in
     * onDataLoaded, after onLoadData has refreshed the list.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        mBinding = DataBindingUtil.setContentView( this, R.layout.sharing_options_edit );
        mITaskList = ( ITaskList ) getIntent().getSerializableExtra( CATEGORY_EXTRA );

    }

    /**
     * Attaches the selection fragment at most once. It first reuses a fragment already in conList,
     * such as one restored with the activity, and only creates one from the arguments when none is
     * found. Once the field is set, later calls ignore their arguments.
     */
    private void getSharingOptionsFragment( boolean shareToAll , HashSet<Long> selectedIds )
    {
        // init fragment
        if ( mSharingOptionsFragment == null ) {
            mSharingOptionsFragment =
                    ( SharingOptionsFragment ) getSupportFragmentManager().findFragmentById( R.id.conList );
            if ( mSharingOptionsFragment == null ) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                mSharingOptionsFragment =
                        SharingOptionsFragment.newInstance( shareToAll, selectedIds );
                ft.add( R.id.conList, mSharingOptionsFragment );
                ft.commit();
            }
        }

    }


    /**
     * Fetches the family's task lists and swaps mITaskList for the entry whose meta id matches the
     * one from the intent, so the screen shows current sharing data; if no entry matches, the
     * intent copy stays. Failures go to onLoadDataException.
     */
    @Override
    public void onLoadData( CacheControl cacheControl ) {
        CacheRequest request = DataAccessFactory.newCacheRequest( ApiClientRequestFactory.newRequest() );
        final CacheResult<List<ITaskList>> categories =
                DataAccessFactory.getDataAccess().getListOfTaskList( request, cacheControl, MultiFamilyManager.get().getFamilyScope() );
        request.addCallback( new IFutureCallback<Boolean>() {

            @Override
            public void onResult( Boolean result ) {
                for ( ITaskList categ : categories.getCurrent() ) {
                    if ( categ.getMetaId().equals( mITaskList.getMetaId() ) ) {
                        mITaskList = categ;
                        break;
                    }
                }
                notifyDataLoaded();

            }

            @Override
            public void onException( Exception exception ) {
                onLoadDataException( exception );

            }

        } );
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        // Counts as shared with others when the single member is not the logged account, or when
        // there are two or more members: {me} gives false, {other} gives true, {me, other} gives
        // true, and an empty set gives false.
        boolean isSharedWithOthers =
                mITaskList.getSharedMemberIds().size() == 1 &&
                        !mITaskList.getSharedMemberIds().contains( AppPrefsHelper.get( this ).getLoggedAccountId() )
                        ||
                        mITaskList.getSharedMemberIds().size() > 1;

        // Share-to-all overrides the member check, so a list shared to all is shown as shared
        // whatever its member set.
        mIsSharing = mITaskList.isSharedToAll() || isSharedWithOthers;

        if ( mIsSharing ) {
            mBinding.txtSharedStatusTitle.setText(
                    HtmlUtil.fromHtml( this, R.string.category_create_sharing_status,
                            getString( R.string.category_list_shared ).toUpperCase() ) );
            mBinding.txtSharedStatusInfo.setText( R.string.category_create_sharing_info );
            mBinding.icoLockStatus.setIconResource( R.drawable.ic_lock_open_24dp );
            // Copies the member ids into a HashSet, the type the fragment factory takes, so the
            // current members start out selected.
            HashSet<Long> ids = new HashSet<>( mITaskList.getSharedMemberIds().size() );
            ids.addAll( mITaskList.getSharedMemberIds() );
            getSharingOptionsFragment( mITaskList.isSharedToAll(), ids );
        }
        else {
            mBinding.txtSharedStatusTitle.setText(
                    HtmlUtil.fromHtml( this, R.string.category_create_sharing_status,
                            getString( R.string.category_list_private ).toUpperCase() )
            );
            mBinding.txtSharedStatusInfo.setText( R.string.category_create_private_info );
            mBinding.icoLockStatus.setIconResource( R.drawable.ic_lock_closed_24dp );
        }
        // Set before the listener below is attached, so this initial state does not fire it or
        // send an analytics event.
        mBinding.swiSharingCategory.setChecked( mIsSharing );
        // Only the owning account may toggle sharing. For anyone else the switch is made
        // unclickable, and a tap on its container shows an information dialog whose listener
        // methods all do nothing.
        if ( !mITaskList.getAccountId().equals( AppPrefsHelper.get( this ).getLoggedAccountId() ) ) {
            // if not organizer, don't change sharing status
            mBinding.swiSharingCategory.setClickable( false );
            mBinding.conSwitch.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view ) {
                    NewDialogUtil.newInstance( NewDialogUtil.DialogType.CLASSIC )
                            .title( R.string.category_sharing_status_dialog_title )
                            .message( R.string.category_sharing_status_dialog_message )
                            .positiveButton( R.string.common_got_it )
                            .setDialogListener( new NewDialogUtil.DialogListener() {
                                @Override
                                public void onPositiveButtonClick() {}

                                @Override
                                public void onPositiveButtonClick( String inputText ) {}

                                @Override
                                public void onPositiveButtonClick( String input1, String input2 ) {}

                                @Override
                                public void onNegativeButtonClick() {}

                                @Override
                                public void onDismiss() {}

                            } )
                            .show( SharingOptionsEditActivity.this );
                }
            } );
        }
        else {
            // Each toggle updates mIsSharing, the header and the icon, and attaches or removes the
            // selection fragment.
            mBinding.swiSharingCategory.setOnCheckedChangeListener( ( buttonView, isChecked ) -> {
                mIsSharing = isChecked;
                if ( isChecked ) {
                    mBinding.txtSharedStatusTitle.setText( HtmlUtil.fromHtml( this, R.string.category_create_sharing_status,
                            getString( R.string.category_list_shared ).toUpperCase() ) );
                    mBinding.txtSharedStatusInfo.setText( R.string.category_create_sharing_info );
                    mBinding.icoLockStatus.setIconResource( R.drawable.ic_lock_open_24dp );
                    // Turning sharing on creates the fragment with share-to-all selected and no
                    // preset ids, unless a fragment is already held.
                    getSharingOptionsFragment( true, null );
                }
                else {
                    mBinding.txtSharedStatusTitle.setText( HtmlUtil.fromHtml( this, R.string.category_create_sharing_status,
                            getString( R.string.category_list_private ).toUpperCase() )
                    );
                    mBinding.txtSharedStatusInfo.setText( R.string.category_create_private_info );
                    mBinding.icoLockStatus.setIconResource( R.drawable.ic_lock_closed_24dp );

                    // remove "sharing to specified people" fragment to ensure nothing will be shared
                    if ( mSharingOptionsFragment != null ) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.remove( mSharingOptionsFragment );
                        ft.commit();
                        // Clearing the field makes onSave treat the list as private and lets the
                        // next switch-on create a new fragment.
                        mSharingOptionsFragment = null;
                    }

                }
                // Records each toggle with the new state as yes or no.
                AnalyticsHelperFactory.get().trackEvent( new OrangeEvent( OrangeEvent.EventId.TAP_LIST_SHARE,
                        OrangeEvent.ParamName.STATE,
                        mIsSharing ? "yes" : "no" ) );
            } );

        }

    }

    /**
     * Back does not close the screen directly: it saves, and the activity finishes only from the
     * save request's success callback.
     */
    @Override
    public void onBackPressed() {
        onSave();
    }

    /**
     * Derives share-to-all and the member ids from the fragment and computes the result status. It
     * then queues the update and a network reload of the task lists on one request and runs it
     * behind a progress dialog.
     */
    private void onSave() {
        CacheRequest request = DataAccessFactory.newCacheRequest( ApiClientRequestFactory.newRequest() );
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Defaults used when no fragment is attached: not shared to all and no members, which maps
        // to PRIVATE.
        boolean shareToAll = false;
        Set<Long> sharedMemberIds = Collections.emptySet();
        if ( mSharingOptionsFragment != null ) {
            shareToAll = mSharingOptionsFragment.isShareToAll();
            if ( !shareToAll ) {
                sharedMemberIds = mSharingOptionsFragment.getCheckedProfileIds();
                // The fragment returns null before its adapter exists, for example if back is
                // pressed before the family loads, so an empty set is used instead.
                if ( sharedMemberIds == null ) {
                    sharedMemberIds = Collections.emptySet();
                }
                mResultSharedMemberIds = new ArrayList<>( sharedMemberIds.size() );
                mResultSharedMemberIds.addAll( sharedMemberIds );
            }
        }
        if ( shareToAll ) {
            mResultSharingStatus = TaskListActivity.SharingStatus.TO_ALL;
        }
        else {
            // if only one member, mean private
            if ( sharedMemberIds.size() > 1 ) {
                // Example: checked ids {5, 7} give SPECIFIED_MEMBERS, while {5} or an empty set
                // give PRIVATE.
                mResultSharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS;
            }
            else {
                mResultSharingStatus = TaskListActivity.SharingStatus.PRIVATE;
            }
        }

        // Rewrites the list with its current name, color, completed-hidden flag and sorting, so
        // only the sharing fields change; member ids are sent as null when shared to all.
        dataAccess.taskListCreateOrUpdate(
                request,
                MultiFamilyManager.get().getFamilyScope(),
                AppPrefsHelper.get( this ).getLoggedAccountId(),
                mITaskList.getMetaId(),
                mITaskList.getName(),
                mITaskList.getColor(),
                shareToAll,
                shareToAll ? null : sharedMemberIds,
                null,
                mITaskList.isCompletedHidden(),
                mITaskList.getTaskSorting()
        );

        // load again task category list to refresh data
        dataAccess.getListOfTaskList( request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope() );

        // Runs once the whole request completes: it returns the status and ids to the caller with
        // RESULT_OK and closes. On failure it only logs, so the screen stays open.
        IFutureCallback callback = new IFutureCallback<Boolean>() {

            @Override
            public void onResult( Boolean result ) {
                Intent dataResult = new Intent();
                dataResult.putExtra( RESULT_SHARING_OPTIONS, mResultSharingStatus );
                dataResult.putExtra( RESULT_SHARED_MEMBER_IDS, mResultSharedMemberIds );
                setResult( RESULT_OK, dataResult );
                finish();
            }

            @Override
            public void onException( Exception exception ) {
                Log.d();
            }

        };


        // finishOnSuccess(false) leaves closing to the callback above, which sets the result
        // before calling finish().
        RequestWithDialog.getBuilder()
                .finishOnSuccess( false )
                .messageOngoing()
                .callback( callback )
                .build()
                .doIt( this, request);

    }
}
