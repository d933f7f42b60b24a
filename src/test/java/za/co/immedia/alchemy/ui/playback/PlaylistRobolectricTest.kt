/*
 * Drives the home screen under Robolectric against a StandInServer loaded with the sample data, to
 * check playlists and the play queue from tap to database. start() resets state that outlives a
 * test, namely the device id, the shared player's listeners and the Room tables, so each test sees
 * only its own Home. stop() halts playback, drops the cached user and writes back the
 * Play-services flag. The tests reach each screen by tapping views found through the private
 * helpers, which lay out RecyclerViews by hand so their rows exist. They wait with await for work
 * done off the main thread, and signal an item's end by calling the player's state callback
 * directly.
 */
package za.co.immedia.alchemy.ui.playback

import android.app.AlertDialog
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import kotlin.concurrent.thread
import standin.StandInServer
import za.co.immedia.alchemy.BoundServices
import za.co.immedia.alchemy.HomeScreens
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.StandInSignIn
import za.co.immedia.alchemy.await
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.PlayListDbCache
import za.co.immedia.alchemy.dlc.database.entities.PlayListEntity
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.OnDemandFragment
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.ondemand.ui.MixItemFragment
import za.co.immedia.alchemy.rewind.RewindMediaPlayerJ
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.playlist_utils.ItemTouchHelperAdapter
import za.co.immedia.alchemy.utils.playlist_utils.getPlayListSorted
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.helperkit.helper.AppHelper

