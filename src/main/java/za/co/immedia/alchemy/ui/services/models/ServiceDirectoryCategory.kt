/*
 * A holder of three nullable values, all null until set.
 */
package za.co.immedia.alchemy.ui.services.models

/**
 * A category of the service directory.
 */
class ServiceDirectoryCategory {
    var id: String? = null
    var name: String? = null
    var iconUrl: String? = null
}
