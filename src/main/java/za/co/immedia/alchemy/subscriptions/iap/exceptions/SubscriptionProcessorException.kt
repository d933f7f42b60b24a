package za.co.immedia.alchemy.subscriptions.iap.exceptions

/** The subscription processor is not in a state to serve the call. */
class SubscriptionProcessorException(message: String) : RuntimeException(message)
