/*
 * Schedules background units of work through the platform JobScheduler on API 21 and above, or
 * through Firebase JobDispatcher below it, and runs each unit on its own worker thread. Callers
 * describe a job with BackgroundJobInfoBuilder, which normalizes the flags into an immutable
 * BackgroundJobInfo, then pass it to registerBackgroundTask. The job's id, class name, extra
 * bundle and kill/retry flags travel as scheduler extras and are read back by DralaDexJobService
 * or FirebaseJobService. Both services, and the optional immediate duplicate thread, create a
 * UnitOfWorkWrapper that loops doWork until it returns a stop status. The static runningJobs map,
 * guarded by synchronizing on it, holds at most one wrapper per job id, so a scheduler start that
 * finds the id already running backs off.
 */
package com.draladex.applicationmanagement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.PowerManager;

import com.draladex.ApplicationLifecycleManager;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.BundleUtil;
import com.draladex.util.log.Log;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * a wrapper object that hide api 21 jobscheduler and play service firebasejobdispatcher
 * allow for fail retry
 */
public class ApplicationBackgroundManager {
	/**
	 * Default flex window of 60000 ms. The builder gives it to periodic jobs that have no window,
	 * and the pre-21 path falls back to it when a job has none.
	 */
	public static final int EXECUTION_WINDOWS_IN_MILLIS_DEFAULT = 1000 * 60;  //1 minute

	/**
	 * Wrappers currently running, keyed by job id, and every access synchronizes on the map
	 * itself. An entry is added before its wrapper starts and is removed by the wrapper's finish
	 * callback or by onStopJob. This is how the duplicate thread and the scheduler services avoid
	 * running the same id twice.
	 */
	private static final HashMap<ApplicationBackgroundJobId, UnitOfWorkWrapper> runningJobs = new HashMap<>();

	/**
	 * if an unitofwork is currently running, retrieve its reference or null if not running
	 */
	public static UnitOfWork getCurrentlyRunning(ApplicationBackgroundJobId jobId) {
		// Returns the UnitOfWork instance that the registered wrapper is calling doWork on, or
		// null when no wrapper holds this id.
		synchronized (runningJobs) {
			final UnitOfWorkWrapper wrapper = runningJobs.get(jobId);
			return wrapper != null ? wrapper.wrapped : null;
		}
	}

	/**
	 * check that the classname is valid else throw an exception
	 */
	public static void isClassnameValid(String classname) throws ClassNotFoundException, ClassCastException, NullPointerException {
		// Null and empty names both fail with NullPointerException. Class.forName then raises
		// ClassNotFoundException for unknown names, and the assignability check raises
		// ClassCastException for classes that do not implement UnitOfWork.
		if (classname == null || "".equals(classname)) {
			throw new NullPointerException("application BackgroundJobInfo className cannot be null");
		}
		final Class<?> clazz = Class.forName(classname);
		if (!UnitOfWork.class.isAssignableFrom(clazz)) {
			throw new ClassCastException("application BackgroundJobInfo className " + classname + " does not implement runnable");
		}
	}

	/**
	 * Loads the class by name and calls its public no-argument constructor through newInstance. A
	 * missing class, a missing or failing constructor, or a failed cast is logged and rethrown
	 * unchecked, so a bad name in stored extras makes the service's onStartJob throw.
	 */
	private static UnitOfWork instantiateUnitOfWork(String classNameUnitOfWork) {
		try {
			final Class<?> clazz = Class.forName(classNameUnitOfWork);
			return (UnitOfWork) clazz.newInstance();
		} catch (Exception e) {
			Log.e(e, "cannot instantiate " + classNameUnitOfWork);
			throw new RuntimeException("cannot instantiate " + classNameUnitOfWork, e);
		}
	}

