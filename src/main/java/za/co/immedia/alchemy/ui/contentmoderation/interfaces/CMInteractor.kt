/*
 * Declares the data operations of content moderation: fetching report categories, reported
 * content, reported users, blocked users and user devices, and blocking, unblocking or deleting.
 * Each call takes the caller's CompositeSubscription and reports its outcome through a listener
 * rather than a return value. Fetches use listeners with a typed onSuccess, while block, unblock
 * and delete take only a BaseFinishedInterface.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces

import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetBlockedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportContentFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetUserDevicesFinished

interface CMInteractor {

    fun getReportCategories(compositeSubscription: CompositeSubscription, getReportCategoriesFinished: GetReportCategoriesFinished)

    /**
     * Reported content is paged by pageNo with limit as the page size, whereas reported and
     * blocked users take only pageNo.
     */
    fun getReportedContent(pageNo: Int, limit: Int, compositeSubscription: CompositeSubscription, getReportContentFinished: GetReportContentFinished)

    fun getUserDevices(compositeSubscription: CompositeSubscription, getBlockedUsersFinished: GetUserDevicesFinished)

    fun blockUser(userId: String, compositeSubscription: CompositeSubscription, baseFinishedInterface: BaseFinishedInterface)

    fun unblockUser(userId: String, compositeSubscription: CompositeSubscription, baseFinishedInterface: BaseFinishedInterface)

    fun deleteDevice(deviceId: String, compositeSubscription: CompositeSubscription, baseFinishedInterface: BaseFinishedInterface)

    fun getReportedUsers(pageNo: Int, compositeSubscription: CompositeSubscription, getReportedUsersFinished: GetReportedUsersFinished)

    fun getBlockedUsers(pageNo: Int, compositeSubscription: CompositeSubscription, getBlockedUsersFinished: GetBlockedUsersFinished)
}
