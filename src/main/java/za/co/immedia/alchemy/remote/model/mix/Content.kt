/*
 * Describes one mix content item that Gson fills from JSON, matching each property to the key
 * named in its @SerializedName. Every property is nullable and defaults to null, so a key missing
 * from the response stays null rather than failing the parse.
 */
package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its equals, hashCode and copy cover all fifteen properties. Java serialization
 * writes the nested image too, so a non-null Image must itself be Serializable.
 */
data class Content(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("dashStreamUrl") var dashStreamUrl: String? = null,
    @SerializedName("streamType") var streamType: String? = null,
    @SerializedName("author") var author: String? = null,
    @SerializedName("length") var length: Int? = null,
    @SerializedName("size") var size: Long? = null,
    @SerializedName("image") var image: Image? = null,
    @SerializedName("downloadEligible") var downloadEligible: String? = null,
    @SerializedName("mimeType") var mimeType: String? = null,
    @SerializedName("eligibleForSharing") var eligibleForSharing: Boolean? = null,
    @SerializedName("hlsUrl") var hlsUrl: String? = null,
    @SerializedName("shareUrl") var shareUrl: String? = null
) : Serializable
