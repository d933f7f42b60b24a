/*
 * Declares the Retrofit endpoints for mixed feeds, categories, menus, reactions, downloads and
 * adverts, each scoped by the tenantId path segment. Many endpoints appear twice: a suspend form
 * that returns Response, so the caller checks the status and body, and an RxJava Observable form
 * that emits the decoded body. Retrofit leaves out a @Query whose value is null and appends the
 * other values after any query string already fixed in the @GET path. Kotlin default arguments
 * fill in limits and versions when callers omit them, and the defaults differ between overloads.
 */
package za.co.immedia.alchemy.remote.api

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoDetailResponse
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoHomeList
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse
import za.co.immedia.helperkit.model.AdvertModel

interface MixContentApi {
    

    /**
     * Both the list and its elements are nullable, so callers must handle a missing body and null
     * entries.
     */
    @GET("api/{tenantId}/mixedFeedCategories")
    suspend fun getCategories(@Path("tenantId") tenantId: String): Response<List<CategoriesDataModel?>?>

    /**
     * Same endpoint as getCategories, but it emits the non-null list body through RxJava.
     */
    @GET("api/{tenantId}/mixedFeedCategories")
    fun mixedFeedCategories(@Path("tenantId") tenantId: String): Observable<List<CategoriesDataModel>>

    /**
     * The suspend form returns the raw Response for one category, and the body may be null.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{categoryId}")
    suspend fun getCategoryById(@Path("tenantId") tenantId: String, @Path("categoryId") categoryId: String? = null): Response<CategoriesDataModel?>

    /**
     * The Observable twin of getCategoryById, which emits the decoded category.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{categoryId}")
    fun mixedFeedCategoryById(@Path("tenantId") tenantId: String, @Path("categoryId") categoryId: String? = null): Observable<CategoriesDataModel>

    /**
     * With feedId "f", page 2 and the other defaults, only allowPremium is null and is left out,
     * giving items/f?&includeSubCategories=true&query=…&page=2&limit=20.
     */
    @GET("api/{tenantId}/mixedFeeds/items/{feedId}?&includeSubCategories=true")
    suspend fun getByFeedId(
        @Path("tenantId") tenantId: String,
        @Path("feedId") feedId: String? = null,
        @Query("query") query: String = "",
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = 20,
        @Query("allowPremium") allowPremium: Boolean? = null
    ): Response<MixContentModelResult?>

    /**
     * Unlike the suspend overload, this form has no query parameter and limit defaults to null, so
     * a caller that omits limit sends no limit at all.
     */
    @GET("api/{tenantId}/mixedFeeds/items/{feedId}?&includeSubCategories=true")
    fun getByFeedId(
        @Path("tenantId") tenantId: String,
        @Path("feedId") feedId: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("allowPremium") allowPremium: Boolean? = null
    ): Observable<MixContentModelResult>

    /**
     * Here limit defaults to 10. For example, categoryId "c" with page 2 and no tag, query or
     * allowPremium yields c/items?includeSubCategories=true&page=2&limit=10.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{categoryId}/items?includeSubCategories=true")
    fun getByCategoryId(
        @Path("tenantId") tenantId: String,
        @Path("categoryId") categoryId: String? = null,
        @Query("tag") tag: String? = null,
        @Query("query") query: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int = 10,
        @Query("allowPremium") allowPremium: Boolean? = null,

    ): Observable<OnDemandVideoDetailResponse>

    /**
     * Overloads the Observable version with query placed before tag and a default limit of 20.
     * Positional callers must follow this order.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{categoryId}/items?includeSubCategories=true")
    suspend fun getByCategoryId(
        @Path("tenantId") tenantId: String,
        @Path("categoryId") categoryId: String? = null,
        @Query("query") query: String = "",
        @Query("tag") tag: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int = 20,
        @Query("allowPremium") allowPremium: Boolean? = null
    ): Response<MixContentModelResult?>

    /**
     * Same path, parameters and defaults as the suspend getByCategoryId, exposed under a different
     * name.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{categoryId}/items?includeSubCategories=true")
    suspend fun getByCategoryIds(
        @Path("tenantId") tenantId: String,
        @Path("categoryId") categoryId: String? = null,
        @Query("query") query: String = "",
        @Query("tag") tag: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int = 20,
        @Query("allowPremium") allowPremium: Boolean? = null
    ): Response<MixContentModelResult?>
    /**
     * The api-version is fixed inside the path string, so callers cannot change it.
     */
    @GET("api/{tenantId}/mixedFeeds/{feedId}?api-version=1.18.0")
    fun getMixedFeeds(
        @Path("tenantId") tenantId: String,
        @Path("feedId") feedId: String? = null
    ): Observable<OnDemandVideoHomeList>


