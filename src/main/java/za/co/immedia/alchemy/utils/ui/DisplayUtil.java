/*
 * Pixel sizes for layout code: density-independent values converted with the system display
 * metrics, dimension resources read through a context, and the platform's own status bar,
 * navigation bar and full display heights looked up by resource name.
 */
package za.co.immedia.alchemy.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

public class DisplayUtil {

    /**
     * Uses the system-wide metrics rather than a context's, so it works before any view exists,
     * and rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5, which rounds
     * to 28.
     */
    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, @DimenRes int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return systemDimen(activity, "navigation_bar_height");
    }

    /** The height of the whole display, system bars included. */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Looks the dimension up by name in the platform's own package. An id of 0 means the platform
     * has no such dimension, and 0 pixels is returned instead of a resource lookup that would
     * throw.
     */
    private static int systemDimen(Activity activity, String name) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
