/*
 * Hosts the main drawer menu as a single-choice list of NavigationItem rows. newInstance stores
 * the class of the activity showing the drawer in the fragment arguments, and onCreate reads it
 * back. onLoadData queues the account-state and calendar-list reads and keeps the account state
 * once loaded. A tap sends Orange analytics events chosen from the item's target activity and
 * premium flag, then hands the item to the NavigationDrawerCallbacks host.
 */
package com.draladex.app.navigationdrawer.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.app.contact.draladex.list.ContactListActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.navigationdrawer.NavigationDrawerCallbacks;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.draladex.app.settings.SettingsActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.event.CalendarGroupBean;

public class NavigationListFragment extends SimpleDataListFragment<NavigationDrawerCallbacks> {

    protected AccountStateBean mAccountStateBean;
    CacheResult<CalendarGroupBean> calendarList;

    private Class<? extends Activity> mCurrentActivityClass;

    public static NavigationListFragment newInstance(Class<? extends Activity> clss) {
        NavigationListFragment navigationListFragment = new NavigationListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments Bundle, which the fragment framework restores on recreation;
        // onCreate reads the same key, so the fragment must be created through newInstance or
        // getArguments() returns null.
        args.putSerializable("currentActivityClass", clss);
        navigationListFragment.setArguments(args);
        return navigationListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Unchecked cast of the serialized Class back to an Activity subclass.
        mCurrentActivityClass = (Class<? extends Activity>) args.getSerializable("currentActivityClass");
    }

    @Override
    protected Runnable onLoadData(DataAccess pAccess, CacheRequest pCacheRequest, CacheControl cacheControl) {
        final CacheResult<AccountStateBean> accountState = pAccess.getAccountState(pCacheRequest, cacheControl);
        // The calendar list is scoped to the family selected in MultiFamilyManager and kept as its
        // CacheResult, while the returned runnable copies only the account state.
        calendarList = pAccess.getCalendarList(pCacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());
        return new Runnable() {
            @Override
            public void run() {
                mAccountStateBean = accountState.getCurrent();
            }
        };
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onViewCreated(View pView, Bundle pBundle) {
        super.onViewCreated(pView, pBundle);

        // Single choice mode lets the list keep one row checked.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected int getViewResId() {
        return R.layout.navigation_list;
    }

    @Override
    public void onListItemClick(ListView pListView, View pView, int pPosition, long pId) {
        // Assumes the list adapter is a NavigationAdapter; the item is handed to the host callback
        // after tagging, even when it is null.
        final NavigationItem navigationItem = ((NavigationAdapter) getListAdapter()).getItem(pPosition);

        // ***** Analytics tag *****
        if (navigationItem != null && navigationItem.activityClass != null) {
            // Only items with an activity class are tagged here, so runnable-based items reach the
            // callback without a tap event; a class not in this chain also sends no tap event,
            // though a premium item still logs the pop-in view.
            if (navigationItem.activityClass.equals(EventBrowseActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_CALENDAR));
            } else if (navigationItem.activityClass.equals(LocationMapActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SHARE_POSITION));
            } else if (navigationItem.activityClass.equals(CategoryListActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_LIST));
            } else if (navigationItem.activityClass.equals(ContactListActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_CONTACTS));
            } else if (navigationItem.activityClass.equals(SettingsActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SETTING));
            } else if (navigationItem.activityClass.equals(WallActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ACTIVITY));
            } else if (navigationItem.activityClass.equals(AlbumListActivity.class)) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_GALLERY));
            }
            
            // Premium items also log a PREMIUM_POP_IN page view, on top of any tap event sent
            // above.
            if (navigationItem.isPremium) {
                AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.PREMIUM_POP_IN));
            }

        }
        // ***** Analytics tag *****
        getCallbacks().onNavigationItemSelected(navigationItem);
    }

}
