/*
 * Holds one mix content item as a Serializable model that Gson maps from JSON; annotated fields
 * come from the payload, and the unannotated ones carry client-side playback, layout and ad state.
 * Equality and hashing look only at id, so items that differ in any other field still match in
 * sets and maps.
 */
package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import za.co.immedia.alchemy.mix.model.MixUI

/**
 * Because equals and hashCode are declared in the body, the data-class versions built from every
 * property are not generated, so a copy() with changed flags still equals its source.
 */
data class MixContentModel(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("contentType")
    var contentType: String? = null,
    @SerializedName("premium")
    var premium: Boolean = false,
    @SerializedName("sponsored")
    var sponsored: Boolean = false,
    @SerializedName("eligible")
    var eligible: Boolean = false,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("disliked")
    var disliked: Boolean = false,
    @SerializedName("likecount")
    var likeCount: Int? = null,
    @SerializedName("dislikedcount")
    var dislikedCount: Int? = null,
    @SerializedName("meta")
    var meta: Meta? = null,
    @SerializedName("order")
    var order: Int? = null,
    @SerializedName("featured")
    var featured: Boolean = false,
    @SerializedName("editedAt")
    var editedAt: String? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("publishedAt")
    var publishedAt: String? = null,
    @SerializedName("summary")
    var summary: String? = null,
    @SerializedName("blurb")
    var blurb: String? = null,
    @SerializedName("artist")
    var artist: String? = null,
    @SerializedName("albumnYear")
    var albumnYear: String? = null,
    @SerializedName("albumn")
    var albumn: String? = null,
    var playing: Boolean = false,
    var expanded: Boolean = false,
    var hide: Boolean = false,
    var adLoaded: Boolean = false,
    var adLayout: Int = 0,
    var feedId: String = "",
    var UI: MixUI? = null,
    var rewindTelemetry: Boolean = false
) : Serializable {
    // Two items are the same content when their ids match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Since runtime classes must match, null and objects of any other type are never equal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MixContentModel
        // Items left with the default empty id all equal one another.
        return id == that.id
    }

    // Hashes the id alone, as equals compares it alone.
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
