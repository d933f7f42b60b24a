/*
 * Wraps a single nullable list of newsletter integers, which stays null unless a caller passes
 * one.
 */
package za.co.immedia.alchemy.remote.model.news

import java.util.ArrayList

data class CosmosUpdateNewsLetterRequest(
    var newsletters: ArrayList<Int>? = null
)
