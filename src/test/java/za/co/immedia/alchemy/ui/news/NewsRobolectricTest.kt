/*
 * Clears TenantConfig's newsBaseUrl by reflection before Home is built, opens the news tab through
 * HomeScreens, and polls until the news list shows its first card. It then checks the card's title
 * from the sample data, and checks that a tap on the card starts an ACTION_VIEW intent for the
 * item's page.
 */
package za.co.immedia.alchemy.ui.news

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.TenantConfig

/**
 * The tenant's own news feed: for a tenant without a news publisher Home's news tab lists the
 * platform's news items, and an item opens its page in a custom tab.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRobolectricTest {

    @Before
    fun setUp() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
        // A tenant whose settings name no news publisher.
        ReflectionHelpers.setStaticField(TenantConfig::class.java, "newsBaseUrl", "")
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun theNewsTabListsTheTenantsNewsAndAnItemOpensItsPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.getString(R.string.home_tab_news))

        var card: View? = null
        // A ten-second deadline bounds the wait. Each round idles the main looper so that posted
        // list updates run, and sleeps 20 ms only while the list is missing or empty.
        val end = System.currentTimeMillis() + 10_000
        while (card == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val list = home.findViewById<RecyclerView>(R.id.fragment_news_recycler_view)
            if (list != null && list.childCount > 0) card = list.getChildAt(0) else Thread.sleep(20)
        }

        // card!! throws a NullPointerException if the deadline passed without any card appearing.
        assertEquals("Station news", card!!.findViewById<TextView>(R.id.list_item_news_title_text_view).text.toString())
        card.findViewById<View>(R.id.list_item_news_card_view).performClick()
        // The page is checked through the recorded intent's action and data rather than through
        // any screen being shown.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/news/1", opened.dataString)
    }
}
