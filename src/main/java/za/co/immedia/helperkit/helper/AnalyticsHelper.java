/*
 * Static slots for one tracker and one context, read and written without synchronization.
 * getAnalyticsTracker returns whatever was last assigned, or null before any assignment.
 */
package za.co.immedia.helperkit.helper;

import android.content.Context;

import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The analytics tracker for code without injection (library screens, adapters), with the
 * application context it was made with. AnalyticsTracker.init sets both.
 */
public class AnalyticsHelper {

    public static AnalyticsTracker analyticsTracker;
    public static Context context;

    public static AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }
}
