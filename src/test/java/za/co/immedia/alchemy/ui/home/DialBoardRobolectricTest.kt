/*
 * Exercises Home's toolbar phone action end to end against StandInServer. It stores a signed-in
 * user through SettingsHelper and opens the board dialog. It checks that the first tile starts an
 * ACTION_DIAL intent for its number, then taps the panic button twice and reads the user's panic
 * flag in Platform after each tap. Each test starts the server and binds the playback service
 * first, and stops the server afterwards, so every run begins from the same sample data.
 */
package za.co.immedia.alchemy.ui.home

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Platform
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.utils.settings.SettingsHelper

/**
 * The dial board and panic alert (J32) behind the phone icon of Home's bar: the window lists the
 * stand-in's numbers and a tile dials its number; a signed-in user's panic button raises the alert
 * at the stand-in and a second tap cancels it.
 */
@RunWith(RobolectricTestRunner::class)
class DialBoardRobolectricTest {

    private val phone = "+27820000002"

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aTileDialsItsNumberAndThePanicButtonRaisesThenCancelsTheAlert() {
        // The user is stored before the activity is built, because the panic flag is later looked
        // up in Platform.users under this same number.
        SettingsHelper(RuntimeEnvironment.getApplication(), Gson()).user = StandInSignIn.signIn(phone)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.home_menu_phone, 0)
        // The dialog appears only after the menu action's work has run, so await polls until a
        // latest dialog exists and is showing. The tile list fills later still, which is why a
        // second await follows.
        val board = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        val tile = await { board.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) as ViewGroup? }
        assertEquals("Studio line", (tile.getChildAt(1) as TextView).text.toString())
        tile.performClick()
        // The tile only starts the dialer, so the test checks the recorded intent's action and
        // tel: data rather than any call state.
        val dial = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+27110000000", dial.dataString)

        val panic = board.findViewById<ViewGroup>(R.id.panic_button_layout)
        val message = board.findViewById<TextView>(R.id.message_text_view)
        panic.performClick()
        // Waiting for the message text first means the server round trip has finished before the
        // flag in Platform is read.
        await { message.text.toString() == home.getString(R.string.panic_alert_sent) }
        assertEquals(true, Platform.users[phone]!!.panic)
        panic.performClick()
        await { message.text.toString() == home.getString(R.string.panic_alert_cancelled) }
        assertEquals(false, Platform.users[phone]!!.panic)
    }
}
