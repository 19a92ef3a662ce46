package com.draladex.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import com.draladex.R;
import com.draladex.util.log.Log;

import java.lang.reflect.Field;

/**
 * We need this class to fixe a samsung bug.
 * It sets the right theme for the dialog on affected devices.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {
    
    /**
     * @param context context
     * @param callBack callback on date selected
     * @param year year
     * @param monthOfYear monthOfYear
     * @param dayOfMonth dayOfMonth
     * 
     */
    public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // No listener goes to the superclass, so the callback is reached only through the positive
        // button set up in init.
        super(getContextForDialog(context), null, year, monthOfYear, dayOfMonth);
        init(callBack);
    }
    
    /**
     * 
     * @param callBack callback
     */
    private void init(OnDateSetListener callBack) {
        try {
            // Reads the framework's private picker field. If reflection fails, the exception is
            // logged and the picker from the public accessor is used for the positive button.
            Field datePickerField = android.app.DatePickerDialog.class.getDeclaredField("mDatePicker");
            datePickerField.setAccessible(true);
            final DatePicker picker = (DatePicker) datePickerField.get(this);
            setCancelable(true);
            setButton(DatePickerDialog.BUTTON_NEGATIVE, getContext().getText(R.string.common_cancel), (OnClickListener) null);
            setButton(DatePickerDialog.BUTTON_POSITIVE, getContext().getText(R.string.common_ok), new DatePickerDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing focus lets a value still being typed into the picker be applied
                    // before it is read.
                    picker.clearFocus();
                    callBack.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    
                }
            });
        } catch (Exception e) {
            Log.w(e, "init");
            final DatePicker picker = getDatePicker();
            setButton(DatePickerDialog.BUTTON_POSITIVE, getContext().getText(R.string.common_ok), new DatePickerDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    picker.clearFocus();
                    callBack.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            });
        }
    }

    public static Context getContextForDialog(Context context) {
        if (isBrokenSamsungDevice()) {
            return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }
        return context;
    }

    /**
     * Samsung devices running Lollipop do not show dialogs with the app-specified
     * theme properly, so a Holo dialog theme is used on them instead.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                isBetweenAndroidVersions(
                        Build.VERSION_CODES.LOLLIPOP,
                        Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive, so LOLLIPOP through LOLLIPOP_MR1 means API 21 and 22.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;

    }
}
