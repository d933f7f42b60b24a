/*
 * Callbacks for a chip being selected or deselected, by index, and for onTooManyChips.
 */
package za.co.immedia.commonresourcekit.component.chips

interface ChipSelectedListener {
    fun onChipSelected(index: Int)
    fun onChipDeselected(index: Int)
    fun onTooManyChips()
}
