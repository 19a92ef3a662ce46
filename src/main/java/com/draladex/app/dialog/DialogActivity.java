/*
 * Builds a dialog-style screen entirely from its launching Intent. Extras set the layout, the
 * title, two HTML messages with optional click intents, the positive and negative button labels,
 * tap-anywhere-to-finish, and the entry animation. Views are bound after setContentView. An absent
 * title, second-message or button extra hides its view. The positive button returns
 * RESULT_POSITIVE with the text of any input fields present. The negative button returns
 * RESULT_NEGATIVE with an empty Intent. After layout, the children of the button container are
 * stretched to one shared width.
 */
package com.draladex.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.html.ResourceImageGetter;
import com.draladex.widget.EditText;

/**
 * According to the Intent parameters, we dynamically create a dialog activity.<br/>
 * The dialog contains at top mTxtTitle, below mTxtMessage1 and mTxtMessage2.<br/>
 * Its bottom contains mBtnNegative (hidden if no EXTRA_BUTTON_NEGATIVE sent to intent) and mBtnPositive<br/>
 */
public class DialogActivity extends BaseActivity {
    // constants public part: used in intent to customize dialog
    private static final String PREFIX = DialogActivity.class.getName() + ".";
    /**
     * A layout resource id. When given, it replaces R.layout.dialog and must contain conDialog,
     * which is bound as a required view.
     */
    public static final String EXTRA_LAYOUT = PREFIX + "EXTRA_LAYOUT";
    public static final String EXTRA_TITLE = PREFIX + "EXTRA_TITLE";
    // message 1 means mTxtMessage1
    public static final String EXTRA_MESSAGE1 = PREFIX + "EXTRA_MESSAGE1";
    /**
     * A dimension resource id, not a pixel value; it defaults to common_text_small.
     */
    public static final String EXTRA_MESSAGE1_TEXT_SIZE_RES_ID = PREFIX + "EXTRA_MESSAGE1_TEXT_SIZE_RES_ID";
    // message 2 means mTxtMessage2
    public static final String EXTRA_MESSAGE2 = PREFIX + "EXTRA_MESSAGE2";
    public static final String EXTRA_MESSAGE2_TEXT_SIZE_RES_ID = PREFIX + "EXTRA_MESSAGE2_TEXT_SIZE_RES_ID";
    // positive button means mBtnPositive
    public static final String EXTRA_BUTTON_POSITIVE = PREFIX + "EXTRA_BUTTON_POSITIVE";
    // negative button means mBtnNegative
    public static final String EXTRA_BUTTON_NEGATIVE = PREFIX + "EXTRA_BUTTON_NEGATIVE";

    // values of the input fields, returned with RESULT_POSITIVE
    public static final String EXTRA_INPUT1 = PREFIX + "EXTRA_INPUT1";
    public static final String EXTRA_INPUT2 = PREFIX + "EXTRA_INPUT2";
    /**
     * Both codes start at RESULT_FIRST_USER. A back press or a tap-to-finish, which leaves
     * RESULT_CANCELED, is therefore told apart from either button.
     */
    public static final int RESULT_POSITIVE = RESULT_FIRST_USER;
    public static final int RESULT_NEGATIVE = RESULT_FIRST_USER + 1;

    /**
     * A boolean extra, false by default. When true, a tap on the content root finishes the dialog
     * without setting a result.
     */
    public static final String EXTRA_CLICK_TO_FINISH = PREFIX + "EXTRA_CLICK_TO_FINISH";
    /**
     * An animation resource id for conDialog's entry; it defaults to popup_from_bottom.
     */
    public static final String EXTRA_POPUP_ANIM = PREFIX + "EXTRA_POPUP_ANIM";

    /** intent to start when clicking on message1 */
    public static final String EXTRA_MESSAGE1_INTENT = PREFIX + "EXTRA_MESSAGE1_INTENT";

    /** intent to start when clicking on message2 */
    public static final String EXTRA_MESSAGE2_INTENT = PREFIX + "EXTRA_MESSAGE2_INTENT";

    // views
    @BindView(R.id.conDialog)
    protected View mConDialog;
    /**
     * Nullable views may be absent from a custom EXTRA_LAYOUT; binding then leaves them null
     * instead of failing.
     */
    @Nullable
    @BindView(R.id.txtTitle)
    protected TextView mTxtTitle;
    @Nullable
    @BindView(R.id.txtMessage1)
    protected TextView mTxtMessage1;
    @Nullable
    @BindView(R.id.txtMessage2)
    protected TextView mTxtMessage2;
    @Nullable
    @BindView(R.id.edtInput1)
    protected EditText mEdtInput1;
    @Nullable
    @BindView(R.id.edtInput2)
    protected EditText mEdtInput2;
    @Nullable
    @BindView(R.id.btnPositive)
    protected TextView mBtnPositive;
    @Nullable
    @BindView(R.id.btnNegative)
    protected TextView mBtnNegative;
    @Nullable
    @BindView(R.id.conButtons)
    protected ViewGroup mConButtons;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // hasExtra is checked first, so 0, the fallback of getIntExtra, is never passed as a
        // layout. setContentView must run before ButterKnife.bind below, which looks the views up
        // in the inflated layout.
        if (getIntent().hasExtra(EXTRA_LAYOUT))
        {
            setContentView(getIntent().getIntExtra(EXTRA_LAYOUT, 0));
        } else {
            setContentView(R.layout.dialog);
        }

