/*
 * Posts photos through the API, then in the app opens the wall and clicks the first shown photo
 * view. In the gallery it pages to the second photo and deletes it after confirming. The server
 * store is then checked for one remaining media, which the single wall message references by meta
 * id. photo() finds the clicked view by searching the wall's view tree for a shown view tagged
 * with a media.
 */
package com.draladex.jobs;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo viewers: a post's photo opens the swipe gallery, which pages through the post's photos; deleting one's own photo removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

	@Test
	public void theGalleryShowsThePostsPhotosAndDeletesOne() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ines@example.org", "ines-pass", "Garnier");
			AlbumContentsTest.postPhotos(AppDriver.loggedRequest("ines@example.org", "ines-pass"), "Holidays", 2, 64, 48);
			app.logIn("ines@example.org", "ines-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);
			WallActivity wall = app.waitFor(WallActivity.class);
			// A one-element array so the lambda can hand the found view out of the wait.
			View[] photo = new View[1];
			app.waitUntil(() -> (photo[0] = photo(wall.getWindow().getDecorView())) != null, "the post's photos on the wall");
			photo[0].performClick();

			GallerySwipeActivity gallery = app.waitFor(GallerySwipeActivity.class);
			ViewPager pager = gallery.findViewById(R.id.viewPager);
			app.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2, "the post's two photos");
			// Index 1 is the second page, since pages count from zero.
			pager.setCurrentItem(1);
			// Waits for the delete button to show and the posted-by text to have a nonzero width,
			// so the page's details are laid out before the click.
			app.waitUntil(() -> gallery.findViewById(R.id.btnDelete).isShown() && gallery.findViewById(R.id.txtPostedBy).getWidth() > 0, "the second photo's details");
			app.click(R.id.btnDelete);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the delete confirmation");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// Deletion reaches the server asynchronously, so the media count is polled until one
			// remains.
			app.waitUntil(() -> app.server.getStore().objectsOf(IMedia.class).size() == 1, "the photo deleted on the server");
			assertEquals(1, app.server.getStore().objectsOf(IWallMessage.class).get(0).getMedias().size());
			// The kept media is the one the post still lists, compared by meta id.
			assertTrue(app.server.getStore().objectsOf(IWallMessage.class).get(0).getMedias().get(0).getMetaId().equals(app.server.getStore().objectsOf(IMedia.class).get(0).getMetaId()));
		} finally {
			app.stop();
		}
	}

	/** The first shown view that stands for a photo (its tag is the photo), or null. */
	private static View photo(View view) {
		// Depth-first, pre-order: the view itself is checked before its children, and the first
		// match wins; isShown skips hidden views.
		if (view.getTag() instanceof IMedia && view.isShown()) {
			return view;
		}
		// The instanceof test in the loop condition skips the loop for leaf views, so the casts
		// only run on groups.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = photo(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
