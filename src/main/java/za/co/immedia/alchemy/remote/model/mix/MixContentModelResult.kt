/*
 * Holds one page of a mix content response read by Gson: paging links, a total count, tags, the
 * main and trending item lists, and category and feed details.
 */
package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so callers must null-check any key the JSON may
 * omit; the "result" key fills contentFeed.
 */
data class MixContentModelResult(
    @SerializedName("nextPage")
    var nextPage: String? = null,
    @SerializedName("totalCount")
    var totalCount: Int? = null,
    @SerializedName("previousPage")
    var previousPage: String? = null,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("result")
    var contentFeed: List<MixContentModel>? = null,
    @SerializedName("trending")
    var trending: List<MixContentModel>? = null,
    @SerializedName("category")
    var category: CategoriesDataModel? = null,
    @SerializedName("feed")
    var feed: FeedDataModel? = null,
):Serializable
