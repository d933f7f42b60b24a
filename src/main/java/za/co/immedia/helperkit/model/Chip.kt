package za.co.immedia.helperkit.model

import java.io.Serializable

/** One selectable label of a ChipLayout. */
data class Chip(
    var label: String?,
    var selected: Boolean
) : Serializable
