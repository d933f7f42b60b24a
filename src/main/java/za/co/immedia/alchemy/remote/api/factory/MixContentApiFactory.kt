/*
 * Both accessors return one lazily built MixContentApi; the JvmName renames the property getter so
 * it does not clash on the JVM with the explicit getInstance().
 */
package za.co.immedia.alchemy.remote.api.factory

import za.co.immedia.alchemy.remote.api.MixContentApi

/** The mix-content API on the tenant's API root, sent with the user's token when signed in. */
object MixContentApiFactory : BaseApiFactory() {

    /** The same API for Kotlin callers that read it as a property. */
    @get:JvmName("instance")
    val instance: MixContentApi by lazy { createAuthorisedService(MixContentApi::class.java) }

    @JvmStatic
    fun getInstance(): MixContentApi = instance
}
