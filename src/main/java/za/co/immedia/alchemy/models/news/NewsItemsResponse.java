/*
 * result starts as an empty list for an object built with new, not null.
 */
package za.co.immedia.alchemy.models.news;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of news rows; nextPage is empty on the last page.
 */
public class NewsItemsResponse {
    public List<NewsItemType> result = new ArrayList<>();
    public String nextPage;
}
