/*
 * Callback receiving one nested NewsSectionResponse Section when a child entry is selected.
 */
package za.co.immedia.alchemy.mix.listeners;

import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse;

public interface NewsChildCategorySelectListener {
    void onChildSelected(NewsSectionResponse.NewsSectionResponseSubList.NewsSectionResponseSubListItem.Section child);
}
