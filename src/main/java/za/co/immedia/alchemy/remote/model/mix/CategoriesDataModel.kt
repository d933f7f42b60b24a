package za.co.immedia.alchemy.remote.model.mix

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A top-level mix category with its sub-categories. */
data class CategoriesDataModel(
    @SerializedName("children") val children: List<Child> = emptyList(),
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = ""
) : Serializable
