/*
 * Builds a process-wide list of country dialing prefixes from the phone_country_prefixes resource.
 * Each entry is parsed as code:prefix and named through the JVM's available locales. Entries whose
 * code has no locale name are dropped, and the rest are sorted by display name. Both static caches
 * are filled lazily under the CountryCode class lock.
 */
package com.draladex.app.countrycode;

import android.content.Context;

import com.draladex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryCode {

	private static HashMap<String, String> sCodeToNameMap;
	private static CountryCode[] sCountryCodeList;

	public String countryCode;
	public String prefix;
	public String countryName;

	public CountryCode(String prefixString) {
		// An entry without a colon throws ArrayIndexOutOfBoundsException. For "FR:+33",
		// countryCode is FR and prefix is +33.
		String parts[] = prefixString.split(":");
		countryCode = parts[0];
		prefix = parts[1];
		countryName = getCodeToNameMap().get(countryCode);
	}

	private static synchronized Map<String, String> getCodeToNameMap() {
		if (sCodeToNameMap == null) {
			sCodeToNameMap = new HashMap<>();

			Locale[] locales = Locale.getAvailableLocales();
			for (Locale locale : locales) {
				// Many locales share a country, so later puts overwrite earlier ones; the display
				// names are in the default locale.
				sCodeToNameMap.put(locale.getCountry(), locale.getDisplayCountry());
			}
		}
		return sCodeToNameMap;
	}

	/**
	 * @return the prefix for the current country locale or default country US code. eg: "+33"
	 */
	public static String getPrefixForCurrentLocale(Context context) {
		String currentCountry = Locale.getDefault().getCountry();
		for (CountryCode countryCode : getCountryCodeList(context)) {
			if (countryCode.countryCode.equals(currentCountry)) {
				return countryCode.prefix;
			}
		}
		// Used when the default locale's country is missing from the list or has been filtered
		// out.
		return "+1";
	}

	public static CountryCode[] getCountryCodeList(Context context) {
		synchronized (CountryCode.class) {
			if (sCountryCodeList == null) {
				String prefixList[] = context.getResources().getStringArray(R.array.phone_country_prefixes);
				ArrayList<CountryCode> list = new ArrayList<>();
				for (String prefix : prefixList) {
					CountryCode countryCode = new CountryCode(prefix);
					// Dropping null names also keeps the comparator below from dereferencing null.
					if (countryCode.countryName != null) {
						list.add(countryCode);
					}
				}

				Comparator<CountryCode> comp = new Comparator<CountryCode>() {
					@Override
					public int compare(CountryCode countryCode1, CountryCode countryCode2) {
						return countryCode1.countryName.compareTo(countryCode2.countryName);
					}
				};

				Collections.sort(list, comp);
				sCountryCodeList = list.toArray(new CountryCode[list.size()]);
			}
			return sCountryCodeList;
		}
	}
}
