/*
 * Drives the terms-and-conditions screen by showing a loading indicator, calling the interactor
 * and mapping the results back onto the view. Fetching the profile prompts for acceptance when the
 * user is not compliant, and updating records that acceptance. An UnauthorizedException triggers a
 * token refresh and, if that succeeds, a retry of the same call; other failures end in sign-out.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions

import retrofit.client.Response

import za.co.immedia.alchemy.exceptions.ForbiddenException
import za.co.immedia.alchemy.exceptions.UnauthorizedException
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener
import za.co.immedia.alchemy.models.user.UserResponse
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener

class TandCPresenterImpl(private val tandCView: TandCView,
                         private val tandCInteractor: TandCInteractor,
                         internal val userAccountInteractor: UserAccountInteractor) :
  TandCPresenter {


  override fun fetchUser() {
    tandCView.startLoadingIndicator()
    // Captured so the token refresh below uses the same subscription container as the fetch.
    val compositeSubscription = tandCView.compositeSubscription
    tandCInteractor.fetchUser(
      tandCView.compositeSubscription,
      userAccountInteractor.deviceRegistrationId,
      object : OnFetchProfileListener {
        override fun onSuccess(userResponse: UserResponse?) {
          tandCView.stopLoadingIndicator()

          // A null response only stops the indicator. A non-compliant user is shown the terms with
          // their email, or with an empty string when the email is null.
          userResponse?.let {
            if (!it.isCompliant)
              tandCView.showUpdateTermsAndConditions(it.email ?: "")
          }
        }

        override fun onError(e: Throwable?) {
          // Forbidden and unknown errors sign out locally through userAccountInteractor only,
          // without deleting the device, unlike the update path below.
          when (e) {
            is ForbiddenException -> userAccountInteractor.signOut()
            is UnauthorizedException -> userAccountInteractor.refreshAccessToken(
              compositeSubscription,
              object : RefreshAccessTokenOnFinishedListener {
                override fun onSuccess() {
                  // Re-runs the whole fetch with the refreshed token, which also restarts the
                  // loading indicator.
                  fetchUser()
                }

                override fun onError(e: Throwable?) {
                  userAccountInteractor.signOut()
                }
              })
            else -> userAccountInteractor.signOut()
          }
        }
      })
  }

  override fun updateUser(timeStamp: String, email: String) {
    tandCView.startLoadingIndicator()
    tandCInteractor.updateCurrentUser(
      tandCView.compositeSubscription,
      timeStamp,
      email,
      object : OnUpdateProfileListener {
        override fun onSuccess(userResponse: UserResponse?) {
          tandCView.acceptedPolicies(true)
          tandCView.stopLoadingIndicator()
        }

        override fun onError(throwable: Throwable?) {
          // Here every sign-out goes through signOutUser, which first deletes the device on the
          // server.
          when (throwable) {
            is ForbiddenException -> signOutUser()
            is UnauthorizedException -> userAccountInteractor.refreshAccessToken(
              tandCView.compositeSubscription,
              object : RefreshAccessTokenOnFinishedListener {
                // A successful refresh retries with the same timestamp and email.
                override fun onSuccess() = updateUser(timeStamp, email)
                override fun onError(e: Throwable?) = signOutUser()
              })
            else -> signOutUser()
          }

        }
      })
  }

  override fun signOutUser() {
    tandCView.startLoadingIndicator()
    tandCInteractor.signOutUser(
        tandCView.compositeSubscription,
        userAccountInteractor.deviceRegistrationId,
        object: DeleteDeviceOnFinishedListener {

          // Local sign-out happens only after the server has deleted the device, and then the view
          // goes home.
          override fun onSuccess(response: Response?) {
            tandCView.stopLoadingIndicator()
            userAccountInteractor.signOut()
            tandCView.goToHome()
          }

          // On failure only a toast with the error message is shown, and the user stays signed in.
          override fun onError(throwable: Throwable?) = tandCView.showToast(throwable?.message)
        })
  }

}
