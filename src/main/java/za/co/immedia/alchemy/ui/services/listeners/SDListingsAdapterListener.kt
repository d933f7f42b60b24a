/*
 * Declares the actions a listings adapter forwards upward. Like and unlike pass the business id
 * with its list position, share passes five separate strings, and click and location pass the
 * whole business.
 */
package za.co.immedia.alchemy.ui.services.listeners

import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

interface SDListingsAdapterListener {
    fun onClickBusiness(id: ServiceDirectoryBusiness)
    fun onClickLike(id: String, position: Int)
    fun onClickUnlike(businessId: String, position: Int)
    fun onClickEmail(email: String)
    fun onClickCall(phoneNumber: String, name: String)
    fun onClickWebsite(businessUrl: String)
    fun onClickShare(businessUrl: String, businessName: String, phoneNumber: String, businessAddress: String, email: String)
    fun onClickLocation(business: ServiceDirectoryBusiness)
    fun showAlertDialog(title: String, message: String)
}
