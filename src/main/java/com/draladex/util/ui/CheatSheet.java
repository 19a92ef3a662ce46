package com.draladex.util.ui;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a view's description in a toast under it on a long press, as the action bar does for its
 * icons.
 */
public class CheatSheet {

	private CheatSheet() {
	}

	public static void setup(View p_view, final CharSequence p_text) {
		p_view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (p_text == null || p_text.length() == 0) {
					return false;
				}
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				Rect frame = new Rect();
				v.getWindowVisibleDisplayFrame(frame);
				Toast toast = Toast.makeText(v.getContext(), p_text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] - frame.top + v.getHeight());
				toast.show();
				return true;
			}
		});
	}
}
