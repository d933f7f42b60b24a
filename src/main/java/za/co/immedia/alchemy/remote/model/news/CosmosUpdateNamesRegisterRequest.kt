/*
 * Holds an access token and three name strings, all required and non-null.
 */
package za.co.immedia.alchemy.remote.model.news

data class CosmosUpdateNamesRegisterRequest (
    var access_token: String,
    var first_name: String,
    var last_name: String,
    var display_name: String
)
