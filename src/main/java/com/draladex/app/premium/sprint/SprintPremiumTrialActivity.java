/*
 * Shows a premium-trial dialog in one of two modes and reports the user's choice to the caller
 * through the activity result. onInit reads the price, terms flag, mode and day count from the
 * launching intent, and onInitViews then builds the layout and sets the title and button labels
 * for that mode. The click listeners and back handling all branch on the same mode field: in
 * suggest mode the positive button returns RESULT_SUBSCRIBE and the negative one RESULT_CANCELED,
 * while in ongoing mode the positive button returns RESULT_CANCELED and the negative one
 * RESULT_UNSUBSCRIBE. onExpandCollapse toggles up to four collapsible text sections, accordion
 * style.
 */
package com.draladex.app.premium.sprint;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.Page;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.databinding.SprintTrialWelcomeDialogBinding;
import com.draladex.util.html.HtmlUtil;

public class SprintPremiumTrialActivity extends BaseActivity {

    /**
     * Result codes sent back to the caller; which button yields which code depends on the mode, as
     * the click listeners below show.
     */
    public static final int RESULT_SUBSCRIBE = 1001;
    public static final int RESULT_UNSUBSCRIBE = 1002;
    /**
     * These two keys are plain strings without the class-name prefix that the price and terms keys
     * get.
     */
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_EXPIRATION_IN_DAYS = "EXTRA_EXPIRATION_IN_DAYS";
    /**
     * Yields keys such as "com.draladex.app.premium.sprint.SprintPremiumTrialActivity.EXTRA_PRICE"
     * for EXTRA_PRICE.
     */
    private static final String PREFIX = SprintPremiumTrialActivity.class.getName() + '.';
    public static final String EXTRA_PRICE = PREFIX + "EXTRA_PRICE";
    public static final String EXTRA_DISPLAY_TERMS = PREFIX + "EXTRA_DISPLAY_TERMS";
    private String mPrice;
    /**
     * Boxed, but filled from a primitive getBooleanExtra with a false default, so it is never null
     * after onInit and unboxes safely in onInitViews.
     */
    private Boolean mDisplayTerms;
    private Mode mMode;
    /**
     * Days left in the trial, shown only in TRIAL_ONGOING mode; 0 when the extra is absent.
     */
    private int mExpirationInDays;

    private SprintTrialWelcomeDialogBinding mBinding;

    @Override
    protected IAnalyticPage[] getAnalyticsPage() {
        return new IAnalyticPage[] { Page.SPRINT_PREMIUM_TRIAL_POPUP };
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // All launch parameters are read once here; onInitViews, the listeners and onBackPressed
        // rely on these fields afterwards.
        mPrice = getIntent().getStringExtra(EXTRA_PRICE);
        mDisplayTerms = getIntent().getBooleanExtra(EXTRA_DISPLAY_TERMS, false);

        // A missing mode falls back to SUGGEST_TRIAL, so every switch on mMode below has a value
        // to branch on.
        mMode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
        if (mMode == null) {
            mMode = Mode.SUGGEST_TRIAL;
        }
        mExpirationInDays = getIntent().getIntExtra(EXTRA_EXPIRATION_IN_DAYS, 0);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The binding is kept in a field because onExpandCollapse later posts work to its scroll
        // container.
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.sprint_trial_welcome_dialog);

        mBinding.txtPrice.setText(getString(R.string.sprint_trial_welcome_dialog_price, mPrice));
        mBinding.txtTerms.setVisibility(mDisplayTerms ? View.VISIBLE : View.GONE);
        mBinding.txtTerms.setOnClickListener(this.onTermsClickListener);
        mBinding.btnPositive.setOnClickListener(this.onPositiveClickListener);
        mBinding.btnNegative.setOnClickListener(this.onNegativeClickListener);

