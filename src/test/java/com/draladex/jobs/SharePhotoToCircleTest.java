package com.draladex.jobs;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.media.set.post.MediaPostActivity;
import com.draladex.app.photo.album.list.AlbumListActivity;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.wall.IWallMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a photo to the circle: a PNG shared in from another app is sent with tus, posted to the circle and shown in its gallery (J1). */
@RunWith(RobolectricTestRunner.class)
public class SharePhotoToCircleTest {

	@Test
	public void aSharedPhotoIsUploadedAndPostedToTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Moreau");
			app.logIn("erin@example.org", "erin-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);

			sharePhoto(app, "Moreau", "Our garden");

			app.waitUntil(() -> app.shown.isFinishing(), "the posted photo");
			List<IWallMessage>[] posts = new List[1];
			app.waitUntil(() -> !(posts[0] = app.server.getStore().objectsOf(IWallMessage.class)).isEmpty() && posts[0].get(0).getMedias().size() == 1, "the post on the server");
			MediaBean media = (MediaBean) posts[0].get(0).getMedias().get(0);
			assertEquals("Our garden", posts[0].get(0).getText());
			assertTrue(media.getDataSize() > 0);

			// the circle's gallery shows it
			app.shown = dashboard;
			app.clickTile(R.string.navigation_gallery);
			app.waitFor(AlbumListActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "1 photo") != null, "the photo in the gallery");
		} finally {
			app.stop();
		}
	}

	/** Another app shares a PNG to the app, which the user posts to the circle with this title. */
	static void sharePhoto(AppDriver app, String circle, String title) throws Exception {
		File png = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
		// the user lets the app read the device's pictures
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		app.start(new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), MediaPostActivity.class).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png)));

		app.waitUntil(() -> ((TextView) app.shown.findViewById(R.id.txtCount)).getText().toString().startsWith("1"), "the shared photo");
		app.waitUntil(() -> AppDriver.findText(app.shown.findViewById(R.id.conFamilyList), circle) != null, "the circle");
		app.type(R.id.edtTitle, title);
		shadowOf(app.shown).clickMenuItem(R.id.action_save);
	}
}
