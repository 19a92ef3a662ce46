/*
 * Shows one task list, the category passed in the launch intent, with its tasks, a colored header
 * and a row of member avatars. From here the user can add, complete, sort, filter, rename,
 * recolor, share and delete the list. onCreate reads the intent and can switch the family scope
 * for widget launches. onLoadData then queues every load on one cache request, whose single
 * callback fills the activity fields and signals the base class. onDataLoaded derives the sharing
 * status and creator, redraws the header through setHeader and schedules a debounced reload of the
 * embedded TaskListFragment, which reads its data back through the TaskCallbacks getters. Each
 * edit sends its own cache request and then reloads and refreshes the tasks widget, while
 * onPrepareOptionsMenu rebuilds the menu from the shared fields.
 */
package com.draladex.app.task.list;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.event.browse.memberfilter.MemberFilterActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.task.category.CategoryColorPickerDialog;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.event.TaskBeanCalculated;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.TaskUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;
import com.draladex.util.ui.HomeWatcher;
import com.draladex.util.ui.OnHomePressedListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Acts as the TaskCallbacks host for the list fragment, as the listener for the rename dialog
 * built in renameList, and as the listener for the color picker opened from the menu.
 */
public class TaskListActivity extends DataListActivity implements TaskCallbacks, NewDialogUtil.DialogListener, CategoryColorPickerDialog.OnDialogSelectorListener
{

    /**
     * Base for the extra keys below. Each key adds its own leading dot, so the full key has two
     * dots, e.g. com.draladex.app.task.list.TaskListActivity..CATEGORY_NAME.
     */
    private static final String PREFIX = TaskListActivity.class.getName() + ".";

    /**
     * Key for the serialized ITaskList read in onCreate. mCategory is dereferenced without null
     * checks in most methods, so callers must supply it.
     */
    public static final String CATEGORY_EXTRA = PREFIX + ".CATEGORY_NAME";

    /**
     * Read with a false default. When false, rename, color, delete, delete-completed and sharing
     * are hidden, and tapping the title does nothing.
     */
    public static final String CATEGORY_IS_EDITABLE = PREFIX + ".CATEGORY_IS_EDITABLE";

    public static final String SHOULD_REFRESH_CACHE = PREFIX + ".SHOULD_REFRESH_CACHE";

    /**
     * Initial SharingStatus from the caller. It decides the shared flag of a newly created
     * fragment and holds only until onDataLoaded recomputes it from the category.
     */
    public static final String CATEGORY_SHARED_STATUS_EXTRA = PREFIX + ".CATEGORY_SHARED_STATUS_EXTRA";

    public static final String CATEGORY_METAID_EXTRA = PREFIX + ".CATEGORY_METAID_EXTRA";

    /**
     * Request codes that onActivityResult tells apart; any other code there triggers a full
     * reloadTaskList.
     */
    private static final int REQUEST_MEMBER_SELECTED = 0;

    private static final int REQUEST_SHARING_OPTIONS = 1;

    /**
     * Derived in onDataLoaded: TO_ALL when the list is shared to everyone, SPECIFIED_MEMBERS when
     * more than one member id is listed, otherwise PRIVATE.
     */
    public enum SharingStatus {
        PRIVATE,
        TO_ALL,
        SPECIFIED_MEMBERS
    }

    private NewDialogUtil mNewDialogUtil;

    /**
     * True while completed tasks are shown. onDataLoaded, filterListByCompletion and
     * deleteCompletedItems keep it the inverse of the category's completed-hidden flag.
     */
    private Boolean mShowEveryTask = true;

    /**
     * True while the add field has focus, as set by showAddButton. It shows the Done item and
     * hides the overflow group in onPrepareOptionsMenu.
     */
    private boolean mShowDoneMenuItem = false;

    /**
     * Stops doAddTask from sending a second create while one is in flight. It is cleared by the
     * create callback and by every onPrepareOptionsMenu.
     */
    private boolean mBlockAdd = false;

    /**
     * Set by reloadTaskList. While true, onDataLoaded skips giving profiles and the family picture
     * to the fragment again.
     */
    private Boolean isReloaded = false;

    private ITaskList mCategory;

    /**
     * Copied from the category in onDataLoaded. Null means unknown, and the rename/delete rule in
     * onPrepareOptionsMenu also treats 0 as unknown.
     */
    private Long mCreatorAccountId; //ID of user who created the list

    /**
     * Account the tasks are filtered to, or null for no filter. It is set from
     * MemberFilterActivity results and read by the fragment through getFilterAccountId.
     */
    private Long mFilterAccountId;

    private IAccount mLoggedAccount;

    private IExtendedFamily mFamily;

    private Boolean mIsEditable;

    private Boolean mShouldRefreshCache;

    private ArrayList<String> suggestions;

    private boolean mIsAdmin;

    /**
     * Last value given to showAddButton, so repeated calls with the same value change nothing.
     */
    private boolean mLastAddVisibleStatus = false;

    private IMThreadsAndMessages mIMThreadsAndMessages;

    private List<TaskBeanCalculated> mTaskList;

    /**
     * Filtered copy of mTaskList built lazily by getFullTasksList. A null result there also tells
     * the menu logic that no tasks are loaded yet.
     */
    private List<TaskBeanCalculated> mFullTaskList;

    /**
     * Profiles keyed by account MetaId; setHeader and onDataLoaded look members up here by
     * building a MetaId of type account.
     */
    private Map<MetaId, ? extends IProfile> mProfileMap;

    private Map<MetaId, RecipeBean> mRecipesMap;

    private Map<MetaId, DishBean> mDishesMap;

    private SharingStatus mSharingStatus = null;

    /**
     * Profiles of a SPECIFIED_MEMBERS list, rebuilt in onDataLoaded. An entry is null when a
     * shared id has no profile in mProfileMap.
     */
    private final List<IProfile> mSharedMembers = new ArrayList<IProfile>();

    /**
     * Widget that launched the screen; it stays INVALID_APPWIDGET_ID for ordinary launches.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Family this screen works in. It comes from the widget's stored preference, or lazily from
     * the current scope in getFamilyId.
     */
    private String mFamilyId;

    private ActionBar mActionBar;

    private TaskListFragment mTaskListFragment;

    private HomeWatcher mHomeWatcher;

    /**
     * Read from the launch extras. When true, onLoadData also reports a click on the list section.
     */
    private boolean comesFromNotification;

    @Override
    public LoadDataControl getLoadDataControl()
    {
        return LoadDataControl.ON_RESUME;
    }

    // Icon and text color depend on whether the list has a custom color
    @Override
    public int getIconTextColor() {
        // A user-defined list (no system id) without a custom color gets the menu icon color.
        // System lists and colored lists get white, which shows against the colored header drawn
        // in setHeader.
        if (mCategory != null && mCategory.getSystemId() == null && mCategory.getColor() == null)
        {
            return R.color.tasklist_icon_menu;
        }
        else
        {
            return R.color.common_white;
        }
    }

