/*
 * Checks that SettingsHelper keeps the signed-in user, its tokens, the push token and the
 * mobile-data choices in persistent storage. Every read builds a fresh SettingsHelper, so values
 * must come from storage rather than from the instance that wrote them. It also checks that
 * helperkit's AppHelper and Settings read and write the same stored data in both directions, and
 * that clearAppCache removes the user.
 */
package za.co.immedia.alchemy.utils

import android.content.Context
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.ApplicationUser
import za.co.immedia.helperkit.utils.Settings

@RunWith(RobolectricTestRunner::class)
class SettingsHelperRobolectricTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun signedInUserAndTokensSurviveARestartAndSignOutForgetsThem() {
        val user = ApplicationUser().apply {
            accessToken = "access-1"
            refreshToken = "refresh-1"
            // 3600 is treated as seconds from now: the stored expiry must exceed the current time
            // by more than 3,500,000 ms. That leaves 100 of the 3,600 seconds as margin for the
            // time the test takes.
            setAccessTokenExpiryTimeStamp(3600)
        }
        SettingsHelper(context, Gson()).user = user
        SettingsHelper(context, Gson()).setPushToken("push-1")

        // A new helper (as after a restart) reads what was saved; the library side sees the same user.
        val again = SettingsHelper(context, Gson())
        assertEquals("refresh-1", again.applicationUser.refreshToken)
        assertEquals("push-1", again.pushToken)
        assertTrue(again.applicationUser.accessTokenExpiryTimeStamp > System.currentTimeMillis() + 3_500_000)
        // The access token read here was only ever set through SettingsHelper, so a match shows
        // both sides read one store.
        assertEquals("access-1", AppHelper.getInstance().getApplicationUser(context).accessToken)

        // A token refreshed by helperkit (TokenAuthenticator) reaches the app's settings.
        user.accessToken = "access-2"
        AppHelper.getInstance().setApplicationUser(user, context)
        assertEquals("access-2", SettingsHelper(context, Gson()).applicationUser.accessToken)

        // clearAppCache is called on the older helper, and a new helper then finds no user, so the
        // clear acts on storage and not only on that instance.
        again.clearAppCache()
        assertNull(SettingsHelper(context, Gson()).applicationUser)
    }

    @Test
    fun mobileDataChoicesDefaultToAskingAndAreShared() {
        val settings = SettingsHelper(context, Gson())
        // On fresh storage the mobile warning is shown and playback over mobile data is off.
        assertTrue(settings.shouldShowMobileWarning)
        assertEquals(false, settings.shouldPlayOnMobileData)
        settings.setShouldShowMobileWarning(false)
        settings.setShouldPlayOnMobileData(true)
        assertEquals(false, SettingsHelper(context, Gson()).shouldShowMobileWarning)
        assertTrue(SettingsHelper(context, Gson()).shouldPlayOnMobileData)

        // The chat tab reads the unread marker through helperkit's Settings.
        settings.addUnreadIndicator(true)
        // The key must match the one addUnreadIndicator writes. false is the default when the key
        // is absent, so only a written true passes.
        assertTrue(Settings(context).getBoolean("preferences.have.unread.chat.messages.indicator", false))
    }
}
