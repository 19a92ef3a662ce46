/*
 * CoordinatorLayout behavior that moves its child along with any ListView sibling. Each change to
 * the list shifts the child by the list's negative vertical scroll, and a detach listener resets
 * the shift to 0 when the list leaves the window.
 */
package com.draladex.app.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draladex.util.log.Log;

public class FloatingFamilyBarBehavior extends CoordinatorLayout.Behavior<View> {

	private View.OnAttachStateChangeListener detachListener;

	/**
	 * Matches the signature needed for inflation from layout attributes but keeps nothing from its
	 * arguments.
	 */
	public FloatingFamilyBarBehavior(Context context, AttributeSet attrs) {
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		Log.d("DEPENDS");
		return dependency instanceof ListView;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
		ListView listView = (ListView) dependency;
		Log.d("CHANGED");
		// Example: a scrollY of 40 gives a translation of -40, which moves the child up by the
		// scrolled amount.
		float translationY = listView.getScrollY() * -1;
		// Only one detach listener is kept: the previous one is removed before a new one is added,
		// so repeated changes don't pile up listeners.
		if (detachListener != null) {
			listView.removeOnAttachStateChangeListener(detachListener);
		}
		detachListener = new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {

			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				child.setTranslationY(0.0f);
			}
		};
		listView.addOnAttachStateChangeListener(detachListener);
		child.setTranslationY(translationY);

		return true;
	}

}
