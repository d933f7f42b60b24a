package za.co.immedia.alchemy.cosmos.ui

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper

/**
 * The publisher sign-in, reached from Home's drawer (Newsletters) by a user signed in to the app
 * but not to the publisher: a wrong password is refused, the right one keeps the publisher account.
 */
@RunWith(RobolectricTestRunner::class)
class CosmosLoginRobolectricTest {

    @Before
    fun setUp() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneKeepsThePublisherAccount() {
        val app = RuntimeEnvironment.getApplication()
        SettingsHelper(app, Gson()).user = StandInSignIn.signIn("+27820000002")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.navigation_footer).menu.performIdentifierAction(R.id.nav_newsletters, 0)
        val intent = shadowOf(home).nextStartedActivity
        assertTrue(intent.getBooleanExtra(LoginActivity.IS_COSMOS_LOGIN, false))

        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val form = login.supportFragmentManager.fragments.filterIsInstance<CosmosLoginFragment>().single().binding
        form.emailEditText.setText("reader@example.com")
        form.passwordEditText.setText("wrong")
        form.btSignIn.performClick()
        val refused = await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.cosmos_sign_in_refused), refused.text.toString())
        assertNull(AppHelper.getInstance().getCosmosUser(app))

        ShadowDialog.getLatestDialog().dismiss()
        form.passwordEditText.setText("reader-pass")
        form.btSignIn.performClick()
        await { login.isFinishing.takeIf { it } }
        assertEquals("reader@example.com", AppHelper.getInstance().getCosmosUser(app)!!.userResponse!!.email)
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
