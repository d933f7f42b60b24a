/*
 * Shows each string of arrayList as a hashtag row from list_item_hashtag, adding a leading "#", so
 * "news" displays as "#news".
 */
package za.co.immedia.alchemy.mix.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R

/**
 * arrayList is a public var. Assigning a new list here does not notify the adapter, so the new
 * list is only read on later count and bind calls.
 */
class OnDemandTagAdapter constructor(var arrayList: List<String>) :
    RecyclerView.Adapter<OnDemandTagAdapter.TagsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_hashtag,
            parent, false
        )
        return TagsViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagsViewHolder, position: Int) {
        holder.tagText.text = "#${arrayList[position]}"
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class TagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tagText: TextView = view.findViewById(R.id.hashtag)
    }
}
