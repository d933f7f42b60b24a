/*
 * Wraps one category with a type string; both fields may be null.
 */
package za.co.immedia.alchemy.ui.services.models

class ServiceDirectoryCategoryResponse {
    var type: String? = null
    var data: ServiceDirectoryCategory? = null
}
