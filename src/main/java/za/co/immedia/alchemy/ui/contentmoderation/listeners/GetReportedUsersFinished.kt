/*
 * Callback for a paged reported-users request; its onSuccess may receive null.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse

interface GetReportedUsersFinished: BaseFinishedInterface {

    fun onSuccess(reportedUsersResponse: ReportedUsersResponse?)

}
