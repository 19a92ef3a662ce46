/*
 * Shows a bottom sheet that explains one permission group and offers either to allow access or to
 * open the app's settings, with a dismiss link whose text and callback can be customised. The
 * group, request code and dismiss text are copied into fragment arguments and read back in
 * onCreate; the sheet is then built in setupDialog from the group's icon and texts. A static flag
 * blocks a second sheet while one is open and is cleared on dismiss, onDismiss and onDestroy. The
 * same allow-or-settings decision is shared with empty screens through the static helpers, and it
 * delegates to the permission manager.
 */
package com.draladex.app.permissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.widget.Button;
import com.draladex.widget.EmptyScreenViews;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PermissionRationaleDialog extends BottomSheetDialogFragment{
    View contentView;
    private FWPermission permission;
    private int requestCode;

    private int textRefuse = 0;
    /**
     * Static, so it is shared by every instance: while any sheet is showing, show calls on other
     * instances do nothing.
     */
    private static boolean isShowing = false;

    /**
     * Not put into the arguments, so it exists only on the instance built by newInstance.
     */
    private View.OnClickListener onRefuseFromRationale;

    public static PermissionRationaleDialog newInstance(FWPermission permission, int requestCode){
        PermissionRationaleDialog f= new PermissionRationaleDialog();
        f.permission = permission;
        f.requestCode = requestCode;
        return withArgs(f);
    }

    public static PermissionRationaleDialog newInstance(FWPermission permission, int requestCode, int textRefuse, View.OnClickListener onRefuseFromRationale){
        PermissionRationaleDialog f= new PermissionRationaleDialog();
        f.permission = permission;
        f.requestCode = requestCode;
        f.textRefuse = textRefuse;
        f.onRefuseFromRationale = onRefuseFromRationale;
        return withArgs(f);
    }

    /**
     * Copies the fields set by newInstance into the arguments bundle, so onCreate can read them
     * back when the fragment is recreated from its arguments.
     */
    private static PermissionRationaleDialog withArgs(PermissionRationaleDialog f){
        Bundle args = new Bundle();
        args.putSerializable("permission", f.permission);
        args.putInt("requestCode", f.requestCode);
        args.putInt("textRefuse", f.textRefuse);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            permission = (FWPermission) args.getSerializable("permission");
            requestCode = args.getInt("requestCode");
            // A missing value reads back as 0, which setupDialog treats as "use the default Later
            // text".
            textRefuse = args.getInt("textRefuse");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flag is set before the real show, so a second call made before this sheet is
        // dismissed is ignored.
        if(!isShowing){
            isShowing = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }

    /**
     * Fills an empty screen with the group's texts and icon and gives its action button the same
     * allow-or-settings behaviour as the sheet's main button.
     */
    public static void allowFromEmptyScreen(BaseActivity activity, EmptyScreenViews emptyScreenViews, FWPermission permission, int requestCode){
        emptyScreenViews.setTextMessage(permission.getExplicitMessage());
        emptyScreenViews.setTextTitle(permission.getTitle());
        emptyScreenViews.setImageResource(permission.getIcon());
        // The label is chosen once here; if the permission state changes later, the label is not
        // refreshed until this is called again.
        emptyScreenViews.setTextAction(PermissionManager.shouldRedirectToSettings(activity, permission) ? R.string.action_goto_settings : R.string.common_allow_access);
        emptyScreenViews.setActionClickListener (v -> {
            decideAskPermissionOrSettings(permission, activity, requestCode);
        });
    }

    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isShowing = false;
        super.onDismiss(dialog);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        contentView = View.inflate(getContext(), R.layout.permission_rationale_bottomsheet, null);

        Button btnPermission = contentView.findViewById(R.id.bottomButton);
        TextView txtLater = contentView.findViewById(R.id.txtLater);
        ImageView permissionIcon = contentView.findViewById(R.id.permissionIcon);
        TextView txtDescription;

        permissionIcon.setImageResource(permission.getIcon());
        // The calendar explanation is a format string that takes the application name as its
        // argument; every other group's text is set as is.
        if(permission == FWPermission.CALENDAR){
            txtDescription= contentView.findViewById(R.id.txtDescription);
            txtDescription.setText(getActivity().getString(permission.getExplicitMessage(), getActivity().getString(R.string.applicationName)));
        }
        else{
            ((TextView)contentView.findViewById(R.id.txtDescription)).setText(permission.getExplicitMessage());
        }
        ((TextView)contentView.findViewById(R.id.txtTitle)).setText(permission.getTitle());

        btnPermission.setText(PermissionManager.shouldRedirectToSettings((BaseActivity)getActivity(), permission) ? R.string.action_goto_settings : R.string.common_allow_access);
        // Any positive resource id replaces the default label; 0 keeps the "Later" text.
        txtLater.setText(textRefuse > 0 ? textRefuse : R.string.common_later);

        txtLater.setOnClickListener((View v) -> {
            // The callback receives null as its view, so it must not rely on the clicked view.
            if(onRefuseFromRationale != null)
                onRefuseFromRationale.onClick(null);
            dismiss();
        });

        btnPermission.setOnClickListener((View v) -> {
            // Passes alreadyExplained as true, since the user has just read this rationale.
            decideAskPermissionOrSettings(permission, (BaseActivity)getActivity(), requestCode);
            dismiss();
        });

        dialog.setContentView(contentView);

        dialog.setOnCancelListener(this);
        // Once shown, the sheet skips its collapsed state and opens fully expanded, and a slide-in
        // animation plays on the inner sheet view.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            View bottomSheet1 = d.findViewById(R.id.bottom_sheet1);
            Animation previouslyLoadedAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            bottomSheet1.startAnimation(previouslyLoadedAnimation);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Opens this app's details page in system settings when a new request would not prompt the
     * user; otherwise asks the system directly.
     */
    public static void decideAskPermissionOrSettings(FWPermission permission, BaseActivity activity, int requestCode){
        if(PermissionManager.shouldRedirectToSettings(activity, permission)){
            Intent myAppSettings = new Intent();
            myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            myAppSettings.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(myAppSettings);
        }
        else{
            PermissionManager.askPermissionAndroid(activity, permission,true, requestCode);
        }
    }
}
