/*
 * Each test walks the publisher sign-in through real activities under Robolectric, against a
 * StandInServer loaded from the sample data and started and stopped around every test.
 * publisherSignIn stores an app user in SettingsHelper, builds HomeActivity, fires the Newsletters
 * drawer item and checks that the intent it starts carries the publisher flag. It then builds
 * LoginActivity from that same intent. The shown extension waits for a fragment of a given type to
 * have a view, so its binding can be filled in and clicked. Each test ends by waiting on a visible
 * effect: a dialog message, the activity finishing, the next started activity, or the reset mails
 * the server has recorded.
 */
package za.co.immedia.alchemy.cosmos.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.cosmos.news.CosmosNewsCategoryActivity
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper

/**
 * The publisher sign-in, reached from Home's drawer (Newsletters) by a user signed in to the app
 * but not to the publisher: a wrong password is refused, the right one keeps the publisher account;
 * a new reader registers with a chosen password, and a forgotten password sends a reset mail.
 */
@RunWith(RobolectricTestRunner::class)
class CosmosLoginRobolectricTest {

    @Before
    fun setUp() {
        // The accounts and passwords the tests depend on, such as the reader who is refused with
        // one password and accepted with another, come from this data file.
        StandInServer.start("stubs/servers/sample-data.json")
        // This runs before any activity is built, because every test below sets up HomeActivity.
        BoundServices.forThePlaybackBar()
    }

    /**
     * Paired with setUp, so each test gets its own server run and sees nothing recorded by an
     * earlier test.
     */
    @After
    fun tearDown() = StandInServer.stop()

    /**
     * A getter rather than a stored value, so each use asks Robolectric for the current test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The publisher sign-in screen, opened from Home's drawer (Newsletters) by a user signed in to the app. */
    private fun publisherSignIn(): LoginActivity {
        // The user is stored before HomeActivity is built, so Home starts with a user signed in to
        // the app but not to the publisher.
        SettingsHelper(app, Gson()).user = StandInSignIn.signIn("+27820000002")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Robolectric does not launch the activity this menu action asks for; the request is kept
        // on Home's shadow instead.
        home.findViewById<NavigationView>(R.id.navigation_footer).menu.performIdentifierAction(R.id.nav_newsletters, 0)
        // nextStartedActivity takes the intent Home asked to start; if the menu item started
        // nothing it is null and the next line throws.
        val intent = shadowOf(home).nextStartedActivity
        // The extra defaults to false, so this fails when Home opened a plain app login.
        assertTrue(intent.getBooleanExtra(LoginActivity.IS_COSMOS_LOGIN, false))
        // Building from the captured intent gives LoginActivity exactly the extras Home passed,
        // including the publisher flag.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * F is reified so filterIsInstance can check the type at runtime; the view check skips a
     * fragment that has been added but whose view is not yet created.
     */
    private inline fun <reified F : Fragment> LoginActivity.shown(): F =
        await { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneKeepsThePublisherAccount() {
        val login = publisherSignIn()
        val form = login.shown<CosmosLoginFragment>().binding
        form.emailEditText.setText("reader@example.com")
        form.passwordEditText.setText("wrong")
        form.btSignIn.performClick()
        // getLatestDialog is null until a dialog exists, so the chain yields null and await keeps
        // polling; isShown rejects a message view that is not on screen.
        val refused = await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.cosmos_sign_in_refused), refused.text.toString())
        // The refused attempt must not leave a publisher account behind.
        assertNull(AppHelper.getInstance().getCosmosUser(app))

        // The dialog is dismissed so the retry is made on the form without a dialog over it.
        ShadowDialog.getLatestDialog().dismiss()
        form.passwordEditText.setText("reader-pass")
        form.btSignIn.performClick()
        // LoginActivity finishing marks a successful sign-in, and the account is read only after
        // that.
        await { login.isFinishing }
        // The !! operators turn a missing account or user response into a test failure.
        assertEquals("reader@example.com", AppHelper.getInstance().getCosmosUser(app)!!.userResponse!!.email)
    }

    @Test
    fun aNewReaderRegistersAndSignsInWithTheChosenPassword() {
        val login = publisherSignIn()
        // The register link replaces the sign-in form, and shown waits until the register fragment
        // has a view.
        login.shown<CosmosLoginFragment>().binding.tvRegister.performClick()
        val form = login.shown<CosmosRegisterFragment>().binding
        form.firstNameEditText.setText("Lee")
        form.lastNameEditText.setText("Newman")
        form.emailEditText.setText("lee@example.com")
        form.passwordEditText.setText("lee-pass")
        form.confirmPasswordEditText.setText("lee-pass")
        form.btRegister.performClick()

        // Registered, signed in and given the names: the newsletter opt-in comes next.
        val next = await { shadowOf(login).nextStartedActivity }
        // Robolectric returns an Intent, not an activity, so the target is compared by its
        // component class name.
        assertEquals(CosmosNewsCategoryActivity::class.java.name, next.component!!.className)
        val account = AppHelper.getInstance().getCosmosUser(app)!!.userResponse!!
        assertEquals("lee@example.com", account.email)
        assertEquals("Lee", account.first_name)
        // A separate view model asks the server for a token with the chosen password, independent
        // of the login screen's state.
        val check = CosmosViewModel()
        check.issueAccessToken("lee@example.com", "lee-pass")
        assertNotNull(await { check.requestAccessTokenResponse.value?.token })
    }

    @Test
    fun aForgottenPasswordSendsTheReaderAResetMail() {
        val login = publisherSignIn()
        login.shown<CosmosLoginFragment>().binding.tvForgetPw.performClick()
        val form = login.shown<CosmosForgetPasswordFragment>().binding
        form.emailEditText.setText("reader@example.com")
        form.btResetPw.performClick()

        // Waiting for the confirmation dialog makes sure the request has completed before the
        // server's record is read.
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.takeIf { it.isShown } }
        // Exactly one reset mail, sent to the address that was entered.
        assertEquals(listOf("reader@example.com"), StandInServer.resetMails())
    }
}
