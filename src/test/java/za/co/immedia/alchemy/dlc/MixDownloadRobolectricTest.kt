/*
 * Robolectric tests drive Home's mix tab and the download classes against a local server loaded
 * from sample-data.json. Each test starts with the server running, the playback bar bound and no
 * offline-content rows in the repository. Tests that download from a screen first call
 * allowDownloads. Blocks synchronized on StandInServer's class make the taps inside them happen
 * before the server answers, as the in-line comments describe. Each test removes what it kept
 * through OfflineContentDbCache.remove, then polls the repository until it is empty.
 */
package za.co.immedia.alchemy.dlc

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.ui.ImagePagerActivity
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorageFactory
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.MixContentDLCFragment
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import za.co.immedia.alchemy.ui.home.HomeActivity
import za.co.immedia.alchemy.ui.playback.PlaybackFragment
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.commonresourcekit.utils.security.FileEncryptionProvider
import java.io.File
import java.time.Duration
import javax.crypto.CipherInputStream
import za.co.immedia.alchemy.await

/**
 * Download for offline: from Home's mix tab a free item's options download it (going on when the user
 * taps cancel while its link is fetched and then continues), the tab's
 * Downloads page lists it, plays it offline from its file and deletes it there (file and row gone). Underneath: the feed's free item gets its link from the server, DownloadTasks stores it
 * encrypted and keeps its row (found again after the cache reloads from the database), and deleting
 * it removes file and row; the server refuses the premium item's link to an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
class MixDownloadRobolectricTest {

    @Before
    fun start() {
        StandInServer.start("stubs/servers/sample-data.json")
        BoundServices.forThePlaybackBar()
        // The database outlives a test class; these cases count its rows, so start without any.
        runBlocking { repo.findAll() }.forEach { OfflineContentDbCache.getInstance().remove(it) }
        // Rows are removed through the cache, not the repository, and the tests always poll
        // afterwards instead of reading once, so the next steps wait for findAll to report none.
        await { runBlocking { repo.findAll() }.isEmpty() }
    }

    @After
    fun stop() = StandInServer.stop()

    /**
     * A getter, so every use asks DbHelper.getInstance() again instead of holding one repository
     * for the whole test instance.
     */
    private val repo get() = DbHelper.getInstance().offlinePodcastRepo()

    /**
     * Depth-first search that checks the view itself before its children in index order and
     * returns the first TextView whose text matches. Buttons are TextViews, so they match too. For
     * a row holding [ImageView, LinearLayout[TextView "Episode 1"]], text { it == "Episode 1" }
     * returns that inner TextView.
     */
    private fun View.text(match: (String) -> Boolean): TextView? = when (this) {
        is TextView -> takeIf { match(it.text.toString()) }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).text(match) }
        else -> null
    }

    /** What a download from a screen needs: storage permission, a device id and a connected network. */
    private fun allowDownloads(): Application {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // An available, connected Wi-Fi network with subtype 0; the first test later sets this to
        // null to look offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        return app
    }

    @Test
    fun anItemDownloadedFromTheFeedPlaysOfflineFromDownloadsAndIsDeletedThere() {
        val app = allowDownloads()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tab title is taken by MixUI.DEFAULT's ordinal, so mix_tab_titles must be ordered
        // like MixUI's constants.
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        // More than one bound child is taken as the feed having loaded.
        val list = await { home.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount > 1 } }
        // Only rows currently attached to the RecyclerView are searched; first throws if "Episode
        // 1" is not among them.
        val item = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.header_title_text_view)?.text.toString() == "Episode 1" }
        item.findViewById<View>(R.id.options_button).performClick()
        val sheet = await { home.supportFragmentManager.findFragmentByTag("ActionsBottomSheetDialog") as? DialogFragment }
        // The server holds the download link while the user taps cancel and then continues.
        val asked = synchronized(StandInServer::class.java) {
            // Matched by prefix, so extra text after the download label still matches.
            await { sheet.dialog?.window?.decorView?.text { it.startsWith(home.getString(R.string.action_download)) } }.performClick()
            item.findViewById<View>(R.id.cancel_button).performClick()
            val asked = await { home.supportFragmentManager.findFragmentByTag("CustomDialog") as? DialogFragment }
            await { asked.dialog?.window?.decorView?.text { it == home.getString(R.string.action_continue_download) } }.performClick()
            asked
        }
        // The item's entry appearing in the cache is taken as the download having finished.
        await { OfflineContentDbCache.getInstance().getSingle("mix-1") }

        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val downloads = await {
            // The Downloads fragment is searched only one level down, among the child fragments of
            // each top-level fragment.
            home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MixContentDLCFragment>().firstOrNull()?.view
        }
        val rows = downloads.findViewById<RecyclerView>(R.id.recycler_view)
        await { rows.text { it == "Episode 1" } }

        val offline = OfflineContentDbCache.getInstance().getSingle("mix-1")!!
        val file = File(offline.decryptedPath)
        // With no active network, the playback started on the next line has to come from the local
        // file.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        rows.getChildAt(0).findViewById<View>(R.id.play_pause_button).performClick()
        val bar = home.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        assertTrue(bar.isPlaying && bar.isLocalMedia)
        assertEquals("c-1", bar.podcastId)
        // single() also checks that exactly one stream was queued.
        assertEquals(offline.decryptedPath, (bar.audioStreamResponseList.single() as PodcastStreamItem).hlsUrl)

        rows.getChildAt(0).findViewById<View>(R.id.options_button).performClick()
        val options = await { (home.supportFragmentManager.findFragmentByTag("ActionsBottomSheetDialog") as? DialogFragment)?.takeIf { it !== sheet } }
        await { options.dialog?.window?.decorView?.text { it == home.getString(R.string.delete_download) } }.performClick()
        val confirm = await { (home.supportFragmentManager.findFragmentByTag("CustomDialog") as? DialogFragment)?.takeIf { it !== asked } }
        await { confirm.dialog?.window?.decorView?.text { it == home.getString(R.string.action_continue) } }.performClick()
        // Both conditions must hold together: the file is gone and the Downloads list has no rows.
        await { rows.takeIf { !file.exists() && it.childCount == 0 } }
        await { runBlocking { repo.findAll() }.isEmpty() }
    }

    /**
     * A feed row that downloaded one item and, after a trending tag, shows another: when that
     * item's download fails, retry downloads it (its file is there by then), not the first item.
     */
    @Test
    fun retryOnARowNowShowingAnotherItemDownloadsThatItem() {
        val app = allowDownloads()
        // Two free episodes in plain rows; the second one's file is not on the server yet.
        val items = StandInServer.data.getAsJsonObject("mix").getAsJsonArray("items").map { it.asJsonObject }
        items[0].addProperty("featured", false)
        items[1].addProperty("premium", false)
        val second = items[1].getAsJsonObject("meta").getAsJsonArray("content")[0].asJsonObject
        second.addProperty("downloadUrl", "${StandInServer.BASE_URL}/files/later.mp3")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        HomeScreens.open(home, home.resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
        val list = await { home.findViewById<RecyclerView>(R.id.feed_recycler_view)?.takeIf { it.childCount > 1 } }
        // The server answers a tag once the rows it clears are back in the list's pool, so the
        // one row the tag lists is the row the previous tag listed.
        fun only(tag: String, title: String): View {
            synchronized(StandInServer::class.java) {
                (home.findViewById<View>(R.id.trend_tag_recycler_view).text { it == tag }!!.parent as View).performClick()
                // Advances the main looper by one second while the lock is still held, so the
                // cleared rows reach the pool before the server can answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            return await { list.takeIf { it.childCount == 1 }?.getChildAt(0)?.takeIf { it.text { t -> t == title } != null } }
        }
        // Holds the last sheet shown, so each download waits for a new instance rather than the
        // one already open.
        var sheet: DialogFragment? = null
        fun download(row: View) {
            row.findViewById<View>(R.id.options_button).performClick()
            sheet = await { (home.supportFragmentManager.findFragmentByTag("ActionsBottomSheetDialog") as? DialogFragment)?.takeIf { it !== sheet } }
            await { sheet!!.dialog?.window?.decorView?.text { it.startsWith(home.getString(R.string.action_download)) } }.performClick()
        }
        try {
            val first = only("talk", "Episode 1")
            download(first)
            await { OfflineContentDbCache.getInstance().getSingle("mix-1") }

            val row = only("premium", "Premium episode")
            // The same View object proves the RecyclerView recycled the first item's row for the
            // second item, which is the case under test.
            assertSame(first, row)
            download(row)
            // The retry control becoming visible on this row is the sign the second item's
            // download failed.
            val retry = await { row.findViewById<View>(R.id.retry_text_view).takeIf { it.visibility == View.VISIBLE } }
            synchronized(StandInServer::class.java) { second.addProperty("downloadUrl", "${StandInServer.BASE_URL}/files/episode2.mp3") }
            retry.performClick()
            // Success is checked by mix-2 appearing; mix-1 was already kept before the retry.
            await { OfflineContentDbCache.getInstance().getSingle("mix-2") }
        } finally {
            // Each kept download's row is saved after it is kept; it is removed once saved.
            val kept = listOf("mix-1", "mix-2").mapNotNull { OfflineContentDbCache.getInstance().getSingle(it) }
            await { runBlocking { repo.findAll() }.size == kept.size }
            kept.forEach { OfflineContentDbCache.getInstance().remove(it) }
            await { runBlocking { repo.findAll() }.isEmpty() }
        }
    }

    /**
     * A downloaded image on the tab's Downloads page stays listed when Home rotates, and opens in
     * the image viewer when tapped.
     */
    @Test
    fun aDownloadedImageStaysListedOnRotationAndOpensFromDownloads() {
        // Only the device id is set; this test starts no download, so the permission and the
        // network are left as they are.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val photo = OfflineContent().apply {
            id = "img-1"; contentId = "ci-1"; feedId = "1"; title = "Photo"
            mixType = "Image"; type = ContentType.MIX_CONTENT.name
            // The stored path is encrypted with the key read from CipherStorageFactory; the test
            // never writes photo.png itself.
            path = StringUtils.encrypt(File(app.filesDir, "photo.png").absolutePath,
                CipherStorageFactory.getInstance(app).decrypt("generic_key", true)!!)
        }
        // Saved straight to the repository, so the Downloads page has to find the item from the
        // database.
        runBlocking { repo.save(photo) }
        try {
            val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
            HomeScreens.open(controller.get(), controller.get().resources.getStringArray(R.array.mix_tab_titles)[MixUI.DEFAULT.ordinal])
            await { controller.get().findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(1) }.select()
            fun photo(home: HomeActivity) = await {
                home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                    .filterIsInstance<MixContentDLCFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                    ?.takeIf { it.text { t -> t == "Photo" } != null }
            }
            photo(controller.get())
            // recreate() destroys the activity and builds a new one, like a rotation; the list
            // must show "Photo" again in the new instance.
            val home = controller.recreate().get()
            photo(home).getChildAt(0).findViewById<View>(R.id.header).performClick()
            // nextStartedActivity returns the intent the shadow recorded for the tap on the row's
            // header.
            assertEquals(ImagePagerActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        } finally {
            OfflineContentDbCache.getInstance().remove(photo)
            await { runBlocking { repo.findAll() }.isEmpty() }
        }
    }

    @Test
    fun aFreeItemDownloadsEncryptedAndIsDeletedAndAPremiumOneIsRefused() {
        val api = MixContentApiFactory.getInstance()
        // Feed "1" with an empty query; the test fails with a NullPointerException if the body or
        // its contentFeed is null.
        val items = runBlocking { api.getByFeedId(TenantConfig.getId(), "1", query = "") }.body()!!.contentFeed!!
        val free = items.first { !it.premium }
        val premium = items.first { it.premium }
        val refused = runBlocking { api.getDownloadUrl(TenantConfig.getId(), premium.meta!!.content!![0].id!!, Utility.getUserAgent()) }
        assertEquals(403, refused.code())
        // The response body is the download URL itself; it is used below both for the download and
        // to fetch the reference bytes.
        val url = runBlocking { api.getDownloadUrl(TenantConfig.getId(), free.meta!!.content!![0].id!!, Utility.getUserAgent()) }.body()!!

        var saved = false
        // Completion is detected by polling the cache, so only onError does anything: it rethrows
        // the DownloadException.
        DownloadTasks.getInstance().add(free, TelemetryOrigin.MixedContentItem, "1", url, ContentType.MIX_CONTENT, true,
            object : Downloader.Listener {
                override fun onProgressUpdate(progress: Int) {}
                override fun onComplete(output: File) {}
                override fun onError(e: DownloadException) { throw e }
                override fun onCancelled() {}
            })
        val offline = await { OfflineContentDbCache.getInstance().getSingle(free.id) }
        // The row is saved after the cache keeps the item, so a separate wait is needed.
        val rows = await { runBlocking { repo.findAll() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(free.id), rows.map { it.id })
        // init() reloads the cache from the database; the item must still be listed for
        // MIX_CONTENT in feed "1".
        OfflineContentDbCache.getInstance().init()
        assertEquals(listOf(free.id), OfflineContentDbCache.getInstance().getAll(ContentType.MIX_CONTENT, "1").map { it.id })

        val file = File(offline.decryptedPath)
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
        // The stored file has the same length as the served bytes but different content.
        assertEquals(served.size.toLong(), file.length())
        assertFalse(served.contentEquals(file.readBytes()))
        val cipher = FileEncryptionProvider.getInstance(RuntimeEnvironment.getApplication()).decryptionCipher
        // Decrypting the file with the provider's decryption cipher must give back exactly the
        // served bytes.
        assertArrayEquals(served, CipherInputStream(file.inputStream(), cipher).use { it.readBytes() })

        OfflineContentDbCache.getInstance().remove(offline)
        // The file is already gone when remove returns, while the row's deletion is polled for on
        // the next line.
        assertFalse(file.exists())
        await { runBlocking { repo.findAll() }.isEmpty() }
        assertFalse(OfflineContentDbCache.getInstance().contains(free.id))
    }
}
