/*
 * Wraps a context so callers can fetch strings and colours by resource id without holding a
 * context themselves; ContextCompat hides the API-level differences in colour look-up.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/** Resource look-ups for presenters and adapters that hold no context of their own. */
public class ResourceHelper {

    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
