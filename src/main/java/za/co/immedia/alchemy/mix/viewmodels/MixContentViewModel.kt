/*
 * Loads mix content lists, adverts, categories and reactions from the remote mix API and publishes
 * each outcome through its own LiveData. Every public method launches one coroutine in a private
 * scope that runs on the IO dispatcher. Each coroutine calls MixContentApiFactory and switches to
 * the main dispatcher to publish the response body. If the call throws, it logs the error and
 * publishes null instead. The tenant id and premium flag are read once when the ViewModel is built
 * and shared by all requests. The only required order is that onCleared cancels the shared job,
 * which ends any requests still running.
 */
package za.co.immedia.alchemy.mix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import za.co.immedia.alchemy.remote.api.factory.MixContentApiFactory
import za.co.immedia.alchemy.remote.model.mix.CategoriesDataModel
import za.co.immedia.alchemy.remote.model.mix.MixContentModelResult
import za.co.immedia.alchemy.remote.model.mix.MixContentReaction
import za.co.immedia.alchemy.remote.model.mix.MixReactionResponse
import za.co.immedia.alchemy.utils.FileLog
import za.co.immedia.alchemy.utils.TenantConfig
import za.co.immedia.helperkit.model.AdvertModel

class MixContentViewModel : ViewModel() {

    /**
     * Parent job for every request this ViewModel launches; cancelling it in onCleared cancels all
     * in-flight fetches at once.
     */
    private val completableJob = Job()

    /**
     * Network calls start on the IO dispatcher; each handler switches to Main only to publish its
     * result.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.IO + completableJob)

    /**
     * Shared by getByCategoryId, getItemsByCategoryIds and getByFeedId, so when several run at
     * once observers see whichever response posts last.
     */
    private val _resultData = MutableLiveData<MixContentModelResult>()
    val resultData: LiveData<MixContentModelResult> = _resultData

    private val _mixAdvertResult = MutableLiveData<List<AdvertModel>>()
    val mixAdvert : LiveData<List<AdvertModel>> = _mixAdvertResult

    private val _categoryData = MutableLiveData<CategoriesDataModel>()
    val categoryData: LiveData<CategoriesDataModel> = _categoryData

    private val _categoriesData = MutableLiveData<List<CategoriesDataModel>>()
    val categoriesData: LiveData<List<CategoriesDataModel>> = _categoriesData

    private val _reactionResponseData = MutableLiveData<MixReactionResponse>()
    val reactionResponseData: LiveData<MixReactionResponse> = _reactionResponseData

    private val _reactionData = MutableLiveData<MixContentReaction>()
    val reactionData: LiveData<MixContentReaction> = _reactionData

    /**
     * Read once at construction, so a tenant change after this ViewModel exists is not seen here;
     * getItemsByCategoryIds instead reads TenantConfig on each call.
     */
    private val tenantId = TenantConfig.getId().toString()

    /**
     * Sent as allowPremium only with the three content-list requests.
     */
    private val allowPremium: Boolean = TenantConfig.hasPremiumForMixContent()

    /**
     * Passed only to the advert request.
     */
    private val apiVersion: String = "1.20.0"

    /**
     * page and query are forwarded unchanged; tag may be null.
     */
    fun getByCategoryId(categoryId: String, tag: String?, query: String, page: Int) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getByCategoryId(
                    tenantId,
                    categoryId,
                    query,
                    tag,
                    page,
                    allowPremium = allowPremium
                )

                withContext(Dispatchers.Main) {
                    // body() is null for a non-success HTTP response, so a server error reaches
                    // observers as null, the same as a thrown exception.
                    _resultData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mixed content by category id: {}", e.message, e)
                    // Posting null replaces any earlier result, so observers must treat null as
                    // failure rather than as an empty page.
                    _resultData.postValue(null)
                }
            }
        }
    }

    /**
     * Same flow as getByCategoryId but calls the plural-ids endpoint, with categoryId passed as
     * one string.
     */
    fun getItemsByCategoryIds(categoryId: String, tag: String?, query: String, page: Int) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getByCategoryIds(
                    TenantConfig.getId(),
                    categoryId,
                    query,
                    tag,
                    page,
                    allowPremium = allowPremium
                )

                withContext(Dispatchers.Main) {
                    _resultData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mixed content by category id: {}", e.message, e)
                    _resultData.postValue(null)
                }
            }
        }
    }

    fun getByFeedId(feedId: String, page: Int, query: String) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getByFeedId(
                    tenantId,
                    feedId,
                    query,
                    page,
                    allowPremium = allowPremium
                )

                withContext(Dispatchers.Main) {
                    _resultData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mixed content by feed id: {}", e.message, e)
                    _resultData.postValue(null)
                }
            }
        }
    }

    /**
     * associationType defaults to "Podcast" when the caller gives none.
     */
    fun getAdvert(associationType: String = "Podcast") {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getMixAdvert(
                    tenantId,
                    associationType,
                    apiVersion
                )

                // Unlike the other fetches this sets value directly, which is allowed only on the
                // main thread, so this withContext(Dispatchers.Main) wrapper is required here.
                withContext(Dispatchers.Main) {
                    // Both branches leave the LiveData equal to the body, so a missing body
                    // publishes null, the same as a failure.
                    if (requestResult.body() != null) {
                        _mixAdvertResult.value = requestResult.body()
                    } else {
                        _mixAdvertResult.value = null
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mix advert: {}", e.message, e)
                    _mixAdvertResult.value = null
                }
            }
        }
    }

    fun getCategories() {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getCategories(tenantId)

                withContext(Dispatchers.Main) {
                    // Null entries are dropped, so a body of [a, null, b] is published as [a, b];
                    // a null body publishes null.
                    _categoriesData.postValue(requestResult.body()?.filterNotNull())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mix categories: {}", e.message, e)
                    _categoriesData.postValue(null)
                }
            }
        }
    }

    /**
     * categoryId defaults to null and is passed to the API as given.
     */
    fun getCategoryById(categoryId: String? = null) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().getCategoryById(
                    tenantId,
                    categoryId
                )

                withContext(Dispatchers.Main) {
                    _categoryData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to get mix category by id: {}", e.message, e)
                    _categoryData.postValue(null)
                }
            }
        }
    }

    /**
     * react posts to reactionResponseData and deleteReaction to reactionData, null on failure.
     */
    fun react(itemId: String, reaction: MixContentReaction) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().react(
                    tenantId,
                    itemId,
                    reaction
                )

                withContext(Dispatchers.Main) {
                    _reactionResponseData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to react to mix content: {}", e.message, e)
                    _reactionResponseData.postValue(null)
                }
            }
        }
    }

    fun deleteReaction(itemId: String) {
        viewModelScope.launch {
            try {
                val requestResult = MixContentApiFactory.getInstance().deleteReaction(
                    tenantId,
                    itemId
                )

                withContext(Dispatchers.Main) {
                    // Publishes to reactionData, a different LiveData from the one react uses, so
                    // observers of one never see the other's outcome.
                    _reactionData.postValue(requestResult.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    FileLog.e("Unable to delete mix content reaction: {}", e.message, e)
                    _reactionData.postValue(null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared and stops pending requests at their next suspension point, so
        // they do not go on to publish for a cleared ViewModel.
        completableJob.cancel()
    }
}
