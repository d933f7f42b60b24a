/*
 * Keeps one process-wide registry of active Downloader instances, keyed by mix id, and ties each
 * download to persistence and telemetry. add registers a new Downloader at once and posts its
 * listener setup and download start to downloadQueue. On completion, the internal listener queues
 * telemetry, drops the map entry and saves an OfflineContent record. Cancellation and errors also
 * drop the entry. getState checks the offline cache before the live map.
 */
package za.co.immedia.alchemy.dlc

import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.database.DbHelper
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.factory.GsonFactory
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.models.TelemetryOriginAction
import za.co.immedia.alchemy.models.TelemetryPlatform
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.telemetry.database.entities.QueuedTelemetry
import za.co.immedia.alchemy.utils.Device
import za.co.immedia.alchemy.utils.DispatchQueue
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.StringUtils
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorage
import za.co.immedia.commonresourcekit.utils.keystore.CipherStorageFactory
import za.co.immedia.helperkit.helper.DateHelper
import za.co.immedia.helperkit.telemetry.models.TelemetryModel

class DownloadTasks {

    private val downloadQueue: DispatchQueue = DispatchQueue("downloadQueue")
    /**
     * Keyed by MixContentModel.id; an entry lives from add until completion, cancellation, error
     * or cancel.
     */
    internal val downloaderMap: HashMap<String, Downloader> = hashMapOf()

    /**
     * Content id of the last download whose telemetry was posted, used to skip a repeat post for
     * the same content.
     */
    internal var sentTelemetryId: String = ""

    companion object {
        @Volatile private var instance: DownloadTasks? = null

        @JvmStatic
        fun getInstance(): DownloadTasks =
            instance ?: synchronized(DownloadTasks::class.java) {
                instance ?: DownloadTasks().also { instance = it }
            }
    }


    /**
     * Returns before the download starts. The Downloader created by with is the receiver for
     * addListener and download inside the posted runnable.
     */
    fun add(
            model: MixContentModel,
            telemetryOrigin: TelemetryOrigin,
            feedId: String,
            downloadUrl: String,
            contentType: ContentType,
            encrypt: Boolean,
            listener: Downloader.Listener
    ): Unit = with(Downloader()) {
        downloadQueue.postRunnable {
            addListener(listener)

            addListener(object : Downloader.Listener {
                override fun onProgressUpdate(progress: Int) {}

                override fun onComplete(output: File) {

                    // Telemetry is posted only when this content id differs from the last one
                    // sent, so completing the same content twice in a row posts once.
                    if (model.meta?.content?.get(0)?.id!! != sentTelemetryId) {
                        /* Post telemetry */
                        postTelemetry(model.meta?.content?.get(0)?.id!!, telemetryOrigin)
                        sentTelemetryId = model.meta?.content?.get(0)?.id!!
                    }

                    /* Remove downloader from hashmap */
                    downloaderMap.remove(model.id)

                    /* De-crypter */
                    val csf: CipherStorage = CipherStorageFactory.getInstance(App.getAppContext())

                    /* Save downloaded file info locally */
                    val downloadedItem = OfflineContent().apply {
                        id = model.id
                        // String templates turn a missing value into the text null, whereas
                        // length, image and thumbnail keep their nulls.
                        contentId = "${model.meta?.content?.get(0)?.id}"
                        this.feedId = feedId
                        title = "${model.meta?.content?.get(0)?.title}"
                        author = "${model.meta?.content?.get(0)?.author}"
                        isPremium = model.premium
                        isFeatured = model.featured
                        isSponsored = model.sponsored
                        length = model.meta?.content?.get(0)?.length
                        image = model.meta?.content?.get(0)?.image?.original
                        thumbnail = model.meta?.content?.get(0)?.image?.thumbnail
                        description = "${model.meta?.description}"
                        shareUrl = if (!model.meta?.content?.get(0)?.shareUrl.isNullOrEmpty()) model.meta?.content?.get(0)?.shareUrl!! else ""
                        eligibleForSharing = model.meta?.content?.get(0)?.eligibleForSharing ?: false
                        // The stored path is encrypted with a key obtained by decrypting the
                        // generic_key entry of CipherStorage.
                        path = StringUtils.encrypt(output.absolutePath, csf.decrypt("generic_key", true)!!)
                        type = contentType.name
                        mixType = model.contentType
                        datePublished = model.publishedAt
                        timestamp = System.currentTimeMillis()
                    }

                    // Saved with an empty callback, so completion neither waits for nor reports
                    // the database write.
                    OfflineContentDbCache.getInstance().add(downloadedItem) { }
                }

                override fun onCancelled() {
                    downloaderMap.remove(model.id)
                }

                override fun onError(e: DownloadException) {
                    downloaderMap.remove(model.id)
                }
            })

            download(
                model.id,
                downloadUrl,
                contentType,
                encrypt
            )
        }
        // Runs on the caller's thread right after posting, so get, cancel and getState see the
        // Downloader even while it still waits in the queue.
        downloaderMap[model.id] = this
    }

    /**
     * Post user download telemetry
     */
    internal fun postTelemetry(contentId: String, telemetryOrigin: TelemetryOrigin) {
        CoroutineScope(Dispatchers.IO).launch {

            // Origin, action and platform are sent as enum ordinals, so reordering those enums
            // changes the recorded values. Each event gets a random UUID.
            val telemetry = TelemetryModel(
                Device.getId(App.getAppContext()),
                telemetryOrigin.ordinal,
                TelemetryOriginAction.Downloaded.ordinal,
                contentId,
                TelemetryPlatform.Android.ordinal,
                DateHelper.getGMTTImeStamp(),
                UUID.randomUUID().toString()
            )

            val json: String = GsonFactory.getInstance().toJson(telemetry)
            val queuedTelemetry = QueuedTelemetry(json)

            // Save failures are logged and swallowed, so a telemetry problem does not propagate
            // into the download flow.
            try {
                val telemetryQueueRepo = DbHelper.getInstance().telemetryQueueRepo()
                telemetryQueueRepo.save(queuedTelemetry)
                FileLog.d("Telemetry successfully queued")
            } catch (e: Exception) {
                FileLog.e("Unable to queue telemetry: ${e.message}", e)
            }
        }
    }


    fun cancel(contentId: String) {
        // An unknown id does nothing; otherwise the Downloader is cancelled and its entry removed
        // here, as onCancelled also does.
        with(downloaderMap[contentId]) {
            this?.let {
                it.cancel()
                downloaderMap.remove(contentId)
            }
        }
    }

    fun getState(contentId: String): DownloadState {
        // A saved offline record wins over live state. For example, an id in the cache returns
        // DOWNLOADED even if a Downloader is still mapped, and an id with neither returns
        // STATELESS.
        return if (OfflineContentDbCache.getInstance().contains(contentId)) DownloadState.DOWNLOADED
        else downloaderMap[contentId]?.state ?: DownloadState.STATELESS
    }

    fun addListener(contentId: String, listener: Downloader.Listener) {
        // Matches on each Downloader's own contentId rather than the map key; if nothing matches,
        // the listener is dropped.
        downloaderMap.values.firstOrNull { it.contentId == contentId }?.addListener(listener)
    }

    fun isDownloading(contentId: String) =
        when (getState(contentId)) {
            DownloadState.QUEUED,
            DownloadState.DOWNLOADING -> true
            else -> false
        }

    operator fun get(contentId: String) = downloaderMap[contentId]
}
