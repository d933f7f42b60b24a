/*
 * Reports a tag's new checked state, identified by its text, each time it toggles.
 */
package za.co.immedia.alchemy.mix.listeners

interface MixTagCheckChangeListener {
    fun onTagCheckChanged(tag: String, isChecked: Boolean)
}
