/*
 * Shows a dialog where the user types a number and picks a time unit from a list, then hands the
 * chosen reminder bean to a listener on OK. newInstance packs the list, the starting index and an
 * accent colour into the arguments; onCreate unpacks them before onCreateDialog builds the views,
 * and onStart tints the OK button once the AlertDialog exists. Selection is kept both in
 * mSelectedIndex and in each bean's selected flag, which the list adapter reads when drawing rows.
 */
package com.draladex.app.reminder;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

import java.util.ArrayList;
import java.util.List;

public class CustomReminderDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public static final String TAG = "CustomReminderDialog";

	OnDialogSelectorListener mDialogSelectorCallback;
	ListView lv;
	EditText edtValue;

	/**
	 * Index into items of the chosen unit; it must be a valid position, since it is read with
	 * get() both when building and when confirming.
	 */
	int mSelectedIndex = 0, customColor;

	public interface OnDialogSelectorListener {
		  void onSelectedOption(CustomReminderBean reminder);
	}

	public void setDialogSelectorListener(OnDialogSelectorListener listener) {
		mDialogSelectorCallback = listener;
	}

	List<CustomReminderBean> items = new ArrayList<>();

	public static CustomReminderDialog newInstance(ArrayList<CustomReminderBean> reminderList, int indexOfDialogSelected, int colorCustom) {
		CustomReminderDialog frag = new CustomReminderDialog();
		Bundle args = new Bundle();
		args.putSerializable("customReminderList", reminderList);
		args.putInt("indexOfSelected", indexOfDialogSelected);
		args.putInt("customColor", colorCustom);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list read back here is the one the adapter draws and the click handler mutates, so
		// selection flags are set on these beans.
		items = (List<CustomReminderBean>) getArguments().getSerializable("customReminderList");
		mSelectedIndex = getArguments().getInt("indexOfSelected");
		customColor = getArguments().getInt("customColor");
	}

	@Override
	public void onStart() {
		super.onStart();
		AlertDialog alertDialog = (AlertDialog) getDialog();
		// AlertDialog buttons exist only once the dialog is shown, which is why the OK button is
		// tinted here rather than in onCreateDialog.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(customColor);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.custom_reminder_title));
		builder.setPositiveButton(R.string.common_ok, this);

		View view = getActivity().getLayoutInflater().inflate(R.layout.event_custom_reminder, null);
		builder.setView(view);

		if (items != null) {
			edtValue = view.findViewById(R.id.edtCounter);
			edtValue.getBackground().setColorFilter(customColor, PorterDuff.Mode.SRC_IN);
			// Prefills the field with the value of the initially selected bean and flags that bean
			// so its row is highlighted.
			edtValue.setText(items.get(mSelectedIndex).getReminderValue().toString());
			items.get(mSelectedIndex).setSelected(true);

			lv = view.findViewById(R.id.listTimeUM);
			lv.setAdapter(new CustomReminderAdapter(getActivity(), R.layout.event_param_list_item, items, customColor));

			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Clears every flag first so exactly one row shows as selected after the tap.
					for (CustomReminderBean reminderBean : items) {
						reminderBean.setSelected(false);
					}
					items.get(position).setSelected(true);
					((CustomReminderAdapter) lv.getAdapter()).notifyDataSetChanged();
					mSelectedIndex = position;
				}
			});
		}
		return builder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				if (items != null) {
					CustomReminderBean reminder = items.get(mSelectedIndex);
					Integer value = -1;

					// Empty or non-numeric text leaves value at -1; for example "abc" ends as -1
					// with type NONE and unit SOMETHING_ELSE.
					try {
						value = Integer.parseInt(edtValue.getText().toString());
					} catch (NumberFormatException ignored) {}
					if (value < 0) {
						value = -1;
						reminder.setReminderType(ReminderTypeEnum.NONE);
						reminder.setReminderUnit(ReminderUnitEnum.SOMETHING_ELSE);
					}
					// A value of 0, such as input "0", is stored in minutes whatever unit was
					// picked.
					if (value == 0) {
						reminder.setReminderUnit(ReminderUnitEnum.MINUTE);
					}
					reminder.setReminderValue(value);
					// The listener must have been set through setDialogSelectorListener, as it is
					// called without a null check.
					mDialogSelectorCallback.onSelectedOption(reminder);
				}
				break;
			default:
				mSelectedIndex = which;
				break;
		}
	}

}
