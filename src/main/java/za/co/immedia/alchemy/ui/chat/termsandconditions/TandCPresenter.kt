/*
 * Lists the actions the terms-and-conditions view can ask of its presenter.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions

interface TandCPresenter {
  fun fetchUser()
  fun signOutUser()
  fun updateUser(timeStamp: String, email: String)

}
