/*
 * Adds a contact to the account's circle through the API, with a mobile number and an e-mail. It
 * then logs in and checks that the contacts list shows the contact with its number. The contact's
 * detail must show the name, the function and the ways to reach it, in three action rows that are
 * both present and laid out.
 */
package com.draladex.jobs;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.contact.draladex.detail.ContactDetailActivity;
import com.draladex.app.contact.draladex.list.ContactListActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.dranero.fiz.api.addressbook.DeviceBean;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IContactApiFutured;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Shared contacts: a contact of the circle shows in the contacts list, and its detail shows its fields. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

	@Test
	public void aContactOfTheCircleShowsInTheListAndItsDetail() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("hana@example.org", "hana-pass", "Petit");
			// another device of the account adds a contact with a mobile number and an e-mail
			IApiClientRequest request = AppDriver.loggedRequest("hana@example.org", "hana-pass");
			// The third argument is the function the detail later shows as "Plumber"; the nulls
			// leave the other fields unset.
			request.getStub(IContactApiFutured.class).create2("Hugo", "Blanc", "Plumber", null, null, null, null,
					new IDevice[] { device(DeviceTypeEnum.MOBILE, "+33612345678"), device(DeviceTypeEnum.EMAIL, "hugo@example.org") }, null, null);
			request.doRequest();
			app.logIn("hana@example.org", "hana-pass");
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.navigation_contacts, ContactListActivity.class);

			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Hugo Blanc") != null, "the contact in the list");
			assertNotNull(AppDriver.findText(app.shown.getWindow().getDecorView(), "+33612345678"));
			ListView list = app.shown.findViewById(android.R.id.list);
			// performItemClick needs a view, a position and an id; the view is built by the
			// adapter for position 0, the only contact.
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));

			ContactDetailActivity detail = app.waitFor(ContactDetailActivity.class);
			app.waitUntil(detail::isDataDisplayed, "the contact's detail");
			assertEquals("Hugo Blanc", ((TextView) detail.findViewById(R.id.txtName)).getText().toString());
			assertEquals("Plumber", ((TextView) detail.findViewById(R.id.txtFunction)).getText().toString());
			ViewGroup actions = detail.findViewById(R.id.conActions);
			// Searching only inside the actions container requires the number and address to be in
			// the action rows, not just elsewhere on screen.
			assertNotNull(AppDriver.findText(actions, "+33612345678"));
			assertNotNull(AppDriver.findText(actions, "hugo@example.org"));
			// call, message and mail rows, each laid out with a width
			assertEquals(3, actions.getChildCount());
			// The rows are counted first and then awaited, since views can exist before layout
			// gives them a size.
			app.waitUntil(() -> IntStream.range(0, 3).allMatch(i -> AppDriver.laidOut(actions.getChildAt(i))), "the action rows laid out");
		} finally {
			app.stop();
		}
	}

	private static IDevice device(DeviceTypeEnum type, String value) {
		// Only the type and value are set; the bean serves as the IDevice that create2 takes.
		DeviceBean device = new DeviceBean();
		device.setDeviceType(type);
		device.setValue(value);
		return device;
	}
}
