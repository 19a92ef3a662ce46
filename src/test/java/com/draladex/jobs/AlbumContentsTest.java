/*
 * Seeds the server with a photo posted from another device of the same account, then logs in and
 * follows it from the gallery's album list into the album's grid. postPhotos sends all of its post
 * calls in one request, so the photos are stored before the app logs in.
 */
package com.draladex.jobs;

import android.widget.GridView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.photo.album.contents.MediaListActivity;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/** Albums: a photo posted in the circle shows in the gallery's overview, and in the album's grid once opened. */
@RunWith(RobolectricTestRunner.class)
public class AlbumContentsTest {

	@Test
	public void aPostedPhotoShowsInTheAlbumsGrid() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ines@example.org", "ines-pass", "Garnier");
			// One 64 by 48 PNG is posted under this text before the app logs in.
			postPhotos(AppDriver.loggedRequest("ines@example.org", "ines-pass"), "At the beach", 1, 64, 48);
			app.logIn("ines@example.org", "ines-pass");
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.navigation_gallery, AlbumListActivity.class);

			// the first album is the whole gallery, with the photo as its cover
			app.waitUntil(() -> app.shown.findViewById(R.id.txtCount) != null
					&& "1 photo".contentEquals(((TextView) app.shown.findViewById(R.id.txtCount)).getText()), "the photo in the gallery");
			// The first album's title is the gallery's string resource, so the tapped cover
			// belongs to the whole gallery.
			assertEquals(app.shown.getString(R.string.AlbumsPhoto_gallery), ((TextView) app.shown.findViewById(R.id.txtTitle)).getText().toString());
			app.click(R.id.conImgCover);

			MediaListActivity album = app.waitFor(MediaListActivity.class);
			GridView grid = album.findViewById(android.R.id.list);
			// At first the grid may have no adapter or an empty one, and the wait covers both
			// cases.
			app.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, "the album's grid");
			List<IMedia> media = app.server.getStore().objectsOf(IMedia.class);
			assertEquals(1, grid.getAdapter().getCount());
			// The single stored media item and the grid's only item must share one picture URL.
			assertEquals(media.get(0).getPictureUrl(), ((IMedia) grid.getAdapter().getItem(0)).getPictureUrl());
		} finally {
			app.stop();
		}
	}

	/** Another device of the request's account posts a post of this many PNG photos of this size in its circle, with this text. */
	static void postPhotos(IApiClientRequest request, String text, int photos, int width, int height) throws Exception {
		// Photos are numbered from 1 so that i == photos marks the last one; for photos = 3 that
		// argument goes false, false, true.
		for (int i = 1; i <= photos; i++) {
			// Each photo gets its own temp file in the app's cache directory, holding a new
			// BufferedImage, which is all black.
			File png = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
			ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
			// The FizFile's supplier opens a new stream on the file each time it is asked.
			request.getStub(IWallMessageApiFutured.class).publishMultiplePics(text, new FizFile(png, "image/png", () -> new FileInputStream(png)),
					photos, text, null, i == photos, null, null, null, null);
		}
		// Sends the login call and every queued post call together; with photos = 0, only the
		// login goes.
		request.doRequest();
	}
}
