/*
 * Shows service directory businesses in a RecyclerView, binding each one to a
 * BusinessListingViewHolder and taking that holder's button clicks back by position. It keeps a
 * full list and a filtered list. setServiceDirectoryBusinesses points both at the same list, while
 * the filter replaces only the filtered one. Binding, counting, every click lookup and
 * updateLikeCount all index the filtered list, so positions refer to that list. Email, call and
 * share clicks send an analytics event before passing fields to the listener, and likes require a
 * signed-in user from the settings helper.
 */
package za.co.immedia.alchemy.ui.services.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.databinding.ItemServiceDirBusinessBinding
import za.co.immedia.alchemy.ui.services.listeners.SDListingsAdapterListener
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusiness
import za.co.immedia.alchemy.ui.services.viewholders.BusinessListingViewHolder
import za.co.immedia.alchemy.utils.ResourceHelper
import za.co.immedia.alchemy.utils.settings.SettingsHelper
import za.co.immedia.android.analytics.AnalyticsTracker

/**
 * The analytics tracker is a plain constructor parameter that the init block copies into a private
 * field, while the other three parameters are properties directly.
 */
class SDListingsAdapter(
    analyticsTracker: AnalyticsTracker,
    private val sdListingsAdapterListener: SDListingsAdapterListener,
    private val resourceHelper: ResourceHelper,
    private val settingsHelper: SettingsHelper
) :
    RecyclerView.Adapter<BusinessListingViewHolder>(), BusinessListingViewHolder.ButtonClickListener, Filterable {

    private val analyticsTracker: AnalyticsTracker

    /**
     * The list the filter searches; it stays as last set and is never narrowed.
     */
    private var serviceDirectoryBusinesses: List<ServiceDirectoryBusiness>? = null
    /**
     * The list shown on screen. It is null until a list is first set; the non-null assertions in
     * binding and the click handlers assume a list has been set by then.
     */
    private var filteredServiceDirectoryBusinesses: List<ServiceDirectoryBusiness>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessListingViewHolder {

        val binder = ItemServiceDirBusinessBinding.inflate(LayoutInflater.from(parent.context))

        // The adapter itself is the holder's click listener, so taps come back to the onClick
        // methods here with the position the holder was given.
        return BusinessListingViewHolder(binder, this, resourceHelper)
    }

    override fun onBindViewHolder(holder: BusinessListingViewHolder, position: Int) {

        val sdb = filteredServiceDirectoryBusinesses!![position]

        // The stored position is the filtered-list index at bind time, and click callbacks report
        // it back.
        holder.setPosition(position)
        holder.setTitle(sdb.name)
        holder.setStreetAddress(sdb.address)
        // Count and icon both follow isLiked: the red icon when liked, the gray one otherwise.
        holder.setLikes(sdb.likeCount, sdb.isLiked)
        holder.setLikesIcon(if (sdb.isLiked) R.drawable.ic_like_red else R.drawable.ic_like_gray)

        // The alpha is set on every bind, so a recycled holder that once showed a business with no
        // URL is not left dimmed for later rows.
        if (TextUtils.isEmpty(sdb.businessUrl)) {
            holder.binding.ivServiceDirBusinessActionWebsite.alpha = .5f
        } else {
            holder.binding.ivServiceDirBusinessActionWebsite.alpha = 1f
        }
        // A location counts as usable only if both coordinates are non-blank strings; the button
        // is likewise shown again on rebind for a business that has one.
        if (sdb.businessLocation == null || sdb.businessLocation!!.latitude.isNullOrBlank() || sdb.businessLocation!!.longitude.isNullOrBlank()) {
            holder.disableLocationButton()
        } else {
            holder.binding.ivServiceDirBusinessActionLocation.visibility = View.VISIBLE
        }
    }

    fun setServiceDirectoryBusinesses(serviceDirectoryBusinesses: ArrayList<ServiceDirectoryBusiness>) {
        // Both fields share one list object, so any earlier query is dropped until the filter runs
        // again.
        this.filteredServiceDirectoryBusinesses = serviceDirectoryBusinesses
        this.serviceDirectoryBusinesses = serviceDirectoryBusinesses
        // The whole data set is reported as changed, so a list whose length differs from the
        // previous one also updates the count.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list yields 0; an empty list also gives 0, which is the same as its size.
        filteredServiceDirectoryBusinesses ?: return 0
        return if (filteredServiceDirectoryBusinesses!!.isNotEmpty()) {
            filteredServiceDirectoryBusinesses!!.size
        } else 0
    }

    init {
        this@SDListingsAdapter.analyticsTracker = analyticsTracker
    }

    override fun onClickEmail(position: Int) {
        // The business name and email are asserted non-null here.
        analyticsTracker.sendEventBusinessEmail(filteredServiceDirectoryBusinesses!![position].name!!)
        val email: String = filteredServiceDirectoryBusinesses!![position].email!!
        sdListingsAdapterListener.onClickEmail(email)
    }

    override fun onClickCall(position: Int) {
        analyticsTracker.sendEventBusinessCall(filteredServiceDirectoryBusinesses!![position].name!!)
        // The phone number and name must be non-null; the listener receives both.
        val number: String = filteredServiceDirectoryBusinesses!![position].phoneNumber!!
        val businessName: String = filteredServiceDirectoryBusinesses!![position].name!!
        sdListingsAdapterListener.onClickCall(number, businessName)
    }

    override fun onClickShare(position: Int) {
        analyticsTracker.sendEventBusinessShare(filteredServiceDirectoryBusinesses!![position].name!!)
        // Unlike email and call, only the name is asserted here; the other fields fall back to
        // empty.
        val businessUrl: String = filteredServiceDirectoryBusinesses!![position].businessUrl.orEmpty()
        val businessName: String = filteredServiceDirectoryBusinesses!![position].name!!
        val businessNumber: String = filteredServiceDirectoryBusinesses!![position].phoneNumber.orEmpty()
        // A missing URL, phone, address or email is shared as an empty string.
        val businessAddress: String = filteredServiceDirectoryBusinesses!![position].address.orEmpty()
        val businessEmail: String = filteredServiceDirectoryBusinesses!![position].email.orEmpty()
        sdListingsAdapterListener.onClickShare(
            businessUrl,
            businessName,
            businessNumber,
            businessAddress,
            businessEmail
        )
    }

    override fun onClickWebsite(position: Int) {
        // A null URL returns without calling the listener, while an empty URL is still passed on
        // even though binding dims its button.
        val website: String = filteredServiceDirectoryBusinesses!![position].businessUrl ?: return
        sdListingsAdapterListener.onClickWebsite(website)
    }

    override fun onClickLocation(position: Int) {
        // The whole business object is passed, so the listener can read its location itself.
        sdListingsAdapterListener.onClickLocation(filteredServiceDirectoryBusinesses!![position])
    }

    override fun onClickBusiness(position: Int) {
        sdListingsAdapterListener.onClickBusiness(filteredServiceDirectoryBusinesses!![position])
    }

    override fun onClickLike(position: Int) {
        if (settingsHelper.applicationUser != null) {
            // The current liked state picks unlike or like, and the position goes with it so a
            // later updateLikeCount call can target the same row.
            if (filteredServiceDirectoryBusinesses!![position].isLiked) {
                val businessId: String = filteredServiceDirectoryBusinesses!![position].id!!
                sdListingsAdapterListener.onClickUnlike(businessId, position)
            } else {
                val businessId: String = filteredServiceDirectoryBusinesses!![position].id!!
                sdListingsAdapterListener.onClickLike(businessId, position)
            }
        } else {
            // Without a signed-in user, no like request is made; a warning title and body are
            // shown through the listener instead.
            val alertDialogTitle: String = resourceHelper.getString(R.string.text_warning)
            val alertDialogBody: String =
                resourceHelper.getString(R.string.sentence_business_like_login_error)
            sdListingsAdapterListener.showAlertDialog(alertDialogTitle, alertDialogBody)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching is a case-insensitive substring test on the name, with both sides
             * lowercased in the default locale. For example, "caf" matches "Café Bar" because
             * "café bar" contains "caf".
             */
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                var filteredList: MutableList<ServiceDirectoryBusiness>? = null
                if (charString.isEmpty()) {
                    // An empty query reuses the full list itself rather than a copy, so
                    // publishResults then shares one list object between both fields; a null full
                    // list yields an empty list here.
                    filteredList = (serviceDirectoryBusinesses ?: ArrayList<ServiceDirectoryBusiness>()) as MutableList<ServiceDirectoryBusiness>?
                } else {
                    filteredList = ArrayList()
                    // orEmpty lets a null full list filter to an empty result; businesses with a
                    // null name never match a non-empty query.
                    for (sdb: ServiceDirectoryBusiness in serviceDirectoryBusinesses.orEmpty()) {
                        if (sdb.name != null) {
                            if (sdb.name!!.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                // The same object is added to the result, not a copy, so filtered
                                // and full lists share business instances.
                                filteredList!!.add(sdb)
                            }
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.count = filteredList!!.size
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Only the shown list is replaced; the full list stays intact for the next query.
                filteredServiceDirectoryBusinesses =
                    filterResults.values as ArrayList<ServiceDirectoryBusiness>
                notifyDataSetChanged()
            }
        }
    }

    fun updateLikeCount(currentPosition: Int, count: Int, isLiked: Boolean) {
        // The business object is shared with the full list, so the new count and liked state
        // survive a later filter change.
        filteredServiceDirectoryBusinesses!![currentPosition].likeCount = count
        filteredServiceDirectoryBusinesses!![currentPosition].isLiked = isLiked
        // The whole data set is refreshed, not only the changed row.
        notifyDataSetChanged()
    }
}
