/*
 * Wraps one media item queued for write-back upload, either a local file or media already on the
 * server, and records its type, pixel size and, for video, its duration. Building from a local
 * file probes it once: images are decoded with their EXIF rotation applied, videos are read with
 * MediaMetadataRetriever, and other types get a fixed fallback size. getFizFileFromLocal gives the
 * uploader a FizFile whose stream supplier counts the bytes read and pushes each new total to the
 * registered progress callbacks. Whether serverMedia is null decides which branch each accessor
 * takes.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheImpl2FactoryBridge;
import com.draladex.backend.cache.impl2.fwimpl.CacheKeyFactory;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.util.io.CountingInputStream;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.zip.DataFormatException;

public class WriteBackMedia implements Serializable {

    /**
     * Progress listeners, held in a set so adding the same callback twice keeps one entry; every
     * access synchronizes on this set itself.
     */
    private final Collection<IProgressCallback> callbacks = new HashSet<>();
    /**
     * Bytes read so far from the current upload stream; reset to 0 each time the stream supplier
     * opens a new stream, then replaced by the running total on every read.
     */
    long currentFileReadCount = 0;
    private final File localFile;
    private final MediaType type;
    private final int width;
    private final int height;
    /**
     * Playback length in milliseconds as reported by MediaMetadataRetriever; set only for a video
     * whose duration string parses, null otherwise.
     */
    private final Long duration;
    /**
     * Cache key for local media; null when the instance wraps server media.
     */
    private final ICacheKey clientModifIdMedia;
    /** The media bean saved in local, can be null to determine if the media is local or not */
    private final IMedia serverMedia;
    /**
     * Transient, so it is null after deserialization even when set at construction; the server
     * constructor and the three-argument constructor also leave it null.
     */
    private final transient Media localMedia;

    public interface IProgressCallback {
        void onProgressChanged(long currentFileReadCount);
    }

    /**
     * Probes the file during construction, so a missing or undecodable image fails here with
     * DataFormatException rather than at upload time.
     */
    public WriteBackMedia(ICacheKey clientModifIdMedia, File localFile, MediaType type, Media localMedia)
            throws DataFormatException {
        this.localFile = localFile;
        this.type = type;
        if (type == MediaType.IMAGE) {
            // Size is read from the rotated bitmap, so an image stored at 4000 by 3000 with a 90
            // degree EXIF tag gives width 3000 and height 4000.
            Bitmap bitmap = getCorrectlyOrientedImage(localFile);
            if (bitmap == null) {
                throw new DataFormatException("cannot decode image:" + localFile);
            }
            this.height = bitmap.getHeight();
            this.width = bitmap.getWidth();
            duration = null;
        } else if (type == MediaType.VIDEO) {
            Bitmap firstFrame = null;
            Long duration = null;
            MediaMetadataRetriever mediaMetadataRetriever = null;
            // Any failure opening or reading the video is only logged; width and height then take
            // the fallback below, and duration keeps whatever was parsed before the failure.
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(localFile.getAbsolutePath());
                String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (time != null) {
                    try {
                        duration = Long.parseLong(time);
                    } catch (Exception e) {
                        Log.e(e, "cannot parse duration: " + time);
                    }
                }
                // getFrameAtTime with no argument returns a frame near the start; its pixel size
                // is taken as the video resolution.
                firstFrame = mediaMetadataRetriever.getFrameAtTime();
            } catch (Exception e) {
                Log.e(e, "cannot compute video res");
            } finally {
                // release runs in finally so the retriever is freed even when extraction threw.
                if (mediaMetadataRetriever != null) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                        Log.e(e, "cannot release metadata retriever");
                    }
                }
            }
            this.duration = duration;
            // No frame decoded, so the same fixed 1280 by 720 size used for non-image, non-video
            // types applies.
            if (firstFrame == null) {
                width = 1280;
                height = 720;
            } else {
                width = firstFrame.getWidth();
                height = firstFrame.getHeight();
            }
        } else {
            width = 1280;
            height = 720;
            duration = null;
        }
        this.clientModifIdMedia = clientModifIdMedia;
        // A null serverMedia is what marks this instance as local for isTheMediaLocal, getUri,
        // getMediaBean and getFizFileFromLocal.
        this.serverMedia = null;
        this.localMedia = localMedia;
    }

    public WriteBackMedia(ICacheKey clientModifIdMedia, File localFile, MediaType type) throws DataFormatException {
        this(clientModifIdMedia, localFile, type, null);
    }

    /**
     * Server media has no local file, type or cache key, so getLength returns 0, getMediaType
     * returns null and the size comes from the server resolution.
     */
    public WriteBackMedia(IMedia pMediaServer) {
        this.localFile = null;
        this.serverMedia = pMediaServer;
        this.type = null;
        this.clientModifIdMedia = null;
        this.width = pMediaServer.getResolutionX();
        this.height = pMediaServer.getResolutionY();
        this.duration = null;
        this.localMedia = null;
    }

    /**
     * Builds a MEDIA client-modification cache key from the given id string, then probes the
     * media's file as the four-argument constructor does; getFileOrLoad runs before that probe.
     */
    public WriteBackMedia(Media pMedia, String pClientModifIdMedia) throws DataFormatException {
        this(((CacheKeyFactory) CacheImpl2FactoryBridge.getCache().getCacheKeyFactory())
                .newClientModifIdKey(pClientModifIdMedia, CacheObjectType.MEDIA, MetaIdTypeEnum.media, null),
                pMedia.getFileOrLoad(), pMedia.getType(), pMedia);
    }

    public long getCurrentFileReadCount() {
        return currentFileReadCount;
    }

    public void addProgressCallback(IProgressCallback callback) {
        synchronized (callbacks) {
            this.callbacks.add(callback);
        }
    }

    public void removeProgressCallback(IProgressCallback callback) {
        synchronized (callbacks) {
            this.callbacks.remove(callback);
        }
    }

    public void removeAllCallback() {
        synchronized (callbacks) {
            this.callbacks.clear();
        }
    }

    /**
     * Holds the callbacks lock while notifying. Iteration goes over a copy of the set, so a
     * callback may add or remove callbacks from inside onProgressChanged.
     */
    final void onProgressChanged(long pCurrentFileReadCount) {
        synchronized (callbacks) {
            for (IProgressCallback cb : new ArrayList<>(callbacks)) {
                cb.onProgressChanged(pCurrentFileReadCount);
            }
        }
    }

    /**
     * Returns 0 for server media because only a local file has a length here.
     */
    public long getLength() {
        if (this.localFile != null) {
            return this.localFile.length();
        }
        return 0;
    }

    public MediaType getMediaType() {
        return this.type;
    }

    /**
     * @return a file for the upload
     */
    public FizFile getFizFileFromLocal() {
        // Server media is uploaded by URL with its stored MIME type; a URI that cannot become a
        // URL surfaces as FizRuntimeException.
        if (serverMedia != null) {
            try {
                return new FizFile(serverMedia.getPictureUrl().toURL(), serverMedia.getMimeType());
            } catch (IOException ioe) {
                throw new FizRuntimeException(ioe);
            }
        } else if (localFile != null) {
            getLength();
            // The lambda is a stream supplier, so each newly opened stream restarts progress from
            // 0 instead of continuing the previous count.
            return new FizFile(this.localFile, this.type.getContentType(), () -> {
                // reset the read counter each time a new stream is opened
                currentFileReadCount = 0;
                try {
                    final CountingInputStream plIntoTheFileInputStream = new CountingInputStream(new FileInputStream(this.localFile)) {

                        @Override
                        public void onRead(int aBufferLength) {
                            // getCount is the cumulative byte total for this stream, not the size
                            // of the last buffer, so callbacks always receive an absolute
                            // position.
                            currentFileReadCount = getCount();
                            WriteBackMedia.this.onProgressChanged(currentFileReadCount);
                        }
                    };
                    return plIntoTheFileInputStream;
                } catch (FileNotFoundException ce) {
                    Log.e(ce, "Could not upload file");
                    // Thrown as an IOException subclass so callers can tell a file removed before
                    // upload apart from other failures.
                    throw new WriteBackMediaFileNotFoundException("cound not upload file " + this.localFile + " has been deleted already");
                }
            });
        } else {
            // Reached only when both serverMedia and localFile are null.
            throw new IllegalStateException("this is not right");
        }
    }

    public File getLocalFile() {
        return this.localFile;
    }

    public URI getUri() {
        return (this.serverMedia != null) ? this.serverMedia.getPictureUrl() : this.localFile.toURI();
    }

    public ICacheKey getClientModifIdMedia() {
        return this.clientModifIdMedia;
    }

    /**
     * @return true is the media exist locally
     */
    public boolean isTheMediaLocal() {
        return this.serverMedia == null;
    }

    /**
     * @return true if the media comes from the server
     */
    public boolean isTheMediaServer() {
        return !isTheMediaLocal();
    }

    public Media getLocalMedia() {
        return localMedia;
    }

    public IMedia getServerMedia() {
        return this.serverMedia;
    }

    /**
     * Server media is returned as is and both arguments are ignored; for local media a new bean is
     * built on every call, stamped with the current time and given a media id parsed from the
     * cache key string.
     */
    public IMedia getMediaBean(MetaId pPointedBy, Long pAccountId) {
        if (this.serverMedia != null) {
            return this.serverMedia;
        } else {
            MediaBean bean = new MediaBean();
            bean.setPictureUrl(this.localFile.toURI());
            bean.setMimeType(this.type.getContentType());
            bean.setMediaId(MetaId.parse(clientModifIdMedia.getIdAsString(), false));
            bean.setCreationDate(new Date());
            bean.setPointedBy(pPointedBy);
            bean.setAccountId(pAccountId);
            bean.setResolutionX(this.width);
            bean.setResolutionY(this.height);
            return bean;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Long getDuration() {
        return duration;
    }

    /**
     * Returns the decoded bitmap rotated to match its EXIF orientation tag, or null when decoding
     * fails: BitmapFactory returns null, createBitmap then throws on it, and the catch logs and
     * returns that null.
     */
    public static Bitmap getCorrectlyOrientedImage(File photoPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath.getAbsolutePath());
        try {
            ExifInterface exif = new ExifInterface(photoPath.getAbsolutePath());
            // A missing tag reads as ORIENTATION_NORMAL; mirrored orientations match no branch
            // below and keep the identity matrix.
            int orientation = exif.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Runs for every orientation; with the identity matrix the pixel size stays unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
        } catch (Exception e) {
            Log.w(e, "Cannot extract exif from " + photoPath);
        }
        return bitmap;
    }

    @Override
    public String toString() {
        return "WriteBackMedia{localFile=" + localFile + ", type=" + type + ", clientModifIdMedia="
                + clientModifIdMedia + ", serverMedia=" + serverMedia + ", localMedia=" + localMedia
                + "}";
    }

}
