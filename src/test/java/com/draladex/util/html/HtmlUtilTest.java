/*
 * Checks that HtmlUtil.fromHtml fills the numeric placeholder of a string resource with the given
 * argument.
 */
package com.draladex.util.html;

import android.app.Application;

import com.draladex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlUtilTest {

	@Test
	public void aNumberFillsANumericPlaceholder() {
		// The expected text ties the test to the default wording of
		// member_detail_birthday_countdown, with 3 filled in.
		assertEquals("Birthday in 3 days",
				HtmlUtil.fromHtml(RuntimeEnvironment.getApplication(), R.string.member_detail_birthday_countdown, 3).toString());
	}
}
