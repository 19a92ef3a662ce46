/*
 * Supplies the spinner of preset reminder choices from the reminder_strings array and converts
 * between a spinner position and a reminder object. Positions 0 to 8 have fixed meanings: 0 is no
 * reminder, 1 to 4 are minutes, 5 and 6 hours, 7 and 8 days, so indexFromReminder and
 * reminderFromIndex must stay in step with that array order.
 */
package com.draladex.app.reminder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderBean;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

public class ReminderAdapter extends ArrayAdapter<CharSequence> {

	/**
	 * When false, rows are drawn in the disabled text colour; changing it through setEnabled
	 * redraws every row.
	 */
	private boolean mEnabled = true;

	public ReminderAdapter(@NonNull Context context) {
		super(context, R.layout.event_edit_spinner, context.getResources().getTextArray(R.array.reminder_strings));
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		TextView tv = (TextView) super.getView(position, convertView, parent);

		// Text color follows the enabled state
		if (mEnabled) {
			tv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_text_default, null));
		} else {
			tv.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_text_disabled, null));
		}
		return tv;
	}

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
		notifyDataSetChanged();
	}

	public static int indexFromReminder(Resources res, IReminder reminder) {
		// Anything other than a snooze carrying a value, including a null reminder, falls through
		// to position 0, the no-reminder entry.
		if (reminder != null && reminder.getReminderType() != null && reminder.getReminderType() == ReminderTypeEnum.SNOOZE && reminder.getReminderValue() != null) {
			final int value = reminder.getReminderValue();

			if (reminder.getReminderUnit() == ReminderUnitEnum.MINUTE) {
				// Minute values are matched by equality against the minute entries (1 to 4) of
				// reminder_values, so the position returned is that array's index.
				final int[] minutes = res.getIntArray(R.array.reminder_values);
				for (int i = 1; i <= 4; i++) {
					if (minutes[i] == value) {
						return i;
					}
				}
			}
			if (reminder.getReminderUnit() == ReminderUnitEnum.HOUR) {
				// Hours and days are matched by literal value, so a 2-hour snooze gives 6 while a
				// 3-hour one matches nothing and gives 0.
				if (value == 1) {
					return 5;
				} else if (value == 2) {
					return 6;
				}
			}
			if (reminder.getReminderUnit() == ReminderUnitEnum.DAY) {
				if (value == 1) {
					return 7;
				} else if (value == 2) {
					return 8;
				}
			}
		}

		return 0;
	}

	public static IReminder reminderFromIndex(Resources res, int logicalIndex) {
		// For positions 1 to 8 the value is taken from reminder_values at the same index; for
		// example position 2 yields a minute snooze of minutes[2].
		final IReminder reminder = new ReminderBean();
		final int[] minutes = res.getIntArray(R.array.reminder_values);
		switch (logicalIndex) {
			case 0:
				reminder.setReminderType(ReminderTypeEnum.NONE);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				reminder.setReminderType(ReminderTypeEnum.SNOOZE);
				reminder.setReminderUnit(ReminderUnitEnum.MINUTE);
				reminder.setReminderValue(minutes[logicalIndex]);
				break;
			case 5:
			case 6:
				reminder.setReminderType(ReminderTypeEnum.SNOOZE);
				reminder.setReminderUnit(ReminderUnitEnum.HOUR);
				reminder.setReminderValue(minutes[logicalIndex]);
				break;
			case 7:
			case 8:
				reminder.setReminderType(ReminderTypeEnum.SNOOZE);
				reminder.setReminderUnit(ReminderUnitEnum.DAY);
				reminder.setReminderValue(minutes[logicalIndex]);
				break;
			default:
				// Any position outside 0 to 8 becomes a snooze with unit SOMETHING_ELSE whose
				// value is the position itself, so 12 gives value 12.
				reminder.setReminderType(ReminderTypeEnum.SNOOZE);
				reminder.setReminderUnit(ReminderUnitEnum.SOMETHING_ELSE);
				reminder.setReminderValue(logicalIndex);
				break;
		}
		return reminder;
	}
}
