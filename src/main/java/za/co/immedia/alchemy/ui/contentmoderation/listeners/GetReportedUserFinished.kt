/*
 * Callback for a request that yields one ReportedUser; it adds onSuccess to BaseFinishedInterface.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.ReportedUser

interface GetReportedUserFinished: BaseFinishedInterface {

    fun onSuccess(reportedContent: ReportedUser)

}
