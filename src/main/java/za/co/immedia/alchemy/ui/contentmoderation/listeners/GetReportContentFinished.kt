/*
 * Adds onSuccess with a nullable ReportContentResponse, beside the inherited no-argument onSuccess
 * and onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.ReportContentResponse

/**
 * Listener for the reported content page.
 */
interface GetReportContentFinished : BaseFinishedInterface {

    fun onSuccess(reportContentResponse: ReportContentResponse?)
}
