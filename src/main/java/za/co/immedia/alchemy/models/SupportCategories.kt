package za.co.immedia.alchemy.models

/**
 * A category a support request can be filed under.
 */
data class SupportCategories(
    var id: String? = null,
    var name: String? = null,
    var categoryType: CategoryType? = null
)
