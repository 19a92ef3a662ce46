/*
 * A configurable AlertDialog fragment: chained setters write each option into the fragment's
 * arguments, onCreate copies them into fields, onCreateDialog inflates the layout chosen by
 * DialogType and fills title, message, inputs, note, cover and icon, and onStart wires the
 * buttons. The positive click runs the field validators and reports to a DialogListener, taken
 * from setDialogListener or else from the host activity. A static flag shared by all instances
 * lets show() open only one of these dialogs at a time; dismiss, onDismiss and onDestroy clear it.
 * Setters must run before show, since onCreate reads the arguments once.
 */
package com.draladex.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.member.AvatarGridAdapter;
import com.draladex.util.validation.Validators;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.account.InvitationReceivedBean;

public class NewDialogUtil extends AppCompatDialogFragment {
    private static final String PREFIX = AlertDialogFragment.class.getName() + '.';
    /**
     * Tag every show() call uses, so a caller can look the open dialog up with findFragmentByTag.
     */
    public static final String FRAGMENT_TAG = PREFIX + "FRAGMENT_TAG";
    /**
     * Static, so shared by all instances in the process: while true, show() does nothing. Set in
     * show(FragmentManager); cleared by dismiss, onDismiss, onDestroy or a show that throws.
     */
    private static boolean isShowing = false;

    /**
     * Receives the button and dismiss callbacks; held only in a field, not in the arguments, so a
     * recreated fragment gets it from the host activity in onAttach instead.
     */
    private DialogListener mListener;
    /**
     * Picks the layout in onCreateDialog and the positive-button behaviour in onStart.
     */
    private DialogType mType;

    /*
     * Properties
     */
    private CharSequence mTitle;
    /**
     * Each option comes as a text and resource-id pair: the text wins when not null, otherwise a
     * non-zero id is used, and zero means unset.
     */
    private int mTitleId;

    private CharSequence mMessage;
    private int mMessageId;

    private CharSequence mNote;
    private int mNoteId;

    private CharSequence mInput1Title;
    private int mInput1TitleId;

    private CharSequence mInput1Hint;
    private int mInput1HintId;

    /**
     * mEditInput1 is bound by SINGLE_TEXTFIELD, MULTIPLE_TEXTFIELD and NEW_LIST_ITEM; mEditInput2
     * only by MULTIPLE_TEXTFIELD; for other types they stay null.
     */
    private EditText mEditInput1;
    private EditText mEditInput2;
    private EditText mEditInput3;

    private CharSequence mInput2Title;
    private int mInput2TitleId;

    private CharSequence mPositiveButton;
    private int mPositiveButtonId;

    private CharSequence mNegativeButton;
    private int mNegativeButtonId;

    private CharSequence mNeutralButton;
    private int mNeutralButtonId;

    private boolean mCancelIsNegative = true;
    private boolean mPositiveIsCritical = false;

    private CharSequence mEmailPreview;
    private CharSequence mNamePreview;

    /**
     * Cover source: a non-zero drawable id takes precedence over the URL.
     */
    private int mCoverId;
    private String mCoverUrl;

    private int mIconId;

    /**
     * Built fresh in each onCreateDialog; the create methods register their text fields in it and
     * the positive click checks it.
     */
    private Validators mValidators;

    private InvitationReceivedBean mProfile;

    private AvatarGridAdapter mAdapter;
    /**
     * URL of the avatar last tapped in the grid, null until a tap; passed to
     * onPositiveButtonClick(String) for AVATAR_SELECTOR.
     */
    private String mSelectedAvatarURL;

    /**
     * Create a standard dialog
     *
     * @param type DialogType
     * @return NewDialogUtil
     */
    public static NewDialogUtil newInstance(DialogType type) {
        NewDialogUtil fragment = new NewDialogUtil();
        fragment.getArgs().putInt("type", type.ordinal());
        // Written explicitly because onCreate reads a missing boolean as false; this makes the
        // cancel-style negative color the default.
        fragment.cancelIsNegative(true);
        return fragment;
    }