	/**
	 * register/schedule one of our backgroundtask to the android scheduler mechanism
	 *
	 * @param context
	 * @param job
	 */
	public static void registerBackgroundTask(Context context, BackgroundJobInfo job) {
		// The JobScheduler branch. The job id's int value is used as the JobInfo id, and the
		// services use the same value to rebuild ApplicationBackgroundJobId.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { //api 21 jobscheduler
			final ComponentName serviceComponent = new ComponentName(context.getApplicationContext(), DralaDexJobService.class);
			final JobInfo.Builder builder = new JobInfo.Builder(job.getJobId().getJobInfoIntValue(), serviceComponent);

			// May be replaced below when a duplicate thread is started, which pushes the
			// scheduler's own run later.
			long initialTimerMs = job.getInitialTimerMs();
			boolean acquireWakeLock = false, spawnDuplicateThread = false;
			// A duplicate runs the work at once on a local thread. In the foreground it starts
			// only when no network is required or the device is connected now. In the background
			// it starts only when spawnDuplicateThreadEvenInBackground is set, and then under a
			// wake lock.
			if (job.isSpawnDuplicateThread()) {  //if necessary spawn a logical copy of the backgroundjob in a thread
				if (ApplicationLifecycleManager.isAppInForeground()) {
					final boolean ok;
					if (job.getRequireNetwork() == NetworkReqEnum.NONE || WriteCacheAndroidJobService.isNetworkConnected(context)) {
						ok = true;
					} else {
						ok = false; //if the network is not available the job will not be duplicated
					}
					if (ok) {
						// Because the duplicate takes the immediate run, the scheduler's minimum
						// latency becomes 2 * 10 * 1000 = 20000 ms, for example replacing the
						// builder default of 100 ms.
						initialTimerMs = 2 * 10 * 1000;
						spawnDuplicateThread = true;
					}
				} else {
					if (job.isSpawnDuplicateThreadEvenInBackground()) { //but in background spawn only if required
						initialTimerMs = 2 * 10 * 1000;
						spawnDuplicateThread = true;
						// Nothing else keeps the CPU awake for a background duplicate, so a
						// partial wake lock is taken further down.
						acquireWakeLock = true;
					}
				}
			}
			// Periodic jobs get the flex window only from API 24 (N); older versions get just the
			// period.
			if (job.isPeriodic()) { // configure scheduling
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					builder.setPeriodic(job.getPeriodTimerMs(), job.getExecutionWindowsMillis());
				} else {
					builder.setPeriodic(job.getPeriodTimerMs());
				}
			} else {
				builder.setMinimumLatency(initialTimerMs);
				// The deadline counts from scheduling. For example, initialTimerMs 20000 with a
				// 60000 ms window gives a deadline of 80000 ms, and with no window no deadline is
				// set.
				if (job.getExecutionWindowsMillis() != null) {
					builder.setOverrideDeadline(initialTimerMs + job.getExecutionWindowsMillis());
				}
			}
			// The enum supplies the matching JobInfo network constant, so NONE leaves no network
			// requirement.
			builder.setRequiredNetworkType(job.getRequireNetwork().getJobInfoIntValue());
			builder.setRequiresDeviceIdle(job.isRequireIdle());
			builder.setRequiresCharging(job.isRequireCharging());
			builder.setPersisted(job.isPersistent());

			// DralaDexJobService.onStartJob reads these keys back, and there booleans stored as 1
			// or 0 are compared against 1. The extra Bundle goes through BundleUtil because
			// JobInfo extras take only a PersistableBundle.
			final PersistableBundle persistableBundle = new PersistableBundle();
			final ApplicationBackgroundJobId jobId = job.getJobId();
			persistableBundle.putInt("jobId", job.getJobId().getJobInfoIntValue());
			persistableBundle.putString("classNameUnitOfWork", job.getClassNameUnitOfWork());
			persistableBundle.putPersistableBundle("extraForUnitOfWork", BundleUtil.toPersistableBundle(job.getExtra()));
			persistableBundle.putInt("canKill", job.isCanKill() ? 1 : 0);
			persistableBundle.putInt("retryIfKilled", job.isRetryIfKilled() ? 1 : 0);
			builder.setExtras(persistableBundle);

