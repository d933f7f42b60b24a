/*
 * Callback pair that reports either success or a failure Throwable to its caller.
 */
package za.co.immedia.alchemy.ui.settings.listeners

interface OnDeleteAcccountListener {
    fun onSuccess()
    fun onError(e: Throwable)
}
