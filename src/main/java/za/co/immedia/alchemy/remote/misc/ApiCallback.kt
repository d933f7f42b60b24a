/*
 * Contravariant in T, so a callback written for a supertype can serve a call that returns a
 * subtype.
 */
package za.co.immedia.alchemy.remote.misc

import za.co.immedia.alchemy.remote.exception.ApiException

/**
 * Result of a call made through ApiCallFactory: either the response body or the failure.
 */
abstract class ApiCallback<in T> {
    abstract fun onSuccess(t: T)
    abstract fun onFailure(e: ApiException)
}
