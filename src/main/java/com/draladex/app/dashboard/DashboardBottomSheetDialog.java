/*
 * Shows a bottom sheet that opens fully expanded and, on every dismissal, records in AppPrefs that
 * the dashboard walkthrough has been seen. The caller hands a click listener to newInstance. Only
 * the bottom button runs that listener, after dismissing the sheet. A tap on the sheet's content
 * or on the later button just dismisses it.
 */
package com.draladex.app.dashboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.draladex.R;
import com.draladex.backend.preferences.AppPrefs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DashboardBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * A no-op default, so a fragment created without newInstance can still run the bottom button
     * handler without a null check.
     */
    private View.OnClickListener onValidate = v -> {
        // DO NOTHING BY DEFAULT
    };

    public static DashboardBottomSheetDialog newInstance(View.OnClickListener onValidate) {
        final DashboardBottomSheetDialog fragment = new DashboardBottomSheetDialog();
        fragment.setOnValidate(onValidate);
        return fragment;
    }

    public void setOnValidate(View.OnClickListener onValidate) {
        this.onValidate = onValidate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate, before the dialog is created, so the custom bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AppPrefs.get(getContext())
                .putHasSeenWalkthroughDashboard(true);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        final View contentView = View.inflate(getContext(), R.layout.dashboard_discover_bottomsheet, null);
        final View bottomBtn = contentView.findViewById(R.id.bottomButton);
        contentView.setOnClickListener(v -> dismiss());
        bottomBtn.setOnClickListener(v -> {
            dismiss();
            onValidate.onClick(v);
        });
        contentView.findViewById(R.id.btnLater).setOnClickListener(v -> dismiss());

        dialog.setContentView(contentView);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // The sheet's container view only exists once the dialog is shown, so its
                // behaviour is fetched here. Skipping the collapsed state means a drag down hides
                // the sheet instead of stopping at a peek height.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

    }

}
