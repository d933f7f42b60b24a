/*
 * Maps a JSON object with icon, id, name and streams keys to Kotlin through Gson annotations.
 */
package za.co.immedia.alchemy.rewind.model

import com.google.gson.annotations.SerializedName

/**
 * The streams array decodes into a list of Stream.
 */
data class LiveResponse(
        @SerializedName("icon") var icon: String,
        @SerializedName("id") var id: String,
        @SerializedName("name") var name: String,
        @SerializedName("streams") var streams: List<Stream>
)
