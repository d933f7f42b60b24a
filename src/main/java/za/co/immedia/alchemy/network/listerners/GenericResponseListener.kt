package za.co.immedia.alchemy.network.listerners

/**
 * The failure half that the response listeners share.
 */
interface GenericResponseListener {
    fun onError(e: Throwable)
}
