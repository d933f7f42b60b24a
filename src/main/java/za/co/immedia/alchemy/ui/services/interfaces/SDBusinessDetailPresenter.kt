/*
 * Declares the detail presenter's operations: populateUI and the like, location and share handlers
 * take a whole business, while call, email and website take only the strings they act on.
 */
package za.co.immedia.alchemy.ui.services.interfaces

import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness

/**
 * Presenter for one business's detail screen.
 */
interface SDBusinessDetailPresenter {
    fun populateUI(businessDetail: ServiceDirectoryBusiness)
    fun onClickCall(phoneNumber: String, name: String)
    fun onClickLike(business: ServiceDirectoryBusiness)
    fun onClickLocation(business: ServiceDirectoryBusiness)
    fun onClickEmail(email: String, name: String)
    fun onClickShare(business: ServiceDirectoryBusiness)
    fun onClickWebsite(businessUrl: String)
    fun onDetach()
}
