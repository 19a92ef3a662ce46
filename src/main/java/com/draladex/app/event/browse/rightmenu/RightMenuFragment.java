/*
 * Shows the calendar side menu: it loads the family list, calendar list and per-family settings in
 * one cache request, fills three lists (own calendars, calendars linked through Google, Outlook
 * and families, and timetables), and binds them to three MyCalendarsAdapter instances once the
 * data arrives. Switches and buttons change week numbers, the first day of the week and the
 * default reminder; each change edits the shared settingsPerFamily object and sends it on a
 * background thread. Google linking uses AppAuth: onCreateView submits initializeAppAuth to a
 * single-thread executor, which gets the service configuration and then, on the UI thread, builds
 * the request and warms up a custom tab. doAuth waits on a latch for that, then launches the
 * browser; onActivityResult exchanges the returned code for tokens and opens the calendar chooser,
 * whose result refreshes the linked lists. While a Google or Outlook link runs,
 * mConnectingToGoogle keeps the loading pane visible.
 */
package com.draladex.app.event.browse.rightmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataFragment;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.browse.CalendarListAdapterCallbacks;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.browse.rightmenu.connectgoogle.AuthStateManager;
import com.draladex.app.event.browse.rightmenu.connectgoogle.Configuration;
import com.draladex.app.event.browse.rightmenu.connectgoogle.ConnectExternalCalendarActivity;
import com.draladex.app.event.browse.rightmenu.connectgoogle.ExternalCalendarListActivity;
import com.draladex.app.event.browse.rightmenu.connectoutlook.OutlookConnectActivity;
import com.draladex.app.event.extensions.CalendarExtensionsKt;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.premium.Features;
import com.draladex.app.reminder.CustomReminderBean;
import com.draladex.app.reminder.ReminderActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.EventBrowseRightmenuFragmentBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.CalendarUtilsKt;
import com.draladex.util.FamilyUtil;
import com.draladex.util.UiUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

/**
 * The adapters report checks back through the CalendarListAdapterCallbacks methods at the end of
 * the class; onLoadData fills the lists and calls notifyDataLoaded, and onDataLoaded builds the
 * adapters from them.
 */
public class RightMenuFragment extends DataFragment<EventBrowseActivity> implements CalendarListAdapterCallbacks {

	private static final String TAG = "RightMenuFragment";

	/**
	 * The OAuth browser result has no branch of its own in onActivityResult; it arrives in the
	 * final branch for any RESULT_OK intent with data.
	 */
	private static final int RC_AUTH = 100;

	/**
	 * onActivityResult routes on these codes; REQUEST_SETTINGS_CALENDAR is handled whatever the
	 * result code, the others only on RESULT_OK.
	 */
	public static final int REQUEST_SETTINGS_CALENDAR = 2;
	public static final int REQUEST_OUTLOOK_CALENDAR = 3;
	public static final int CHOOSE_OUTLOOK_CALENDAR = 4;
	public static final int REQUEST_GOOGLE_CALENDAR = 5;
	public static final int CHOOSE_GOOGLE_CALENDAR = 6;
	public static final int REQUEST_DEFAULT_REMINDER = 7;
	/**
	 * Own calendars, shown by mAdapter; onLoadData clears and refills this same instance so the
	 * adapter keeps seeing it.
	 */
	private ArrayList<CalendarBean> calendarList = new ArrayList<>();
	/**
	 * Calendars linked through each Google credential, then each Outlook credential, then family
	 * calendars, in that order; refilled in place by onLoadData and getAndRefreshCalList.
	 */
	private final ArrayList<CalendarBean> calendarBeansOther = new ArrayList<>();
	private final ArrayList<CalendarBean> calendarTimetables = new ArrayList<>();
	private EventBrowseRightmenuFragmentBinding mBinding;
	/**
	 * Family matching the current family scope, set by each successful load; its premium flags
	 * decide which link buttons show or lock and what a tap does.
	 */
	private IExtendedFamily mFamily;
	private MyCalendarsAdapter mAdapter;
	private MyCalendarsAdapter mAdapterOther;
	private MyCalendarsAdapter mAdapterTimetables;
	/**
	 * Settings from the last load; the send methods edit this one object and push it whole, so
	 * fields not being changed go out as last loaded.
	 */
	private ISettingsPerFamily settingsPerFamily;
	/**
	 * Built from the settings the first time setDefaultReminderText runs, then replaced only by a
	 * ReminderActivity result.
	 */
	private CustomReminderBean mCustomReminder;
	/**
	 * Last state passed to setLoading, used to drop repeated calls with the same value.
	 */
	private boolean mLoading;
	/**
	 * Time the pane was last shown; setLoading compares it with the hide time to choose between a
	 * fade and an instant hide.
	 */
	private long mLastLoading;

