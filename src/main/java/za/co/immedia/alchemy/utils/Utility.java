/*
 * Small app-wide helpers: an image request that prefers WebP, a look-up of bundled group images by
 * name, the API User-Agent, and a per-installation id stored in the package-named preferences
 * file.
 */
package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.UUID;

public class Utility {

    /**
     * Preferences key under which getUuid keeps the id; changing it would make every installation
     * generate a new one.
     */
    private static final String PREFERENCES_UUID = "preferences.uuid";

    /** An image request that asks the server for WebP. */
    public static GlideUrl getGlideUrlWithWebP(String url) {
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Accept", "image/webp,image/*").build());
    }

    /** A group image bundled with the app, named by its drawable resource name; null if there is none. */
    public static Drawable getGroupImageDrawable(Context context, String name) {
        // getIdentifier returns 0 when no drawable has that name, and that becomes null here.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /** The User-Agent the API clients send. */
    public static String getUserAgent() {
        // Built from the device's Android release and model.
        return "Alchemy (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** A random id made on first use and kept, identifying this installation. */
    public static synchronized String getUuid(Context context) {
        // Synchronized, so two first calls in this process cannot each create and store a
        // different id. apply updates the in-memory preferences at once, so the next call reads
        // the stored value.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String uuid = preferences.getString(PREFERENCES_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(PREFERENCES_UUID, uuid).apply();
        }
        return uuid;
    }
}
