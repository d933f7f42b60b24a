/*
 * Generic one-method callback whose onBackPressed hands over one value of type T.
 */
package za.co.immedia.alchemy.ui.listeners

interface OnDialogBackPressListener<T> {
    fun onBackPressed(t: T)
}