    /**
     * Returns the arguments bundle, creating and attaching an empty one on first use, so every
     * setter writes into the bundle the framework keeps when it recreates the fragment.
     */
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
    public NewDialogUtil setDialogListener(DialogListener listener) {
        // Takes priority over the host activity: onAttach only falls back to the activity when
        // this is still null.
        this.mListener = listener;
        return this;
    }

    public NewDialogUtil title(@StringRes int stringId) {
        getArgs().putInt("titleId", stringId);
        return this;
    }

    public NewDialogUtil title(CharSequence message) {
        getArgs().putCharSequence("title", message);
        return this;
    }

    public NewDialogUtil message(@StringRes int stringId) {
        getArgs().putInt("messageId", stringId);
        return this;
    }

    public NewDialogUtil message(CharSequence message) {
        getArgs().putCharSequence("message", message);
        return this;
    }

    public NewDialogUtil note(@StringRes int stringId) {
        getArgs().putInt("noteId", stringId);
        return this;
    }

    public NewDialogUtil note(CharSequence message) {
        getArgs().putCharSequence("note", message);
        return this;
    }

    public NewDialogUtil input1Title(@StringRes int stringId) {
        getArgs().putInt("input1TitleId", stringId);
        return this;
    }

    public NewDialogUtil input1Title(CharSequence message) {
        getArgs().putCharSequence("input1Title", message);
        return this;
    }

    public NewDialogUtil input2Title(@StringRes int stringId) {
        getArgs().putInt("input2TitleId", stringId);
        return this;
    }

    public NewDialogUtil input2Title(CharSequence message) {
        getArgs().putCharSequence("input2Title", message);
        return this;
    }

    public NewDialogUtil emailPreview(CharSequence emailPreview) {
        getArgs().putCharSequence("emailPreview", emailPreview);
        return this;
    }

    public NewDialogUtil namePreview(CharSequence namePreview) {
        getArgs().putCharSequence("namePreview", namePreview);
        return this;
    }

    public NewDialogUtil neutralButton(@StringRes int stringId) {
        getArgs().putInt("neutralButtonId", stringId);
        return this;
    }

    public NewDialogUtil neutralButton(CharSequence neutralButton) {
        getArgs().putCharSequence("neutralButton", neutralButton);
        return this;
    }

    public NewDialogUtil negativeButton(@StringRes int stringId) {
        getArgs().putInt("negativeButtonId", stringId);
        return this;
    }

    public NewDialogUtil negativeButton(CharSequence negativeButton) {
        getArgs().putCharSequence("negativeButton", negativeButton);
        return this;
    }

    public NewDialogUtil positiveButton(@StringRes int stringId) {
        getArgs().putInt("positiveButtonId", stringId);
        return this;
    }

    public NewDialogUtil positiveButton(CharSequence positiveButton) {
        getArgs().putCharSequence("positiveButton", positiveButton);
        return this;
    }

    public NewDialogUtil cancelIsNegative(boolean cancelIsNegative) {
        getArgs().putBoolean("cancelIsNegative", cancelIsNegative);
        return this;
    }

    public NewDialogUtil positiveIsCritical(boolean positiveIsCritical) {
        getArgs().putBoolean("positiveIsCritical", positiveIsCritical);
        return this;
    }

    public NewDialogUtil cover(int resDrawable) {
        getArgs().putInt("coverId", resDrawable);
        return this;
    }

    public NewDialogUtil cover(String url) {
        // An empty URL is stored as null, so onCreateDialog loads no cover from it; a null url
        // throws here because length() is called on it.
        getArgs().putString("coverUrl", url.length() > 0 ? url : null);
        return this;
    }

    public NewDialogUtil profileColor(CharSequence color) {
        getArgs().putCharSequence("profileColor", color);
        return this;
    }

