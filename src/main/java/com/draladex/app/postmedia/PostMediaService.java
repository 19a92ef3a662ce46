/*
 * Runs media-posting operations as an Android started service. Each start intent is handed to a
 * cached thread pool and sent by its action to post, abort or retry. post builds an UploadInfo
 * through BackgroundUploadHelper and stores it, together with its ongoing notification, in two
 * SparseArrays keyed by the upload's unique id, then starts one scheduled monitor. Every two
 * seconds the monitor, holding the shared lock, refreshes progress notifications, replaces
 * finished uploads with success or failure notifications, and publishes a combined UploadStatus.
 * When no uploads remain, it shuts down both executors and stops the service.
 */
package com.draladex.app.postmedia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.app.main.MainActivity;
import com.draladex.app.premium.Features;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.applicationmanagement.NotificationHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.backgroundupload.UploadInfo;
import com.draladex.backgroundupload.UploadStatus;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Every notification this service posts uses the upload's unique id as its NotificationManager id,
 * so cancelling by that id removes whichever notification is currently shown for the upload.
 */
public class PostMediaService extends Service {

	/**
	 * Public enum to use in PostMediaService's intent that identify service action
	 * 
	 */
	public enum Operation {
		/**
		 * Each constant arrives through EXTRA_OPERATION. In the code here they all take the same
		 * createUploadInfo and upload path and differ only in the notification titles they select.
		 */
		MEDIA_PUBLISH_MULTIPLE,
		CONTACT_CREATE,
		CONTACT_UPDATE,
		MEMBER_UPDATE,
		MESSAGE_SEND,
		EVENT_CREATE,
		EVENT_UPDATE,
		CHECKIN_CREATE
	}

	/**
	 * Not final because stopUploadMonitor shuts it down and sets it to null, after which
	 * onStartCommand drops incoming intents for this instance.
	 */
	private ExecutorService mExecutorService = Executors.newCachedThreadPool();
	/**
	 * Uploads not yet finished, keyed by UploadInfo unique id. The code here reads and writes it
	 * only while holding lock.
	 */
	private final SparseArray<UploadInfo> mUploadInfoMap = new SparseArray<UploadInfo>(2);
	private final SparseArray<Notification> mNotificationMap = new SparseArray<Notification>(2); // they are always linked to an upload, so same key
	/**
	 * Every action and extra name below is the fully qualified class name plus a dot, for example
	 * "com.draladex.app.postmedia.PostMediaService.ACTION_POST".
	 */
	private static final String PREFIX = PostMediaService.class.getName() + ".";
	public static final String ACTION_POST = PREFIX + "ACTION_POST";
	public static final String ACTION_ABORT = PREFIX + "ACTION_ABORT";
	public static final String ACTION_RETRY = PREFIX + "ACTION_RETRY";
	public static final String EXTRA_OPERATION = PREFIX + "EXTRA_OPERATION";
	/**
	 * Read with a default of -1. For abort, -1 means abort every upload.
	 */
	public static final String EXTRA_UPLOAD_ID = PREFIX + "EXTRA_UPLOAD_ID";
	public static final String EXTRA_PARAMETERS = PREFIX + "EXTRA_PARAMETERS";
	public static final String EXTRA_MEDIA_LIST = PREFIX + "EXTRA_MEDIA_LIST";
	/**
	 * Guards both maps and the start and stop of the monitor, because post, abort and retry run on
	 * pool threads while the monitor runs on its own thread.
	 */
	private final Object lock = new Object();

