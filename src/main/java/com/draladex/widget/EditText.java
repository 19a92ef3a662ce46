/*
 * Extends the platform EditText with three additions. It applies a typeface read from the typeface
 * attribute and sends callbacks on selection changes. It also accepts GIF and WebP content from
 * image keyboards and passes each item's link URI to the hosting context. Key events are run
 * through the view's own handling before the IME gets them, and dispatchKeyEvent skips any event
 * already dispatched that way.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.draladex.R;
import com.draladex.util.log.Log;

import java.util.ArrayList;
import java.util.List;

public class EditText extends android.widget.EditText {
	private static final String MIME_TYPE_PNG = "image/png";
	private static final String MIME_TYPE_WEBP = "image/webp";
	private static final String MIME_TYPE_GIF = "image/gif";

	/**
	 * Listeners are called in the order added; adding one twice calls it twice.
	 */
	private List<SelectionListener> mListeners = new ArrayList<>(1);
	private ImageKeyboardListener mImageKeyboardListener;
	/**
	 * Holds the last unhandled event from onKeyPreIme, which dispatchKeyEvent compares by
	 * identity.
	 */
	private KeyEvent mPreImeEvent;

	public interface ImageKeyboardListener {
		void onContentClick(String url);
	}

	public interface SelectionListener {
		void onSelectionChanged(int selStart, int selEnd);
	}

	public EditText(Context context) {
		super(context);
	}

	public EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Layout previews and views made without attributes get neither the keyboard listener nor
		// the custom typeface.
		if (isInEditMode()) {
			return;
		}
		if (attrs == null) {
			return;
		}

		//image keyboard integration
		try {
			// If the context does not implement ImageKeyboardListener, the failed cast is logged
			// and the listener stays null, so committed content is then refused.
			mImageKeyboardListener = (ImageKeyboardListener) context;
		} catch (Exception e) {
			Log.e(e.getMessage(), e);
		}

		//custom font
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextView);
		String typefaceStr = ta.getString(R.styleable.TextView_typeface);
		ta.recycle();

		//text style
		ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
		// The value is -1 when textStyle is not set in the attributes.
		int style = ta.getInt(0, -1);
		ta.recycle();

		if (typefaceStr == null) {
			return;
		}
		Typeface customTypeface = TypefaceHelper.get().getTypeface(context, typefaceStr);
		if (customTypeface != null) {
			setTypeface(customTypeface, style);
		}

	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);

		// mListeners is still null if this runs from within the superclass constructor, before
		// field initialisers.
		if (mListeners != null) {
			for (SelectionListener curListener : mListeners) {
				curListener.onSelectionChanged(selStart, selEnd);
			}
		}
	}

	public void addSelectionListener(SelectionListener listener) {
		mListeners.add(listener);
	}

	/**
	 * Will be activated only if the context of this edittext is an activity implementing {@link EditText.ImageKeyboardListener}
	 */
	@Override
	public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
		final InputConnection ic = super.onCreateInputConnection(editorInfo);
		// Only GIF and WebP are advertised to the keyboard.
		EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{MIME_TYPE_GIF, MIME_TYPE_WEBP});
		final InputConnectionCompat.OnCommitContentListener callback = new InputConnectionCompat.OnCommitContentListener() {
			@Override
			public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
				// Returning false tells the keyboard the content was not accepted.
				if (mImageKeyboardListener == null) {
					return false;
				}
				//no need to check mime type, already filtered in editorInfo
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
					// This branch runs on 7.1 and later when the keyboard sets the grant flag.
					// Otherwise the else branch grants read access to the content URI to this
					// app's own package instead.
					try {
						inputContentInfo.requestPermission();
					} catch (Exception e) {
						// Deliver failed.
						return false;
					}
				} else {//pre 7.1 reshare
					try {
						getContext().grantUriPermission(
								getContext().getPackageName(),
								inputContentInfo.getContentUri(),
								Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} catch (Exception e) {
						return false;
					}
				}
				// Only the link URI is forwarded; content with no link URI is still accepted, and
				// its permission is released.
				if (inputContentInfo.getLinkUri() != null) {
					mImageKeyboardListener.onContentClick(inputContentInfo.getLinkUri().toString());
				}
				inputContentInfo.releasePermission();
				return true;
			}
		};

		return InputConnectionCompat.createWrapper(ic, editorInfo, callback);
	}

	// key events are dispatched directly before the IME sees them
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		boolean handled = super.dispatchKeyEvent(event);
		// A handled event returns true, which consumes it before the IME, so only unhandled events
		// are remembered.
		mPreImeEvent = handled ? null : event;
		return handled;
	}

	// a key already dispatched before the IME is not dispatched to this view again
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event == mPreImeEvent) {
			mPreImeEvent = null;
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

}
