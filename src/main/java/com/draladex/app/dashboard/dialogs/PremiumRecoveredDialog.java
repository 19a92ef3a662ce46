package com.draladex.app.dashboard.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.draladex.R;
import com.draladex.databinding.PremiumRecoveredBottomsheetBinding;
import com.draladex.util.dialog.AlertDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet telling that Premium is back after a payment problem. Its button only closes it.
 */
public class PremiumRecoveredDialog extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        final PremiumRecoveredBottomsheetBinding binding = PremiumRecoveredBottomsheetBinding.inflate(LayoutInflater.from(getContext()));
        binding.bottomButton.setOnClickListener(v -> dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.setOnShowListener(PremiumErrorDialog::expand);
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
