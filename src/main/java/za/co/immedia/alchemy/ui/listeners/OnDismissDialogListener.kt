/*
 * One-method callback with no arguments: onDismiss carries no state to the receiver.
 */
package za.co.immedia.alchemy.ui.listeners

interface OnDismissDialogListener {
    fun onDismiss()
}
