package com.draladex.app.dashboard.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.draladex.R;
import com.draladex.databinding.PremiumErrorBottomsheetBinding;
import com.draladex.util.dialog.AlertDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet telling the owner of a Play Store subscription that its payment failed and Premium
 * is on hold. The main button runs the given action (managing the subscription); "later" only
 * closes the sheet.
 */
public class PremiumErrorDialog extends BottomSheetDialogFragment {

    /**
     * A sheet recreated by the system has no action: its button then only closes it.
     */
    private Runnable mOnManageSubscription = () -> {
    };

    public PremiumErrorDialog() {
    }

    public PremiumErrorDialog(Runnable onManageSubscription) {
        mOnManageSubscription = onManageSubscription;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        final PremiumErrorBottomsheetBinding binding = PremiumErrorBottomsheetBinding.inflate(LayoutInflater.from(getContext()));
        binding.bottomButton.setOnClickListener(v -> {
            dismiss();
            mOnManageSubscription.run();
        });
        binding.txtLater.setOnClickListener(v -> dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(PremiumErrorDialog::expand);
    }

    /**
     * Opens the sheet fully expanded; a drag down hides it instead of stopping halfway.
     */
    static void expand(DialogInterface dialog) {
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Shows the sheet, ignoring a failure such as a FragmentManager whose state is already saved.
     */
    public void show(FragmentActivity activity) {
        try {
            show(activity.getSupportFragmentManager(), AlertDialogFragment.FRAGMENT_TAG);
        } catch (Throwable ignored) {
        }
    }
}
