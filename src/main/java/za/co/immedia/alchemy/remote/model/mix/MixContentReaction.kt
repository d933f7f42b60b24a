package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName

/** A reaction (an emoji) to a mix item, as sent and as the server returns a deleted one. */
data class MixContentReaction(
    @SerializedName("mixedFeedReactionId") var mixedFeedReactionId: String? = null,
    @SerializedName("reactionText") var reactionText: String? = null
)
