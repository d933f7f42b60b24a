/*
 * Receives the full MixContentModel of the trending item the user tapped.
 */
package za.co.immedia.alchemy.mix.listeners

import za.co.immedia.alchemy.remote.model.mix.MixContentModel

interface MixContentTrendItemActionListener {
    fun onClickTrendingItem(model: MixContentModel)
}
