/*
 * Each test starts StandInServer with the sample data and the playback bar's services, and builds
 * HomeActivity with a named tab selected. Rows are found by text anywhere inside them, and a click
 * is followed by building the activity its recorded intent names. Article tests go from the news
 * tab's list into CosmosNewsDetailActivity. The appearance test drives the options sheet and then
 * the slider. The bookmark test reopens a saved article after destroying every Home and stopping
 * the server, and the video test checks only the intent that the video row starts.
 */
package za.co.immedia.alchemy.cosmos.news

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.cosmos.ui.bottomsheet.ArticleAppearanceBottomSheet
import za.co.immedia.alchemy.cosmos.video.CosmosVideoListFragment
import za.co.immedia.alchemy.ui.bottomsheets.ActionsBottomSheetDialog
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.login.LoginActivity
import za.co.immedia.commonresourcekit.playback.VideoPlayerActivity

/**
 * The news publisher's tabs on Home (the tenant settings name a news publisher): the article list
 * opens an article with its widgets (a closed one with only the no-access widget, whose sign-in
 * leads to the publisher sign-in), the article appearance sets the text size, a bookmarked article
 * reads from the bookmarks tab with the server gone, and the news videos tab plays a video.
 */
@RunWith(RobolectricTestRunner::class)
class CosmosNewsRobolectricTest {

    @Before
    fun setUp() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /**
     * Collects, depth-first, the text of every TextView in the subtree; other leaf views add
     * nothing. Used both to find rows and to check that a paragraph is absent.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Home with the tab of this title selected (from the bottom bar, or the drawer when the bar is full). */
    private val homes = ArrayList<ActivityController<HomeActivity>>()

