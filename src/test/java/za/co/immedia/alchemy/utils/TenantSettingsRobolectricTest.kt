/*
 * Builds TenantConfig from the app's resources and checks that its id and first mix tab settings
 * equal the resource values. It then checks that TenantConfigurationHelper and UrlHelper derive
 * the tenant id, the client credentials and the server addresses from the same configuration. The
 * build call has to come first, because the getters below read what it stored.
 */
package za.co.immedia.alchemy.utils

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper
import za.co.immedia.alchemy.utils.url.UrlHelper
import za.co.immedia.helperkit.helper.BuildConfigHelper

@RunWith(RobolectricTestRunner::class)
class TenantSettingsRobolectricTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun tenantResourcesAreReadIntoTenantConfigAndPointAtTheLocalServers() {
        TenantConfig.Builder.build(context)
        assertEquals(context.getString(R.string.tenant_id), TenantConfig.getId())
        assertEquals(context.resources.getBoolean(R.bool.mix_tab_one_downloads), TenantConfig.getMixTabOne().downloads)
        // The ui setting is compared through its name against the resource string, so the two must
        // be spelled the same.
        assertEquals(context.getString(R.string.mix_tab_one_ui), TenantConfig.getMixTabOne().ui.name)

        val helper = TenantConfigurationHelper.getInstance(UrlHelper.getInstance())
        // Callers without a context (billing) get the id TenantConfig read.
        assertEquals(TenantConfig.getId(), helper.getTenantId())
        // The credentials are the client id and the client secret joined by a single colon.
        assertEquals(
            context.getString(R.string.tenant_auth_client_id) + ":" + context.getString(R.string.tenant_auth_client_secret),
            helper.getAuthClientCredentials(context)
        )
        // Both URLs are checked only by their start, so they must point at the local host and port
        // whatever path follows; the web socket uses the ws scheme.
        assertTrue(helper.getWebSocketUrl(context).startsWith("ws://127.0.0.1:8765"))
        assertTrue(UrlHelper.getInstance().getFabrikAppApiBaseUrl(context).startsWith("http://127.0.0.1:8765"))
        // BuildConfigHelper reads the build config field by name, and the exact base URL is
        // expected, trailing slash included.
        assertEquals("http://127.0.0.1:8765/", BuildConfigHelper.getBuildConfigValue(context, "FABRIK_APP_BASE_URL"))
    }
}
