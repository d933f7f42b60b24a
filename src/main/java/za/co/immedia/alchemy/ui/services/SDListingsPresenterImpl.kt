/*
 * Presents a service directory's business listings. fetchBusinesses shows the refresh loader and
 * asks the interactor for one category's businesses. The interactor answers through
 * onFetchBusinesses or onError, which either fill the lazily created adapter or show the empty
 * view. Row actions from the adapter come back through the click callbacks: like and unlike go to
 * the interactor, while email, call, share and website become bundles handed to the view's
 * transitionTo with a numeric code. Like and unlike share currentPosition, the row recorded at
 * click time that the later response updates.
 */
package za.co.immedia.alchemy.ui.services

import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.SearchView

import com.google.android.gms.common.util.Strings

import javax.inject.Provider

import timber.log.Timber

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor
import za.co.immedia.alchemy.ui.services.adapters.SDListingsAdapter
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsPresenter
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsView
import za.co.immedia.alchemy.ui.services.listeners.SDListingsAdapterListener
import za.co.immedia.alchemy.ui.services.listeners.SDListingsInteractorListener
import za.co.immedia.alchemy.ui.services.models.LikeResponse
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusinessResponse
import za.co.immedia.alchemy.utils.ResourceHelper

class SDListingsPresenterImpl(
    private val sdListingsView: SDListingsView,
    private val sdListingsUseCaseProvider: Provider<SDListingsInteractor>,
    private val sdListingsAdapterProvider: Provider<SDListingsAdapter>,
    private val resourceHelper: ResourceHelper
) : SDListingsPresenter, SDListingsInteractorListener, SDListingsAdapterListener {
    /**
     * Null until getSdListingsInteractor first runs; every use goes through that getter, so the
     * provider is asked once per presenter and the same instance is reused.
     */
    private var sdListingsInteractor: SDListingsInteractor? = null
    private var sdListingsAdapter: SDListingsAdapter? = null
    /**
     * Row index of the most recent like or unlike click; onLikeBusiness and onUnlikeBusiness apply
     * the returned count and state to whichever row this holds when the response arrives.
     */
    private var currentPosition: Int = 0

    private fun getSdListingsInteractor(): SDListingsInteractor? {
        if (sdListingsInteractor == null) {
            sdListingsInteractor = sdListingsUseCaseProvider.get()
        }

        return sdListingsInteractor
    }

    /**
     * Given to the view only when listings exist. Both submit and every text change run the
     * adapter's filter, so the list narrows as the user types. Returning false leaves SearchView's
     * own handling in place.
     */
    private val onQueryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                getSdListingsAdapter()!!.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                getSdListingsAdapter()!!.filter.filter(newText)
                return false
            }
        }

    /**
     * Later calls return the cached adapter. onError relies on this getter to read an item count,
     * so a failure before any listing arrived creates an empty adapter and sees zero items.
     */
    fun getSdListingsAdapter(): SDListingsAdapter? {
        if (sdListingsAdapter == null) {
            Timber.tag(TAG).i("getSdListingsAdapter create new")
            sdListingsAdapter = sdListingsAdapterProvider.get()
        }

        return sdListingsAdapter
    }

    override fun onDetach() {
        getSdListingsInteractor()!!.onDetach()
    }

    override fun fetchBusinesses(categoryId: String) {
        sdListingsView.startRefreshLoader()
        getSdListingsInteractor()!!.fetchBusinesses(categoryId)
    }

    override fun onFetchBusinesses(
        response: List<ServiceDirectoryBusinessResponse>
    ) {
        sdListingsView.stopRefreshLoader()
        // Each response wraps one business in data, and the loop unwraps them in order: three
        // responses give a three-item list. A response whose data is null throws at the non-null
        // assertion.
        val businesses = ArrayList<ServiceDirectoryBusiness>()

        if (!response.isEmpty()) { // If a businesses response exists

            run {
                for (res in response) {
                    businesses.add(res.data!!)
                }
            }

            getSdListingsAdapter()!!.setServiceDirectoryBusinesses(businesses)
            // The search listener is attached only once the adapter has data and is cleared in the
            // empty and error branches, so search is active only while listings are shown.
            sdListingsView.setOnQueryTextListener(onQueryTextListener)
            sdListingsView.setAdapter(getSdListingsAdapter()!!)
            sdListingsView.setEmptyViewVisibility(false)
            sdListingsView.setRecyclerViewVisibility(true)
        } else {
            Timber.tag(TAG).e("Could not get any Service Directory Businesses")
            sdListingsView.setOnQueryTextListener(null)
            sdListingsView.setEmptyViewVisibility(true)
            sdListingsView.setRecyclerViewVisibility(false)
        }
    }

    override fun onError(message: String) {
        Timber.tag(TAG).e("Error: %s", message)
        sdListingsView.stopRefreshLoader()
        // Search is switched off on any error. The list stays visible if the adapter already holds
        // rows from an earlier fetch; otherwise the empty view replaces it.
        sdListingsView.setOnQueryTextListener(null)
        showAlertDialog("Error", message)

        if (getSdListingsAdapter()!!.itemCount > 0) {
            // Do nothing
        } else {
            sdListingsView.setEmptyViewVisibility(true)
            sdListingsView.setRecyclerViewVisibility(false)
        }
    }

    override fun onLikeBusiness(likeResponse: LikeResponse) {
        getSdListingsAdapter()!!.updateLikeCount(currentPosition, likeResponse.count, likeResponse.isLiked)
    }

    override fun onUnlikeBusiness(likeResponse: LikeResponse) {
        getSdListingsAdapter()!!.updateLikeCount(currentPosition, likeResponse.count, likeResponse.isLiked)
    }

    override fun onClickBusiness(id: ServiceDirectoryBusiness) {
        sdListingsView.transitionTo(id)
    }

    /**
     * The codes given to transitionTo match the request codes SDParentFragment.goToActionIntent
     * handles (1 email, 2 call, 3 share, 4 browser), and the bundle keys are the ones it reads. A
     * blank address such as "  " shows a warning dialog instead.
     */
    override fun onClickEmail(email: String) {
        if (!email.isBlank()) {
            val bundle = Bundle()
            bundle.putString("INTENT_CODE_BUSINESS_EMAIL", email)
            sdListingsView.transitionTo(1, bundle)
        } else {
            val title = resourceHelper.getString(R.string.text_warning)
            val errorMessageResId: Int = R.string.sentence_business_email_empty
            val message = resourceHelper.getString(errorMessageResId)
            showAlertDialog(title, message)
        }
    }

    /**
     * Unlike email and call, an empty URL shows no warning and nothing happens. A whitespace-only
     * URL passes TextUtils.isEmpty and is sent on.
     */
    override fun onClickWebsite(businessUrl: String) {
        if (!TextUtils.isEmpty(businessUrl)) {
            val bundle = Bundle()
            bundle.putString("INTENT_CODE_BUSINESS_URL", businessUrl)
            sdListingsView.transitionTo(4, bundle)
        }
    }

    override fun onClickLocation(business: ServiceDirectoryBusiness) {
        sdListingsView.openMapDialog(business)
    }

    override fun onClickCall(phoneNumber: String, name: String) {
        if (!phoneNumber.isBlank()) {
            val bundle = Bundle()
            bundle.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", phoneNumber)
            // Read back as bundle["name"] to build the title of the call confirmation dialog.
            bundle.putString("name", name)

            sdListingsView.transitionTo(2, bundle)
        } else {
            val title = resourceHelper.getString(R.string.text_warning)
            val errorMessageResId: Int = R.string.sentence_business_phone_number_empty
            val message = resourceHelper.getString(errorMessageResId)
            showAlertDialog(title, message)
        }
    }

    override fun onClickShare(
        businessUrl: String,
        businessName: String,
        phoneNumber: String,
        businessAddress: String,
        email: String
    ) {
        // Every field is always sent. Any empty or whitespace-only value is replaced by the
        // service_share_unavailable string, so the shared text has no blank entries.
        val bundle = Bundle()
        bundle.putString("INTENT_CODE_BUSINESS_URL", if (Strings.isEmptyOrWhitespace(businessUrl)) resourceHelper.getString(R.string.service_share_unavailable) else businessUrl)
        bundle.putString("INTENT_CODE_BUSINESS_NAME", if (Strings.isEmptyOrWhitespace(businessName)) resourceHelper.getString(R.string.service_share_unavailable) else businessName)
        bundle.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", if (Strings.isEmptyOrWhitespace(phoneNumber)) resourceHelper.getString(R.string.service_share_unavailable) else phoneNumber)
        bundle.putString("INTENT_CODE_BUSINESS_ADDRESS", if (Strings.isEmptyOrWhitespace(businessAddress)) resourceHelper.getString(R.string.service_share_unavailable) else businessAddress)
        bundle.putString("INTENT_CODE_BUSINESS_EMAIL", if (Strings.isEmptyOrWhitespace(email)) resourceHelper.getString(R.string.service_share_unavailable) else email)

        sdListingsView.transitionTo(3, bundle)
    }

    override fun onClickLike(
        id: String,
        position: Int
    ) {
        // The position is stored before the request so that the later like callback updates the
        // clicked row.
        currentPosition = position
        getSdListingsInteractor()!!.likeBusiness(id)
    }

    override fun onClickUnlike(businessId: String, position: Int) {
        currentPosition = position
        getSdListingsInteractor()!!.unlikeBusiness(businessId)
    }

    override fun showAlertDialog(title: String, message: String) {
        sdListingsView.showAlertDialog(title, message)
    }

    companion object {
        const val TAG = "SDListingsPresenterImpl"
    }
}
