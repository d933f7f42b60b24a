package za.co.immedia.alchemy.subscriptions.iap.exceptions

/** No subscription products could be loaded from Google Play. */
class NoSubscriptionsException(message: String) : Exception(message)
