/*
 * Wraps one business with a type string; both fields may be null.
 */
package za.co.immedia.alchemy.ui.services.models

class ServiceDirectoryBusinessResponse {
    var type: String? = null
    var data: ServiceDirectoryBusiness? = null
}
