/*
 * Builds the country list matching a filter on a background thread and keeps the last result, so
 * that a restart of the same loader redelivers it without reloading. Filtering is a
 * case-insensitive substring match over the country code, name and prefix joined together.
 */
package com.draladex.app.countrycode;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeLoader extends AsyncTaskLoader<List<CountryCode>> {

	private String mFilter;
	private List<CountryCode> mResults;

	public CountryCodeLoader(Context context, String filter) {
		super(context);
		mFilter = filter;
	}

	@Override
	protected void onStartLoading() {
		if (mResults != null) {
			deliverResult(mResults);
		}
		// Reloads when content has changed or nothing is cached yet; otherwise the cached result
		// delivered above is enough.
		if (takeContentChanged() || mResults == null) {
			forceLoad();
		}
	}

	@Override
	protected void onReset() {
		mResults = null;
	}

	@Override
	public List<CountryCode> loadInBackground() {
		List<CountryCode> list = new ArrayList<>();
		for (CountryCode countryCode : CountryCode.getCountryCodeList(getContext())) {
			if (isInFilter(countryCode, mFilter)) {
				list.add(countryCode);
			}
		}

		mResults = list;
		return list;
	}

	private static boolean isInFilter(CountryCode countryCode, String filter) {
		if (filter == null) {
			return true;
		}
		// The three fields are joined without separators. Code FR, name France and prefix +33 give
		// "FRFrance+33", so the filter "ce+3" also matches.
		String content = countryCode.countryCode + countryCode.countryName + countryCode.prefix;
		return content.toLowerCase(Locale.US).contains(filter.toLowerCase(Locale.US));
	}
}
