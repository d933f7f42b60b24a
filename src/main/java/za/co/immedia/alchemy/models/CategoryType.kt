/*
 * With one constant, a category's type is either FRESH_DESK or null, since categoryType in
 * SupportCategories is nullable.
 */
package za.co.immedia.alchemy.models

/**
 * Where a support category comes from: FRESH_DESK for the app's own help-desk categories; the
 * tenant's categories from the server have none.
 */
enum class CategoryType {
    FRESH_DESK
}
