/*
 * Wraps one page of reported users with next and previous page values and a total count.
 */
package za.co.immedia.alchemy.models.contentmoderation

import java.io.Serializable

data class ReportedUsersResponse(
   val nextPage: String,
   val  previousPage: String,
   val result:List<ReportedUser> = arrayListOf(),
   val totalCount:Int=0
): Serializable
