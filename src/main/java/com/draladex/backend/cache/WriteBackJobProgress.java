package com.draladex.backend.cache;

import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache entry with the state of its pending write back jobs: whether some are queued and how far
 * the ones that report progress (media uploads) have got. Immutable: the builder makes new ones.
 */
public class WriteBackJobProgress<T, TENTRY extends ICacheEntry<T>> {

    private final TENTRY entry;
    private final boolean writeBack;
    /**
     * Progress of each job that reports it, by the job's client modif id key.
     */
    private final Map<ICacheKey, MediaProgress> medias;

    private WriteBackJobProgress(TENTRY entry, boolean writeBack, Map<ICacheKey, MediaProgress> medias) {
        this.entry = entry;
        this.writeBack = writeBack;
        this.medias = medias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TENTRY getEntry() {
        return entry;
    }

    /**
     * @return true while write back jobs are queued for the entry
     */
    public boolean isWriteBack() {
        return writeBack;
    }

    /**
     * @return the length of the whole transfer: what earlier jobs of the batch sent (the lowest tare)
     * plus the weight of each job still queued
     */
    public long getTotalLength() {
        long total = getAlreadyTransferred();
        for (MediaProgress media : medias.values()) {
            total += media.weight;
        }
        return total;
    }

    /**
     * @return what has been sent of {@link #getTotalLength()}
     */
    public long getTransferred() {
        long transferred = getAlreadyTransferred();
        for (MediaProgress media : medias.values()) {
            transferred += media.transferred;
        }
        return transferred;
    }

    private long getAlreadyTransferred() {
        long tare = -1;
        for (MediaProgress media : medias.values()) {
            if (tare == -1 || media.tare < tare) {
                tare = media.tare;
            }
        }
        return Math.max(tare, 0);
    }

    @Override
    public String toString() {
        return "WriteBackJobProgress{entry=" + entry + ", writeBack=" + writeBack + ", transferred=" + getTransferred() + "/" + getTotalLength() + "}";
    }

    private static class MediaProgress {
        final long weight;
        final long tare;
        final long transferred;

        MediaProgress(long weight, long tare, long transferred) {
            this.weight = weight;
            this.tare = tare;
            this.transferred = transferred;
        }
    }

    public static class Builder {
        private ICacheEntry<?> entry;
        private boolean writeBack;
        private final Map<ICacheKey, MediaProgress> medias = new LinkedHashMap<>();

        /**
         * Starts from the values of another progress.
         */
        public Builder from(WriteBackJobProgress<?, ?> progress) {
            entry = progress.entry;
            writeBack = progress.writeBack;
            medias.putAll(progress.medias);
            return this;
        }

        public Builder setEntry(ICacheEntry<?> entry) {
            this.entry = entry;
            return this;
        }

        public Builder setWriteBack(boolean writeBack) {
            this.writeBack = writeBack;
            return this;
        }

        /**
         * Adds a job that reports its progress, with its current progress.
         */
        public Builder addMedia(ICacheKey clientModifId, ICacheWriteBackEnqueuedOperation<?, ?, ?> enqueued) {
            medias.put(clientModifId, new MediaProgress(enqueued.getWeight(), enqueued.getWeightTare(), enqueued.getCurrentProgress()));
            return this;
        }

        /**
         * Sets the progress of a job added with {@link #addMedia}; an unknown job is ignored.
         */
        public Builder setTransferred(ICacheKey clientModifId, long transferred) {
            MediaProgress media = medias.get(clientModifId);
            if (media != null) {
                medias.put(clientModifId, new MediaProgress(media.weight, media.tare, transferred));
            }
            return this;
        }

        public WriteBackJobProgress build() {
            return new WriteBackJobProgress(entry, writeBack, new LinkedHashMap<>(medias));
        }
    }
}
