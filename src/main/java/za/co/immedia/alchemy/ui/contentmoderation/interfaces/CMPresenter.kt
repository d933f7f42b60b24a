/*
 * Lists the content moderation requests a screen can make; unblockUser and deleteDevice also carry
 * the list position of the affected row.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces

interface CMPresenter {

    fun getReportCategories()

    fun getReportedContent(pageNo: Int, limit: Int)

    fun getReportedUsers(pageNo: Int)

    fun getUserDevices()

    fun getBlockedUsers(pageNo: Int)

    fun blockUser(userId: String)

    fun unblockUser(userId: String, position: Int)

    fun deleteDevice(deviceId: String, position: Int)

}