    /**
     * The reaction object is serialised as the POST body, and the Observable emits the decoded
     * response.
     */
    @POST("api/{tenantId}/mixedFeedItems/{itemId}/reactions")
    fun reactions(@Path("tenantId") tenantId: String, @Path("itemId") itemId: String, @Body mixContentReaction: MixContentReaction): Observable<MixReactionResponse>

    /**
     * The suspend form of reactions returns Response with a nullable body.
     */
    @POST("api/{tenantId}/mixedFeedItems/{itemId}/reactions")
    suspend fun react(
        @Path("tenantId") tenantId: String,
        @Path("itemId") itemId: String,
        @Body mixContentReaction: MixContentReaction
    ): Response<MixReactionResponse?>

    /**
     * The DELETE needs no body, only the tenant and item path segments.
     */
    @DELETE("api/{tenantId}/mixedFeedItems/{itemId}/reactions")
    fun deleteReactions(@Path("tenantId") tenantId: String, @Path("itemId") itemId: String): Observable<MixContentReaction>

    /**
     * The suspend form of deleteReactions, which returns the raw Response.
     */
    @DELETE("api/{tenantId}/mixedFeedItems/{itemId}/reactions")
    suspend fun deleteReaction(@Path("tenantId") tenantId: String, @Path("itemId") itemId: String): Response<MixContentReaction>

    /**
     * Sends the caller's User-Agent header on this request only and returns the response body as a
     * String.
     */
    @GET("api/{tenantId}/mixedFeedContents/{contentId}/download")
    suspend fun getDownloadUrl(
        @Path("tenantId") tenantId: String,
        @Path("contentId") contentId: String,
        @Header("User-Agent") userAgent: String
    ): Response<String>

    /**
     * Unlike getMixFeedMenu, the api-version has no default here, so every caller must supply it.
     */
    @GET("api/{tenantId}/active/{association}")
    suspend fun getMixAdvert(
        @Path("tenantId") tenantId: String,
        @Path("association") association: String,
        @Query("api-version") apiVersion: String
    ) : Response<List<AdvertModel>>


    /**
     * The api-version query defaults here, and limit defaults to 20 and is always sent.
     */
    @GET("api/{tenantId}/mixedFeeds/{feedId}/menu")
    fun getMixFeedMenu(@Path("tenantId") tenantId: String,
                             @Path("feedId") feedId: String? = null,
                             @Query("page") page: Int? = null,
                             @Query("query") query: String = "",
                             @Query("limit") limit: Int = 20,
                             @Query("api-version") apiVersion: String = "1.20.0"
    ): Observable<MixFeedMenuModel>


    /**
     * Has no api-version parameter, so category menus are requested without one, unlike
     * getMixFeedMenu.
     */
    @GET("api/{tenantId}/mixedFeedCategories/{catId}/menu")
    fun getMixFeedCatMenu(@Path("tenantId") tenantId: String,
                              @Path("catId") catId: String? = null,
                              @Query("page") page: Int? = null,
                              @Query("query") query: String = "",
                              @Query("limit") limit: Int = 20
    ): Observable<MixFeedMenuModel>
}
