/*
 * Shows the circle's task lists in a RecyclerView. System lists (those with a system id) and null
 * placeholder entries become tiles, and other lists become rows; getItemViewType decides this for
 * binding, counting and the drag callback alike. Callers fill the shared mItems list through add
 * and clear, and then must notify the adapter themselves. Binding reads the remaining-task counts
 * and the profile map given at construction, and a tap forwards the list to
 * CategoryListCallbacks.onCategorySelected.
 */
package com.draladex.app.task.category.list;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.ITaskList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The task lists: the system lists (shopping list, to do) as small tiles side by side (view type
 * 2), then the lists of the circle one a row (view type 1), each with its number of tasks left and
 * whom it is shared with. A tap opens the list.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * View type values are shared with ItemTouchCallback, which only lets TYPE_ROW items be
     * dragged and swapped among themselves.
     */
    static final int TYPE_ROW  = 1;
    static final int TYPE_TILE = 2;

    private final Activity                          mActivity;
    /**
     * Keyed by the list's MetaId string; a missing map or key counts as 0 remaining tasks.
     */
    private final Map<String, Integer>              mTasksInCategories;
    private final CategoryListCallbacks             mCallbacks;
    private final Map<MetaId, ? extends IProfile>   mProfileMap;
    private final List<ITaskList>                   mItems = new ArrayList<>();

    public CategoryAdapter(Activity activity, Map<String, Integer> tasksInCategories, CategoryListCallbacks callbacks, Map<MetaId, ? extends IProfile> profileMap) {
        mActivity = activity;
        mTasksInCategories = tasksInCategories;
        mCallbacks = callbacks;
        mProfileMap = profileMap;
    }

    /**
     * Returns the live backing list, not a copy; ItemTouchCallback swaps entries in it directly
     * during a drag.
     */
    public List<ITaskList> getItems() {
        return mItems;
    }

    /**
     * Does not notify the RecyclerView; the caller must do so after a batch of add or clear calls.
     */
    public void add(ITaskList taskList) {
        mItems.add(taskList);
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Number of tiles, the system lists.
     */
    public int getSmallItemCount() {
        int count = 0;
        for (int i = 0; i < mItems.size(); i++) {
            // Null entries count too, since getItemViewType treats them as tiles.
            if (getItemViewType(i) == TYPE_TILE) count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position, such as RecyclerView.NO_POSITION (-1), is treated as a row
        // rather than throwing.
        if (position < 0 || position >= mItems.size()) return TYPE_ROW;
        ITaskList item = mItems.get(position);
        return item == null || item.getSystemId() != null ? TYPE_TILE : TYPE_ROW;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_TILE ? R.layout.category_list_item_small : R.layout.category_list_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ITaskList taskList = mItems.get(position);
        if (taskList == null) {
            // A null entry keeps its tile slot but draws nothing; the listener is cleared because
            // a recycled holder may still carry an earlier list's click handler.
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        String name = taskList.getName();
        int icon = R.drawable.ic_list_item_24dp;
        int color = ContextCompat.getColor(mActivity, R.color.tasklist_cover_background);
        // System lists store a key as their name: it is shown translated, with its own icon and
        // colour.
        if ("SYS-CAT-SHOPPINGLIST".equals(name)) {
            name = mActivity.getString(R.string.task_category_shoppingList);
            icon = R.drawable.ic_list_default_groceries_24dp;
            color = ContextCompat.getColor(mActivity, R.color.list_groceries_tile);
        } else if ("SYS-CAT-TODOS".equals(name)) {
            name = mActivity.getString(R.string.task_category_todo);
            icon = R.drawable.ic_list_default_todo_24dp;
            color = ContextCompat.getColor(mActivity, R.color.list_todo_tile);
        } else if (!TextUtils.isEmpty(taskList.getColor())) {
            // Color.parseColor throws IllegalArgumentException on an unparsable colour string.
            color = Color.parseColor(taskList.getColor());
        }

        holder.txtName.setText(name);
        holder.icoList.setIconResource(icon);
        if (getItemViewType(position) == TYPE_TILE) {
            holder.itemView.setBackgroundColor(color);
        } else {
            // Rows tint only the icon, so the alpha byte is masked off: 0xFF2196F3 gives
            // "#2196F3".
            holder.icoList.setIconColor(String.format("#%06X", 0xFFFFFF & color));
        }

        Integer remaining = mTasksInCategories != null ? mTasksInCategories.get(taskList.getMetaId().toString()) : null;
        int nb = remaining != null ? remaining : 0;
        // The count picks the plural form and also fills its placeholder, e.g. 1 gives the
        // singular form.
        holder.txtRemaining.setText(mActivity.getResources().getQuantityString(R.plurals.wall_tasklist_remaining, nb, nb));

        // findViewById returns null when a layout has no txtSharing view, so its text is only set
        // where it exists.
        if (holder.txtSharing != null) {
            holder.txtSharing.setText(getSharingText(taskList));
        }

        holder.itemView.setOnClickListener(v -> {
            if (mCallbacks != null) mCallbacks.onCategorySelected(taskList);
        });
    }

    /**
     * "Shared" for a list of the whole circle, the first names of its members for a list shared
     * with some of them, "Private" otherwise.
     */
    private String getSharingText(ITaskList taskList) {
        // A null isSharedToAll counts as not shared with everyone.
        if (Boolean.TRUE.equals(taskList.isSharedToAll())) {
            return mActivity.getString(R.string.category_list_shared);
        }
        // A single member id, such as [7], falls through to "Private". With [7, 9], each id found
        // as an account in the profile map adds its first name, and if none is found the list is
        // also "Private".
        if (taskList.getSharedMemberIds() != null && taskList.getSharedMemberIds().size() > 1 && mProfileMap != null) {
            List<String> names = new ArrayList<>();
            for (Long accountId : taskList.getSharedMemberIds()) {
                IProfile profile = mProfileMap.get(new MetaId(MetaIdTypeEnum.account, accountId));
                if (profile != null) names.add(profile.getFirstName());
            }
            if (!names.isEmpty()) return TextUtils.join(", ", names);
        }
        return mActivity.getString(R.string.category_list_private);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final IconView icoList;
        final TextView txtName;
        final TextView txtRemaining;
        final TextView txtSharing;

        ViewHolder(View itemView) {
            super(itemView);
            icoList = itemView.findViewById(R.id.icoList);
            txtName = itemView.findViewById(R.id.txtName);
            txtRemaining = itemView.findViewById(R.id.txtRemaining);
            txtSharing = itemView.findViewById(R.id.txtSharing);
        }
    }
}
