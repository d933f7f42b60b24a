/*
 * Operations the support screen asks of its presenter; neither returns a value, both answer
 * through SupportView.
 */
package za.co.immedia.alchemy.ui.support.interfaces

import za.co.immedia.alchemy.models.SupportRequest

/**
 * Presenter of the support screen.
 */
interface SupportPresenter {

    /** The view gets the categories to offer through initCategories. */
    fun getSupportCategories()

    fun sendSupportRequest(request: SupportRequest)
}
