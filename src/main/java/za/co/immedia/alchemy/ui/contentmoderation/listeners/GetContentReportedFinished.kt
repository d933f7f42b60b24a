/*
 * Adds onSuccess with a nullable ReportedContent, beside the inherited no-argument onSuccess and
 * onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.ReportedContent

/**
 * Listener for a content report once the server has recorded it.
 */
interface GetContentReportedFinished : BaseFinishedInterface {

    fun onSuccess(reportedContent: ReportedContent?)
}
