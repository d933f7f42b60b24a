/*
 * Shows service directory categories in a RecyclerView with a text filter, and forwards taps on
 * them. The adapter keeps a full list and a filtered list. The Filter builds a subset of the full
 * list, and publishResults swaps that subset in as the filtered list. Binding, item count and
 * clicks all read the filtered list, so a position always indexes what is currently shown.
 */
package za.co.immedia.alchemy.ui.services.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import javax.inject.Inject
import za.co.immedia.alchemy.databinding.ItemServiceDirCategoryBinding
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesAdapterListener
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategory
import za.co.immedia.alchemy.ui.services.viewholders.CategoryViewHolder
import za.co.immedia.alchemy.utils.ImageLoader
import za.co.immedia.android.analytics.AnalyticsTracker

class SDCategoriesAdapter @Inject constructor(
    tracker: AnalyticsTracker,
    private val imageLoader: ImageLoader,
    private val sdCategoriesAdapterListener: SDCategoriesAdapterListener
) : RecyclerView.Adapter<CategoryViewHolder>(), Filterable,
    CategoryViewHolder.ButtonClickListener {

    private var serviceDirectoryCategoryList = ArrayList<ServiceDirectoryCategory>()
    private var serviceDirectoryCategoryListFiltered = ArrayList<ServiceDirectoryCategory>()
    /**
     * Holds the injected tracker under this capitalised name; onClickCategory is its only reader.
     */
    private val AnalyticsTracker: AnalyticsTracker = tracker

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            ItemServiceDirCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            imageLoader,
            this
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val serviceCategory = serviceDirectoryCategoryListFiltered[position]

        holder.setCategoryIcon(serviceCategory.iconUrl)
        holder.setCategoryTitle(serviceCategory.name)
        // The holder keeps this position and passes it back to onClickCategory, which uses it to
        // index the filtered list.
        holder.setPosition(position)
    }

    override fun getItemCount(): Int {
        return serviceDirectoryCategoryListFiltered.size
    }

    fun addServiceDirectoryCategories(serviceDirectoryCategories: ArrayList<ServiceDirectoryCategory>) {
        serviceDirectoryCategoryList = serviceDirectoryCategories
        // Both fields point to the same list object, so after loading, the full and filtered lists
        // are identical until a filter runs.
        serviceDirectoryCategoryListFiltered = serviceDirectoryCategories
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                val results = FilterResults()
                val categories: MutableList<ServiceDirectoryCategory>

                val filterString = charSequence.toString()
                // An empty query returns the full list itself, so clearing the search brings back
                // every category.
                if (filterString.isEmpty()) {
                    categories = serviceDirectoryCategoryList
                } else {
                    val filteredList: MutableList<ServiceDirectoryCategory> = ArrayList()
                    for (category in serviceDirectoryCategoryList) {
                        // Every category name must be non-null here, and each one is lowercased
                        // with the default locale.
                        val name: String = category.name!!.lowercase(Locale.getDefault())
                        // This is a case-insensitive substring match; for example, the query "Plu"
                        // matches the name "Plumbing".
                        if (name.contains(filterString.lowercase(Locale.getDefault()))) {
                            filteredList.add(category)
                        }
                    }

                    categories = filteredList
                }

                results.count = categories.size
                results.values = categories
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The cast holds because both branches of performFiltering produce an ArrayList.
                serviceDirectoryCategoryListFiltered = filterResults.values as ArrayList<ServiceDirectoryCategory>
                notifyDataSetChanged()
            }
        }
    }

    override fun onClickCategory(position: Int) {
        // The analytics event is sent before the listener receives the id and name of the tapped
        // category.
        AnalyticsTracker.sendEventBusinessCategory(serviceDirectoryCategoryListFiltered[position].name!!)
        sdCategoriesAdapterListener.onClickCategory(
            serviceDirectoryCategoryListFiltered[position].id!!,
            serviceDirectoryCategoryListFiltered[position].name!!
        )
    }
}
