/*
 * Shows news categories as a flat list in which a parent row can be expanded to insert one child
 * row per visible section directly below it. Each item's type decides its row kind: 0 is a parent
 * row with a name and a drop-down arrow, and any other value is a child row wrapping one section.
 * Expansion state lives in each parent's isExpanded flag and in the list itself, which the adapter
 * edits in place before a full refresh. Taps on a parent's name go to parentClick, taps on a child
 * go to childClick, and taps on the arrow toggle expansion.
 */
package za.co.immedia.alchemy.cosmos.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse
import za.co.immedia.alchemy.utils.gone
import za.co.immedia.alchemy.utils.visible

class ArticleCategoryExpandableAdapter(
    val list: ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem>,
    private val parentClick: (NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem) -> Unit,
    private val childClick: (NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem.Section) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType, so 0 builds a parent holder and any other value
        // builds a child holder; every branch assigns the lateinit holder.
        when (viewType) {
            0 -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_expanded_parent_item, parent, false)
                holder = GroupViewHolder(v)
            }
            else -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_expanded_child_item, parent, false)
                holder = ChildViewHolder(v)

            }
        }
        return holder
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // This matches the choice in onCreateViewHolder, so each cast meets the holder type
        // created for that row.
        when (item.type) {
            0 -> {
                (holder as GroupViewHolder).run {
                    tvNewsCategoryParent.text = item.name

                    tvNewsCategoryParent.setOnClickListener {
                        parentClick(item)
                    }

                    ivNewsCategoryParentDropDown.setOnClickListener {
                        expandOrCollapseParentItem(item, position)
                    }

                    if (item.isExpanded) {
                        // Turning the arrow 180 degrees about the X axis flips it vertically to
                        // show that the row is open.
                        ivNewsCategoryParentDropDown.rotationX = 180f
                    } else {
                        ivNewsCategoryParentDropDown.rotationX = 0f
                    }
                    // This test counts sections marked hideInApp as well, while expansion inserts
                    // rows only for the visible ones.
                    if (!item.sections.isNullOrEmpty()) {
                        ivNewsCategoryParentDropDown.visible()
                    } else {
                        ivNewsCategoryParentDropDown.gone()
                    }

                }
            }
            else -> {
                // Child rows built by expandParentRow hold exactly one section, so first() is the
                // section this row stands for.
                val section = item.sections?.first()
                (holder as ChildViewHolder).run {
                    tvNewsSubCategoryChild.text = section?.name
                    tvNewsSubCategoryChild.setOnClickListener {
                        childClick(section!!)
                    }
                }
            }
        }
    }



    private fun expandOrCollapseParentItem(
        singleBoarding: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem,
        position: Int
    ) {
        if (singleBoarding.isExpanded) {
            collapseParentRow(position)
        } else {
            expandParentRow(position)
        }
    }

    /* Expanding the parent row on drop-down arrow click: inserts a child row per visible section */
    private fun expandParentRow(position: Int) {
        // Sections with hideInApp set are skipped, so a parent with 3 sections, one of them
        // hidden, gets 2 child rows.
        val childList = list[position].sections?.filter { !it.hideInApp }
        list[position].isExpanded = true
        // The pre-increment places the children at position+1, position+2 and so on, keeping
        // section order.
        var nextPosition = position
        when (list[position].type) {
            0 -> {
                childList?.forEach {
                    val parentModel = NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem()
                    parentModel.type = 1
                    val subList = ArrayList<NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem.Section>()
                    subList.add(it)
                    parentModel.sections = subList
                    list.add(++nextPosition, parentModel)
                }
                // Every row after the parent shifts down, so the whole list is refreshed rather
                // than only the inserted range.
                notifyDataSetChanged()
            }
        }
    }

    /* Collapsing the parent row: removes the child rows that follow it */
    private fun collapseParentRow(position: Int) {
        // The same filter is applied again so that the number of rows removed equals the number
        // that expansion inserted.
        val childList = list[position].sections?.filter {
            !it.hideInApp
        }
        list[position].isExpanded = false

        try {
            when (list[position].type) {
                0 -> {
                    childList?.forEach {
                        // Each removal moves the next child up to position+1, so removing at that
                        // one index n times deletes the n rows after the parent.
                        list.removeAt(position + 1)
                    }
                    notifyDataSetChanged()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // The failure is only logged; isExpanded is already false and any rows removed before
            // the failure stay removed.
            e.printStackTrace()
        }

    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed above
        // it.
        return position.toLong()
    }

    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val tvNewsCategoryParent: TextView = row.findViewById(R.id.tv_news_parent_item)
        val ivNewsCategoryParentDropDown: ImageView = row.findViewById(R.id.iv_drop_down_arrow)
    }

    class ChildViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val tvNewsSubCategoryChild: TextView = row.findViewById(R.id.tv_news_child_item)
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }


}
