// Stand-in of the app's backend server: the Verizon cloud calls (IVerizonMediaApi2) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.cloud.FizCloudApiException;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.verizon.VerizonAlbum;
import com.dranero.fiz.api.verizon.VerizonMedia;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods of IVerizonMediaApi2 that the app calls. Verizon's cloud can't be had: its sign-in
 * page is the stand-in's own (/signin/verizon), which sends the app's web view back with a code;
 * once signed in, the account's cloud holds no album and no media. Its settings are kept.
 */
public class VerizonMediaApi {

	private final Store store;

	VerizonMediaApi(Store store) {
		this.store = store;
	}

	public String webviewurl() throws CloudAuthentificationError {
		CallContext context = CallContext.get();
		context.account();
		String back = context.baseUrl + "/verizoncallback.html?code=";
		return context.baseUrl + "/" + StandInServer.SIGN_IN_PATH + "/verizon?back=" + URLEncoder.encode(back, StandardCharsets.UTF_8);
	}

	public Boolean login(String privateCode) throws FizCloudApiException, CloudAuthentificationError {
		Store.Account me = CallContext.get().account();
		if (privateCode == null || !"verizon".equals(store.signInCodes.remove(privateCode))) {
			throw new CloudAuthentificationError("no Verizon sign-in with this code");
		}
		me.cloudLogged = true;
		return true;
	}

	public CloudSettings getSettings() {
		Store.Account me = CallContext.get().account();
		if (me.cloudSettings == null) {
			me.cloudSettings = new CloudSettings();
			me.cloudSettings.setAutoUpload(false);
			me.cloudSettings.setAutoUploadFamilies(new ArrayList<CloudSettingsFamily>());
		}
		return me.cloudSettings;
	}

	public CloudSettings setSettings(CloudSettings settings) {
		CloudSettings s = getSettings();
		if (settings.getAutoUpload() != null) {
			s.setAutoUpload(settings.getAutoUpload());
		}
		if (settings.getAutoUploadFamilies() != null) {
			s.setAutoUploadFamilies(settings.getAutoUploadFamilies());
		}
		return s;
	}

	public List<VerizonAlbum> listAlbum(String filter) throws CloudAuthentificationError {
		signedIn();
		return new ArrayList<>();
	}

	public PaginatedCollection<VerizonMedia> list(String filter, String message, SimplePaginationRequest pagination)
			throws FizCloudApiException, CloudAuthentificationError {
		signedIn();
		return new PaginatedCollection<>(new ArrayList<>(), 0, 0, 0, 0, null);
	}

	private static void signedIn() throws CloudAuthentificationError {
		if (!CallContext.get().account().cloudLogged) {
			throw new CloudAuthentificationError("not signed in to the Verizon cloud");
		}
	}
}
