/*
 * Static helpers that load images into Bitmaps and reshape them: loading through Glide with a
 * timeout, clipping to rounded, circular or quarter-circle shapes, center-cropping, and tinting
 * drawable resources. Photo files follow one path: a header-only size read, a sampled decode that
 * retries on out-of-memory, rotation from the EXIF orientation, then a JPEG re-encode into a
 * temporary file that keeps selected EXIF tags. The rounding methods paint the source through a
 * BitmapShader onto a new ARGB_8888 canvas and leave the input bitmap untouched. The class keeps
 * no mutable state, so calls need no particular order.
 */
package com.draladex.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.request.FutureTarget;
import com.draladex.GlideApp;
import com.draladex.mediapicker.Options;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BitmapUtil {

    // Resolution
    public static final int RESOLUTION_MAX_WIDTH_REGULAR = 1024;
    public static final int RESOLUTION_MAX_WIDTH_PREMIUM = 1600;

    public static Bitmap retrieveBitmap(Context context, String filePathOrUri, int targetSize) {
        if (filePathOrUri == null) return null;
        // The request asks Glide for a square box of targetSize on each side and returns a future.
        FutureTarget<Bitmap> futureTarget = GlideApp.with(context).asBitmap()
                .load(new CustomImageSizeModel(filePathOrUri))
                .submit(targetSize, targetSize);
        try {
            // This blocks the calling thread for up to ten seconds until the bitmap is ready.
            return futureTarget.get(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | TimeoutException e) {
            // Restoring the interrupt flag lets code further up the stack still see the
            // interruption.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            // Cancelling frees the pending Glide request, so a late result is not kept after null
            // has been returned.
            futureTarget.cancel(true);
            Log.e("cannot load bitmap " + filePathOrUri + " timeouterror", e);
            return null;
        } catch (ExecutionException e) {
            // A failed load is wrapped unchecked and reaches the caller, unlike a timeout, which
            // yields null.
            throw new RuntimeException(e);
        }
    }

    public static Bitmap getRoundedCorners(Bitmap source, boolean topLeftRounded, boolean topRightRounded, boolean bottomLeftRounded, boolean bottomRightRounded, int radius) {
        if (source == null) {
            return null;
        }

        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0, 0, w, h);
        // Every corner is rounded first. Corners that must stay sharp are then painted over with a
        // square of side radius, using the same shader so the pixels line up. For example, with
        // w=100 and radius=10, a sharp top-right corner repaints the area from (90,0) to (100,10).
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (!topLeftRounded) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (!topRightRounded) {
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }

        if (!bottomLeftRounded) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }

        if (!bottomRightRounded) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return output;
    }

    /**
     * Each case cuts a circle of radius w, centred on a corner or edge, out of a same-sized
     * canvas. SINGLE_BOTTOM_LEFT centres it at the top-right corner, so only the bottom-left
     * corner is cut away in a quarter circle. A null fractionType throws at the switch.
     */
    public static Bitmap getRoundedCorners(Bitmap source, FractionType fractionType) {
        if (source == null) {
            return null;
        }

        int w = source.getWidth();
        int h = source.getHeight();

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        Canvas canvas = new Canvas(output);

        switch (fractionType) {
            case SINGLE_BOTTOM_LEFT:
                canvas.drawCircle(w, 0, w, paint);
                break;
            case SINGLE_BOTTOM_RIGHT:
                canvas.drawCircle(0, 0, w, paint);
                break;
            case SINGLE_TOP_LEFT:
                canvas.drawCircle(w, h, w, paint);
                break;
            case SINGLE_TOP_RIGHT:
                canvas.drawCircle(0, h, w, paint);
                break;
            case SINGLE:
                // SINGLE discards the prepared canvas and returns a full circle cropped to the
                // shorter side.
                return getRound(source, 0, 0);
            case DOUBLE_LEFT:
                // The DOUBLE cases centre the circle halfway down one side edge, so the whole
                // opposite side becomes one curve.
                canvas.drawCircle(w, h / 2, w, paint);
                break;
            case DOUBLE_RIGHT:
                canvas.drawCircle(0, h / 2, w, paint);
                break;
        }
        return output;
    }

    /**
     * Selects which corners or side getRoundedCorners cuts into a curve.
     */
    public enum FractionType {
        SINGLE,
        DOUBLE_LEFT,
        DOUBLE_RIGHT,
        SINGLE_TOP_LEFT,
        SINGLE_TOP_RIGHT,
        SINGLE_BOTTOM_LEFT,
        SINGLE_BOTTOM_RIGHT
    }

    /**
     * The output is a square with the shorter side's length. Because the shader is anchored at the
     * origin, the circle shows the source's top-left square. A 200x100 source gives a 100x100
     * output and a circle of radius 50 at (50,50).
     */
    public static Bitmap getRound(Bitmap source, int strokeColorRes, int strokeWidth) {
        if (source == null) {
            return null;
        }

        int dimen = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        int shape_radius = dimen / 2;
        // With a stroke, a full circle is first filled in the plain colour. The image circle is
        // then drawn strokeWidth smaller, which leaves a ring of that width. The value is applied
        // directly as the paint colour.
        if (strokeWidth > 0) {
            paint.setColor(strokeColorRes);
            canvas.drawCircle(shape_radius, shape_radius, shape_radius, paint);
        }

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        int radius = shape_radius - strokeWidth;
        canvas.drawCircle(shape_radius, shape_radius, radius, paint);

        return output;
    }

    public static Bitmap getScaledCenterCrop(Bitmap source, int width, int height) {
        if (source == null) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) width / sourceWidth;
        float yScale = (float) height / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(width, height, source.getConfig());
        Canvas canvas = new Canvas(dest);
        // A 400x200 source cropped to 100x100 gets scale 0.5, so it is drawn at 200x100 with left
        // at -50, which trims 50 pixels from each side.
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }


    /** Save bitmap in byteStream AND copy some data from exif file of sourceFile to targetFile **/
    public static void saveBitmap(Bitmap bitmap, File sourceFile, File targetFile) throws IOException {
        // The source EXIF is read before the target is written. An unreadable source leaves no
        // tags to copy, and the bitmap is still saved.
        ExifInterface sourceExif = null;
        try {
            sourceExif = new ExifInterface(sourceFile.getPath());
        } catch (IOException e) {
            Log.w(e, "saveBitmap Could not read exif info of source, no tags copied");
        }

        // JPEG quality is fixed at 75. The stream is closed before the target's EXIF is opened, so
        // the metadata is read from a complete file.
        FileOutputStream fos = new FileOutputStream(targetFile);

        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);

        IoUtil.close(fos);

        // Failing to read the target's EXIF is not caught and propagates to the caller, unlike the
        // source read above.
        ExifInterface targetExif = new ExifInterface(targetFile.getPath());

        // copy exif info
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_F_NUMBER);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_DATETIME);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_EXPOSURE_TIME);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_FLASH);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_FOCAL_LENGTH);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_ALTITUDE);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_ALTITUDE_REF);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_DATESTAMP);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_LATITUDE);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_LATITUDE_REF);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_LONGITUDE);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_LONGITUDE_REF);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_PROCESSING_METHOD);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_GPS_TIMESTAMP);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_ISO_SPEED_RATINGS);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_MAKE);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_MODEL);
        copyExifTag(sourceExif, targetExif, ExifInterface.TAG_WHITE_BALANCE);

        // the saved pixels are already upright, so the orientation is reset to normal
        targetExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        // Writing the attributes rewrites the target file, so the tags above take effect only
        // here.
        targetExif.saveAttributes();
    }

    /**
     * Tags missing from the source, or any tag when the source EXIF could not be read, are
     * skipped, so the target keeps whatever the encoder wrote for them.
     */
    private static void copyExifTag(ExifInterface sourceExif, ExifInterface targetExif, String tag) {
        String value = sourceExif != null ? sourceExif.getAttribute(tag) : null;
        if (value != null) {
            targetExif.setAttribute(tag, value);
        }
    }


    /**
     * Only an OutOfMemoryError causes a retry. Each retry raises the caller's own
     * options.inSampleSize by one, so a start of 2 tries 2, 3, 4 and 5 before giving up. A plain
     * null from the decoder is returned at once without retrying.
     */
    private static Bitmap decodeFile(File file, BitmapFactory.Options options) {
        int maxRetry = 4;
        for (int i = 0; i < maxRetry; i++) {
            try {
                Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), options);
                if (bmp != null) {
                    return bmp;
                } else {
                    return null;
                }
            } catch (OutOfMemoryError e) {
                Log.w("decodeFile Could not decode file with inSampleSize=" + options.inSampleSize + ", try with inSampleSize=" + (options.inSampleSize + 1), e);
                options.inSampleSize += 1;
            }
        }
        Log.w("decodeFile Could not decode file, returning null");
        return null;
    }

    private static int[] getPhotoDimensions(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is parsed, so no pixel memory is allocated for the size query.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static int getExifRotation(File file) {
        int rotation = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(file.getPath());
        } catch (IOException e) {
            // rotation can't be determined (maybe file extension is not jpg/jpeg or file doesn't exist any more)
            Log.w(e, "getExifRotation Could not read exif info: returning 0");
            return 0;
        }

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        // Only the three pure rotations are mapped. Undefined, normal and mirrored orientations
        // all give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }

        return rotation;
    }

    public static File resizeAndRotateIfNeeded(File file, int maxPhotoDimension) {
        // Get photo dimensions
        int[] photoDimensions = getPhotoDimensions(file);

        // Resize if needed
        BitmapFactory.Options options = new BitmapFactory.Options();
        // maxPhotoDimension must be non-zero, or the division throws. The factor only shrinks by
        // whole steps: a 4000x3000 photo with a limit of 1600 gives max(2,1)=2, about 2000x1500.
        int inSampleSize = Math.max(
                photoDimensions[0] / maxPhotoDimension,
                photoDimensions[1] / maxPhotoDimension
        );
        options.inSampleSize = inSampleSize;

        // Work even if OutOfMemoryError occurs
        Bitmap rotatedBitmap = decodeFile(file, options);
        if (rotatedBitmap == null) {
            Log.w("resizeAndRotateIfNeeded Could not decode file, returning null");
            return null;
        }

        // Rotate if needed
        int rotation = getExifRotation(file);

        if (rotation != 0) {
            // Rotating creates a second bitmap. The first is recycled only after the copy
            // succeeds, so on out-of-memory the unrotated bitmap is still valid.
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.postRotate(rotation);

            try {
                Bitmap newRotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0,
                        rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), rotationMatrix, false);
                rotatedBitmap.recycle();
                rotatedBitmap = newRotatedBitmap;
            } catch (OutOfMemoryError e) {
                Log.w(e, "resizeAndRotateIfNeeded Could not rotate bitmap, keeping original orientation");
            }
        }

        // Save resized (and rotated)
        File tempFile = IoUtil.newTemporaryFile();
        try {
            // The original file is passed as the EXIF source, so its camera and GPS tags move to
            // the temporary copy.
            saveBitmap(rotatedBitmap, file, tempFile);
            rotatedBitmap.recycle();
            return tempFile;
        } catch (IOException e) {
            Log.e(e, "Could not save bitmap, returning null");
            return null;
        }
    }

    /**
     * Work even if out of memory error occurs
     */
    public static Bitmap getPhotoThumbnail(File photoFile, Options opts) {
        // Get photo rotation
        int rotation = getExifRotation(photoFile);

        // Get bitmap dimensions
        int[] photoDimensions = getPhotoDimensions(photoFile);
        int rotatedWidth = photoDimensions[0];
        int rotatedHeight = photoDimensions[1];
        // For 90 and 270 degree rotations the width and height are swapped, so the sample factor
        // is compared against the upright shape. A 4000x3000 photo rotated 90 is treated as
        // 3000x4000.
        if (rotation == 90 || rotation == 270) {
            rotatedWidth = photoDimensions[1];
            rotatedHeight = photoDimensions[0];
        }

        // Open sampled bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // thumbWidth and thumbHeight must be non-zero. The larger ratio is taken so that both
        // sides get at least down to the thumbnail box.
        int inSampleSize = Math.max(
                rotatedWidth / opts.thumbWidth,
                rotatedHeight / opts.thumbHeight
        );
        inSampleSize = MathUtil.roundUpToPowerOfTwo(inSampleSize);
        options.inSampleSize = inSampleSize;

        Bitmap thumbBitmap = decodeFile(photoFile, options);
        if (thumbBitmap == null) {
            Log.w("getThumbnail Could not decode file, returning null");
            return null;
        }

        // Rotate if needed
        if (rotation != 0) {
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.postRotate(rotation);

            try {
                Bitmap newRotatedBitmap = Bitmap.createBitmap(thumbBitmap, 0, 0,
                        thumbBitmap.getWidth(), thumbBitmap.getHeight(), rotationMatrix, false);
                thumbBitmap.recycle();
                thumbBitmap = newRotatedBitmap;
            } catch (OutOfMemoryError e) {
                Log.w(e, "getThumbnail Could not rotate bitmap, keeping original orientation");
            }
        }

        if (opts.round) {
            // With no stroke, the round variant is a circle whose diameter is the thumbnail's
            // shorter side.
            return getRound(thumbBitmap, 0, 0);
        } else {
            return thumbBitmap;
        }
    }

    public static Bitmap getVideoThumbnail(File videoFile) {
        try {
            // retrieve video thumbnail
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoFile.getAbsolutePath());
                // Called without a time, the retriever picks the frame itself. Any failure while
                // opening or reading the file yields null rather than an exception.
                return retriever.getFrameAtTime(); // any frame of the video
            } catch (Exception e) {
                return null;
            } finally {
                // release runs on both the success path and the failure path, so the retriever is
                // freed before returning.
                retriever.release();
            }
        } catch (Throwable t) {
            // release() may declare a checked exception; rethrow it unchanged
            throw sneakyThrow(t);
        }
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable place = getDrawable(context.getResources(), drawableRes, null);
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable d = DrawableCompat.wrap(place.mutate());
        // colorRes here is a colour resource resolved into a state list, unlike the overload
        // further down that takes a colour value.
        ColorStateList colors = ActivityCompat.getColorStateList(context, colorRes);
        DrawableCompat.setTintList(d, colors);
        return d;
    }

    public static Bitmap getTintedBitmap(Context context, int drawableRes, int colorRes) {
        Drawable d = getTintedDrawable(context, drawableRes, colorRes);
        // The bitmap takes the tinted drawable's intrinsic size, and the bounds are set to match
        // so the drawable fills it.
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = ResourcesCompat.getDrawable(resources, resId, theme);
        } else {
            // Before Lollipop the framework loader may fail on vector resources, so any failure
            // falls back to inflating the resource as a compat vector drawable.
            try {
                drawable =  ResourcesCompat.getDrawable(resources, resId, theme);
            } catch (Throwable t) {
                drawable = VectorDrawableCompat.create(resources, resId, theme);
            }
        }

        return drawable;
    }

    /**
     * A lookup that throws or yields null becomes a null return instead of an exception.
     */
    public static Drawable getTintedDrawableWithColor(Context context, int drawableRes, int colorRes) {
        Drawable place;
        try {
            place = BitmapUtil.getDrawable(context.getResources(), drawableRes, null);
        } catch (Exception e) {
            return null;
        }
        if(place == null) {
            return null;
        }
        return getTintedDrawableWithColor(place, colorRes);
    }

    public static Drawable getTintedDrawableWithColor(Drawable place, int colorRes) {
        Drawable d = DrawableCompat.wrap(place.mutate());
        // The value goes directly to setTint as a colour, not as a resource to look up.
        DrawableCompat.setTint(d, colorRes);
        return d;
    }

    /**
     * Type erasure makes the cast a no-op, so the original throwable is thrown unchanged even when
     * it is a checked exception. The return type lets callers write throw sneakyThrow(t), but the
     * method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
