/*
 * Describes one stream entry read by Gson, with nested StreamMetadata and a list of impression
 * URLs.
 */
package za.co.immedia.alchemy.rewind.model

import com.google.gson.annotations.SerializedName

/**
 * Open rather than a data class, so it can be subclassed but gets no generated equals. Every
 * parameter has a default, so the JVM class has a no-argument constructor, and a missing duration
 * stays 0.
 */
open class Stream(
        @SerializedName("externalImpressionUrls")
        var externalImpressionUrls: List<String>? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("metadata")
        var metadata: StreamMetadata? = null,
        @SerializedName("referenceId")
        var referenceId: String? = null,
        @SerializedName("duration")
        var duration: Long = 0,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("url")
        var url: String? = null
)
