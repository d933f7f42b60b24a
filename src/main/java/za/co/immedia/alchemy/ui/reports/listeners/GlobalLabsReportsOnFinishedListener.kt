/*
 * Callback for a reports list request, delivering either the parsed response or the failure.
 */
package za.co.immedia.alchemy.ui.reports.listeners

import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse

interface GlobalLabsReportsOnFinishedListener {
    fun onSuccess(response: GlobalLabsReportsResponse)
    fun onError(e: Throwable)
}
