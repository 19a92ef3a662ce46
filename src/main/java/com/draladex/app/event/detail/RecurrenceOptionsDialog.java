/*
 * Shows a single-choice list of recurrence options in a dialog fragment and hands the checked one
 * to the host activity. The arguments carry two parallel arrays, enum names and their labels, plus
 * the title, the button colour and the positive label. onCreate reads them before onCreateDialog
 * builds the AlertDialog. The fragment itself is the click listener for the list and for both
 * buttons, and the checked index survives recreation through the saved state.
 */
package com.draladex.app.event.detail;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;

/**
 * Asks which occurrences of a recurring event an edit or a delete applies to. The options are
 * given as enum names with their labels; the first one is checked. The positive button reports the
 * checked option to the hosting activity, which must implement OnDialogSelectorListener.
 */
public class RecurrenceOptionsDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = RecurrenceOptionsDialog.class.getSimpleName();

    public interface OnDialogSelectorListener {
        void onRecurrenceSelectedOption(RecurrencyActionOptionEnum option);
    }

    /**
     * Parallel to mNames: index i of one matches index i of the other. Each entry must be the name
     * of a RecurrencyActionOptionEnum constant, or valueOf throws on confirm.
     */
    private CharSequence[] mValues;
    private CharSequence[] mNames;
    /**
     * Index into both arrays; it starts at 0, so the first option is checked.
     */
    private int            mSelectedIndex;
    private int            mCustomColor;

    public static RecurrenceOptionsDialog newInstance(CharSequence[] values, CharSequence[] names, String title, int color) {
        return newInstance(values, names, title, color, R.string.common_ok);
    }

    /**
     * The values go into the fragment arguments rather than fields, so the system can rebuild the
     * dialog after recreation.
     */
    public static RecurrenceOptionsDialog newInstance(CharSequence[] values, CharSequence[] names, String title, int color, int positiveButtonRes) {
        RecurrenceOptionsDialog dialog = new RecurrenceOptionsDialog();
        Bundle args = new Bundle();
        args.putCharSequenceArray("values", values);
        args.putCharSequenceArray("names", names);
        args.putString("title", title);
        args.putInt("customColor", color);
        args.putInt("positiveButton", positiveButtonRes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mValues = getArguments().getCharSequenceArray("values");
        mNames = getArguments().getCharSequenceArray("names");
        mCustomColor = getArguments().getInt("customColor");
        // Restores a choice made before recreation; otherwise the index is 0.
        mSelectedIndex = savedInstanceState != null ? savedInstanceState.getInt("selectedIndex", 0) : 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", mSelectedIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The buttons exist only once the dialog is shown, so the tint is applied here and not in
        // onCreateDialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mCustomColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mCustomColor);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"));
        builder.setSingleChoiceItems(mNames, mSelectedIndex, this);
        // Falls back to the OK label when the argument is absent.
        builder.setPositiveButton(getArguments().getInt("positiveButton", R.string.common_ok), this);
        builder.setNegativeButton(R.string.common_cancel, this);
        builder.setCancelable(true);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List taps pass the item index (0 or more), while the buttons pass negative constants, so
        // the default branch only ever records a list choice.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                // A host that doesn't implement the listener gets no callback, but the dialog
                // still closes.
                if (getActivity() instanceof OnDialogSelectorListener) {
                    ((OnDialogSelectorListener) getActivity()).onRecurrenceSelectedOption(
                            RecurrencyActionOptionEnum.valueOf(mValues[mSelectedIndex].toString()));
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            default:
                mSelectedIndex = which;
                break;
        }
    }
}
