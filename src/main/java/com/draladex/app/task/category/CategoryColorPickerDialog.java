/*
 * Shows a five-column grid of colors from a resource array inside an AlertDialog with a cancel
 * button. The color passed to newInstance is marked with a check. Tapping a color stores it as a
 * "#RRGGBB" string, reports it to the listener and dismisses the dialog. Cancel and back both hide
 * the keyboard.
 */
package com.draladex.app.task.category;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.databinding.CategoryColorChooserBinding;
import com.draladex.util.KeyboardUtil;

public class CategoryColorPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

	public static final String TAG = CategoryColorPickerDialog.class.getSimpleName();

	//
	// Member
	//

	OnDialogSelectorListener mDialogSelectorCallback;
	/**
	 * Selected color as a "#RRGGBB" string; it is null when none was passed in.
	 */
	String                   mSelectedColor;

	//
	// Interface
	//

	public interface OnDialogSelectorListener {
		void onSelectedColor(String color);
	}

	//
	// Constructors
	//

	public static CategoryColorPickerDialog newInstance(String selectedPeriodColor) {
		CategoryColorPickerDialog frag = new CategoryColorPickerDialog();
		Bundle args = new Bundle();
		args.putString("selectedPeriodColor", selectedPeriodColor);
		frag.setArguments(args);
		return frag;
	}

	public void setDialogSelectorListener(OnDialogSelectorListener dialogSelectorCallback) {
        mDialogSelectorCallback = dialogSelectorCallback;
    }

	//
	// Life cycle
	//

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments().getString("selectedPeriodColor") != null) {
			mSelectedColor = getArguments().getString("selectedPeriodColor", "");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_primary, null));
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		KeyboardUtil.hideKeyboard(getActivity());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder bldBuilder = new AlertDialog.Builder(getActivity());

		// Add Cancel button
		bldBuilder.setNegativeButton(R.string.common_cancel, this);
		bldBuilder.setCancelable(true);

		CategoryColorChooserBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.category_color_chooser, null, false);

		// Five colors per row.
		binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		binding.recycler.setAdapter(new ColorAdapter(getResources().getIntArray(R.array.color_list)));

		bldBuilder.setView(binding.getRoot());

		// Create dialog:
		return bldBuilder.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeyboardUtil.hideKeyboard(getActivity());
		dialog.dismiss();
	}

	//
	// Private classes
	//

	private class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
		/**
		 * Colors as packed ARGB ints from the color_list resource.
		 */
		int[] COLORS;

		ColorAdapter(int[] colors) {
			COLORS = colors;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_choose, parent, false));
		}

		public int getItem(int i) {
			return COLORS[i];
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, int position) {
			final int item = getItem(position);

			Drawable shapeDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.shape_circle_filled_white));
			DrawableCompat.setTint(shapeDrawable, item);

			holder.color.setImageDrawable(shapeDrawable);

			// Color.parseColor on "#RRGGBB" yields an opaque color, so only a fully opaque item
			// can match; an unparsable string throws IllegalArgumentException.
			if (mSelectedColor != null && Color.parseColor(mSelectedColor) == item) {
				holder.check.setVisibility(View.VISIBLE);
			}
			else {
				holder.check.setVisibility(View.GONE);
			}

			// The holder's current adapter position is read at tap time, so a recycled holder
			// reports its own item.
			holder.color.setOnClickListener(view -> {
				// The alpha byte is masked off and six hex digits are kept, e.g. 0xFF3F51B5
				// becomes "#3F51B5".
				mSelectedColor = String.format("#%06X", (0xFFFFFF & getItem(holder.getAdapterPosition())));
				notifyDataSetChanged();
				// The listener must be set through setDialogSelectorListener before any tap, or
				// this call throws.
				mDialogSelectorCallback.onSelectedColor(mSelectedColor);
				dismiss();
			});
		}

		@Override
		public int getItemCount() {
			return COLORS.length;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			ImageView color;
			ImageView check;

			ViewHolder(View itemView) {
				super(itemView);
				color = (ImageView) itemView.findViewById(R.id.imgCalendarColor);
				check = (ImageView) itemView.findViewById(R.id.checkbox);
			}
		}
	}

}
