/*
 * Runs the phonebook invite screen against a local StandInServer. setUp points the API URL
 * property at that server, queues account creation, terms acceptance, a bearer token and a family
 * on one request, stores the token in preferences and resets the client before the screen is
 * built. The test picks a contact with a phone number, polls the main looper until the activity
 * starts an SMS composer for result, answers it with RESULT_OK and checks that the activity's
 * result reports one invitation. tearDown stops the server and clears the property.
 */
package com.draladex.app.invitation.wizard.phonebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.draladex.Config;
import com.draladex.StartApp;
import com.draladex.app.contact.data.ContactData;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.apiimpl.StandInServer;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a phonebook contact with a phone number opens the device's SMS composer; once the SMS is sent the
 * invitation counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonebookInviteActivityTest {

	/**
	 * The port actually in use is read back with getPort when the API URL is built.
	 */
	private final StandInServer mServer = new StandInServer(0);

	@Before
	public void setUp() throws Exception {
		mServer.start();
		// Set before resetClient and before any request is built, so the calls below go to the
		// local server.
		System.setProperty(Config.API_URL_PROPERTY, "http://127.0.0.1:" + mServer.getPort() + "/api");
		ApiClientRequestFactory.get().resetClient();
		Context context = RuntimeEnvironment.getApplication();
		StartApp.createProviders(context);
		// The stub calls below are queued on this one request and sent together by doRequest; the
		// token's result is read only after that.
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		request.getStub(IAccountLoginApiNewFutured.class).createAccount(AccountIdentifierTypeEnum.Email, "erin@example.org", "US", "erin-pass", null, false, "en_US");
		request.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);
		FutureResult<AccessTokenBean> token = request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email, "erin@example.org", "US", "erin-pass", AccessTokenTypeEnum.Bearer, "device");
		request.getStub(IAccountApiFutured.class).createFamily("Lefebvre", null, null, null);
		request.doRequest();
		// Stored so the app's own requests are made as the account just created.
		AppPrefsHelper.get(context).putOauthAccessToken(token.getResult().getAccessToken());
		// Reset again after the token is stored, so the client used by the screen is built after
		// the token is in preferences.
		ApiClientRequestFactory.get().resetClient();
		// Declares telephony on the shadow package manager, so the device looks able to send SMS.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
	}

	@After
	public void tearDown() throws Exception {
		mServer.stop();
		// Cleared so later tests do not keep pointing at the stopped server.
		System.clearProperty(Config.API_URL_PROPERTY);
	}

	@Test
	public void aSentSmsCountsAsAnInvitation() throws Exception {
		PhonebookInviteActivity activity = Robolectric.buildActivity(PhonebookInviteActivity.class).setup().get();
		ContactData frank = new ContactData();
		frank.contactId = 7;
		frank.name = "Frank";
		frank.phoneNumber = "+15551234567";
		// Hands the contact to the screen as if it had been picked from the phonebook.
		activity.onContactDataPicked(frank);

		IntentForResult composer = null;
		// Polls for up to 30 seconds, idling the main looper and sleeping 50 ms per turn, because
		// the composer is started only after work that may finish later, off the main thread.
		for (long end = System.currentTimeMillis() + 30000; composer == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			composer = shadowOf(activity).getNextStartedActivityForResult();
		}
		assertNotNull(composer);
		assertEquals(Intent.ACTION_SENDTO, composer.intent.getAction());
		// The screen must stay open while the SMS has not been sent yet.
		assertFalse(activity.isFinishing());

		// Simulates the composer coming back with RESULT_OK and no data.
		shadowOf(activity).receiveResult(composer.intent, Activity.RESULT_OK, null);
		// Runs the result handling posted to the main looper before the result intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The extra defaults to 0 when missing, so reading 1 shows the sent SMS was counted.
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("NumberOfInvitation", 0));
	}
}
