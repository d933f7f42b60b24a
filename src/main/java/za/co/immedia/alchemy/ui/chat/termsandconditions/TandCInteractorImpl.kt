/*
 * Implements those operations by calling NetworkManager and turning each Rx observable into
 * listener callbacks. Every request subscribes on a new thread and is observed on the Android main
 * thread, so listener callbacks run on the UI thread. Each subscription goes into the caller's
 * CompositeSubscription, which then decides when the request is cancelled.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions

import retrofit.client.Response

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener
import za.co.immedia.alchemy.models.user.UserRequest
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener

class TandCInteractorImpl(val networkManager: NetworkManager) :
  TandCInteractor {

  override fun fetchUser(
    compositeSubscription: CompositeSubscription?,
    registrationId: String?,
    onFetchProfileListener: OnFetchProfileListener
  ) {

    // Maps a null registration id to an empty string, and any other value passes through
    // unchanged: "abc" gives "abc", and null gives "".
    val url = registrationId?.let { if (it.isNotEmpty()) it else "" } ?: ""
    // With a null compositeSubscription the safe call skips evaluating its argument, so no request
    // is made and the listener is never called.
    compositeSubscription?.add(
      networkManager
        .fetchCurrentProfile(url)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<UserResponse> {
          // Completion is ignored, so the listener only hears the emitted profile or the error.
          override fun onCompleted() {}

          override fun onError(e: Throwable) {
            onFetchProfileListener.onError(e)
          }

          override fun onNext(userResponse: UserResponse) {
            onFetchProfileListener.onSuccess(userResponse)
          }
        })
    )
  }

  override fun updateCurrentUser(
    compositeSubscription: CompositeSubscription?,
    timeStamp: String,
    email: String,
    onUpdateProfileListener: OnUpdateProfileListener
  ) {
    compositeSubscription?.add(
      networkManager.updateUserProfile(
        UserRequest(
          timeStamp,
          email
        )
      )
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<UserResponse> {
          override fun onCompleted() {}

          override fun onError(e: Throwable) {
            onUpdateProfileListener.onError(e)
          }

          override fun onNext(userResponse: UserResponse) {
            onUpdateProfileListener.onSuccess(userResponse)
          }
        })
    )
  }

  override fun signOutUser(
    compositeSubscription: CompositeSubscription?,
    regId: String?,
    deleteDeviceOnFinishedListener: DeleteDeviceOnFinishedListener
  ) {
    // Same scheduler chain as updateCurrentUser: the request runs on a new thread and results
    // are observed on the main thread.
    compositeSubscription?.add(
        networkManager
            .deleteDevice(regId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response> {
              override fun onCompleted() {}

              override fun onError(e: Throwable) {
                deleteDeviceOnFinishedListener.onError(e)
              }

              // The raw Retrofit response goes to the listener without any check of its status.
              override fun onNext(response: Response) {
                deleteDeviceOnFinishedListener.onSuccess(response)
              }
            }))
  }

}
