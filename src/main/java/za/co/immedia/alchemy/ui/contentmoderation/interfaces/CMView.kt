/*
 * Describes what a content moderation screen offers: a loading indicator that can be shown and
 * hidden, and one display method for each kind of fetched data.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces

import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse

interface CMView {

    /**
     * Has the same type as the CompositeSubscription parameter that every CMInteractor call takes.
     */
    val compositeSubscription : CompositeSubscription

    fun displayLoadingIndicator()

    fun hideLoadingIndicator()

    fun initMultiPickerWidget(reportCategories: List<ReportCategories>)

    fun showContentReportedDialog(reportedContent: ReportedContent?)

    fun showUserDevices(deviceResponseList: List<DeviceResponse>?)

    fun showReportedContent(reportedContent: List<ReportedContent>)

    fun showReportedUsers(reportedUserResponse: ReportedUsersResponse?)

    fun showBlockedUsers(blockedUserResponse: BlockedUserResponse?)
    /**
     * Takes a list position, matching the position argument of CMPresenter.unblockUser.
     */
    fun showUserUnblocked(position: Int)

}
