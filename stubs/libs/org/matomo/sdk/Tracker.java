// Stand-in for the Matomo Android SDK's Tracker: records nothing.
package org.matomo.sdk;

public class Tracker {
    Tracker() {
    }

    /** A tracking request: recorded nowhere. */
    public void track(TrackMe trackMe) {
    }
}
