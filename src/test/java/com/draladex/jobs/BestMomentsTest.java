/*
 * Creates Ines's account and posts a blank 64×48 PNG to her circle's wall through the API, as
 * another device would. It then logs her in and opens the wall from the dashboard card. There it
 * clicks the post's best-moment button and polls the server store until the post carries a STAR
 * mood. Back on the dashboard, it opens the gallery, waits for the best-moments album row to read
 * "1 photo", and opens it. Finally it checks that the grid holds one item whose picture URL
 * matches the server's first stored media. The album helper turns a title's text view into its
 * row.
 */
package com.draladex.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.photo.album.contents.MediaListActivity;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/**
 * Best moments: a photo post that Ines loves on the wall puts its photo in the gallery's best moments.
 */
@RunWith(RobolectricTestRunner.class)
public class BestMomentsTest {

	@Test
	public void aLovedPostsPhotoIsABestMoment() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ines@example.org", "ines-pass", "Garnier");
			// another device of the account posts a photo in the circle
			File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
			// A real PNG in the cache dir gives the upload valid image bytes without a bundled
			// asset.
			ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
			IApiClientRequest request = AppDriver.loggedRequest("ines@example.org", "ines-pass");
			// The lambda opens a new stream on the file each time it is called.
			request.getStub(IWallMessageApiFutured.class).publishMultiplePics("At the beach", new FizFile(png, "image/png", () -> new FileInputStream(png)),
					1, "beach-post", null, true, null, null, null, null);
			request.doRequest();
			app.logIn("ines@example.org", "ines-pass");
			// Kept so it can be made the shown activity again after the wall is closed.
			Activity dashboard = app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);

			app.waitFor(WallActivity.class);
			// A one-element array lets the lambda store the button it finds, since a lambda cannot
			// assign a local variable.
			View[] love = new View[1];
			// The helper's result is null until the post's row is on the wall, so the wait retries
			// until then.
			app.waitUntil(() -> (love[0] = CommentShoutTest.wallButton(app.shown.getWindow().getDecorView(), R.id.btnBestMoment, "At the beach")) != null, "the post on the wall");
			love[0].performClick();
			// A post counts as loved once any value set in its mood map holds STAR; a null map
			// means no moods yet.
			app.waitUntil(() -> app.server.getStore().objectsOf(IWallMessage.class).stream()
					.anyMatch(m -> m.getMoodMap() != null && m.getMoodMap().values().stream().anyMatch(s -> s.contains(MoodEnum.STAR))), "the loved post on the server");

			app.shown.onBackPressed();
			// The shown activity is reset by hand so that openTile acts on the dashboard.
			app.shown = dashboard;
			app.openTile(R.string.navigation_gallery, AlbumListActivity.class);
			View[] bestMoments = new View[1];
			// The wait needs both the row and its count, so it does not pass on a row that is
			// drawn before its count is filled in.
			app.waitUntil(() -> (bestMoments[0] = album(app.shown.getWindow().getDecorView(), app.shown.getString(R.string.AlbumsPhoto_bestMoment))) != null
					&& "1 photo".contentEquals(((TextView) bestMoments[0].findViewById(R.id.txtCount)).getText()), "the best moment counted");
			bestMoments[0].findViewById(R.id.conImgCover).performClick();

			MediaListActivity album = app.waitFor(MediaListActivity.class);
			GridView grid = album.findViewById(android.R.id.list);
			// The adapter may be null or empty until the album's media are loaded.
			app.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, "the best moments' grid");
			assertEquals(1, grid.getAdapter().getCount());
			// Ines's post is the only upload in this test, so the server's first media is the
			// loved photo.
			assertEquals(app.server.getStore().objectsOf(IMedia.class).get(0).getPictureUrl(), ((IMedia) grid.getAdapter().getItem(0)).getPictureUrl());
		} finally {
			app.stop();
		}
	}

	/** The gallery's album row with this title, or null. */
	private static View album(View gallery, String title) {
		// The parent of the title view is taken as the whole row, where txtCount and conImgCover
		// are looked up.
		View shown = AppDriver.findText(gallery, title);
		return shown == null ? null : (View) shown.getParent();
	}
}
