/*
 * Presenter for content-moderation screens that forwards each request from a CMView to the
 * CMInteractor and routes the reply back to view callbacks. Every public method reads
 * cmView.compositeSubscription once and hands that same instance both to the interactor call and,
 * on an UnauthorizedException, to the token refresh. A successful refresh re-invokes the same
 * public method with the original arguments, which starts a fresh request and reads the
 * subscription again. A failed refresh, or any other error, goes to showError. Most handlers
 * ignore a null error, but getReportedUsers sends it to showError instead.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportContentResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetBlockedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportContentFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetUserDevicesFinished

/**
 * The view and both interactors come in through the constructor, and the presenter keeps no other
 * state, so calls for different pages or users do not share anything here.
 */
class CMPresenterImpl(
    val cmView: CMView,
    val cmInteractor: CMInteractor,
    val userAccountInteractor: UserAccountInteractor
) : CMPresenter {

    /**
     * Refreshes the token; retry runs once the listener reports a successful refresh, and failed
     * runs when it reports an error.
     */
    private fun tryRefreshAccessToken(compositeSubscription: CompositeSubscription, retry: () -> Unit, failed: () -> Unit) {

        // The caller's subscription is passed through unchanged, so the refresh runs under the
        // same subscription as the request that failed.
        userAccountInteractor.refreshAccessToken(
            compositeSubscription,
            object : RefreshAccessTokenOnFinishedListener {
                override fun onSuccess() {
                    retry()
                }

                override fun onError(e: Throwable?) {
                    failed()
                }
            })
    }

    /**
     * Errors only reach standard output through println; no CMView method is called on failure.
     */
    fun showError(message: String) {
        println(message)
    }

    override fun getReportedUsers(pageNo: Int) {

        // This is read once so the request and any token refresh below share one instance;
        // MyDevicesActivity returns a new instance on every read.
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.getReportedUsers(pageNo, compositeSubscription, object : GetReportedUsersFinished {
            override fun onSuccess(reportedUsersResponse: ReportedUsersResponse?) {
                cmView.showReportedUsers(reportedUsersResponse)
            }

            // The no-argument onSuccess is left empty; results arrive only through the overload
            // that carries the response.
            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                // This when has no null branch, so a null error falls through to else and prints
                // "Unknown error", while the methods below skip a null error without output.
                when (e) {
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        getReportedUsers(pageNo)
                    }) {
                        showError("Unauthorized")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })

    }

    override fun getBlockedUsers(pageNo: Int) {

        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.getBlockedUsers(pageNo, compositeSubscription, object : GetBlockedUsersFinished {
            override fun onSuccess(blockedUserResponse: BlockedUserResponse?) {
               cmView.showBlockedUsers(blockedUserResponse)
            }

            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        getBlockedUsers(pageNo)
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }

    override fun getUserDevices() {
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.getUserDevices(compositeSubscription, object : GetUserDevicesFinished {
            override fun onSuccess(deviceResponseList: List<DeviceResponse>?) {
                cmView.showUserDevices(deviceResponseList)
            }

            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        getUserDevices()
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }

    override fun blockUser(userId: String) {

        val compositeSubscription = cmView.compositeSubscription

        // Blocking gives the view no callback: the empty onSuccess means only errors produce
        // output.
        cmInteractor.blockUser(userId, compositeSubscription, object : BaseFinishedInterface {
            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        blockUser(userId)
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }

    override fun unblockUser(userId: String, position: Int) {
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.unblockUser(userId, compositeSubscription, object : BaseFinishedInterface {
            override fun onSuccess() {
                // The position passed in is handed back unchanged so the view can remove that row;
                // it is not checked against any list here.
                cmView.showUserUnblocked(position)
            }

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        unblockUser(userId, position)
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }

    override fun deleteDevice(userId: String, position: Int) {
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.deleteDevice(userId, compositeSubscription, object : BaseFinishedInterface {
            override fun onSuccess() {
                // A deleted device reports success through showUserUnblocked(position), the same
                // view callback that unblockUser uses.
                cmView.showUserUnblocked(position)
            }

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        deleteDevice(userId, position)
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }


    override fun getReportedContent(pageNo: Int, limit: Int) {
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.getReportedContent(pageNo, limit, compositeSubscription, object : GetReportContentFinished {
            override fun onSuccess(reportContentResponse: ReportContentResponse?) {
               // A null response is dropped without any view call; otherwise only its
               // reportedContentList is passed on.
               reportContentResponse?.let { cmView.showReportedContent(it.reportedContentList) }
            }

            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        getReportedContent(pageNo, limit)
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }

    override fun getReportCategories() {
        // Only this method drives the view's loading indicator, showing it before the request and
        // hiding it on both outcomes.
        cmView.displayLoadingIndicator()
        val compositeSubscription = cmView.compositeSubscription

        cmInteractor.getReportCategories(compositeSubscription, object : GetReportCategoriesFinished {
            override fun onSuccess(reportCategories: List<ReportCategories>) {
                cmView.initMultiPickerWidget(reportCategories)
                cmView.hideLoadingIndicator()
            }

            override fun onSuccess() {}

            override fun onError(e: Throwable?) {
                // The indicator is hidden before the error is classified, so a refresh-and-retry
                // shows it again when getReportCategories is re-entered.
                cmView.hideLoadingIndicator()
                when (e) {
                    null -> Unit
                    is UnauthorizedException -> tryRefreshAccessToken(compositeSubscription, {
                        getReportCategories()
                    }) {
                        showError(e.message ?: "Unknown error")
                    }
                    else -> showError(e?.message ?: "Unknown error")
                }
            }
        })
    }
}
