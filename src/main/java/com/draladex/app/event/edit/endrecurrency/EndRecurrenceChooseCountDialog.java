/*
 * Presents an AlertDialog where the user types how many times a recurring event repeats before it
 * stops. The starting count comes in through the arguments set by newInstance and is read back in
 * onCreate. It is then shown in an EditText, and a preview label is redrawn on each key press and
 * each text change. On OK the text is parsed again, with 0 used when it is not a whole number, and
 * the result goes to the listener given to setDialogSelectorListener. Every button hides the soft
 * keyboard and dismisses the dialog, and cancelling also hides the keyboard.
 */
package com.draladex.app.event.edit.endrecurrency;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.util.KeyboardUtil;

public class EndRecurrenceChooseCountDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = "EndRecurrenceChooseCountDialog";

    /**
     * Implemented by whoever wants the chosen count; it receives 0 when the typed text cannot be
     * parsed as an int.
     */
    public interface OnDialogSelectorListener {
        public void onSelectedOption(Integer selectedOption);
    }

    /**
     *  currently selected item
     */
    int mCount = 3;

    /** Callback when user select an item */
    OnDialogSelectorListener mDialogSelectorCallback;

    /**
     * Assigned in onCreateDialog; updatePreview and the OK branch of onClick both read it, so
     * neither can run before the dialog view exists.
     */
    EditText edtValue;

    TextView txtPreviewLabel;

    /**
     * Must be set before the user presses OK, because the positive branch of onClick calls this
     * listener directly.
     */
    public void setDialogSelectorListener(OnDialogSelectorListener l) {
        mDialogSelectorCallback = l;
    }

    /**
     *
     * @param currentlySelected currently selected value
     * @return instance
     */
    public static EndRecurrenceChooseCountDialog newInstance(int currentlySelected) {
        // The value travels in the arguments bundle under "selectedValue", which survives fragment
        // recreation, and onCreate reads it back from there.
        EndRecurrenceChooseCountDialog fragment = new EndRecurrenceChooseCountDialog();
        Bundle args = new Bundle();
        args.putInt("selectedValue", currentlySelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 3 when the "selectedValue" key is absent.
        mCount = getArguments().getInt("selectedValue", 3);
    }

    /**
     * Button colours are set here rather than in onCreateDialog because AlertDialog.getButton only
     * returns the buttons once the dialog has been shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_primary, null));
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_primary, null));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The fragment handles both buttons itself, and onClick tells them apart by the which
        // argument.
        builder.setPositiveButton(R.string.common_ok, this);
        builder.setNegativeButton(R.string.common_cancel, this);
        builder.setCancelable(true);

        //view describing
        View view = getActivity().getLayoutInflater().inflate(R.layout.event_custom_end_recurrence, null);
        builder.setView(view);

        //setup
        edtValue = (EditText) view.findViewById(R.id.edtCounter);
        txtPreviewLabel = (TextView) view.findViewById(R.id.txtLabel);

        edtValue.setText(String.valueOf(mCount));

        // Filling the preview once here makes the label match the seeded count before any typing.
        updatePreview();
        // Moves the cursor after the last digit, so "3" leaves the cursor at index 1.
        if (edtValue.getText() != null) {
            edtValue.setSelection(edtValue.getText().length());
        }
        // Returning false leaves the key unconsumed, so the EditText still inserts the character.
        // Soft-keyboard input is caught by the TextWatcher below.
        edtValue.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                updatePreview();
                return false;
            }
        });

        edtValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including input that produces no key event, so the
                // preview follows the text.
                updatePreview();
            }
        });

        edtValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dropping focus and taking it back triggers setSelectAllOnFocus again, so a tap
                // selects the whole number before the keyboard opens.
                view.clearFocus();
                view.requestFocus();
                KeyboardUtil.showKeyboard(edtValue);
            }
        });

        edtValue.setSelectAllOnFocus(true);

        edtValue.requestFocus();

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Shows the parsed number in the preview string. Empty text, non-digits or a value outside int
     * range show 0, so "12" yields 12 and "" yields 0.
     */
    public void updatePreview() {
        Integer ret;
        try {
            ret = Integer.parseInt(edtValue.getText().toString());
        } catch (NumberFormatException e) {
            ret = 0;
        }
        txtPreviewLabel.setText(getString(R.string.custom_end_recurrence_preview, ret));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for every button, before any branch dismisses the dialog.
        KeyboardUtil.hideKeyboard(getActivity());
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            dialog.dismiss();
            Integer ret;
            try {
                // Uses the same parse and the same fallback to 0 as updatePreview, so the number
                // sent matches the last preview.
                ret = Integer.parseInt(edtValue.getText().toString());
            } catch (NumberFormatException e) {
                ret = 0;
            }
            mDialogSelectorCallback.onSelectedOption(ret);
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
        default:
            dialog.dismiss();
            break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Handles Back or an outside tap, which do not pass through onClick, so the keyboard is
        // hidden here as well.
        super.onCancel(dialog);
        KeyboardUtil.hideKeyboard(getActivity());
    }
}
