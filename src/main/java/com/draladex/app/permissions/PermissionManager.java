/*
 * Decides, for one permission group, whether to ask the system, show the app's own rationale sheet
 * or send the user to the app's settings. The decision combines three inputs: whether every
 * permission is granted, whether the system would show a rationale for any of them, and a
 * per-group "already asked" flag kept in private shared preferences. That flag is written only
 * after a system request, so a group that was never asked is told apart from one the system has
 * stopped prompting for.
 */
package com.draladex.app.permissions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draladex.app.common.base.BaseActivity;

public class PermissionManager {
    /**
     * Name of the shared preferences file; inside it each key is a group's constant name.
     */
    public static final String PERMISSION = "PermissionManager.FWPERMISSION";

    /**
     * Returns false at the first permission not granted; a group with an empty array counts as
     * granted.
     */
    public static Boolean checkPermission(Context context, FWPermission permission) {
        for (String androidPerm : permission.getAndroidPermissions()) {
            if (ContextCompat.checkSelfPermission(context, androidPerm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void askPermissionPopup(BaseActivity activity, FWPermission permission, int requestCode) {
        activity.showPermissionRationale(permission, requestCode);
    }

    /**
     * Stops at the first permission that wants a rationale; below Android 6.0 the check is skipped
     * and the result stays false.
     */
    public static boolean shouldShowRationale(BaseActivity activity, FWPermission permission) {
        String[] permissionsToAsk = permission.getAndroidPermissions();
        boolean shouldShowPermissionRationale = false;
        for (String androidPerm : permissionsToAsk) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.shouldShowRequestPermissionRationale(androidPerm)) {
                    shouldShowPermissionRationale = true;
                    break;
                }
            }
        }
        return shouldShowPermissionRationale;
    }

    /**
     * True only when the group was asked before, is still not fully granted, and the system would
     * show no rationale; in that case a new system request is not used, and the user is sent to
     * settings.
     */
    public static boolean shouldRedirectToSettings(BaseActivity activity, FWPermission permission) {
        boolean shouldShowRationale = shouldShowRationale(activity, permission);
        return getHasSeenPermission(activity, permission) && !checkPermission(activity, permission) && !shouldShowRationale;
    }


    public static void askPermissionAndroid(BaseActivity activity, FWPermission permission, int requestCode) {
        askPermissionAndroid(activity, permission, false, requestCode);
    }

    /**
     * With alreadyExplained true the system request is made even when a rationale would otherwise
     * be due, which is how the rationale sheet's button avoids showing itself again.
     */
    public static void askPermissionAndroid(BaseActivity activity, FWPermission permission, boolean alreadyExplained, int requestCode) {

        boolean shouldShowRationale = shouldShowRationale(activity, permission);
        String[] permissionsToAsk = permission.getAndroidPermissions();

        if (shouldRedirectToSettings(activity, permission)) {
            // Don't ask Android, just popup rationale
            askPermissionPopup(activity, permission, requestCode);
        } else if (checkPermission(activity, permission) || !shouldShowRationale || alreadyExplained) {
            if (permissionsToAsk.length > 0) {
                ActivityCompat.requestPermissions(activity, permissionsToAsk, requestCode);
                // Marked only after a real request, so shouldRedirectToSettings stays false for a
                // group that has never been asked.
                setHasSeenPermission(activity, permission);
            }
        } else {
            askPermissionPopup(activity, permission, requestCode);
        }
    }

    public static void setHasSeenPermission(Context context, FWPermission permission) {
        SharedPreferences sharedPref = context.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(permission.name(), true);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install treats every group as never asked.
     */
    public static boolean getHasSeenPermission(Context context, FWPermission permission) {
        SharedPreferences sharedPref = context.getSharedPreferences(PERMISSION, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(permission.name(), false);
    }
}
