package za.co.immedia.alchemy.models

/**
 * A support request: who sends it, how to reach them, and what it is about.
 */
data class SupportRequest(
    var name: String? = null,
    var email: String? = null,
    var contactNumber: String? = null,
    var subject: String? = null,
    var description: String? = null,
    var type: String? = null,
    var tenantSupportCategoryId: String? = null
)
