/*
 * lazy builds the service on the first getInstance call, synchronized by default, and every later
 * call returns that same BillboardApi.
 */
package za.co.immedia.alchemy.remote.api.factory

import za.co.immedia.alchemy.remote.api.BillboardApi

/** The billboard API on the tenant's API root, sent with the user's token when signed in. */
object BillboardApiFactory : BaseApiFactory() {

    private val api: BillboardApi by lazy { BillboardApi(createAuthorisedService(BillboardApi.Service::class.java)) }

    @JvmStatic
    fun getInstance(): BillboardApi = api
}