    @Override
    protected boolean onNotifyBroadcast(Context context, Intent anIntent, BaseActivityBroadcastTypeEnum aType)
    {
        // Returns true for broadcast types handled here, including NETWORK_STATUS, which is
        // accepted with no action; every other type returns false.
        boolean ret = true;

        if (aType == BaseActivityBroadcastTypeEnum.RELOAD_TASKS)
        {
            // Whether to show completed tasks comes from the category's flag, not from
            // mShowEveryTask.
            getTaskListFragment().softlyReload(!mCategory.isCompletedHidden());

        }
        else if (aType == BaseActivityBroadcastTypeEnum.NETWORK_STATUS)
        {

        }
        else
        {
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState)
    {
        // The layout must supply toolbar, conAppBar, conList, txtTitle, txtMemberFiltered,
        // conMembers, imgList, collapsible and appbar, which other methods look up by id.
        setContentView(R.layout.list_simple);
        setSupportActionBar(findView(R.id.toolbar));
    }

    public void collapseToolbar()
    {
        AppBarLayout conAppBar = findView(R.id.conAppBar);
        // Collapses the app bar with animation.
        conAppBar.setExpanded(false, true);
    }

    public AppBarLayout getToolbar()
    {
        return findView(R.id.conAppBar);
    }

    private TaskListFragment getTaskListFragment()
    {
        // Resolves the fragment lazily. It first takes one already attached to conList, such as
        // after the activity is recreated, and creates a new instance only if none is found.
        if (mTaskListFragment == null)
        {
            mTaskListFragment = (TaskListFragment) getSupportFragmentManager().findFragmentById(R.id.conList);
            if (mTaskListFragment == null)
            {
                // The shared flag is true for every status except PRIVATE, and so also for a null
                // status when the intent carried none.
                mTaskListFragment = TaskListFragment.Companion.newInstance(thiz, mCategory, 0, 0,
                        this.mSharingStatus != SharingStatus.PRIVATE);

                // Allows the commit even after state has been saved, since this getter is also
                // reached from data callbacks and menu handling.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.conList,
                                mTaskListFragment,
                                TaskListFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
        return mTaskListFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        final boolean ret = super.onCreateOptionsMenu(menu);

        // tintMenu runs both before and after task_list is inflated, so the items added by the
        // inflate are covered too.
        tintMenu(menu);

        getMenuInflater().inflate(R.menu.task_list, menu);

        MenuItem item = menu.findItem(R.id.group);

        tintMenu(menu);

        // The overflow group icon takes the same color as the title and back arrow, from
        // getIconTextColor.
        item.setIcon(BitmapUtil.getTintedDrawableWithColor(item.getIcon(), ContextCompat.getColor(thiz, getIconTextColor())));

        //Corresponding text
        MenuItem item_done = menu.findItem(R.id.action_done);
        // A title cannot be colored directly, so the Done title is wrapped in a span carrying the
        // icon color.
        SpannableString spanString2 = new SpannableString(item_done.getTitle()
                .toString());
        int end2 = spanString2.length();
        spanString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(thiz, getIconTextColor())), 0, end2, 0);
        item_done.setTitle(spanString2);

        // Tint title and back icon with the list color
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setTextColor(ContextCompat.getColor(thiz, getIconTextColor()));
        // Replaces the back arrow with a copy tinted through SRC_ATOP, so it matches the title
        // color on the list's header.
        Drawable actionBarBackIcon = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
        actionBarBackIcon.setColorFilter(ResourcesCompat.getColor(getResources(), getIconTextColor(), null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(actionBarBackIcon);

        return ret;
    }

    public void onMessageClicked(IProfile profile)
    {   // If unauthorized
        // Read-only users only get an informational dialog and are not taken to any messaging
        // screen.
        if (EnvironmentUtil.isUserReadOnly(thiz))
        {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
            return;
        }
        // Search for existing thread
        MetaId metaId = null;
        // A one-to-one thread is one with exactly two participants, one of them the given profile;
        // the first match wins. mIMThreadsAndMessages must already be loaded by onLoadData.
        for (IMThreadBean imThreadBean : mIMThreadsAndMessages.getThreadList())
        {
            if (imThreadBean.getParticipant(profile.getAccountId()) != null && imThreadBean.getParticipants()
                    .size() == 2)
            {
                metaId = imThreadBean.getMetaId();
                break;
            }
        }
        Intent intent;
        if (metaId != null)
        { // Thread already exists
            intent = new Intent(thiz, MessageListActivity.class);
            IntentUtil.setId(intent, metaId);
        }
        else
        { // Thread does not exist
            intent = new Intent(thiz, ThreadCreateActivity.class);
            intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, profile.getAccountId());//Id of the user we want to write to
            intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
        }

        startActivity(intent);
    }

    private void displayUnauthorizedDialog()
    {
        // Looks for the list's creator among family members; if several match, the last one wins.
        // If the creator is not in the family, no dialog is shown.
        IExtendedFamilyMember familyAdmin = null;
        for (IExtendedFamilyMember fm : mFamily.getExtendedFamilyMembers())
        {
            if (fm.getAccountId().equals(mCreatorAccountId))
            {
                familyAdmin = fm;
            }
        }
        if (familyAdmin == null)
        {
            return;
        }

        final IExtendedFamilyMember finalProfile = familyAdmin;

        // Tells the user who owns the sharing settings. The negative button opens a conversation
        // with that member through onMessageClicked.
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.category_sharing_status_dialog_title)
                .message(getString(R.string.category_sharing_status_dialog_message_with_name, familyAdmin.getFirstName()))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(new NewDialogUtil.DialogListener()
                {
                    @Override
                    public void onDismiss()
                    {

                    }

                    @Override
                    public void onNegativeButtonClick()
                    {
                        onMessageClicked(finalProfile);
                    }

                    @Override
                    public void onPositiveButtonClick()
                    {

                    }

                    @Override
                    public void onPositiveButtonClick(final String pEditInput1)
                    {

                    }

                    @Override
                    public void onPositiveButtonClick(final String pEditInput1, final String pEditInput2)
                    {

                    }
                })
                .show(thiz);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_rename:
                // Rename and delete do nothing for non-editable lists, even if their items are
                // reached.
                if (mIsEditable)
                {
                    renameList();
                }
                return true;
            case R.id.action_delete:
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST_DELETE));
                if (mIsEditable)
                {
                    deleteList();
                }
                return true;
            case R.id.action_filter_complete:
                filterListByCompletion();
                return true;
            case R.id.action_filter_assignee:
                filterListByAssignee();
                return true;
            case R.id.action_checkall:
                checkOrUncheckAll(true);
                return true;
            case R.id.action_uncheckall:
                checkOrUncheckAll(false);
                return true;
            case R.id.action_done:
                // Done leaves add mode: it clears the field focus, hides the keyboard and rebuilds
                // the menu so the overflow group returns.
                getTaskListFragment().clearAddFocus();
                mShowDoneMenuItem = false;
                KeyboardUtil.hideKeyboard(thiz);
                supportInvalidateOptionsMenu();
                return true;
            case R.id.action_delete_completed:
                // Nothing is confirmed when no item is completed. The count also picks the plural
                // message, e.g. 3 selects the form for 3 and is passed as its argument.
                int checkedCount = getTaskListFragment().countCompletedItems();
                if (checkedCount <= 0)
                {
                    return true;
                }
                AlertDialog.Builder adBuilder = new AlertDialog.Builder(this);
                adBuilder.setTitle(R.string.task_action_delete_complete);
                adBuilder.setMessage(getResources().getQuantityString(R.plurals.task_action_delete_complete_dialog, checkedCount, checkedCount));
                adBuilder.setPositiveButton(R.string.common_ok, (dialog, which) ->
                {
                    deleteCompletedItems();
                });
                adBuilder.setNegativeButton(R.string.common_cancel, null);
                adBuilder.show();
                return true;
            case R.id.action_sharing_options:
                // Opens the sharing editor for the creator, or for anyone when the creator is
                // unknown. Others get the owner dialog instead.
                if (mCreatorAccountId != null && !mCreatorAccountId.equals(mLoggedAccount.getAccountId()))
                {
                    displayUnauthorizedDialog();
                }
                else
                {
                    Intent intent = new Intent(thiz, SharingOptionsEditActivity.class);
                    intent.putExtra(SharingOptionsEditActivity.CATEGORY_EXTRA, mCategory);
                    startActivityForResult(intent, REQUEST_SHARING_OPTIONS);
                }
                return true;
            case R.id.action_color:
                // The picker opens preselected with the current color, and the choice comes back
                // through onSelectedColor.
                CategoryColorPickerDialog categoryColorPickerDialog = CategoryColorPickerDialog.newInstance(mCategory.getColor());
                categoryColorPickerDialog.setDialogSelectorListener(this);
                categoryColorPickerDialog.show(getFragmentManager(), CategoryColorPickerDialog.TAG);
                return true;
            case R.id.action_sortby:
                askSortingOrder();
                return true;
            case R.id.action_share_this_list:
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SENDLIST));
                launchShareListScreen();
                return true;
            // With no return here, control falls through to default after tracking, so the
            // superclass still handles the group item.
            case R.id.group:
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST_SETTINGS));

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void launchShareListScreen()
    {
        // Builds a plain text version of the list (checked and unchecked items) and shares it
        final List<TaskBeanCalculated> mTaskLists = getTaskListFragment().getmTaskList();

        StringBuilder mSharedContentBuilder = new StringBuilder();
        if (mCategory.getName().equals("SYS-CAT-TODOS"))
        {
            mSharedContentBuilder.append(getString(R.string.task_category_todo));
            mSharedContentBuilder.append("\r\n\r\n");
        }
        else if (mCategory.getName().equals("SYS-CAT-SHOPPINGLIST"))
        {
            mSharedContentBuilder.append(getString(R.string.task_category_shoppingList));
            mSharedContentBuilder.append("\r\n\r\n");
        }
        else
        {
            mSharedContentBuilder.append(mCategory.getName());
            mSharedContentBuilder.append("\r\n\r\n");
        }
        mSharedContentBuilder.append("************************").append("\r\n\r\n");

        // The header is built before this check, but nothing is shared when the fragment has no
        // list.
        if (mTaskLists == null)
        {
            return;
        }
        for (TaskBeanCalculated task : mTaskLists)
        {
            if (task.isCompleted())
            {
                mSharedContentBuilder.append(getString(R.string.check))
                        .append(task.getTask().getText())
                        .append("\r\n");
            }
            else
            {
                mSharedContentBuilder.append(getString(R.string.uncheck))
                        .append(task.getTask().getText())
                        .append("\r\n");
            }
        }
        mSharedContentBuilder.append("\r\n");
        mSharedContentBuilder.append("************************").append("\r\n\r\n")
                .append(getString(R.string.list_share_signature, getString(R.string.applicationName)))
                .append("\r\n")
                .append(getString(R.string.applicationHomeLink));

        // Plain text goes through a chooser so the user picks the target app; lines end with CRLF.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.list_external_share_subject, getString(R.string.applicationName)));
        intent.putExtra(Intent.EXTRA_TEXT, mSharedContentBuilder.toString());
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, getString(R.string.action_share_this_list)));
    }

    @Override
    public void askSortingOrder()
    {
        boolean hasRecipeItems = getTaskListFragment().hasRecipeItems();
        boolean hasDueDateItems = getTaskListFragment().hasDueDateItems();
        // The dialog starts at the current main sorting and is told whether recipe and due-date
        // options apply. Its callback must return a value, so it returns null.
        TaskListSortDialog dialog = new TaskListSortDialog(thiz, true, mCategory.getTaskSorting().getMainSorting(), hasRecipeItems, hasDueDateItems, (taskSorting) ->
        {
            mCategory.setTaskSorting(taskSorting);
            // A new choice always starts in non-reversed order.
            mCategory.getTaskSorting().setReverse(false);

            // The fragment gets the updated category before it reloads from cache, so the new
            // order shows at once; saveSortingOrder then stores it.
            getTaskListFragment().setMCategory(mCategory);
            getTaskListFragment().requestLoadData(CacheControl.CACHE);

            saveSortingOrder(mCategory);
            return null;
        });
        dialog.show();
    }

    private void checkOrUncheckAll(boolean complete)
    {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        // One call marks every task in the list as completed or not completed, as complete says.
        DataAccessFactory.getDataAccess().taskMarkListComplete(request, mCategory.getMetaId(), complete, getFamilyId());
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>()
        {

            @Override
            public void onResult(final Boolean pResult)
            {
                // The UI work is posted to the main thread. The forced layout refresh makes the
                // debounced fragment reload redraw fully.
                runOnUiThread(() ->
                {
                    // force complete refresh of layout
                    mForceRefreshLayout = true;
                    TaskListActivity.this.requestLoadData(CacheControl.CACHE);
                    // Every widget refresh in this class passes -1 as the widget id, together with
                    // the current family scope.
                    TasksWidgetProvider.Refresh.refreshWidget(TaskListActivity.this.thiz, -1, MultiFamilyManager.get().getFamilyScope());
                });
            }

            @Override
            public void onException(final Exception pException)
            {
                // The callback only logs a failure; the request itself was built with a fail
                // message.
                Log.d();
            }
        };
        // finishOnSuccess(false) keeps the screen open after the bulk change.
        RequestWithDialog.getBuilder().messageOngoing()
                .messageSuccess()
                .messageFail()
                .finishOnSuccess(false)
                .callback(callback)
                .build()
                .doIt(this, request);
    }

    private void deleteCompletedItems()
    {
        // Needs both the loaded task list and the fragment's completed items; without either,
        // nothing is deleted.
        if (getFullTasksList() == null)
        {
            return;
        }
        if (getTaskListFragment().getCompletedItems() == null)
        {
            return;
        }
        // If completed tasks were shown, they are hidden first: the flag flips to false, the
        // category is marked completed-hidden and a cache reload is broadcast.
        if (mShowEveryTask)
        {
            mShowEveryTask = !mShowEveryTask;
            mCategory.setCompletedHidden(true);
            DataActivity.sendReloadBroadcast(thiz, CacheControl.CACHE);
        }
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // Deletes exactly the items the fragment reports as completed at this moment.
        dataAccess.tasksDelete(request, getFamilyId(), getTaskListFragment().getCompletedItems());

        request.addCallback(new IFutureCallback<Boolean>()
        {
            @Override
            public void onResult(final Boolean pResult)
            {
                // On success the menu is rebuilt, because delete-completed depends on completed
                // items, and a network reload is broadcast.
                supportInvalidateOptionsMenu();
                DataActivity.sendReloadBroadcast(thiz, CacheControl.NETWORK);
                TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().getFamilyScope());
            }

            @Override
            public void onException(final Exception pException)
            {
                onLoadDataException(pException);
                // The toast is posted to the main thread and uses the application context.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), R.string.common_failToast, Toast.LENGTH_SHORT).show());
            }
        });
        request.doIt();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        boolean ret = super.onPrepareOptionsMenu(menu);
        MenuItem item_done = menu.findItem(R.id.action_done);

        // Without the group item, nothing else in the menu is adjusted.
        MenuItem mSubMenu = menu.findItem(R.id.group);
        if (mSubMenu == null)
        {
            return ret;
        }
        for (int i = 0; i < mSubMenu.getSubMenu()
                .size(); i++)
        {
            MenuItem item = mSubMenu.getSubMenu()
                    .getItem(i);
            // Styles every submenu entry except Add and Done: text at 16dp, grey icons, and red
            // text and icon for delete.
            if (item.getItemId() != R.id.action_add && item.getItemId() != R.id.action_done)
            {
                SpannableString spanString = new SpannableString(mSubMenu.getSubMenu()
                        .getItem(i)
                        .getTitle()
                        .toString());
                int end = spanString.length();
                // For someone other than the creator, sharing options are greyed rather than
                // hidden; tapping them shows the owner dialog.
                if (mCreatorAccountId != null && item.getItemId() == R.id.action_sharing_options)
                {
                    if (!mCreatorAccountId.equals(mLoggedAccount.getAccountId()))
                    {
                        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.common_button_grey_default)), 0, end, 0);
                    }
                }

                spanString.setSpan(new AbsoluteSizeSpan(16, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Check-all is hidden when every item is completed and uncheck-all when none is.
                // Until tasks are loaded, both keep their inflated visibility.
                if (getFullTasksList() != null)
                {
                    if (item.getItemId() == R.id.action_checkall)
                    {
                        item.setVisible(!getTaskListFragment().isEveryItemsCompleted());
                    }
                    if (item.getItemId() == R.id.action_uncheckall)
                    {
                        item.setVisible(!getTaskListFragment().isEveryItemsNOTCompleted());
                    }
                }
                if (item.getItemId() == R.id.action_delete)
                {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.common_red)), 0, end, 0);
                    if (item.getIcon() != null)
                    {
                        item.setIcon(BitmapUtil.getTintedDrawableWithColor(item.getIcon(), ContextCompat.getColor(thiz, R.color.common_red)));
                    }
                }
                else
                {
                    if (item.getIcon() != null)
                    {
                        item.setIcon(BitmapUtil.getTintedDrawableWithColor(item.getIcon(),
                                ContextCompat.getColor(thiz, R.color.common_button_grey_default)));
                    }
                }
                item.setTitle(spanString);
            }
        }
        // Rebuilding the menu also re-enables adding, which releases any block left by doAddTask.
        mBlockAdd = false;
        // Non-editable lists lose every editing action.
        if (!mIsEditable)
        {
            menu.findItem(R.id.action_rename)
                    .setVisible(false);
            menu.findItem(R.id.action_color)
                    .setVisible(false);
            menu.findItem(R.id.action_delete)
                    .setVisible(false);
            menu.findItem(R.id.action_delete_completed)
                    .setVisible(false);
            menu.findItem(R.id.action_sharing_options)
                    .setVisible(false);

        }

        // Creator id 0 counts as unknown. A non-admin who did not create the list cannot rename
        // it, delete it or clear its completed tasks; admins keep these items.
        if (mLoggedAccount != null && mCreatorAccountId != null && !mIsAdmin && mCreatorAccountId != 0 &&
                !mLoggedAccount.getAccountId()
                        .equals(mCreatorAccountId))
        {
            //unable to rename and delete a not yours list
            menu.findItem(R.id.action_rename)
                    .setVisible(false);
            menu.findItem(R.id.action_delete)
                    .setVisible(false);
            menu.findItem(R.id.action_delete_completed)
                    .setVisible(false);
        }

        //private list should not have the "filter by assignee" option
        if (mSharingStatus == SharingStatus.PRIVATE)
        {
            menu.findItem(R.id.action_filter_assignee)
                    .setVisible(false);
        }

        // Decides the final visibility of filter-complete and delete-completed: shown when
        // completed tasks exist and hidden otherwise, whatever the rules above set.
        if (getFullTasksList() != null && getTaskListFragment().hasCompletedItems())
        {
            menu.findItem(R.id.action_filter_complete)
                    .setVisible(true);
            menu.findItem(R.id.action_delete_completed)
                    .setVisible(true);
            String title;
            // The label and eye icon name the next action: hide completed tasks while they are
            // shown, show them while they are hidden.
            if (mShowEveryTask)
            {
                title = getString(R.string.task_action_hide_filter_complete);
            }
            else
            {
                title = getString(R.string.task_action_show_filter_complete);
            }
            mSubMenu.getSubMenu()
                    .findItem(R.id.action_filter_complete)
                    .setIcon(BitmapUtil.getTintedDrawableWithColor(mShowEveryTask ? ContextCompat.getDrawable(thiz, R.drawable.ic_visibility_off_black_24dp) : ContextCompat.getDrawable(thiz, R.drawable.ic_visibility_black_24dp),
                            ContextCompat.getColor(thiz, R.color.common_button_grey_default)));
            SpannableString spanString = new SpannableString(title);
            int end = spanString.length();
            spanString.setSpan(new AbsoluteSizeSpan(16, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSubMenu.getSubMenu()
                    .findItem(R.id.action_filter_complete)
                    .setTitle(spanString);
        }
        else
        {
            menu.findItem(R.id.action_filter_complete)
                    .setVisible(false);
            menu.findItem(R.id.action_delete_completed)
                    .setVisible(false);
        }

        item_done.setVisible(mShowDoneMenuItem);
        SpannableString spanString2 = new SpannableString(item_done.getTitle()
                .toString());
        int end2 = spanString2.length();
        spanString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(thiz, getIconTextColor())), 0, end2, 0);
        item_done.setTitle(spanString2);

        // While a new task is being typed, the overflow group gives way to Done or Add.
        if (mShowDoneMenuItem || getAddVisible())
        {
            mSubMenu.setVisible(false);
        }
        // Check if shopping or todo list for tint of add menu button
        if ("SYS-CAT-SHOPPINGLIST".equals(mCategory.getName()) || "SYS-CAT-TODOS".equals(mCategory.getName()))
        {
            Drawable addButtonIcon = menu.findItem(R.id.action_add)
                    .getIcon();
            addButtonIcon.setTint(ContextCompat.getColor(thiz, R.color.common_white));
            menu.findItem(R.id.action_add)
                    .setIcon(addButtonIcon);
        }

        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Intent extras are read before super.onCreate, so the family scope is already switched
        // when the base setup runs.
        mHomeWatcher = new HomeWatcher(this);
        mCategory = (ITaskList) getIntent().getSerializableExtra(CATEGORY_EXTRA);

        mIsEditable = getIntent().getBooleanExtra(CATEGORY_IS_EDITABLE, false);
        mShouldRefreshCache = getIntent().getBooleanExtra(SHOULD_REFRESH_CACHE, false);

        // A missing extra leaves null, which getTaskListFragment treats as shared.
        mSharingStatus = (SharingStatus) getIntent().getSerializableExtra(CATEGORY_SHARED_STATUS_EXTRA);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            comesFromNotification = getIntent().getExtras().getBoolean(NotificationManager.EXTRA_FROM_NOTIFICATION);

            // Find the widget id from the intent.
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            // Launched from a widget: use the widget's family
            if (mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
            {
                // Reads the family stored for the widget; this is the only place the intent sets
                // mFamilyId.
                mFamilyId = AppWidgetUtils.loadPref(this, mAppWidgetId, false);
            }

            String familyScope = MultiFamilyManager.get().getFamilyScope();
            // Moving the global scope to the widget's family keeps the getFamilyScope calls in
            // this class in line with it, such as widget refreshes and notifyClosedScreen.
            if (mFamilyId != null && !mFamilyId.equals(familyScope))
            {
                MultiFamilyManager.get().setFamilyScope(mFamilyId);
            }
        }

        super.onCreate(savedInstanceState);
    }

    protected String getFamilyId()
    {
        // Falls back to the current family scope and caches it, so later scope changes do not move
        // this screen.
        if (mFamilyId == null)
        {
            mFamilyId = MultiFamilyManager.get().getFamilyScope();
        }
        return mFamilyId;
    }

    /**
     * Sends a one-shot notice that the list screen closed, for the current scope, on back, home
     * and recent-apps presses. No callback is attached, and being static it needs no instance.
     */
    public static void notifyClosedScreen()
    {
        CacheRequest mRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccessFactory.getDataAccess().taskCloseList(mRequest, MultiFamilyManager.get().getFamilyScope());
        mRequest.doIt();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The close notice is sent after the default back handling.
        notifyClosedScreen();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Home and recent-apps presses leave without onBackPressed, so they send the close notice
        // too.
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener()
        {
            @Override
            public void onHomePressed()
            {
                notifyClosedScreen();
            }

            @Override
            public void onRecentButtonPressed()
            {
                notifyClosedScreen();
            }
        });
        mHomeWatcher.startWatch();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Stopping the watch here balances startWatch in onStart.
        mHomeWatcher.stopWatch();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    private void renameList()
    {
        // The dialog shows the current name for editing. Save leads to onPositiveButtonClick(),
        // which reads the new name from mNewDialogUtil.
        mNewDialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.NEW_LIST_ITEM)
                .title(R.string.category_rename_dialog_title)
                .iconId(R.drawable.ic_add_list_30dp)
                .namePreview(mCategory.getName())
                .positiveButton(R.string.common_save)
                .cancelIsNegative(true)
                .negativeButton(R.string.common_cancel);
        mNewDialogUtil.show(thiz);
    }

    private void deleteList()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.category_list_delete_title);
        builder.setMessage(R.string.category_list_delete_message);
        builder.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Deletion runs only after confirmation, and finishOnSuccess(true) closes this
                // screen once the list is gone.
                CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                DataAccessFactory.getDataAccess().taskListDelete(request, mCategory.getMetaId());

                IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>()
                {
                    @Override
                    public void onResult(final Boolean success)
                    {
                        // A widget opened on this list has its stored list cleared, so it no
                        // longer points at the deleted list.
                        if(mAppWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID){
                            AppWidgetUtils.saveListPref(thiz, mAppWidgetId, null);
                        }
                        TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().getFamilyScope());
                    }

                    @Override
                    public void onException(Exception pE)
                    {
                        GlobalExceptionHandler.get().handleException(thiz, pE, true);
                    }
                };

                RequestWithDialog.getBuilder()
                        .messageOngoing(R.string.category_list_deleting)
                        .messageFail(R.string.common_failToast)
                        .messageSuccess()
                        .callback(callback)
                        .finishOnSuccess(true)
                        .build()
                        .doIt(thiz, request);
            }
        });

        builder.setNegativeButton(R.string.common_cancel, null);

        builder.show();
    }

    private void filterListByCompletion()
    {
        // Toggles whether completed tasks are visible and stores it on the category. For example,
        // shown becomes hidden: mShowEveryTask false and completedHidden true.
        mShowEveryTask = !mShowEveryTask;
        mCategory.setCompletedHidden(!mShowEveryTask);

        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // Stores only the completed-hidden flag and the sorting; the other slots are passed as
        // null.
        dataAccess.taskListCreateOrUpdate(request,
                getFamilyId(),
                AppPrefsHelper.get(this)
                        .getLoggedAccountId(),
                mCategory.getMetaId(),
                null,
                null,
                null,
                null,
                null, mCategory.isCompletedHidden(), mCategory.getTaskSorting());
        request.addCallback(new IFutureCallback<Boolean>()
        {

            @Override
            public void onResult(final Boolean success)
            {
                DataActivity.sendReloadBroadcast(thiz, CacheControl.CACHE);
                supportInvalidateOptionsMenu();
                TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().getFamilyScope());
            }

            @Override
            public void onException(Exception pE)
            {
                GlobalExceptionHandler.get().handleException(thiz, pE, true);
            }
        });
        // The header is redrawn right away, before the request result comes back.
        request.doIt();
        setHeader(mSharingStatus);
    }

    private void filterListByAssignee()
    {
        Intent filterListIntent = new Intent(this, MemberFilterActivity.class);
        // Passes the current filter so the picker can preselect it.
        filterListIntent.putExtra("ACCOUNT_ID", mFilterAccountId);
        filterListIntent.putExtra(MemberFilterActivity.EXTRA_TASK_LIST, mCategory);
        startActivityForResult(filterListIntent, REQUEST_MEMBER_SELECTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER_SELECTED)
        {
            // Any result code other than OK from the member picker keeps the current filter.
            if (resultCode == Activity.RESULT_OK)
            {
                if (data != null)
                {
                    // A member result narrows the list. setHeader(null) shows the filtered title
                    // and gives the avatar row the whole family instead of the sharing members.
                    IProfile member = (IProfile) data.getSerializableExtra(MemberFilterActivity.EXTRA_MEMBER_SELECTED);
                    mFilterAccountId = member.getAccountId();
                    setHeader(null);
                    AnalyticsHelperFactory.get()
                            .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST_FILTER, OrangeEvent.ParamName.FILTER_OPTIONS, "filter"));
                }
                else
                {
                    // OK without data means everyone: the filter is cleared and the sharing header
                    // comes back.
                    mFilterAccountId = null;
                    setHeader(mSharingStatus);
                    AnalyticsHelperFactory.get()
                            .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST_FILTER, OrangeEvent.ParamName.FILTER_OPTIONS, "tous"));
                }
                // The fragment reloads from cache and reads the new filter through
                // getFilterAccountId.
                getTaskListFragment().requestLoadData(CacheControl.CACHE);
            }
        }
        else if (requestCode == REQUEST_SHARING_OPTIONS)
        {
            // Sharing may have changed, so the fragment reloads from cache and from the network
            // when stale.
            getTaskListFragment().requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
        }
        else
        {
            // Any other request code leads to a full reload broadcast.
            reloadTaskList();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadData(CacheControl pCacheControl)
    {
        // translate possible serverInvariants to client-side-driven invariants before Loading
        IApiClientRequest apiRequest = ApiClientRequestFactory.newRequest();
        CacheRequest request = DataAccessFactory.newCacheRequest(apiRequest);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // If the category's id was a client-side modification id that now has a server key, the
        // cached server version replaces mCategory so the loads below use it.
        CacheResult result2 = dataAccess.getServerKeyFromClientModifId(mCategory.getMetaId()
                .toString());
        if (result2 != null)
        {
            mCategory = (ITaskList) result2.getCurrent();
            Log.d("starting loading for server translated category=" + mCategory.getMetaId());
        }
        else
        {
            Log.d("starting loading for TaskListActivity normal=" + mCategory.getMetaId());
        }
        // The task list always uses CACHE_AND_NETWORK_IF_STALE and ignores pCacheControl, while
        // the other loads follow it.
        final CacheResult taskList = dataAccess.getTaskList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, getFamilyId());
        final CacheResult profileList = dataAccess.getProfileMap(request, pCacheControl);
        final CacheResult familyList = dataAccess.getExtendedFamilyList(request, pCacheControl);
        final CacheResult accountResult = dataAccess.getLoggedAccount(request, pCacheControl);
        final CacheResult adminFamily = dataAccess.getLoggedAdminRight(request, pCacheControl);
        final CacheResult mCIMThreads = dataAccess.getIMThreadsAndMessages(request, pCacheControl);
        final CacheResultList recipeBeanList = dataAccess.getMealPlannerRecipeList(request, pCacheControl, getFamilyId());
        final CacheResultList dishBeanList = dataAccess.getMealPlannerDishList(request, pCacheControl, getFamilyId());

        // The list of lists is loaded for the current scope, not getFamilyId; the two differ only
        // if the scope changed after getFamilyId cached its value.
        final CacheResultList listOfTaskListsResult = dataAccess.getListOfTaskList(request, pCacheControl, MultiFamilyManager.get()
                .getFamilyScope());
        // Suggestions always come from the shopping list type, whichever list is open.
        final CacheResult suggestionsList = dataAccess.getTaskSuggestions(request, pCacheControl, TaskListTypeEnum.SHOPPING_LIST);

        if (comesFromNotification)
        {
            // When opened from a notification, records a click on the list section and refetches
            // the launchpad over the network in the same request.
            ILaunchpadApiFutured mLaunchpadApi = apiRequest.getStub(ILaunchpadApiFutured.class);
            mLaunchpadApi.clicksection(SectionEnum.LIST, new Date());
            dataAccess.getLaunchpad(request, null, CacheControl.NETWORK, false);
        }


        // Every load shares one request, so this callback runs once, with each result read from
        // its own CacheResult.
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>()
        {
            @Override
            public void onException(Exception pException)
            {
                onLoadDataException(pException);
            }

            @Override
            public void onResult(Boolean pResult)
            {
                // Suggestions are rebuilt on each load, with null entries dropped.
                suggestions = new ArrayList<>();
                TaskSuggestionSyncBean taskSuggestions = (TaskSuggestionSyncBean) suggestionsList.getCurrent();
                List<String> suggestionsStrings = taskSuggestions.getSuggestions();
                if (suggestionsStrings != null)
                {
                    List<String> filteredSuggestions = suggestionsStrings.stream()
                            .filter(Objects::nonNull)
                            .collect(Collectors.toList());
                    suggestions.addAll(filteredSuggestions);
                }
                List<TaskBean> rawList = (List<TaskBean>) taskList.getCurrent();
                // Keeps only the tasks of this category, then wraps each one in
                // TaskBeanCalculated.
                List<TaskBean> tasksOfList = TaskUtil.getFilteredAllTaskOfCategory(rawList, mCategory);
                mTaskList = tasksOfList.stream()
                        .map(TaskBeanCalculated::new)
                        .collect(Collectors.toList());

                mProfileMap = (Map<MetaId, ? extends IProfile>) profileList.getCurrent();
                // The current family, used for member avatars and for the owner dialog.
                mFamily = FamilyUtil.getCurrentExtendedFamily((List) familyList.getCurrent());
                mLoggedAccount = (IAccount) accountResult.getCurrent();
                // The admin right lets a non-creator keep rename and delete in the menu.
                mIsAdmin = FamilyAdminRightEnum.isAdmin((FamilyAdminRightEnum) adminFamily.getCurrent());
                mIMThreadsAndMessages = (IMThreadsAndMessages) mCIMThreads.getCurrent();

                // Replaces mCategory with the fresh copy whose MetaId matches. Completed-hidden,
                // sharing and color then come from the latest data.
                List<ITaskList> taskListFound = (List<ITaskList>) listOfTaskListsResult.getCurrent();
                for (ITaskList taskList : taskListFound)
                {
                    if (taskList.getMetaId()
                            .equals(mCategory.getMetaId()))
                    {
                        mCategory = taskList;
                    }
                }
                List<DishBean> mDishes = (List<DishBean>) dishBeanList.getCurrent();
                List<RecipeBean> mRecipes = (List<RecipeBean>) recipeBeanList.getCurrent();

                // Map dishes by id
                Map<MetaId, DishBean> dishesMap = new HashMap<>();
                // The maps let the fragment find dishes and recipes by MetaId; if a MetaId
                // repeats, the later entry wins.
                for (DishBean aDish : mDishes)
                {
                    dishesMap.put(aDish.getMetaId(), aDish);
                }
                mDishesMap = dishesMap;

                // Map recipes by id
                Map<MetaId, RecipeBean> recipesMap = new HashMap<MetaId, RecipeBean>();
                for (RecipeBean aRecipe : mRecipes)
                {
                    recipesMap.put(aRecipe.getMetaId(), aRecipe);

                }
                mRecipesMap = recipesMap;
                // Signals the base class that loading finished.
                notifyDataLoaded();
            }
        };
        request.addCallback(callback);
        request.addObserver(this);

        request.doIt();
    }

    @Override
    public void onDataLoaded()
    {
        // Both values are re-derived from the category on each load, so stored state replaces
        // local toggles.
        mShowEveryTask = !mCategory.isCompletedHidden();
        mCreatorAccountId = mCategory.getAccountId();

        final TaskListFragment tasklistfrag = getTaskListFragment();

        // Profiles and the family picture go to the fragment only while isReloaded is false.
        // reloadTaskList sets it to true, and this block does not set it back.
        if (!isReloaded)
        {
            // A family without a picture passes null.
            final String familyPictureUri = mFamily.getPictureUri() == null ? null : mFamily.getPictureUri()
                    .toString();
            tasklistfrag.setProfiles(mProfileMap);
            tasklistfrag.setFamilyPictureUri(familyPictureUri);
            isReloaded = false;
        }
        // Any pending fragment reload is dropped and a new one is scheduled 100 ms later, so
        // several loads in a row reload the fragment once. The queued run uses mForceRefreshLayout
        // and then resets it.
        moderateReloads.removeCallbacksAndMessages(null);
        moderateReloads.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                tasklistfrag.requestLoadData(CacheControl.CACHE, mForceRefreshLayout);
                mForceRefreshLayout = false;
            }
        }, 100);

        // Example: shared to all gives TO_ALL, two shared ids give SPECIFIED_MEMBERS, and zero or
        // one id gives PRIVATE.
        mSharingStatus = SharingStatus.PRIVATE;
        if (mCategory.isSharedToAll())
        {
            mSharingStatus = SharingStatus.TO_ALL;
        }
        else if (mCategory.getSharedMemberIds()
                .size() > 1)
        {
            mSharingStatus = SharingStatus.SPECIFIED_MEMBERS;
        }

        if (mSharingStatus == SharingStatus.SPECIFIED_MEMBERS)
        {
            mSharedMembers.clear();
            for (Long accountId : mCategory.getSharedMemberIds())
            {
                // Looks each profile up by account MetaId; a missing profile adds null.
                IProfile profile = mProfileMap.get(new MetaId(MetaIdTypeEnum.account, accountId));
                mSharedMembers.add(profile);
            }
        }
        setHeader(mSharingStatus);
        supportInvalidateOptionsMenu();

    }

    private void setHeader(SharingStatus pSharingStatus)
    {
        // The action bar is looked up once and cached; without one, the header is left untouched.
        if (mActionBar == null)
        {
            mActionBar = getSupportActionBar();
        }
        if (mActionBar != null)
        {
            // The title is drawn in the custom txtTitle view, not in the action bar's own title.
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        else
        {
            return;
        }

        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtMemberFiltered = findViewById(R.id.txtMemberFiltered);
        LinearLayout conMembers = findViewById(R.id.conMembers);
        // With a member filter, the title line names that member and the sharing row is hidden.
        // That member's profile must be in mProfileMap.
        if (mFilterAccountId != null)
        {
            txtMemberFiltered.setVisibility(View.VISIBLE);
            conMembers.setVisibility(View.GONE);
            MetaId metaId = new MetaId(MetaIdTypeEnum.account, mFilterAccountId);
            txtMemberFiltered.setText(getString(R.string.task_list_filtered_title, mProfileMap.get(metaId)
                    .getFirstName()));
        }
        else
        {
            txtMemberFiltered.setVisibility(View.GONE);
            conMembers.setVisibility(View.VISIBLE);
        }

        // Tapping the title renames the list only when it is editable.
        txtTitle.setOnClickListener(view ->
        {
            if (mIsEditable)
                renameList();
        });

        int icon = 0;
        int tile = 0;
        int hsvColor = 0;
        String mColor = null;

        String name = mCategory.getName();

        // For Groceries List
        if ("SYS-CAT-SHOPPINGLIST".equals(name))
        {
            // Reserved names map to localized titles, fixed patterns and fixed colors; the page
            // view is tracked only for the grocery list.
            name = getString(R.string.task_category_shoppingList);
            icon = R.drawable.list_pattern_groceries;
            tile = ContextCompat.getColor(thiz, R.color.list_groceries_tile);
            // %06x prints the whole ARGB int, e.g. opaque 0xFF4CAF50 gives #ff4caf50, which
            // Color.parseColor reads back as the same opaque color.
            mColor = String.format("#%06x", ContextCompat.getColor(this, R.color.list_groceries_tile));
            hsvColor = ContextCompat.getColor(this, R.color.list_groceries_tile_scheme);
            //filtered member text color
            txtMemberFiltered.setTextColor(ContextCompat.getColor(thiz, R.color.common_white));
            AnalyticsHelperFactory.get()
                    .trackEvent(new OrangeEvent(OrangeEvent.PageViewId.TASK_SHARE));
        }
        // For To Do List
        else if ("SYS-CAT-TODOS".equals(name))
        {
            name = getString(R.string.task_category_todo);
            icon = R.drawable.list_pattern_todos;
            tile = ContextCompat.getColor(thiz, R.color.list_todo_tile);
            mColor = String.format("#%06x", ContextCompat.getColor(this, R.color.list_todo_tile));
            hsvColor = ContextCompat.getColor(this, R.color.list_todo_tile_scheme);
            //filtered member text color
            txtMemberFiltered.setTextColor(ContextCompat.getColor(thiz, R.color.common_white));
        }
        // For user defined list
        else
        {
            icon = R.drawable.list_pattern_custom;
            tile = ContextCompat.getColor(thiz, R.color.tasklist_cover_background);
            mColor = String.format("#%06x", ContextCompat.getColor(this, R.color.tasklist_statusbar_color));
            // A stored custom color overrides the default. It must be a string Color.parseColor
            // accepts, or that call throws IllegalArgumentException.
            if (mCategory.getColor() != null && mCategory.getColor()
                    .length() > 0)
            {
                mColor = mCategory.getColor();
                tile = Color.parseColor(mCategory.getColor());
            }

            float[] hsv = new float[3];
            Color.colorToHSV(tile, hsv);
            // The icon tint is the tile color darkened: its HSV value is multiplied by 0.8, so 0.9
            // becomes 0.72.
            hsv[2] *= 0.8f;
            hsvColor = Color.HSVToColor(hsv);

        }

        // tile is 0 only for a color int of 0, and then the status bar, toolbar and fragment
        // header keep their colors.
        if (tile != 0)
        {
            // The status bar takes mColor at 80% value. The fragment header keeps the same hue and
            // saturation at a fixed value of 0.7, so a value of 0.9 gives 0.72 for the status bar
            // and 0.7 for the header.
            int cardColor = Color.parseColor(mColor);

            float[] hsv = new float[3];
            Color.colorToHSV(cardColor, hsv);
            hsv[2] *= 0.8f; // value component
            int colorDark = Color.HSVToColor(hsv);

            Color.colorToHSV(colorDark, hsv);
            hsv[2] = 0.7f;
            int colorLight = Color.HSVToColor(hsv);
            getTaskListFragment().setHeaderColor(colorLight);

            // Setting the status bar color needs API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().setStatusBarColor(colorDark);
            }
            View collapsible = findView(R.id.collapsible);
            collapsible.setBackgroundColor(tile);

            CollapsingToolbarLayout appbar = findView(R.id.appbar);
            // The scrim matches the tile, so the collapsed toolbar keeps the list color.
            appbar.setContentScrimColor(tile);
        }

        // Prepare view for shared status
        View colSharedMembers = populateSharedMembers(pSharingStatus);

        ImageView img = findView(R.id.imgList);
        img.setImageResource(icon);

        // A zero hsvColor leaves the pattern icon untinted.
        if (hsvColor != 0)
        {
            img.setColorFilter(hsvColor, PorterDuff.Mode.SRC_ATOP);
        }

        txtTitle.setText(name);

        // The members row is rebuilt from scratch on each header refresh.
        conMembers.removeAllViewsInLayout();
        conMembers.addView(colSharedMembers);

        supportInvalidateOptionsMenu();
    }

    private View populateSharedMembers(SharingStatus pSharingStatus)
    {
        LinearLayout con = new LinearLayout(thiz);
        con.setOrientation(LinearLayout.HORIZONTAL);

        // A null status, used while a member filter is active, shows the whole family. PRIVATE
        // shows a single private badge, TO_ALL shows the family, and SPECIFIED_MEMBERS shows only
        // mSharedMembers.
        if (pSharingStatus != null)
        {
            if (pSharingStatus == SharingStatus.PRIVATE)
            {
                View v = getLayoutInflater().inflate(R.layout.tasklist_member_icon, con, false);
                IconView icoBadge = v.findViewById(R.id.icoBadge);
                icoBadge.setIconResource(R.drawable.ic_private_list);
                icoBadge.setIconBackgroundColor(R.color.common_primary_dark);
                con.addView(v);
            }
            else
            {
                populateMembers(con, pSharingStatus != SharingStatus.TO_ALL);
            }
        }
        else
        {
            populateMembers(con, false);
        }


        // this if will avoid sharing options pane  if category is system-one, e.g. mCategory.getSystemId() != null
        // or sharing options of category is not own by loggedin user
        if (mCategory.getSystemId() == null && (mCreatorAccountId == null || mCreatorAccountId.equals(mLoggedAccount.getAccountId())))
        {
            // When a creator id is set, mLoggedAccount must be loaded, since the check above
            // dereferences it.
            con.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View pV)
                {
                    Intent intent = new Intent(thiz, SharingOptionsEditActivity.class);
                    intent.putExtra(SharingOptionsEditActivity.CATEGORY_EXTRA, mCategory);
                    startActivityForResult(intent, REQUEST_SHARING_OPTIONS);
                }
            });
        }

        return con;
    }

    private void populateMembers(LinearLayout pCon, boolean pOnlySharedMembers)
    {
        // The row starts with the shared badge, followed by at most five avatars and one overflow
        // avatar.
        final View icon = getLayoutInflater().inflate(R.layout.tasklist_member_icon, pCon, false);
        IconView icoBadge = icon.findViewById(R.id.icoBadge);
        icoBadge.setIconResource(R.drawable.ic_shared_list);
        icoBadge.setIconBackgroundColor(R.color.black_100);
        pCon.addView(icon);


        int i = 0;
        IProfile p = null;
        // p is assigned before the limit check. When the loop stops at i == 5, p holds the sixth
        // profile, which fills the overflow avatar.
        for (IProfile profile : (pOnlySharedMembers ? mSharedMembers : mFamily.getExtendedFamilyMembers()))
        {
            p = profile;
            if (i >= 5)
            {
                break;
            }
            View item = getLayoutInflater().inflate(R.layout.tasklist_member_icon, pCon, false);
            AvatarView avatar = item.findViewById(R.id.vieAvatar);
            avatar.setImageDrawable(BitmapUtil.getTintedDrawable(thiz, R.drawable.common_family_32dp, R.color.common_white));
            avatar.fill(profile);
            pCon.addView(item);
            i++;
        }
        int familySize = (pOnlySharedMembers ? mSharedMembers.size() : mFamily.getExtendedFamilyMembers()
                .size());
        // Example: 8 members give five avatars and one avatar showing +3. With 5 or fewer members,
        // no overflow avatar is added.
        if (i < familySize)
        {
            final View item = getLayoutInflater().inflate(R.layout.tasklist_member_icon, pCon, false);
            AvatarView avatar = item.findViewById(R.id.vieAvatar);
            avatar.setTypeFace(Typeface.BOLD);
            avatar.fill(p);
            avatar.setText("+" + (familySize - i));
            // Integer.MIN_VALUE used as a color is 0x80000000, half-transparent black, which dims
            // the overflow avatar.
            avatar.setColorFilter(Integer.MIN_VALUE);
            IconView icoBadge2 = item.findViewById(R.id.icoBadge);
            icoBadge2.setIconBackgroundColorResource(R.color.avatar_border_pending);
            pCon.addView(item);
            Log.d("---------%d", familySize);
        }
    }

    /**
     * Marks one task. When the request completes, the activity reloads from cache with a forced
     * layout refresh and refreshes the widget.
     */
    private void internalSetComplete(TaskBean pTask, boolean pIsDone)
    {
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccessFactory.getDataAccess()
                .taskMarkComplete(request, pTask.getMetaId(), pIsDone, getFamilyId());
        request.onComplete(() -> runOnUiThread(() ->
        {
            mForceRefreshLayout = true;
            requestLoadData(CacheControl.CACHE);
            TasksWidgetProvider.Refresh.refreshWidget(thiz, -1, MultiFamilyManager.get().getFamilyScope());
        }));

        request.doIt();
    }

    private boolean isAssignee(final TaskBean pTask)
    {
        // Returns true when the logged account is among the task's assignees; mLoggedAccount must
        // be loaded.
        for (final AssigneeBean bean : pTask.getAssignee())
        {
            if (bean.getAccountId()
                    .equals(mLoggedAccount.getAccountId()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isFlightmodeIndicatorAtBottom()
    {
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Drops pending debounced reloads so none reaches the fragment after destruction.
        moderateReloads.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setComplete(TaskBean pTask, boolean pIsDone, boolean pAutoHide)
    {
        // Sets the logged account as last action author on the task object before the request is
        // sent.
        pTask.setLastActionAuthor(mLoggedAccount.getAccountId());
        internalSetComplete(pTask, pIsDone);
        supportInvalidateOptionsMenu();
        // pAutoHide is passed on to the fragment's autocomplete handling.
        getTaskListFragment().hideAutoComplete(pAutoHide);
    }

    @Override
    public void reloadTaskList()
    {
        // Asks for a reload by broadcast and sets isReloaded, which makes onDataLoaded skip giving
        // profiles to the fragment again.
        sendReloadBroadcast(this, CacheControl.CACHE_AND_NETWORK_IF_STALE);
        isReloaded = true;
        TasksWidgetProvider.Refresh.refreshWidget(this, -1, MultiFamilyManager.get().getFamilyScope());
    }

    @Override
    public List<TaskBeanCalculated> getTaskList()
    {
        // The fragment reads the loaded, category-filtered tasks here; the value is null until the
        // first load.
        return mTaskList;
    }

    @Override
    public ArrayList<String> getTaskSuggestionsList()
    {
        // Null until the first load; after that it holds only non-null suggestions.
        return suggestions;
    }

    @Override
    public Map<MetaId, RecipeBean> getRecipeBeanMap()
    {
        return mRecipesMap;
    }

    @Override
    public Map<MetaId, DishBean> getDishBeanMap()
    {
        return mDishesMap;
    }

    @Override
    public Long getFilterAccountId()
    {
        return mFilterAccountId;
    }

    @Override
    public Boolean getShowEveryTasks()
    {
        return mShowEveryTask;
    }

    @Override
    public void showAddButton(boolean visible)
    {
        // Only a real change updates state: hiding Add shows Done, and showing Add hides it.
        if (mLastAddVisibleStatus == visible)
        {
            return;
        }
        mLastAddVisibleStatus = visible;
        mShowDoneMenuItem = !visible;
        setAddVisible(visible);
    }

    @Override
    protected void onAdd()
    {
        // The fragment returns the typed text and shows a temporary row for it.
        doAddTask(getTaskListFragment().getNewTaskDescriptionAndAddTempItem());
    }

    public void doAddTask(String pText)
    {

        // Analytics fire on every attempt, before the block and blank-text checks.
        String categoryName = mCategory.getName();
        // Track analytics per category
        switch (categoryName)
        {
            case "SYS-CAT-SHOPPINGLIST":
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_NEW_ELEMENT_SHOPPINGLIST));
                break;
            case "SYS-CAT-TODOS":
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_NEW_ELEMENT_TO_DO));
                break;
            default:
                AnalyticsHelperFactory.get()
                        .trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_NEW_ELEMENT_OTHERLIST));
                break;
        }


        if (mBlockAdd)
        {
            return;
        }

        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Blank or whitespace-only text creates nothing.
        if (pText != null && pText.trim()
                .length() != 0)
        {
            mBlockAdd = true;

            AnalyticsHelperFactory.get()
                    .trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_TASK, Event.Label.FROM_TASKS_SECTION));

            // No participants are assigned when a task is created.
            ArrayList<Long> participants = new ArrayList<>();

            CacheResult result = dataAccess.taskCreate(request,
                    getFamilyId(),
                    pText,
                    participants,
                    mCategory.getName(),
                    mCategory.getMetaId(), AppPrefsHelper.get(thiz)
                            .getLoggedAccountId());
            // The callback is added after doIt, and it reads the created task from result.
            request.doIt();

            request.addCallback(pResult ->
            {
                // The new task goes first, ahead of the existing ones, and the fragment scrolls to
                // it while reloading from cache. Example: tasks [A, B] plus new C become [C, A,
                // B].
                List<TaskBeanCalculated> newlist = new ArrayList<>();
                TaskBeanCalculated newTask = new TaskBeanCalculated((TaskBean) result.getCurrent());
                newlist.add(newTask);
                newlist.addAll(mTaskList);

                getTaskListFragment().setScrollToLastCreated(true);
                mTaskList = Collections.unmodifiableList(newlist);
                getTaskListFragment().onLoadData(CacheControl.CACHE);
                mBlockAdd = false;
                TasksWidgetProvider.Refresh.refreshWidget(this, -1, MultiFamilyManager.get().getFamilyScope());
            }, this::onLoadDataException);
        }
    }

    private List<TaskBeanCalculated> getFullTasksList()
    {
        // Built on the first call that has tasks loaded, applying the category and the member
        // filter; later calls return that same list.
        if (mFullTaskList == null && mTaskList != null)
        {
            mFullTaskList = TaskUtil.getFilteredAllTask(mTaskList, mCategory, mFilterAccountId);
        }
        return mFullTaskList;
    }

    @Override
    public void itemTextClicked(TaskBeanCalculated pTask)
    {
        getTaskListFragment().itemTextClicked(pTask);
    }

    @Override
    public void quickAdd()
    {
        // Quick add takes the same path as the Add button.
        onAdd();
    }

    /**
     * The rename dialog's Save is handled by the no-argument onPositiveButtonClick; these other
     * dialog callbacks take no action.
     */
    @Override
    public void onPositiveButtonClick(String value1)
    {

    }

    @Override
    public void onNegativeButtonClick()
    {

    }

    @Override
    public void onPositiveButtonClick()
    {
        // Handles Save in the rename dialog. It stores the name and current color, and in the same
        // request refreshes the task list, wall messages and list of lists from cache. The title
        // and widget update without waiting for the result.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        String newName = mNewDialogUtil.getEditInput1();
        dataAccess.taskListCreateOrUpdate(request,
                getFamilyId(),
                AppPrefsHelper.get(this)
                        .getLoggedAccountId(),
                mCategory.getMetaId(),
                newName,
                mCategory.getColor(),
                null,
                null,
                null, mCategory.isCompletedHidden(), mCategory.getTaskSorting());

        dataAccess.getTaskList(request, CacheControl.CACHE, getFamilyId());

        dataAccess.getWallMessageList(request, CacheControl.CACHE, getFamilyId(), null);

        dataAccess.getListOfTaskList(request, CacheControl.CACHE, getFamilyId());
        request.doIt();

        mCategory.setName(newName);
        setHeader(mSharingStatus);
        TasksWidgetProvider.Refresh.refreshWidget(this, -1, MultiFamilyManager.get().getFamilyScope());
    }

    @Override
    public void onDismiss()
    {

    }

    @Override
    public void onPositiveButtonClick(String pEditInput1, String pEditInput2)
    {

    }

    @Override
    public void onSelectedColor(String color)
    {
        // The color is set on the local category first, so the header drawn at the end shows it at
        // once. The loads that follow use the network.
        mCategory.setColor(color);
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        dataAccess.taskListCreateOrUpdate(request,
                getFamilyId(),
                AppPrefsHelper.get(this)
                        .getLoggedAccountId(),
                mCategory.getMetaId(),
                mCategory.getName(),
                mCategory.getColor(),
                null,
                null,
                null, mCategory.isCompletedHidden(), mCategory.getTaskSorting());

        dataAccess.getTaskList(request, CacheControl.NETWORK, getFamilyId());

        dataAccess.getWallMessageList(request, CacheControl.NETWORK, getFamilyId(), null);

        dataAccess.getListOfTaskList(request, CacheControl.NETWORK, getFamilyId());
        request.doIt();
        setHeader(mSharingStatus);
        TasksWidgetProvider.Refresh.refreshWidget(this, -1, MultiFamilyManager.get().getFamilyScope());
    }

    @Override
    public void saveSortingOrder(ITaskList taskList)
    {
        // Makes the given list current and stores only its completed-hidden flag and sorting, then
        // refreshes tasks, wall messages and lists over the network.
        mCategory = taskList;
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        dataAccess.taskListCreateOrUpdate(request,
                getFamilyId(),
                AppPrefsHelper.get(this)
                        .getLoggedAccountId(),
                mCategory.getMetaId(),
                null,
                null,
                null,
                null,
                null, mCategory.isCompletedHidden(), mCategory.getTaskSorting());
        dataAccess.getTaskList(request, CacheControl.NETWORK, getFamilyId());
        dataAccess.getWallMessageList(request, CacheControl.NETWORK, getFamilyId(), null);
        dataAccess.getListOfTaskList(request, CacheControl.NETWORK, getFamilyId());
        request.doIt();

        TasksWidgetProvider.Refresh.refreshWidget(this, -1, MultiFamilyManager.get().getFamilyScope());
    }

    /**
     * Debounces the fragment reloads queued by onDataLoaded; the Handler is bound to the looper of
     * the thread that creates the activity.
     */
    private final Handler moderateReloads = new Handler();

    /**
     * Set by completion changes so that the next debounced fragment reload forces a full layout
     * refresh.
     */
    private boolean mForceRefreshLayout = false;

    @Override
    public void requestRefresh(final ICacheKey pKey, final CacheResult<?> pResult)
    {
        if (mCategory != null)
        {
            String bla = pKey.getIdAsString();

            // A refresh for this list's own key replaces mCategory with the new value and hands it
            // to the fragment.
            if (bla != null && bla.equals(mCategory.getMetaId()
                    .toString()) && pResult != null)
            {
                mCategory = (ITaskList) pResult.getCurrent();
                getTaskListFragment().setMCategory(mCategory);
            }

            ITaskList fragCategory = getTaskListFragment().getMCategory();
            // Keeps the fragment on the same list as the activity, e.g. after a server id has
            // replaced a local one.
            if (!mCategory.getMetaId()
                    .equals(fragCategory.getMetaId()))
            {
                getTaskListFragment().setMCategory(mCategory);
            }
        }
        // Each refresh, whatever its key, leads to a reload from cache and from the network when
        // stale.
        requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
    }

    @Override
    public void setCurrentVisibleListView(AbsListView pList)
    {
    }

}
