/*
 * A header view that inflates its layout into itself and shows a title in the inner TextView with
 * id title, read from the title XML attribute at construction and replaceable through setTitle.
 * The title field mirrors the text last set on that TextView, so getTitle returns it without
 * reading the view.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draladex.R;

public class AppBarTitleView extends RelativeLayout {

	private String title;

	/**
	 * This constructor inflates the header layout with no XML attributes, so the title starts empty.
	 */
	public AppBarTitleView(Context context) {
		super(context);
		init(context, null);
	}

	public AppBarTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AppBarTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Inflation must come before findViewById below, since the title TextView exists only
		// after the layout is attached here.
		inflate(context, R.layout.header_activity, this);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBarTitleView);
		title = a.getString(R.styleable.AppBarTitleView_title);

		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(title);

		// Recycled only after the title has been read, because a TypedArray must not be used after
		// recycle.
		a.recycle();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(value);
	}
}
