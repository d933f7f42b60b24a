/*
 * Adds onSuccess with a non-null list of ReportCategories; failures arrive through the inherited
 * onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners

import za.co.immedia.alchemy.models.contentmoderation.ReportCategories

/**
 * Listener for the report categories.
 */
interface GetReportCategoriesFinished : BaseFinishedInterface {

    fun onSuccess(reportCategories: List<ReportCategories>)
}
