package za.co.immedia.alchemy.mix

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.playback.PlaybackFragment
import standin.StandInServer
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.mix.viewmodels.MixContentViewModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.model.ApplicationUser
import za.co.immedia.alchemy.await
import androidx.fragment.app.Fragment
import za.co.immedia.alchemy.mix.ui.MixContentFragment
import za.co.immedia.alchemy.mix.ui.MixContentTabsFragment
import za.co.immedia.alchemy.mix.ui.holders.MixAdvertViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixArenaRewindFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixArenaRewindViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioRewindFeaturedViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioRewindViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixAudioViewHolder
import za.co.immedia.alchemy.mix.ui.holders.MixNewsViewHolder
import za.co.immedia.alchemy.mix.ui.components.MixCategoryView
import za.co.immedia.alchemy.mix.ui.holders.MixWebFileViewHolder
import za.co.immedia.alchemy.ondemand.adapter.VideoChildAdapter
import android.view.ViewGroup
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem
import za.co.immedia.helperkit.model.AdvertModel
import androidx.fragment.app.DialogFragment
import za.co.immedia.alchemy.ondemand.ui.OnDemandHomeFragment

/**
 * Browse the mixed-content feed: Home's first mix tab lists the stand-in's feed and a tap on an
 * item's play button plays it in the playback bar;
 * the screens' view model lists the feed and its categories, a category with a tag narrows the
 * list, and a signed-in user's reaction is sent and counted.
 */
@RunWith(RobolectricTestRunner::class)
class MixFeedRobolectricTest {

    private val phone = "+27820000002"

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun signIn() {
        SettingsHelper(RuntimeEnvironment.getApplication(), Gson()).user = StandInSignIn.signIn(phone)
    }

    private fun MixContentViewModel.page(ask: MixContentViewModel.() -> Unit): MixContentModelResult {
        val before = resultData.value
        ask()
        return await { resultData.value?.takeIf { it !== before } }
    }

    /** The fragments under [f] that are on screen (a pager keeps its other pages below resumed). */
    private fun shown(f: Fragment): List<Fragment> =
        listOf(f) + f.childFragmentManager.fragments.filter { it.isResumed }.flatMap { shown(it) }

    private fun HomeActivity.shown() = supportFragmentManager.fragments.filter { it.isResumed }.flatMap { shown(it) }

