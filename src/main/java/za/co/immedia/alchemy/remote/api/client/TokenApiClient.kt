/*
 * Keeps one process-wide TokenApiClient exposing a TokenApiV2 service on the shared ApiClient
 * setup.
 */
package za.co.immedia.alchemy.remote.api.client

import za.co.immedia.alchemy.remote.api.TokenApiV2

class TokenApiClient
    : ApiClient() {
    @get:Synchronized
    var api: TokenApiV2
        private set

    companion object {
        // Making the client referenced in this instance, not in the baseclass, in order to be unique to this class.
        @Volatile
        private var INSTANCE: TokenApiClient? = null

        val instance: TokenApiClient
            get() {
                return INSTANCE
                    ?: synchronized(TokenApiClient::class.java) {
                        INSTANCE ?: TokenApiClient().also { INSTANCE = it }
                    }
            }
    }

    init {
        if (INSTANCE != null) {
            throw RuntimeException("Use getInstance() instead!")
        }
        // The base init has already added every interceptor, so this service gets the complete
        // chain.
        api = createService(TokenApiV2::class.java)
    }
}
