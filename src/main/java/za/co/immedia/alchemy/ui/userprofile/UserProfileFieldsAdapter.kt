package za.co.immedia.alchemy.ui.userprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import za.co.immedia.alchemy.databinding.ListItemProfileFieldViewBinding
import za.co.immedia.alchemy.models.user.ProfileKey

/**
 * Shows each profile key as a heading with its value below.
 */
class UserProfileFieldsAdapter(val items: ArrayList<ProfileKey>, val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    // Creates a new view holder when there are no existing view holders which the RecyclerView can reuse
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemProfileFieldViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // Returns the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = items.size

    // Replaces the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Only the first character is title-cased, using English rules so the result does not vary
        // with device locale; "email" becomes "Email", and an empty name stays empty.
        viewHolder.heading.text = items[position].name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }
        viewHolder.body.text = items[position].value
    }
}
