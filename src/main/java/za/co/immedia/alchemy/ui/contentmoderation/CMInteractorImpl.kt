/*
 * Runs each content moderation request from NetworkManager as an RxJava 1 subscription and reports
 * the result to the caller's listener. Every method subscribes off the main thread, on
 * Schedulers.io() for reported users and on a new thread for the rest, and observes on the Android
 * main thread, so listener callbacks can touch views. onNext maps to the listener's onSuccess and
 * onError maps to its onError, while onCompleted does nothing. All methods except getReportedUsers
 * add their Subscription to the caller's CompositeSubscription, which lets the caller cancel them
 * together. Apart from networkManager the class holds no state, so calls are independent and may
 * overlap.
 */
package za.co.immedia.alchemy.ui.contentmoderation

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories
import za.co.immedia.alchemy.models.contentmoderation.ReportContentResponse
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse
import za.co.immedia.alchemy.models.devices.DeviceResponse
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetBlockedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportContentFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportedUsersFinished
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetUserDevicesFinished

/**
 * Makes the content moderation API calls through the NetworkManager.
 */

class CMInteractorImpl(val networkManager: NetworkManager) : CMInteractor {

    /**
     * The Subscription returned here is not added to compositeSubscription, so unsubscribing that
     * composite does not stop this request or its callbacks.
     */
    override fun getReportedUsers(
        pageNo: Int,
        compositeSubscription: CompositeSubscription,
        getReportedUsersFinished: GetReportedUsersFinished
    ) {
        networkManager.getReportedUsers(pageNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReportedUsersResponse> {
                // Completion is ignored in every method, so a source that completes without
                // emitting reaches neither onSuccess nor onError.
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    // The Throwable is passed on unchanged; the Observer signature types it as
                    // nullable.
                    getReportedUsersFinished.onError(e)
                }

                override fun onNext(t: ReportedUsersResponse?) {
                    // The response is asserted non-null before it is handed on, as are the device
                    // and category lists below.
                    getReportedUsersFinished.onSuccess(t!!)
                }

            })

    }

    override fun getBlockedUsers(
        pageNo: Int, compositeSubscription: CompositeSubscription,
        getBlockedUsersFinished: GetBlockedUsersFinished
    ) {
        // Each call builds a fresh anonymous Observer, so callbacks go only to the listener passed
        // with that call. Once the caller unsubscribes the composite, a pending response reaches
        // neither callback.
        compositeSubscription.add(
            networkManager.getBlockedUsers(pageNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BlockedUserResponse> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        getBlockedUsersFinished.onError(e)
                    }

                    override fun onNext(t: BlockedUserResponse?) {
                        // The response is passed on even when null; showBlockedUsers in
                        // BlockedMembersActivity takes a nullable response and then changes no
                        // list content.
                        getBlockedUsersFinished.onSuccess(t)
                    }
                })
        )
    }

    override fun getUserDevices(
        compositeSubscription: CompositeSubscription,
        getBlockedUsersFinished: GetUserDevicesFinished
    ) {
        // Takes no id or page; the device list comes from the userDevices property.
        compositeSubscription.add(
            networkManager.userDevices
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<DeviceResponse>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        getBlockedUsersFinished.onError(e)
                    }

                    override fun onNext(t: List<DeviceResponse>?) {
                        getBlockedUsersFinished.onSuccess(t!!)
                    }
                })
        )
    }

    override fun blockUser(
        userId: String, compositeSubscription: CompositeSubscription,
        baseFinishedInterface: BaseFinishedInterface
    ) {
        compositeSubscription.add(
            networkManager.blockUser(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        baseFinishedInterface.onError(e)
                    }

                    // Any emitted item, including null, counts as success, and onSuccess carries
                    // no data; blockUser, deleteDevice and unblockUser share this shape.
                    override fun onNext(t: Any?) {
                        baseFinishedInterface.onSuccess()
                    }
                })
        )
    }

    /**
     * Same shape as blockUser, keyed by a device id passed to deleteUserDevice.
     */
    override fun deleteDevice(
        deviceId: String, compositeSubscription: CompositeSubscription,
        baseFinishedInterface: BaseFinishedInterface
    ) {
        compositeSubscription.add(
            networkManager.deleteUserDevice(deviceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        baseFinishedInterface.onError(e)
                    }

                    override fun onNext(t: Any?) {
                        baseFinishedInterface.onSuccess()
                    }
                })
        )
    }

    /**
     * Takes only the user id; the list position that BlockedMembersActivity passes to cmPresenter
     * is not part of this request.
     */
    override fun unblockUser(
        userId: String, compositeSubscription: CompositeSubscription,
        baseFinishedInterface: BaseFinishedInterface
    ) {
        compositeSubscription.add(
            networkManager.unblockUser(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        baseFinishedInterface.onError(e)
                    }

                    override fun onNext(t: Any?) {
                        baseFinishedInterface.onSuccess()
                    }
                })
        )
    }

    /**
     * pageNo and limit go straight to getSafetyReport with no bounds checked here.
     */
    override fun getReportedContent(
        pageNo: Int, limit: Int, compositeSubscription: CompositeSubscription,
        getReportContentFinished: GetReportContentFinished
    ) {
        compositeSubscription.add(
            networkManager.getSafetyReport(pageNo, limit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ReportContentResponse> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        getReportContentFinished.onError(e)
                    }

                    override fun onNext(t: ReportContentResponse?) {
                        // The report response is passed on as is, even when null.
                        getReportContentFinished.onSuccess(t)
                    }
                })
        )
    }

    override fun getReportCategories(
        compositeSubscription: CompositeSubscription,
        getReportCategoriesFinished: GetReportCategoriesFinished
    ) {

        compositeSubscription.add(
            networkManager.reportCategories
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ReportCategories>> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        getReportCategoriesFinished.onError(e)
                    }

                    // Categories come from the reportCategories property, and the list is asserted
                    // non-null before onSuccess.
                    override fun onNext(t: List<ReportCategories>?) {
                        getReportCategoriesFinished.onSuccess(t!!)
                    }
                })
        )
    }
}
