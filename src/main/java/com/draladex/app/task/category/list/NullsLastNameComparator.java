/*
 * Orders task lists by name and places null entries after every non-null list; onLoadData sorts
 * with it.
 */
package com.draladex.app.task.category.list;

import com.dranero.fiz.api.task.ITaskList;

import java.util.Comparator;

class NullsLastNameComparator implements Comparator<ITaskList> {

    CategoryListFragmentold fragment;

    NullsLastNameComparator(CategoryListFragmentold categoryListFragmentold) {
        this.fragment = categoryListFragmentold;
    }

    public int compare(ITaskList c1, ITaskList c2) {
        if (c1 == null && c2 == null) return 0;
        // For example, comparing null with any list returns 1, so the null sorts later.
        if (c1 == null) return 1;
        if (c2 == null) return -1;
        return c1.getName().compareTo(c2.getName());
    }
}
