/*
 * Holds read-only subscription details. Every property starts null, and nothing in this class sets
 * them.
 */
package za.co.immedia.alchemy.remote.model

/**
 * Model for subscription metadata
 */
class SubscriptionMetadata {
    val purchaseType: String? = null
    val sku: String? = null
    val status: String? = null
    val packageName: String? = null
    val subscriptionPeriod: String? = null
    val trialPeriod: String? = null
}
