/*
 * Declares four callbacks: three without arguments and one passing a NavigationItem, PushScale and
 * position.
 */
package com.draladex.app.dashboard;

import com.draladex.app.navigationdrawer.navigation.NavigationItem;

public interface DashBoardCallbacks {

    void onMessageClick();

    void onMemberListClick();

    void onActivityClick();

    void onDashboardItemClick(NavigationItem item, PushScale pushAnimation, int position);
}
