/*
 * Every field is a nullable String that defaults to null, so an instance can be built with any
 * subset set; newsletters is a String here, not a list.
 */
package za.co.immedia.alchemy.remote.model.news

data class CosmosUpdateProfileRequest(
    var access_token: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var display_name: String? = null,
    var tel_num: String? = null,
    var password_new: String? = null,
    var newsletters: String? = null
)
