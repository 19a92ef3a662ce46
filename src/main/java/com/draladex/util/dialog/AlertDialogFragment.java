package com.draladex.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.ArrayRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.List;

/**
 * Alert dialog built by chained setters: a title, a message, a list of items or a layout, and
 * buttons. Every property is kept in the arguments, so the dialog survives re-creation. For each
 * text, a CharSequence wins over its resource id.
 * <p>
 * Clicks go to the {@link AlertDialogListener} that showed the dialog: the fragment given to
 * {@link #show(Fragment)} if it is one, else the activity. They carry the dialog id given to
 * {@link #newInstance(int)} and the payload.
 */
public class AlertDialogFragment extends AppCompatDialogFragment {
	private static final String PREFIX = AlertDialogFragment.class.getName() + '.';
	public static final String FRAGMENT_TAG = PREFIX + "FRAGMENT_TAG";

	private static final String ARG_ID = PREFIX + "id";
	private static final String ARG_TITLE = PREFIX + "title";
	private static final String ARG_TITLE_ID = PREFIX + "titleId";
	private static final String ARG_MESSAGE = PREFIX + "message";
	private static final String ARG_MESSAGE_ID = PREFIX + "messageId";
	private static final String ARG_ITEMS = PREFIX + "items";
	private static final String ARG_ITEMS_ID = PREFIX + "itemsId";
	private static final String ARG_VIEW_ID = PREFIX + "viewId";
	private static final String ARG_POSITIVE = PREFIX + "positiveButton";
	private static final String ARG_POSITIVE_ID = PREFIX + "positiveButtonId";
	private static final String ARG_NEGATIVE = PREFIX + "negativeButton";
	private static final String ARG_NEGATIVE_ID = PREFIX + "negativeButtonId";
	private static final String ARG_PAYLOAD = PREFIX + "payload";

	/**
	 * @param p_id the dialog id handed back to the listener
	 */
	public static AlertDialogFragment newInstance(int p_id) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.getArgs().putInt(ARG_ID, p_id);
		return fragment;
	}

	private Bundle getArgs() {
		Bundle args = getArguments();
		if (args == null) {
			args = new Bundle();
			setArguments(args);
		}
		return args;
	}

	/*
	 * Setters
	 */

	public AlertDialogFragment title(@StringRes int p_stringId) {
		getArgs().putInt(ARG_TITLE_ID, p_stringId);
		return this;
	}

	public AlertDialogFragment title(CharSequence p_title) {
		getArgs().putCharSequence(ARG_TITLE, p_title);
		return this;
	}

	public AlertDialogFragment message(@StringRes int p_stringId) {
		getArgs().putInt(ARG_MESSAGE_ID, p_stringId);
		return this;
	}

	public AlertDialogFragment message(CharSequence p_message) {
		getArgs().putCharSequence(ARG_MESSAGE, p_message);
		return this;
	}

	public AlertDialogFragment items(@ArrayRes int p_arrayId) {
		getArgs().putInt(ARG_ITEMS_ID, p_arrayId);
		return this;
	}

	public AlertDialogFragment items(List<? extends CharSequence> p_items) {
		getArgs().putCharSequenceArray(ARG_ITEMS, p_items.toArray(new CharSequence[0]));
		return this;
	}

	/**
	 * Shows the layout in the dialog.
	 */
	public AlertDialogFragment view(@LayoutRes int p_layoutId) {
		getArgs().putInt(ARG_VIEW_ID, p_layoutId);
		return this;
	}

	public AlertDialogFragment positiveButton(@StringRes int p_stringId) {
		getArgs().putInt(ARG_POSITIVE_ID, p_stringId);
		return this;
	}

	public AlertDialogFragment positiveButton(CharSequence p_text) {
		getArgs().putCharSequence(ARG_POSITIVE, p_text);
		return this;
	}

	public AlertDialogFragment negativeButton(@StringRes int p_stringId) {
		getArgs().putInt(ARG_NEGATIVE_ID, p_stringId);
		return this;
	}

	public AlertDialogFragment negativeButton(CharSequence p_text) {
		getArgs().putCharSequence(ARG_NEGATIVE, p_text);
		return this;
	}

	/**
	 * Sets the data handed back to the listener with each click.
	 */
	public AlertDialogFragment payload(Serializable p_payload) {
		getArgs().putSerializable(ARG_PAYLOAD, p_payload);
		return this;
	}

	/*
	 * Showing
	 */

	public AlertDialogFragment show(FragmentActivity p_activity) {
		show(p_activity.getSupportFragmentManager());
		return this;
	}

	public AlertDialogFragment show(Fragment p_fragment) {
		show(p_fragment.getChildFragmentManager());
		return this;
	}

	private void show(FragmentManager p_manager) {
		// A dialog can't be shown once the state is saved: it is dropped, as the user left.
		if (!p_manager.isStateSaved()) {
			show(p_manager, FRAGMENT_TAG);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArgs();
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

		CharSequence title = text(args, ARG_TITLE, ARG_TITLE_ID);
		if (title != null) {
			builder.setTitle(title);
		}
		CharSequence message = text(args, ARG_MESSAGE, ARG_MESSAGE_ID);
		if (message != null) {
			builder.setMessage(message);
		}
		CharSequence[] items = args.getCharSequenceArray(ARG_ITEMS);
		if (items == null && args.getInt(ARG_ITEMS_ID) != 0) {
			items = getResources().getTextArray(args.getInt(ARG_ITEMS_ID));
		}
		if (items != null) {
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialogListener listener = getListener();
					if (listener != null) {
						listener.onDialogClickListItem(getDialogId(), which, getPayload());
					}
				}
			});
		}
		if (args.getInt(ARG_VIEW_ID) != 0) {
			builder.setView(args.getInt(ARG_VIEW_ID));
		}
		CharSequence positive = text(args, ARG_POSITIVE, ARG_POSITIVE_ID);
		if (positive != null) {
			builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialogListener listener = getListener();
					if (listener != null) {
						listener.onDialogClickPositive(getDialogId(), getPayload());
					}
				}
			});
		}
		CharSequence negative = text(args, ARG_NEGATIVE, ARG_NEGATIVE_ID);
		if (negative != null) {
			builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertDialogListener listener = getListener();
					if (listener != null) {
						listener.onDialogClickNegative(getDialogId(), getPayload());
					}
				}
			});
		}
		return builder.create();
	}

	/**
	 * @return the text, else the text of the resource id, else null
	 */
	private CharSequence text(Bundle p_args, String p_key, String p_idKey) {
		CharSequence text = p_args.getCharSequence(p_key);
		if (text == null && p_args.getInt(p_idKey) != 0) {
			text = getText(p_args.getInt(p_idKey));
		}
		return text;
	}

	private int getDialogId() {
		return getArgs().getInt(ARG_ID);
	}

	private Object getPayload() {
		return getArgs().getSerializable(ARG_PAYLOAD);
	}

	private AlertDialogListener getListener() {
		if (getParentFragment() instanceof AlertDialogListener) {
			return (AlertDialogListener) getParentFragment();
		}
		if (getActivity() instanceof AlertDialogListener) {
			return (AlertDialogListener) getActivity();
		}
		return null;
	}
}
