/*
 * Checks runtime permissions and, once the system will no longer prompt, sends the user to the
 * app's settings page to grant them by hand.
 */
package za.co.immedia.alchemy.utils.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import za.co.immedia.alchemy.R;

public class PermissionUtils {

    public static boolean isGranted(Context context, String permission) {
        // Only reports the current grant state; it never asks for the permission.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** After "don't ask again": explains and offers the app's system settings, where it can be granted. */
    public static void showDialog(Context context) {
        // Opens the app's details screen through a package Uri built from this package name;
        // cancel only dismisses. The context must be able to show a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setMessage(R.string.helpers_permission_settings_message)
                .setPositiveButton(R.string.helpers_open_settings, (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