	/**
	 * GOOGLE CALENDAR GESTION
	 **/
	private final AtomicReference<String> mClientId = new AtomicReference<>();
	/**
	 * Written by createAuthRequest on the UI thread and read by the warm-up task and doAuth on
	 * other threads.
	 */
	private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
	private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference<>();
	/**
	 * doAuth blocks on this latch until warmUpBrowser has stored the custom tab intent.
	 * warmUpBrowser replaces it with a fresh latch only once the previous one is released, and
	 * counts it down when its warm-up attempt ends, after mAuthIntent is set on success.
	 */
	private CountDownLatch mAuthIntentLatch = new CountDownLatch(1);
	/**
	 * Created in onCreateView, replaced by recreateAuthorizationService during AppAuth setup, and
	 * disposed in onDestroy.
	 */
	private AuthorizationService mAuthService;
	private AuthStateManager mAuthStateManager;
	private Configuration mConfiguration;
	/**
	 * Set for both the Google and the Outlook flow; while true, a load finishing or failing leaves
	 * the loading pane up until the flow ends.
	 */
	private boolean mConnectingToGoogle;
	/**
	 * Lets AppAuth open the authorization page in any installed browser.
	 */
	private final BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;


	/**
	 * Single worker thread for the AppAuth setup and the browser warm-up. onStop shuts it down, so onStart,
	 * handleConfigurationRetrievalResult and warmUpBrowser recreate it before submitting, since a
	 * shut-down executor rejects new tasks.
	 */
	private ExecutorService mExecutor;

	public static RightMenuFragment newInstance() {
		return new RightMenuFragment();
	}


