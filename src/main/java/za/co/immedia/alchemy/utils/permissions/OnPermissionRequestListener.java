/*
 * Callback that receives whether a requested runtime permission was granted.
 */
package za.co.immedia.alchemy.utils.permissions;

/** Answer to BaseActivity.requestPermission. */
public interface OnPermissionRequestListener {
    void onPermissionResult(boolean isPermissionGranted);
}
