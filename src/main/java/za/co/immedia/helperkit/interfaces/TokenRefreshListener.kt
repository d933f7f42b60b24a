/*
 * One call per refresh: either the new access token or the reason the refresh failed.
 */
package za.co.immedia.helperkit.interfaces

interface TokenRefreshListener {
    fun onTokenRefreshed(newToken: String)
    fun onTokenRefreshError(t: Throwable)
}
