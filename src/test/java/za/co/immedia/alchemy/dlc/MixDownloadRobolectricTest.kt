package za.co.immedia.alchemy.dlc

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.commonresourcekit.utils.security.FileEncryptionProvider
import java.io.File
import javax.crypto.CipherInputStream

/**
 * Download for offline: the feed's free item gets its link from the server, DownloadTasks stores it
 * encrypted and keeps its row (found again after the cache reloads from the database), and deleting
 * it removes file and row; the server refuses the premium item's link to an unpaid user.
 */
@RunWith(RobolectricTestRunner::class)
class MixDownloadRobolectricTest {

    @Before
    fun start() = StandInServer.start("stubs/servers/sample-data.json")

    @After
    fun stop() = StandInServer.stop()

    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private val repo get() = DbHelper.getInstance().offlinePodcastRepo()

    @Test
    fun aFreeItemDownloadsEncryptedAndIsDeletedAndAPremiumOneIsRefused() {
        val api = MixContentApiFactory.getInstance()
        val items = runBlocking { api.getByFeedId(TenantConfig.getId(), "feed-home", query = "") }.body()!!.contentFeed!!
        val free = items.first { !it.premium }
        val premium = items.first { it.premium }
        val refused = runBlocking { api.getDownloadUrl(TenantConfig.getId(), premium.meta!!.content!![0].id!!, Utility.getUserAgent()) }
        assertEquals(403, refused.code())
        val url = runBlocking { api.getDownloadUrl(TenantConfig.getId(), free.meta!!.content!![0].id!!, Utility.getUserAgent()) }.body()!!

        var saved = false
        DownloadTasks.getInstance().add(free, TelemetryOrigin.MixedContentItem, "feed-home", url, ContentType.MIX_CONTENT, true,
            object : Downloader.Listener {
                override fun onProgressUpdate(progress: Int) {}
                override fun onComplete(output: File) {}
                override fun onError(e: DownloadException) { throw e }
                override fun onCancelled() {}
            })
        val offline = await { OfflineContentDbCache.getInstance().getSingle(free.id) }
        val rows = await { runBlocking { repo.findAll() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(free.id), rows.map { it.id })
        OfflineContentDbCache.getInstance().init()
        assertEquals(listOf(free.id), OfflineContentDbCache.getInstance().getAll(ContentType.MIX_CONTENT, "feed-home").map { it.id })

        val file = File(offline.decryptedPath)
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
        assertEquals(served.size.toLong(), file.length())
        assertFalse(served.contentEquals(file.readBytes()))
        val cipher = FileEncryptionProvider.getInstance(RuntimeEnvironment.getApplication()).decryptionCipher
        assertArrayEquals(served, CipherInputStream(file.inputStream(), cipher).use { it.readBytes() })

        OfflineContentDbCache.getInstance().remove(offline)
        assertFalse(file.exists())
        await { runBlocking { repo.findAll() }.isEmpty().takeIf { it } }
        assertFalse(OfflineContentDbCache.getInstance().contains(free.id))
    }
}
