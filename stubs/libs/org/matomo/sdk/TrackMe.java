// Stand-in for the Matomo Android SDK's TrackMe: the parameters of one tracking request.
package org.matomo.sdk;

import java.util.HashMap;
import java.util.Map;

public class TrackMe {
    private final Map<String, String> values = new HashMap<>();

    public synchronized TrackMe set(String key, String value) {
        // This stub stores a null value; the SDK removes the key instead.
        values.put(key, value);
        return this;
    }
}
