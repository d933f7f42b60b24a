/*
 * A mutable holder in which every field is nullable and starts null, except the like count and
 * liked flag.
 */
package za.co.immedia.alchemy.ui.services.models

/**
 * A business listed in the service directory, with its like count and whether the user likes it.
 */
class ServiceDirectoryBusiness {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var address: String? = null
    var businessLocation: BusinessLocation? = null
    var businessUrl: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var iconUrl: String? = null
    /**
     * These start at 0 and false, so an object whose like state is never set shows as unliked with
     * no likes.
     */
    var likeCount: Int = 0
    var isLiked: Boolean = false

    /** Coordinates as decimal strings; blank when the business has no location. */
    class BusinessLocation {
        var latitude: String? = null
        var longitude: String? = null
    }
}