    /**
     * Every Home built is kept in homes so a test can tear them all down.
     */
    private fun home(title: Int): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { homes += it }.get()
        // The title is resolved from the app's resources, so it matches the menu text in the
        // current language.
        val name = home.getString(title)
        HomeScreens.open(home, name)
        return home
    }

    /**
     * Waits until a fragment of type F is attached with a view and returns the first one; a
     * fragment whose view is gone is passed over.
     */
    private inline fun <reified F : Fragment> HomeActivity.tab(): F =
        await { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null } }

    /** The first row of the list with a text that holds [text], scrolling down to it. */
    private fun row(list: RecyclerView, text: String): View = await {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { text in it } }
            ?: null.also { list.scrollBy(0, 300) }
    }

    /**
     * Clicking records the started intent; building the detail from that intent gives the screen
     * the extras the list put in.
     */
    private fun openArticle(home: HomeActivity, title: String): CosmosNewsDetailActivity {
        row(home.tab<CosmosNewsListFragment>().binding.feedRecyclerView, title).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CosmosNewsDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CosmosNewsDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theArticleListOpensAnArticleWithItsWidgets() {
        val detail = openArticle(home(R.string.home_tab_news), "Local team wins")

        assertEquals("Local team wins", detail.findViewById<TextView>(R.id.tv_news_title).text.toString())
        // Modified 2024-05-01 08:00 UTC in the data file.
        await { detail.findViewById<TextView>(R.id.tv_news_date).text.contains("May 2024") }
        // Each lookup fails the test after 10 s if no row ever holds the text, and it scrolls
        // further down the list on each try.
        row(detail.findViewById(R.id.rv_news_detail), "The home side won 2-1.")
        row(detail.findViewById(R.id.rv_news_detail), "We never gave up.")
    }

    @Test
    fun aClosedArticleShowsTheNoAccessWidgetWhoseSignInOpensThePublisherSignIn() {
        val detail = openArticle(home(R.string.home_tab_news), "Budget explained")
        val list = detail.findViewById<RecyclerView>(R.id.rv_news_detail)
        // Looked for at position 0 only, so the no-access widget must head the list.
        val signIn = await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.bt_sign_in) }
        // Checked right after, with no scrolling, so it covers only the rows now attached.
        assertFalse(texts(list).any { "The full analysis." in it })

        signIn.performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.getBooleanExtra(LoginActivity.IS_COSMOS_LOGIN, false))
    }

    @Test
    fun theArticleAppearanceChangesTheTextSizeOfTheArticle() {
        val detail = openArticle(home(R.string.home_tab_news), "Cup draw announced")
        val list = detail.findViewById<RecyclerView>(R.id.rv_news_detail)
        row(list, "The draw was made today.")
        detail.findViewById<View>(R.id.iv_options).performClick()
        // Showing the sheet commits a fragment transaction that runs on the next looper turn;
        // single() then fails if no sheet, or two sheets, were added.
        ShadowLooper.idleMainLooper()
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<ActionsBottomSheetDialog>().single()
        row(sheet.requireView().findViewById(R.id.recycler_view), detail.getString(R.string.article_appearance)).performClick()
        ShadowLooper.idleMainLooper()
        val appearance = detail.supportFragmentManager.fragments.filterIsInstance<ArticleAppearanceBottomSheet>().single()

        // Setting the value notifies the slider's change listeners, as a drag would.
        appearance.requireView().findViewById<Slider>(R.id.sl_text_size).value = 24f
        // textSize is in pixels, so sizes in sp are multiplied by scaledDensity; at a
        // scaledDensity of 2.0, 24 sp is 48 px.
        val sp = detail.resources.displayMetrics.scaledDensity
        await {
            // takeIf turns a size not yet applied into null, so await keeps looking the row up
            // again, which also picks up a rebound view.
            row(list, "The draw was made today.").findViewById<TextView>(R.id.tv_news_detail).takeIf { it.textSize == 24 * sp }
        }
        // The title is redrawn 2 units larger than the text.
        assertEquals(26 * sp, detail.findViewById<TextView>(R.id.tv_news_title).textSize, 0.01f)
    }

    @Test
    fun aBookmarkedArticleIsListedAndReadsFromTheBookmarksWithTheServerGone() {
        val detail = openArticle(home(R.string.home_tab_news), "Cup draw announced")
        detail.findViewById<View>(R.id.iv_options).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<ActionsBottomSheetDialog>().single()
        // The toast is read with no wait, so it must appear during the click itself.
        row(sheet.requireView().findViewById(R.id.recycler_view), detail.getString(R.string.add_to_bookmark)).performClick()
        assertEquals(detail.getString(R.string.bookmark_add_success_alert), ShadowToast.getTextOfLatestToast())

        // A second Home, also kept in homes, is opened on the bookmarks tab.
        val home = home(R.string.menu_bookmark)
        val list = home.tab<CosmosOfflineNewsListFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        row(list, "Cup draw announced").performClick()
        val intent = shadowOf(home).nextStartedActivity

        // Home goes first: its playback bar would keep reconnecting to the stopped server.
        homes.forEach { it.pause().stop().destroy() }
        StandInServer.stop()
        val opened = Robolectric.buildActivity(CosmosNewsDetailActivity::class.java, intent).setup().get()
        // The article's request fails: the screen keeps the title the bookmark stored (the body is not stored).
        await { opened.findViewById<View>(R.id.nsv_news_content).takeIf { it.visibility == View.GONE } }
        assertEquals("Cup draw announced", opened.findViewById<Toolbar>(R.id.toolbar).title.toString())
    }

    @Test
    fun theNewsVideoListPlaysAVideo() {
        val home = home(R.string.home_tab_news_videos)
        row(home.tab<CosmosVideoListFragment>().binding.feedRecyclerView, "Match highlights")
            .findViewById<View>(R.id.fl_image).performClick()

        // The test ends at the recorded intent; the player activity is never built.
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // endsWith accepts whatever scheme the app puts in front of the protocol-relative path
        // from the data file.
        assertTrue(intent.getStringExtra("video_url")!!.endsWith("//127.0.0.1:8765/files/highlights.mp4"))
    }
}
