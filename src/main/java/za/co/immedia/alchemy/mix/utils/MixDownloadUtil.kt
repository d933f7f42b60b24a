/*
 * Starts downloads for mix-feed items from a list row and keeps that row's download controls in
 * step with them. downloadContent checks connectivity, storage permission and the mobile-data
 * setting, then startDownload picks download or downloadSBC by the tab's layout and UI. Both show
 * the row's download view, tag it "DOWNLOADING", fetch a download URL on the IO dispatcher and,
 * back on the main thread, hand it to DownloadTasks with a listener bound to the holder. The
 * downloadView tag is the shared flag: a confirmed cancel or a failure clears it, and a cleared
 * tag stops a fetched URL from being queued. checkIfDownloading reattaches a listener and the
 * current progress when a holder is bound to an item that is already downloading.
 */
package za.co.immedia.alchemy.mix.utils

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.ContentType
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.dlc.Downloader
import za.co.immedia.alchemy.dlc.database.OfflineContentDbCache
import za.co.immedia.alchemy.dlc.database.entities.OfflineContent
import za.co.immedia.alchemy.mix.model.MixLayout
import za.co.immedia.alchemy.mix.model.MixUI
import za.co.immedia.alchemy.mix.ui.adapters.MixFeedAdapter
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.remote.model.mix.MixedTabSettings
import za.co.immedia.alchemy.ui.base.BaseActivity
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.utils.NetworkInterfaceManager
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.Utility
import za.co.immedia.helperkit.utils.NetworkUtils
import za.co.immedia.helperkit.utils.Settings

/**
 * Holds no fields of its own; all state lives in the holder's views and in DownloadTasks and
 * OfflineContentDbCache.
 */
object MixDownloadUtil {
    @JvmStatic
    fun download(model: MixContentModel, holder: MixViewHolder, feedId: String, telemetryOrigin: TelemetryOrigin) {
        // Only the first entry of meta.content is used; a null meta, null content list or null
        // first entry returns before any view is touched.
        val content = model.meta?.content?.get(0) ?: return
        setupDownloadView(model, holder, feedId, telemetryOrigin)
        // The tag is set before the coroutine starts, so the main-thread check below still sees it
        // unless a confirmed cancel cleared it in between.
        holder.downloadView?.tag = "DOWNLOADING"
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Any exception from here on, including the non-null assertions on the content id
                // and on a null response body at path!!, lands in the catch block below.
                val response = MixContentApiFactory.getInstance().getDownloadUrl(TenantConfig.getId(), content.id!!, Utility.getUserAgent())
                val path = response.body()
                withContext(Dispatchers.Main) {
                    // A cleared tag means the download was cancelled while the URL was being fetched
                    if (holder.downloadView?.tag != null) {
                        // The comparison is exact and case-sensitive: "Video" or "Audio" gives
                        // true, while "video" or "Podcast" gives false.
                        val isConversionRequired = (model.contentType == "Video" || model.contentType == "Audio")
                        DownloadTasks.getInstance().add(model, telemetryOrigin, feedId, path!!, ContentType.MIX_CONTENT, isConversionRequired, createListener(holder))
                    }
                }
            } catch (exception: Exception) {
                // On failure the download view is hidden and the tag cleared, so the row shows
                // neither progress nor retry; the toast shows the exception's own message.
                withContext(Dispatchers.Main) {
                    holder.downloadView?.tag = null
                    holder.downloadView?.visibility = View.GONE
                    try {
                        Toast.makeText(App.getAppContext(), exception.message, Toast.LENGTH_SHORT).show()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }

        }
    }

