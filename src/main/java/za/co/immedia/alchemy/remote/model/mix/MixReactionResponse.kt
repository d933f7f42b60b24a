package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName

/** The server's answer to a reaction: the item, the reaction, and the item's like state and count after it. */
data class MixReactionResponse(
    @SerializedName("mixedFeedItemId") val mixedFeedItemId: String? = null,
    @SerializedName("reactionText") val reactionText: String? = null,
    @SerializedName("liked") val liked: Boolean = false,
    @SerializedName("likecount") val likeCount: Int? = null
)
