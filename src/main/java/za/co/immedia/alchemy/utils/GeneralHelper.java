/*
 * Tells whether a context may still be used for UI work by unwrapping context wrappers down to an
 * activity and checking that activity's lifecycle; a non-activity context counts as running unless
 * unwrapping ends in null.
 */
package za.co.immedia.alchemy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class GeneralHelper {

    /** False when the context is, or wraps, an activity that is finishing or destroyed. */
    public boolean isRunning(Context context) {
        // The Activity check is what stops the loop, because Activity is itself a ContextWrapper;
        // e.g. a theme wrapper around an activity unwraps to that activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
