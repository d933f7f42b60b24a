/*
 * Callback contract for a patient history request: onSuccess receives the parsed response, onError
 * any failure.
 */
package za.co.immedia.alchemy.ui.reports.listeners

import za.co.immedia.alchemy.models.reports.PatientHistoryResponse
import za.co.immedia.alchemy.network.listerners.GenericResponseListener

interface GlobalLabsReportDetailOnFinishedListener : GenericResponseListener {
    fun onSuccess(response: PatientHistoryResponse)
    override fun onError(e: Throwable)
}
