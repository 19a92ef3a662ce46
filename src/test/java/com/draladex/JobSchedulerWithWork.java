/*
 * Robolectric's job scheduler (ShadowJobSchedulerImpl), registered for every Robolectric run in robolectric.properties
 * in its place: it records the jobs that the app schedules and runs none, as Robolectric's does, and it also keeps
 * the work that the app queues for a job (JobIntentService.enqueueWork), which Robolectric's drops, so that a test
 * can hand that work to the job's service as the device's system would (AppDriver.runQueuedWork).
 */
package com.draladex;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class JobSchedulerWithWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

	/** The intents of the work queued, by the class name of the job's service. */
	private static final Map<String, List<Intent>> sWork = new HashMap<>();

	@Resetter
	public static void reset() {
		synchronized (sWork) {
			sWork.clear();
		}
	}

	@Override
	@Implementation
	public int enqueue(JobInfo job, JobWorkItem work) {
		synchronized (sWork) {
			sWork.computeIfAbsent(job.getService().getClassName(), c -> new ArrayList<>()).add(work.getIntent());
		}
		return super.enqueue(job, work);
	}

	/** Takes the intents of the work queued for the job service of this class, in the order they were queued. */
	public static List<Intent> take(Class<?> service) {
		synchronized (sWork) {
			List<Intent> work = sWork.remove(service.getName());
			return work != null ? work : new ArrayList<>();
		}
	}
}
