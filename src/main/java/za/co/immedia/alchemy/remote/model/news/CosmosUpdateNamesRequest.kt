/*
 * Carries an access token and three required name strings, plus an optional newsletters list of
 * integers that defaults to null.
 */
package za.co.immedia.alchemy.remote.model.news

import java.util.ArrayList

data class CosmosUpdateNamesRequest(
    var access_token: String,
    var first_name: String,
    var last_name: String,
    var display_name: String,
    var newsletters: ArrayList<Int>? = null
)
