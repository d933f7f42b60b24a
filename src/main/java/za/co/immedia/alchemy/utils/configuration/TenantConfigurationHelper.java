/*
 * Reads one tenant's configuration. Most values are string or integer resources looked up through
 * the given context. The WebSocket address comes from UrlHelper, and the context-free tenant id
 * comes from TenantConfig. One shared instance is kept, built with whichever UrlHelper the first
 * getInstance call supplies.
 */
package za.co.immedia.alchemy.utils.configuration;

import android.content.Context;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.TenantConfig;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * The tenant's settings that come from the tenant resources: its id, the platform API client
 * credentials, the analytics ids and the web addresses of its policies and of the chat WebSocket.
 */
public class TenantConfigurationHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TenantConfigurationHelper instance;

    private final UrlHelper urlHelper;

    public TenantConfigurationHelper(UrlHelper urlHelper) {
        this.urlHelper = urlHelper;
    }

    /**
     * Only the first call's urlHelper is used; once the instance exists, later arguments are
     * ignored. The public constructor still allows separate instances outside this shared one.
     */
    public static synchronized TenantConfigurationHelper getInstance(UrlHelper urlHelper) {
        if (instance == null) instance = new TenantConfigurationHelper(urlHelper);
        return instance;
    }

    /**
     * Falls back to UrlHelper's own shared instance.
     */
    public static TenantConfigurationHelper getInstance() {
        return getInstance(UrlHelper.getInstance());
    }

    public String getTenantId(Context context) {
        // Needs a context, unlike the overload below, and reads the resource afresh on each call.
        return context.getString(R.string.tenant_id);
    }

    /** The tenant id read by TenantConfig.Builder.build, for callers without a context. */
    public String getTenantId() {
        return TenantConfig.getId();
    }

    /** "client id:client secret", sent as HTTP Basic credentials to the token endpoint. */
    public String getAuthClientCredentials(Context context) {
        // The two halves are joined with a colon only; any Base64 encoding for the header is left
        // to the caller.
        return context.getString(R.string.tenant_auth_client_id) + ":" + context.getString(R.string.tenant_auth_client_secret);
    }

    public String getWebSocketUrl(Context context) {
        // Delegates to the UrlHelper fixed when this instance was made.
        return urlHelper.getFabrikAppApiWebSocketUrl(context);
    }

    public String getGoogleAnalyticsTrackingId(Context context) {
        return context.getString(R.string.tenant_google_analytics_tracking_id);
    }

    public String getMatomoApiUrl(Context context) {
        return context.getString(R.string.tenant_matomo_api_url);
    }

    /** The Matomo site id; -1 when the tenant does not use Matomo. */
    public int getMatomoTrackingId(Context context) {
        // Read as an integer resource, so the tenant must define it even when it does not track; a
        // missing resource throws.
        return context.getResources().getInteger(R.integer.tenant_matomo_site_id);
    }

    public String getTermsAndConditionsUrl(Context context) {
        return context.getString(R.string.tenant_link_terms_and_conditions);
    }

    public String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.tenant_link_privacy_policy);
    }

    public String getCommunityGuidelinesUrl(Context context) {
        return context.getString(R.string.tenant_link_community_guidelines);
    }

    public String getEulaUrl(Context context) {
        return context.getString(R.string.tenant_link_eula);
    }
}
