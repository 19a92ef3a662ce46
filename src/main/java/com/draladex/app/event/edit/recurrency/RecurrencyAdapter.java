/*
 * Builds spinner labels for recurrence choices and maps between spinner positions and
 * RecurrencyEnum values. Labels come from the recurrency_strings array, each formatted with the
 * day of month, weekday name and month name of a given date. The parallel recurrency_values array
 * stores, for each position, the ordinal of the RecurrencyEnum it stands for. indexFromRecurrency
 * and recurrencyFromIndex convert in both directions through that array.
 */
package com.draladex.app.event.edit.recurrency;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.util.Calendar;
import java.util.Date;

public class RecurrencyAdapter extends ArrayAdapter<CharSequence> {
	
	public RecurrencyAdapter(@NonNull Context context, @Nullable Date firstDay) {
		super(context,R.layout.event_edit_spinner, RecurrencyAdapter.getLabels(context, firstDay));
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	/** get items (CharSequence with formatted dates) */
	public static CharSequence[] getLabels(@NonNull Context context, @Nullable Date firstDay){

		// With a null firstDay the calendar keeps the current date, so the labels describe today.
		Calendar calendar = Calendar.getInstance();
		if (firstDay!=null)
			calendar.setTime(firstDay);
		int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
		CharSequence day    = DateFormat.format("EEEE", calendar.getTime());
		CharSequence month  = DateFormat.format("MMMM", calendar.getTime());

        CharSequence[]  items = context.getResources().getTextArray(R.array.recurrency_strings);

		for (int i = 0; i < items.length; i++) {
			// Each entry is a format string given the day number as an int, then the weekday and
			// month names; a hypothetical entry "Monthly on day %1$d" for 14 March becomes
			// "Monthly on day 14", and arguments an entry doesn't reference are ignored.
			items[i]=String.format(items[i].toString(),dayNum,day,month);
		}

		return items;
	}
	
	/**
	 * Returns the first position whose stored ordinal equals the enum's; null, SOMETHING_ELSE or
	 * an ordinal not in the array all give position 0. The array values depend on the enum's
	 * declaration order.
	 */
	public static int indexFromRecurrency(Resources resources, RecurrencyEnum recurrency){

		if (recurrency!=null && recurrency != RecurrencyEnum.SOMETHING_ELSE){
			int[] indexes = resources.getIntArray(R.array.recurrency_values);
			int recurrencyIndex = recurrency.ordinal();
			for (int i = 0; i < indexes.length; i++) {
				int index = indexes[i];
				if (index ==recurrencyIndex){
					return i;
				}
			}
		}
		return 0;//fall back to the first item
	}
	
	/**
	 * Positions outside the array give NONE; every value inside it must be a valid RecurrencyEnum
	 * ordinal, or values()[recIndex] throws ArrayIndexOutOfBoundsException.
	 */
	public static RecurrencyEnum recurrencyFromIndex(Resources resources, int spinnerSelectedIndex){

		int[] indexes = resources.getIntArray(R.array.recurrency_values);

		if (spinnerSelectedIndex<0 || spinnerSelectedIndex>indexes.length-1){//out of bounds ?
			return RecurrencyEnum.NONE;
		}

		int recIndex = indexes[spinnerSelectedIndex];

		return RecurrencyEnum.values()[recIndex];
	}
}
