package com.draladex.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

/** Steps that the settings and reminder job tests share. */
class SettingsSteps {


	/** The account's settings as the server holds them. */
	static SettingsBean serverSettings(String email, String password) {
		try {
			IApiClientRequest request = AppDriver.loggedRequest(email, password);
			FutureResult<SettingsBean> settings = request.getStub(ISettingsApiFutured.class).get();
			request.doRequest();
			return settings.getResult();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The position of the row of the settings list that shows this text, -1 if none does. */
	static int rowOf(ListView list, String label) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (find(list.getAdapter().getView(i, null, list), label) != null) {
				return i;
			}
		}
		return -1;
	}

	/** The view of this text in the view, or one of its children. */
	static View find(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
