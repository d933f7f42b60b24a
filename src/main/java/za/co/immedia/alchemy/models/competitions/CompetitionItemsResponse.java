/*
 * result starts as an empty list for an object built with new, and nextPage is kept as an opaque
 * string.
 */
package za.co.immedia.alchemy.models.competitions;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of competition rows; nextPage is empty on the last page.
 */
public class CompetitionItemsResponse {
    public List<CompetitionItemType> result = new ArrayList<>();
    public String nextPage;
}
