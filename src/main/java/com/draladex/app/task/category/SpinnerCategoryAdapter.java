/*
 * Adapts task categories into spinner text. The first entry is the "all" label, followed by each
 * category name, where the two system list names are replaced by localized strings.
 */
package com.draladex.app.task.category;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.draladex.R;
import com.dranero.fiz.api.category.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class SpinnerCategoryAdapter extends ArrayAdapter<String> {

    public SpinnerCategoryAdapter(Context context, List<CategoryBean> categories) {
        super(context, android.R.layout.simple_spinner_item, reworkList(context, categories));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private static List<String> reworkList(Context context, List<CategoryBean> categories) {
        // One extra slot holds the "all" entry, so the index of category i in the spinner is i +
        // 1.
        List<String> newList = new ArrayList<String>(categories.size() + 1);
        newList.add(context.getString(R.string.task_category_all_spinner));
        for (CategoryBean category : categories) {
            // handle system lists
            String categoryName = category.getName();
            // Names other than these system ids are shown as they stand.
            if ("SYS-CAT-SHOPPINGLIST".equals(categoryName)) {
                categoryName = context.getString(R.string.task_category_shoppingList);
            }
            else if ("SYS-CAT-TODOS".equals(categoryName)) {
                categoryName = context.getString(R.string.task_category_todo);
            }
            newList.add(categoryName);
        }

        return newList;
    }
}
