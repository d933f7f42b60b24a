package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a mix item carries: its content entries (the first is the one played or shown), description and tags. */
data class Meta(
    @SerializedName("content") var content: List<Content>? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("tags") var tags: List<String>? = null
) : Serializable