    public NewDialogUtil iconId(int resDrawable) {
        getArgs().putInt("iconId", resDrawable);
        return this;
    }

    public NewDialogUtil input1Hint(@StringRes int stringId) {
        // The hint uses its own key pair, "inputHint" and "inputHintId", which onCreate reads into
        // mInput1Hint and mInput1HintId.
        getArgs().putInt("inputHintId", stringId);
        return this;
    }

    public NewDialogUtil inputHint(CharSequence hint) {
        getArgs().putCharSequence("inputHint", hint);
        return this;
    }

    /*
     * Lifecycle
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (mListener == null) {
            // Without a listener from setDialogListener, the host activity must implement
            // DialogListener, or this cast throws ClassCastException.
            mListener = (DialogListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the null-checked callbacks are skipped afterwards.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments existing, which newInstance guarantees; the stored ordinal indexes
        // DialogType.values().
        mType = DialogType.values()[getArguments().getInt("type")];
        mTitle = getArguments().getCharSequence("title");
        // getInt returns 0 for a missing key, which the display code treats as no resource.
        mTitleId = getArguments().getInt("titleId");

        mMessage = getArguments().getCharSequence("message");
        mMessageId = getArguments().getInt("messageId");

        mNote = getArguments().getCharSequence("note");
        mNoteId = getArguments().getInt("noteId");

        mInput1Title = getArguments().getCharSequence("input1Title");
        mInput1TitleId = getArguments().getInt("input1TitleId");

        mInput2Title = getArguments().getCharSequence("input2Title");
        mInput2TitleId = getArguments().getInt("input2TitleId");

        mPositiveButton = getArguments().getCharSequence("positiveButton");
        mPositiveButtonId = getArguments().getInt("positiveButtonId");

        mNegativeButton = getArguments().getCharSequence("negativeButton");
        mNegativeButtonId = getArguments().getInt("negativeButtonId");

        mNeutralButton = getArguments().getCharSequence("neutralButton");
        mNeutralButtonId = getArguments().getInt("neutralButtonId");

        mCancelIsNegative = getArguments().getBoolean("cancelIsNegative");
        mPositiveIsCritical = getArguments().getBoolean("positiveIsCritical");

        mEmailPreview = getArguments().getCharSequence("emailPreview");
        mNamePreview = getArguments().getCharSequence("namePreview");

        mCoverId = getArguments().getInt("coverId");
        mCoverUrl = getArguments().getString("coverUrl", null);

        mIconId = getArguments().getInt("iconId");

        mInput1Hint = getArguments().getCharSequence("inputHint");
        mInput1HintId = getArguments().getInt("inputHintId");
    }


    //region Create different kind of dialogs methods

    private View createSingleTextFieldDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.dialog_single_textfield, null, false);
        builder.setView(v);

        mEditInput1 = v.findViewById(R.id.edtInput1);
        // The only create method that passes a specific error message to the not-empty validator.
        mValidators.addNotEmptyValidator(mEditInput1, R.string.validation_notEmpty);

        return v;
    }

    private View createMultipleTextFieldDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        // Two required inputs, both read back by the positive click and both targets of the name
        // and email previews.
        View v = inflater.inflate(R.layout.dialog_scrolling, null, false);
        builder.setView(v);

        mEditInput1 = v.findViewById(R.id.edtInput1);
        mEditInput2 = v.findViewById(R.id.edtInput2);

        mValidators.addNotEmptyValidator(mEditInput1);
        mValidators.addNotEmptyValidator(mEditInput2);

        return v;
    }

    private View createCoverDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        // Inflated with no parent; the view is attached through builder.setView below.
        View v = inflater.inflate(R.layout.dialog_with_cover, null, false);

        // With a profile, the avatar view is filled from it; without one, the content container
        // gets new wrap-content params placing it directly below the header image, replacing its
        // params from the layout.
        if (mProfile != null) {
            AvatarView avatar = v.findViewById(R.id.vieAvatar);
            avatar.fill(mProfile);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.imgHeader);
            v.findViewById(R.id.conContent).setLayoutParams(params);
        }

        builder.setView(v);

        return v;
    }

    private View createAvatarSelectorDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.dialog_avatar_selector, null, false);
        builder.setView(v);

        // A new adapter on each dialog build; the positive button stays disabled by onStart until
        // an item is tapped.
        mAdapter = new AvatarGridAdapter(getContext());
        GridView gridview = v.findViewById(R.id.gridView);
        gridview.setAdapter(mAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped URL, marks that position as checked and refreshes the grid so
                // the check moves, then enables the positive button and gives it the primary
                // color.
                if (mAdapter != null) {
                    mSelectedAvatarURL = mAdapter.getItem(position);
                    mAdapter.setCheckedImageId(position);
                    mAdapter.notifyDataSetChanged();
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_primary, null));
                }
            }
        });

        return v;
    }

    private View createNewListDialog(AlertDialog.Builder builder, LayoutInflater inflater) {
        // Same single required input as SINGLE_TEXTFIELD but in the icon layout, validated without
        // a specific message id.
        View v = inflater.inflate(R.layout.dialog_with_icon, null, false);
        builder.setView(v);

        mEditInput1 = v.findViewById(R.id.edtInput1);
        mValidators.addNotEmptyValidator(mEditInput1);
        return v;
    }

    //endregion

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Layouts are inflated through a wrapper carrying the dialog theme, so their styling comes
        // from that theme rather than the activity's.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.Theme_DralaDex2_Dialog));

        // Recreated on every build so only the fields of the current view are validated.
        mValidators = Validators.newValidators();

        switch (mType) {
            case SINGLE_TEXTFIELD:
                v = createSingleTextFieldDialog(builder, inflater);
                break;
            case MULTIPLE_TEXTFIELD:
                v = createMultipleTextFieldDialog(builder, inflater);
                break;
            case COVER:
                v = createCoverDialog(builder, inflater);
                break;
            case AVATAR_SELECTOR:
                v = createAvatarSelectorDialog(builder, inflater);
                break;
            case NEW_LIST_ITEM:
                v = createNewListDialog(builder, inflater);
                break;
            case CLASSIC:
            // CLASSIC and any other type get the plain layout with no input field.
            default:
                v = inflater.inflate(R.layout.dialog_classic, null, false);
                builder.setView(v);
                break;
        }

        // Placed after the switch because only the text-field types bind mEditInput1.
        if (mEditInput1 != null) {
            mEditInput1.requestFocus();
        }

        if (mTitle != null) {
            ((TextView) v.findViewById(R.id.txtTitle)).setText(mTitle);
        } else if (mTitleId != 0) {
            ((TextView) v.findViewById(R.id.txtTitle)).setText(mTitleId);
        }

        if (mMessage != null) {
            ((TextView) v.findViewById(R.id.txtText)).setText(mMessage);
        } else if (mMessageId != 0) {
            ((TextView) v.findViewById(R.id.txtText)).setText(mMessageId);
        }

        if (mInput1Title != null) {
            ((TextView) v.findViewById(R.id.txtTitleInput1)).setText(mInput1Title);
        } else if (mInput1TitleId != 0) {
            ((TextView) v.findViewById(R.id.txtTitleInput1)).setText(mInput1TitleId);
        }

        // The hint is looked up by view id and cast to the app's EditText widget, so it needs a
        // layout containing edtInput1.
        if (mInput1Hint != null) {
            ((com.draladex.widget.EditText) v.findViewById(R.id.edtInput1)).setHint(mInput1Hint);
        } else if (mInput1HintId != 0) {
            ((com.draladex.widget.EditText) v.findViewById(R.id.edtInput1)).setHint(mInput1HintId);
        }

        if (mInput2Title != null) {
            ((TextView) v.findViewById(R.id.txtTitleInput2)).setText(mInput2Title);
        } else if (mInput2TitleId != 0) {
            ((TextView) v.findViewById(R.id.txtTitleInput2)).setText(mInput2TitleId);
        }

        // Email only goes to input 1; with both, the name goes to input 1 and the email to input
        // 2; name only goes to input 1. For example, name N and email E fill the two fields of
        // MULTIPLE_TEXTFIELD, the one type binding mEditInput2.
        if (mEmailPreview != null && mNamePreview == null) {
            mEditInput1.setText(mEmailPreview);
        } else if (mEmailPreview != null && mNamePreview != null) {
            mEditInput1.setText(mNamePreview);
            mEditInput2.setText(mEmailPreview);
        } else if (mEmailPreview == null && mNamePreview != null) {
            mEditInput1.setText(mNamePreview);
        }

        // The note view is made visible only when a note is given; otherwise it keeps the
        // visibility from its layout.
        if (mNote != null) {
            ((TextView) v.findViewById(R.id.txtNote)).setText(mNote);
            ((TextView) v.findViewById(R.id.txtNote)).setVisibility(View.VISIBLE);
        } else if (mNoteId != 0) {
            ((TextView) v.findViewById(R.id.txtNote)).setText(mNoteId);
            ((TextView) v.findViewById(R.id.txtNote)).setVisibility(View.VISIBLE);
        }

        // A drawable id wins; otherwise a non-null URL is loaded with Glide into the header,
        // showing the placeholder until it arrives and scaled with centerInside.
        if (mCoverId != 0) {
            ((ImageView) v.findViewById(R.id.imgHeader)).setImageResource(mCoverId);

        } else if (mCoverUrl != null) {
            GlideApp.with(v.getContext()).load(mCoverUrl).placeholder(R.drawable.dialog_cover_placeholder).centerInside().into(((ImageView) v.findViewById(R.id.imgHeader)));

        }

        if (mIconId != 0) {
            ((IconView) v.findViewById(R.id.icLeftIcon)).setIconResource(mIconId);
        }

		/*
         * Buttons
		 */
        if (mPositiveButton != null) {
            // Positive and neutral get null listeners here; their real handlers are attached in
            // onStart, so a click that fails validation leaves the dialog open instead of the
            // automatic close a builder listener brings.
            builder.setPositiveButton(mPositiveButton, null);
        } else if (mPositiveButtonId != 0) {
            builder.setPositiveButton(mPositiveButtonId, null);
        }

