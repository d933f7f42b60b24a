/*
 * Keeps one process-wide MixContentApiClient whose api is a MixContentApi on the shared ApiClient
 * setup.
 */
package za.co.immedia.alchemy.remote.api.client

import za.co.immedia.alchemy.remote.api.MixContentApi

class MixContentApiClient
    : ApiClient() {

    @get:Synchronized
    var api: MixContentApi
        private set

    companion object {
        // Making the client referenced in this instance, not in the baseclass, in order to be unique to this class.
        @Volatile
        private var INSTANCE: MixContentApiClient? = null

        val instance: MixContentApiClient
            get() {
                // The volatile read skips the lock once INSTANCE is set. The second check inside
                // the lock stops two threads from both constructing a client.
                return INSTANCE
                    ?: synchronized(MixContentApiClient::class.java) {
                        INSTANCE ?: MixContentApiClient().also { INSTANCE = it }
                    }
            }
    }

    init {
        if (INSTANCE != null) {
            throw RuntimeException("Use getInstance() instead!")
        }
        api = createService(MixContentApi::class.java)
    }
}