        // In ongoing mode the title comes from an HTML string resource formatted with the day
        // count, e.g. 5 days left is inserted into that text.
        switch (mMode) {
            case SUGGEST_TRIAL:
                mBinding.txtTitle.setText(R.string.sprint_trial_welcome_dialog_title);
                mBinding.btnPositive.setText(R.string.sprint_trial_welcome_dialog_btnPositive);
                mBinding.btnNegative.setText(R.string.sprint_trial_welcome_dialog_btnNegative);
                break;
            case TRIAL_ONGOING:
                mBinding.txtTitle.setText(
                        HtmlUtil.fromHtml(thiz, R.string.sprint_trial_welcome_dialog_title_ongoing, mExpirationInDays)
                );
                mBinding.btnPositive.setText(R.string.sprint_trial_welcome_dialog_btnPositive_ongoing);
                mBinding.btnNegative.setText(R.string.sprint_trial_welcome_dialog_btnNegative_ongoing);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In suggest mode back acts like the negative button: it records the cancel event, sets
        // RESULT_CANCELED and finishes. Other modes fall back to the default back behaviour, which
        // sets no result here.
        switch (mMode) {
            case SUGGEST_TRIAL:
                mBinding.btnNegative.performClick();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Expands the clicked item and collapses every other one, or collapses the clicked item if it
     * is already open. The clicked view must be a direct child of a ViewGroup, and the child at
     * position i must contain the views txtBodyIds[i] and imgExpandCollapseIds[i], because the ids
     * are looked up by position.
     */
    public void onExpandCollapse(final View pClickedView) {

        // Only the first four children are processed, matching the length of both id arrays, so
        // extra children are ignored instead of indexing past the arrays.
        int nbChilds = 4;
        int[] txtBodyIds = new int[] {R.id.txtBody, R.id.txtBody2, R.id.txtBody3, R.id.txtBody4};
        int[]  imgExpandCollapseIds = new int[] {R.id.imgExpandCollapse, R.id.imgExpandCollapse2, R.id.imgExpandCollapse3, R.id.imgExpandCollapse4};

        ViewGroup parentView = (ViewGroup) pClickedView.getParent();
        int countChild = parentView.getChildCount();
        // If the clicked view is not among the first four children, index stays 0 and position 0's
        // ids are looked up inside the clicked view.
        int index = 0;
        // collapse every other item and remember the position of the clicked one
        for (int i = 0; i < countChild && i < nbChilds; i++) {
            View child = parentView.getChildAt(i);
            if (child == pClickedView) {
                index = i;
            } else {
                final View txtBody = child.findViewById(txtBodyIds[i]);
                final View imgExpandCollapse = child.findViewById(imgExpandCollapseIds[i]);
                // A 1 ms duration makes the collapse effectively instant; the view becomes GONE
                // only when the animation ends, and that GONE state is what the check below uses
                // to tell collapsed from expanded.
                ViewCompat.animate(txtBody)
                        .translationY(txtBody.getHeight())
                        .alpha(0)
                        .setDuration(1)
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                txtBody.setVisibility(View.GONE);
                            }
                        });
                // Rotation 0 is the arrow's collapsed orientation; 180 marks it expanded.
                ViewCompat.animate(imgExpandCollapse).rotation(0f);
            }
        }
        final View txtBody = pClickedView.findViewById(txtBodyIds[index]);
        final View imgExpandCollapse = pClickedView.findViewById(imgExpandCollapseIds[index]);
        // GONE means collapsed, so slide the body back to its resting position and fade it in; it
        // only becomes VISIBLE once that animation ends.
        if (txtBody.getVisibility() == View.GONE) {
            txtBody.animate().translationY(0f).alpha(1f).setDuration(1).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            txtBody.setVisibility(View.VISIBLE);
                            // briefly make the views focusable so the scroll view brings the expanded text into view
                            mBinding.conScrollItems.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pClickedView.setFocusable(true);
                                    pClickedView.setFocusableInTouchMode(true);
                                    pClickedView.requestFocus();
                                    pClickedView.setFocusable(false);
                                    pClickedView.setFocusableInTouchMode(false);
                                    txtBody.setFocusable(true);
                                    txtBody.setFocusableInTouchMode(true);
                                    txtBody.requestFocus();
                                    txtBody.setFocusable(false);
                                    txtBody.setFocusableInTouchMode(false);
                                }
                            }, 400);
                        }
                    }
            );
            ViewCompat.animate(imgExpandCollapse).rotation(180f);
        } else {
            // Already expanded: collapse it the same way the other items are collapsed above.
            ViewCompat.animate(txtBody)
                    .translationY(txtBody.getHeight())
                    .alpha(0)
                    .setDuration(1)
                    .setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(View view) {
                            txtBody.setVisibility(View.GONE);
                        }
                    });
            ViewCompat.animate(imgExpandCollapse).rotation(0f);
        }
    }

    /**
     * In suggest mode logs the ACTIVATE event and returns RESULT_SUBSCRIBE; in ongoing mode
     * returns RESULT_CANCELED with no event. The dialog finishes in both cases.
     */
    private final View.OnClickListener onPositiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (mMode) {
                case SUGGEST_TRIAL:
                    AnalyticsHelperFactory.get().trackEvent(
                            new Event(
                                    Event.Category.PREMIUM,
                                    Event.Action.SPRINT_PREMIUM_TRIAL_POPUP,
                                    Event.Label.ACTIVATE
                            )
                    );
                    setResult(RESULT_SUBSCRIBE);
                    break;
                case TRIAL_ONGOING:
                    setResult(RESULT_CANCELED);
                    break;
            }
            finish();
        }
    };

    /**
     * In suggest mode logs the CANCEL event and returns RESULT_CANCELED; in ongoing mode returns
     * RESULT_UNSUBSCRIBE with no event. The dialog finishes in both cases.
     */
    private final View.OnClickListener onNegativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (mMode) {
                case SUGGEST_TRIAL:
                    AnalyticsHelperFactory.get().trackEvent(
                            new Event(
                                    Event.Category.PREMIUM,
                                    Event.Action.SPRINT_PREMIUM_TRIAL_POPUP,
                                    Event.Label.CANCEL
                            )
                    );
                    setResult(RESULT_CANCELED);
                    break;
                case TRIAL_ONGOING:
                    setResult(RESULT_UNSUBSCRIBE);
                    break;
            }
            finish();
        }
    };

    /**
     * Opens the terms URL from a string resource in WebViewActivity with a title, leaving this
     * dialog open underneath.
     */
    private final View.OnClickListener onTermsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(thiz, WebViewActivity.class);
            intent.setData(Uri.parse(getString(R.string.url_sprint_trial_terms)));
            intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.sprint_trial_terms_title));
            startActivity(intent);
        }
    };

    /**
     * Passed as a Serializable extra under EXTRA_MODE, which works because Java enums are
     * Serializable.
     */
    public enum Mode {
        SUGGEST_TRIAL,
        TRIAL_ONGOING
    }
}
