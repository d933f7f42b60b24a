/*
 * The api-version is fixed in this path's query string, unlike TokenApi, where the adapter adds
 * it.
 */
package za.co.immedia.alchemy.remote.api

import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import za.co.immedia.helperkit.model.AccessTokenResponse

/**
 * The OAuth token endpoint of network.interfaces.TokenApi, for the Retrofit 2 clients.
 */
interface TokenApiV2 {
    /**
     * A null refreshToken leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("token?api-version=1.20.0")
    fun refreshToken(@Field("grant_type") grantType: String, @Field("refresh_token") refreshToken: String?): Observable<AccessTokenResponse>
}
