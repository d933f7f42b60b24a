package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The feed a page of mix items came from; its category is where later pages and tag filters are asked. */
data class FeedDataModel(
    @SerializedName("mixedFeedCategoryId") val mixedFeedCategoryId: String? = null
) : Serializable
