/*
 * Callbacks for picking a news category item or one of its nested sections, both typed by nested
 * classes of NewsSectionResponse.
 */
package za.co.immedia.alchemy.mix.listeners

import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse

interface NewsCategoryActionListener {
    fun onCategorySelected(parentItem: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem)
    fun onSubCategorySelected(section: NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem.Section)
}
