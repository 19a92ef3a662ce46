/*
 * Uploads one media item of a multi-picture wall post through a write-back cache, with one
 * operation per media index. The index-0 operation first writes a placeholder wall message listing
 * every media into memory and disk storage. getEnqueuedOperation then snapshots the fields and the
 * current server id into UploadMediaEnqueueOperation, the item that is queued. When it runs, its
 * server operation may transcode a large video in preExecuteStep, sends the file in prepareStep,
 * and in parseStep swaps the placeholder for the server's wall message, finalizing the caches
 * after the last media; close deletes any transcoded temporary file.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.WallMessageComparator;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.util.IoUtil;
import com.draladex.util.glide.CustomImageSizeUrlLoader;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.api.wall.RefObjectActionEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.api.wall.WallMessageBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.internal.utils.Logger;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.validator.WriteVideoValidator;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.DataFormatException;

/**
 * Callers create one instance per media index; the index selects which media is sent, which cache
 * key the result lives under, and whether this instance creates the placeholder (index 0) or
 * finalizes the post (last index).
 */
public class UploadMediaOperation
        extends ACacheWriteBackOperation<IWallMessage, CacheResult2MutableWrapper<IWallMessage>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<IWallMessage, CacheResult2MutableWrapper<IWallMessage>, NetworkCacheRunnableImpl> {

    //number of pixel max for higher res and lower res.
    public static int TARGET_HIRES_WIDTH = 1280;
    /**
     * Only the width of each pair bounds the output: preExecuteStep caps the longer side of the
     * video by it and scales the other side by the aspect ratio, so the height values only appear
     * in logs.
     */
    public static int TARGET_HIRES_HEIGHT = 720;
    public static int TARGET_LORES_WIDTH = 480;
    public static int TARGET_LORES_HEIGHT = 360;
    public static int TARGET_ULTRALORES_WIDTH = 176;
    public static int TARGET_ULTRALORES_HEIGHT = 144;
    // Size of movie in byte we want to have max after transcoding.
    public static long DESIRED_MAX_TRANSCODE_VIDEO_SIZE = 30 * 1000000; // 30 million bytes
    // if video file is lower than this size we don't transcode them.
    public static long TRIGGER_TRANSCODE_VIDEO_SIZE = 10 * 1000000; // 10 million bytes
    //bitrate used for regular transcoding in case the target bitrate is higher than need
    public static long BITRATE_HIGH = 2000000;
    /**
     * Besides being the low-tier target, this value is the threshold for the ultra low tier and
     * the desired bitrate assumed when the video duration is unknown.
     */
    public static long BITRATE_LOW = 500000;
    // for bitrate used in case desired size of movie (after transcoding) is way smaller than actual video.
    public static long BITRATE_ULTRALOW = 56000;
    //  frame per seconds we lower the video frame rate to
    public static int FRAMERATE_HIGH_LOW = 30;
    /**
     * Used only by the ultra low tier; the high and low tiers both use FRAMERATE_HIGH_LOW.
     */
    public static int FRAMERATE_ULTRALOW = 12;

    /**
     * Sum of the lengths of every media in the list, including this one.
     */
    private long totalByteToTransfert = 0;
    /**
     * Sum of the lengths of the media before this index; it becomes the weight tare so this
     * upload's progress continues from where the earlier ones ended.
     */
    private long totalAlreadyTransfered = 0;
    private List<WriteBackMedia> mediaList;

    /**
     * The single media this operation uploads, picked from mediaList by the constructor's index.
     */
    private WriteBackMedia media;


    protected CacheKeyFactory cacheKeyFactory;
    /**
     * True only for the operation built with the last index; it decides whether parseStep
     * finalizes the caches and whether rollback does anything.
     */
    private boolean isUploadFinished;
    private boolean isFirstPicture;
    private String message;
    private Long loggedAccountId;
    private List<MetaId> familyIds;
    /**
     * Family id given to the placeholder wall message and later used as the partition of the real
     * cache key.
     */
    private MetaId fakeWallFamilyId;
    /**
     * Key of the whole wall message, shared by every per-media operation of the same post, unlike
     * clientModifIdKey which differs per media after the first.
     */
    private ICacheKey wallMessageIdClientModifIdKey;

    /**
     * Created lazily by getResult and then reused, so every caller sees the same mutable wrapper.
     */
    private CacheResult2MutableWrapper<IWallMessage> result;

    public UploadMediaOperation(CacheKeyFactory cacheKeyFactory, String message, Long loggedAccountId,
            List<WriteBackMedia> mediaList, ICacheKey messageId, List<MetaId> familyIds,
            MetaId fakeWallFamilyId, int mediaIndex) {
        // mediaIndex must be a valid index of mediaList, otherwise the get below throws
        // IndexOutOfBoundsException.
        super(cacheKeyFactory);

        this.cacheKeyFactory = cacheKeyFactory;
        this.mediaList = mediaList;
        this.media = mediaList.get(mediaIndex);

        // Example: with three media, index 2 gives isUploadFinished true, index 0 and 1 give
        // false.
        isUploadFinished = mediaIndex == (mediaList.size() - 1);
        if (mediaIndex == 0) {
            isFirstPicture = true;
            // The first upload reports under the wall message key so its result replaces the
            // placeholder; later uploads use each media's own key.
            clientModifIdKey = messageId;
        } else {
            isFirstPicture = false;
            clientModifIdKey = media.getClientModifIdMedia();
        }

        // Example: lengths 4, 6 and 5 million bytes with mediaIndex 2 give a total of 15 million
        // and 10 million already transferred.
        for (int i = 0; i < mediaList.size(); i++) {
            WriteBackMedia media = mediaList.get(i);
            totalByteToTransfert += media.getLength();
            if (i < mediaIndex)
                totalAlreadyTransfered += media.getLength();
        }

        this.message = message;
        this.loggedAccountId = loggedAccountId;
        this.familyIds = familyIds;
        this.fakeWallFamilyId = fakeWallFamilyId;
        this.wallMessageIdClientModifIdKey = messageId;
    }

    @Override
    public CacheResult2MutableWrapper<IWallMessage> getResult() {
        // Built from writeBackCache on the first call, keyed by clientModifIdKey.
        if (result == null)
            result = writeBackCache.newCacheResult(clientModifIdKey);

        return result;
    }

    @Override
    public void doPendingOp() {
        // Only the first operation of a post builds the placeholder; later media were already
        // listed in it.
        if (isFirstPicture) {

            Date now = new Date();
            // The placeholder's metaId is derived from the wall message client key, which is the
            // id getPendingCacheResult later matches against.
            MetaId wallMessageMetaId =
                    cacheKeyFactory.getMetaIdFromClientModifIdKey(wallMessageIdClientModifIdKey);

            WallMessageBean bean = new WallMessageBean();
            bean.setAccountId(loggedAccountId);
            // The placeholder stays non-editable while the post is only local.
            bean.setEditable(false);
            bean.setFamilyId(fakeWallFamilyId);
            bean.setText(message);
            bean.setMetaId(wallMessageMetaId);
            bean.setModifDate(now);
            bean.setSortingDate(now);
            bean.setCreationDate(now);
            bean.setMedias(new ArrayList<>());
            bean.setComments(new TreeSet<>());
            bean.setMoodMap(new HashMap<>());
            bean.setRefObjectType(RefObjectTypeEnum.MULTIPLE_PICTURE);
            bean.setRefObjectAction(RefObjectActionEnum.CREATED);
            // Every media of the post is added, including ones not uploaded yet, so the cached
            // post shows all of them from the start.
            for (WriteBackMedia wbMedia : mediaList) {
                IMedia media = wbMedia.getMediaBean(wallMessageMetaId, loggedAccountId);
                ((List<IMedia>) bean.getMedias()).add(media);
            }

            // PENDING_CREATE with PENDING status marks the entry as not yet known to the server;
            // parseStep later removes or re-keys it.
            CacheEntry<IWallMessage> cacheResult =
                    new CacheEntry<>(bean, wallMessageIdClientModifIdKey, now.getTime(),
                            null, WriteBackCacheStateEnum.PENDING_CREATE,
                            WriteBackCacheStatusEnum.PENDING);
            // The same entry goes to both storages so the placeholder survives a memory eviction.
            memoryStorage.put(cacheKeyFactory, cacheResult, new WallMessageComparator());
            diskStorage.put(cacheKeyFactory, cacheResult, new WallMessageComparator());
        }

    }

    @Override
    public UploadMediaEnqueueOperation getEnqueuedOperation() {
        // save the current server id, so it can be restored when the request is actually sent
        String currentServerId = ApiClientRequestFactory.get().getClient().getServerId();
        // The enqueued operation receives plain values rather than this object; its weight comes
        // from the media length and its tare from the bytes of earlier media.
        return new UploadMediaEnqueueOperation(clientModifIdKey, familyIds, message, media, mediaList.size(), fakeWallFamilyId,
                isUploadFinished, wallMessageIdClientModifIdKey, isFirstPicture, totalAlreadyTransfered, currentServerId);
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        // This operation depends on no other pending key; null is returned rather than an empty
        // list.
        return null;
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {}

    /**
     * Snapshot of one media upload as it sits in the write-back queue; getServerOp builds the
     * network operation, and the other overrides handle rollback, pending-entry lookup and UI
     * refresh decisions.
     */
    public static class UploadMediaEnqueueOperation
            extends
            ACacheWriteBackEnqueuedOperation<IWallMessage, CacheResult2MutableWrapper<IWallMessage>, NetworkCacheRunnableImpl>
            implements
            ICacheWriteBackEnqueuedOperation<IWallMessage, CacheResult2MutableWrapper<IWallMessage>, NetworkCacheRunnableImpl> {

        private final List<MetaId> familyIds;

        private final String message;
        private final WriteBackMedia media;
        private final boolean isFirstPicture;
        private final MetaId currentFamilyId;
        private final boolean isUploadFinished;
        private final ICacheKey wallMessageIdClientModifIdKey;
        /**
         * Total number of media in the post, sent to the server with each upload.
         */
        private final int nbOfPicturesInTotal;

        /**
         * Server id captured at enqueue time and restored in prepareStep before the request is
         * built.
         */
        private final String serverId;

        public UploadMediaEnqueueOperation(ICacheKey clientModifIdKey, List<MetaId> familyIds, String message,
                WriteBackMedia media, int nbOfPicturesInTotal, MetaId currentFamilyId, boolean isUploadFinished,
                ICacheKey wallMessageIdClientModifIdKey, boolean isFirstPicture, long totalAlreadyTransfered, String serverId) {
            super(clientModifIdKey);
            this.familyIds = familyIds;
            this.message = message;
            this.media = media;
            this.isFirstPicture = isFirstPicture;
            this.currentFamilyId = currentFamilyId;
            this.isUploadFinished = isUploadFinished;
            this.wallMessageIdClientModifIdKey = wallMessageIdClientModifIdKey;
            this.nbOfPicturesInTotal = nbOfPicturesInTotal;
            this.serverId = serverId;
            // Example: uploading the third media of 4, 6 and 5 million bytes gives weight 5
            // million on a tare of 10 million.
            setWeight(media.getLength());
            setWeightTare(totalAlreadyTransfered);
        }

        @Override
        public ICacheOperation<IWallMessage, CacheResult2MutableWrapper<IWallMessage>, NetworkCacheRunnableImpl> getServerOp(
                final ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> dependentKeysMapping) {

            // The returned operation runs preExecuteStep (optional transcoding), prepareStep
            // (request), parseStep (cache update) and close (temporary file cleanup), sharing the
            // fields declared below.
            return new AWriteBackPendingOperation<IWallMessage, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                private IListenableFuture<IWallMessage> wallMsgFromServer;

                // Starts as the original media and is replaced by a transcoded copy only when
                // transcoding produced a file.
                private WriteBackMedia mediaToUpload = UploadMediaEnqueueOperation.this.media;

                // Set only after a transcoded file exists and is wrapped; it switches the progress
                // mapping in prepareStep and the deletion in close.
                private boolean transcodingSuccessful = false;

                private boolean isTranscodingVideo;


                @Override
                public void preExecuteStep() {

                    // The file length in bytes drives both the transcoding trigger and the bitrate
                    // estimates.
                    final long videoLength = media.getLength();
                    boolean doTranscode = false;
                    // Only videos larger than TRIGGER_TRANSCODE_VIDEO_SIZE are considered;
                    // pictures and small videos go to the else branch at the end.
                    if ((media.getMediaType() == MediaType.VIDEO) && (videoLength > TRIGGER_TRANSCODE_VIDEO_SIZE)) {
                        doTranscode = true;
                    }

                    if (doTranscode) {
                        isTranscodingVideo = true;
                        //
                        // How video transcoder is working:
                        // The aim is to reduce video size to DESIRED_MAX_TRANSCODE_VIDEO_SIZE.
                        // So we always set a desired bitrate (amount of data per unit of time),
                        // and reduce the resolution accordingly.
                        // The strategy we use is about only 3 levels, ultra low, low and high.
                        //
                        // we make a transcoding only if the video has a size above TRIGGER_TRANSCODE_VIDEO_SIZE in bytes.
                        // the bitrate in bits/sec is equal to videoLength(in Bytes) * 8bits/ mediaDuration(in sec).

                        long currentBitrate;

                        if (media.getDuration() != null) {
                            // Duration is divided by 1000 to get seconds. Example: 60 million
                            // bytes over 120000 gives 60000000 * 8 / 120 = 4000000 bits per
                            // second.
                            currentBitrate = videoLength * 8 / (media.getDuration() / 1000);
                        } else {
                            // With no duration, current stays 2000000 and desired becomes
                            // BITRATE_LOW, so the checks below pick the ultra low tier.
                            currentBitrate = 2000000;
                        }
                        long desiredBitrate;
                        if (media.getDuration() != null) {
                            // Bitrate that would make the video fit in
                            // DESIRED_MAX_TRANSCODE_VIDEO_SIZE. Example: 120 seconds gives
                            // 240000000 / 120 = 2000000.
                            desiredBitrate = DESIRED_MAX_TRANSCODE_VIDEO_SIZE * 8 / (media.getDuration() / 1000);
                        } else {
                            desiredBitrate = BITRATE_LOW;
                        }

                        // bitrate actually used for transcoding
                        long targetBitrate = 2000000;
                        // These defaults are replaced in every branch that goes on to transcode,
                        // so they only show if no tier is chosen.
                        int targetFrameRate = 30;

                        // max target size of the longest side of the video.
                        int dw = 1280;
                        boolean isUltraLow = false;
                        boolean isHires = false;
                        int dh = 720;

                        if (isTranscodingVideo) {
                            Log.i("Start compuiting bitrate of video from " + media.getLocalFile().getAbsolutePath() + " with computed bitrate = "
                                    + currentBitrate + " and desired bitrate=" + desiredBitrate + " for duration=" + media.getDuration() + " and size(byte)=" + videoLength);

                            // Skips transcoding when the video is already at or below the target,
                            // or when the video is so long that the desired bitrate falls to 56000
                            // or less, which with 30 million bytes happens from about 4286
                            // seconds.
                            if ((currentBitrate <= desiredBitrate) || (desiredBitrate <= BITRATE_ULTRALOW)) {
                                isTranscodingVideo = false;
                                Log.i("No transcoding video from " + media.getLocalFile().getAbsolutePath() + " because bitrate is already quite low,"
                                        + " the video is too long, we cannot do much...");
                            } else {
                                // Reached when the desired bitrate is at most 500000, that is for
                                // durations of 480 seconds or more.
                                if (desiredBitrate <= BITRATE_LOW) {
                                    dw = TARGET_ULTRALORES_WIDTH;
                                    dh = TARGET_ULTRALORES_HEIGHT;
                                    targetBitrate = BITRATE_ULTRALOW;
                                    targetFrameRate = FRAMERATE_ULTRALOW;
                                    isUltraLow = true;
                                    Log.i("Bitrate transcoding video target is ultra low at:" + targetBitrate + " with framerate=" + targetFrameRate + " dw=" + dw
                                            + " and dh=" + dh);
                                } else {
                                    // Reached when the desired bitrate exceeds 2000000, that is
                                    // for durations under 120 seconds. Example: 60 seconds gives
                                    // 4000000 and selects the 1280 tier.
                                    if (desiredBitrate > BITRATE_HIGH) {
                                        dw = TARGET_HIRES_WIDTH;
                                        dh = TARGET_HIRES_HEIGHT;
                                        targetBitrate = BITRATE_HIGH;
                                        targetFrameRate = FRAMERATE_HIGH_LOW;
                                        isHires = true;
                                        Log.i("Bitrate transcoding video target is high at:" + targetBitrate + " with framerate=" + targetFrameRate + " dw=" + dw
                                                + " and dh=" + dh);
                                    } else {
                                        // Covers desired bitrates from just above 500000 up to
                                        // 2000000. Example: the 120-second, 60-million-byte video
                                        // above gets 480 at 500000 bits per second.
                                        dw = TARGET_LORES_WIDTH;
                                        dh = TARGET_LORES_HEIGHT;
                                        targetBitrate = BITRATE_LOW;
                                        targetFrameRate = FRAMERATE_HIGH_LOW;
                                        Log.i("Bitrate transcoding video target is low at:" + targetBitrate + " with framerate=" + targetFrameRate + " dw=" + dw
                                                + " and dh=" + dh);
                                    }

                                }
                            }
                        }


                        // compute the target resolution, keeping the aspect ratio and bounding the longest side by dw.
                        if (isTranscodingVideo) {

                            boolean isLandscape;
                            int origWidth = media.getWidth();
                            int origHeight = media.getHeight();
                            int targetWidthRes;
                            int targetHeigthRes;

                            // in this case the width is reduced.
                            if (media.getWidth() > media.getHeight()) {
                                // Width is the longer side here; only wider-than-high videos take
                                // this branch.
                                isLandscape = true;
                                if (media.getWidth() > dw) {
                                    // (origWidth/dw )== origHeight/targetHeigthRes
                                    targetWidthRes = dw;
                                    // Integer division truncates. Example: 1920x1080 with dw 480
                                    // gives 480 by 1080 * 480 / 1920 = 270.
                                    targetHeigthRes = (media.getHeight() * dw) / media.getWidth();
                                } else {
                                    targetWidthRes = origWidth;
                                    targetHeigthRes = origHeight;
                                }
                                //in this case the height is reduced.
                            } else {
                                // Square videos also take this branch and are bounded on their
                                // height. Example: 1080x1920 with dw 480 gives 270 by 480.
                                isLandscape = false;
                                if (media.getHeight() > dw) {
                                    targetHeigthRes = dw;
                                    targetWidthRes = (media.getWidth() * dw) / media.getHeight();
                                } else {
                                    targetWidthRes = origWidth;
                                    targetHeigthRes = origHeight;
                                }
                            }

                            // The exact size keeps the computed resolution, while bitrate and
                            // frame rate come from the chosen tier.
                            DefaultVideoStrategy videoStrategy = DefaultVideoStrategy.exact(targetWidthRes, targetHeigthRes).bitRate(targetBitrate)
                                    .frameRate(targetFrameRate) // 30
                                    .keyFrameInterval(3f).build();

                            StringBuilder transcodestrategyLog = new StringBuilder();
                            transcodestrategyLog.append("Video strategy is : ");
                            transcodestrategyLog.append("landscape=" + isLandscape + ", ");
                            transcodestrategyLog.append("targetHires=" + isHires + ", ");
                            transcodestrategyLog.append("targetUltraLowRes = " + isUltraLow + ", ");
                            transcodestrategyLog.append("duration=" + media.getDuration() + ", ");
                            transcodestrategyLog.append("bitrate=" + currentBitrate + ", ");
                            transcodestrategyLog.append("desiredBitRate=" + desiredBitrate + ", ");
                            transcodestrategyLog.append("targetBitRate=" + targetBitrate + ", ");
                            transcodestrategyLog.append("targetFrameRate=" + targetFrameRate + " ");
                            transcodestrategyLog.append("origWidth=" + origWidth + ", ");
                            transcodestrategyLog.append("origHeight=" + origHeight + ", ");
                            transcodestrategyLog.append("targetWidth=" + targetWidthRes + ", ");
                            transcodestrategyLog.append("targetHeight=" + targetHeigthRes + " ");
                            transcodestrategyLog.append("result=" + videoStrategy);
                            Log.i(transcodestrategyLog.toString());

                            // The temporary output is held in an AtomicReference so the listener
                            // can reach it to delete it on failure.
                            File transcodedFile = IoUtil.newTemporaryFile();
                            final AtomicReference<File> transcodedRef = new AtomicReference<>(transcodedFile);
                            Logger.setLogLevel(3);
                            Log.i("Start transcoding video from " + media.getLocalFile().getAbsolutePath() + " into " + transcodedFile.getAbsolutePath());

                            // Transcoding runs asynchronously and returns a future, which is
                            // waited on below.
                            Future<Void> transcoding = Transcoder.into(transcodedFile.getAbsolutePath())
                                    .addDataSource(media.getLocalFile().getAbsolutePath()) //
                                    .setValidator(new WriteVideoValidator()) //
                                    .setVideoTrackStrategy(videoStrategy) //
                                    .setListener(new TranscoderListener() {
                                        @Override
                                        public void onTranscodeProgress(final double v) {
                                            Log.i("Transcoding progress= " + v);
                                            // transcoding takes the first half of the progress
                                            UploadMediaEnqueueOperation.this.onProgressChanged((long) (UploadMediaEnqueueOperation.this.getWeight() * (v / 2)));
                                        }

                                        @Override
                                        public void onTranscodeCompleted(int i) {
                                            Log.i("Transcoding finished, scode=" + i);
                                        }

                                        @Override
                                        public void onTranscodeCanceled() {
                                            Log.i("Transcoding canceller");
                                        }

                                        @SuppressWarnings("ResultOfMethodCallIgnored")
                                        @Override
                                        public void onTranscodeFailed(Throwable throwable) {
                                            // Removes any partial output so a failed run leaves no
                                            // temporary file behind.
                                            Log.w(throwable, "Transcoding failed");

                                            // delete transcoded file, if any
                                            if (transcodedRef != null && transcodedRef.get() != null) {
                                                File transcodedFile = transcodedRef.get();
                                                try {
                                                    if (transcodedFile.exists()) {
                                                        transcodedFile.delete();
                                                    }
                                                } catch (Throwable t) {
                                                    // ignore
                                                }
                                            }
                                        }
                                    }).transcode();

                            try {
                                // Blocks for at most ten minutes; a timeout, interruption or
                                // failure deletes the output and keeps mediaToUpload on the
                                // original file.
                                transcoding.get(10, TimeUnit.MINUTES);
                            } catch (Exception e) {
                                Log.w(e, "error while transcoding video, using original format");
                                if (transcodedFile != null) {
                                    transcodedFile.delete();
                                    transcodedFile = null;
                                }
                            }

                            // A null file means the wait failed; a missing file ends the step
                            // early with the original media still selected.
                            if (transcodedFile != null) {
                                try {
                                    if (!transcodedFile.exists()) {
                                        return;
                                    }
                                } catch (Throwable t) {
                                    // ignore, existence check
                                }

                                Log.i("Transcoding successful into " + transcodedFile.getAbsolutePath());

                                try {
                                    // The transcoded copy keeps the original client key and local
                                    // media so the rest of the flow treats it as the same item.
                                    mediaToUpload = new WriteBackMedia(media.getClientModifIdMedia(), //
                                            transcodedFile, //
                                            MediaType.VIDEO, //
                                            media.getLocalMedia());
                                } catch (DataFormatException e) {
                                    // DataFormatException is checked, so it is rethrown unchecked
                                    // to fit preExecuteStep's signature.
                                    throw new FizRuntimeException(e);
                                }

                                transcodingSuccessful = true;
                            }
                        }
                    } else {
                        // Pictures and small videos are uploaded unchanged.
                        isTranscodingVideo = false;
                        Log.i("No transcoding video, size low=" + videoLength + " from " + media.getLocalFile().getAbsolutePath());
                    }
                }

                @Override
                public void close() throws IOException {
                    // Only the transcoded copy is deleted; the user's original file is never
                    // touched here.
                    if (transcodingSuccessful) {
                        // delete the transcoded file
                        Log.d("cleaning transcoded file " + mediaToUpload.getLocalFile());
                        mediaToUpload.getLocalFile().delete();
                    }

                    // The parent close still runs after the file cleanup.
                    super.close();
                }

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl networkRunnable) {
                    IApiClientRequest apiClientRequest = networkRunnable.getRequest();

                    // reset the server id that was the value at time of enqueuing said request
                    ApiClientRequestFactory.get().getClient().setServerId(serverId);

                    // The server call takes an array, so the family id list is copied in order.
                    MetaId[] familyIdsArray = new MetaId[familyIds.size()];
                    for (int i = 0; i < familyIdsArray.length; i++) {
                        familyIdsArray[i] = familyIds.get(i);
                    }

                    // setup progress callback
                    mediaToUpload.addProgressCallback(new WriteBackMedia.IProgressCallback() {
                        @Override
                        public void onProgressChanged(long currentProgress) {
                            // When transcoded, the sent bytes are scaled to the second half of the
                            // original weight. Example: weight 20 million, transcoded file 8
                            // million, 4 million sent gives 20 million * (0.25 + 0.5) = 15
                            // million.
                            if (transcodingSuccessful) {
                                // in case of transcoding, progress goes from 50% to 100%
                                currentProgress = (long) (UploadMediaEnqueueOperation.this.getWeight() * ((float) currentProgress / mediaToUpload.getLocalFile().length() / 2 + 0.5));
                            }
                            UploadMediaEnqueueOperation.this.onProgressChanged(currentProgress);
                        }
                    });

                    // Client op ids for both the wall message and this media let the server attach
                    // each upload to the same post; isUploadFinished tells it whether this is the
                    // last one.
                    wallMsgFromServer = apiClientRequest.getStub(IWallMessageApiFutured.class).publishMultiplePics(message, mediaToUpload.getFizFileFromLocal(),
                            nbOfPicturesInTotal, cacheKeyFactory.toClientOpId(wallMessageIdClientModifIdKey), cacheKeyFactory.toClientOpId(clientModifIdKey), isUploadFinished,
                            null, null,
                            familyIdsArray, null);
                    // The request is always prepared; parseStep reads the future it produced.
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // parseStep relies on prepareStep having run and on the future having
                    // completed.
                    IWallMessage ret = wallMsgFromServer.getIfCompleted();

                    // The last picture URI is taken as the one just uploaded, and the original
                    // local file is registered for it so the image loader can use the local copy.
                    if (ret.getPictureURIs().length > 0) {
                        URI lastMediaURI = ret.getPictureURIs()[ret.getPictureURIs().length - 1];

                        CustomImageSizeUrlLoader.addLocalFileShortcut(media.getLocalFile(), lastMediaURI);
                    }

                    // The real key places the message in the currentFamilyId partition under the
                    // server's metaId.
                    CacheKey realKey = CacheKey.newInList(currentFamilyId.toString(), CacheObjectType.WALL_MESSAGE, ret.getMetaId().toString(), null);
                    CacheEntry<IWallMessage> cacheResult;
                    // After the last media the entry is fully synced (NO_OP); earlier uploads keep
                    // it pending creation.
                    if (isUploadFinished) {
                        cacheResult = new CacheEntry<>(ret, realKey, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
                    } else {
                        cacheResult = new CacheEntry<>(ret, realKey, System.currentTimeMillis(), null, WriteBackCacheStateEnum.PENDING_CREATE, WriteBackCacheStatusEnum.PENDING);
                    }

                    // The caller of getResult sees the server's message even in the early-return
                    // paths below.
                    getResult().setWrapped(cacheResult);

                    if (isUploadFinished) {
                        // Final upload: drop the placeholder, mark wall message and media lists
                        // stale so they refresh, then store the server version.
                        memoryStorage.remove(cacheKeyFactory, wallMessageIdClientModifIdKey, true);
                        diskStorage.remove(cacheKeyFactory, wallMessageIdClientModifIdKey, true);

                        memoryStorage.markAsStale(CacheObjectType.WALL_MESSAGE.toString(), true);
                        diskStorage.markAsStale(CacheObjectType.WALL_MESSAGE.toString(), true);

                        memoryStorage.markAsStale(CacheObjectType.MEDIA.toString(), true);
                        diskStorage.markAsStale(CacheObjectType.MEDIA.toString(), true);

                        memoryStorage.put(cacheKeyFactory, cacheResult, new WallMessageComparator(), true);
                        diskStorage.put(cacheKeyFactory, cacheResult, new WallMessageComparator(), true);

                        return;
                    }

                    // First but not last upload: re-key the placeholder under the server id while
                    // other media are still pending; middle uploads change no storage here.
                    if (isFirstPicture) {
                        CacheEntry<IWallMessage> oldFakeCache = memoryStorage.get(cacheKeyFactory, wallMessageIdClientModifIdKey);
                        if (oldFakeCache == null) {
                            oldFakeCache = diskStorage.get(cacheKeyFactory, wallMessageIdClientModifIdKey);
                        }

                        // Without a placeholder in either storage there is nothing to re-key.
                        if (oldFakeCache == null) {
                            return;
                        }

                        // The placeholder keeps its full media list and only takes the server
                        // metaId, now marked PENDING_UPDATE.
                        IWallMessage toCacheWallMsg = oldFakeCache.getVal();
                        toCacheWallMsg.setMetaId(ret.getMetaId());
                        CacheEntry<IWallMessage> toCache = new CacheEntry<>(toCacheWallMsg, realKey, System.currentTimeMillis(), null,
                                WriteBackCacheStateEnum.PENDING_UPDATE, WriteBackCacheStatusEnum.PENDING);

                        memoryStorage.remove(cacheKeyFactory, wallMessageIdClientModifIdKey, true);
                        diskStorage.remove(cacheKeyFactory, wallMessageIdClientModifIdKey, true);

                        memoryStorage.put(cacheKeyFactory, toCache, new WallMessageComparator(), true);
                        diskStorage.put(cacheKeyFactory, toCache, new WallMessageComparator(), true);
                    }

                }

            };
        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> dependentKeysMapping) {

            IStorage memoryStorage = cache.getMemoryStorage();
            IStorage diskStorage = cache.getDiskStorage();

            // Only the operation for the last media undoes the post; earlier ones leave the caches
            // as they are.
            if (!isUploadFinished) {
                return;
            }

            CacheEntry<IWallMessage> cacheResult = getPendingCacheResult(cacheKeyFactory, cache, dependentKeysMapping);
            // Key of the whole wall message list of the post's partition, used when the pending
            // entry cannot be found.
            CacheKey list = CacheKey.newSingletonList(wallMessageIdClientModifIdKey.getPartitionId(), CacheObjectType.WALL_MESSAGE);
            // If the pending entry is gone, the whole list is dropped so it reloads rather than
            // keeping an unknown state.
            if (cacheResult == null) {
                Log.e("cannot cancel upload media operation, it seems it is not here anymore:" + wallMessageIdClientModifIdKey + " and " + clientModifIdKey);
                memoryStorage.removeList(cacheKeyFactory, list, true);
                diskStorage.removeList(cacheKeyFactory, list, true);
            } else {
                memoryStorage.remove(cacheKeyFactory, cacheResult.getKey(), true);
                diskStorage.remove(cacheKeyFactory, cacheResult.getKey(), true);
            }

            // Both lists are marked stale whichever branch ran, forcing a reload of messages and
            // media.
            memoryStorage.markAsStale(CacheObjectType.WALL_MESSAGE.toString(), true);
            diskStorage.markAsStale(CacheObjectType.WALL_MESSAGE.toString(), true);

            memoryStorage.markAsStale(CacheObjectType.MEDIA.toString(), true);
            diskStorage.markAsStale(CacheObjectType.MEDIA.toString(), true);

        }

        @Override
        public CacheEntry<IWallMessage> getPendingCacheResult(ICacheKeyFactory cacheKeyFactory,
                ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> dependentKeysMapping) {

            IStorage memoryStorage = cache.getMemoryStorage();
            IStorage diskStorage = cache.getDiskStorage();

            // The cast requires the concrete CacheKeyFactory; another ICacheKeyFactory
            // implementation would throw ClassCastException.
            CacheKeyFactory keyFactory = (CacheKeyFactory) cacheKeyFactory;
            MetaId wallMessageId = keyFactory
                    .getMetaIdFromClientModifIdKey(wallMessageIdClientModifIdKey);
            MetaId mediaId = keyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey);
            CacheKey keyList =
                    CacheKey.newSingletonList(wallMessageIdClientModifIdKey.getPartitionId(),
                            CacheObjectType.WALL_MESSAGE);
            // The memory list is tried first; the disk list only when memory has none, and null is
            // returned if neither has it.
            CacheEntryList<IWallMessage, IWallMessage, List<IWallMessage>> wallMessageList = memoryStorage.getList(cacheKeyFactory, keyList, null);

            if (wallMessageList == null) {
                wallMessageList = diskStorage.getList(cacheKeyFactory, keyList, null);
                if (wallMessageList == null) {
                    return null;
                }
            }

            CacheEntry<IWallMessage> cummulatedPendingCacheResult = null;

            for (CacheEntry<IWallMessage> cacheResult : wallMessageList
                    .<IWallMessage>getCacheResultWrappedList()) {

                // An entry matches on the wall message id or on any of its media ids; the loop
                // stops at the first match.
                if (cacheResult.getVal().getMetaId().equals(wallMessageId)) {
                    cummulatedPendingCacheResult = cacheResult;
                }

                if (cummulatedPendingCacheResult == null) {

                    for (IMedia media : cacheResult.getVal().getMedias()) {
                        if (media.getMediaId().equals(mediaId)) {
                            cummulatedPendingCacheResult = cacheResult;
                            break;
                        }
                    }
                }

                if (cummulatedPendingCacheResult != null) {
                    break;
                }
            }

            return cummulatedPendingCacheResult;
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory,
                ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> dependentKeysMapping) {
            // No single pending key is exposed; lookups go through getPendingCacheResult.
            return null;
        }

        @Override
        public boolean isCallRollbackInCaseOfError() {
            // The queue does not trigger rollbackPendingOp on its own when the operation fails.
            return false;
        }

        public WriteBackMedia getMedia() {
            return media;
        }

        public ICacheKey getWallMessageIdClientModifIdKey() {
            return wallMessageIdClientModifIdKey;
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            // The UI is refreshed only when the placeholder appears or the post is finalized, not
            // for middle uploads.
            return isFirstPicture || isUploadFinished;
        }

        @Override
        public String toString() {
            // serverId is left out of the text.
            return "UploadMediaEnqueueOperation{" +
                    "clientModifIdKey=" + clientModifIdKey +
                    ", wallMessageIdClientModifIdKey=" + wallMessageIdClientModifIdKey +
                    ", familyIds=" + familyIds +
                    ", message='" + message + '\'' +
                    ", media=" + media +
                    ", currentFamilyId=" + currentFamilyId +
                    ", isUploadFinished=" + isUploadFinished +
                    ", isFirstPicture=" + isFirstPicture +
                    ", nbOfPicturesInTotal=" + nbOfPicturesInTotal +
                    '}';
        }
    }
}
