package com.draladex.jobs;

import android.os.Looper;

import com.draladex.R;
import com.draladex.app.contact.draladex.edit.ContactEditActivity;
import com.draladex.app.contact.draladex.list.ContactListActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.dranero.fiz.api.addressbook.IContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Create a contact: from the contacts tile, add a contact with its name; the circle holds it. */
@RunWith(RobolectricTestRunner.class)
public class ContactCreateTest {

	@Test
	public void creatingAContactSharesItWithTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gina@example.org", "gina-pass", "Roux");
			app.logIn("gina@example.org", "gina-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_contacts);

			app.waitFor(ContactListActivity.class);
			app.click(R.id.btnAdd);
			ContactEditActivity edit = app.waitFor(ContactEditActivity.class);
			app.type(R.id.edtFirstName, "Hugo");
			app.type(R.id.edtLastName, "Blanc");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// the screen closes once its progress dialog has shown the success for a while: the main looper's clock runs on
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return edit.isFinishing();
			}, "the saved contact");
			List<IContact> contacts = app.server.getStore().objectsOf(IContact.class);
			assertEquals(1, contacts.size());
			assertEquals("Hugo", contacts.get(0).getFirstName());
			assertEquals("Blanc", contacts.get(0).getLastName());
		} finally {
			app.stop();
		}
	}
}
