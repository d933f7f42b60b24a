/*
 * Drives one feed row's download widgets from Downloader callbacks. Every end state (complete,
 * error, cancelled) first calls reset and then shows its own marker. Every view is reached through
 * a safe call, so a holder that lacks a view simply skips that update.
 */
package za.co.immedia.alchemy.mix.utils

import android.view.View
import java.io.File
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.dlc.DownloadException
import za.co.immedia.alchemy.dlc.Downloader
import za.co.immedia.alchemy.mix.ui.holders.MixViewHolder

/**
 * Shows a download's progress on a feed row: the percentage while it runs, the downloaded mark
 * when it completes, and the retry link when it fails.
 */
class MixDownloadListener(private val holder: MixViewHolder) : Downloader.Listener {

    override fun onProgressUpdate(progress: Int) {
        // The progress value fills the info_progress format string, e.g. 42 gives that string with
        // 42 in place, and the indicator is set to the same 42.
        holder.progressTextView?.text = App.getAppContext().getString(R.string.info_progress, progress)
        holder.progressIndicator?.setProgress(progress)
    }

    override fun onComplete(output: File) {
        // reset must run first, because it hides the retry link; showing the downloaded mark
        // afterwards leaves only that mark visible.
        reset()
        holder.downloadIndicator?.visibility = View.VISIBLE
    }

    override fun onError(e: DownloadException) {
        // Order matters here: reset hides retryTextView, so showing it after reset leaves the
        // retry link as the one visible marker.
        reset()
        holder.retryTextView?.visibility = View.VISIBLE
    }

    override fun onCancelled() {
        reset()
    }

    /**
     * Returns the row to its idle look: hides the download view and clears its tag, hides retry,
     * and sets the text to progress_zero and the indicator to 0.
     */
    private fun reset() {
        holder.downloadView?.visibility = View.GONE
        holder.downloadView?.tag = null
        holder.retryTextView?.visibility = View.GONE
        holder.progressTextView?.text = App.getAppContext().getString(R.string.progress_zero)
        holder.progressIndicator?.setProgress(0)
    }
}