/**
 * Playlists and the play queue: from a mix item's options "Add to playlist" puts it in a new
 * playlist, the playlist screen lists it, a drag reorders it, an item ending plays the next one in
 * that order, and the item's "Manage Playlists" takes it out again; an on-demand episode queues its
 * programme, and the queue plays on when an episode ends. An end is ExoPlayer's callback, called
 * here: the stand-in's episodes carry no hlsUrl, the address the app plays, so no media loads.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistRobolectricTest {

    private val phone = "+27820000002"
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A static int field of TenantConfig, reached by reflection, so a null receiver is passed to
     * getInt and setInt.
     */
    private val playServices = TenantConfig::class.java.getDeclaredField("GooglePlayServicesAvailable").apply { isAccessible = true }
    /**
     * Read when the test instance is built, before the test changes the field, so that stop() can
     * put the value back and a forced SUCCESS does not carry into the next test.
     */
    private val playServicesBefore = playServices.getInt(null)

    @Before
    fun start() {
        // Every test gets a fresh server loaded from the same sample data, and stop() ends it.
        StandInServer.start("stubs/servers/sample-data.json")
        // Every device has an id (the play telemetry carries it); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        BoundServices.forThePlaybackBar()
        // The player is a process-wide singleton: the bars and screens of Homes that earlier tests
        // built are still its listeners, and would answer an item's end too.
        (RewindMediaPlayerJ::class.java.getDeclaredField("podcastPlayerStateListeners").apply { isAccessible = true }
            .get(RewindMediaPlayerJ.getInstance()) as MutableCollection<*>).clear()
        // So is the database: start with no playlists (Room refuses the main thread).
        thread { DbHelper.getInstance().clearAllTables() }.join()
    }

    @After
    fun stop() {
        // Stops the shared player and clears the cached user, so the next test's Home starts idle
        // and signed out.
        RewindMediaPlayerJ.getInstance().stop(false)
        AppHelper.getInstance().userInstance = null
        playServices.setInt(null, playServicesBefore)
        StandInServer.stop()
    }

    @Test
    fun anItemGoesIntoANewPlaylistIsReorderedPlaysOnAndIsRemoved() {
        // A subscriber, so that the premium episode's options offer the playlist too; the premium
        // path needs Play services, which Robolectric's device lacks.
        SettingsHelper(app, Gson()).user = StandInSignIn.signIn(phone)
        StandInServer.addSubscription(phone, "premium_monthly")
        playServices.setInt(null, ConnectionResult.SUCCESS)
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist on return.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until Home has fetched a user whose subscription list is not empty, so the premium
        // row's options can offer the playlist.
        await { (AppHelper.getInstance().userInstance as? UserResponse)?.subscriptions?.takeIf { it.isNotEmpty() } }
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        // More than one child means both sample rows, "Episode 1" and "Premium episode", are bound
        // and can be found by title.
        val feed = await { home.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount > 1 } }

        // The first "Add to playlist" makes the default playlist, which takes the item at once.
        row(feed, "Episode 1").findViewById<View>(R.id.options_button).performClick()
        sheetAction(home, "Add to playlist")
        // Blocks this thread but not the main looper until the default playlist is saved, so the
        // dialog found next lists it.
        storedPlaylists(1)
        var dialog = addToPlaylistDialog(home)
        dialog.requireView().findViewById<View>(R.id.create_new_playlist).performClick()
        // Runs the posted work that shows the naming dialog, so getLatestDialog returns it.
        ShadowLooper.idleMainLooper()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        nameDialog.findViewById<TextInputEditText>(R.id.playlist_edit_name).setText("Road trip")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        dialog.requireView().findViewById<View>(R.id.done).performClick()
        // Two playlists now exist, the default one and "Road trip", and the new one holds only
        // c-1, the content of Episode 1.
        assertEquals(listOf("c-1"), storedPlaylists(2).first { it.title == "Road trip" }.mixContentModelList.map { it.meta!!.content!![0].id })

        row(feed, "Premium episode").findViewById<View>(R.id.options_button).performClick()
        sheetAction(home, "Add to playlist")
        dialog = addToPlaylistDialog(home)
        // The dialog's list has no rows until it is measured and laid out, so it is laid out
        // before a row is looked up.
        val choices = laidOut(dialog.requireView().findViewById<RecyclerView>(R.id.list))
        // Rows in this list carry their title in playlist_name, not in the default header title
        // view.
        row(choices, "Road trip", R.id.playlist_name).findViewById<View>(R.id.playlist_selection).performClick()
        dialog.requireView().findViewById<View>(R.id.done).performClick()
        // The second item is saved in the background, so this waits for the playlist's list to
        // reach two entries.
        await { PlayListDbCache.getInstance().getAll().first { it.title == "Road trip" }.mixContentModelList.size.takeIf { it == 2 } }

        // "View Playlists" on the confirmation opens the playlist page of the expanded player.
        ShadowLooper.idleMainLooper()
        home.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The playlist page is a child of whatever fragment fills the expanded player's container,
        // so it is found through that fragment's child manager.
        val page = await {
            home.supportFragmentManager.findFragmentById(R.id.playback_expanded_container)?.childFragmentManager
                ?.fragments?.filterIsInstance<MyPlayListFragment>()?.firstOrNull()?.view
        }
        val spinner = page.findViewById<Spinner>(R.id.spinner)
        // The spinner holds PlayListEntity items and may also list the default playlist, so the
        // index is found by title.
        spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as PlayListEntity).title == "Road trip" })
        // Waits until the list has loaded both of Road trip's items and laid them out as two rows.
        val list = await { laidOut(page.findViewById<RecyclerView>(R.id.feed_recycler_view)).takeIf { it.childCount == 2 } }
        assertEquals(listOf("Episode 1", "Premium episode"), titles(list))

        // A drag hands the move to the adapter; the new order is kept as the play order.
        (list.adapter as ItemTouchHelperAdapter).onItemMove(0, 1)
        // Moving position 0 to 1 swaps the two rows: [Episode 1, Premium episode] becomes [Premium
        // episode, Episode 1].
        assertEquals(listOf("Premium episode", "Episode 1"), titles(laidOut(list)))
        // The stored play order follows the move: mix-2, which carries c-2, now comes before
        // mix-1.
        assertEquals(listOf("mix-2", "mix-1"), app.getPlayListSorted()!!.map { it.id })

        // Played from the playlist, the first item's end plays the next one in that order.
        row(list, "Premium episode").findViewById<View>(R.id.play_pause_button).performClick()
        val bar = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        assertEquals("c-2", bar.podcastId)
        // ExoPlayer's ended state is handed to the player's callback by hand, since no media
        // loads, and the bar advances in playlist order from c-2 to c-1.
        RewindMediaPlayerJ.getInstance().onPlaybackStateChanged(Player.STATE_ENDED)
        assertEquals("c-1", bar.podcastId)
        assertTrue(bar.isPlaying)
        assertEquals("Episode 1", RewindPlaybackState.getInstance().podcastTitle)
        bar.stopPlayback()

        // "Manage Playlists" on Episode 1: unticking the playlist takes the item out of it and of
        // the play order.
        row(laidOut(list), "Episode 1").findViewById<View>(R.id.options_button).performClick()
        sheetAction(home, "Manage Playlists")
        dialog = addToPlaylistDialog(home)
        // The playlist is ticked because the item is in it, so tapping the selection unticks it.
        row(laidOut(dialog.requireView().findViewById(R.id.list)), "Road trip", R.id.playlist_name)
            .findViewById<View>(R.id.playlist_selection).performClick()
        dialog.requireView().findViewById<View>(R.id.done).performClick()
        // Waits until one item is left in Road trip, since the removal is saved in the background.
        await { PlayListDbCache.getInstance().getAll().first { it.title == "Road trip" }.mixContentModelList.takeIf { it.size == 1 } }
        assertEquals(listOf("mix-2"), app.getPlayListSorted()!!.map { it.id })
        // The open playlist page drops the row at once.
        assertEquals(listOf("Premium episode"), titles(laidOut(list)))
    }

    /**
     * The play queue: an on-demand episode tapped queues its programme's episodes from it on; when
     * one ends the next plays, and after the last nothing plays (no repeat).
     */
    @Test
    fun theQueuePlaysTheNextEpisodeWhenOneEndsAndStopsAfterTheLast() {
        // This test signs no one in and changes no Play-services flag, so it relies on the state
        // start() and stop() leave.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.ONDEMAND.ordinal])
        // Selects the audio list of the on-demand tab before the programme is looked up.
        await { home.findViewById<View>(R.id.rb_audio) }.performClick()
        // Waits until a visible TextView reads exactly "Talk"; shown() ignores text under hidden
        // views.
        val programme = await { shown(home.window.decorView, "Talk") }
        // Walks up from the title to the view whose parent is the RecyclerView, which is the row
        // itself, and clicks the row and not the text.
        generateSequence<View>(programme) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // The programme's episodes sit in an OnDemandFragment nested in a MixItemFragment, and the
        // wait lasts until both rows are laid out.
        val episodes = await {
            home.supportFragmentManager.fragments.filterIsInstance<MixItemFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<OnDemandFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.feed_recycler_view)
                ?.let { laidOut(it) }?.takeIf { it.childCount == 2 }
        }
        row(episodes, "Episode 1").findViewById<View>(R.id.play_pause_button).performClick()
        val bar = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        // Tapping the first episode queues it and every later one: mix-1, then mix-2.
        assertEquals(listOf("mix-1", "mix-2"), bar.playbackQueueList.map { it.id })
        assertEquals("c-1", bar.podcastId)

        // First end: the queue index moves from 0 to 1, and c-2 starts playing.
        RewindMediaPlayerJ.getInstance().onPlaybackStateChanged(Player.STATE_ENDED)
        assertEquals("c-2", bar.podcastId)
        assertEquals(1, bar.playbackQueueIndex)
        assertTrue(bar.isPlaying)
        assertEquals("Premium episode", RewindPlaybackState.getInstance().podcastTitle)

        // Second end, at the last item: nothing follows, playback stops and the player is
        // released.
        RewindMediaPlayerJ.getInstance().onPlaybackStateChanged(Player.STATE_ENDED)
        assertFalse(bar.isPlaying)
        assertNull(RewindMediaPlayerJ.getInstance().exoPlayer)
    }

    /**
     * Depth-first search for the first shown TextView whose text matches exactly; a hidden
     * ViewGroup cuts off its whole subtree.
     */
    private fun shown(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Measures 1080 pixels wide exactly and at most 1920 high, then lays the list out at that
     * size, so rows are bound only for what fits in that height.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list
    }

    /**
     * Reads the header title of each attached row in child order, which is screen order after
     * layout.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.header_title_text_view).text.toString() }

    /**
     * Returns the first attached row whose titleId text matches; a row without that view gives
     * "null" and so does not match, and first throws when no row matches.
     */
    private fun row(list: RecyclerView, title: String, titleId: Int = R.id.header_title_text_view): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(titleId)?.text.toString() == title }

    /** Taps the options sheet's entry [label]. */
    private fun sheetAction(home: HomeActivity, label: String) {
        // Waits for the options sheet fragment, found by tag, to have a view, then lays out its
        // action list so the rows exist.
        val sheet = await { (home.supportFragmentManager.findFragmentByTag("ActionsBottomSheetDialog") as? DialogFragment)?.view }
        val actions = laidOut(sheet.findViewById(R.id.recycler_view))
        (0 until actions.childCount).map { actions.getChildAt(it) as TextView }.first { it.text.toString() == label }.performClick()
    }

    /**
     * Waits until the dialog fragment is attached and its view is built, so requireView does not
     * throw afterwards.
     */
    private fun addToPlaylistDialog(home: HomeActivity) =
        await { (home.supportFragmentManager.findFragmentByTag("AddToPlaylistDialogFragment") as? AddToPlaylistDialogFragment)?.takeIf { it.view != null } }

    /**
     * The stored playlists once there are [count]: they are saved in the background, and the main
     * looper is left alone meanwhile, so a dialog waiting on it reads them only once they are in.
     */
    private fun storedPlaylists(count: Int): List<PlayListEntity> {
        // Polls every 20 ms for up to 10 seconds, about 500 reads, before it fails.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Only an exact count returns, so a count above the expected one keeps waiting until
            // the time runs out.
            PlayListDbCache.getInstance().getAll().takeIf { it.size == count }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not stored")
    }
}
