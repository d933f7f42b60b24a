package za.co.immedia.alchemy.dlc

/** A download that failed, with the error that stopped it. */
class DownloadException(message: String, cause: Throwable) : Exception(message, cause)
