package za.co.immedia.alchemy.remote.exception

/**
 * Any failure of a call made through ApiCallFactory, with the original error as its cause.
 */
class ApiException(cause: Throwable) : Exception(cause.message, cause)