	@Override
	public void onResume() {
		// Checked on every resume, so the native sync button disappears once calendar permission
		// has been granted elsewhere.
		super.onResume();
		boolean hasPermissionNow = PermissionManager.checkPermission(getContext(), FWPermission.CALENDAR);
		if (!hasPermissionNow) {
			mBinding.btnSyncNative.setVisibility(View.VISIBLE);
		} else {
			mBinding.btnSyncNative.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mBinding = DataBindingUtil.inflate(inflater, R.layout.event_browse_rightmenu_fragment, container, false);
		mBinding.recyclerCalendars.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mBinding.recyclerOtherCalendars.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		mBinding.recyclerTimetables.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

		mBinding.btnSyncNative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PermissionManager.askPermissionAndroid((BaseActivity) getActivity(), FWPermission.CALENDAR, 457);
			}
		});

		mBinding.btnGoogleCalendar.setOnClickListener(view -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_GOOGLECALENDAR));
			// OK opens the connect screen asking for Google and KO_PREMIUM offers premium; any
			// other flag value, such as KO_HIDE, does nothing on tap.
			switch (mFamily.getState().getPremium().getCanLinkGoogleCalendar()) {
				case OK: {
					Intent intent = new Intent(getActivity(), ConnectExternalCalendarActivity.class);
					intent.putExtra("ASK_GOOGLE", true);
					startActivityForResult(intent, REQUEST_GOOGLE_CALENDAR);
					break;
				}
				case KO_PREMIUM:
					suggestPremium(Features.Feature.GOOGLE_CALENDAR);
					break;
			}
		});
		mBinding.btnOutlookCalendar.setOnClickListener(view -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_OUTLOOKCALENDAR));
			// Same decision for Outlook: on OK the connect screen opens with ASK_GOOGLE false
			// under REQUEST_OUTLOOK_CALENDAR.
			switch (mFamily.getState().getPremium().getCanLinkOutlookCalendar()) {
				case OK: {
					Intent intent = new Intent(getActivity(), ConnectExternalCalendarActivity.class);
					intent.putExtra("ASK_GOOGLE", false);
					startActivityForResult(intent, REQUEST_OUTLOOK_CALENDAR);
					break;
				}
				case KO_PREMIUM:
					suggestPremium(Features.Feature.GOOGLE_CALENDAR);
					break;
			}
		});

		// The pane stays up until onDataLoaded or a failed load hides it.
		if (mBinding.loadingPane != null) {
			setLoading(true);
		}

		// Created before the setup task is submitted below; onStart also recreates it if onStop
		// shut it down.
		mExecutor = Executors.newSingleThreadExecutor();
		mAuthStateManager = AuthStateManager.getInstance(getContext());
		mConfiguration = Configuration.getInstance(getContext());

		// An unusable AppAuth configuration stops view creation with a RuntimeException.
		if (!mConfiguration.isValid()) {
			throw new RuntimeException("Cannot configure appAuth because:" + mConfiguration.getConfigurationError());
		}

		// A changed configuration invalidates the stored service configuration, so the state is
		// reset before initializeAppAuth checks it.
		if (mConfiguration.hasConfigurationChanged()) {
			Log.i(TAG, "Configuration change detected, discarding old state");
			mAuthStateManager.replace(new AuthState());
			mConfiguration.acceptConfiguration();
		}
		// A view recreated for the same fragment would otherwise leak the previous service.
		if (mAuthService != null) {
			mAuthService.dispose();
		}
		// This service has no browser matcher; initializeAppAuth replaces it through
		// recreateAuthorizationService with one that sets it.
		mAuthService = new AuthorizationService(getContext(),
				new AppAuthConfiguration.Builder()
						.setConnectionBuilder(mConfiguration.getConnectionBuilder())
						.build());
		// Setup may fetch a discovery document over the network, so it runs off the UI thread.
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				initializeAppAuth();
			}
		});


		return mBinding.getRoot();
	}

	/**
	 * Runs on a new thread: sets the flag on the shared settings, queues setPerFamily plus a
	 * network reread of the settings in the same request, and blocks in doItAndGet; only on
	 * success does it ask the activity to refresh its content.
	 */
	private void sendShowWeekNumber(final boolean isChecked) {
		new Thread() {

			@Override
			public void run() {
				super.run();
				final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
				CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
				final DataAccess dataAccess = DataAccessFactory.getDataAccess();

				settingsPerFamily.setCalendarWeekNb(isChecked);

				final ISettingsApiFutured reqAcc = apiClientRequest.getStub(ISettingsApiFutured.class);
				reqAcc.setPerFamily(settingsPerFamily);

				CacheResult<ISettingsPerFamily> resultFamily = dataAccess.getSettingsPerFamily(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
				try {
					cacheRequest.doItAndGet();
					// The activity may have gone away while the request ran, hence the null check.
					HandlerUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							EventBrowseActivity activity = (EventBrowseActivity) getActivity();
							if (activity != null) {
								activity.setRefreshContentWhenCalendarListChanged();
							}
						}
					});

				} catch (Exception e) {
					Log.w(e, "Could not retrieve events");
				}

			}
		}.start();
	}

	/**
	 * Same sequence as sendShowWeekNumber with the first day value; the caller has already stored
	 * it, so setting it again changes nothing locally.
	 */
	private void sendFirstDayOfWeek(final Integer i) {
		new Thread() {

			@Override
			public void run() {
				super.run();
				final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
				CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
				final DataAccess dataAccess = DataAccessFactory.getDataAccess();

				settingsPerFamily.setCalendarFirstDayOfWeek(i);

				final ISettingsApiFutured reqAcc = apiClientRequest.getStub(ISettingsApiFutured.class);
				reqAcc.setPerFamily(settingsPerFamily);

				CacheResult<ISettingsPerFamily> resultFamily = dataAccess.getSettingsPerFamily(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
				try {
					cacheRequest.doItAndGet();
					HandlerUtil.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							EventBrowseActivity activity = (EventBrowseActivity) getActivity();
							if (activity != null) {
								activity.setRefreshContentWhenCalendarListChanged();
							}
						}
					});

				} catch (Exception e) {
					Log.w(e, "Could not retrieve events");
				}

			}
		}.start();
	}

	/**
	 * A null reminder sends nothing. Otherwise type, value and unit go into the shared settings,
	 * and the request starts with doIt without waiting for its result, so no content refresh
	 * follows.
	 */
	private void sendDefaultReminder(final CustomReminderBean mReminder) {
		if (mReminder == null) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				super.run();
				final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();

				CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
				final DataAccess dataAccess = DataAccessFactory.getDataAccess();

				settingsPerFamily.setDefaultReminderType(mReminder.getReminderType());
				settingsPerFamily.setDefaultReminderValue(mReminder.getReminderValue());
				settingsPerFamily.setDefaultReminderUnit(mReminder.getReminderUnit());

				final ISettingsApiFutured reqAcc = apiClientRequest.getStub(ISettingsApiFutured.class);
				reqAcc.setPerFamily(settingsPerFamily);

				CacheResult<ISettingsPerFamily> resultFamily = dataAccess.getSettingsPerFamily(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
				cacheRequest.doIt();
			}
		}.start();
	}

	/**
	 * Does nothing once the fragment is detached from its activity.
	 */
	public void suggestPremium(final Features.Feature feature) {
		if (getActivity() == null) {
			return;
		}
		((BaseActivity) getActivity()).suggestPremium(feature);
	}



	/**
	 * Sends the calendar's activation state, color and name, and rereads the calendar list from
	 * the network in the same request on a new thread; failures are only logged.
	 */
	public void calActivate(final CalendarBean cal) {
		new Thread() {

			@Override
			public void run() {
				super.run();
				final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
				CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
				final DataAccess dataAccess = DataAccessFactory.getDataAccess();

				final IEventApiFutured reqEvent = apiClientRequest.getStub(IEventApiFutured.class);
				reqEvent.calActivate(cal.getMetaId(), cal.isActivated(), false, cal.getColor(), cal.getName());

				CacheResult<CalendarGroupBean> result = dataAccess.getCalendarList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
				try {
					cacheRequest.doItAndGet();
				} catch (Exception e) {
					Log.w(e, "Could not retrieve events");
				}

			}
		}.start();


	}

	@Override
	public CacheControl getInitialCacheControl() {
		// First loads may use cached data but go to the network if it is stale.
		return CacheControl.CACHE_AND_NETWORK_IF_STALE;
	}

	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_CREATE;
	}

	@Override
	public void requestLoadData(CacheControl cacheControl) {
		super.requestLoadData(cacheControl);
	}

	@Override
	public void onLoadData(final CacheControl cacheControl) {
		// The pane covers the lists only when there are no calendars yet, so a reload over
		// existing data leaves them visible.
		if (mBinding.loadingPane != null && calendarList.isEmpty()) {
			setLoading(true);
		}


		// All four reads share this request, so the single callback below runs only after
		// families, calendars, settings and shopping suggestions have all been requested together.
		final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();
		final CacheResult<List<IExtendedFamily>> resultState = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
		final CacheResult<CalendarGroupBean> result = dataAccess.getCalendarList(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());

		final CacheResult<ISettingsPerFamily> settings = dataAccess.getSettingsPerFamily(cacheRequest, cacheControl, MultiFamilyManager.get().getFamilyScope());

		// The result is not kept here; it is only queued with the other reads.
		dataAccess.getTaskSuggestions(cacheRequest, cacheControl, TaskListTypeEnum.SHOPPING_LIST, null);


		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean aBoolean) {
				// A null result changes nothing, and the loading pane stays as it is.
				if (aBoolean == null) {
					return;
				}

				settingsPerFamily = settings.getCurrent();
				List<IExtendedFamily> families = resultState.getCurrent();
				mFamily = FamilyUtil.getExtendedFamily(families, MultiFamilyManager.get().getFamilyScope());

				final FragmentActivity activity = getActivity();
				// Without a family for the current scope, or with the activity gone or finishing,
				// the lists stay as they were and notifyDataLoaded is not called.
				if ((mFamily != null) && (activity != null) && !activity.isFinishing()) {
					calendarList.clear();
					// a folder with no activated sub-calendar is shown as deactivated
					for (CalendarBean cal : result.getCurrent().getMine()) {
						if ((cal.getMetaId().getType() == MetaIdTypeEnum.calendarFolder) && (CalendarUtilsKt.getActivatedSubCalendars(cal)).size() == 0) {
							cal.setActivated(false);
						}
					}
					// Clearing and refilling in place keeps the instances the adapters were built
					// on.
					calendarList.addAll(result.getCurrent().getMine());

					calendarBeansOther.clear();
					for (GoogleCredentialBean gbean : result.getCurrent().getGoogles()) {
						calendarBeansOther.addAll(gbean.getLinked());

					}
					for (OutlookCredentialBean obean : result.getCurrent().getOutlooks()) {
						calendarBeansOther.addAll(obean.getLinked());

					}
					calendarBeansOther.addAll(result.getCurrent().getFamilies());


					calendarTimetables.clear();
					calendarTimetables.addAll(result.getCurrent().getTimetables());


					notifyDataLoaded();
				}
			}

			@Override
			public void onException(final Exception e) {
				// A failed load hides the pane unless a calendar link is in progress, which hides
				// it itself when it ends.
				if (!mConnectingToGoogle) {
					setLoading(false);
				}
			}
		});
		cacheRequest.doIt();
	}

	public ArrayList<CalendarBean> getCalendarList() {
		return calendarList;
	}

	/**
	 * Needs onDataLoaded to have created mAdapter first.
	 */
	public void updateCalendarList(ArrayList<CalendarBean> calendarlistBean) {
		calendarList = calendarlistBean;
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Formats the weekday of the Calendar that moveDownToDralaDexDay returns for the stored first
	 * day, then capitalises the first letter, because some locales give weekday names in lower
	 * case.
	 */
	public void displayFirstDayOfWeek() {
		Calendar c = CalendarExtensionsKt.moveDownToDralaDexDay(Calendar.getInstance(), settingsPerFamily.getCalendarFirstDayOfWeek());
		StringBuilder dayOfWeek = new StringBuilder(DateUtils.formatDateTime(getContext(), c.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY));
		dayOfWeek.setCharAt(0, Character.toUpperCase(dayOfWeek.charAt(0)));
		mBinding.textFirstDayOfWeek.setText(dayOfWeek);

	}

	@Override
	public void onDataLoaded() {
		// KO_HIDE removes a button entirely, and any flag other than OK shows the lock icon on it.
		if (mFamily.getState().getPremium().getCanLinkOutlookCalendar() == PremiumRightFlagEnum.KO_HIDE) {
			mBinding.btnOutlookCalendar.setVisibility(View.GONE);
		}

		if (mFamily.getState().getPremium().getCanLinkGoogleCalendar() == PremiumRightFlagEnum.KO_HIDE) {
			mBinding.btnGoogleCalendar.setVisibility(View.GONE);
		}
		mBinding.imgGoogleLocked.setVisibility(mFamily.getState().getPremium().getCanLinkGoogleCalendar() == PremiumRightFlagEnum.OK ? View.GONE : View.VISIBLE);
		mBinding.imgOutlookLocked.setVisibility(mFamily.getState().getPremium().getCanLinkOutlookCalendar() == PremiumRightFlagEnum.OK ? View.GONE : View.VISIBLE);
		// Adapters are rebuilt on every load, each over the list field it shows, with this
		// fragment as the callback.
		mAdapter = new MyCalendarsAdapter(mFamily, (EventBrowseActivity) getActivity(), calendarList, false, this);
		mBinding.recyclerCalendars.setAdapter(mAdapter);
		mAdapterOther = new MyCalendarsAdapter(mFamily, (EventBrowseActivity) getActivity(), calendarBeansOther, true, this);
		mBinding.recyclerOtherCalendars.setAdapter(mAdapterOther);
		mAdapterTimetables = new MyCalendarsAdapter(mFamily, (EventBrowseActivity) getActivity(), calendarTimetables, true, this);
		mBinding.recyclerTimetables.setAdapter(mAdapterTimetables);
		// The timetable header shows only when there is at least one timetable.
		mBinding.txtTimetable.setVisibility(mAdapterTimetables.getItemCount() != 0 ? View.VISIBLE : View.GONE);

		displayFirstDayOfWeek();

		// toggles the first day of the week between Saturday and Sunday
		mBinding.btnFirstDay.setOnClickListener(view -> {
			// Example: stored SATURDAY becomes SUNDAY; SUNDAY, MONDAY or any other value becomes
			// SATURDAY.
			if (settingsPerFamily.getCalendarFirstDayOfWeek() == Calendar.SATURDAY) {
				settingsPerFamily.setCalendarFirstDayOfWeek(Calendar.SUNDAY);
			} else {
				settingsPerFamily.setCalendarFirstDayOfWeek(Calendar.SATURDAY);
			}
			// The label updates before the send, and a failed send is not reflected back on
			// screen.
			displayFirstDayOfWeek();
			sendFirstDayOfWeek(settingsPerFamily.getCalendarFirstDayOfWeek());
		});

		setDefaultReminderText();

		mBinding.btnDefaultReminder.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), ReminderActivity.class);
			intent.putExtra("EVENT_REMINDER", mCustomReminder);
			intent.putExtra("NO_COLORED_BAR", true);
			startActivityForResult(intent, REQUEST_DEFAULT_REMINDER);
		});

		// On the first load no listener is attached yet, so setting the stored value sends
		// nothing.
		mBinding.switchShowWeekNumber.setChecked(settingsPerFamily.getCalendarWeekNb());
		mBinding.switchShowWeekNumber.setOnCheckedChangeListener((buttonView, isChecked) -> sendShowWeekNumber(isChecked));
		if (!mConnectingToGoogle) {
			setLoading(false);
		}
	}

	/**
	 * After the first call the stored reminder is kept, so a later settings reload does not change
	 * the label; only a ReminderActivity result does.
	 */
	private void setDefaultReminderText() {
		if (mCustomReminder == null) {
			ReminderBean b = new ReminderBean();
			b.setReminderType(settingsPerFamily.getDefaultReminderType());
			b.setReminderValue(settingsPerFamily.getDefaultReminderValue());
			b.setReminderUnit(settingsPerFamily.getDefaultReminderUnit());
			mCustomReminder = new CustomReminderBean(b, true, getContext(), true, false);
		}
		mBinding.txtReminderDefaultValue.setText(mCustomReminder.getShortLabel(getContext()));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("REQUEST_code " + requestCode + resultCode);
		// Each branch that starts a link sets mConnectingToGoogle, so loads finishing meanwhile
		// leave the pane up.
		if (requestCode == REQUEST_GOOGLE_CALENDAR && resultCode == Activity.RESULT_OK) {
			setLoading(true);
			mConnectingToGoogle = true;
			// doAuth blocks, so it runs on its own thread, leaving the executor free for the
			// warm-up it waits on. The connect screen's OK starts the OAuth flow, whose result
			// returns under RC_AUTH.
			new Thread(() -> doAuth()).start();
		} else if (requestCode == REQUEST_OUTLOOK_CALENDAR && resultCode == Activity.RESULT_OK) {
			// The Outlook screen returns under CHOOSE_OUTLOOK_CALENDAR, which refreshes the linked
			// lists.
			setLoading(true);
			mConnectingToGoogle = true;
			doOutlookAuth();
		} else if ((requestCode == CHOOSE_GOOGLE_CALENDAR || requestCode == CHOOSE_OUTLOOK_CALENDAR) && resultCode == Activity.RESULT_OK) {
			// Both choose screens end by rereading the calendar list, which also clears the link
			// flag and hides the pane.
			getAndRefreshCalList();
		} else if (requestCode == REQUEST_SETTINGS_CALENDAR) {
			// Reloads whatever the settings screen returned.
			requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
			((EventBrowseActivity) getActivity()).setRefreshContentWhenCalendarListChanged();
		} else if (requestCode == REQUEST_DEFAULT_REMINDER && resultCode == Activity.RESULT_OK) {
			// With no selection returned, a reminder built from a null bean is stored, sent and
			// displayed instead.
			mCustomReminder = (CustomReminderBean) data.getSerializableExtra(ReminderActivity.EXTRA_REMINDER_SELECTED);
			if (mCustomReminder == null) {
				mCustomReminder = new CustomReminderBean(null, true, getContext(), true, false);
			}
			sendDefaultReminder(mCustomReminder);
			setDefaultReminderText();

		} else if (resultCode == Activity.RESULT_OK && data != null) {
			// Reached by the OAuth result and by any other RESULT_OK intent with data; without
			// auth extras both lookups return null and the flow ends in the else branch below.
			AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
			AuthorizationException ex = AuthorizationException.fromIntent(data);
			final AuthStateManager mAuthStateManager = AuthStateManager.getInstance(getContext());
			// The stored state is updated only when the intent carried a response or an error.
			if (resp != null || ex != null) {
				mAuthStateManager.updateAfterAuthorization(resp, ex);
			}

			// Only an authorization code leads to a token exchange; an error or missing code ends
			// the link.
			if (resp != null && resp.authorizationCode != null) {

				ClientAuthentication clientAuth;
				try {
					clientAuth = mAuthStateManager.getCurrent().getClientAuthentication();
				} catch (ClientAuthentication.UnsupportedAuthenticationMethod baseEx) {
					Log.e(baseEx, "Token request cannot be made, client authentication for the token endpoint could not be constructed (%s)");
					return;
				}
				mAuthService.performTokenRequest(resp.createTokenExchangeRequest(), clientAuth, new AuthorizationService.TokenResponseCallback() {
					@Override
					public void onTokenRequestCompleted(final TokenResponse tokenResponse, final AuthorizationException ex) {

						// The state records the response or error before the check, so a failure
						// is stored as well.
						mAuthStateManager.updateAfterTokenResponse(tokenResponse, ex);
						if (tokenResponse == null) {
							Log.w(TAG, "Token exchange failed");
							mConnectingToGoogle = false;
							setLoading(false);
							return;
						}
						// On success the tokens go to the calendar chooser.
						sendTokenToServer(mAuthStateManager.getCurrent());
					}
				});

			} else {
				mConnectingToGoogle = false;
				setLoading(false);
			}
		} else {
			// Any other result, such as a cancelled connect screen, just hides the pane.
			setLoading(false);
		}
	}

	/**
	 * Rereads only the calendar list from the network. The callback refills the linked and
	 * timetable lists in place; own calendars are left untouched. It then notifies their adapters
	 * on the UI thread and ends the link.
	 */
	private void getAndRefreshCalList() {
		final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();
		final CacheResult<CalendarGroupBean> result = dataAccess.getCalendarList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean aBoolean) {
				if (aBoolean == null) {
					return;
				}

				calendarBeansOther.clear();
				for (GoogleCredentialBean gbean : result.getCurrent().getGoogles()) {
					calendarBeansOther.addAll(gbean.getLinked());

				}
				for (OutlookCredentialBean obean : result.getCurrent().getOutlooks()) {
					calendarBeansOther.addAll(obean.getLinked());

				}
				calendarBeansOther.addAll(result.getCurrent().getFamilies());

				calendarTimetables.clear();
				calendarTimetables.addAll(result.getCurrent().getTimetables());
				HandlerUtil.runOnUiThread(() -> {

					mAdapterOther.notifyDataSetChanged();
					mAdapterTimetables.notifyDataSetChanged();
					((EventBrowseActivity) getActivity()).setRefreshContentWhenCalendarListChanged();
					mConnectingToGoogle = false;
					setLoading(false);
				});

			}

			@Override
			public void onException(final Exception e) {
				setLoading(false);
			}
		});
		cacheRequest.doIt();
	}

	private void doOutlookAuth() {
		startActivityForResult(new Intent(getActivity(), OutlookConnectActivity.class), CHOOSE_OUTLOOK_CALENDAR);
	}

	/**
	 * Starts ExternalCalendarListActivity with the access token, refresh token and expiry from the
	 * state; its RESULT_OK returns under CHOOSE_GOOGLE_CALENDAR.
	 */
	private void sendTokenToServer(AuthState authState) {
		Intent intent = new Intent(getActivity(), ExternalCalendarListActivity.class);
		intent.putExtra("isGoogle", true);
		intent.putExtra("GoogleAccesToken", authState.getAccessToken());
		intent.putExtra("GoogleRefreshToken", authState.getRefreshToken());
		intent.putExtra("GoogleExpireDate", authState.getAccessTokenExpirationTime());
		startActivityForResult(intent, CHOOSE_GOOGLE_CALENDAR);
	}

	/**
	 * Gets a service configuration from one of three sources: one already in the stored state, one
	 * built from static endpoints when there is no discovery URI, or a discovery document fetched
	 * asynchronously. The first two go straight to initializeClient; the third goes through
	 * handleConfigurationRetrievalResult.
	 */
	private void initializeAppAuth() {
		try {
			// Recreating the service also clears the request and tab intent, so nothing built for
			// a disposed service is reused.
			recreateAuthorizationService();
			if (mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration() != null) {
				// already set up
				Log.i(TAG, "Auth config already established");
				initializeClient();
				return;
			}

			// if we are not using discovery, build the authorization service configuration directly
			// from the static configuration values.
			if (mConfiguration.getDiscoveryUri() == null) {
				Log.i(TAG, "Creating auth config from res/raw/auth_config.json");
				AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
						mConfiguration.getAuthEndpointUri(),
						mConfiguration.getTokenEndpointUri(),
						mConfiguration.getRegistrationEndpointUri());

				mAuthStateManager.replace(new AuthState(config));
				initializeClient();
				return;
			}

			Log.i(TAG, "Retrieving OpenID discovery doc");
			// Asynchronous; the result comes back through the callback, not to this method.
			AuthorizationServiceConfiguration.fetchFromUrl(
					mConfiguration.getDiscoveryUri(),
					new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
						@Override
						public void onFetchConfigurationCompleted(AuthorizationServiceConfiguration config, AuthorizationException ex) {
							handleConfigurationRetrievalResult(config, ex);
						}
					},
					mConfiguration.getConnectionBuilder());
		} catch (Exception ex) {
			Log.e(ex, "uncatched in initializeAppAuth");

		}
	}

	/**
	 * A failed fetch is only logged. On success the configuration goes into a fresh AuthState, and
	 * initializeClient is queued on the executor, which is recreated first if onStop shut it down.
	 */
	private void handleConfigurationRetrievalResult(AuthorizationServiceConfiguration config, AuthorizationException ex) {
		if (config == null) {
			Log.i(TAG, "Failed to retrieve discovery document", ex);
			return;
		}

		Log.i(TAG, "Discovery document retrieved");
		mAuthStateManager.replace(new AuthState(config));
		if (mExecutor.isShutdown()) {
			mExecutor = Executors.newSingleThreadExecutor();
		}
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				initializeClient();
			}
		});
	}

	/**
	 * Only a statically configured client ID is handled; if there is none, nothing further is set
	 * up. createAuthRequest must run before warmUpBrowser, which builds its tab from the request.
	 */
	private void initializeClient() {
		try {
			if (mConfiguration.getClientId() != null) {
				Log.i(TAG, "Using static client ID: " + mConfiguration.getClientId());
				// use a statically configured client ID
				mClientId.set(mConfiguration.getClientId());
				HandlerUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						createAuthRequest();
						warmUpBrowser();
					}
				});
			}
		} catch (Exception ex) {
			Log.e(ex, "exception in initializeClient");
		}
	}

	/**
	 * Runs on its own thread, never on the UI thread or mExecutor, because it waits on mAuthIntentLatch until the
	 * request and tab intent built by createAuthRequest and warmUpBrowser are ready.
	 */
	private void doAuth() {
		try {
			try {
				mAuthIntentLatch.await();
			} catch (InterruptedException ex) {
				Log.w(TAG, "Interrupted while waiting for auth intent");
			}
			// After the latch, the request and tab intent are whatever the last setup produced,
			// possibly null if the warm-up failed.
			Log.w(mAuthRequest.get() + " intent " + mAuthIntent.get());

			startActivityForResult(mAuthService.getAuthorizationRequestIntent(mAuthRequest.get(), mAuthIntent.get()), RC_AUTH);

		} catch (Exception ex) {
			Log.e(ex, "uncatched in doAuth");
			// On any failure, clears the link flag and hides the pane on the UI thread.
			HandlerUtil.runOnUiThread(() -> {
				mConnectingToGoogle = false;
				setLoading(false);
			});
		}
	}

	private void recreateAuthorizationService() {
		if (mAuthService != null) {
			Log.i(TAG, "Discarding existing AuthService instance");
			mAuthService.dispose();
		}
		mAuthService = createAuthorizationService();
		mAuthRequest.set(null);
		mAuthIntent.set(null);
	}

	/**
	 * Unlike the service built in onCreateView, this one also sets the browser matcher.
	 */
	private AuthorizationService createAuthorizationService() {
		AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
		builder.setBrowserMatcher(mBrowserMatcher);
		builder.setConnectionBuilder(mConfiguration.getConnectionBuilder());
		return new AuthorizationService(getContext(), builder.build());
	}

	/**
	 * Requests an authorization code with a consent prompt and access_type=offline, the Google
	 * OAuth parameters that make the token response include a refresh token. It reads the service
	 * configuration from the stored state, so setup must have stored one first.
	 */
	private void createAuthRequest() {
		Map<String, String> additionnalParameters = new HashMap<>();
		additionnalParameters.put("access_type", "offline");

		AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
				mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
				mClientId.get(),
				ResponseTypeValues.CODE,
				mConfiguration.getRedirectUri()).setPrompt("consent")
				.setScope(mConfiguration.getScope())
				.setAdditionalParameters(additionnalParameters);
		mAuthRequest.set(authRequestBuilder.build());
	}

	/**
	 * A spent latch is swapped for a new one so a later doAuth waits again. The task captures its
	 * own latch in a local, so it releases the latch it was created for even if the field changes,
	 * and does so in finally, so waiters wake even when building the tab intent fails.
	 */
	private void warmUpBrowser() {
		if (mAuthIntentLatch.getCount() == 0) {
			mAuthIntentLatch = new CountDownLatch(1);
		}
		final CountDownLatch latch = mAuthIntentLatch;
		if (mExecutor.isShutdown()) {
			mExecutor = Executors.newSingleThreadExecutor();
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (mAuthService == null || mAuthRequest == null) return;
				try {
					CustomTabsIntent.Builder intentBuilder =
							mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get().toUri());
					intentBuilder.setToolbarColor(ContextCompat.getColor(getContext(), R.color.common_primary));
					mAuthIntent.set(intentBuilder.build());
				} catch (IllegalStateException ex) {
					Log.w("Service mAuthService has been disposed and rendered inoperable");
				} catch (Exception e) {
					Log.w("Service mAuthService %s", e);
				} finally {
					latch.countDown();
				}
			}
		});
	}

	/**
	 * The field changes on the calling thread and the view on the UI thread. Example: shown at t
	 * and hidden at t+500 ms, the pane disappears at once; hidden at t+1200 ms, it fades out,
	 * since more than 800 ms have passed.
	 */
	@Override
	public void setLoading(final boolean loading) {
		if (mLoading == loading) return;
		mLoading = loading;
		if (loading) mLastLoading = System.currentTimeMillis();
		HandlerUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loading) {
					mBinding.loadingPane.setVisibility(View.VISIBLE);
				} else {
					if (System.currentTimeMillis() - mLastLoading > 800) {
						UiUtil.setVisible(mBinding.loadingPane, View.GONE, android.R.anim.fade_out);
					} else {
						mBinding.loadingPane.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Replaces the executor that onStop shut down, so work submitted after a restart is not
	 * rejected.
	 */
	@Override public void onStart() {
		super.onStart();
		if (mExecutor == null || mExecutor.isShutdown()) {
			mExecutor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Any pending setup or warm-up task is dropped; the methods that submit work recreate the
	 * executor.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (mExecutor != null) {
			// shutdownNow also interrupts a running task.
			mExecutor.shutdownNow();
		}
	}

	/**
	 * Releases the AppAuth service's browser connection when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAuthService != null) {
			mAuthService.dispose();
		}
	}

	/**
	 * Goes through the activity's right menu fragment to send the activation change, then flags
	 * the activity to refresh its content.
	 */
	@Override
	public void onCalendarChecked(CalendarBean cal) {
		((EventBrowseActivity) getActivity()).getRightMenuFragment().calActivate(cal);
		((EventBrowseActivity) getActivity()).setRefreshContentWhenCalendarListChanged();
	}

	@Override
	public boolean shouldShowArrowDetails() {
		return true;
	}

}
