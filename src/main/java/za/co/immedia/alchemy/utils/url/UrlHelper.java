/*
 * Builds the app's service URLs from string resources through one shared, eagerly created
 * instance. The API, static API and videos addresses get a fixed "/1.20.0" path suffix, while the
 * token and web-socket addresses are returned as stored.
 */
package za.co.immedia.alchemy.utils.url;

import android.content.Context;

import za.co.immedia.alchemy.R;

public class UrlHelper {
    private static final UrlHelper INSTANCE = new UrlHelper();

    private UrlHelper() {
    }

    public static UrlHelper getInstance() {
        return INSTANCE;
    }

    public String getFabrikAppApiBaseUrl(Context context) {
        // Reads the same resource as the token base URL below, which differs only in having no
        // suffix.
        return context.getString(R.string.fabrik_app_api_url) + "/1.20.0";
    }

    public String getFabrikAppApiTokenBaseUrl(Context context) {
        return context.getString(R.string.fabrik_app_api_url);
    }

    public String getFabrikAppApiWebSocketUrl(Context context) {
        return context.getString(R.string.fabrik_app_web_socket_url);
    }

    public String getStaticFabrikAppApiBaseUrl(Context context) {
        return context.getString(R.string.fabrik_static_app_api_url) + "/1.20.0";
    }

    public String getVideosBaseUrl(Context context) {
        return context.getString(R.string.fabrik_videos_url) + "/1.20.0";
    }
}