    /**
     * Same flow as download; the only difference is the failure toast, which uses a fixed string
     * resource instead of the exception message and has no guard around it.
     */
    @JvmStatic
    fun downloadSBC(model: MixContentModel, holder: MixViewHolder, feedId: String, telemetryOrigin: TelemetryOrigin) {
        val content = model.meta?.content?.get(0) ?: return
        setupDownloadView(model, holder, feedId, telemetryOrigin)
        holder.downloadView?.tag = "DOWNLOADING"
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = MixContentApiFactory.getInstance().getDownloadUrl(TenantConfig.getId(), content.id!!, Utility.getUserAgent())
                val path = response.body()
                withContext(Dispatchers.Main) {
                    // A cleared tag means the download was cancelled while the URL was being fetched
                    if (holder.downloadView?.tag != null) {
                        val isConversionRequired = (model.contentType == "Video" || model.contentType == "Audio")
                        DownloadTasks.getInstance().add(model, telemetryOrigin, feedId, path!!, ContentType.MIX_CONTENT, isConversionRequired, createListener(holder))
                    }
                }
            } catch (exception: Exception) {
                withContext(Dispatchers.Main) {
                    holder.downloadView?.tag = null
                    holder.downloadView?.visibility = View.GONE
                    Toast.makeText(App.getAppContext(), R.string.toast_download_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Binds retry and cancel handlers to this model and this holder, then puts the row into the
     * downloading state. Runs before every new download and again when checkIfDownloading rebinds
     * a recycled holder.
     */
    private fun setupDownloadView(model: MixContentModel, holder: MixViewHolder, feedId: String, telemetryOrigin: TelemetryOrigin) {
        if (holder.retryTextView != null) {
            // The retry listener is replaced on every setup, like the cancel listener below, so a
            // recycled holder retries the item it now shows. Retry always goes through download,
            // even for content that started through downloadSBC.
            holder.retryTextView!!.setOnClickListener {
                MixDownloadUtil.download(model, holder, feedId, telemetryOrigin)
            }
        }
        holder.retryTextView?.visibility = View.GONE
        holder.downloadView?.visibility = View.VISIBLE
        holder.cancelButton?.setOnClickListener {
            CustomDialog.newBuilder(it.context)
                .setTitle(R.string.confirm_cancellation)
                .setMessage(R.string.cancel_download_message)
                .setNegativeButton(R.string.action_cancel_download) {
                    // Only a confirmed cancel clears the tag, so a URL fetch still in flight skips
                    // queuing the download; "continue" leaves it to be queued.
                    holder.downloadView?.tag = null
                    // The download is cancelled first, then resetViews zeroes the progress text
                    // and indicator and hides the download view.
                    DownloadTasks.getInstance().cancel(model.id)
                    resetViews(holder)
                }
                .setPositiveButton(R.string.action_continue_download) { dialog ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    @JvmStatic
    fun isDownloadable(model: MixContentModel): Boolean {
        val content = MixContentUtil.getContent(model)
        // A null content or null downloadEligible gives false; any other value except
        // "NotEligible", compared ignoring case, gives true, so "notEligible" is false and
        // "Eligible" is true.
        return content?.downloadEligible != null && !content.downloadEligible.equals("NotEligible", true)
    }

    @JvmStatic
    fun isDownloaded(model: MixContentModel): Boolean {
        // Looks up the offline cache by the model's own id, not by the id of its first content
        // entry.
        return OfflineContentDbCache.getInstance().contains(model.id)
    }

    @JvmStatic
    fun checkIfDownloading(model: MixContentModel, holder: MixViewHolder, feedId: String, telemetryOrigin: TelemetryOrigin) {
        // Acts only when DownloadTasks reports the id as downloading and also returns a Downloader
        // for it; otherwise the holder is left as it is.
        if (DownloadTasks.getInstance().isDownloading(model.id)) {
            val downloader = DownloadTasks.getInstance()[model.id]
            if (downloader != null) {
                // The new listener is added for the id, so the row receives progress updates from
                // the running download.
                DownloadTasks.getInstance().addListener(model.id, createListener(holder))
                setupDownloadView(model, holder, feedId, telemetryOrigin)
                updateProgressView(holder, downloader.progress)
            }
        }
    }

    @JvmStatic
    fun startDownload(mixTab: MixedTabSettings, model: MixContentModel, pos: Int, holder: MixViewHolder) {
        // A position of -1 means indexOf found no equal item in the feed list, and then nothing
        // starts and nothing is shown.
        if (pos != -1) {
            // The ONDEMAND layout is checked first, so it takes downloadSBC even in a REWIND tab;
            // only REWIND audio outside ONDEMAND gets the Podcast telemetry origin.
            if (mixTab.layout == MixLayout.ONDEMAND) {
                downloadSBC(model, holder, mixTab.feed, TelemetryOrigin.MixedContentItem)
            } else if (mixTab.ui == MixUI.REWIND && model.contentType == "Audio") {
                download(model, holder, mixTab.feed, TelemetryOrigin.Podcast)
            } else {
                download(model, holder, mixTab.feed, TelemetryOrigin.MixedContentItem)
            }
        }
    }

    @JvmStatic
    fun downloadContent(mixTab: MixedTabSettings, model: MixContentModel, feedContentList: List<MixContentModel>, holder: MixViewHolder, activity: BaseActivity) {
        val networkManager = NetworkInterfaceManager.newInstance(activity.baseContext)
        val settings = Settings(activity.baseContext)
        // Connectivity is checked before permission is requested, so an offline device gets only
        // the toast and no permission prompt.
        if (!NetworkUtils.isOnline(activity)) {
            Toast.makeText(activity.baseContext, R.string.network_connectivity_error, Toast.LENGTH_SHORT).show()
            return
        }

        // Nothing happens when permission is denied.
        activity.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
            if (granted) {
                val pos = feedContentList.indexOf(model)
                // The setting defaults to false, so on mobile data the user is asked first unless
                // they have turned the setting on.
                val mobileDataDownloadEnabled = settings.getBoolean("settings_download_using_mobile_data", false)
                if (!mobileDataDownloadEnabled && networkManager.isMobileDataConnected) {
                    CustomDialog.newBuilder(activity)
                        .setTitle(R.string.mobile_data_download)
                        .setMessage(R.string.mobile_data_download_message)
                        .setNegativeButton(R.string.action_cancel) { dialog ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(R.string.action_download) {
                            startDownload(mixTab, model, pos, holder)
                        }
                        .show()
                } else {
                    startDownload(mixTab, model, pos, holder)
                }
            }
        }
    }

    @JvmStatic
    fun cancelDownload(model: MixContentModel, activity: BaseActivity) {
        // Unlike the cancel button bound in setupDownloadView, this dialog only cancels in
        // DownloadTasks and changes no holder views or tag.
        CustomDialog.newBuilder(activity)
            .setTitle(R.string.confirm_cancellation)
            .setMessage(R.string.cancel_download_message)
            .setNegativeButton(R.string.action_cancel_download) {
                DownloadTasks.getInstance().cancel(model.id)
            }
            .setPositiveButton(R.string.action_continue_download) {dialog ->
                dialog.dismiss()
            }
            .show()
    }

    @JvmStatic
    fun deleteDownloadedContent(offlineContent: OfflineContent, model: MixContentModel, feedAdapter: MixFeedAdapter, feedContentList: List<MixContentModel>, activity: BaseActivity) {
        CustomDialog.newBuilder(activity)
            .setTitle(R.string.confirm_delete)
            .setMessage(R.string.delete_content_message)
            .setNegativeButton(R.string.action_cancel) {dialog ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.action_continue) {
                // Playback is stopped only when it is running and its podcastId equals this
                // model's id, before the offline copy is removed.
                val playbackFragment = MixContentUtil.getPlaybackFragment(activity)!!
                if (playbackFragment.isPlaying && playbackFragment.podcastId == model.id)
                    playbackFragment.stopPlayback()
                // The callback refreshes this item's row in the adapter and broadcasts the
                // removal.
                OfflineContentDbCache.getInstance().remove(offlineContent, true) {
                    feedAdapter.notifyItemChanged(feedContentList.indexOf(model))
                    val intent = Intent("za.co.immedia.alchemy.action.NOTIFY_ITEM_REMOVED")
                    // The broadcast carries the id of the first content entry, while the cache and
                    // playback checks use the model's own id.
                    intent.putExtra("za.co.immedia.alchemy.extra.MIX_ITEM_ID", model.meta!!.content!![0].id)
                    activity.sendBroadcast(intent)
                }
            }
            .show()
    }

    private fun createListener(holder: MixViewHolder): Downloader.Listener {
        // Each call builds a new listener bound to the given holder.
        return MixDownloadListener(holder)
    }

    private fun updateProgressView(holder: MixViewHolder, progress: Int) {
        // The integer progress is formatted into the info_progress string and also set on the
        // indicator.
        holder.progressTextView?.text = App.getAppContext().getString(R.string.info_progress, progress)
        holder.progressIndicator?.setProgress(progress)
    }

    /**
     * Returns the row to its idle state: retry and download views hidden, tag cleared and progress
     * shown as zero.
     */
    private fun resetViews(holder: MixViewHolder) {
        holder.retryTextView?.visibility = View.GONE
        holder.downloadView?.visibility = View.GONE
        holder.downloadView?.tag = null
        holder.progressTextView?.text = App.getAppContext().getString(R.string.progress_zero)
        holder.progressIndicator?.setProgress(0)
    }
}
