package za.co.immedia.helperkit.model

import java.io.Serializable

/**
 * One question of a poll or survey billboard. The type ("textfield", "textbox", "number", "radio",
 * "checkbox") decides the input; chips hold the choices of a multi-selection as the user marks them.
 */
class FormOptions(
    var id: String = "",
    var type: String? = null,
    var label: String? = null,
    var isRequired: Boolean = false,
    var metaData: MetaData? = null,
    var chips: ArrayList<Chip>? = null,
    var multiSelectionText: String? = null
) : Serializable {

    /** The choices of a poll or multi-selection, and how many may be picked. */
    class MetaData(
        var options: List<String>? = null,
        var maxSelections: Int? = null
    ) : Serializable
}
