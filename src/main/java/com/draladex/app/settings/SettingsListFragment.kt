/*
 * Builds and drives the account settings list. onLoadData loads the logged account, profile map,
 * user settings and account state through one shared cache request, and keeps them in fields. Once
 * the logged profile is found, it signals the base fragment with notifyDataLoaded. onDataLoaded
 * then fills a SettingsAdapter with SettingItem rows. onListItemClick either starts a row's intent
 * or runs its runnable, then logs an analytics event chosen by title. The notification switch
 * path, onCheckedChanged, flips and saves the global push flag. addOrRemoveManageNotificationItem
 * keeps the manage-notifications row in step with that flag.
 */
package com.draladex.app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView

import androidx.fragment.app.FragmentActivity

import com.draladex.DralaDexApplication
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.analytics.OrangeEvent.EventId
import com.draladex.analytics.OrangeEvent.PageViewId
import com.draladex.app.about.AboutActivity
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.common.data.DataListFragment
import com.draladex.app.dashboard.DashboardActivity
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity
import com.draladex.app.family.pick.FamilyPickActivity
import com.draladex.app.password.PasswordEditActivity
import com.draladex.app.settings.language.LanguageActivity
import com.draladex.app.settings.notifications.NotificationListActivity
import com.draladex.app.webview.WebViewActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefs
import com.draladex.util.EnvironmentUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.StringUtil
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.util.support.SupportUtil
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.settings.SettingsBean
import com.dranero.fiz.core.future.IFutureCallback

import java.util.Locale

class SettingsListFragment : DataListFragment<SettingsActivity?>(), CompoundButton.OnCheckedChangeListener {
    var accountState: CacheResult<AccountStateBean?>? = null
    /**
     * These fields stay null until a load callback fills them. onDataLoaded, the click handler and
     * the switch handler all read them, so each of those must cope with null.
     */
    private var accountStateBean: AccountStateBean? = null
    private var mSettings: SettingsBean? = null
    private var mLoggedAccount: IAccount? = null
    private var mLoggedProfile: IProfile? = null
    private var mProfileMap: Map<MetaId?, IProfile?>? = null

    override fun onLoadData(cacheControl: CacheControl) {
        // All four providers are registered on this one request, so the single callback below
        // reads every result after one doIt.
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dal: DataAccess = DataAccessFactory.getDataAccess()
        val loggedAccountProvider = dal.getLoggedAccount(request, cacheControl)
        val profileMapProvider = dal.getProfileMap(request, cacheControl)
        val settingsBeanProvider = dal.getSettingsUser(request, cacheControl)
        val accountStateProvider = dal.getAccountState(request, cacheControl)
        request.addCallback(object : IFutureCallback<Boolean?> {
            override fun onResult(networkLoaded: Boolean?) {
                // A null result leaves every field untouched and builds nothing.
                if (networkLoaded == null) return
                mLoggedAccount = loggedAccountProvider.current
                mProfileMap = profileMapProvider.current
                accountStateBean = accountStateProvider.current
                val profileMap = mProfileMap
                if (profileMap != null && mLoggedAccount != null) {
                    // Profiles are keyed by an account-typed MetaId. For example, an account id of
                    // 42 is looked up as MetaId(account, 42).
                    mLoggedProfile = profileMap[MetaId(MetaIdTypeEnum.account, mLoggedAccount!!.accountId)]
                }
                // Without a matching profile, the method returns early. In that case mSettings is
                // not refreshed and notifyDataLoaded is never called.
                if (mLoggedProfile == null) return
                mSettings = settingsBeanProvider.current
                notifyDataLoaded()
            }

            @Throws(Exception::class)
            override fun onException(e: Exception) {
                // Load failures go to the base fragment's exception handling instead of the list
                // build.
                onLoadDataException(e)
            }
        })
        // Nothing is fetched until doIt runs, so the callback must be attached before this call.
        request.doIt()
    }

