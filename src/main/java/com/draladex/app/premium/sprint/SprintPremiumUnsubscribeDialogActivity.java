/*
 * Shows an unsubscribe confirmation dialog whose layout depends on the credit type, and returns
 * the user's choice as an activity result. onInit reads the credit type and the pending flag from
 * the intent; onInitViews then picks the layout and binds views with ButterKnife, which has to
 * come after setContentView so the buttons can be found. When an unsubscription is already
 * pending, the unsubscribe button is relabelled and does nothing, and the reassign button is
 * hidden.
 */
package com.draladex.app.premium.sprint;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.widget.TextView;
import com.dranero.fiz.api.billing.CreditTypeEnum;

public class SprintPremiumUnsubscribeDialogActivity extends BaseActivity {

    /**
     * Offset from RESULT_FIRST_USER so these codes cannot collide with RESULT_OK or
     * RESULT_CANCELED.
     */
    public static final int RESULT_UNSUBSCRIBE = RESULT_FIRST_USER + 0;
    public static final int RESULT_REASSIGN = RESULT_FIRST_USER + 1;
    private static final String PREFIX = SprintPremiumUnsubscribeDialogActivity.class.getName() + '.';
    public static final String EXTRA_CREDIT_TYPE = PREFIX + "EXTRA_CREDIT_TYPE";
    public static final String EXTRA_UNSUBSCRIPTION_PENDING = PREFIX + "EXTRA_UNSUBSCRIPTION_PENDING";

    private CreditTypeEnum mCreditType;

    private boolean mIsUnsubscriptionPending;

    @BindView(R.id.btnUnsubscribe)
    protected TextView mBtnUnsubscribe;
    @Nullable
    @BindView(R.id.btnReassign)
    protected TextView mBtnReassign;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        mCreditType = (CreditTypeEnum) getIntent().getSerializableExtra(EXTRA_CREDIT_TYPE);

        mIsUnsubscriptionPending = getIntent().getBooleanExtra(EXTRA_UNSUBSCRIPTION_PENDING, false);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Only these two credit types set a layout.
        switch (mCreditType) {
            case SPRINT_FRAMILYWALL_PREMIUM:
                setContentView(R.layout.sprint_premium_unsubscribe_dialog_regular);
                break;
            case SPRINT_FRAMILYWALL_PREMIUM_PLUS:
                setContentView(R.layout.sprint_premium_unsubscribe_dialog_plus);
                break;
        }
        ButterKnife.bind(this);

        if (mIsUnsubscriptionPending) {
            mBtnUnsubscribe.setText(R.string.sprint_premium_unsubscribe_dialog_btnUnsubscribe_unsubscriptionPending);
            if (mBtnReassign != null) {
                mBtnReassign.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btnUnsubscribe)
    protected void onUnsubscribeClicked() {
        // finish is not called here, so the dialog stays open.
        if (mIsUnsubscriptionPending) {
            // unsubscription pending => nothing to do
            return;
        }

        setResult(RESULT_UNSUBSCRIBE);
        finish();
    }

    @OnClick(R.id.btnReassign)
    protected void onReassignClicked() {
        // No pending check is needed, because the reassign button is hidden while an
        // unsubscription is pending.
        setResult(RESULT_REASSIGN);
        finish();
    }
}
