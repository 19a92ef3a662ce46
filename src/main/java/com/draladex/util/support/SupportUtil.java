package com.draladex.util.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.draladex.R;
import com.draladex.util.EnvironmentUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;

/**
 * Mails to the support, filled in with what it needs to know of the app, the device and the
 * account.
 */
public class SupportUtil {
	private static final String SUPPORT_EMAIL = "support@app.example";

	/**
	 * @return the identifier the user logs in with: the e-mail address, else the phone number, else
	 * the login name, else the account's name; null without account
	 */
	public static String getLogin(IAccount p_account) {
		if (p_account == null) {
			return null;
		}
		if (p_account.getAccountIdentifiers() != null) {
			for (AccountIdentifierTypeEnum type : new AccountIdentifierTypeEnum[]{AccountIdentifierTypeEnum.Email, AccountIdentifierTypeEnum.Msisdn, AccountIdentifierTypeEnum.Login}) {
				for (IAccountIdentifier identifier : p_account.getAccountIdentifiers()) {
					if (identifier.getTypeEnum() == type && identifier.getValue() != null) {
						return identifier.getValue();
					}
				}
			}
		}
		return p_account.getName();
	}

	/**
	 * A mail that gives the support the user's opinion after a low rating.
	 *
	 * @param p_withDeviceInfo whether the app, device and account details are added to the body
	 */
	public Intent createRatingMailIntent(Context p_context, boolean p_withDeviceInfo, IAccount p_account) {
		String body = p_withDeviceInfo ? "\n\n" + getInfo(p_context, p_account, null) : "";
		return createMailIntent(p_context.getString(R.string.rating_feedback_title), body);
	}

	public Intent createSupportMailIntent(Context p_context, IAccount p_account, AccountStateBean p_accountState) {
		return createMailIntent(p_context.getString(R.string.settings_support), "\n\n" + getInfo(p_context, p_account, p_accountState));
	}

	private Intent createMailIntent(String p_subject, String p_body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
		intent.putExtra(Intent.EXTRA_SUBJECT, p_subject);
		intent.putExtra(Intent.EXTRA_TEXT, p_body);
		return intent;
	}

	private String getInfo(Context p_context, IAccount p_account, AccountStateBean p_accountState) {
		StringBuilder info = new StringBuilder("----------\n");
		try {
			info.append("App: ").append(p_context.getPackageManager().getPackageInfo(p_context.getPackageName(), 0).versionName).append('\n');
		} catch (PackageManager.NameNotFoundException e) {
			info.append("App: ?\n");
		}
		info.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
		info.append("Android: ").append(Build.VERSION.RELEASE).append('\n');
		info.append("Operator: ").append(EnvironmentUtil.getOperatorName(p_context)).append('\n');
		if (p_account != null) {
			info.append("Account: ").append(p_account.getAccountId()).append(' ').append(getLogin(p_account)).append('\n');
		}
		if (p_accountState != null) {
			info.append("Partner: ").append(p_accountState.getPartnerTypeOfAccount()).append('\n');
		}
		return info.toString();
	}
}
