/*
 * Adapts an Android View to the Visitable tree walk: a ViewGroup exposes its children, each
 * wrapped in a new ViewVisitable, while any other View reports zero children and ends that branch.
 */
package com.draladex.util.ui;

import android.view.View;
import android.view.ViewGroup;

import com.draladex.util.visitor.Visitable;

public class ViewVisitable extends Visitable<View> {

	public ViewVisitable(View pWrapped) {
		super(pWrapped);
	}

	@Override
	protected int getChildCount() {
		if (!(mWrapped instanceof ViewGroup)) {
			return 0;
		} else {
			return ((ViewGroup) mWrapped).getChildCount();
		}
	}

	@Override
	protected Visitable<View> getChildAt(int pIndex) {
		if (!(mWrapped instanceof ViewGroup)) {
			// Not reached from visit, which asks for children only when getChildCount returned
			// more than zero.
			throw new UnsupportedOperationException("mWrapped is not a ViewGroup");
		} else {
			return new ViewVisitable(((ViewGroup) mWrapped).getChildAt(pIndex));
		}
	}

}
