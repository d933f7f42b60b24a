// Stand-in for the Matomo Android SDK's TrackerBuilder: builds a tracker that records nothing.
package org.matomo.sdk;

public class TrackerBuilder {
    /**
     * This stub drops the arguments; the SDK's builder keeps them for the tracker it builds.
     */
    public TrackerBuilder(String apiUrl, int siteId, String name) {
    }

    public Tracker build(Matomo matomo) {
        return new Tracker();
    }
}
