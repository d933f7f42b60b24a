/*
 * Lists what a business detail screen offers its presenter: setters for image, title, description,
 * address and like state, alert and map dialogs, disabling buttons, and navigation by request code
 * with a Bundle.
 */
package za.co.immedia.alchemy.ui.services.interfaces

import android.os.Bundle

import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

interface SDBusinessDetailView {
    fun setDisplayImage(url: String)
    fun setTitle(title: String)
    fun setDescription(description: String)
    fun setLikesIcon(resourceId: Int)
    fun setLikeText(isLiked: Boolean, count: Int)
    fun showAlertDialog(title: String, message: String)
    fun disableWebsiteButton()
    fun disableLocationButton()
    fun setStreetAddress(streetAddress: String)
    fun transitionTo(requestCode: Int, bundle: Bundle)
    fun openMapDialog(business: ServiceDirectoryBusiness)
}