        if (mNeutralButton != null) {
            builder.setNeutralButton(mNeutralButton, null);
        } else if (mNeutralButtonId != 0) {
            builder.setNeutralButton(mNeutralButtonId, null);
        }

        if (mNegativeButton != null) {
            // The negative button keeps a builder listener, which notifies the listener and
            // dismisses.
            builder.setNegativeButton(mNegativeButton, onNegativeClickListener);
        } else if (mNegativeButtonId != 0) {
            builder.setNegativeButton(mNegativeButtonId, onNegativeClickListener);
        }

        // Back press and outside taps cancel the dialog; that reaches onDismiss but not
        // onNegativeButtonClick.
        builder.setCancelable(true);

        AlertDialog alert = builder.create();

        if (mEditInput1 != null) {
            // With a text input present, the window asks for the soft keyboard to show, together
            // with the requestFocus above.
            alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return alert;
    }


    /**
     * Only createCoverDialog reads this, so it must be called before the dialog is created.
     */
    public void setAvatarProfile(InvitationReceivedBean profile) {
        mProfile = profile;
    }

    /**
     * Text of the first input; callers use it after the no-argument positive callback, and it
     * throws NullPointerException for types that bind no input.
     */
    public String getEditInput1() {
        return mEditInput1.getText().toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, when the buttons exist; getDialog() is null if no
        // dialog was created.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);
            Button neutralButton = d.getButton(Dialog.BUTTON_NEUTRAL);

            // The neutral button exists only when a neutral label was set; its click notifies the
            // listener and closes without validation.
            if (neutralButton != null) {
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onNeutralButtonClick();
                        dismiss();
                    }
                });
            }


            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes only when showErrors() returns true and a listener is set.
                    // The callback follows the type: both input texts for MULTIPLE_TEXTFIELD, the
                    // selected URL for AVATAR_SELECTOR, no arguments for the rest.
                    if (mValidators.showErrors() && mListener != null) {
                        if (mType == DialogType.MULTIPLE_TEXTFIELD) {
                            mListener.onPositiveButtonClick(
                                    mEditInput1.getText().toString(),
                                    mEditInput2.getText().toString());
                        } else if (mType == DialogType.AVATAR_SELECTOR) {
                            mListener.onPositiveButtonClick(mSelectedAvatarURL);
                        } else {
                            mListener.onPositiveButtonClick();
                        }
                        dismiss();
                    }
                }
            });

            // AVATAR_SELECTOR starts with the positive button disabled until a grid tap; other
            // types color it dialog_negative when marked critical, else dialog_positive.
            if (mType != DialogType.AVATAR_SELECTOR) {
                positiveButton.setTextColor(ResourcesCompat.getColor(getResources(), mPositiveIsCritical ? R.color.dialog_negative : R.color.dialog_positive, null));
            } else {
                positiveButton.setEnabled(false);
            }
            // With cancelIsNegative true, the newInstance default, the negative button gets
            // dialog_neutral; with false it gets dialog_negative.
            negativeButton.setTextColor(ResourcesCompat.getColor(getResources(), mCancelIsNegative ? R.color.dialog_neutral : R.color.dialog_negative, null));
        }
    }


    /**
     * Opens under FRAGMENT_TAG only when no other instance is showing; if show throws, the
     * exception is swallowed and the flag cleared so a later call can try again.
     */
    private void show(FragmentManager manager) {
        try {
            if (!isShowing) {
                isShowing = true;
                show(manager, FRAGMENT_TAG);
            }
        } catch (Throwable t) {
            isShowing = false;
        }
    }

    public NewDialogUtil show(FragmentActivity activity) {
        // Uses the activity's support fragment manager and returns this so the call can end a
        // setter chain.
        show(activity.getSupportFragmentManager());
        return this;
    }

    public NewDialogUtil show(Fragment fragment) {
        // Uses the fragment's child fragment manager, so the dialog belongs to that fragment.
        show(fragment.getChildFragmentManager());
        return this;
    }

    @Override
    public void onDestroy() {
        // Also cleared here, so a fragment destroyed without a dismiss call does not block later
        // dialogs.
        isShowing = false;
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including cancel and the button handlers' dismiss(), so the
        // listener hears onDismiss after any button callback.
        isShowing = false;
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Passed to the builder for the negative button; it notifies the listener, when set, before
     * closing.
     */
    private DialogInterface.OnClickListener onNegativeClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (mListener != null) {
                mListener.onNegativeButtonClick();
            }
            dismiss();
        }
    };

    /**
     * Which positive overload fires depends on DialogType; onNeutralButtonClick alone has an empty
     * default body.
     */
    public interface DialogListener {
        void onPositiveButtonClick(String item);

        void onPositiveButtonClick(String item, String secondItem);

        void onPositiveButtonClick();

        default void onNeutralButtonClick() {
        }

        void onNegativeButtonClick();

        void onDismiss();

    }

    /**
     * Stored by ordinal in the arguments, so the order of these constants decides how a stored
     * type is read back.
     */
    public enum DialogType {
        SINGLE_TEXTFIELD,
        MULTIPLE_TEXTFIELD,
        COVER,
        CLASSIC,
        AVATAR_SELECTOR,
        NEW_LIST_ITEM
    }
}
