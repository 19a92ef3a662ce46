/*
 * Live data for one cache key that turns each cache entry into a WriteBackJobProgress describing
 * its pending write-back jobs. The dispatcher builds that progress value, loading the job list
 * once per live data and, for a wall message entry, adding the jobs of its medias. Activation and
 * deactivation register the live data in the register under its own key and under the wall message
 * key of each media upload job. The dispatcher's progress callback uses those registrations to
 * find the active observers of the running upload and push new percentages to them. The dispatcher
 * tracks one running job at a time through the job runner callbacks.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.fwimpl.CacheKeyFactory;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.backend.cache.impl2.fwimpl.UploadMediaOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.IWriteBackJobRunnerCallback;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.future.IFunction;

import java.util.List;

public class CacheResultLiveDataImpl<T, TENTRY extends ICacheEntry<T>>
		extends CacheResultLiveData<WriteBackJobProgress<T, TENTRY>> {

	private final ICacheKey key;
	private final CacheResultLiveDataRegister liveDataRegister;
	private final WriteBackJobDispatcher writeBackJobDispatcher;
	/**
	 * Loaded once by loadJobList and reused afterwards; null until the first entry with a pending
	 * write-back is dispatched; guarded by jobListLock.
	 */
	private List<Job<ICacheWriteBackEnqueuedOperation>> jobList;
	private final Object jobListLock = new Object();
	/**
	 * Mirrors observer activity so that a job list loaded after activation still gets its upload
	 * keys registered; guarded by jobListLock.
	 */
	private boolean isActive = false;

	public CacheResultLiveDataImpl(ICacheKey key, CacheResultLiveDataRegister liveDataRegister, WriteBackJobDispatcher writeBackJobDispatcher) {
		this.key = key;
		this.liveDataRegister = liveDataRegister;
		this.writeBackJobDispatcher = writeBackJobDispatcher;
		// Registering at construction lets DiskStorageDispatcher post changes for the key to this
		// instance from creation on, even before it becomes active.
		this.liveDataRegister.onLiveDataCreated(key, this);
	}

	public ICacheKey getKey() {
		return key;
	}

	/**
	 * Returns the stored list on later calls, so jobs enqueued after the first load are not picked
	 * up by this instance.
	 */
	private List<Job<ICacheWriteBackEnqueuedOperation>> loadJobList(Cache cache, TENTRY entry) {
		// concurrent mutable access
		synchronized (jobListLock) {
			if (jobList != null) {
				return jobList;
			}
			jobList = cache.getWriteBackJob(getKey());

			// a wall message also carries the write back jobs of its medias
			if (entry.getKey().getCacheUnitIdAsString().equals(CacheObjectType.WALL_MESSAGE.toString())) {
				IWallMessage wm = (IWallMessage) entry.getVal();
				if (wm != null) {
					for (IMedia media : wm.getMedias()) {
						MetaId mediaId = media.getMediaId();
						ICacheKey key = ((CacheKeyFactory) cache.getCacheKeyFactory()).getClientModifIdKeyFromMetaId(mediaId.toString(), null);
						// Only media keys that resolve to a client modification id contribute
						// jobs; other media keys are skipped.
						if (key != null && key.isClientModifId()) {
							jobList.addAll(cache.getWriteBackJob(key));
						}
					}
				}
			}

			// If the observer became active before the list existed, onActive ran with a null
			// list; calling it again registers the upload keys now present, while the own key is
			// ignored by the register as a duplicate.
			if (isActive) {
				onActive();
			}
			return jobList;
		}
	}

	/**
	 * also posted value about progress if applicable
	 */
	public void setValue(TENTRY entry) {
		// Both setValue and postValue convert the entry through the dispatcher first, which may
		// load the job list as a side effect.
		WriteBackJobProgress<T, TENTRY> val = writeBackJobDispatcher.instantiate(this, entry);
		setValue(val);
	}

	public void postValue(TENTRY entry) {
		WriteBackJobProgress<T, TENTRY> val = writeBackJobDispatcher.instantiate(this, entry);
		postValue(val);
	}

	@Override
	protected void onActive() {
		super.onActive();
		// isActive is set under the lock, so a concurrent loadJobList either sees the flag and
		// registers the upload keys itself, or its list is already visible here.
		liveDataRegister.onLiveDataActive(key, this);
		synchronized (jobListLock) {
			isActive = true;
			if (jobList != null) {
				for (Job<ICacheWriteBackEnqueuedOperation> job : jobList) {
					ICacheWriteBackEnqueuedOperation enqueued = job.getValue();
					// Only upload jobs are registered, under the key of the wall message they
					// belong to, so progress of a media upload reaches the wall message's
					// observers.
					if (enqueued instanceof UploadMediaOperation.UploadMediaEnqueueOperation) {
						liveDataRegister.onLiveDataActive(((UploadMediaOperation.UploadMediaEnqueueOperation) enqueued).getWallMessageIdClientModifIdKey(), this);
					}
				}
			}
		}
	}

	@Override
	protected void onInactive() {
		// Unregisters in the reverse order of onActive: upload keys first under the lock, then the
		// own key, then the superclass.
		synchronized (jobListLock) {
			if (jobList != null) {
				for (Job<ICacheWriteBackEnqueuedOperation> job : jobList) {
					ICacheWriteBackEnqueuedOperation enqueued = job.getValue();
					if (enqueued instanceof UploadMediaOperation.UploadMediaEnqueueOperation) {
						liveDataRegister.onLiveDataInactive(((UploadMediaOperation.UploadMediaEnqueueOperation) enqueued).getWallMessageIdClientModifIdKey(), this);
					}
				}
			}
			isActive = false;
		}
		liveDataRegister.onLiveDataInactive(key, this);
		super.onInactive();
	}

	@Override
	public String toString() {
		return "CacheResultLiveDataImpl+@" + System.identityHashCode(this)
				+ "{" + "key=" + key
				+ "super=" + super.toString()
				+ ", jobList=" + jobList
				+ ", jobListLock=" + jobListLock
				+ '}';
	}

	/**
	 * runningJob holds the job between onJobStarted and its success or failure, and the shared
	 * progress callback reads it on every report.
	 */
	public static class WriteBackJobDispatcher
			implements IWriteBackJobRunnerCallback {

		private final CacheResultLiveDataRegister liveDataRegister;
		private final Cache cache;
		private Job<ICacheWriteBackEnqueuedOperation> runningJob = null;

		public WriteBackJobDispatcher(Cache cache, CacheResultLiveDataRegister liveDataRegister) {
			this.cache = cache;
			this.liveDataRegister = liveDataRegister;
		}

		public <T, TENTRY extends ICacheEntry<T>> WriteBackJobProgress<T, TENTRY> instantiate(CacheResultLiveDataImpl cacheResultLiveData, TENTRY entry) {
			// Entries with no pending write-back or with an error status get a plain progress
			// holding only the entry, and no job list is loaded.
			if (entry.getWriteBackStatus() == WriteBackCacheStatusEnum.NO_OP || entry.getWriteBackStatus().isError()) {
				return WriteBackJobProgress.builder().setEntry(entry).build();
			}

			// The key check comes after the shortcut, so a mismatched key only throws for entries
			// with a pending write-back.
			if (!cacheResultLiveData.getKey().equals(entry.getKey())) {
				throw new RuntimeException("cache result key " + cacheResultLiveData.getKey() + " different from entry key " + entry);
			}

			List<Job<ICacheWriteBackEnqueuedOperation>> writeBackJob = cacheResultLiveData.loadJobList(cache, entry);
			WriteBackJobProgress.Builder builder = WriteBackJobProgress.builder();
			builder.setEntry(entry);

			// setWriteBack is set inside the loop, so it ends true exactly when the list has at
			// least one job; an empty list leaves it unset.
			for (int i = 0; i < writeBackJob.size(); i++) {
				builder.setWriteBack(true);
				Job<ICacheWriteBackEnqueuedOperation> job = writeBackJob.get(i);
				ICacheWriteBackEnqueuedOperation<?, ?, ?> enqueued = job.getValue();
				if (enqueued.isProgressSupported()) {
					builder.addMedia(job.getClientModifId(), enqueued);
					Job<ICacheWriteBackEnqueuedOperation> runningJob = this.runningJob;
					// If this job is the one currently running, the shared callback is attached so
					// its later progress reports reach the observers of this value.
					if (runningJob != null && runningJob.getClientModifId().equals(job.getClientModifId())) {
						enqueued.addProgressCallback(myProgressCallback);
					}
				}
			}
			return builder.build();
		}

		@Override
		public void onJobStarted(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job) {
			// Only one job is expected at a time; a second start is logged and replaces the first.
			if (runningJob != null) {
				Log.e("running job not singleton, strange: " + runningJob);
			}
			runningJob = (Job) job;
			ICacheWriteBackEnqueuedOperation<?, ?, ?> enqueued = job.getValue();
			if (enqueued.isProgressSupported()) {
				enqueued.addProgressCallback(myProgressCallback);
			}
		}

		@Override
		public <T> void onJobSuccessful(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, CacheResult<T> result) {
			if (runningJob == null) {
				Log.e("running job null, strange: ");
			}
			// Success and failure end the same way: the media callbacks are cleared, then the
			// running job is forgotten.
			cleanCallbacks(job);
			runningJob = null;
		}

		@Override
		public void onJobFailed(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, WriteBackCacheStatusEnum status) {
			if (runningJob == null) {
				Log.e("running job null, strange: ");
			}
			cleanCallbacks(job);
			runningJob = null;
		}

		private void cleanCallbacks(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job) {
			ICacheWriteBackEnqueuedOperation<?, ?, ?> enqueued = job.getValue();
			if (enqueued instanceof UploadMediaOperation.UploadMediaEnqueueOperation) {
				((UploadMediaOperation.UploadMediaEnqueueOperation) enqueued).getMedia().removeAllCallback();
			}
		}

		/**
		 * Recomputes the value of each active observer of the upload's wall message key through
		 * func; observers that have no value yet are skipped.
		 */
		private void postProgressValue(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, IFunction<WriteBackJobProgress<?, ICacheEntry<?>>, WriteBackJobProgress<?, ? extends ICacheEntry<?>>> func) {
			ICacheWriteBackEnqueuedOperation<?, ?, ?> enqueued = job.getValue();
			if (enqueued instanceof UploadMediaOperation.UploadMediaEnqueueOperation) {
				UploadMediaOperation.UploadMediaEnqueueOperation upload = (UploadMediaOperation.UploadMediaEnqueueOperation) enqueued;
				ICacheKey wallMessageIdClientModifIdKey = upload.getWallMessageIdClientModifIdKey();
				for (CacheResultLiveDataImpl cacheResult : liveDataRegister.getActiveList(wallMessageIdClientModifIdKey)) {
					WriteBackJobProgress val = (WriteBackJobProgress) cacheResult.getValue();
					if (val != null) {
						WriteBackJobProgress function = func.apply(val);
						cacheResult.setOrPostValue(function);
					}
				}
			}
		}

		/**
		 * Reads runningJob on each report, so progress arriving after the job ended is dropped;
		 * equality is identity with this single instance.
		 */
		private ICacheWriteBackEnqueuedOperation.IProgressCallback myProgressCallback = new ICacheWriteBackEnqueuedOperation.IProgressCallback() {
			@Override
			public void onProgressChanged(long percent) {
				final Job<ICacheWriteBackEnqueuedOperation> job = runningJob;
				if (job == null) {
					return;
				}
				// For example, a report of 40 gives each observer a copy of its progress with the
				// running job's client modification id marked as 40 transferred.
				postProgressValue((Job) job, progress -> {
					return WriteBackJobProgress.builder().from(progress)
							.setTransferred(job.getClientModifId(), percent)
							.build();
				});
			}

			@Override
			public boolean equals(Object obj) {
				return obj == myProgressCallback;
			}
		};
	}
}
