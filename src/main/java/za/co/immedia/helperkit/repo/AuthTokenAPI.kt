/*
 * The same form-encoded POST to the token path as HelperKitRepo.postRefreshToken; Retrofit leaves
 * a null refresh_token out of the form.
 */
package za.co.immedia.helperkit.repo

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import za.co.immedia.helperkit.model.AccessTokenResponse

interface AuthTokenAPI {

    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?
    ): Call<AccessTokenResponse>?
}
