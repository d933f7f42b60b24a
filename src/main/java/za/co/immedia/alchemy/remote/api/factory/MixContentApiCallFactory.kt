/*
 * Exposes the mixed-feed endpoints of MixContentApi as static functions that take a callback
 * instead of returning a stream. Each function builds the request observable and hands it to the
 * inherited ApiCallFactory.subscribe. Requests therefore run on I/O threads and callbacks arrive
 * on the main thread. Failures reach onFailure as ApiException, and ApiCallFactory.dispose()
 * cancels any pending requests.
 */
package za.co.immedia.alchemy.remote.api.factory

import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoDetailResponse
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoHomeList
import za.co.immedia.alchemy.remote.api.MixContentApi
import za.co.immedia.alchemy.remote.api.client.MixContentApiClient
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse

object MixContentApiCallFactory : ApiCallFactory() {

    /**
     * Fetched once, when the object is first used, and shared by every function.
     */
    private val api: MixContentApi = MixContentApiClient.instance.api

    @JvmStatic
    fun getCategories(tenantId: String, callback: ApiCallback<List<CategoriesDataModel>>) {
        // Every endpoint takes tenantId, while the optional filters are passed on exactly as
        // given, nulls included.
        subscribe(api.mixedFeedCategories(tenantId), callback)
    }

    @JvmStatic
    fun getCategoryById(tenantId: String, categoryId: String?, callback: ApiCallback<CategoriesDataModel>) {
        subscribe(api.mixedFeedCategoryById(tenantId, categoryId), callback)
    }

    @JvmStatic
    fun getByCategoryId(
        tenantId: String,
        categoryId: String? = null,
        tag: String? = null,
        query: String? = null,
        page: Int? = null,
        allowPremium: Boolean? = null,
        callback: ApiCallback<OnDemandVideoDetailResponse>
    ) {
        // query is passed before tag, unlike this function's own parameter order, and the page
        // size is fixed at 20 rather than taken from the caller.
        subscribe(api.getByCategoryId(tenantId, categoryId, query, tag, page, 20, allowPremium), callback)
    }

    @JvmStatic
    fun getByFeedId(
        tenantId: String, feedId: String? = null, page: Int? = null, limit: Int? = null, allowPremium: Boolean? = null,
        callback: ApiCallback<MixContentModelResult>
    ) {
        subscribe(api.getByFeedId(tenantId, feedId, page, limit, allowPremium), callback)
    }

    @JvmStatic
    fun getMixedFeeds(tenantId: String, feedId: String? = null, callback: ApiCallback<OnDemandVideoHomeList>) {
        subscribe(api.getMixedFeeds(tenantId, feedId), callback)
    }

    @JvmStatic
    fun getMixFeedMenu(
        tenantId: String,
        feedId: String? = null,
        query: String,
        page: Int,
        callback: ApiCallback<MixFeedMenuModel>
    ) {
        // page goes before query here, the reverse of this function's own parameter order.
        subscribe(api.getMixFeedMenu(tenantId, feedId, page, query), callback)
    }

    @JvmStatic
    fun getMixFeedCatMenu(tenantId: String, feedId: String? = null, page: Int?= null,query: String,callback: ApiCallback<MixFeedMenuModel>) {
        subscribe(api.getMixFeedCatMenu(tenantId, feedId, page, query), callback)
    }

    @JvmStatic
    fun react(tenantId: String, itemId: String, reaction:MixContentReaction, callback: ApiCallback<MixReactionResponse>) {
        subscribe(api.reactions(tenantId, itemId, reaction), callback)
    }

    @JvmStatic
    fun deleteReaction(tenantId: String, itemId: String, callback: ApiCallback<MixContentReaction>) {
        // The success type is MixContentReaction, unlike react, whose callback receives
        // MixReactionResponse.
        subscribe(api.deleteReactions(tenantId, itemId), callback)
    }

}
