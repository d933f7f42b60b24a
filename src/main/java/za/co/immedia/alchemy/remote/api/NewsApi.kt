/*
 * Describes the news and user service as a Retrofit interface of suspend functions. Each returns a
 * Response wrapper, so non-2xx replies come back as values to inspect rather than as exceptions.
 * Sign-in is a chain: issueRequestToken yields a request token, and issueAccessToken trades it,
 * together with username and password, for an access token. That access token is then passed as a
 * query parameter to the profile, article-detail and update calls. The listing calls take a JSON
 * body and carry no token.
 */
package za.co.immedia.alchemy.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import za.co.immedia.alchemy.remote.model.auth.RequestAccessTokenResponse
import za.co.immedia.alchemy.remote.model.auth.RequestTokenResponse
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNamesRequest
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNewsLetterRequest
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateProfileRequest
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse
import za.co.immedia.alchemy.remote.model.news.NewsGetAllRequest
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse
import za.co.immedia.alchemy.remote.model.news.NewsLetterProfileResponse
import za.co.immedia.alchemy.remote.model.news.NewsLetterResponse
import za.co.immedia.alchemy.remote.model.news.NewsSectionRequest
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse
import za.co.immedia.alchemy.remote.model.news.ResetPasswordRequest
import za.co.immedia.alchemy.remote.model.news.VideosGetAllRequest
import za.co.immedia.alchemy.remote.model.video.VideoListResponse
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.model.UserMeResponse

/**
 * Retrofit generates the implementation, and the relative paths resolve against the base URL of
 * whichever client creates it.
 */
interface NewsApi {

    // cosmos
    @GET("apiv1/auth/issue-request-token")
    suspend fun issueRequestToken(
        @Query("agent") agent: String,
        @Query("consumer_key") consumer_key: String = TenantConfig.getNewsConsumerKey()
    ): Response<RequestTokenResponse>

    /**
     * Takes the request token from issueRequestToken plus the user's credentials, all sent as
     * query parameters of a GET.
     */
    @GET("apiv1/auth/issue-access-token")
    suspend fun issueAccessToken(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("request_token") request_token: String,
    ): Response<RequestAccessTokenResponse>

    /**
     * Callers that omit bypassActivation send the literal string "true".
     */
    @GET("apiv1/user/create")
    suspend fun userCreate(
        @Query("email") email: String,
        @Query("bypass_activation") bypassActivation: String = "true"
    ): Response<ResetPasswordResponse>

    @GET("apiv1/user/me")
    suspend fun userMe(
        @Query("access_token") accessToken: String
    ): Response<UserMeResponse>

    // news

    @POST("apiv1/pub/articles/get-all")
    suspend fun getAllNews(
        @Body newsGetAllRequest: NewsGetAllRequest
    ): Response<NewsGetAllResponse>

    // Newsletter

    @GET("apiv1/user/profile")
    suspend fun getProfile(
        @Query("access_token") access_token: String
    ): Response<NewsLetterProfileResponse>

    @GET("apiv1/newsletter/get-all")
    suspend fun getAllNewsLetters(): Response<NewsLetterResponse>

    /**
     * The key is passed as a Long and compute_related as an Int, both forwarded unchanged
     * alongside the access token.
     */
    @GET("apiv1/pub/articles/get")
    suspend fun getNewsDetail(
        @Query("compute_related") compute_related: Int,
        @Query("key") key: Long,
        @Query("access_token") access_token: String,
    ): Response<NewsDetailResponse>

    /**
     * Posts to the same get-all path as getAllNews, but with a VideosGetAllRequest body, and the
     * reply is decoded as a VideoListResponse instead.
     */
    @POST("apiv1/pub/articles/get-all")
    suspend fun getAllVideos(
        @Body newsGetAllRequest: VideosGetAllRequest
    ): Response<VideoListResponse>

    @POST("apiv1/pub/sections/get-all")
    suspend fun getAllSection(
        @Body newsSectionRequest: NewsSectionRequest
    ): Response<NewsSectionResponse>

    // auth

    @POST("apiv1/user/resetmail")
    suspend fun resetEmail(
        @Body newsGetAllRequest: ResetPasswordRequest
    ): Response<ResetPasswordResponse>

    /**
     * Both updateProfile overloads post to user/update, and the compiler picks one by body type.
     * Only the newsletter overload decodes the reply as a NewsLetterProfileResponse.
     */
    @POST("apiv1/user/update")
    suspend fun updateProfile(
        @Body updateProfileRequest: CosmosUpdateNamesRequest,
        @Query("access_token") access_token: String
    ): Response<ResetPasswordResponse>

    @POST("apiv1/user/update")
    suspend fun updateProfile(
        @Body updateProfileRequest: CosmosUpdateNewsLetterRequest,
        @Query("access_token") access_token: String
    ): Response<NewsLetterProfileResponse>

    /**
     * Posts to update-profile, not user/update, with a CosmosUpdateProfileRequest body.
     */
    @POST("apiv1/user/update-profile")
    suspend fun updateProfileRegister(
        @Body updateProfileRequest: CosmosUpdateProfileRequest,
        @Query("access_token") access_token: String
    ): Response<ResetPasswordResponse>

}