    /**
     * Each mix tab of the tenant settings lists its feed in the rows its layout picks: featured and
     * plain audio rows for the feed, rewind and arena-rewind rows, news rows for a headline's web
     * item, with an ad slot after the first item; the on-demand tab shows its own screen of
     * programme lists instead of a feed.
     */
    @Test
    fun eachMixTabShowsItsFeedInItsLayout() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val titles = home.resources.getStringArray(R.array.mix_tab_titles)
        mapOf(
            MixUI.DEFAULT to listOf(MixAudioFeaturedViewHolder::class, MixAdvertViewHolder::class, MixAudioViewHolder::class, MixWebFileViewHolder::class),
            MixUI.REWIND to listOf(MixAudioRewindFeaturedViewHolder::class, MixAdvertViewHolder::class, MixAudioRewindViewHolder::class),
            MixUI.NEWS to listOf(MixAudioViewHolder::class, MixAdvertViewHolder::class, MixAudioViewHolder::class, MixNewsViewHolder::class),
            MixUI.ARENA_REWIND to listOf(MixArenaRewindFeaturedViewHolder::class, MixAdvertViewHolder::class, MixArenaRewindViewHolder::class),
        ).forEach { (ui, rows) ->
            HomeScreens.open(home, titles[ui.ordinal])
            val list = await {
                home.shown().filterIsInstance<MixContentFragment>().firstOrNull()?.view
                    ?.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount == rows.size }
            }
            assertTrue(home.shown().any { it is MixContentTabsFragment })
            assertEquals(ui.name, rows, (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it))::class })
        }

        HomeScreens.open(home, titles[MixUI.ONDEMAND.ordinal])
        val programmes = await {
            home.shown().filterIsInstance<OnDemandHomeFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.child_recyclerview)
        }
        assertTrue(programmes.adapter is VideoChildAdapter)
    }

    private fun View.text(match: (String) -> Boolean): TextView? = when (this) {
        is TextView -> takeIf { match(it.text.toString()) }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).text(match) }
        else -> null
    }

    private fun RecyclerView.titles() =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.header_title_text_view)?.text?.toString() }

    private fun feedTab(home: HomeActivity): View {
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        val feed = await { home.shown().filterIsInstance<MixContentFragment>().firstOrNull()?.view }
        await { feed.findViewById<RecyclerView>(R.id.feed_recycler_view).titles().takeIf { it == listOf("Episode 1", "Premium episode", "Headline 1") } }
        return feed
    }

    /**
     * On the feed tab a trending tag lists only the feed's items with that tag (asked of the feed's
     * category), and a category picked in Home's filter sheet lists that category's items under its chip.
     */
    @Test
    fun aTrendingTagAndACategoryFromTheFilterNarrowTheFeed() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val feed = feedTab(home)
        val list = feed.findViewById<RecyclerView>(R.id.feed_recycler_view)

        (feed.findViewById<View>(R.id.trend_tag_recycler_view).text { it == "talk" }!!.parent as View).performClick()
        await { list.titles().takeIf { it == listOf("Episode 1") } }

        home.filter.performClick()
        val sheet = await { home.supportFragmentManager.findFragmentByTag("MixCategoriesBottomSheet") as? DialogFragment }
        val talk = await { sheet.dialog?.window?.decorView?.text { it == "Talk" } }
        generateSequence<View>(talk) { it.parent as? View }.first { it is MixCategoryView }.performClick()
        await { list.titles().takeIf { it == listOf("Episode 1", "Premium episode") } }
        assertEquals("Talk", feed.findViewById<View>(R.id.feed_tag_recycler_view).text { true }?.text.toString())
    }

    /** Rotating Home while the filter sheet is open keeps the feed tab listing its feed. */
    @Test
    fun rotatingHomeWithTheFilterSheetOpenKeepsTheFeed() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        feedTab(controller.get())
        controller.get().filter.performClick()
        await { (controller.get().supportFragmentManager.findFragmentByTag("MixCategoriesBottomSheet") as? DialogFragment)
            ?.dialog?.window?.decorView?.text { it == "Talk" } }
        feedTab(controller.recreate().get())
    }

    /**
     * Ads in the feed: the native ad slot after the first item hides when no ad loads (the ad
     * stand-in has none) and the items go on below it; the tab's pre-roll is the tenant's active
     * advert, queued before an item played online.
     */
    @Test
    fun anEmptyAdSlotHidesAndThePrerollAdvertPlaysBeforeAnItem() {
        MixContentFragment.mixAdvert = AdvertModel()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = feedTab(home).findViewById<RecyclerView>(R.id.feed_recycler_view)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.native_ad_container).visibility)

        await { MixContentFragment.mixAdvert.takeIf { it.active == true } }
        list.getChildAt(0).findViewById<View>(R.id.play_pause_button).performClick()
        ShadowLooper.idleMainLooper()
        val bar = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        assertEquals(listOf("Advert" to "Sample advert", "HLS" to "Episode 1"),
            bar.audioStreamResponseList.map { (it as PodcastStreamItem).type to it.title })
    }

    /** A signed-in user's like on a feed row is sent to the server, and a second tap takes it back. */
    @Test
    fun aLikeOnAFeedRowIsSentAndTakenBack() {
        signIn()
        val list = feedTab(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
            .findViewById<RecyclerView>(R.id.feed_recycler_view)
        val like = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.header_title_text_view)?.text.toString() == "Episode 1" }
            .findViewById<View>(R.id.like_button)
        like.performClick()
        await { StandInServer.reactions("mix-1").values.toList().takeIf { it == listOf("\ud83d\udc4d") } }
        like.performClick()
        await { StandInServer.reactions("mix-1").takeIf { it.isEmpty() } }
    }

    @Test
    fun homesMixTabListsTheFeedAndATapPlaysAnItem() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        val list = await { home.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount > 1 } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.header_title_text_view)?.text.toString() == "Episode 1" }
        row.findViewById<View>(R.id.play_pause_button).performClick()
        ShadowLooper.idleMainLooper()
        val bar = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        assertTrue(bar.isPlaying)
        assertEquals("c-1", bar.podcastId)
    }

    @Test
    fun theFeedIsListedFilteredByCategoryAndTagAndAReactionIsSent() {
        signIn()
        val model = MixContentViewModel()

        model.getCategories()
        val categories = await { model.categoriesData.value }
        assertEquals(listOf("Podcasts"), categories.map { it.title })
        assertEquals("Talk", categories[0].children[0].title)

        val feed = model.page { getByFeedId("1", 0, "") }
        assertTrue(feed.contentFeed!!.map { it.id }.containsAll(listOf("mix-1", "mix-2")))

        val tagged = model.page { getItemsByCategoryIds(categories[0].id, "talk", "", 0) }
        assertEquals(listOf("mix-1"), tagged.contentFeed!!.map { it.id })

        model.react("mix-1", MixContentReaction().apply { mixedFeedReactionId = "mix-1"; reactionText = "\ud83d\udc4d" })
        val reaction = await { model.reactionResponseData.value }
        assertTrue(reaction.liked)
        assertEquals(1, reaction.likeCount)
    }
}
