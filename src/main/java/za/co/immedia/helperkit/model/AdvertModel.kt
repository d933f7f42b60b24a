/*
 * Holds one advert record parsed from JSON by Gson, which matches each property to the JSON key
 * named in its @SerializedName rather than to the Kotlin name. Implementing Serializable lets a
 * whole advert be written with Java serialization.
 */
package za.co.immedia.helperkit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so keys
 * missing from the JSON keep these defaults. A key sent as explicit null still sets null. Note
 * that "advertAttachmentId" lands in advertiserAttachmentId.
 */
data class AdvertModel(
    @SerializedName("id")
    var Id: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("advertiserName")
    var advertiserName: String? = null,

    @SerializedName("advertiserId")
    var advertiserId: String? = null,

    @SerializedName("advertAttachmentId")
    var advertiserAttachmentId: String? = null,
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("hlsUrl")
    var hlsUrl: String? = null,
    @SerializedName("association")
    var association: Int? = 0,

    @SerializedName("active")
    var active: Boolean? = false,

    @SerializedName("createdAt")
    var createdAt: String? = null,

    @SerializedName("updatedAt")
    var updatedAt: String? = null,

    @SerializedName("startedAt")
    var startedAt: String? = null,

    @SerializedName("endedAt")
    var endedAt: String? = null,
    @SerializedName("advertPosition")
    var advertPosition: Int? = 0,

    @SerializedName("advertMediaType")
    var advertMediaType: Int? = 0
) : Serializable
