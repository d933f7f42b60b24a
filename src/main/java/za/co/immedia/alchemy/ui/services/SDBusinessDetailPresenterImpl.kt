/*
 * Turns the business detail screen's user actions into view updates, screen transitions or like
 * requests. Contact, share and website taps become a Bundle and a numeric code passed to
 * transitionTo, or a warning dialog when the needed value is missing. Like taps go to an
 * interactor that is created once and reused; its results come back through the listener callbacks
 * at the bottom of the class. populateUI fills the view from one business and disables buttons it
 * cannot support.
 */
package za.co.immedia.alchemy.ui.services

import android.os.Bundle
import android.text.TextUtils

import javax.inject.Provider

import timber.log.Timber

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailView
import za.co.immedia.alchemy.ui.services.listeners.SDBusinessDetailInteractorListener
import za.co.immedia.alchemy.ui.services.models.LikeResponse
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness
import za.co.immedia.alchemy.utils.ResourceHelper
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.android.analytics.AnalyticsTracker

class SDBusinessDetailPresenterImpl(
    private val businessDetailView: SDBusinessDetailView,
    analyticsTracker: AnalyticsTracker,
    private val sdBusinessDetailInteractorProvider: Provider<SDBusinessDetailInteractor>,
    private val settingsHelper: SettingsHelper,
    private val resourceHelper: ResourceHelper)
    : SDBusinessDetailPresenter, SDBusinessDetailInteractorListener {
    // Lazily obtained from the provider on first access
    private var sdBusinessDetailInteractor: SDBusinessDetailInteractor? = null
        get() {
            // The provider is asked only once, so onDetach reaches the same interactor that
            // handled likes; if no like happened yet, onDetach creates one just to detach it.
            if (field == null) {
                field = sdBusinessDetailInteractorProvider.get()
            }
            return field
        }

    private val analyticsTracker: AnalyticsTracker

    companion object {
        private val TAG = javaClass.simpleName
    }

    init {
        this.analyticsTracker = analyticsTracker
    }

    //region BId Detail Presenter
    override fun onDetach() {
        sdBusinessDetailInteractor!!.onDetach()
    }

    override fun onClickEmail(email: String, name: String) {
        // isBlank rejects whitespace, so "  " gets the warning dialog, and the analytics event is
        // sent only on the valid path.
        if (!email.isBlank()) {
            analyticsTracker.sendEventBusinessEmail(name)
            val b = Bundle()
            b.putString("INTENT_CODE_BUSINESS_EMAIL", email)
            // Each action passes its own code with matching bundle keys; the view decides what the
            // code opens.
            businessDetailView.transitionTo(
                1,
                b
            )
        } else {
            businessDetailView.showAlertDialog(
                resourceHelper.getString(R.string.text_warning),
                resourceHelper.getString(R.string.sentence_business_email_empty)
            )
        }
    }

    override fun onClickCall(phoneNumber: String, name: String) {
        if (!phoneNumber.isBlank()) {
            analyticsTracker.sendEventBusinessCall(name)
            val b = Bundle()
            b.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", phoneNumber)
            // Unlike the email path, the call bundle also carries the business name under the
            // plain key "name".
            b.putString("name",name)
            businessDetailView.transitionTo(
                2,
                b
            )
        } else {
            businessDetailView.showAlertDialog(
                resourceHelper.getString(R.string.text_warning),
                resourceHelper.getString(R.string.sentence_business_phone_number_empty)
            )

        }
    }

    /**
     * Every shared field falls back to the same "unavailable" text when blank, so the share target
     * always receives all five keys. A null field is treated the same as a blank one.
     */
    override fun onClickShare(business: ServiceDirectoryBusiness) {
        val b = Bundle()
        b.putString(
            "INTENT_CODE_BUSINESS_URL",
            if (!business.businessUrl.isNullOrBlank()) business.businessUrl else resourceHelper.getString(
                R.string.service_share_unavailable
            )
        )
        b.putString(
            "INTENT_CODE_BUSINESS_NAME",
            if (!business.name.isNullOrBlank()) business.name else resourceHelper.getString(
                R.string.service_share_unavailable
            )
        )
        b.putString(
            "INTENT_CODE_BUSINESS_PHONE_NUMBER",
            if (!business.phoneNumber.isNullOrBlank()) business.phoneNumber else resourceHelper.getString(
                R.string.service_share_unavailable
            )
        )
        b.putString(
            "INTENT_CODE_BUSINESS_EMAIL",
            if (!business.email.isNullOrBlank()) business.email else resourceHelper.getString(
                R.string.service_share_unavailable
            )
        )
        b.putString(
            "INTENT_CODE_BUSINESS_ADDRESS",
            if (!business.address.isNullOrBlank()) business.address else resourceHelper.getString(
                R.string.service_share_unavailable
            )
        )

        // Share always transitions, since every key has a fallback; no warning path exists here.
        businessDetailView.transitionTo(3, b)
    }

    override fun onClickLike(business: ServiceDirectoryBusiness) {
        // Any non-null application user may like; without one, no request is made and a login
        // warning is shown.
        if (settingsHelper.applicationUser != null) {
            // The toggle follows the isLiked flag of the business passed in; responses update only
            // the view, not this object.
            if (business.isLiked) {
                sdBusinessDetailInteractor!!.unlikeBusiness(business.id)
            } else {
                sdBusinessDetailInteractor!!.likeBusiness(business.id)
                // Only likes are tracked, not unlikes; a null name is sent as an empty string.
                analyticsTracker.sendEventBusinessLike(business.name ?: "")

            }

        } else {
            businessDetailView.showAlertDialog(
                resourceHelper.getString(R.string.text_warning),
                resourceHelper.getString(R.string.sentence_business_like_login_error)
            )
        }
    }

    override fun populateUI(businessDetail: ServiceDirectoryBusiness) {
        // Only null disables the website button; an empty URL leaves it enabled, and
        // onClickWebsite then ignores the tap.
        if (businessDetail.businessUrl == null) {
            businessDetailView.disableWebsiteButton()
        }

        // Both coordinates must be non-blank; latitude "12.3" with longitude "" still disables the
        // button.
        if (businessDetail.businessLocation == null || businessDetail.businessLocation!!.latitude.isNullOrBlank() || businessDetail.businessLocation!!.longitude.isNullOrBlank()) {
            businessDetailView.disableLocationButton()
        }

        businessDetailView.setTitle(businessDetail.name ?: "")
        businessDetailView.setStreetAddress(businessDetail.address ?: "")
        businessDetailView.setDescription(businessDetail.description ?: "")
        businessDetailView.setDisplayImage(businessDetail.iconUrl ?: "")
        businessDetailView.setLikeText(businessDetail.isLiked,businessDetail.likeCount)
        // Uses the same red or gray choice as updateLikeIconStatus, so the initial and updated
        // icons agree.
        businessDetailView.setLikesIcon(if (businessDetail.isLiked) R.drawable.ic_like_red else R.drawable.ic_like_gray)
    }

    override fun onClickWebsite(businessUrl: String) {
        // TextUtils.isEmpty only checks null or zero length, so " " passes here, unlike the
        // isBlank checks above; an empty URL does nothing and shows no dialog.
        if (!TextUtils.isEmpty(businessUrl)) {
            val b = Bundle()
            b.putString("INTENT_CODE_BUSINESS_URL", businessUrl)

            businessDetailView.transitionTo(4, b)
        }
    }

    override fun onClickLocation(business: ServiceDirectoryBusiness) {
        // No location check is made here; populateUI's disabling of the button is what keeps
        // incomplete locations out.
        businessDetailView.openMapDialog(business)
    }

    //endregion

    //region Service Directory Business Detail Interactor Listener
    override fun onError(message: String) {
        Timber.tag(TAG).e("Error: %s", message)
        // The title is a fixed "Error" string, not a resource, while the message comes straight
        // from the interactor.
        businessDetailView.showAlertDialog("Error", message)
    }

    override fun onUnlikeBusiness(likeResponse: LikeResponse) {
        // Both callbacks show the state and count from the response rather than flipping the local
        // value.
        updateLikeIconStatus(likeResponse.isLiked,likeResponse.count)
    }

    override fun onLikeBusiness(likeResponse: LikeResponse) {
        updateLikeIconStatus(likeResponse.isLiked,likeResponse.count)
    }

    private fun updateLikeIconStatus(isLiked: Boolean,likeCount:Int) {
        businessDetailView.setLikesIcon(if (isLiked) R.drawable.ic_like_red else R.drawable.ic_like_gray)
        businessDetailView.setLikeText(isLiked,likeCount)
    }
    //endregion
}
