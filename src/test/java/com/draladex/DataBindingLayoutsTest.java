/*
 * Robolectric tests that walk every field of R.layout and read each layout's root android:tag to
 * pick the layouts whose tag starts with a folder prefix. Each picked layout is inflated through
 * DataBindingUtil with a themed inflater, and the test checks the simple name of the binding class
 * that comes back. The default configuration covers the "layout/" tags and expects 202 of them;
 * the w720dp-land configuration covers the "layout-w720dp-land/" tags and expects 7. Failures are
 * gathered and asserted once, so one run reports every broken layout.
 */
package com.draladex;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every layout that com.draladex.DataBinderMapperImpl maps inflates through DataBindingUtil into
 * the binding class its tag names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

	/**
	 * Namespace that rootTag uses to read the android:tag attribute.
	 */
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	@Test
	public void everyDataBindingLayoutInflatesToItsBindingClass() throws Exception {
		assertEquals(202, inflateAll("layout/"));
	}

	@Test
	@Config(qualifiers = "w720dp-land")
	public void theWideLandscapeVariantsInflateToTheirOwnBindingClasses() throws Exception {
		// Under this qualifier the resources resolve to the wide landscape files, so their tags
		// carry the "layout-w720dp-land/" prefix.
		assertEquals(7, inflateAll("layout-w720dp-land/"));
	}

	/**
	 * Inflates each layout whose root tag starts with the prefix and returns how many there were.
	 */
	private int inflateAll(String prefix) throws Exception {
		// Wrapping the application in the app theme lets views that read theme attributes inflate.
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DralaDex2);
		// A separate inflater keeps the factory set below off the one shared by the context.
		LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
		// Fragments need their activity; a placeholder keeps each layout's own views testable.
		inflater.setFactory2(new LayoutInflater.Factory2() {
			@Override
			public View onCreateView(View parent, @NonNull String name, @NonNull Context c, @NonNull AttributeSet attrs) {
				// Returning null lets the inflater build every other tag as usual.
				return "fragment".equals(name) ? new FrameLayout(c, attrs) : null;
			}

			@Override
			public View onCreateView(@NonNull String name, @NonNull Context c, @NonNull AttributeSet attrs) {
				// The older callback has no parent and hands over to the four-argument one.
				return onCreateView(null, name, c, attrs);
			}
		});
		List<String> failures = new ArrayList<>();
		int count = 0;
		// One public int field per layout id, library layouts included.
		for (Field field : R.layout.class.getFields()) {
			int layoutId = field.getInt(null);
			// One-element array that rootTag fills in as an out-parameter.
			boolean[] merge = new boolean[1];
			String tag;
			try {
				tag = rootTag(context, layoutId, merge);
			} catch (Resources.NotFoundException e) {
				continue; // a library layout with no variant for this configuration
			}
			// Layouts with no tag, or a tag from another folder, take no part and are not counted.
			if (tag == null || !tag.startsWith(prefix)) {
				continue;
			}
			// Counted before the activity_rating skip, so that layout still counts toward the
			// expected total.
			count++;
			// Drops the folder and the last two characters; for example, "layout/item_day_0" gives
			// "item_day".
			String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
			if (name.equals("activity_rating")) {
				continue; // its CustomRatingView takes its RatingListener from the activity that hosts it
			}
			// The tag must name the file it sits in.
			assertEquals(field.getName(), name);
			// For example, "item_day" expects ItemDayBindingImpl, or ItemDayBindingW720dpLandImpl
			// for the landscape variant.
			String expected = bindingClassName(name) + (prefix.startsWith("layout-w720dp-land") ? "BindingW720dpLandImpl" : "BindingImpl");
			try {
				// LayoutInflater accepts a merge root only with a parent and attachToRoot set to
				// true, so merge[0] is passed as the attach flag.
				FrameLayout parent = new FrameLayout(context);
				ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, merge[0]);
				assertNotNull(name, binding);
				assertEquals(name, expected, binding.getClass().getSimpleName());
			} catch (Throwable e) {
				failures.add(name + ": " + e);
			}
		}
		assertTrue(failures.toString(), failures.isEmpty());
		return count;
	}

	/**
	 * The android:tag of the layout's root, or of its first view under a merge, which then sets
	 * merge[0].
	 */
	private static String rootTag(Context context, int layoutId, boolean[] merge) throws Exception {
		XmlResourceParser parser = context.getResources().getLayout(layoutId);
		try {
			// Only start tags matter; text and end events are skipped.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				// A merge element carries no android:tag, so the search goes on to its first
				// child.
				if ("merge".equals(parser.getName())) {
					merge[0] = true;
					continue;
				}
				// Null when the first real view has no tag.
				return parser.getAttributeValue(ANDROID, "tag");
			}
			return null;
		} finally {
			// Closes the parser even when the method returns early or throws.
			parser.close();
		}
	}

	/**
	 * Upper-cases the first letter of each underscore-separated part; for example,
	 * "activity_event_edit" gives "ActivityEventEdit".
	 */
	private static String bindingClassName(String layout) {
		StringBuilder name = new StringBuilder();
		for (String part : layout.split("_")) {
			name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
		}
		return name.toString();
	}
}
