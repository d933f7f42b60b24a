/*
 * Holds a stream's artist and title, both nullable, decoded from JSON by Gson.
 */
package za.co.immedia.alchemy.rewind.model

import com.google.gson.annotations.SerializedName

data class StreamMetadata(@SerializedName("artist") var artist: String? = null,
                               @SerializedName("title") var title: String? = null
)
