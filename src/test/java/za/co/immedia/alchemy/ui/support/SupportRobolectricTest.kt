/*
 * Exercises the support request screen against StandInServer. One test picks a category by its
 * label, fills in the fields and reads the JSON body the server received. The other empties the
 * name and checks the label's error text, the disabled button and that nothing was sent. screen()
 * builds the activity and waits until the category dropdown's adapter holds at least one item,
 * since the categories come from the server and the tests index into them.
 */
package za.co.immedia.alchemy.ui.support

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.await

/**
 * Request support (J31): the categories come from the stand-in, a filled-in request with a chosen
 * category reaches it; a request with an empty name shows the error state and is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class SupportRobolectricTest {

    @Before
    fun start() = StandInServer.start("stubs/servers/sample-data.json")

    @After
    fun stop() = StandInServer.stop()

    private fun screen(): SupportActivity {
        val activity = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val categories = activity.findViewById<Spinner>(R.id.support_category_dropdown)
        // takeIf yields null while the adapter is missing or empty, so the value handed to await
        // stays null until at least one category has loaded.
        await { categories.adapter?.takeIf { it.count > 0 } }
        return activity
    }

    private fun SupportActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun aRequestWithACategoryReachesTheServer() {
        val activity = screen()
        val categories = activity.findViewById<Spinner>(R.id.support_category_dropdown)
        // The position is found by label rather than a fixed index, so the order of the server's
        // categories does not matter. first throws NoSuchElementException if no item reads
        // Feedback.
        val feedback = (0 until categories.adapter.count).first { categories.adapter.getItem(it) == "Feedback" }
        categories.setSelection(feedback)
        // Runs the selection callback posted to the main looper before the fields are filled in.
        ShadowLooper.idleMainLooper()
        activity.type(R.id.support_name_input, "Thandi")
        activity.type(R.id.support_email_input, "thandi@example.com")
        activity.type(R.id.support_description_input, "The stream stops")
        val submit = activity.findViewById<Button>(R.id.request_support_button)
        assertTrue(submit.isEnabled)
        submit.performClick()

        // The body checked is the first request StandInServer recorded. The category id asserted
        // below is the one the sample data pairs with the Feedback label.
        val sent = JsonParser().parse(await { StandInServer.supportRequests().firstOrNull() }).asJsonObject
        assertEquals("Thandi", sent.get("name").asString)
        assertEquals("thandi@example.com", sent.get("email").asString)
        assertEquals("sup-2", sent.get("tenantSupportCategoryId").asString)
        assertEquals("Blank", sent.get("type").asString)
        // startsWith rather than equals: the sent description may carry more text after what was
        // typed.
        assertTrue(sent.get("description").asString.startsWith("The stream stops"))
    }

    @Test
    fun anEmptyNameShowsTheErrorStateAndIsNotSent() {
        val activity = screen()
        // Typing a character and then clearing it makes the name go through an edit to empty,
        // which is how the error state is reached here.
        activity.type(R.id.support_name_input, "T")
        activity.type(R.id.support_name_input, "")
        activity.type(R.id.support_email_input, "thandi@example.com")
        activity.type(R.id.support_description_input, "The stream stops")

        val label = activity.findViewById<TextView>(R.id.support_name_label)
        assertEquals(activity.getString(R.string.support_name_required), label.text.toString())
        val submit = activity.findViewById<Button>(R.id.request_support_button)
        assertFalse(submit.isEnabled)
        submit.performClick()
        // The sleep and the looper idle give a request, had one been started, time to reach the
        // server before the test checks that none did.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertTrue(StandInServer.supportRequests().isEmpty())
    }
}
