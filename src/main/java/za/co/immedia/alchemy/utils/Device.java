/*
 * Reads the device id through helperkit's AppHelper with one static call that needs only a
 * Context.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;

import za.co.immedia.helperkit.helper.AppHelper;

public class Device {

    /** This device's id as the platform knows it (the Android id, as AppHelper reports it). */
    public static String getId(Context context) {
        return AppHelper.getDeviceId(context);
    }
}
