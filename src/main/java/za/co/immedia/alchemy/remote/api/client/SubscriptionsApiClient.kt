/*
 * Keeps one process-wide SubscriptionsApiClient exposing a SubscriptionsApi built by the base
 * ApiClient.
 */
package za.co.immedia.alchemy.remote.api.client

import za.co.immedia.alchemy.remote.api.SubscriptionsApi

class SubscriptionsApiClient
    : ApiClient() {
    @get:Synchronized
    var api: SubscriptionsApi
        private set

    companion object {
        // Making the client referenced in this instance, not in the baseclass, in order to be unique to this class.
        @Volatile
        private var INSTANCE: SubscriptionsApiClient? = null

        val instance: SubscriptionsApiClient
            get() {
                return INSTANCE
                    ?: synchronized(SubscriptionsApiClient::class.java) {
                        INSTANCE ?: SubscriptionsApiClient().also { INSTANCE = it }
                    }
            }
    }

    init {
        if (INSTANCE != null) {
            // INSTANCE is set only after the constructor returns. So this passes for the build
            // done by instance and throws for any direct construction afterwards.
            throw RuntimeException("Use getInstance() instead!")
        }
        api = createService(SubscriptionsApi::class.java)
    }
}