			// The wrapper is created and registered under the map lock only if no wrapper for this
			// id is running. If one is, instance stays null and nothing starts, so repeated
			// registrations while a duplicate runs do not stack threads.
			if (spawnDuplicateThread) { //if necessary spawn a logical copy of the backgroundjob in a thread
				// The wake lock is created after the wrapper, so the callback reads it through
				// this holder. It is set before start, so the worker thread sees it when it
				// finishes.
				final AtomicReference<PowerManager.WakeLock> wl = new AtomicReference<>();
				UnitOfWorkWrapper instance = null;
				synchronized (runningJobs) {
					if (!runningJobs.containsKey(jobId)) {
						// The callback ignores the retry flag, since the duplicate has no
						// scheduler job to report to. It only frees the id and releases the wake
						// lock if it is still held, which it may not be once the timeout has
						// passed.
						instance = new UnitOfWorkWrapper(jobId, finished -> {
							synchronized (runningJobs) {
								runningJobs.remove(jobId);
							}
							final PowerManager.WakeLock wakeLock = wl.get();
							if (wakeLock != null && wakeLock.isHeld()) {
								wakeLock.release();
							}
						}, instantiateUnitOfWork(job.getClassNameUnitOfWork()), context, job.getExtra(), job.isCanKill(), job.isRetryIfKilled());
						runningJobs.put(jobId, instance);
					}
				}
				if (instance != null) {
					if (acquireWakeLock) {
						final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
						final PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "draladex:bgmgr:" + jobId.getJobInfoIntValue());
						// The 120000 ms (two minute) timeout bounds how long the CPU stays awake
						// if the work never reports a stop.
						wakeLock.acquire(120000L);
						wl.set(wakeLock);
					}
					instance.start();
				}
			}
			// Immediate jobs are not scheduled again while one with the same id is pending, so the
			// pending one keeps its timing. Otherwise schedule replaces any pending job with the
			// same id.
			final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
			if (job.isImmediate()) {
				boolean mustReschedule = true;
				for (JobInfo pending : jobScheduler.getAllPendingJobs()) {
					if (job.getJobId().getJobInfoIntValue() == pending.getId()) {
						mustReschedule = false;
						break;
					}
				}
				if (mustReschedule) {
					jobScheduler.schedule(builder.build());
				}
			} else {
				jobScheduler.schedule(builder.build());
			}
		} else {  //below api 21, we must use firebase jobdispatcher
			// Below API 21 the same job goes to Firebase JobDispatcher through the Play services
			// driver, whose trigger works in whole seconds.
			final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
			// The trigger start is in truncated seconds: the period for periodic jobs, otherwise
			// the initial delay. The builder default of 100 ms becomes 0, so with the default
			// 60000 ms window the trigger is executionWindow(0, 60).
			final int earlySeconds = (int) ((job.isPeriodic ? job.getPeriodTimerMs() : job.getInitialTimerMs()) / 1000L);
			final List<Integer> requireList = new ArrayList<>();
			final NetworkReqEnum requireNetwork = job.getRequireNetwork();
			// Each requirement adds one constraint code. UNMETERED adds one code, the other
			// network kinds share another, NONE adds nothing, and charging and idle add their own.
			// For example, UNMETERED plus charging yields [1, 4].
			if (requireNetwork == NetworkReqEnum.UNMETERED) {
				requireList.add(1);
			} else if (requireNetwork == NetworkReqEnum.METERED || requireNetwork == NetworkReqEnum.NOT_ROAMING || requireNetwork == NetworkReqEnum.ANY) {
				requireList.add(2);
			}
			if (job.isRequireCharging()) {
				requireList.add(4);
			}
			if (job.isRequireIdle()) {
				requireList.add(8);
			}
			// setConstraints takes an int array, so the list is copied into this array by the loop
			// below.
			final int[] constraints = new int[requireList.size()];

			// Same keys and 1/0 encoding as the JobScheduler branch, read back by
			// FirebaseJobService.onStartJob. Here the extra Bundle is stored without conversion.
			final Bundle bundle = new Bundle();
			bundle.putInt("jobId", job.getJobId().getJobInfoIntValue());
			bundle.putString("classNameUnitOfWork", job.getClassNameUnitOfWork());
			bundle.putBundle("extraForUnitOfWork", job.getExtra());
			bundle.putInt("canKill", job.isCanKill() ? 1 : 0);
			bundle.putInt("retryIfKilled", job.isRetryIfKilled() ? 1 : 0);

			for (int i = 0; i < constraints.length; i++) {
				constraints[i] = requireList.get(i);
			}
			// the trigger needs a window, non periodic jobs may have none set
			final long executionWindowsMillis = job.getExecutionWindowsMillis() != null ? job.getExecutionWindowsMillis() : EXECUTION_WINDOWS_IN_MILLIS_DEFAULT;
			// The tag "fw-" plus the job id is what unregisterBackgroundTask cancels and what
			// FirebaseJobService.onStopJob parses after its first three characters.
			// setReplaceCurrent makes a new registration overwrite a pending job with the same
			// tag.
			dispatcher
					.mustSchedule(dispatcher
							.newJobBuilder()
							.setService(FirebaseJobService.class) // the JobService that will be called
							.setTag("fw-" + job.getJobId())
							.setRecurring(job.isPeriodic())
							.setLifetime(job.isPersistent() ? Lifetime.FOREVER : Lifetime.UNTIL_NEXT_BOOT)
							.setTrigger(Trigger.executionWindow(earlySeconds, earlySeconds + (int) (executionWindowsMillis / 1000L)))
							.setReplaceCurrent(true)  //replace current job
							.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
							.setConstraints(constraints)
							.setExtras(bundle)
							.build());
		}
	}

	/**
	 * Called by a wrapper once its work reports a stop, with retry true only for STOP_WITH_RETRY.
	 * The services pass the flag to jobFinished, while the duplicate thread uses the call only for
	 * cleanup.
	 */
	private interface JobSchedulerContext {
		void jobFinished(boolean retry);
	}

	/**
	 * enum return status by do work method of UnitOfWork interface
	 */
	public enum StatusOfWorkEnum {
		/**
		 * STARTING is the status until the first doWork returns, and REPEAT makes the worker call
		 * doWork again immediately. STOP and STOP_WITH_RETRY end the loop and fire the finish
		 * callback, the latter asking for a retry. onStopJob also reads the status to decide on
		 * rescheduling.
		 */
		STARTING, REPEAT, STOP, STOP_WITH_RETRY
	}

	/**
	 * the interface of the backgroundjob, return REPEAT to run again otherwise stop
	 */
	public interface UnitOfWork {

		/**
		 * do the work
		 *
		 * @param context                    android context
		 * @param extraForUnitOfWork notification parameter
		 * @return stop or repeat or stop with retry
		 * @throws Exception
		 */
		public StatusOfWorkEnum doWork(Context context, Bundle extraForUnitOfWork) throws Exception;
	}

	/**
	 * a wrapper around android Backgroundmanager specific job (JOBSCHEDULER or FIREBASE JOBDISPATCHER)
	 * implement a background worker thread and ensure only one thread is running
	 */
	private static class UnitOfWorkWrapper implements Runnable {

		/**
		 * Non-null from start until the worker's last step clears it, which is the condition stop
		 * waits for. It is read and written only under lock.
		 */
		private Thread thread = null;
		/**
		 * Checked by the worker only between doWork calls, so setting it never interrupts a call
		 * already in progress.
		 */
		private boolean shallStopThread = false;
		private final Object lock = new Object();
		/**
		 * Last status returned by doWork, written by the worker and read by onStopJob. An
		 * exception from doWork counts as STOP.
		 */
		private StatusOfWorkEnum status = StatusOfWorkEnum.STARTING;
		private final ApplicationBackgroundJobId jobId;
		private final JobSchedulerContext jobSchedulerContext;
		private final UnitOfWork wrapped;
		private final Context context;
		private final Bundle extraForUnitOfWork;
		private final boolean canKill;
		private final boolean retryIfKilled;

		private UnitOfWorkWrapper(ApplicationBackgroundJobId jobId, JobSchedulerContext jobSchedulerContext, UnitOfWork wrapped, Context context, Bundle extraForUnitOfWork, boolean canKill, boolean retryIfKilled) {
			this.jobId = jobId;
			this.jobSchedulerContext = jobSchedulerContext;
			this.wrapped = wrapped;
			this.context = context;
			this.extraForUnitOfWork = extraForUnitOfWork;
			this.canKill = canKill;
			this.retryIfKilled = retryIfKilled;
		}

		/**
		 * start unitofwork thread
		 * if thread is stopping wait for it to stop
		 * if the thread was not started or is stopping start another one
		 */
		private void start() {
			// A stop flag still set means an earlier stop has not yet seen the worker exit. With
			// canKill false this waits for that exit. With canKill true, stop hands the wait to a
			// helper thread and returns, the field is cleared anyway, and a new worker starts
			// without waiting for the old one.
			synchronized (lock) {
				if (shallStopThread) { //may happen if stop has not waited for the thread
					try {
						stop(!canKill);
					} catch (InterruptedException ie) {
						throw new RuntimeException("interrupted while starting jobId=" + jobId, ie);
					}
					thread = null;
				}
				if (thread != null) {
					return;
				}  //not stopping and already running
				// Cleared before starting so the new worker's first check of the flag lets it
				// enter the loop.
				shallStopThread = false;
				thread = new Thread(this);
				thread.start();
			}
		}

		/**
		 * request unitofwork thread to stop.
		 * if waitForFinish parameter is true wait for thread to stop.
		 *
		 * @param waitForFinish wait for the thread to stop before returning
		 * @throws InterruptedException
		 */
		private void stop(final boolean waitForFinish) throws InterruptedException {
			// Returns at once when no worker exists. Otherwise the flag makes the worker leave
			// after its current doWork call. With waitForFinish the caller blocks in lock.wait,
			// which releases the lock so the worker can clear thread and notify.
			synchronized (lock) {
				if (thread == null) {
					return;
				} //job is already stopped
				shallStopThread = true;  //inform the job to stop next repeat time
				// Without waiting, a helper thread does the waiting and clears the flag once the
				// worker is gone. Until then, start still sees the flag set.
				if (!waitForFinish) {  //if wait for finish false spawn a thread which wait and then reset the shallStopThread flag to false
					final Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							synchronized (lock) {
								if (UnitOfWorkWrapper.this.thread == null) {
									shallStopThread = false;
								} else {
									// Interrupts are swallowed so the helper keeps waiting until
									// the worker has actually exited.
									while (UnitOfWorkWrapper.this.thread != null) {
										try {
											lock.wait();
										} catch (InterruptedException e) {
											//ignore
										}
									}
									shallStopThread = false;
								}
							}
						}
					});
					thread.start();
				} else {
					// An interrupt here propagates to the caller with the flag still set.
					while (thread != null) {
						lock.wait();
					}
					Log.d("stopped background jobId=" + jobId + " service thread");
					shallStopThread = false;
				}
			}
		}

		@Override
		public void run() {
			boolean shallStop;
			synchronized (lock) {
				// The flag is sampled under the lock before each pass. If a stop was requested
				// before the thread first runs, doWork is never called and no finish callback
				// fires.
				shallStop = shallStopThread;
			}
			while (!shallStop) {
				try {
					status = wrapped.doWork(context, extraForUnitOfWork);
				} catch (Exception e) {
					Log.e(e, "exception while running jobId = " + jobId);
					CrashlyticsHelper.get().log("exception while running jobId = " + jobId + " " + e.getMessage());
					CrashlyticsHelper.get().logException(e);
					status = StatusOfWorkEnum.STOP;
				}
				// A REPEAT falls through to the next doWork call with no delay. A stop sets the
				// flag first, then runs the callback outside the lock; the callback removes the
				// map entry and, for the services, calls jobFinished.
				if (status == StatusOfWorkEnum.STOP || status == StatusOfWorkEnum.STOP_WITH_RETRY) {
					synchronized (lock) {
						shallStopThread = true;
					}
					jobSchedulerContext.jobFinished(status == StatusOfWorkEnum.STOP_WITH_RETRY);
				}
				synchronized (lock) {
					shallStop = shallStopThread;
				}
			}
			// This is the worker's last step whether it ended by status or by an external stop. It
			// wakes every thread waiting on lock in stop or in the helper and clears thread.
			synchronized (lock) {
				lock.notifyAll();
				thread = null;
			}
		}

	}

	/**
	 * the backgroundjob to schedule and wrap unitwork
	 */
	public static class BackgroundJobInfo {
		//job id
		private final ApplicationBackgroundJobId jobId;
		//job/schedule parameter
		//true: will ask scheduler to repeat after timer
		private final boolean isPeriodic;
		//minimum delay before executing
		private final long initialTimerMs;
		//repeat after timerMs
		private final long periodTimerMs;
		//flex period where the job must execute, for non periodic jobs the deadline will be initialTimerMs+executionWindowsMillis
		private final Long executionWindowsMillis;
		//device must be idle/screen off
		private final boolean requireIdle;
		//device must be charging
		private final boolean requireCharging;
		//network type required
		private final NetworkReqEnum requireNetwork;
		//name of class implementing UnitOfWork
		private final String classNameUnitOfWork;
		//see UnitOfWork doWork
		private final Bundle extra;
		//if false, stopping the job waits for the UnitOfWork thread to finish
		private final boolean canKill;
		//job will be rescheduled if stopped by the scheduler while running
		private final boolean retryIfKilled;
		//true: the job is not scheduled again if already pending
		private final boolean immediate;
		//job parameters survive to reboot
		private final boolean persistent;

		//spawn the job on another thread immediately without waiting for android job scheduler
		private final boolean spawnDuplicateThread;

		//spawn the duplicate thread also when the app is in background
		private final boolean spawnDuplicateThreadEvenInBackground;

		/**
		 * A null network requirement throws NullPointerException. An empty, unloadable or
		 * non-UnitOfWork class name is logged and rethrown as RuntimeException, so such a job is
		 * rejected before it reaches a scheduler. Other fields are stored as given.
		 */
		public BackgroundJobInfo(ApplicationBackgroundJobId jobId, boolean isPeriodic, long initialTimerMs, long periodTimerMs, Long executionWindowsMillis, boolean requireIdle, boolean requireCharging, NetworkReqEnum requireNetwork, String classNameUnitOfWork, Bundle extra, boolean canKill, boolean retryIfKilled, boolean immediate, boolean persistent, boolean spawnDuplicateThread, boolean spawnDuplicateThreadEvenInBackground) {
			this.jobId = jobId;
			this.isPeriodic = isPeriodic;
			this.initialTimerMs = initialTimerMs;
			this.periodTimerMs = periodTimerMs;
			this.executionWindowsMillis = executionWindowsMillis;
			this.requireIdle = requireIdle;
			this.requireCharging = requireCharging;
			Objects.requireNonNull(requireNetwork, "application BackgroundJobInfo requireNetwork cannot be null");
			this.requireNetwork = requireNetwork;
			try {
				isClassnameValid(classNameUnitOfWork);
			} catch (Exception e) {
				Log.e(e.getMessage() + " : application BackgroundJobInfo classname invalid: ");
				throw new RuntimeException(e);
			}
			this.classNameUnitOfWork = classNameUnitOfWork;
			this.extra = extra;
			this.canKill = canKill;
			this.retryIfKilled = retryIfKilled;
			this.immediate = immediate;
			this.persistent = persistent;
			this.spawnDuplicateThread = spawnDuplicateThread;
			this.spawnDuplicateThreadEvenInBackground = spawnDuplicateThreadEvenInBackground;
		}

		public ApplicationBackgroundJobId getJobId() {
			return jobId;
		}

		public boolean isPeriodic() {
			return isPeriodic;
		}

		public long getInitialTimerMs() {
			return initialTimerMs;
		}

		public long getPeriodTimerMs() {
			return periodTimerMs;
		}

		public boolean isRequireIdle() {
			return requireIdle;
		}

		public boolean isRequireCharging() {
			return requireCharging;
		}

		public NetworkReqEnum getRequireNetwork() {
			return requireNetwork;
		}

		public String getClassNameUnitOfWork() {
			return classNameUnitOfWork;
		}

		public Long getExecutionWindowsMillis() {
			return executionWindowsMillis;
		}

		public Bundle getExtra() {
			return extra;
		}

		public boolean isCanKill() {
			return canKill;
		}

		public boolean isRetryIfKilled() {
			return retryIfKilled;
		}

		public boolean isImmediate() {
			return immediate;
		}

		public boolean isPersistent() {
			return persistent;
		}

		public boolean isSpawnDuplicateThread() {
			return spawnDuplicateThread;
		}

		public boolean isSpawnDuplicateThreadEvenInBackground() {
			return spawnDuplicateThreadEvenInBackground;
		}
	}

	/**
	 * Defaults are a one-shot job with a 100 ms initial delay, a one-hour period (60 * 60 * 1000 =
	 * 3600000 ms) and no window. It needs any network, is killable, is not retried when killed, is
	 * immediate, is not persisted across reboot and has no duplicate thread.
	 */
	public static class BackgroundJobInfoBuilder {
		private ApplicationBackgroundJobId jobId = null;
		private boolean isPeriodic = false;
		private long initialTimerMs = 100;
		private long periodTimerMs = 60 * 60 * 1000;
		private Long executionWindowsMillis = null;
		private boolean requireIdle = false;
		private boolean requireCharging = false;
		private NetworkReqEnum requireNetwork = NetworkReqEnum.ANY;
		private String classNameUnitOfWork;
		private Bundle extra = null;
		private boolean canKill = true;
		private boolean retryIfKilled = false;
		private boolean immediate = true;
		private boolean persistent = false;
		private boolean spawnDuplicateThread = false, spawnDuplicateThreadEvenInBackground = false;

		public BackgroundJobInfoBuilder setJobId(ApplicationBackgroundJobId jobId) {
			this.jobId = jobId;
			return this;
		}

		public BackgroundJobInfoBuilder setIsPeriodic(boolean isPeriodic) {
			this.isPeriodic = isPeriodic;
			return this;
		}

		public BackgroundJobInfoBuilder setInitialTimerMs(long initialTimerMs) {
			this.initialTimerMs = initialTimerMs;
			return this;
		}

		public BackgroundJobInfoBuilder setPeriodTimerMs(long periodTimerMs) {
			this.periodTimerMs = periodTimerMs;
			return this;
		}

		public BackgroundJobInfoBuilder setExecutionWindowsMillis(Long executionWindowsMillis) {
			this.executionWindowsMillis = executionWindowsMillis;
			return this;
		}

		public BackgroundJobInfoBuilder setRequireIdle(boolean requireIdle) {
			this.requireIdle = requireIdle;
			return this;
		}

		public BackgroundJobInfoBuilder setRequireCharging(boolean requireCharging) {
			this.requireCharging = requireCharging;
			return this;
		}

		public BackgroundJobInfoBuilder setRequireNetwork(NetworkReqEnum requireNetwork) {
			this.requireNetwork = requireNetwork;
			return this;
		}

		public BackgroundJobInfoBuilder setClassNameUnitOfWork(String classNameUnitOfWork) {
			this.classNameUnitOfWork = classNameUnitOfWork;
			return this;
		}

		/**
		 * Stores the class's binary name, which is the form Class.forName accepts, nested classes
		 * included.
		 */
		public BackgroundJobInfoBuilder setClassNameUnitOfWork(Class clazz) {
			this.classNameUnitOfWork = clazz.getName();
			return this;
		}

		public BackgroundJobInfoBuilder setExtra(Bundle extra) {
			this.extra = extra;
			return this;
		}

		public BackgroundJobInfoBuilder setCanKill(boolean canKill) {
			this.canKill = canKill;
			return this;
		}

		public BackgroundJobInfoBuilder setRetryIfKilled(boolean retryIfKilled) {
			this.retryIfKilled = retryIfKilled;
			return this;
		}

		public BackgroundJobInfoBuilder setImmediate(boolean immediate) {
			this.immediate = immediate;
			return this;
		}

		public BackgroundJobInfoBuilder setPersistent(boolean persistent) {
			this.persistent = persistent;
			return this;
		}

		public BackgroundJobInfoBuilder setSpawnDuplicateThread(boolean spawnDuplicateThread) {
			this.spawnDuplicateThread = spawnDuplicateThread;
			return this;
		}

		public BackgroundJobInfoBuilder setSpawnDuplicateThreadEvenInBackground(boolean spawnDuplicateThreadEvenInBackground) {
			this.spawnDuplicateThreadEvenInBackground = spawnDuplicateThreadEvenInBackground;
			return this;
		}

		/**
		 * jobId and the class name are mandatory. Periodic forces immediate off and fills a
		 * missing window with 60000 ms, and non-immediate jobs lose both duplicate flags. For
		 * immediate jobs, spawnDuplicateThreadEvenInBackground implies spawnDuplicateThread, while
		 * a periodic job that asks for duplicate threads ends up with none. These changes are
		 * written into the builder's own fields, so a builder reused afterwards keeps them.
		 */
		public BackgroundJobInfo createBackgroundJobInfo() {
			if (jobId == null) {
				throw new RuntimeException("jobId is required, call setJobId before build()");
			}
			if (classNameUnitOfWork == null) {
				throw new RuntimeException("ClassNameUnitOfWork is mandatory, call setClassNameUnitOfWork before build()");
			}
			if (isPeriodic) {
				immediate = false;
				if (executionWindowsMillis == null) {
					executionWindowsMillis = Long.valueOf(EXECUTION_WINDOWS_IN_MILLIS_DEFAULT);
				}
			}
			if (!immediate) {
				spawnDuplicateThread = false;
				spawnDuplicateThreadEvenInBackground = false;
			} else {
				if (spawnDuplicateThreadEvenInBackground) {
					spawnDuplicateThread = true;
				}
			}
			return new BackgroundJobInfo(jobId, isPeriodic, initialTimerMs, periodTimerMs, executionWindowsMillis, requireIdle, requireCharging, requireNetwork, classNameUnitOfWork, extra, canKill, retryIfKilled, immediate, persistent, spawnDuplicateThread, spawnDuplicateThreadEvenInBackground);
		}
	}

	/**
	 * enum of network requirement
	 */
	public enum NetworkReqEnum {
		/**
		 * Each constant carries the matching JobInfo network type, which registerBackgroundTask
		 * passes straight to setRequiredNetworkType.
		 */
		NONE(JobInfo.NETWORK_TYPE_NONE), ANY(JobInfo.NETWORK_TYPE_ANY), UNMETERED(JobInfo.NETWORK_TYPE_UNMETERED), NOT_ROAMING(JobInfo.NETWORK_TYPE_NOT_ROAMING), METERED(JobInfo.NETWORK_TYPE_METERED);

		private int JobInfoIntValue;

		private NetworkReqEnum(int jobInfoIntValue) {
			this.JobInfoIntValue = jobInfoIntValue;
		}

		public int getJobInfoIntValue() {
			return JobInfoIntValue;
		}

		/**
		 * Inverse of getJobInfoIntValue. An unknown value is logged and mapped to NONE, which
		 * means no network requirement.
		 */
		public static NetworkReqEnum fromJobInfoIntValue(int jobInfoIntValue) {
			switch (jobInfoIntValue) {
				case JobInfo.NETWORK_TYPE_NONE:
					return NONE;
				case JobInfo.NETWORK_TYPE_ANY:
					return ANY;
				case JobInfo.NETWORK_TYPE_UNMETERED:
					return UNMETERED;
				case JobInfo.NETWORK_TYPE_NOT_ROAMING:
					return NOT_ROAMING;
				case JobInfo.NETWORK_TYPE_METERED:
					return METERED;
				default:
					Log.e("unknown netwokrk enum :" + jobInfoIntValue);
					return NONE; //fall back to NONE
			}
		}
	}

	/**
	 * the api 21 jobscheduler service
	 */
	public static class DralaDexJobService extends android.app.job.JobService {

		@Override
		public boolean onStartJob(final android.app.job.JobParameters params) {
			// The JobInfo id is the job id's int value set in registerBackgroundTask, and the
			// extras carry the rest under the keys written there.
			final ApplicationBackgroundJobId jobId = ApplicationBackgroundJobId.fromJobInfoIntValue(params.getJobId());
			final PersistableBundle persistableBundle = params.getExtras();
			String classNameUnitOfWork = (String) persistableBundle.get("classNameUnitOfWork");
			if (classNameUnitOfWork == null || "".equals(classNameUnitOfWork)) {
				Log.e("null classNameUnitOfWork in jobId=" + jobId);
				return false;
			}
			// The unit is instantiated before the running check, so a bad class name throws even
			// when another wrapper already runs this id.
			final UnitOfWork unitOfWork = instantiateUnitOfWork(classNameUnitOfWork);
			PersistableBundle persistableExtra = persistableBundle.getPersistableBundle("extraForUnitOfWork");
			// A missing key reads as 0, so an absent flag means false.
			boolean canKill = persistableBundle.getInt("canKill") == 1;
			boolean retryIfKilled = persistableBundle.getInt("retryIfKilled") == 1;

			final UnitOfWorkWrapper wrapper;
			synchronized (runningJobs) {
				// Another wrapper, such as the duplicate thread, already runs this id. The
				// scheduler is told the job finished and needs rescheduling, and false says no
				// work continues here.
				if (runningJobs.containsKey(jobId)) {
					jobFinished(params, true);
					return false;
				}
				// The callback forwards the retry flag to jobFinished and then frees the id. The
				// service itself is passed as the context the unit runs with.
				wrapper = new UnitOfWorkWrapper(jobId, finished -> {
					jobFinished(params, finished);
					synchronized (runningJobs) {
						runningJobs.remove(jobId);
					}
				}, unitOfWork, this, BundleUtil.toBundle(persistableExtra), canKill, retryIfKilled);
				runningJobs.put(jobId, wrapper);
			}
			wrapper.start();
			// True tells the scheduler the work continues on the wrapper's thread until
			// jobFinished is called.
			return true;
		}

		@Override
		public boolean onStopJob(final android.app.job.JobParameters params) {
			// With no wrapper registered for the id there is nothing to stop, and false asks for
			// no reschedule.
			final ApplicationBackgroundJobId jobId = ApplicationBackgroundJobId.fromJobInfoIntValue(params.getJobId());
			final UnitOfWorkWrapper wrapper;
			synchronized (runningJobs) {
				wrapper = runningJobs.get(jobId);
			}
			if (wrapper == null) {
				Log.i("job leaked jobId=" + jobId + ", this may be normal for non immediate, non periodic jobs such as a simple reminder wchich reshedule itself such as meal planner reminder");
				return false;
			}
			// With canKill true, stop sets the flag and returns at once while doWork may still be
			// running. Otherwise it blocks until the current doWork returns. An interrupt is
			// ignored and the entry is still removed.
			try {
				//if wrapper can be forcibly killed dont wait for finish
				wrapper.stop(!wrapper.canKill);
			} catch (InterruptedException e) {
				//ignore
			}
			synchronized (runningJobs) {
				runningJobs.remove(jobId);
			}
			// The return value asks for rescheduling. Work still in progress (STARTING or REPEAT)
			// is retried only when retryIfKilled is set, STOP_WITH_RETRY is always retried and
			// STOP never is. For example, a killable job stopped during its first doWork still
			// shows STARTING, so retryIfKilled decides.
			if (wrapper.status == StatusOfWorkEnum.REPEAT || wrapper.status == StatusOfWorkEnum.STARTING) {
				return wrapper.retryIfKilled;
			} else if (wrapper.status == StatusOfWorkEnum.STOP_WITH_RETRY) {
				return true;
			}
			return false;
		}

	}

	/**
	 * the firebase jobdispatcher service, used below api 21
	 */
	public static class FirebaseJobService extends JobService {

		@Override
		public boolean onStartJob(final JobParameters params) {
			// Same flow as DralaDexJobService.onStartJob, but the id comes from the extras and the
			// extra Bundle needs no conversion.
			final Bundle bundle = params.getExtras();
			if(bundle == null) {
				Log.e("null extra in firebase jobs");
				return false;
			}
			final ApplicationBackgroundJobId jobId = ApplicationBackgroundJobId.fromJobInfoIntValue(bundle.getInt("jobId"));
			final String classNameUnitOfWork = (String) bundle.get("classNameUnitOfWork");
			if (classNameUnitOfWork == null || "".equals(classNameUnitOfWork)) {
				Log.e("null classNameUnitOfWork in jobId=" + jobId);
				return false;
			}
			final Bundle extraForUnitOfWork = bundle.getBundle("extraForUnitOfWork");
			final UnitOfWork unitOfWork = instantiateUnitOfWork(classNameUnitOfWork);
			boolean canKill = bundle.getInt("canKill") == 1;
			boolean retryIfKilled = bundle.getInt("retryIfKilled") == 1;
			final UnitOfWorkWrapper wrapper;
			synchronized (runningJobs) {
				// Unlike the JobScheduler service, an id that is already running just returns
				// false here, without calling jobFinished.
				if (runningJobs.containsKey(jobId)) {
					return false;
				}
				wrapper = new UnitOfWorkWrapper(jobId, finished -> {
					jobFinished(params, finished);
					synchronized (runningJobs) {
						runningJobs.remove(jobId);
					}
				}, unitOfWork, this, extraForUnitOfWork, canKill, retryIfKilled);
				runningJobs.put(jobId, wrapper);
			}
			wrapper.start();
			return true;
		}

		@Override
		public boolean onStopJob(final JobParameters params) {
			final Bundle bundle = params.getExtras();
			if(bundle == null) {
				Log.e("null extra in firebase jobs");
				return false;
			}
			ApplicationBackgroundJobId jobId;
			try {
				// The id is recovered from the registration tag by dropping its first three
				// characters and parsing the rest as an integer. Any failure leaves jobId null,
				// which is then handled as an unknown job.
				String tmpTag = params.getTag().substring(3); //strip the "fw-" prefix
				jobId = ApplicationBackgroundJobId.fromJobInfoIntValue(Integer.parseInt(tmpTag));
			} catch (Exception e){
				Log.e(e, "error onStopJob using firebase jobdispatcher");
				jobId = null;
			}
			final UnitOfWorkWrapper wrapper;
			synchronized (runningJobs) {
				wrapper = jobId != null ? runningJobs.get(jobId) : null;
			}
			// Without a wrapper, false is returned, so no reschedule is asked.
			if (wrapper == null) {
				Log.e("job leaked jobId=" + jobId + " we are in deep shit ;)");
				return false;
			}
			try {
				//if wrapper can be forcibly killed dont wait for finish
				wrapper.stop(!wrapper.canKill);
			} catch (InterruptedException e) {
				//ignore
			}
			synchronized (runningJobs) {
				runningJobs.remove(jobId);
			}
			// Same rescheduling rule as DralaDexJobService.onStopJob.
			if (wrapper.status == StatusOfWorkEnum.REPEAT || wrapper.status == StatusOfWorkEnum.STARTING) {
				return wrapper.retryIfKilled;
			}
			else if (wrapper.status == StatusOfWorkEnum.STOP_WITH_RETRY) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Cancels only the scheduled entry, by int id on API 21 and above or by the registration tag
	 * on older versions. A wrapper already in runningJobs is not stopped and finishes on its own.
	 */
	public static void unregisterBackgroundTask(final Context context, ApplicationBackgroundJobId jobId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //api 21 jobscheduler
			((JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(jobId.getJobInfoIntValue());
		} else {
			final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
			// same tag as used when registering
			dispatcher.cancel("fw-" + jobId);
		}
	}

}
