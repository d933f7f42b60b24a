/*
 * Declares one Retrofit call that posts grant_type, password and username as a form-encoded body
 * to /token and emits the parsed user response.
 */
package za.co.immedia.alchemy.network.interfaces

import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST

import rx.Observable

import za.co.immedia.alchemy.models.reports.GlobalLabsUserResponse

interface GlobalLabsGateway {


    @FormUrlEncoded
    @POST("/token")
    fun registerUser(
        @Field("grant_type") grantType: String,
        @Field("password") password: String,
        @Field("username") email: String
    ): Observable<GlobalLabsUserResponse>

}
