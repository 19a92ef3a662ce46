package com.draladex.jobs;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.JobSchedulerWithWork;
import com.draladex.R;
import com.draladex.StartApp;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.sprint.login.LoginActivity;
import com.draladex.applicationmanagement.ApplicationBackgroundJobId;
import com.draladex.applicationmanagement.ApplicationBackgroundManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.net.AndroidMultipartHttpClient;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.apiimpl.StandInServer;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app for the job tests: starts the stand-in server on a free loopback port and points the app at it,
 * starts the launcher activity, and follows each activity that the shown one starts, handing a finished activity's
 * result to the activity that asked for it, while the main looper and the app's background threads run.
 */
class AppDriver {

	final StandInServer server = new StandInServer(0);
	Activity shown;
	/** The intents for other apps (a dialler, a share target) that the shown activities started, which the driver does not start. */
	final List<Intent> sentOut = new ArrayList<>();
	/** For each activity started for a result: who gets it, and the intent it was started with. */
	private final Map<Activity, Object[]> resultTargets = new HashMap<>();
	/** The controller of each activity started, to hand an open one the intent that brings it back. */
	private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	AppDriver() throws Exception {
		server.start();
		System.setProperty(Config.API_URL_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/api");
		ApiClientRequestFactory.get().resetClient();
		Context app = DralaDexApplication.getApplication();
		StartApp.createProviders(app);
		// frames come as time passes, as on a device, so that a screen that lays itself out again on every pass lets the looper idle
		ShadowChoreographer.setPaused(true);
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity of this intent and shows it, as the system does (a tapped link, the launcher), with its first frame. */
	Activity start(Intent intent) throws Exception {
		ActivityController<? extends Activity> started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		shown = started.setup().get();
		controllers.put(shown, started);
		shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
		return shown;
	}

	/** Recreates the shown activity, as the system does when the device turns, with its first frame. */
	void recreate() {
		Bundle state = new Bundle();
		controllers.remove(shown).pause().stop().saveInstanceState(state).destroy();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(shown.getClass(), shown.getIntent());
		shown = controller.create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
		controllers.put(shown, controller);
		settle();
	}

	/** Lets frames pass until the shown screen is laid out again (a few at most: a screen may lay itself out again on every pass). */
	private void settle() {
		for (int frames = 0; frames < 20 && (frames == 0 || shown.getWindow().getDecorView().isLayoutRequested()); frames++) {
			shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
		}
	}

	/** Opens this link as the system does when it is tapped: with the activity whose intent filter takes it. */
	Activity openLink(String url) throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
		ActivityInfo target = DralaDexApplication.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
		return start(link.setClassName(target.packageName, target.name));
	}

	/** Creates an account with its first circle on the server, as the sign-up screens do, with a client of its own. */
	void createAccount(String email, String password, String circle) throws Exception {
		IApiClientRequest request = newRequest();
		request.getStub(IAccountLoginApiNewFutured.class).createAccount(AccountIdentifierTypeEnum.Email, email, "US", password, null, false, "en_US");
		request.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);
		request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email, email, "US", password, AccessTokenTypeEnum.Bearer, "other-device");
		request.getStub(IAccountApiFutured.class).createFamily(circle, null, null, null);
		request.doRequest();
	}

	/** A request of a client of the test's own (as another device would send), logged in by its first call. */
	static IApiClientRequest loggedRequest(AccountIdentifierTypeEnum type, String identifier, String password) {
		IApiClientRequest request = newRequest();
		request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(type, identifier, "US", password, AccessTokenTypeEnum.Bearer, "other-device");
		return request;
	}

	static IApiClientRequest loggedRequest(String email, String password) {
		return loggedRequest(AccountIdentifierTypeEnum.Email, email, password);
	}

	private static IApiClientRequest newRequest() {
		AndroidMultipartHttpClient client = new AndroidMultipartHttpClient(DralaDexApplication.getApplication(), Config.HEADER_PARTNER_SCOPE, null, null);
		client.setServerUrl(Config.getApiUrl());
		client.setHttpsServerUrl(Config.getApiUrl());
		client.setCodecConfiguration(InitFizApiFactory.getCodecConfiguration());
		IApiClientRequest request = InitFizApiFactory.getApiRequestCodec().newRequest(client);
		request.setTransactional(true);
		return request;
	}

	/** From the first-use screen, through both steps of the login screen. */
	void logIn(String email, String password) throws Exception {
		waitFor(FirstUseActivity.class);
		click(R.id.btnLogin);
		waitFor(LoginActivity.class);
		type(R.id.edtLogin1, email);
		click(R.id.btnNext);
		waitUntil(() -> shown.findViewById(R.id.edtPassword).getVisibility() == View.VISIBLE, "the password step");
		type(R.id.edtPassword, password);
		click(R.id.btnLogin);
	}

	/** Runs the app until an activity of this class is shown. */
	<T extends Activity> T waitFor(Class<T> screen) throws Exception {
		waitUntil(() -> screen.isInstance(shown) && !shown.isFinishing(), screen.getSimpleName());
		return screen.cast(shown);
	}

	/** Runs the app until it has opened an activity of this class on its own (from a receiver or a push), and shows that one. */
	<T extends Activity> T waitForOpened(Class<T> screen) throws Exception {
		waitUntil(() -> opened(screen) != null, screen.getSimpleName());
		shown = opened(screen);
		return screen.cast(shown);
	}

	private static Activity opened(Class<? extends Activity> screen) {
		return ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream().filter(screen::isInstance).findFirst().orElse(null);
	}

	/** Runs the app, following the activities started meanwhile, a frame's time at a step, until the condition holds and the screen is laid out. */
	void waitUntil(BooleanSupplier condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("Waited for " + what + ", shown: " + shown.getClass().getSimpleName());
			}
			shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
			// read first: an activity that starts another and then finishes on a thread of its own has started it once it is seen finishing
			boolean finishing = shown.isFinishing();
			IntentForResult next = shadowOf(shown).getNextStartedActivityForResult();
			Activity open = next != null && next.intent.getComponent() != null && (next.intent.getFlags() & BRING_BACK) == BRING_BACK ? open(next.intent) : null;
			if (next != null && next.intent.getComponent() == null) {
				sentOut.add(next.intent);
			} else if (open != null) {
				// brought back to the top: the open activity (paused meanwhile) gets the intent
				shown = open;
				controllers.get(open).pause().newIntent(next.intent).resume();
			} else if (next != null) {
				Activity starter = shown;
				start(next.intent);
				if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && resultTargets.containsKey(starter)) {
					resultTargets.put(shown, resultTargets.get(starter));
				} else if (next.requestCode >= 0) {
					resultTargets.put(shown, new Object[] { starter, next.intent });
				}
			} else if (finishing && resultTargets.containsKey(shown)) {
				Object[] target = resultTargets.remove(shown);
				Activity finished = shown;
				shown = (Activity) target[0];
				shadowOf(shown).receiveResult((Intent) target[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
			} else {
				Thread.sleep(50);
			}
		}
		settle();
	}

	/**
	 * Starts, as the device's system does once its delay is over, the app's job scheduled under this id, if one is:
	 * the app's job service runs it unless a run of it is still going (Robolectric's job scheduler runs no job).
	 */
	void runScheduledJob(ApplicationBackgroundJobId id) {
		JobInfo job = ((JobScheduler) DralaDexApplication.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(id.getJobInfoIntValue());
		if (job != null) {
			Robolectric.setupService(ApplicationBackgroundManager.DralaDexJobService.class)
					.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
		}
	}

	/**
	 * Runs, as the device's system would, the work queued so far for the app's JobIntentService of this class, once
	 * there is some: a new instance of the service gets each work's intent in turn, on a thread of its own (Robolectric's
	 * job scheduler runs no job; JobSchedulerWithWork keeps the work).
	 */
	void runQueuedWork(Class<? extends JobIntentService> service) throws Exception {
		List<Intent> work = new ArrayList<>();
		waitUntil(() -> work.addAll(JobSchedulerWithWork.take(service)), "work queued for " + service.getSimpleName());
		shadowOf(Looper.getMainLooper()).idle();
		work.addAll(JobSchedulerWithWork.take(service));
		ServiceController<? extends JobIntentService> controller = Robolectric.buildService(service).create();
		Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
		onHandleWork.setAccessible(true);
		Thread thread = new Thread(() -> {
			for (Intent intent : work) {
				try {
					onHandleWork.invoke(controller.get(), intent);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		thread.start();
		waitUntil(() -> !thread.isAlive(), "the work of " + service.getSimpleName());
		controller.destroy();
	}

	/** The flags of an intent that brings an open activity back to the top, with the intent. */
	private static final int BRING_BACK = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

	/** The open activity of the intent's class, or null. */
	private Activity open(Intent intent) {
		for (Activity a : controllers.keySet()) {
			if (a.getClass().getName().equals(intent.getComponent().getClassName()) && !a.isFinishing()) {
				return a;
			}
		}
		return null;
	}

	void type(int id, String text) {
		((TextView) shown.findViewById(id)).setText(text);
	}

	void click(int id) {
		shown.findViewById(id).performClick();
		settle();
	}

	/** Taps the shown text view with exactly this text, once it shows, or its nearest ancestor that listens to clicks. */
	void clickText(String text) throws Exception {
		waitUntil(() -> findText(shown.getWindow().getDecorView(), text) != null, text);
		View view = findText(shown.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps the row of the shown screen's list (android.R.id.list) that shows exactly this text, once the list shows it. */
	void clickListItem(String text) throws Exception {
		int[] position = { -1 };
		waitUntil(() -> (position[0] = rowOf(shown.findViewById(android.R.id.list), text)) >= 0, text);
		ListView list = shown.findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], list.getAdapter().getItemId(position[0]));
	}

	/** Taps the dashboard tile with this title, once the dashboard shows it laid out (a tile being rebound takes no tap). */
	void clickTile(int title) throws Exception {
		String text = shown.getString(title);
		RecyclerView tiles = shown.findViewById(R.id.recycler);
		waitUntil(() -> tile(tiles, text) != null && !tiles.hasPendingAdapterUpdates(), "the tile " + text);
		tile(tiles, text).performClick();
	}

	/** Taps the dashboard tile with this title until its screen opens (a tile does nothing until the rights load). */
	void openTile(int title, Class<? extends Activity> screen) throws Exception {
		String text = shown.getString(title);
		ViewGroup tiles = shown.findViewById(R.id.recycler);
		waitUntil(() -> {
			if (screen.isInstance(shown)) {
				return true;
			}
			if (tile(tiles, text) != null) {
				tile(tiles, text).performClick();
			}
			return false;
		}, screen.getSimpleName());
	}

	/** The card of the dashboard tile with this title among these tiles, or null. */
	private static View tile(ViewGroup tiles, String title) {
		for (int i = 0; i < tiles.getChildCount(); i++) {
			TextView text = tiles.getChildAt(i).findViewById(R.id.textView);
			if (text != null && title.contentEquals(text.getText())) {
				return tiles.getChildAt(i).findViewById(R.id.cardView2);
			}
		}
		return null;
	}

	/** The first shown text view with exactly this text in the view or its children, or null. */
	static View findText(View view, String text) {
		return findText(view, text, true);
	}

	/** The first text view with exactly this text in the view or its children, only a shown one if shownOnly (a list adapter's rows are not shown), or null. */
	static View findText(View view, String text, boolean shownOnly) {
		if (view instanceof TextView && (!shownOnly || view.isShown()) && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findText(((ViewGroup) view).getChildAt(i), text, shownOnly);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Whether the view (null: no) is shown, laid out with a size and at least partly on screen. */
	static boolean laidOut(View view) {
		return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
	}

	/** The nearest clickable view holding the first text view, shown or not, with exactly this text in the view or its children, or null. */
	static View row(View view, String text) {
		View row = findText(view, text, false);
		while (row != null && !row.isClickable() && row.getParent() instanceof View) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** The position of the first row of the list's adapter that shows exactly this text, -1 if none (or no list). */
	static int rowOf(ListView list, String text) {
		ListAdapter adapter = list == null ? null : list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (findText(adapter.getView(i, null, list), text, false) != null) {
				return i;
			}
		}
		return -1;
	}

	void stop() throws Exception {
		server.stop();
	}
}
