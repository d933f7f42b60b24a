/*
 * Declares the three network operations behind the terms-and-conditions screen: loading the
 * current profile, updating it with a timestamp and email, and deleting the device on sign-out.
 * Each one reports its outcome to the listener passed in, and each takes an optional container
 * that holds the request's subscription.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener

interface TandCInteractor {
  fun fetchUser(compositeSubscription: CompositeSubscription?,
                registrationId: String?,
                onFetchProfileListener: OnFetchProfileListener)

  fun updateCurrentUser(compositeSubscription: CompositeSubscription?,
                        timeStamp: String,
                        email: String,
                        onUpdateProfileListener: OnUpdateProfileListener
  )

  fun signOutUser(compositeSubscription: CompositeSubscription?,
                  regId: String?,
                  deleteDeviceOnFinishedListener: DeleteDeviceOnFinishedListener)

}
