/*
 * Swaps every occurrence of a token for a value in TextView texts, and leaves a text untouched
 * when the token is absent.
 */
package com.draladex.util.ui;

import android.view.View;
import android.widget.TextView;

import com.draladex.util.visitor.Visitable;
import com.draladex.util.visitor.Visitor;

/**
 * Replaces a token by a value in the texts of every TextView under a view.
 */
public class TextTokenExpander implements Visitor<Visitable<View>> {
	private final String mToken;
	private final String mValue;

	public TextTokenExpander(String p_token, String p_value) {
		mToken = p_token;
		// A null value becomes empty, so the token is then simply removed.
		mValue = p_value == null ? "" : p_value;
	}

	public void visit(View p_view) {
		ViewVisitable visitable = new ViewVisitable(p_view);
		// The root view is checked directly before the visitable is handed this visitor.
		onVisit(visitable);
		visitable.visit(this);
	}

	@Override
	public boolean onVisit(Visitable<View> p_visitable) {
		View view = p_visitable.getWrapped();
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			CharSequence text = textView.getText();
			if (text != null && text.toString().contains(mToken)) {
				// Going through toString drops any styling spans in the text.
				textView.setText(text.toString().replace(mToken, mValue));
			}
		}
		return true;
	}
}
