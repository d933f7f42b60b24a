/*
 * Fetches on-demand mix content and reactions through MixContentApiCallFactory and publishes each
 * result into a LiveData for the UI to observe. Every callback publishes with postValue, which may
 * be called from any thread. On failure the error is logged and null is posted, so observers see
 * the same null for a failed request and for a successful call that returned no body. Feed and
 * category requests take their tenant from TenantConfig.getId(), while reactions use the tenant id
 * read from resources when the model is created.
 */
package za.co.immedia.alchemy.ondemand.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import za.co.immedia.alchemy.App
import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.ondemand.pojo.MixFeedMenuModel
import za.co.immedia.alchemy.ondemand.pojo.OnDemandVideoDetailResponse
import za.co.immedia.alchemy.remote.api.factory.MixContentApiCallFactory
import za.co.immedia.alchemy.remote.exception.ApiException
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.TenantConfig

class OnDemandViewModel : ViewModel() {
    /**
     * Written by both getMixFeedMenu and getMixFeedCatMenu, so if both are in flight, observers
     * keep whichever response is posted last.
     */
    private val _mixFeedMenuModel = MutableLiveData<MixFeedMenuModel?>()
    private val _onDemandVideoDetailResponse = MutableLiveData<OnDemandVideoDetailResponse?>()

    val mixFeedMenuModel: LiveData<MixFeedMenuModel?> = _mixFeedMenuModel
    val onDemandVideoDetailResponse: LiveData<OnDemandVideoDetailResponse?> = _onDemandVideoDetailResponse

    private val _reactionResponseData = MutableLiveData<MixReactionResponse?>()
    private val _reactionData = MutableLiveData<MixContentReaction?>()

    /**
     * Read once from app resources in init and used only by react and deleteReaction; content
     * requests ask TenantConfig instead.
     */
    private var tenantId: String
    /**
     * Resource flag forwarded only to getByCategoryId, so the menu requests do not carry it from
     * this class.
     */
    private var allowPremium: Boolean

    init {
        val resources = App.getAppContext().resources
        tenantId = resources.getString(R.string.tenant_id)
        allowPremium = resources.getBoolean(R.bool.has_premium_for_mix_content)
    }

    /**
     * Because feedId has a default but query and page do not, a caller that omits feedId must pass
     * the rest by name.
     */
    fun getMixFeedMenu(feedId: String? = null, query: String, page: Int) {
        MixContentApiCallFactory.getMixFeedMenu(TenantConfig.getId(), feedId, query, page, object : ApiCallback<MixFeedMenuModel?>() {
            override fun onSuccess(t: MixFeedMenuModel?) = _mixFeedMenuModel.postValue(t)
            override fun onFailure(e: ApiException) {
                FileLog.e("Unable to get SBC content by feed id: {}", e.message, e)
                _mixFeedMenuModel.postValue(null)
            }
        })
    }



    /**
     * Takes page before query, the reverse of getMixFeedMenu. It forwards them in that order and
     * posts into the same LiveData as the feed menu.
     */
    fun getMixFeedCatMenu(feedId: String? = null, page: Int, query: String) {
        MixContentApiCallFactory.getMixFeedCatMenu(TenantConfig.getId(), feedId,  page,  query, object : ApiCallback<MixFeedMenuModel?>() {
            override fun onSuccess(t: MixFeedMenuModel?) = _mixFeedMenuModel.postValue(t)
            override fun onFailure(e: ApiException) {
                FileLog.e("Unable to get SBC content by feed id: {}", e.message, e)
                _mixFeedMenuModel.postValue(null)
            }
        })
    }

    /**
     * Every argument is optional and forwarded unchanged, together with allowPremium, and the
     * result lands in onDemandVideoDetailResponse.
     */
    fun getByCategoryId(feedId: String? = null, tag: String? = null, query: String? = null, page: Int? = null) {
        MixContentApiCallFactory.getByCategoryId(TenantConfig.getId(), feedId, tag, query, page, allowPremium, object : ApiCallback<OnDemandVideoDetailResponse?>() {
            override fun onSuccess(t: OnDemandVideoDetailResponse?) = _onDemandVideoDetailResponse.postValue(t)
            override fun onFailure(e: ApiException) {
                FileLog.e("Unable to get SBC content by feed id: {}", e.message, e)
                _onDemandVideoDetailResponse.postValue(null)
            }
        })
    }


    /**
     * Sends the reaction under the resource tenant id and posts the server response, or null on
     * failure, to _reactionResponseData.
     */
    fun react(itemId: String, reaction: MixContentReaction) {
        MixContentApiCallFactory.react(tenantId, itemId, reaction, object : ApiCallback<MixReactionResponse>() {
            override fun onSuccess(t: MixReactionResponse) = _reactionResponseData.postValue(t)
            override fun onFailure(e: ApiException) {
                FileLog.e("Unable to react to mixed content item: {}", e.message, e)
                _reactionResponseData.postValue(null)
            }
        })
    }

    /**
     * Posts the reaction returned after deletion, or null on failure, to _reactionData, which is
     * separate from the data react writes.
     */
    fun deleteReaction(itemId: String) {
        MixContentApiCallFactory.deleteReaction(tenantId, itemId, object : ApiCallback<MixContentReaction?>() {
            override fun onSuccess(t: MixContentReaction?) = _reactionData.postValue(t)
            override fun onFailure(e: ApiException) {
                FileLog.e("Unable to delete mixed content item reaction: {}", e.message, e)
                _reactionData.postValue(null)
            }
        })
    }
}
