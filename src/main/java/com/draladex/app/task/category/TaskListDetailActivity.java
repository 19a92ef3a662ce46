/*
 * Shows a task list as posted on the wall. The binding is set before the base setup runs, and
 * retrieveObject fetches the list by meta id and family id. After the base handles the loaded
 * object, onDataLoaded fills the author header, the list name, its colour and the remaining count,
 * and makes the content block open TaskListActivity. Comments, moods and the owner come straight
 * from the loaded object for the base class, which reloads after a comment.
 */
package com.draladex.app.task.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.databinding.TasklistDetailBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A task list as posted on the wall: who created or changed it, its name and number of tasks
 * left, with comments and "love it". A tap on the list opens it.
 */
public class TaskListDetailActivity extends CommentableDetailActivity<ITaskList> {

    private TasklistDetailBinding mBinding;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The layout is set before super.onInitViews runs.
        mBinding = DataBindingUtil.setContentView(this, R.layout.tasklist_detail);
        // Opening this screen clears the task-list-commented notification and its counter.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.TASKLIST_COMMENTED);
        super.onInitViews(savedInstanceState);
    }

    @Override
    protected CacheResult<ITaskList> retrieveObject(DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {
        return dataAccess.getTaskList(cacheRequest, cacheControl, getMetaId(), getFamilyId());
    }

    @Override
    public void onDataLoaded() {
        // The base handles the load first. Everything below is skipped while there is no object.
        super.onDataLoaded();
        final ITaskList taskList = getObject();
        if (taskList == null) return;

        // Header: who created or changed the list, and when
        IProfile author = getFamily() != null ? getFamily().getProfile(taskList.getLastActionAuthor() != null ? taskList.getLastActionAuthor() : taskList.getAccountId()) : null;
        AvatarView vieAvatar = findViewById(R.id.vieAvatar);
        if (vieAvatar != null) {
            vieAvatar.fill(author);
            vieAvatar.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(android.view.View v) {
                    onMemberClicked();
                }
            });
        }
        TextView txtText = findViewById(R.id.txtText);
        if (txtText != null && author != null) {
            // Any last action other than UPDATED reads as "created".
            int textId = taskList.getLastAction() == UserActionEnum.UPDATED ? R.string.wall_tasklist_updated : R.string.wall_tasklist_created;
            txtText.setText(HtmlUtil.fromHtml(this, textId, author.getFirstName()));
        }
        TextView txtDate = findViewById(R.id.txtDate);
        if (txtDate != null && taskList.getLastActionDate() != null) {
            txtDate.setText(DateTimeUtil.formatRelativeDateTime(this, taskList.getLastActionDate().getTime()));
        }

        // The list
        String name = taskList.getName();
        // System lists store a key as their name.
        if ("SYS-CAT-SHOPPINGLIST".equals(name)) {
            // Any other name is shown exactly as stored.
            name = getString(R.string.task_category_shoppingList);
        } else if ("SYS-CAT-TODOS".equals(name)) {
            name = getString(R.string.task_category_todo);
        }
        mBinding.txtContentText.setText(name);
        // The colour string goes through Color.parseColor, for example "#FF0000". A null or empty
        // colour leaves the default icon background.
        if (taskList.getColor() != null && taskList.getColor().length() > 0) {
            mBinding.imgIcon.setBackground(BitmapUtil.getTintedDrawableWithColor(this, R.drawable.wall_content_icon_color_back, Color.parseColor(taskList.getColor())));
        }
        // A null remaining count is shown as 0, with the plural form chosen for 0.
        int remaining = taskList.getRemainingTaskNumber() != null ? taskList.getRemainingTaskNumber() : 0;
        mBinding.txtRemaining.setText(getResources().getQuantityString(R.plurals.wall_tasklist_remaining, remaining, remaining));
        mBinding.conDetails.setOnClickListener(v -> openList(taskList));
    }

    private void openList(ITaskList taskList) {
        final TaskListActivity.SharingStatus sharingStatus;
        // A null shared-to-all flag counts as not shared to all.
        if (Boolean.TRUE.equals(taskList.isSharedToAll())) {
            sharingStatus = TaskListActivity.SharingStatus.TO_ALL;
        } else if (taskList.getSharedMemberIds() != null && taskList.getSharedMemberIds().size() > 1) {
            sharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS;
        } else {
            sharingStatus = TaskListActivity.SharingStatus.PRIVATE;
        }
        Intent intent = new Intent(thiz, TaskListActivity.class);
        intent.putExtra(TaskListActivity.CATEGORY_EXTRA, taskList);
        // System lists can't be edited.
        intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, taskList.getSystemId() == null);
        intent.putExtra(TaskListActivity.CATEGORY_SHARED_STATUS_EXTRA, sharingStatus);
        intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, taskList.getMetaId());
        startActivity(intent);
    }

    /**
     * The header tells who posted the list and when.
     */
    @Override
    protected void populateDetails() {
        mBinding.txtDetails.setVisibility(android.view.View.GONE);
    }

    @Override
    protected SortedSet<? extends IComment> getComments() {
        // Null comments become an empty TreeSet, so the base class never receives null.
        return getObject().getComments() == null ? new TreeSet<>() : getObject().getComments();
    }

    @Override
    protected Map<Long, Set<MoodEnum>> getMoodMap() {
        // The mood map is returned as stored, which may be null.
        return getObject().getMoodMap();
    }

    @Override
    protected Long getObjectAccountId() {
        return getObject().getAccountId();
    }

    @Override
    protected boolean isEditable() {
        // The list is edited in the list screen.
        return false;
    }

    @Override
    public boolean resetMainBlockBackground() {
        return false;
    }

    @Override
    protected boolean mustReloadAfterComment() {
        return true;
    }
}
