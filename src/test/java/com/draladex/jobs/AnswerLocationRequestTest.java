package com.draladex.jobs;

import android.Manifest;

import com.draladex.R;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answer a request to share one's location (asking is premium-only: the test makes the asker premium): Fay
 * asks Gus, who shares his position with nobody, to let her see it; once Gus's dashboard has loaded, it shows the
 * request and Gus accepts it (his device lets the app locate it); Fay is then let see where Gus is.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerLocationRequestTest {

	@Test
	public void acceptingARequestLetsTheAskerSeeMyPosition() throws Exception {
		AppDriver app = new AppDriver();
		try {
			long gus = fayAsksWhereGusIs(app);
			assertEquals(LocationStateEnum.LOCATION_NOT_AUTHORIZED, gusAsFaySeesHim(gus).getLocationState());

			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			app.logIn("gus@example.org", "gus-pass");
			app.waitFor(LocationRequestCallActivity.class);
			app.click(R.id.btnAccept);

			app.waitUntil(() -> gusAsFaySeesHim(gus).getLocationState() == LocationStateEnum.OK, "Gus's position shown to Fay");
			assertEquals("1 Station Road", gusAsFaySeesHim(gus).getGeocodedAddress().getFormattedAddress());
		} finally {
			app.stop();
		}
	}

	/** Gus, with a place of his, invites his daughter Fay (premium), who asks to see where he is; returns Gus's id. */
	static long fayAsksWhereGusIs(AppDriver app) throws Exception {
		app.createAccount("gus@example.org", "gus-pass", "Leroy");
		long gus = app.server.getStore().findAccountId("gus@example.org");
		IApiClientRequest request = AppDriver.loggedRequest("gus@example.org", "gus-pass");
		request.getStub(IAccountApiFutured.class).inviteToFamily("fay", "fay-pass", FamilyRoleTypeEnum.Daughter, null, "Fay", null, null, null, null, null, null, null);
		request.getStub(ILocationApiFutured.class).publishAddressLocation("At the station", "1 Station Road", 48856600, 2352200, false, null);
		request.doRequest();
		app.server.getStore().setPremium(app.server.getStore().findAccountId("fay"), true);
		request = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
		request.getStub(ILocationApiFutured.class).requestAutotracking(gus);
		request.doRequest();
		return gus;
	}

	/** Gus's entry in the positions that Fay's device gets. */
	static ILocation gusAsFaySeesHim(long gus) {
		IApiClientRequest fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
		FutureResult<List<? extends ILocation>> positions = fay.getStub(ILocationApiFutured.class).getPositions2();
		try {
			fay.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return positions.getResult().stream().filter(l -> l.getAccountId() == gus).findFirst().get();
	}
}
