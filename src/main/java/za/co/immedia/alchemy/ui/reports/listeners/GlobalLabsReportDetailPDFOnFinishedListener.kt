/*
 * Callback for a report PDF request; onSuccess gets the raw Retrofit response and may throw
 * IOException.
 */
package za.co.immedia.alchemy.ui.reports.listeners

import java.io.IOException

import retrofit.client.Response

interface GlobalLabsReportDetailPDFOnFinishedListener {
    @Throws(IOException::class)
    fun onSuccess(response: Response)
    fun onError(e: Throwable)
}
