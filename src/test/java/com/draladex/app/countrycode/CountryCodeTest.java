/*
 * Robolectric tests of CountryCode and CountryCodeLoader: the full list must be named, carry "+"
 * prefixes and be ordered by name. The proposed prefix must follow Locale.getDefault(), and the
 * loader's search must match code, name or prefix. The default locale is forced to US before each
 * test and restored after it, so the lookups run under a known locale.
 */
package com.draladex.app.countrycode;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The phone prefix picker of the login and phone number screens: the countries it lists, the
 * prefix it proposes and its search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryCodeTest {

	/**
	 * Saved so that tearDown can give the JVM back its locale for the tests that run later.
	 */
	private Locale mDefault;
	private Context mContext;

	@Before
	public void setUp() {
		mDefault = Locale.getDefault();
		Locale.setDefault(Locale.US);
		mContext = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		Locale.setDefault(mDefault);
	}

	@Test
	public void countriesAreNamedAndSortedByName() {
		CountryCode[] list = CountryCode.getCountryCodeList(mContext);

		// More than one entry ensures the ordering loop compares at least one pair.
		assertTrue(list.length > 1);
		for (int i = 0; i < list.length; i++) {
			assertNotNull(list[i].countryName);
			assertTrue(list[i].prefix.startsWith("+"));
			if (i > 0) {
				// String.compareTo orders by UTF-16 code; the message names the pair that is out
				// of order.
				assertTrue(list[i - 1].countryName + " before " + list[i].countryName, list[i - 1].countryName.compareTo(list[i].countryName) <= 0);
			}
		}
	}

	@Test
	public void theProposedPrefixIsTheCurrentCountrysOrElsePlusOne() {
		Locale.setDefault(Locale.FRANCE);
		assertEquals("+33", CountryCode.getPrefixForCurrentLocale(mContext));

		// The test expects the +1 fallback for this country.
		Locale.setDefault(new Locale("en", "AQ"));
		assertEquals("+1", CountryCode.getPrefixForCurrentLocale(mContext));
	}

	@Test
	public void theSearchMatchesCodeNameOrPrefixIgnoringCase() {
		// loadInBackground is called directly, so the search runs at once on the test thread.
		List<CountryCode> byCode = new CountryCodeLoader(mContext, "fr").loadInBackground();
		List<CountryCode> byName = new CountryCodeLoader(mContext, "FRANCE").loadInBackground();
		List<CountryCode> byPrefix = new CountryCodeLoader(mContext, "+33").loadInBackground();
		// A null query must return the whole list, as long as getCountryCodeList.
		List<CountryCode> all = new CountryCodeLoader(mContext, null).loadInBackground();

		assertTrue(contains(byCode, "FR"));
		assertTrue(contains(byName, "FR"));
		assertTrue(contains(byPrefix, "FR"));
		assertFalse(contains(byPrefix, "US"));
		assertEquals(CountryCode.getCountryCodeList(mContext).length, all.size());
	}

	/**
	 * Compares the country code exactly, so the case of "FR" and "US" matters.
	 */
	private static boolean contains(List<CountryCode> list, String countryCode) {
		for (CountryCode code : list) {
			if (code.countryCode.equals(countryCode)) {
				return true;
			}
		}
		return false;
	}
}
