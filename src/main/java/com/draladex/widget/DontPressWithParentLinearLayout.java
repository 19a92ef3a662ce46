/*
 * A LinearLayout that refuses to become pressed while its parent view is pressed, so a press on
 * the parent does not highlight it. Unpressing always passes through, so the pressed state cannot
 * stick.
 */
package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DontPressWithParentLinearLayout extends LinearLayout {
	public DontPressWithParentLinearLayout(Context context) {
		super(context);
	}

	public DontPressWithParentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setPressed(boolean pressed) {
		// If the parent is pressed, do not set to pressed.
		if (pressed && (getParent() instanceof View) && ((View) getParent()).isPressed()) {
			return;
		}
		super.setPressed(pressed);
	}
}