	/**
	 * Null until the first post, and set back to null by stopUploadMonitor so that a later post
	 * would create a fresh one.
	 */
	private ScheduledExecutorService mUploadMonitorExecutor;
	/**
	 * Zero means the counter has not been seeded yet; see getNewUniqueId.
	 */
	private static int sUniqueId;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {

		// A sticky service restarted by the system can receive a null intent, which carries no
		// action to run.
		if (intent == null) {
			return START_STICKY;
		}

		// Null only after stopUploadMonitor has run, so intents that arrive while the service is
		// stopping are ignored.
		if (mExecutorService == null)
			return START_STICKY;

		// Work runs off the main thread, and several commands can run at once on the cached pool,
		// which is why map access is synchronized.
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {

				// An intent with any other action is ignored.
				if (ACTION_POST.equals(intent.getAction())) {
					post(intent);
				} else if (ACTION_ABORT.equals(intent.getAction())) {
					abort(intent);
				} else if (ACTION_RETRY.equals(intent.getAction())) {
					retry(intent);
				}
			}
		});

		return START_STICKY;
	}

	/**
	 * Initialize UploadInfo from intent arguments and launch upload
	 * Possible intent parameters are:
	 * - EXTRA_PARAMETERS: required Bundle containing all data the operation needs
	 * - EXTRA_OPERATION: required Operation helping to identify what service has to do with the medias to upload
	 * - EXTRA_MEDIA_LIST: medias to upload
	 * - EXTRA_UPLOAD_ID: optional integer (useful when several upload in parallel)
	 * @param intent
	 */
	@SuppressWarnings("unchecked")
	private void post(Intent intent) {

		//Init parameters from intent
		Bundle parameters = intent.getBundleExtra(EXTRA_PARAMETERS);
		// Required: if EXTRA_OPERATION is missing, operation is null and the switch below throws
		// NullPointerException.
		Operation operation = (Operation)intent.getSerializableExtra(EXTRA_OPERATION);
		ArrayList<Media> mediaList = intent.getParcelableArrayListExtra(EXTRA_MEDIA_LIST);
		int uploadId = intent.getIntExtra(EXTRA_UPLOAD_ID, -1);

		//Create upload info based on operation
		UploadInfo uploadInfo = null;
		// All eight Operation constants are listed, so uploadInfo can only stay null if
		// createUploadInfo returns null; the assertion below turns that into an error.
		switch (operation) {
		case CHECKIN_CREATE:
		case CONTACT_CREATE:
		case CONTACT_UPDATE:
		case MEDIA_PUBLISH_MULTIPLE:
		case EVENT_CREATE:
		case EVENT_UPDATE:
		case MEMBER_UPDATE:
		case MESSAGE_SEND:
			uploadInfo = BackgroundUploadHelper.get().createUploadInfo(mediaList, uploadId);
			break;
		}

		if (uploadInfo == null) {
			throw new AssertionError("uploadInfo == null");
		}

		//Add and override upload info parameters with intent's parameters
		uploadInfo.getParameters().putAll(parameters);
		// Storing the operation inside the parameters lets the notification builders and the retry
		// intent recover it from the UploadInfo alone.
		uploadInfo.getParameters().putSerializable(EXTRA_OPERATION, operation);

		//Save upload info
		int uniqueId = uploadInfo.getUniqueId();
		// Recording the upload, posting its notification and starting the monitor under one lock
		// means a running monitor either sees the new entry with its notification already in
		// place, or has already stopped and a new monitor is started here.
		synchronized (lock) {
			mUploadInfoMap.put(uniqueId, uploadInfo);
			// Must come after the map put and before any monitor pass, because the monitor reads
			// this notification from mNotificationMap for every UPLOADING entry.
			createUploadingNotification(uniqueId, uploadInfo);
			startUploadMonitor();
		}

		// An upload that already failed at creation stays registered. The monitor's next pass
		// shows the fail notification for it and removes it.
		if (uploadInfo.getStatus() == UploadInfo.Status.FAIL) {
			return;
		}

		//Run operation with this upload
		switch (operation) {
		case CHECKIN_CREATE:
		case CONTACT_CREATE:
		case CONTACT_UPDATE:
		case MEDIA_PUBLISH_MULTIPLE:
		case EVENT_CREATE:
		case EVENT_UPDATE:
		case MEMBER_UPDATE:
		case MESSAGE_SEND:
			//Give this upload to BackgroundUploadHelper so that it will launch upload in background when ready
			BackgroundUploadHelper.get().upload(uploadInfo);
			break;
		}
	}

	/**
	 * Abort upload having EXTRA_UPLOAD_ID given in intent arguments or abort all uploads if EXTRA_UPLOAD_ID not given.
	 * @param intent required arguments
	 */
	private void abort(Intent intent) {
		// Get upload id to abort
		int uploadId = intent.getIntExtra(EXTRA_UPLOAD_ID, -1);

		// -1 is the default when the extra is missing, which selects abort-all.
		if (uploadId == -1) {
			// abort all
			abortAll();
		} else {
			// abort only one
			UploadInfo uploadInfo;
			// Removing both entries before aborting stops the monitor from posting any further
			// notification for this id.
			synchronized (lock) {
				uploadInfo = mUploadInfoMap.get(uploadId);
				mNotificationMap.delete(uploadId);
				mUploadInfoMap.delete(uploadId);
			}

			// Null when the id is unknown, for example an upload the monitor already removed. The
			// notification is still cancelled and the toast still shown.
			if (uploadInfo != null) {
				uploadInfo.abort();
			}

			// remove corresponding notification
			NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null) {
				nm.cancel(uploadId);
			}

			// This method runs on a pool thread, and the Toast has to be created on the UI thread.
			HandlerUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Warning
					Toast.makeText(PostMediaService.this, R.string.postVideo_toastConfirmAborted, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Abort all known uploads
	 */
	private void abortAll() {
		// reference all running operation
		List<UploadInfo> uploadInfoList;
		// The entries are copied and both maps cleared under the lock. The abort calls and
		// notification cancels then run without holding it.
		synchronized (lock) {
			int nbUploadInfo = mUploadInfoMap.size();
			uploadInfoList = new ArrayList<UploadInfo>(nbUploadInfo);
			for (int idx = 0; idx < nbUploadInfo; ++idx) {
				uploadInfoList.add(mUploadInfoMap.valueAt(idx));
			}
			mNotificationMap.clear();
			mUploadInfoMap.clear();
		}

		// stop them and remove them notification
		for (UploadInfo uploadInfo : uploadInfoList) {
			if (uploadInfo != null) {
				uploadInfo.abort();

				// remove corresponding notification
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				if (nm != null) {
					nm.cancel(uploadInfo.getUniqueId());
				}
			}
		}

		// Shown even when no uploads were registered.
		HandlerUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Warning
				Toast.makeText(PostMediaService.this, R.string.postVideo_toastConfirmAborted, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Retry request behind intent
	 * @param intent must have all extras needed to launch a request.
	 */
	private void retry(Intent intent) {
		// Get uploadId of upload to retry
		int uploadId = intent.getIntExtra(EXTRA_UPLOAD_ID, -1);
		// Remove notification and clear memory
		synchronized (lock) {
			// The retry intent built in createFailNotification carries every extra post reads. The
			// failed entry and its notification are therefore dropped, and the full post path runs
			// again from that intent.
			mNotificationMap.delete(uploadId);
			mUploadInfoMap.delete(uploadId);
		}

		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancel(uploadId);
		}

		// Retry post
		post(intent);
	}

	/**
	 * Build and start monitoring for UploadInfo in upload
	 */
	private void startUploadMonitor() {
		// Called under lock from post. A running monitor picks up new entries on its next pass, so
		// a second executor is never created.
		if (mUploadMonitorExecutor != null) {
			return;
		}

		// The monitor runs with an initial delay of 0 and a period of 2 seconds, so the first pass
		// happens at once and then at 2 s, 4 s, and so on. Fixed-rate runs of one task never
		// overlap; a slow pass only delays the next one.
		mUploadMonitorExecutor = Executors.newSingleThreadScheduledExecutor();

		// Start immediately and with some delay between executions
		mUploadMonitorExecutor.scheduleAtFixedRate(mUploadMonitorRunnable, 0, 2, TimeUnit.SECONDS);
	}

	/**
	 * Destroy upload monitor
	 */
	private void stopUploadMonitor() {
		// Called only from the monitor pass, under lock, once it finds the upload map empty.
		if (mUploadMonitorExecutor == null)
			return;

		// Called from inside the monitor's own task. The current pass completes, and shutdown
		// cancels the remaining periodic runs.
		mUploadMonitorExecutor.shutdown();
		mUploadMonitorExecutor = null;

		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService = null;
		}

		// Because the command pool is already null, any later start command reaching this instance
		// is ignored.
		stopSelf();
	}

	/**
	 * Runnable monitoring all current uploads and updates notifications
	 */
	private final Runnable mUploadMonitorRunnable = new Runnable() {
		@Override
		public void run() {
			// Catching Throwable matters because an exception escaping a scheduleAtFixedRate task
			// silently cancels every later run, which would freeze all progress notifications.
			try {
				UploadStatus uploadStatus = null;
				// These totals add up only the entries that are UPLOADING in this pass.
				int globalProgressStepCount = 0;
				int globalProgressStep = 0;
				long globalTotalSize = 0;
				long globalTotalUploaded = 0;
				ArrayList<Media> globalMedia = new ArrayList<>();

				// True only if at least one entry was UPLOADING. Otherwise a null status is
				// published below.
				boolean uploadAdded = false;
				int uploadCount;
				//Retrieve progress for all current upload
				synchronized (lock) {
					// The size is taken at the start of the pass. Zero means nothing was
					// registered when the pass began, which ends the service.
					uploadCount = mUploadInfoMap.size();
					for (int iUploadInfo = 0; iUploadInfo < uploadCount; iUploadInfo++) {
						UploadInfo uploadInfo = mUploadInfoMap.valueAt(iUploadInfo);
						if (uploadInfo == null) {
							continue;
						}

						int uploadId = mUploadInfoMap.keyAt(iUploadInfo);
						NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
						Notification notification = mNotificationMap.get(uploadId);
						// Any status other than these three leaves the entry untouched until the
						// next pass.
						switch (uploadInfo.getStatus()) {
						case UPLOADING:
							uploadAdded = true;
							// The bar's maximum is the total size and its position is the uploaded
							// size. For example, 5,000,000 total and 1,250,000 uploaded shows a
							// quarter-filled bar.
							notification.contentView.setProgressBar(R.id.pgbProgress, (int)uploadInfo.getTotalSize(), (int)uploadInfo.getTotalUploaded(), false);
							// With 3 steps and progress step 2, the label reads "2/3". A
							// single-step upload hides the label.
							if (uploadInfo.getStepCount() == 1) {
								notification.contentView.setViewVisibility(R.id.txtProgressStep, View.GONE);
							} else {
								notification.contentView.setViewVisibility(R.id.txtProgressStep, View.VISIBLE);
								notification.contentView.setTextViewText(R.id.txtProgressStep, uploadInfo.getProgressStep()+"/"+uploadInfo.getStepCount());
							}
							// Notifying with the same id replaces the ongoing notification in
							// place. setOnlyAlertOnce keeps the two-second refresh silent.
							nm.notify(uploadId, notification);

							// Example: two uploads at step 1 of 2 and step 2 of 3 give a combined
							// step of 3 out of 5. Sizes are summed in the same way.
							globalProgressStepCount += uploadInfo.getStepCount();
							globalProgressStep += uploadInfo.getProgressStep();
							globalTotalSize += uploadInfo.getTotalSize();
							globalTotalUploaded += uploadInfo.getTotalUploaded();
							List<Media> mediaList = uploadInfo.getMediaList();
							globalMedia.addAll(mediaList);

							break;
						case SUCCESS:
							// Posted under the upload's own id, so it replaces the ongoing
							// progress notification.
							createSuccessNotification(uploadId, uploadInfo);
							mNotificationMap.delete(uploadId);
							mUploadInfoMap.delete(uploadId);
							break;
						case FAIL:
							createFailNotification(uploadId, uploadInfo);
							mNotificationMap.delete(uploadId);
							mUploadInfoMap.delete(uploadId);
							break;
						}
					}
					// Stopping under the lock keeps a concurrent post from relying on a monitor
					// that is about to shut down.
					if (uploadCount == 0) {
						// stopUploadMonitor also shuts down the command pool and calls stopSelf.
						stopUploadMonitor();
					}
				}

				// When nothing is registered, the helper's current status is cleared and no
				// aggregate is built.
				if (uploadCount == 0) {
					BackgroundUploadHelper.get().setCurrentUploadStatus(null);
					return;
				}

				// If every entry finished in this pass, uploadStatus stays null and null is
				// published.
				if (uploadAdded) {
					uploadStatus = new UploadStatus();
					uploadStatus.setStepCount(globalProgressStepCount);
					uploadStatus.setProgressStep(globalProgressStep);
					uploadStatus.setTotalSize(globalTotalSize);
					uploadStatus.setTotalUploaded(globalTotalUploaded);
					uploadStatus.setStatus(UploadInfo.Status.UPLOADING);
					uploadStatus.setMediaList(globalMedia);
				}
				BackgroundUploadHelper.get().setCurrentUploadStatus(uploadStatus);
			} catch (Throwable e) {
				// The failure is both logged locally and reported as a wrapped exception. The next
				// scheduled pass still runs.
				Log.e(e, "Error in upload monitor thread");
				CrashlyticsHelper.get().logException(new Exception("background upload helper has crashed", e));
			}
		}
	};

	/**
	 * Create new upload notification
	 * @param uploadId id of UploadInfo
	 * @param uploadInfo UploadInfo with information about the upload
	 */
	private void createUploadingNotification(int uploadId, UploadInfo uploadInfo) {

		// This channel id is shared with the success and failure notifications, so all upload
		// notifications land on one channel.
		String notificationChannelId = "sprintuploads";

		// Initial builder
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
		builder.setSmallIcon(R.drawable.ic_stat_generic);

		//Get title from uploadInfo
		Operation operation = (Operation)uploadInfo.getParameters().getSerializable(EXTRA_OPERATION);
		int titleResId = getTitleUploading(operation, uploadInfo.getType());
		builder.setTicker(getString(titleResId));
		// An ongoing notification that alerts only once can be re-posted every two seconds by the
		// monitor without making a sound each time.
		builder.setOngoing(true);
		builder.setOnlyAlertOnce(true);

		// Custom view
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_upload);

		// abort action - launch a dialog activity with abort choice
		Intent abortIntent = new Intent(this, PostMediaActionDialogActivity.class);
		abortIntent.putExtra(PostMediaActionDialogActivity.EXTRA_MODE, 0);
		abortIntent.putExtra(EXTRA_UPLOAD_ID, uploadId);
		// overcome intent equality - to have several different notification
		abortIntent.setData(Uri.parse("data:" + System.currentTimeMillis()));
		abortIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		abortIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		// set up action to be performed
		contentView.setOnClickPendingIntent(R.id.btnAbort, PendingIntent.getActivity(this, 0, abortIntent, PendingIntent.FLAG_CANCEL_CURRENT));

		// Update Notification
		contentView.setTextViewText(R.id.txtTitle, getString(titleResId));
		// Add custom view to the notification
		builder.setContent(contentView);

		Notification notification = builder.build();

		// FLAG_NO_CLEAR keeps clear-all from removing a notification that belongs to a running
		// upload.
		notification.flags |= Notification.FLAG_NO_CLEAR;

		// The monitor updates the progress bar and step label through notification.contentView, so
		// it must reference the same RemoteViews that carries the abort button.
		notification.contentView = contentView;

		// save notification with other upload data
		mNotificationMap.put(uploadId, notification);

		// push
		NotificationHelper nh = new NotificationHelper(getApplication());
		NotificationManager nm = nh.getNotificationManager();
		nm.notify(uploadId, notification);
	}

	/**
	 * Create success upload notification
	 * @param uploadId id of UploadInfo
	 * @param uploadInfo UploadInfo with information about the upload
	 */
	private void createSuccessNotification(int uploadId, UploadInfo uploadInfo) {

		String notificationChannelId = "sprintuploads";

		// Initial builder
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
		builder.setSmallIcon(R.drawable.ic_stat_generic);

		//Get title from uploadInfo
		Operation operation = (Operation)uploadInfo.getParameters().getSerializable(EXTRA_OPERATION);
		int titleResId = getTitleSuccess(operation, uploadInfo.getType());
		builder.setTicker(getString(titleResId));
		builder.setContentTitle(getString(titleResId));
		// The text depends only on the upload type, while the title above also depends on the
		// operation.
		builder.setContentText(getTextSuccess(uploadInfo));

		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(pendingIntent);
		// Tapping opens MainActivity and removes the notification.
		builder.setAutoCancel(true);

		builder.setColor(ResourcesCompat.getColor(getResources(), R.color.common_notification_background_color, null));

		Notification notification = builder.build();

		// push
		NotificationHelper helper = new NotificationHelper(getApplication());
		NotificationManager nm = helper.getNotificationManager();
		nm.notify(uploadId, notification);
	}

	/**
	 * Create fail upload notification
	 * @param uploadId id of UploadInfo
	 * @param uploadInfo UploadInfo with information about the upload
	 */
	private void createFailNotification(int uploadId, UploadInfo uploadInfo) {

		String notificationChannelId = "sprintuploads";

		// Initial builder
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannelId);
		builder.setSmallIcon(R.drawable.ic_stat_generic);
		// Only the quota branch sets this, so only a quota failure can be swiped away or cleared.
		boolean allowCancel = false;

		//Get title from uploadInfo
		Operation operation = (Operation)uploadInfo.getParameters().getSerializable(EXTRA_OPERATION);
		int titleResId = getTitleFail(operation, uploadInfo);
		builder.setTicker(getString(titleResId));

		// Custom view
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_upload);
		// Update Notification
		contentView.setTextViewText(R.id.txtTitle, getString(titleResId));
		// Hides the progress area, since a failed upload has no progress to show.
		contentView.setViewVisibility(R.id.pgbProgress, View.GONE);
		contentView.setViewVisibility(R.id.layoutProgress, View.GONE);
		// A quota failure offers neither retry nor abort. Tapping opens the premium suggestion
		// screen, showcasing the storage feature.
		if (uploadInfo.getFailReason() == UploadInfo.FailReason.QUOTA) {
			allowCancel = true;
			contentView.setViewVisibility(R.id.btnRetry, View.GONE);
			contentView.setViewVisibility(R.id.btnAbort, View.GONE);
			contentView.setViewVisibility(R.id.txtSubTitle, View.VISIBLE);
			contentView.setTextViewText(R.id.txtSubTitle, getString(R.string.post_notification_fail_subTitle_quota));
			// set premium action
			Intent launchPremiumAction = new Intent(this, PremiumSuggestActivity.class);
			launchPremiumAction.putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, Features.Feature.STORAGE);
			// overcome intent equality - to have several different notification
			launchPremiumAction.setData(Uri.parse("data:" + System.currentTimeMillis()));
			launchPremiumAction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchPremiumAction.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchPremiumAction, PendingIntent.FLAG_CANCEL_CURRENT);
			// set up action to be performed
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);

			builder.setColor(ResourcesCompat.getColor(getResources(), R.color.common_notification_background_color, null));

		} else {
			contentView.setViewVisibility(R.id.btnRetry, View.VISIBLE);
			// This explicit service intent leads back through onStartCommand to retry and then
			// post. It carries the original parameters, the operation and the same upload id.
			Intent retryIntent = new Intent(ACTION_RETRY);
			retryIntent.setClass(getApplicationContext(), PostMediaService.class);
			retryIntent.putExtra(EXTRA_UPLOAD_ID, uploadId);
			retryIntent.putExtra(EXTRA_PARAMETERS, uploadInfo.getParameters());
			retryIntent.putExtra(EXTRA_OPERATION, uploadInfo.getParameters().getSerializable(EXTRA_OPERATION));
			// The media list is copied into an ArrayList, the list type post reads back from
			// EXTRA_MEDIA_LIST.
			ArrayList<Media> list = new ArrayList<>(uploadInfo.getMediaList());
			retryIntent.putExtra(EXTRA_MEDIA_LIST, list);
			// Using uploadId as the request code keeps each upload's PendingIntent separate. Retry
			// and abort share that code but differ in action, so they do not match each other
			// either.
			contentView.setOnClickPendingIntent(R.id.btnRetry, PendingIntent.getService(this, uploadId, retryIntent, PendingIntent.FLAG_CANCEL_CURRENT));
			// abort action
			Intent abortIntent = new Intent(ACTION_ABORT);
			abortIntent.setClass(getApplicationContext(), PostMediaService.class);
			abortIntent.putExtra(EXTRA_UPLOAD_ID, uploadId);
			contentView.setOnClickPendingIntent(R.id.btnAbort, PendingIntent.getService(this, uploadId, abortIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		}

		// Add custom view to the notification
		builder.setContent(contentView);

		Notification notification = builder.build();

		// Without quota, the only ways to remove this notification are the retry and abort
		// buttons, both of which cancel it by uploadId.
		if (!allowCancel) {
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}

		notification.contentView = contentView;

		// push
		NotificationHelper helper = new NotificationHelper(getApplication());
		NotificationManager nm = helper.getNotificationManager();
		nm.notify(uploadId, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service works only through start intents.
		return null;
	}

	/**
	 * Ids are static, so they stay unique across service instances within one process.
	 */
	public static int getNewUniqueId() {
		//Generate new id for upload based on current time on first call, then increment
		if (sUniqueId == 0) {
			// Seeded from the current time cast to int, then incremented on every call. For
			// example, if the cast gives 1,234,567, the calls return 1,234,567, then 1,234,568,
			// and so on.
			sUniqueId = (int)System.currentTimeMillis();
		}
		return sUniqueId++;
	}

	/**
	 * subtype is consulted only for MEDIA_PUBLISH_MULTIPLE. The result stays 0 if that nested
	 * switch matches no case.
	 */
	private int getTitleUploading(Operation operation, UploadInfo.UploadType subtype) {
		int titleId = 0;
		switch (operation) {
		case CHECKIN_CREATE:
			titleId = R.string.checkin_create_posting;
			break;
		case CONTACT_CREATE:
		case CONTACT_UPDATE:
			titleId = R.string.AddContact_toast_posting;
			break;
		case MEDIA_PUBLISH_MULTIPLE:
			switch (subtype) {
			case SINGLE_PHOTO:
				titleId = R.string.postImage_notification_uploading_title;
				break;
			case SINGLE_VIDEO:
				titleId = R.string.postVideo_notification_uploading_title;
				break;
			case MULTIPLE_PHOTO:
			case MULTIPLE:
				titleId = R.string.postMultiple_notification_uploading_title;
				break;
			}
			break;
		case EVENT_CREATE:
		case EVENT_UPDATE:
			titleId = R.string.event_edit_toast_posting;
			break;
		case MEMBER_UPDATE:
			titleId = R.string.ProfileEdition_toast_posting;
			break;
		case MESSAGE_SEND:
			titleId = R.string.message_message_list_sending;
			break;
		}
		return titleId;
	}

	private int getTitleSuccess(Operation operation, UploadInfo.UploadType subtype) {
		int titleId = 0;
		switch (operation) {
		case CHECKIN_CREATE:
			titleId = R.string.checkin_create_post_success;
			break;
		case CONTACT_CREATE:
		case CONTACT_UPDATE:
			titleId = R.string.AddContact_toast_updateSuccess;
			break;
		case MEDIA_PUBLISH_MULTIPLE:
			switch (subtype) {
			case SINGLE_PHOTO:
				titleId = R.string.postImage_notification_success_title;
				break;
			case SINGLE_VIDEO:
				titleId = R.string.postVideo_notification_success_title;
				break;
			case MULTIPLE_PHOTO:
			case MULTIPLE:
				titleId = R.string.postMultiple_notification_success_title;
				break;
			}
			break;
		case EVENT_CREATE:
		case EVENT_UPDATE:
			titleId = R.string.event_edit_toast_postingSuccess;
			break;
		case MEMBER_UPDATE:
			titleId = R.string.MemberEdition_toast_postingSuccess;
			break;
		case MESSAGE_SEND:
			titleId = R.string.message_message_list_send_success;
			break;
		}
		return titleId;
	}

	/**
	 * Returns null for any type outside the four listed. The two multiple-item texts are formatted
	 * with the media count, so 3 media pass 3 as the format argument.
	 */
	private String getTextSuccess(UploadInfo uploadInfo) {
		String text = null;
		switch (uploadInfo.getType()) {
		case SINGLE_PHOTO:
			text = getString(R.string.postImage_notification_success_text);
			break;
		case SINGLE_VIDEO:
			text = getString(R.string.postVideo_notification_success_text);
			break;
		case MULTIPLE:
			text = getString(R.string.postMultiple_notification_success_text,uploadInfo.getMediaList().size());
			break;
		case MULTIPLE_PHOTO:
			text = getString(R.string.postMultiplePhotos_notification_success_text,uploadInfo.getMediaList().size());
			break;
		}
		return text;
	}

	/**
	 * A quota failure gets its own title for contact, event, check-in and media operations.
	 * MEMBER_UPDATE and MESSAGE_SEND use one title whatever the reason.
	 */
	private int getTitleFail(Operation operation, UploadInfo uploadInfo) {
		UploadInfo.FailReason reason = uploadInfo.getFailReason();
		int titleId = 0;
		switch (operation) {
		case CONTACT_CREATE:
		case CONTACT_UPDATE:
			titleId = reason == UploadInfo.FailReason.QUOTA ? R.string.AddContact_toast_postingFailure_quota : R.string.AddContact_toast_postingFailure;
			break;
		case EVENT_CREATE:
		case EVENT_UPDATE:
			titleId = reason == UploadInfo.FailReason.QUOTA ? R.string.event_edit_toast_postingFailure_quota : R.string.event_edit_toast_postingFailure;
			break;
		case MEMBER_UPDATE:
			titleId = R.string.ProfileEdition_toast_postingFailure;
			break;
		case CHECKIN_CREATE:
			titleId = reason == UploadInfo.FailReason.QUOTA ? R.string.checkin_create_post_fail_quota : R.string.checkin_create_post_fail;
			break;
		case MESSAGE_SEND:
			titleId = R.string.message_message_list_send_fail;
			break;
		case MEDIA_PUBLISH_MULTIPLE:
			UploadInfo.UploadType type = uploadInfo.getType();
			if (reason == UploadInfo.FailReason.QUOTA) {
				switch (type) {
				case SINGLE_PHOTO:
					titleId = R.string.postImage_notification_fail_quota_title;
					break;
				case SINGLE_VIDEO:
					titleId = R.string.postVideo_notification_fail_quota_title;
					break;
				case MULTIPLE_PHOTO:
				case MULTIPLE:
					titleId = R.string.postMultiple_notification_fail_quota_title;
					break;
				}
			} else {
				// Outside quota failures, only SINGLE_VIDEO gets the video title; every other
				// type, including the multiple-item types, gets the image title.
				titleId = type == UploadInfo.UploadType.SINGLE_VIDEO ?
							  R.string.postVideo_notification_fail_title :
							  R.string.postImage_notification_fail_title;
			}
			break;
		}
		return titleId;
	}

}
