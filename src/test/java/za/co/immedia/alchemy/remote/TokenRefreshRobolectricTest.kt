/*
 * Signs a user in, stores the user through SettingsHelper, expires the access tokens on
 * StandInServer and then sends a reaction through MixContentApiFactory's API. The outcome is
 * either the parsed response or the HttpException, so both tests can check success or refusal and
 * then inspect the stored user afterwards.
 */
package za.co.immedia.alchemy.remote

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import retrofit2.HttpException
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.model.ApplicationUser

/** Every authorised request rests on this: a 401 refreshes the stored token and sends the request again. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshRobolectricTest {

    private val phone = "+27820000002"

    @Before
    fun start() = StandInServer.start("stubs/servers/sample-data.json")

    @After
    fun stop() = StandInServer.stop()

    private fun signIn(): ApplicationUser = StandInSignIn.signIn(phone)

    /**
     * Hands back the HttpException instead of throwing it, so a test can assert on its status
     * code; any other exception still propagates and fails the test.
     */
    private fun react(): Any = try {
        MixContentApiFactory.getInstance().reactions("1", "mix-1", MixContentReaction(reactionText = "like")).blockingFirst()
    } catch (e: HttpException) {
        e
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheRequestSentAgain() {
        val settings = SettingsHelper(RuntimeEnvironment.getApplication(), Gson())
        val user = signIn()
        // This saved copy is what a refresh overwrites; the assertions compare it against what
        // settings.applicationUser holds afterwards.
        settings.user = user
        StandInServer.expireAccessTokens()

        val outcome = react()

        assert(outcome is MixReactionResponse) { "request failed: $outcome" }
        // Both tokens must change, so a refresh that kept the old refresh token fails the second
        // assertion.
        assertNotEquals(user.accessToken, settings.applicationUser.accessToken)
        assertNotEquals(user.refreshToken, settings.applicationUser.refreshToken)
    }

    @Test
    fun aRefusedRefreshLeavesTheRequestFailedWithTheUnauthorisedAnswer() {
        val settings = SettingsHelper(RuntimeEnvironment.getApplication(), Gson())
        // With an unusable refresh token, the refresh attempted after the 401 is refused too.
        settings.user = signIn().apply { refreshToken = "not-a-refresh-token" }
        StandInServer.expireAccessTokens()

        val outcome = react()

        assertEquals(401, (outcome as HttpException).code())
        // A refused refresh leaves the stored refresh token exactly as it was.
        assertEquals("not-a-refresh-token", settings.applicationUser.refreshToken)
    }
}
