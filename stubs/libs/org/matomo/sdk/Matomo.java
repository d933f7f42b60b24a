// Stand-in for the Matomo Android SDK's Matomo: the SDK entry point trackers are built on.
package org.matomo.sdk;

import android.content.Context;

public final class Matomo {
    private Matomo() {
    }

    /**
     * This stub makes a new instance on every call, where the SDK returns one shared instance.
     */
    public static Matomo getInstance(Context context) {
        return new Matomo();
    }
}
