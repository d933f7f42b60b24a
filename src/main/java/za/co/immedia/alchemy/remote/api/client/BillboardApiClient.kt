/*
 * Keeps one process-wide BillboardApiClient whose api is a BillboardApi built on the shared
 * ApiClient configuration.
 */
package za.co.immedia.alchemy.remote.api.client

import za.co.immedia.alchemy.remote.api.BillboardApi

class BillboardApiClient
    : ApiClient() {

    @get:Synchronized
    var api: BillboardApi
        private set

    companion object {
        // Making the client referenced in this instance, not in the baseclass, in order to be unique to this class.
        @Volatile
        private var INSTANCE: BillboardApiClient? = null

        val instance: BillboardApiClient
            get() {
                return INSTANCE
                    ?: synchronized(BillboardApiClient::class.java) {
                        INSTANCE ?: BillboardApiClient().also { INSTANCE = it }
                    }
            }
    }

    init {
        // INSTANCE is assigned only after construction returns, so the first build through
        // instance passes this check. Any later direct construction throws.
        if (INSTANCE != null) {
            throw RuntimeException("Use getInstance() instead!")
        }
        api = createService(BillboardApi::class.java)
    }
}
