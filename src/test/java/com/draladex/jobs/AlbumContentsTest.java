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

/** Albums (job J1): a photo posted in the circle shows in the gallery's overview, and in the album's grid once opened. */
@RunWith(RobolectricTestRunner.class)
public class AlbumContentsTest {

	@Test
	public void aPostedPhotoShowsInTheAlbumsGrid() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ines@example.org", "ines-pass", "Garnier");
			// another device of the account posts a photo in the circle
			File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
			ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
			IApiClientRequest request = AppDriver.loggedRequest("ines@example.org", "ines-pass");
			request.getStub(IWallMessageApiFutured.class).publishMultiplePics("At the beach", new FizFile(png, "image/png", () -> new FileInputStream(png)),
					1, "beach-post", null, true, null, null, null, null);
			request.doRequest();
			app.logIn("ines@example.org", "ines-pass");
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.navigation_gallery, AlbumListActivity.class);

			// the first album is the whole gallery, with the photo as its cover
			app.waitUntil(() -> app.shown.findViewById(R.id.txtCount) != null
					&& "1 photo".contentEquals(((TextView) app.shown.findViewById(R.id.txtCount)).getText()), "the photo in the gallery");
			assertEquals(app.shown.getString(R.string.AlbumsPhoto_gallery), ((TextView) app.shown.findViewById(R.id.txtTitle)).getText().toString());
			app.click(R.id.conImgCover);

			MediaListActivity album = app.waitFor(MediaListActivity.class);
			GridView grid = album.findViewById(android.R.id.list);
			app.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, "the album's grid");
			List<IMedia> media = app.server.getStore().objectsOf(IMedia.class);
			assertEquals(1, grid.getAdapter().getCount());
			assertEquals(media.get(0).getPictureUrl(), ((IMedia) grid.getAdapter().getItem(0)).getPictureUrl());
		} finally {
			app.stop();
		}
	}
}
