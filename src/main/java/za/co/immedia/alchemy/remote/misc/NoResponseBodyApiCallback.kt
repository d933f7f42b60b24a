/*
 * Callback pair for calls whose success carries no value: completion or an ApiException.
 */
package za.co.immedia.alchemy.remote.misc

import za.co.immedia.alchemy.remote.exception.ApiException

/**
 * Result of a call whose response has no body.
 */
interface NoResponseBodyApiCallback {
    fun onSuccess()
    fun onFailure(e: ApiException)
}