    /**
     * Rows appear in the order they are added. The manage-notifications row must come directly
     * after the alerts row, because addOrRemoveManageNotificationItem inserts and removes at the
     * alerts position plus one.
     */
    override fun onDataLoaded() {
        val context: Context? = activity
        val adapter = SettingsAdapter(context, this, mLoggedProfile, mSettings, SupportUtil.getLogin(mLoggedAccount))
        adapter.add(SettingItem())
        // The manage-families screen is not opened directly. Its intent rides as the forward extra
        // of FamilyPickActivity.
        adapter.add(SettingItem(Runnable {
            val manageFamilies = Intent(activity, FamilyManageDispatchActivity::class.java)
            val i: Intent = Intent(activity, FamilyPickActivity::class.java)
            i.putExtra(FamilyPickActivity.EXTRA_FORWARD_INTENT, manageFamilies)
            startActivity(i)
        }, R.string.settings_manageFamilies, true, R.drawable.common_members_24dp)) // Manage families

        adapter.add(SettingItem(Intent(context, PasswordEditActivity::class.java),
                R.string.settings_changePassword, false, R.drawable.ic_password_24dp)) // Password

        // The alerts row has neither intent nor runnable, so clicking it starts nothing in
        // onListItemClick.
        adapter.add(SettingItem(R.string.settings_alerts, true, R.drawable.ic_notifications_24dp)) // Alerts

        // Manage Notifications
        val addManageNotificationItem: Boolean = (context != null && mSettings != null && mSettings!!.pushGlobal == true)
        if (addManageNotificationItem) {
            adapter.add(SettingItem(Intent(context, NotificationListActivity::class.java),
                    R.string.settings_manage_notif, false, R.drawable.ic_manage_notifications_24dp)) // Manage Notifications
        }
        val myApp: DralaDexApplication = DralaDexApplication.getApplication() as DralaDexApplication
        val locale: Locale? = myApp.getLocale()
        val valueText: String
        // The value shows the app locale's language name in that same language, for example
        // "français" for French, passed through StringUtil.capitalizeFirstLetter. With no app
        // locale, the default string is shown.
        if (locale != null) {
            StringUtil.capitalizeFirstLetter(locale.getDisplayCountry(locale))
            valueText = StringUtil.capitalizeFirstLetter(locale.getDisplayLanguage(locale))
        } else {
            valueText = getString(R.string.common_default)
        }
        adapter.add(SettingItem(
                Intent(context, LanguageActivity::class.java),
                R.string.common_language, valueText, true, R.drawable.ic_baseline_language_24))

        // About
        adapter.add(SettingItem(Intent(context, AboutActivity::class.java), R.string.Settings_about, true, R.drawable.ic_info_outline_24dp))
        // Help
        if (!Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
            val helpIntent = Intent(activity, WebViewActivity::class.java)
            // onListItemClick matches this data URI against the same string resource to log the
            // ASSISTANCE page view.
            helpIntent.setData(Uri.parse(getString(R.string.url_settings_desk)))
            helpIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.settings_help))
            adapter.add(SettingItem(helpIntent, R.string.settings_help, false, R.drawable.ic_help_outline_24dp))
        }
        // Show tutorial
        adapter.add(SettingItem(Runnable {
            // The walkthrough flag is cleared, so the dashboard treats the tutorial as unseen. The
            // dashboard is then launched with the display-tutorial extra. Finishing the host
            // activity drops the settings screen from the back stack.
            AppPrefs.get(getContext()).putHasSeenWalkthroughDashboard(false)
            val intent = Intent(getContext(), DashboardActivity::class.java)
            intent.putExtra("DASHBOARD_EXTRA_DISPLAY_TUTORIAL", true)
            startActivity(intent)
            val activity: FragmentActivity? = getActivity()
            activity?.finish()
        }, R.string.settings_show_dashboard_walkthrough, false, R.drawable.ic_live_help_black_24dp))
        // Rate on PlayStore
        val marketIntent: Intent
        val defaultPackageName: String = "com.familyandco.framilywall"
        // The market: scheme is tried first. If there is no context or no app resolves it, the
        // code throws ActivityNotFoundException on purpose so the catch supplies the https Play
        // Store link instead.
        marketIntent = try {
            val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$defaultPackageName"))
            if (context == null || storeIntent.resolveActivity(context.packageManager) == null) throw ActivityNotFoundException()
            storeIntent
        } catch (anfe: ActivityNotFoundException) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$defaultPackageName"))
        }
        adapter.add(SettingItem(marketIntent, R.string.settings_rate_on_play_store, true, R.drawable.ic_favorite_border_24dp))
        // Support
        val supportIntent: Intent = SupportUtil().createSupportMailIntent(context, mLoggedAccount, accountStateBean)
        adapter.add(SettingItem(supportIntent, R.string.settings_support, false, R.drawable.ic_feedback_24dp))
        // Logout
        adapter.add(SettingItem(Runnable { }, R.string.settings_action_logout, true, R.drawable.ic_logout_24dp))
        // Setting the adapter is what makes the built rows appear.
        listAdapter = adapter
    }

    /**
     * @param add true to insert the "manage notifications" item, false to remove it
     * @param position of the "alerts" setting item
     */
    fun addOrRemoveManageNotificationItem(add: Boolean, position: Int) {
        // If the list has not been built yet, the adapter is null and both branches do nothing.
        // Removal deletes whatever row sits at position + 1. For example, with alerts at 3, the
        // row at 4 is removed, so pass add=false only while the manage-notifications row is
        // present.
        val adapter: SettingsAdapter? = listAdapter as SettingsAdapter?
        if (add) {
            if (adapter != null) {
                val settingItem = SettingItem(Intent(context, NotificationListActivity::class.java),
                        R.string.settings_manage_notif, false, R.drawable.ic_manage_notifications_24dp)
                adapter.insert(settingItem, position + 1)
            }
        } else {
            if (adapter != null) {
                val settingItem: SettingItem? = adapter.getItem(position + 1)
                adapter.remove(settingItem)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clicks are dispatched by row content, not by position.
     */
    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        val adapter: SettingsAdapter? = listAdapter as SettingsAdapter?
        val item: SettingItem? = adapter?.getItem(position)
        if (item != null) {
            // Read-only users get an alert instead of the manage-families screen. The row is
            // recognised by comparing resolved title strings. The early return also skips the
            // analytics below.
            if (EnvironmentUtil.isUserReadOnly(activity) && (getString(item.title) == getString(R.string.settings_manageFamilies))) {
                AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(this)
                return
            }
            // An intent takes precedence. A row with both an intent and a runnable only launches
            // the intent, and a row with neither does nothing here.
            if (item.intent == null) {
                if (item.runnable != null) {
                    item.runnable!!.run()
                }
            } else {
                // Only the help row carries this desk URL as its data, so the page view is logged
                // just for help.
                if (Uri.parse(getString(R.string.url_settings_desk)) == item.intent.getData()) {
                    AnalyticsHelperFactory.get().trackEvent(OrangeEvent(PageViewId.ASSISTANCE))
                }
                startActivity(item.intent)
            }

            // Analytics event
            if (getString(item.title) == getString(R.string.settings_help)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_HELP))
            } else if (getString(item.title) == getString(R.string.settings_manage_notif)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_NOTIFICATION_PARAMETERS))
            } else if (getString(item.title) == getString(R.string.otb_text)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_BADGE))
            } else if (getString(item.title) == getString(R.string.apps_plus)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_APPLICATIONS))
            } else if (getString(item.title) == getString(R.string.settings_show_dashboard_walkthrough)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_TUTO))
            } else if (getString(item.title) == getString(R.string.settings_action_logout)) {
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(EventId.TAP_DISCONNECT))
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The switch is ignored until settings are loaded with a non-null pushGlobal.
        if (mSettings == null || mSettings!!.pushGlobal == null) {
            return
        }
        // The stored flag is inverted instead of copied from isChecked. isChecked only picks the
        // success message.
        mSettings!!.pushGlobal = !mSettings!!.pushGlobal!!
        val activity: FragmentActivity? = activity
        // Without an attached activity, the flag changes in memory but no update request is sent.
        if (activity != null) {
            val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            DataAccessFactory.getDataAccess().settingsUserUpdate(request, mSettings)
            val rwd: RequestWithDialog = RequestWithDialog.getBuilder().messageOngoing(R.string.notificationList_saving)
                    .messageSuccess((if (isChecked) R.string.notification_activated else R.string.notification_muted)).messageFail().build()
            // The host activity is cast to BaseActivity, so a different host type would throw
            // ClassCastException here.
            rwd.doIt(activity as BaseActivity, request)
        }
    }

    override fun getViewResId(): Int {
        // The layout is a plain list without swipe-to-refresh.
        return R.layout.base_list_no_swipe
    }

    companion object {
        fun newInstance(): SettingsListFragment {
            return SettingsListFragment()
        }
    }
}
