/*
 * Each test starts StandInServer with the sample data and registers the playback bar's services
 * before building HomeActivity, and stops the server afterwards. The newsletter test signs in
 * through CosmosViewModel and stores the token as the CosmosUser. It then opens the newsletter
 * screen from the drawer footer, toggles the first checkbox and presses update twice. After each
 * update it checks the server's subscription list through a separate CosmosViewModel. The topic
 * test opens the notification-topic screen from the same footer and taps its first topic.
 */
package za.co.immedia.alchemy.cosmos.news

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.ui.CosmosManageNotificationActivity
import za.co.immedia.alchemy.cosmos.viewmodel.CosmosViewModel
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.CosmosUser

/**
 * The publisher's newsletters, opened from the drawer by a reader signed in to the publisher:
 * the catalogue shows with the reader's subscriptions ticked; unticking and updating unsubscribes
 * on the server, ticking again subscribes.
 */
@RunWith(RobolectricTestRunner::class)
class CosmosNewsLetterRobolectricTest {

    /**
     * Each test gets a freshly started server loaded with the sample data.
     */
    @Before
    fun setUp() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Reads the reader's newsletter ids straight from the server, apart from the screen; a null
     * list counts as none.
     */
    private fun subscribed(token: String): List<Int> {
        val model = CosmosViewModel()
        model.getNewsLettersProfile(token)
        return await { model.newsLetterProfileResponse.value }.newsletters ?: emptyList()
    }

    @Test
    fun readerUnsubscribesAndSubscribesAgain() {
        // The publisher sign-in keeps the reader's token as the Cosmos user.
        val login = CosmosViewModel()
        login.issueAccessToken("reader@example.com", "reader-pass")
        // await hands back only a non-null token, so the steps below always have one; with no
        // token the test fails after 10 s.
        val token = await { login.requestAccessTokenResponse.value?.token }
        AppHelper.getInstance().setCosmosUser(CosmosUser(token = token), RuntimeEnvironment.getApplication())

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Performing the footer item records the activity it starts without building it; the test
        // builds the activity from that intent.
        home.findViewById<NavigationView>(R.id.navigation_footer).menu.performIdentifierAction(R.id.nav_newsletters, 0)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CosmosNewsLetterActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CosmosNewsLetterActivity::class.java, intent).setup().get()
        val list = activity.binding.feedRecyclerView
        // Each try measures and lays the list out at 1080x1920 so loaded rows get bound, and stops
        // once row 0 has its checkbox.
        val box = await {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CheckBox>(R.id.cb_news_category)
        }
        assertEquals("Choose your newsletters", activity.binding.tvDescription.text.toString())
        assertEquals("Daily digest", box.text.toString())
        assertTrue(box.isChecked)

        box.performClick()
        activity.binding.btUpdate.performClick()
        // The toast signals the update's answer; the server is asked only after it appears.
        await { ShadowToast.getTextOfLatestToast() }
        assertEquals(activity.getString(R.string.news_letter_updated), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Int>(), subscribed(token))

        // Cleared so the next await sees the second update's toast, not the first.
        ShadowToast.reset()
        // Laid out again so row 0 is rebound with the new state before it is read.
        list.layout(0, 0, 1080, 1920)
        val again = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.cb_news_category)
        assertFalse(again.isChecked)
        again.performClick()
        activity.binding.btUpdate.performClick()
        assertNotNull(await { ShadowToast.getTextOfLatestToast() })
        assertEquals(listOf(1), subscribed(token))
    }

    /**
     * Push topics, from the drawer on a fresh install: the screen lists the default topics, and a
     * tapped one is subscribed to.
     */
    @Test
    fun pushTopicsListTheDefaultsAndATapSubscribes() {
        // No sign-in here and no wait below: row 0 is read right after one layout, so the default
        // topics must be there without a network answer.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<NavigationView>(R.id.navigation_footer).menu.performIdentifierAction(R.id.nav_manage_notifications, 0)
        val activity = Robolectric.buildActivity(CosmosManageNotificationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = activity.binding.rvNotificationTopics
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The row view is itself the CompoundButton, so its text is the topic and a click toggles
        // it.
        val topic = list.findViewHolderForAdapterPosition(0)!!.itemView as CompoundButton
        assertEquals("Breaking News", topic.text.toString())
        topic.performClick()
        // Firebase holds the subscription until Play services, which this device lacks, is there;
        // the choice is kept and turns the news notifications on.
        assertTrue(activity.binding.swReceiveNotification.isChecked)
    }
}
