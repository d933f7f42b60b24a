/*
 * data is left as raw JSON, so reading it takes a second parse chosen by type.
 */
package za.co.immedia.alchemy.models.news;

import com.google.gson.JsonElement;

/**
 * One row of the news list: its type ("news", or "blank" for the list's end) and the data whose
 * shape the type decides.
 */
public class NewsItemType {
    public String type;
    public JsonElement data;
}
