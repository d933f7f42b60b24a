// Stand-in for Google Analytics' Tracker: accepts settings and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    /** A hit (measurement-protocol parameters such as "&t", "&cd", "&ec"): not sent anywhere. */
    public void send(java.util.Map<String, String> params) {
    }
}
