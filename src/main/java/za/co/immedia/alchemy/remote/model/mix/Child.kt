package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A sub-category of a mix category; it may have sub-categories of its own. */
data class Child(
    @SerializedName("children") val children: List<Child> = emptyList(),
    @SerializedName("id") val id: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("parentId") val parentId: String = "",
    @SerializedName("title") val title: String = ""
) : Serializable
