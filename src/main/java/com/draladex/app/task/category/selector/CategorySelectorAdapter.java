/*
 * Renders each task list as a row with an icon and a name, and marks the row whose id matches the
 * given category as the current one. Rows are recycled, so getView sets the background, label,
 * icon and tint on every call. The two system list names are replaced by localized labels with
 * their own icons.
 */
package com.draladex.app.task.category.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.task.ITaskList;

import java.util.List;

public class CategorySelectorAdapter extends ArrayAdapter<ITaskList> {

    private MetaId mCategoryId;

    private Context mContext;

    private List<ITaskList> mCategoryList;

    public CategorySelectorAdapter(Context context, List<ITaskList> objects, MetaId categoryMetaId) {
        super(context, 0, objects);
        mContext = context;
        // Keeps the same list given to the ArrayAdapter, so getView reads the items the base class
        // counts and returns from getItem.
        mCategoryList = objects;
        mCategoryId = categoryMetaId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ITaskList category = mCategoryList.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.event_param_list_item, parent, false);
        }

        IconView icoSelectedParam = (IconView) convertView.findViewById(R.id.icoSelectedParam);
        TextView txtParam = (TextView) convertView.findViewById(R.id.txtParam);

        int iconId = R.drawable.ic_list_item_24dp;
        int iconColor = R.color.black_20;
        icoSelectedParam.setIconResource(R.drawable.ic_list_item_24dp);
        // The current category gets a darker icon tint and a light grey background. Every other
        // row is reset to white, which a recycled row highlighted earlier needs.
        if (category.getMetaId().equals(mCategoryId)) {
            iconColor = R.color.black_50;
            convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.black_5, null));
        } else {
            convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.common_white, null));
        }

        String name = category.getName();
        if ("SYS-CAT-SHOPPINGLIST".equals(name)) {
            name = mContext.getString(R.string.task_category_shoppingList);
            iconId = R.drawable.ic_list_default_groceries_24dp;
        } else if ("SYS-CAT-TODOS".equals(name)) {
            name = mContext.getString(R.string.task_category_todo);
            iconId = R.drawable.ic_list_default_todo_24dp;
        }

        txtParam.setText(name);

        icoSelectedParam.setIconResource(iconId);
        icoSelectedParam.setIconColor(iconColor);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
