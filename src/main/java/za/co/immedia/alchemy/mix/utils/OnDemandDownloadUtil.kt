/*
 * Starts on-demand downloads for a list row and keeps that row's download UI in step with them.
 * downloadSBC shows the row's download view and tags it, fetches a download URL on the IO
 * dispatcher, then on the main thread hands the model to DownloadTasks. The listener it attaches
 * updates progress and resets the row when the download completes, is cancelled or fails. The
 * download view's tag is the shared state: clearing it, from the cancel dialog or on failure,
 * tells a pending fetch not to add the download. getTitle and getContent both read the model's
 * first content entry.
 */
package za.co.immedia.alchemy.mix.utils

import android.content.Context
import android.view.View
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.ContentType
import za.co.immedia.alchemy.dlc.DownloadException
import za.co.immedia.alchemy.dlc.DownloadTasks
import za.co.immedia.alchemy.dlc.Downloader
import za.co.immedia.alchemy.models.TelemetryOrigin
import za.co.immedia.alchemy.ondemand.adapter.OnDemandVideoProgramListAdapter2
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import za.co.immedia.alchemy.remote.model.mix.Content
import za.co.immedia.alchemy.remote.model.mix.MixContentModel
import za.co.immedia.alchemy.ui.components.CustomDialog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.alchemy.utils.Utility

import java.io.File

object OnDemandDownloadUtil {

    @JvmStatic
    fun getTitle(context: Context, model: MixContentModel): String {
        // The trim drops leading and trailing whitespace and control characters; only a missing
        // content entry or a null title gives the untitled string, so a blank title becomes an
        // empty string.
        return MixContentUtil.getContent(model)?.title?.trim { it <= ' ' } ?: context.getString(R.string.untitled)
    }

    @JvmStatic
    fun getContent(model: MixContentModel): Content? {
        // Returns the first content entry, or null when the model has no meta or no content list.
        return if (model.meta?.content != null) model.meta?.content!![0] else null
    }

    private fun setupDownloadViewVideo(model: MixContentModel, holder: OnDemandVideoProgramListAdapter2.ViewHolder) {
        holder.downloadView.visibility = View.VISIBLE
        // Cancelling needs confirmation: the negative button is the one that cancels the download,
        // while the positive button only closes the dialog.
        holder.cancelButton.setOnClickListener { v ->
            CustomDialog.newBuilder(v.context)
                .setTitle(R.string.confirm_cancellation)
                .setMessage(R.string.cancel_download_message)
                .setNegativeButton(R.string.action_cancel_download) {
                    // Clearing the tag lets a URL fetch that is still running see the cancellation
                    // and skip adding the download.
                    holder.downloadView.tag = null
                    DownloadTasks.getInstance().cancel(model.id)
                    resetViews(holder)
                }
                .setPositiveButton(R.string.action_continue_download) {
                    it.dismiss()
                }
                .show()
        }
    }

    private fun createListener(holder: OnDemandVideoProgramListAdapter2.ViewHolder) = object : Downloader.Listener {
        override fun onProgressUpdate(progress: Int) {
            updateProgressView(holder, progress)
        }

        override fun onComplete(output: File) {
            // The indicator is shown before resetViews hides the progress area, so the row is left
            // marked as downloaded.
            holder.downloadIndicator.visibility = View.VISIBLE
            resetViews(holder)
        }

        override fun onCancelled() {
            resetViews(holder)
        }

        override fun onError(e: DownloadException) {
            resetViews(holder)
        }
    }

    private fun updateProgressView(holder: OnDemandVideoProgramListAdapter2.ViewHolder, progress: Int) {
        // Uses the application context, so formatting the progress text does not depend on the
        // holder's views.
        val context = App.appContext
        holder.progressTextView.text = context.getString(R.string.info_progress, progress)
        holder.progressIndicator.progress = progress
    }

    private fun resetViews(holder: OnDemandVideoProgramListAdapter2.ViewHolder) {
        val context = App.appContext
        holder.downloadView.visibility = View.GONE
        holder.downloadView.tag = null
        holder.progressTextView.text = context.getString(R.string.progress_zero)
        holder.progressIndicator.progress = 0
    }

    @JvmStatic
    fun downloadSBC(model: MixContentModel, holder: OnDemandVideoProgramListAdapter2.ViewHolder, feedId: String, telemetryOrigin: TelemetryOrigin) {
        // A model without a content entry returns here before any view is changed.
        val content = model.meta?.content?.get(0) ?: return
        setupDownloadViewVideo(model, holder)
        // This tag is checked again on the main thread once the URL has been fetched.
        holder.downloadView.tag = "DOWNLOADING"
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Both this non-null assertion and url!! below sit inside the try, so a missing id
                // or an empty response body ends in the catch branch and its failure toast.
                val apiResponse = MixContentApiFactory.instance.getDownloadUrl(TenantConfig.getId(), content.id!!, userAgent = Utility.getUserAgent())
                val url = apiResponse.body()
                withContext(Dispatchers.Main) {
                    // A cleared tag means the download was cancelled while the URL was being fetched
                    if (holder.downloadView.tag == null) return@withContext
                    DownloadTasks.getInstance().add(
                        model,
                        telemetryOrigin,
                        feedId, url!!, ContentType.ON_DEMAND,
                        encrypt = model.contentType == "Video" || model.contentType == "Audio",
                        listener = createListener(holder)
                    )
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Unlike resetViews, this leaves the progress text and bar as they are; no
                    // download was added, so nothing has advanced them.
                    holder.downloadView.tag = null
                    holder.downloadView.visibility = View.GONE
                    Toast.makeText(
                        App.appContext,
                        R.string.toast_download_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
