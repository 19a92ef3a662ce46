/*
 * Runs the greeting card flow with native graphics, so the rendered JPEG's pixels can be read. A
 * 64×48 all-red JPEG is written to the cache and served through a gallery provider registered
 * under the media store's authority, and the picker puts it on the card. The card gets a text, and
 * sharing passes through a storage permission request that the test answers itself. The shared URI
 * leads to the written file, which is decoded and checked for its format and width, the photo's
 * red middle, dark pixels under the photo, and the saved photo preference.
 */
package com.draladex.jobs;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.data.DataGridFragment;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.greetingcard.GreetingCardActivity;
import com.draladex.app.media.android.pick.Item;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Make a greeting card, from the dashboard's card: a photo picked from the gallery and a text are rendered to a JPEG, handed to the share chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingCardTest {

	@Test
	public void aCardIsRenderedToAJpegAndShared() throws Exception {
		// as on a device, the public pictures folder is on the external storage (Robolectric keeps them apart)
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		AppDriver app = new AppDriver();
		try {
			app.createAccount("kim@example.org", "kim-pass", "Lee");
			app.logIn("kim@example.org", "kim-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
			BufferedImage red = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			Graphics paint = red.getGraphics();
			paint.setColor(java.awt.Color.RED);
			paint.fillRect(0, 0, 64, 48);
			ImageIO.write(red, "jpg", photo);
			// Queries the picker makes to the media store reach this provider and its single
			// photo.
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(photo));
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

			// the dashboard's card suggests a greeting card to the circle
			app.waitUntil(() -> "Lee".contentEquals(((TextView) dashboard.findViewById(R.id.textTitle)).getText()), "the greeting card suggestion");
			app.click(R.id.conCallToAction);
			GreetingCardActivity card = app.waitFor(GreetingCardActivity.class);
			app.click(R.id.imageView3);
			MediaMultiplePickActivity picker = app.waitFor(MediaMultiplePickActivity.class);
			DataGridFragment<?> grid = (DataGridFragment<?>) picker.getSupportFragmentManager().findFragmentById(android.R.id.content);
			// The provider gives one row, yet the grid must hold two items; one of them has no
			// media.
			app.waitUntil(() -> grid != null && grid.isDataLoaded() && ((GridView) picker.findViewById(android.R.id.list)).getCount() == 2, "the gallery");
			GridView photos = picker.findViewById(android.R.id.list);
			// Takes the item that has media: if item 0's media is null, the photo is at position
			// 1.
			int position = ((Item) photos.getItemAtPosition(0)).media != null ? 0 : 1;
			photos.performItemClick(photos.getChildAt(position), position, photos.getItemIdAtPosition(position));
			ImageView photoView = card.findViewById(R.id.imageView3);
			// The card must be shown again, with the picked photo as the image view's drawable.
			app.waitUntil(() -> app.shown == card && photoView.getDrawable() != null, "the photo on the card");

			app.type(R.id.editText, "Happy birthday!");
			app.click(R.id.btnShare);
			// No permission dialog is shown, so the test answers the card's last request by hand:
			// its request code, the storage permission, granted.
			card.onRequestPermissionsResult(shadowOf(card).getLastRequestedPermission().requestCode,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
			// Runs the main looper 100 ms at a time until the card has started an activity.
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return shadowOf(card).peekNextStartedActivity() != null;
			}, "the share chooser");

			// getNextStartedActivity takes the intent off the queue, unlike the peek in the wait
			// above.
			Intent chooser = shadowOf(card).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
			assertEquals("com.draladex.file.provider", image.getAuthority());
			// the app's file provider shares the external storage under "external"
			File jpeg = new File(Environment.getExternalStorageDirectory(), image.getPath().substring("/external/".length()));
			// Passed to decodeStream so that outMimeType records the decoded format.
			BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap rendered;
			try (InputStream in = new FileInputStream(jpeg)) {
				rendered = BitmapFactory.decodeStream(in, null, options);
			}
			assertEquals("image/jpeg", options.outMimeType);
			// The image is as wide as the greetingCard view, so view coordinates can be used as
			// pixel coordinates.
			assertEquals(card.findViewById(R.id.greetingCard).getWidth(), rendered.getWidth());
			assertEquals("Happy birthday!", ((TextView) card.findViewById(R.id.textView7)).getText().toString());
			// the card holds the red photo, and the text in the rows below it
			View layout = card.findViewById(R.id.constraintLayout);
			// The photo's position is relative to the layout; adding the layout's top gives the
			// photo's bottom edge as a row of the image.
			int bottom = layout.getTop() + photoView.getBottom();
			// Samples the photo's centre: half its width in from its left edge, and half its
			// height up from its bottom.
			int middle = rendered.getPixel(layout.getLeft() + photoView.getLeft() + photoView.getWidth() / 2, bottom - photoView.getHeight() / 2);
			// JPEG compression shifts colours, hence thresholds (red over 200, green and blue
			// under 60) rather than exact 255 and 0.
			assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
			// Any pixel with red under 128 in the 40 rows below the photo, across the full width,
			// counts as the text.
			assertTrue(IntStream.range(bottom, bottom + 40).anyMatch(y -> IntStream.range(0, rendered.getWidth()).anyMatch(x -> Color.red(rendered.getPixel(x, y)) < 128)));
			// The card keeps the picked photo as the media store URI with id 1, the id the
			// gallery's row gives.
			assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString(), card.loadPrefGreetingPhoto(card));
		} finally {
			app.stop();
		}
	}

	/** The device's gallery: holds one photo. */
	private static class Gallery extends ContentProvider {
		private final File photo;

		Gallery(File photo) {
			this.photo = photo;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The row is filled positionally into the caller's projection: id 1, last-modified
			// time, path. It only fits a three-column projection in that order, since MatrixCursor
			// rejects a row of another length.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Any other URI gets an empty cursor with the requested columns.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				cursor.addRow(new Object[] { 1L, photo.lastModified(), photo.getPath() });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * insert gives null, and delete and update report zero rows changed.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
