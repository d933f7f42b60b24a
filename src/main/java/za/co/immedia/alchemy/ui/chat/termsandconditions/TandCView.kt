/*
 * Defines what the terms-and-conditions presenter needs from its screen: loading state, a
 * subscription container, prompts, messages and navigation.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions

import rx.subscriptions.CompositeSubscription

interface TandCView {

  fun startLoadingIndicator()
  fun stopLoadingIndicator()

  val compositeSubscription: CompositeSubscription?
  fun showUpdateTermsAndConditions(email: String)
  fun acceptedPolicies(accepted: Boolean)
  fun showToast(e: String?)
  fun goToHome()
}
