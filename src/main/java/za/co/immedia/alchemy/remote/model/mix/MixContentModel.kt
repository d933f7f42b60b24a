package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import za.co.immedia.alchemy.mix.model.MixUI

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
        // Comparing javaClass rather than using an `is` check means an instance only ever equals
        // another instance of exactly this class.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MixContentModel
        // Only id is compared, so copies that differ in liked, playing, expanded or any other
        // field still count as equal. For example, collection lookups will treat them as the same
        // item.
        return id == that.id
    }

    override fun hashCode(): Int {
        var result = if (id != null) id.hashCode() else 0
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + if (premium) 1 else 0
        result = 31 * result + if (sponsored) 1 else 0
        result = 31 * result + if (eligible) 1 else 0
        result = 31 * result + if (liked) 1 else 0
        result = 31 * result + if (disliked) 1 else 0
        result = 31 * result + (likeCount?.hashCode() ?: 0)
        result = 31 * result + (dislikedCount?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + if (featured) 1 else 0
        result = 31 * result + (editedAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (blurb?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (albumnYear?.hashCode() ?: 0)
        result = 31 * result + (albumn?.hashCode() ?: 0)
        result = 31 * result + if (playing) 1 else 0
        result = 31 * result + if (expanded) 1 else 0
        result = 31 * result + if (hide) 1 else 0
        result = 31 * result + if (adLoaded) 1 else 0
        result = 31 * result + adLayout
        result = 31 * result + feedId.hashCode()
        result = 31 * result + (UI?.hashCode() ?: 0)
        result = 31 * result + if (rewindTelemetry) 1 else 0
        return id.hashCode()
    }
}
