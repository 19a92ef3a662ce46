/*
 * Hosts a ReminderFragment that lets the user pick a reminder for an event and returns the pick to
 * the caller as the activity result. onInit reads the event colour and current reminder from the
 * intent extras, tints the action bar title and up arrow white, and paints the bar and status bar
 * in the event colour. onInitFragments forwards those values plus the all-day flag to the
 * fragment, which reports the choice through onReminderSelected.
 */
package com.draladex.app.reminder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EventUtil;

public class ReminderActivity extends BaseActivity implements ReminderFragment.onReminderSelectedListener {

	private static final String PREFIX = ReminderActivity.class.getName() + ".";
	public static final String EXTRA_REMINDER_SELECTED = PREFIX + "EXTRA_REMINDER_SELECTED";
	private String eventColor;
	private CustomReminderBean mEventReminder;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.event_param_activity);
	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		Intent intent = getIntent();

		eventColor = intent.getStringExtra("EVENT_COLOR");
		mEventReminder = (CustomReminderBean) intent.getSerializableExtra("EVENT_REMINDER");

		// With NO_COLORED_BAR set, the title, arrow and bar keep their default look; the extras
		// above are still read first because onInitFragments forwards them.
		if (intent.getBooleanExtra("NO_COLORED_BAR", false)) {
			return;
		}

		if (getSupportActionBar() != null) {
			Spannable spannable = new SpannableString(getSupportActionBar().getTitle());
			spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			getSupportActionBar().setTitle(spannable);

			Drawable upArrow;
			// Picks the back-arrow drawable resource by platform level, then tints it white with
			// SRC_ATOP so its shape stays while its colour changes.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
			} else {
				upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
			}
			upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
			getSupportActionBar().setHomeAsUpIndicator(upArrow);
		}

		//ColorBar
		applyEventColor(eventColor);
	}

	private void applyEventColor(String color) {
		// The raw colour string passes through curateHexColor before Color.parseColor, which
		// throws IllegalArgumentException on text it cannot parse.
		int intColor = Color.parseColor(EventUtil.getInstance().curateHexColor(thiz, color));

		ColorDrawable colorDrawable = new ColorDrawable(intColor);
		getSupportActionBar().setBackgroundDrawable(colorDrawable);

		// setStatusBarColor exists only from Lollipop on, so older devices keep their default
		// status bar colour.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(intColor);
		}
	}

	@Override
	protected void onInitFragments(FragmentTransaction fragmentTransaction) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("EVENT_REMINDER", mEventReminder);
		bundle.putString("EVENT_COLOR", eventColor);
		bundle.putBoolean("NO_COLORED_BAR", getIntent().getBooleanExtra("NO_COLORED_BAR", false));
		bundle.putBoolean("IS_ALL_DAY", getIntent().getBooleanExtra("IS_ALL_DAY", false));

		ReminderFragment fragment = new ReminderFragment();
		fragment.setArguments(bundle);
		fragmentTransaction.add(R.id.conList, fragment);
	}

	@Override
	public void onReminderSelected(CustomReminderBean reminder) {
		Intent retour = new Intent();
		retour.putExtra(ReminderActivity.EXTRA_REMINDER_SELECTED, reminder);
		// The caller receives RESULT_OK with the reminder under EXTRA_REMINDER_SELECTED, and
		// finish then closes the screen.
		setResult(RESULT_OK, retour);
		finish();
	}
}