        // on click on the content, finish dialog
        if (getIntent().getBooleanExtra(EXTRA_CLICK_TO_FINISH, false)) {
            // The listener sits on the content root. Taps on clickable children, such as the
            // buttons, are consumed by those children and do not reach it.
            findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        ButterKnife.bind(this);

        CharSequence title = getIntent().getCharSequenceExtra(EXTRA_TITLE);
        if (title != null) {
            mTxtTitle.setText(title);
        } else if (mTxtTitle != null) {
            mTxtTitle.setVisibility(View.GONE);
        }

        String message1 = getIntent().getStringExtra(EXTRA_MESSAGE1);
        if (message1 != null) {
            // The resolved pixel size is passed only to ResourceImageGetter for the HTML's inline
            // images. The TextView's own text size stays as the layout sets it.
            int textSize = getIntent().getIntExtra(EXTRA_MESSAGE1_TEXT_SIZE_RES_ID, R.dimen.common_text_small);
            int textSizePx = getResources().getDimensionPixelSize(textSize);
            mTxtMessage1.setText(HtmlUtil.fromHtml(this, message1, new ResourceImageGetter(this, textSizePx)));
            // A click listener is added only when an Intent extra is present. Otherwise this code
            // leaves message1 without a listener.
            final Intent message1Intent = (Intent) getIntent().getParcelableExtra(EXTRA_MESSAGE1_INTENT);
            if (message1Intent != null) {
                mTxtMessage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(message1Intent);
                    }
                });
            }
        }

        String message2 = getIntent().getStringExtra(EXTRA_MESSAGE2);
        // message2 is explicitly shown or hidden, so a layout that starts it hidden still works.
        if (mTxtMessage2 != null) {
            if (message2 == null) {
                mTxtMessage2.setVisibility(View.GONE);
            } else {
                mTxtMessage2.setVisibility(View.VISIBLE);
                int textSize = getIntent().getIntExtra(EXTRA_MESSAGE2_TEXT_SIZE_RES_ID, R.dimen.common_text_small);
                int textSizePx = getResources().getDimensionPixelSize(textSize);
                mTxtMessage2.setText(HtmlUtil.fromHtml(this, message2, new ResourceImageGetter(this, textSizePx)));
                final Intent message2Intent = (Intent) getIntent().getParcelableExtra(EXTRA_MESSAGE2_INTENT);
                if (message2Intent != null) {
                    mTxtMessage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(message2Intent);
                        }
                    });
                }
            }
        }

        if (mBtnPositive != null) {
            // A missing label hides the button and attaches no listener.
            CharSequence btnTxt = getIntent().getCharSequenceExtra(EXTRA_BUTTON_POSITIVE);
            if (btnTxt == null) {
                mBtnPositive.setVisibility(View.GONE);
            } else {
                mBtnPositive.setText(btnTxt);
                mBtnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // An input field absent from the layout adds no extra, so the result
                        // Intent then lacks that key.
                        if (mEdtInput1 != null)
                            data.putExtra(EXTRA_INPUT1, mEdtInput1.getText().toString());
                        if (mEdtInput2 != null)
                            data.putExtra(EXTRA_INPUT2, mEdtInput2.getText().toString());
                        setResult(RESULT_POSITIVE, data);
                        finish();
                    }
                });
            }
        }

        if (mBtnNegative != null) {
            CharSequence btnTxt = getIntent().getCharSequenceExtra(EXTRA_BUTTON_NEGATIVE);
            if (btnTxt == null) {
                mBtnNegative.setVisibility(View.GONE);
            } else {
                // Made visible explicitly, so a layout may start this button hidden.
                mBtnNegative.setVisibility(View.VISIBLE);
                mBtnNegative.setText(btnTxt);
                mBtnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        setResult(RESULT_NEGATIVE, data);
                        finish();
                    }
                });
            }
        }

        if (mConButtons != null) {
            // This listener runs on every global layout pass, not just once. The width check below
            // avoids resetting params that are already equal, which would request yet another
            // layout each pass.
            mConButtons.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // apply same width to positive and negative
                    int maxWidthPx = 0;
                    int childCount = mConButtons.getChildCount();
                    // Takes the widest child. For example, widths 120 and 200 give 200, so both
                    // buttons are set to 200, and the next pass finds nothing to change. Hidden
                    // children report width 0 and do not raise the maximum.
                    for (int idx = 0; idx < childCount; ++idx) {
                        maxWidthPx = Math.max(maxWidthPx, mConButtons.getChildAt(idx).getWidth());
                    }
                    for (int idx = 0; idx < childCount; ++idx) {
                        View button = mConButtons.getChildAt(idx);
                        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                        if (layoutParams.width != maxWidthPx) {
                            layoutParams.width = maxWidthPx;
                            button.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }

        // start animation
        int popupAnim = getIntent().getIntExtra(EXTRA_POPUP_ANIM, R.anim.popup_from_bottom);
        // The animation starts only after every view is configured, so it plays on the finished
        // dialog.
        mConDialog.startAnimation(AnimationUtils.loadAnimation(this, popupAnim));
    }
}
