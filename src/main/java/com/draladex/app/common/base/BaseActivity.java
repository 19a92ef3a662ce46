/*
 * Serves as the common base for the app's screens. onCreate runs a fixed sequence of subclass
 * hooks: onInit, onInitViews, onInitFragments on first creation only, then onPostInitViews. Setup
 * stops early whenever a hook finishes the activity. Along the way it applies locale, family scope
 * and shared-element transitions, and sets up the navigation drawer for home screens. While
 * resumed, the activity listens on one local broadcast action: sendNotifyBroadCast posts typed
 * messages, which NotifyReceiver routes to onNotifyBroadcast and then, unless that returns true,
 * to the built-in offline-indicator and snackbar handling. It also shares helpers for menu
 * tinting, toasts, error dialogs, a loading pane, background work, and drawer callbacks that close
 * the drawer before opening other screens.
 */
package com.draladex.app.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.invitation.edit.InvitationEditActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.navigationdrawer.NavigationDrawerCallbacks;
import com.draladex.app.navigationdrawer.NavigationDrawerFragment;
import com.draladex.app.navigationdrawer.navigation.NavigationItem;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionRationaleDialog;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.TypefaceSpan;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.html.HtmlUtil;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.IInvitation;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity implements NavigationDrawerCallbacks {

	/**
	 * Action used both when sending notify broadcasts and when registering NotifyReceiver in
	 * onResume, so only activities that are currently resumed receive these local broadcasts.
	 */
	public static final String NOTIFY_RECEIVER_FILTER = "BaseActivity." + "NOTIFY_RECEIVER_FILTER";

	public BaseActivity() {
	}

	/**
	 *
	 * @param context
	 * @param i
	 * @param type pass type of the broadcast if this class expect onNotifyBroadcast methode will be called
	 */
	public static void sendNotifyBroadCast(Context context, Intent i, BaseActivityBroadcastTypeEnum type) {
		// Overwrites any action and component already on the intent so every notify broadcast
		// matches the filter registered in onResume; the type extra is required, since
		// NotifyReceiver.onReceive drops intents without it.
		i.setAction(NOTIFY_RECEIVER_FILTER);
		i.setClass(context, NotifyReceiver.class);
		i.putExtra(NotifyReceiver.TYPE_EXTRA, type);
		LocalBroadcastManager.getInstance(context).sendBroadcast(i);
	}

	/**
	 * Packs the text and color under the keys read back by the SNACKBAR branch of
	 * defaultBroadcastReceivedBehaviour; the color goes through ContextCompat.getColor there, so
	 * it must be a color resource id, not an ARGB value.
	 */
	public static void broadCastSnackBarText(String text, Context context, int color) {
		Intent i = new Intent();
		i.putExtra("text", text);
		i.putExtra("color", color);
		sendNotifyBroadCast(context, i, BaseActivityBroadcastTypeEnum.SNACKBAR);
	}

	/**
	 * Can be override to handler some type of broadcast message sended by LOCAL broadcast manager
	 *
	 * @return false if you want to do default behaviour for referred type of broadcast message
	 */
	protected boolean onNotifyBroadcast(Context context, Intent intent, BaseActivityBroadcastTypeEnum type) {
		// RELOAD_TASKS triggers a data reload here yet still returns false, so the default
		// handling runs afterwards; that switch has no case for this type and does nothing more.
		if (type == BaseActivityBroadcastTypeEnum.RELOAD_TASKS) {
			DataActivity.sendReloadBroadcast(this, CacheControl.CACHE_AND_NETWORK_IF_STALE);
		}
		return false;
	}

	/**
	 * Subclasses return true to use the bottom slide-in and slide-out animations for the offline
	 * indicator instead of the top ones.
	 */
	protected boolean isFlightmodeIndicatorAtBottom() {
		return false;
	}

	protected void showFlightMode() {
		// Only animates when the indicator is not already visible, so repeated offline notices
		// don't restart the slide-in or queue more hide timers. The slide-in waits 2000 ms, and
		// the hide is posted for 5000 ms after this call, so the indicator is fully on screen for
		// about 3000 ms.
		if (findViewById(R.id.txtFlightmode).getVisibility() != View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(thiz, isFlightmodeIndicatorAtBottom() ? R.anim.slide_in_bottom : R.anim.slide_in_up);
			anim.setStartOffset(2000);
			findViewById(R.id.txtFlightmode).startAnimation(anim);
			handlerFlightMode.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideFlightMode();
				}
			}, 5000);
		}
		// Set unconditionally so the indicator ends up visible whether or not the animation branch
		// ran.
		findViewById(R.id.txtFlightmode).setVisibility(View.VISIBLE);
	}

	protected void hideFlightMode() {
		// Only a visible indicator gets the slide-out animation, so the delayed hides posted by
		// showFlightMode and onResume do nothing visible if it is already gone.
		if (findViewById(R.id.txtFlightmode).getVisibility() == View.VISIBLE) {
			Animation anim = AnimationUtils.loadAnimation(thiz, isFlightmodeIndicatorAtBottom() ? R.anim.slide_out_bottom : R.anim.slide_out_up);
			findViewById(R.id.txtFlightmode).startAnimation(anim);
		}
		findViewById(R.id.txtFlightmode).setVisibility(View.GONE);
	}

	protected void manageNetworkStatus(final boolean isNetworkAvailable) {
		// Layouts without a txtFlightmode view skip network handling here; the show and hide
		// helpers look that view up without checking it.
		if (findViewById(R.id.txtFlightmode) == null) {
			return;
		}
		if (isNetworkAvailable) hideFlightMode();
		else showFlightMode();
	}

	/**
	 * Do default behaviour of broadcast message : called when an broadcast message is received which implying no heavy context to do its job.
	 *
	 * @param context
	 * @param intent
	 * @param type
	 */
	private void defaultBroadcastReceivedBehaviour(final Context context, final Intent intent, final BaseActivityBroadcastTypeEnum type) {
		// NETWORK_STATUS reads isNetworkAvail with a default of true, so a message without the
		// extra hides the indicator rather than showing it. Types other than these two cases have
		// no default effect.
		switch (type) {
			case NETWORK_STATUS:
				boolean isNetworkAvail = intent.getBooleanExtra("isNetworkAvail", true);
				manageNetworkStatus(isNetworkAvail);
				break;
			case SNACKBAR:
				// Anchors the snackbar on a view with the snackbar id when the layout has one,
				// otherwise on the window content view; a missing color extra falls back to the
				// draladex_green resource.
				Snackbar mSnackBar = Snackbar.make(findViewById(findViewById(R.id.snackbar) == null ? android.R.id.content : R.id.snackbar), intent.getStringExtra("text"), Snackbar.LENGTH_LONG);
				View snbView = mSnackBar.getView();
				snbView.setBackgroundColor(ContextCompat.getColor(BaseActivity.this, intent.getIntExtra("color", R.color.draladex_green)));
				// The message view inside the snackbar is looked up by the material library's
				// snackbar_text id so its text can be forced to white over the custom background.
				AppCompatTextView mTextView = snbView.findViewById(R.id.snackbar_text);
				mTextView.setTextColor(Color.WHITE);

				mSnackBar.show();
		}
	}

	//////
	// BUILT-IN PRE-POST INITIALISERS

	/**
	 * Indicates whether this is the home activity. The home activity has a navigation drawer and nav menu button. It also behaves differently when the
	 * BACK button is hit.
	 *
	 * @return
	 */
	protected boolean isHomeDrawer() {
		// Home screens return true. This gates drawer setup in onCreate, toolbar installation in
		// getSupportActionBar, the drawer-closing step of onBackPressed, the dashboard launch in
		// onHomePressed and drawer state restoration.
		return false;
	}

	/**
	 * Called on created, before any view is created
	 *
	 * @param savedInstanceState Saved instance state
	 */
	protected void onInit(Bundle savedInstanceState) {
	}

	/**
	 * Called on create to init views
	 *
	 * @param savedInstanceState Saved instance state
	 */
	protected void onInitViews(Bundle savedInstanceState) {
	}

	/**
	 * Called on create to init fragments
	 *
	 * @param ft
	 */
	protected void onInitFragments(FragmentTransaction ft) {
	}

	/**
	 * Called on create to post init views
	 *
	 * @param savedInstanceState Saved instance state
	 */
	protected void onPostInitViews(Bundle savedInstanceState) {
	}

	/**
	 * Should apply transition fix to override default animation
	 *
	 * @return
	 */
	protected boolean shouldFixAnimations() {
		// Subclasses return false to skip the theme close animations that finish() otherwise
		// applies.
		return true;
	}


	//////
	// FIELDS

	private DrawerLayout mConNavigationDrawer;

	/**
	 * Created with the activity but registered only between onResume and onPause, so broadcasts
	 * sent while the activity is paused never reach it.
	 */
	public NotifyReceiver mNotifyReceiver = new NotifyReceiver();

	/**
	 * Error dialog id
	 */
	private static final int DIALOG_ERROR = Color.BLACK | 0xFF000000;
	/**
	 * Dialog id for the notice shown when a read-only user taps a drawer action that edits the
	 * family.
	 */
	private static final int UNAUTHORIZED_ACTIONS = 5;
	private LoadingPaneView mLoadingPaneView;
	/**
	 * Current loading state; setLoading ignores calls that repeat it.
	 */
	private boolean mLoading;

	/**
	 * Time in ms when loading last turned on; setLoading compares against it to choose between a
	 * fade and an immediate hide.
	 */
	private long mLastLoading;
	/**
	 * Self reference used wherever a Context or the activity is needed, including inside anonymous
	 * classes.
	 */
	public BaseActivity thiz = this;
	/**
	 * True when the isDrawerLocked resource pins the drawer open. It is saved across recreation,
	 * and while true the drawer callbacks and the back button leave the drawer open.
	 */
	private boolean isDrawerLocked = false;
	/**
	 * Set once the toolbar has become the support action bar, so getSupportActionBar installs it
	 * at most once.
	 */
	private boolean mHasInitToolbar = false;
	/**
	 * Runs the delayed hides of the offline indicator; onPause clears all of its pending
	 * callbacks.
	 */
	Handler										handlerFlightMode									= new Handler();

	private static final String	STATE_DRAWER		= "BaseActivity." + "DrawerState ";

	/**
	 * Only drawer state changes are forwarded, to the onNavigationDrawerStateChanged hook; open,
	 * close and slide events are ignored.
	 */
	private DrawerLayout.DrawerListener mNavigationDrawerListener = new DrawerLayout.DrawerListener() {
		@Override
		public void onDrawerStateChanged(int newState) {
			onNavigationDrawerStateChanged();
		}

		@Override
		public void onDrawerClosed(View drawerView) {
		}

		@Override
		public void onDrawerOpened(View drawerView) {
		}

		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
		}
	};

	/**
	 *
	 * @return true if this {@link BaseActivity} can add a tint on icons when building options menu
	 */
	public boolean shouldTintIcons() {
		return true;
	}

	/** Declare a set of ids of menu items which must not be tinted */
	protected Set<Integer> getNotTintedMenuItemIds() {
		// Empty by default, so every menu icon is tinted whenever shouldTintIcons returns true.
		return Collections.emptySet();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs first, ahead
		// of super.onCreate and the view hooks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		}
		super.onCreate(savedInstanceState);
		// update language in case
		Locale locale = ((DralaDexApplication) DralaDexApplication.getApplication()).getLocale();
		if (locale == null) Locale.setDefault(Locale.getDefault());
		else {
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}

		// A family named in the intent becomes the shared family scope before any subclass hook
		// runs.
		String family = IntentUtil.getFamilyScope(getIntent());
		if (family != null) {
			MultiFamilyManager.get().setFamilyScope(family);
		}

		// Any hook may call finish(). The isFinishing checks after onInit, after drawer setup and
		// after onPostInitViews stop the remaining setup for an activity that is going away.
		onInit(savedInstanceState);
		if (isFinishing()) return;
		onInitViews(savedInstanceState);

		// Fragments are added only on first creation; after recreation the fragment manager
		// restores those already added, and adding them again would duplicate them.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			onInitFragments(ft);
			ft.commit();
		}

		// Layouts with a txttitle view postpone the enter transition, and the pre-draw listener
		// below restarts it. When the intent's animateCover extra is true, that listener is not
		// installed here.
		if (findViewById(R.id.txttitle) != null) {
			supportPostponeEnterTransition();
		}

		// The drawer is set up here only on first creation; after recreation,
		// onRestoreInstanceState reapplies the lock mode when the saved state differs from the
		// resource.
		if (isHomeDrawer() && savedInstanceState == null) {
			initHomeDrawer();
		}
		if (isFinishing()) return;

		// Make sure a title is set
		if (getTitle() == null) {
			setTitle("");
		}

		// Shared elements move and resize together with a linear 300 ms transition, on both enter
		// and return.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TransitionSet transitionSet = new TransitionSet();
			transitionSet.addTransition(new ChangeImageTransform());
			transitionSet.addTransition(new ChangeBounds());
			transitionSet.setDuration(300);
			final LinearInterpolator linearInterpolator = new LinearInterpolator();
			transitionSet.setInterpolator(linearInterpolator);
			getWindow().setSharedElementEnterTransition(transitionSet);
			getWindow().setSharedElementReturnTransition(transitionSet);
		}

		// Names txttitle as the shared element "title" unless animateCover is true. The postponed
		// transition starts on its first pre-draw, once the title has been laid out, and the
		// listener removes itself so this happens only once.
		if (findViewById(R.id.txttitle) != null && (getIntent().getExtras() == null || (getIntent().getExtras() != null && !getIntent().getExtras().getBoolean
				("animateCover")))) {
			ViewCompat.setTransitionName(findViewById(R.id.txttitle), "title");
			findViewById(R.id.txttitle).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					findViewById(R.id.txttitle).getViewTreeObserver().removeOnPreDrawListener(this);
					supportStartPostponedEnterTransition();
					return true;
				}
			});
		}

		onPostInitViews(savedInstanceState);
		if (isFinishing()) return;
	}

	/**
	 * Finds the drawer and applies the lock mode from the isDrawerLocked boolean resource. When
	 * the resource is true, the drawer is pinned open, except in EventBrowseActivity, which only
	 * records the locked state. When it is false, the drawer is unlocked and closed. Layouts
	 * without the drawer return before any of this.
	 */
	protected void initHomeDrawer() {
		mConNavigationDrawer = (DrawerLayout) findViewById(R.id.conNavigationDrawer);
		if (mConNavigationDrawer == null) return;
		mConNavigationDrawer.addDrawerListener(mNavigationDrawerListener);
		if (getResources().getBoolean(R.bool.isDrawerLocked)) {
			if (!(this instanceof EventBrowseActivity)) mConNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, findViewById(R.id.conNavigation));
			isDrawerLocked = true;
		} else if (!getResources().getBoolean(R.bool.isDrawerLocked)) {
			mConNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			mConNavigationDrawer.closeDrawer(GravityCompat.START);
			isDrawerLocked = false;
		}
		// The toolbar is installed only after isDrawerLocked is set, because getSupportActionBar
		// uses it to decide whether to show the up button.
		if (!mHasInitToolbar) {
			getSupportActionBar();
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Empty titles, and themes without an actionBarTitleTypeface string, go to the superclass
		// unchanged; otherwise the whole title gets a TypefaceSpan named by that attribute.
		if (TextUtils.isEmpty(title)) {
			super.setTitle(title);
			return;
		}
		SpannableString s = new SpannableString(title);
		TypedValue tv = new TypedValue();
		getTheme().resolveAttribute(R.attr.actionBarTitleTypeface, tv, true);
		if (TextUtils.isEmpty(tv.string)) {
			super.setTitle(title);
			return;
		}
		final String typefaceToSet = tv.string.toString();
		s.setSpan(new TypefaceSpan(this, typefaceToSet), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		super.setTitle(s);
	}

	@Override
	public ActionBar getSupportActionBar() {
		// On home screens the first call installs the toolbar view as the action bar and enables
		// the up button only if the drawer is not locked. The flag is set only once an action bar
		// exists, so a failed attempt is retried on the next call.
		if (isHomeDrawer() && !mHasInitToolbar) {
			setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
			ActionBar ab = super.getSupportActionBar();
			if (ab != null) {
				ab.setDisplayHomeAsUpEnabled(!isDrawerLocked);
				mHasInitToolbar = true;
			}
		}
		return super.getSupportActionBar();
	}

	/**
	 *
	 * @param display true to display "New items on a notification" icon, false to display default icon
	 */
	public void showNewOnIndicator(boolean display) {
		// Only home screens swap the indicator: display shows the "new" drawer icon, otherwise the
		// plain drawer icon tinted with actionBar_button_icon.
		if (!isHomeDrawer()) {
			return;
		}
		final ActionBar ab = getSupportActionBar();
		if (display) {
			ab.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_new);
		} else {
			if (getSupportActionBar() != null) {
				Drawable d = ContextCompat.getDrawable(thiz, R.drawable.ic_navigation_drawer);
				Objects.requireNonNull(d).setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_button_icon, null), PorterDuff.Mode.SRC_ATOP);
				Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(d);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Tints each icon with getIconTextColor using SRC_ATOP, skipping ids listed by
		// getNotTintedMenuItemIds. The same loop runs in onPrepareOptionsMenu, which the framework
		// calls again before the menu is shown.
		if (shouldTintIcons()) {
			for (int i = 0; i < menu.size(); i++) {
				MenuItem menuItem = menu.getItem(i);
				Set<Integer> notTintedMenuItemIds = getNotTintedMenuItemIds();
				if (menuItem.getIcon() != null && !notTintedMenuItemIds.contains(menuItem.getItemId())) {
					menuItem.getIcon().setColorFilter(ContextCompat.getColor(thiz, getIconTextColor()), PorterDuff.Mode.SRC_ATOP);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (shouldTintIcons()) {
			for (int i = 0; i < menu.size(); i++) {
				MenuItem menuItem = menu.getItem(i);
				Set<Integer> notTintedMenuItemIds = getNotTintedMenuItemIds();
				if (menuItem.getIcon() != null && !notTintedMenuItemIds.contains(menuItem.getItemId())) {
					menuItem.getIcon().setColorFilter(ContextCompat.getColor(thiz, getIconTextColor()), PorterDuff.Mode.SRC_ATOP);
				}
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the current lock state so onRestoreInstanceState can tell whether the new
		// configuration's resource disagrees with it.
		outState.putBoolean(STATE_DRAWER, isDrawerLocked);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (!isHomeDrawer()) return;
		isDrawerLocked = savedInstanceState.getBoolean(STATE_DRAWER);
		// Reconciles the saved state with the isDrawerLocked resource of the new configuration.
		// Example: saved true on a layout that pins the drawer, then recreated where the resource
		// is false, so the drawer is unlocked and closed and the flag becomes false. When the two
		// agree, nothing changes.
		if (isDrawerLocked != getResources().getBoolean(R.bool.isDrawerLocked)) {
			if (findViewById(R.id.conNavigationDrawer) == null) return;

			// Looked up here because onCreate skips initHomeDrawer when the activity is recreated
			// from saved state.
			if (mConNavigationDrawer == null) {
				mConNavigationDrawer = (DrawerLayout) findViewById(R.id.conNavigationDrawer);
				mConNavigationDrawer.addDrawerListener(mNavigationDrawerListener);
			}
			if (getResources().getBoolean(R.bool.isDrawerLocked)) {
				if (!(this instanceof EventBrowseActivity)) {
					if (mConNavigationDrawer != null) mConNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, findViewById(R.id.conNavigation));
				}
				isDrawerLocked = true;
			} else {
				if (mConNavigationDrawer != null) {
					mConNavigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
					mConNavigationDrawer.closeDrawer(GravityCompat.START);
				}
				isDrawerLocked = false;
			}
		}
	}

	/**
	 * @return array of pages to track in Analytics, null if no Analytics
	 */
	protected IAnalyticPage[] getAnalyticsPage() {
		// Null by default, so onResume reports no pages.
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		final IAnalyticPage[] analyticsPages = getAnalyticsPage();
		if (analyticsPages != null) {
			// Each non-null, enabled page is reported; null entries are skipped.
			for (IAnalyticPage page : analyticsPages) {
				if (page != null && page.isEnabled()) {
					AnalyticsHelperFactory.get().onResume(this, page);
				}
			}
		}

		mPaused = false;
		// Network state is read directly on each resume, since no notify broadcasts arrive while
		// the activity is paused.
		final boolean isNetworkAvailable = WriteCacheAndroidJobService.isNetworkConnected(this);
		// An indicator still showing from before the pause gets a fresh 5000 ms hide timer,
		// because onPause removed the pending one.
		if (findViewById(R.id.txtFlightmode) != null && findViewById(R.id.txtFlightmode).getVisibility() == View.VISIBLE) {
			handlerFlightMode.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideFlightMode();
				}
			}, 5000);
		}
		manageNetworkStatus(isNetworkAvailable);
		IntentFilter intentFilter = new IntentFilter(NOTIFY_RECEIVER_FILTER);
		// Paired with the unregister in onPause, so the receiver is registered exactly while the
		// activity is resumed.
		LocalBroadcastManager.getInstance(thiz).registerReceiver(mNotifyReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		mPaused = true;
		AnalyticsHelperFactory.get().onPause(this);
		// Clearing the handler stops a pending indicator hide from running while the activity is
		// paused.
		handlerFlightMode.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mNotifyReceiver);
		super.onPause();
	}

	protected void onNavigationDrawerStateChanged() {

	}

	public int getIconTextColor() {
		return R.color.actionBar_button_icon;
	}

	/**
	 * Inner receiver that calls the enclosing activity's hooks. It ignores intents without extras
	 * or without the type extra, and runs the default handling unless onNotifyBroadcast returns
	 * true.
	 */
	public class NotifyReceiver extends BroadcastReceiver {
		public static final String TYPE_EXTRA = "NotifyReceiver.type";

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getExtras() == null) return;
			if (!intent.hasExtra(TYPE_EXTRA)) return;
			final BaseActivityBroadcastTypeEnum type = (BaseActivityBroadcastTypeEnum) intent.getSerializableExtra(TYPE_EXTRA);
			boolean doDefaultBehaviour = !onNotifyBroadcast(context, intent, type);
			if (doDefaultBehaviour) defaultBroadcastReceivedBehaviour(context, intent, type);
		}
	}

	/**
	 * Unlike the options menu tinting, this ignores shouldTintIcons and getNotTintedMenuItemIds.
	 * It replaces each icon with the drawable BitmapUtil returns for getIconTextColor, and colors
	 * each title over its full length with a ForegroundColorSpan.
	 */
	public void tintMenu(Menu menu) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			// icons
			if (menuItem.getIcon() != null) {
				Drawable d = BitmapUtil.getTintedDrawableWithColor(menuItem.getIcon(), ContextCompat.getColor(thiz, getIconTextColor()));
				menuItem.setIcon(d);
			}
			// title style
			if (menuItem.getTitle() != null) {
				SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
				int len = spanString.length();
				spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(thiz, getIconTextColor())), 0, len, 0);
				menuItem.setTitle(spanString);
			}
		}
	}

	/**
	 * Activity state
	 */
	private boolean	mPaused;
	/**
	 * Set in onDestroy and never cleared.
	 */
	private boolean	mDestroyed;

	@Override
	protected void onDestroy() {
		mDestroyed = true;
		super.onDestroy();
	}

	public boolean isPaused() {
		return mPaused;
	}

	public boolean isDestroyed_() {
		return mDestroyed;
	}

	/**
	 *
	 * @return true if this activity isn't currently finishing or destroy, immediate exectuting callback that could interact with UI that it will surely made a
	 * crash
	 */
	public boolean isStillALive() {
		// Callbacks that touch the UI should check this first; it turns false once finish() has
		// been called or onDestroy has run.
		return !isFinishing() && !isDestroyed_();
	}

	/**
	 * Display a non-compatible toast.
	 *
	 * @param text Text to show
	 */
	public void shortToast(String text) {
		ToastHelper.get().shortToast(text);
	}

	/**
	 * Display a non-compatible toast.
	 *
	 * @param resId String resource ID
	 */
	public void shortToast(int resId) {
		ToastHelper.get().shortToast(resId);
	}

	/**
	 * Display a non-compatible toast
	 *
	 * @param text Text to show
	 */
	public void longToast(String text) {
		ToastHelper.get().longToast(text);
	}

	/**
	 * Display a non-compatible toast
	 *
	 * @param resId String resource ID
	 */
	public void longToast(int resId) {
		ToastHelper.get().longToast(resId);
	}

	/**
	 * Duration passed to ToastHelper by both extraLongToast overloads.
	 */
	private int	mExtraDuration = 8_000;

	/**
	 * Display a non-compatible toast
	 *
	 * @param text Text to show
	 */
	public void extraLongToast(String text) {
		ToastHelper.get().extraLongToast(text, mExtraDuration);
	}

	/**
	 * Display a non-compatible toast
	 *
	 * @param resId String resource ID
	 */
	public void extraLongToast(int resId) {
		ToastHelper.get().extraLongToast(resId, mExtraDuration);
	}

	/**
	 * Show an error message dialog
	 *
	 * @param message Error message
	 */
	public void errorMessage(String message) {
		// Hides the keyboard before showing the dialog. The message is parsed as HTML, so markup
		// in it is rendered rather than shown as text.
		KeyboardUtil.hideKeyboard(thiz);
		Spanned spanned = HtmlUtil.fromHtml(thiz, message);
		AlertDialogFragment.newInstance(DIALOG_ERROR).message(spanned).positiveButton(R.string.common_ok).show(thiz);
	}

	/**
	 * Show an error message dialog
	 *
	 * @param resId String resource ID
	 */
	public void errorMessage(int resId) {
		errorMessage(getString(resId));
	}

	public void errorMessage(Throwable throwable, String defaultMessage) {
		// GlobalExceptionHandler returns 0 when it has no message for the exception; then
		// defaultMessage is shown, or common_failToast when that is null. Example: errorMessage(t)
		// with an unmapped t shows common_failToast.
		int messageRes = GlobalExceptionHandler.get().getMessageForException(throwable);
		if (messageRes == 0) {
			if (defaultMessage == null) {
				errorMessage(R.string.common_failToast);
			} else {
				errorMessage(defaultMessage);
			}
		} else {
			errorMessage(messageRes);
		}
	}

	public void errorMessage(Throwable throwable) {
		errorMessage(throwable, null);
	}

	public boolean isLoading() {
		return mLoading;
	}

	public void setLoading(final boolean loading) {
		// Repeated calls with the same value return early, so mLastLoading keeps the start of the
		// current loading period.
		if (mLoading == loading) return;
		mLoading = loading;
		if (loading) mLastLoading = System.currentTimeMillis();

		// View work goes through runOnUiThread so setLoading can be called from any thread; the
		// flag and timestamp are updated on the calling thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The pane is created lazily. The layout's vieLoading view is used if present,
				// otherwise a full-size LoadingPaneView is added over the window content.
				if (mLoadingPaneView == null) {
					mLoadingPaneView = (LoadingPaneView) findView(R.id.vieLoading);
					if (mLoadingPaneView == null) {
						ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
						mLoadingPaneView = new LoadingPaneView(thiz);
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						parent.addView(mLoadingPaneView, lp);
					}
				}
				if (loading) {
					mLoadingPaneView.setVisibility(View.VISIBLE);
					// Being clickable and focusable lets the pane take touches and focus away from
					// the views beneath it while loading.
					mLoadingPaneView.setClickable(true);
					mLoadingPaneView.setFocusable(true);
				} else {
					// Fade out only when the pane has been shown long enough
					if (System.currentTimeMillis() - mLastLoading > 800) {
						// Example: loading turned off 1200 ms after it turned on fades out, while
						// after 500 ms the pane is hidden at once.
						UiUtil.setVisible(mLoadingPaneView, View.GONE, android.R.anim.fade_out);
					} else {
						mLoadingPaneView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Runnable put here is not interacting with UI.
	 */
	public void runOnBackgroundThread(final Runnable runnable) {
		// Runs the runnable on the application's DRALADEX_ASYNCTASK_EXECUTOR. Nothing is posted
		// back to the UI thread, so the runnable must not touch views.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				runnable.run();
				return null;
			}
		}.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
	}

	public <T extends View> T findView(int id) {
		// Unchecked cast: the caller's target type decides T, so a mismatched view type fails with
		// ClassCastException where the result is assigned.
		return (T) findViewById(id);
	}

	@Override
	public void finish() {
		KeyboardUtil.hideKeyboard(thiz);
		super.finish();
		// Reads the theme's windowAnimationStyle, then the activity close enter and exit
		// animations from that style, and applies them right after super.finish. A missing
		// attribute yields 0, which overridePendingTransition treats as no animation.
		if (shouldFixAnimations()) {
			// Get the current theme
			TypedArray a = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
			int windowAnimationStyleResId = a.getResourceId(0, 0);
			// Each TypedArray is recycled once read, before the next one is obtained.
			a.recycle();

			// Get the close enter/exit animation
			a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr
					.activityCloseExitAnimation, });
			int slideLeftInResId = a.getResourceId(0, 0);
			int slideRightOutResId = a.getResourceId(1, 0);
			a.recycle();
			// Begin the transition
			overridePendingTransition(slideLeftInResId, slideRightOutResId);
		}
	}

	//////
	// EVENT HANDLING

	/**
	 * Action triggered on back/home press
	 */
	public void onHomePressed() {
		// On home screens the home button opens DashboardActivity and logs the burger-menu page
		// view and tap events, creating the drawer first if it is missing. Other screens treat the
		// home button as back.
		if (isHomeDrawer()) {
			if (mConNavigationDrawer == null) {
				initHomeDrawer();
			}
			Intent i = new Intent(thiz, DashboardActivity.class);
			startActivity(i);
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.BURGER_MENU));
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_BURGER_MENU));
		} else {
			onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Both the framework and app home ids route to onHomePressed and consume the event.
		switch (item.getItemId()) {
			case android.R.id.home:
			case R.id.home:
				onHomePressed();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back first dismisses a visible tooltip, then on home screens closes an open, unlocked
		// drawer; only when neither applies does the default back handling run.
		if (TooltipView.isVisible(thiz)) {
			TooltipView.dismiss(thiz);
			return;
		}
		// back button on the home activity -> close the menu
		if (isHomeDrawer() && mConNavigationDrawer != null) {
			if (mConNavigationDrawer.isDrawerOpen(Gravity.LEFT) && !isDrawerLocked) {
				mConNavigationDrawer.closeDrawers();
				return;
			}
		}

		// nothing else to do
		super.onBackPressed();
	}

	@Override
	public void onNavigationItemSelected(NavigationItem item) {
		// Selecting the item for the current activity class only closes the drawer. Otherwise the
		// item's runnable runs if it has one; if not, its activity starts with CLEAR_TOP, the
		// item's extras and the from-drawer flag, using a fade transition.
		boolean finish_after = !getClass().equals(item.activityClass);
		if (finish_after) {
			if (item.runnable != null) item.runnable.run();
			else {
				Intent intent = new Intent(thiz, item.activityClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (item.extras != null) intent.putExtras(item.extras);
				intent.putExtra(NavigationDrawerFragment.EXTRA_FROM_NAVIGATION_DRAWER, true);
				startActivity(intent);
				overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
			}
		}
		// A locked drawer is pinned open, so each drawer callback leaves it as is and only closes
		// an unlocked one.
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
	}

	@Override
	public void onMemberClicked(Long memberId) {
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
		Intent intent = new Intent(thiz, MemberDetailActivity.class);
		IntentUtil.setId(intent, memberId);
		startActivity(intent);
		overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
	}

	@Override
	public void onAddMemberClicked() {
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
		// Read-only users get the unauthorized dialog instead of the invite flow; the drawer has
		// already been closed by then.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(UNAUTHORIZED_ACTIONS).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER, DralaDexEvent
				.Label.FROM_FAMILY_MAIN_MENU, 1));
		FamilyProfileActivity.launchInvite(thiz, 7, false);
		overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
	}

	@Override
	public void onFamilySettingsClicked() {
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(UNAUTHORIZED_ACTIONS).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		Intent i = new Intent(thiz, FamilyManageDispatchActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
	}

	@Override
	public void onInvitationClicked(IInvitation inv) {
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(UNAUTHORIZED_ACTIONS).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		Intent intent = new Intent(thiz, InvitationEditActivity.class);
		IntentUtil.setId(intent, inv);
		startActivity(intent);
		overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
	}

	@Override
	public void onGoPremiumClicked() {
		if (mConNavigationDrawer != null && !isDrawerLocked) {
			mConNavigationDrawer.closeDrawers();
		}
		Intent intent = new Intent(thiz, PremiumSuggestActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.window_fade_in, R.anim.window_fade_out);
	}

	@Override
	public void onShowPremiumDialog() {
		suggestPremium(null);
	}
	/**
	 * Opens the premium screen with the feature to showcase, null when called from
	 * onShowPremiumDialog, and waits for a result under REQUEST_SUGGEST_PREMIUM.
	 */
	public void suggestPremium(@Nullable Features.Feature feature) {
		Intent intent = new Intent(thiz, PremiumSuggestActivity.class);
		intent.putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, feature);
		startActivityForResult(intent, REQUEST_SUGGEST_PREMIUM);
	}

	/**
	 * Request code used by suggestPremium; subclasses can match it in onActivityResult.
	 */
	protected static final int REQUEST_SUGGEST_PREMIUM = 0xF000;

	/**
	 * Shows a dialog explaining to the user why this permission is required.
	 */
	public void showPermissionRationale(FWPermission requiredPermission, int howTheyCanGetItWithoutAskingTitle) {
		// Both overloads build a PermissionRationaleDialog and show it through the support
		// fragment manager; this one passes only the permission and the title for getting it
		// without a prompt.
		PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(requiredPermission, howTheyCanGetItWithoutAskingTitle);
		dialog.show(getSupportFragmentManager(), dialog.getTag());
	}

	/**
	 * Shows a dialog explaining to the user why this permission is required.
	 */
	public void showPermissionRationale(FWPermission requiredPermission, int howTheyCanGetItWithoutAskingTitle, int whyThisPermissionIsNeededTitle,
										View.OnClickListener onPermissionDeny) {
		// This overload also passes the title explaining why the permission is needed and the
		// click listener for the deny action.
		PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(requiredPermission, howTheyCanGetItWithoutAskingTitle, whyThisPermissionIsNeededTitle, onPermissionDeny);
		dialog.show(getSupportFragmentManager(), dialog.getTag());
	}
}
