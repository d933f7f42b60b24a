package za.co.immedia.alchemy.ondemand

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.ondemand.ui.MixItemVideoActivity
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.await

/**
 * On-demand audio and video: Home's on-demand tab lists the video feed's programmes, a programme
 * opens MixItemVideoActivity with its episodes, a search filters the videos, and the audio switch
 * lists the audio feed. The video page's Downloads tab opens, and a video's download goes on after
 * the user taps cancel and then continues, and can then be cancelled from its options.
 */
@RunWith(RobolectricTestRunner::class)
class OnDemandRobolectricTest {

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
    }

    @After
    fun stop() = StandInServer.stop()

    private fun View.withText(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theTabListsVideoAndAudioAndAProgrammeOpensItsEpisodes() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])

        val programme = await { home.findViewById<RecyclerView>(R.id.child_recyclerview)?.getChildAt(0) }
        assertEquals("The morning show", programme.findViewById<TextView>(R.id.tvShowName).text.toString())
        programme.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MixItemVideoActivity::class.java.name, opened.component!!.className)
        val video = Robolectric.buildActivity(MixItemVideoActivity::class.java, opened).setup()
        await { video.get().findViewById<View>(R.id.rv_sbc_list).withText("Morning show, episode 1") }
        // Rotated, the programme's page lists its episodes again.
        val rotated = video.recreate().get()
        await { rotated.findViewById<View>(R.id.rv_sbc_list)?.withText("Morning show, episode 1") }

        // A search filters the video page; "talk" names no video programme but the audio one.
        val search = home.findViewById<EditText>(R.id.et_search_ondemand)
        search.setText("talk")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { home.window.decorView.withText(home.getString(R.string.no_search_results_found_body) + "talk") }

        home.findViewById<View>(R.id.rb_audio).performClick()
        await { home.window.decorView.withText("Talk on demand") }
    }

    /** Closing the search on a programme opened from a search lists all its episodes and plays the one tapped. */
    @Test
    fun closingAProgrammesSearchPlaysTheEpisodeTapped() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])
        val search = await { home.findViewById<EditText>(R.id.et_search_ondemand) }
        search.setText("morning")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { home.findViewById<RecyclerView>(R.id.child_recyclerview)?.getChildAt(0) }.performClick()
        val video = Robolectric.buildActivity(MixItemVideoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { video.findViewById<View>(R.id.rv_sbc_list)?.withText("Morning show, episode 1") }
        video.findViewById<Chip>(R.id.chip_search_text).takeIf { it.isShown }!!.performCloseIconClick()
        val list = video.findViewById<RecyclerView>(R.id.rv_sbc_list)
        await { list.adapter?.itemCount == 2 }
        list.scrollToPosition(1)
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.withText("Breakfast extra") != null } }
        row.findViewById<View>(R.id.play_pause_button).performClick()
        assertEquals("A breakfast extra on video.", video.findViewById<TextView>(R.id.tvDescription).text.toString())
    }

    /** The video page's Downloads tab opens on its (empty) list of downloads. */
    @Test
    fun theVideoDownloadsTabOpens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])
        await { home.findViewById<TabLayout>(R.id.tlHomeDownload) }.getTabAt(1)!!.select()
        await { home.findViewById<View>(R.id.empty_view)?.takeIf { it.isShown } }
    }

    @Test
    fun aVideoDownloadContinuedAfterCancelRunsAndItsOptionsCancelIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])
        await { home.findViewById<RecyclerView>(R.id.child_recyclerview)?.getChildAt(0) }.performClick()
        val video = Robolectric.buildActivity(MixItemVideoActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val row = await { video.findViewById<RecyclerView>(R.id.rv_sbc_list)?.getChildAt(0) }
        fun tap(tag: String, text: String, old: Fragment? = null): Fragment {
            val shown = await { (video.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it !== old } }
            await { shown.dialog?.window?.decorView?.withText(text) }.performClick()
            return shown
        }

        // The server holds the download link while the user taps cancel and then continues, and
        // then only lets the link through, holding the file while the user cancels from the options.
        val server = StandInServer::class.java as java.lang.Object
        synchronized(server) {
            row.findViewById<View>(R.id.options_button).performClick()
            val sheet = tap("ActionsBottomSheetDialog", video.getString(R.string.action_download))
            row.findViewById<View>(R.id.cancel_button).performClick()
            val asked = tap("CustomDialog", video.getString(R.string.action_continue_download))
            await { DownloadTasks.getInstance().isDownloading("mix-3") || run { server.wait(50); false } }

            row.findViewById<View>(R.id.options_button).performClick()
            tap("ActionsBottomSheetDialog", video.getString(R.string.cancel_download), sheet)
            tap("CustomDialog", video.getString(R.string.action_cancel_download), asked)
        }
        await { row.findViewById<View>(R.id.download_view).takeIf { it.visibility == View.GONE } }
    }

    /**
     * Rotating Home on the on-demand tab's audio page keeps the tab listing its programmes, and
     * rotating it on a programme opened there keeps the programme's page with its two episodes.
     */
    @Test
    fun rotatingHomeKeepsTheOnDemandTab() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        HomeScreens.open(controller.get(), controller.get().resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])
        await { controller.get().findViewById<View>(R.id.rb_audio) }.performClick()
        await { controller.get().window.decorView.withText("Talk on demand") }
        val home = controller.recreate().get()
        val row = await { home.window.decorView.withText("Talk on demand") }.parent as View
        await { row.findViewById<RecyclerView>(R.id.child_recyclerview).getChildAt(0) }.performClick()
        await { home.findViewById<View>(R.id.frame_container).withText("Talk shows.") }
        val page = controller.recreate().get().findViewById<View>(R.id.frame_container)
        await { page.withText("Talk shows.")?.let { page.findViewById<RecyclerView>(R.id.feed_recycler_view)?.adapter?.itemCount == 2 } }
    }
}
