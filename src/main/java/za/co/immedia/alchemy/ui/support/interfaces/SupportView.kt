/*
 * Callbacks the support presenter drives: the loading indicator brackets each call, then
 * categories, success or an error arrive.
 */
package za.co.immedia.alchemy.ui.support.interfaces

import rx.subscriptions.CompositeSubscription
import za.co.immedia.alchemy.models.SupportCategories

/**
 * View contract of the support screen.
 */
interface SupportView {

    /**
     * Holds the screen's Rx subscriptions; unsubscribing it cancels them.
     */
    fun getCompositeSubscription(): CompositeSubscription

    fun showDialog(message: String, isError: Boolean)

    /** The request was sent. */
    fun onSuccess()

    fun onError(e: Throwable)

    fun showLoadingIndicator()

    fun dismissLoadingIndicator()

    /** The server's categories; the view adds its own built-in ones. */
    fun initCategories(categories: List<SupportCategories>)
}
