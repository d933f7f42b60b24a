package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The pictures of one piece of mix content: a small thumbnail and the full-size original. */
data class Image(
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("original") var original: String? = null
) : Serializable
