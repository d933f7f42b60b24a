/*
 * Fetches news, sections, newsletters, videos and user data, and runs login, password reset and
 * profile updates against the NewsApi service, exposing each result as LiveData. Each public
 * method launches a coroutine on a private IO scope, calls one endpoint, and posts the response
 * body, or null after any exception, to its own MutableLiveData, which screens observe through a
 * read-only property. Login is the one sequenced flow: issueAccessToken first fetches a request
 * token, then reads it back from shared state to request the access token. Clearing the ViewModel
 * cancels the shared Job and with it every pending call.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import za.co.immedia.alchemy.remote.api.NewsApi
import za.co.immedia.alchemy.remote.api.factory.CosmosRetrofitFactory
import za.co.immedia.alchemy.remote.model.auth.RequestAccessTokenResponse
import za.co.immedia.alchemy.remote.model.auth.RequestTokenResponse
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNamesRequest
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateNewsLetterRequest
import za.co.immedia.alchemy.remote.model.news.CosmosUpdateProfileRequest
import za.co.immedia.alchemy.remote.model.news.NewsDetailRequest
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
import za.co.immedia.helperkit.model.UserMeResponse

class CosmosViewModel : ViewModel() {

    /**
     * Parent of every coroutine launched here, so cancelling it in onCleared stops them all at
     * once.
     */
    private val completableJob = Job()
    /**
     * This private property shadows the lifecycle library's viewModelScope extension inside this
     * class, so all work starts on Dispatchers.IO and is bound only to completableJob.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.IO + completableJob)
    /**
     * The backing fields are internal and mutable, so code in the same module can post into them
     * directly. Each holds the latest body, or null after a failed call.
     */
    internal val _newsResponseMutableData = MutableLiveData<NewsGetAllResponse>()
    internal val _resetPasswordResponse = MutableLiveData<ResetPasswordResponse>()
    internal val _userMeResponse = MutableLiveData<UserMeResponse>()
    internal val _newsSectionResponseMutableData = MutableLiveData<NewsSectionResponse>()
    internal val _newsLetterResponseMutableData = MutableLiveData<NewsLetterResponse>()
    internal val _videosResponseMutableData = MutableLiveData<VideoListResponse>()
    internal val _newsDetailsResponse = MutableLiveData<NewsDetailResponse>()
    internal val _newsLetterProfileResponse = MutableLiveData<NewsLetterProfileResponse>()
    /**
     * Has no public LiveData view. It only carries the request token from issueRequestToken to
     * issueAccessToken.
     */
    internal val _requestTokenResponse = MutableLiveData<RequestTokenResponse>()
    /**
     * Three methods write here: the updateProfile overload taking CosmosUpdateProfileRequest, the
     * one taking CosmosUpdateNamesRequest, and updateProfileRegister. Observers cannot tell which
     * of them produced a value.
     */
    internal val _updateProfileResponse = MutableLiveData<ResetPasswordResponse>()
    /**
     * Written only by the updateProfile overload that takes a CosmosUpdateNewsLetterRequest.
     */
    internal val _updateNewsProfileResponse = MutableLiveData<NewsLetterProfileResponse>()
    internal val _requestAccessTokenResponse = MutableLiveData<RequestAccessTokenResponse>()
    val newsResponse: LiveData<NewsGetAllResponse> // public read-only access
        get() = _newsResponseMutableData

    val resetPasswordResponse: LiveData<ResetPasswordResponse> // public read-only access
        get() = _resetPasswordResponse

    /**
     * Returns the same LiveData as resetPasswordResponse, so results from both userCreate and
     * resetEmail reach observers of either property.
     */
    val userCreateResponse: LiveData<ResetPasswordResponse> // public read-only access
        get() = _resetPasswordResponse
    val newsSectionResponse: LiveData<NewsSectionResponse> // public read-only access
        get() = _newsSectionResponseMutableData

    val newsLetterResponse: LiveData<NewsLetterResponse> // public read-only access
        get() = _newsLetterResponseMutableData

    val updateProfileResponse: LiveData<ResetPasswordResponse>
        get() = _updateProfileResponse
    val updateNewsProfileResponse: LiveData<NewsLetterProfileResponse>
        get() = _updateNewsProfileResponse
    val videosResponse: LiveData<VideoListResponse> // public read-only access
        get() = _videosResponseMutableData

    val newsDetailsResponse: LiveData<NewsDetailResponse> // public read-only access
        get() = _newsDetailsResponse

    val newsLetterProfileResponse: LiveData<NewsLetterProfileResponse> // public read-only access
        get() = _newsLetterProfileResponse

    val userMeResponse: LiveData<UserMeResponse> // public read-only access
        get() = _userMeResponse

    val requestAccessTokenResponse: LiveData<RequestAccessTokenResponse> // public read-only access
        get() = _requestAccessTokenResponse

    /**
     * Created once per ViewModel from the factory. Being an internal var, it can be replaced
     * within the module, and each method reads it only when its coroutine runs.
     */
    internal var apiEndPointsInterface: NewsApi =
        CosmosRetrofitFactory.createService(NewsApi::class.java)

    /**
     * Fetches a page of news. An exception posts null, and a null body also reaches observers as
     * null, so the two cases look the same to them.
     */
    fun getAllNews(newsGetAllRequest: NewsGetAllRequest) {
        viewModelScope.launch {
            try {
                val response =
                    apiEndPointsInterface.getAllNews(newsGetAllRequest)
                // handle response
                withContext(Dispatchers.IO) {
                    // postValue hands the value to the main thread later, so it may be called from
                    // this IO thread. If two posts land before the main thread runs, observers see
                    // only the later one.
                    _newsResponseMutableData.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    // The exception is only printed, so observers learn nothing about which error
                    // occurred.
                    e.printStackTrace()
                    // Before any call finishes the field holds no value and observers are not
                    // called. Posting null therefore still signals that this request has ended.
                    _newsResponseMutableData.postValue(null)
                }
            }
        }
    }

    /**
     * Sends the password reset request. Its result lands in the same LiveData that userCreate
     * writes to.
     */
    fun resetEmail(newsGetAllRequest: ResetPasswordRequest) {
        viewModelScope.launch {
            try {
                val response =
                    apiEndPointsInterface.resetEmail(newsGetAllRequest)
                // handle response
                withContext(Dispatchers.IO) {
                    _resetPasswordResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _resetPasswordResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Loads the news sections into newsSectionResponse, following the same post-body-or-null
     * pattern.
     */
    fun getAllSection(newsSectionRequest: NewsSectionRequest) {
        viewModelScope.launch {
            try {
                val response =
                    apiEndPointsInterface.getAllSection(newsSectionRequest)
                // handle response
                withContext(Dispatchers.IO) {
                    _newsSectionResponseMutableData.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _newsSectionResponseMutableData.postValue(null)
                }
            }
        }
    }

    /**
     * Needs no request object or token. The newsletter list goes to newsLetterResponse.
     */
    fun getAllNewsLetters() {
        viewModelScope.launch {
            try {
                val response = apiEndPointsInterface.getAllNewsLetters()
                // handle response
                withContext(Dispatchers.IO) {
                    _newsLetterResponseMutableData.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _newsLetterResponseMutableData.postValue(null)
                }
            }
        }
    }

    /**
     * Reads the newsletter profile for the given token into newsLetterProfileResponse, which is
     * separate from the LiveData the newsletter update writes to.
     */
    fun getNewsLettersProfile(accessToken: String) {
        viewModelScope.launch {
            try {
                val response = apiEndPointsInterface.getProfile(accessToken)
                // handle response
                withContext(Dispatchers.IO) {
                    _newsLetterProfileResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _newsLetterProfileResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Calls the same endpoint and posts to the same LiveData as updateProfileRegister.
     */
    fun updateProfile(updateProfileRequest: CosmosUpdateProfileRequest) {
        viewModelScope.launch {
            try {
                // The token is taken out before the call, so a null access_token throws inside the
                // try, and null is posted without any request being sent.
                val access_token = updateProfileRequest.access_token!!
                val response =
                    apiEndPointsInterface.updateProfileRegister(updateProfileRequest, access_token)
                // handle response
                withContext(Dispatchers.IO) {
                    _updateProfileResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _updateProfileResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Overload for name changes. Its result shares updateProfileResponse with the register-style
     * update.
     */
    fun updateProfile(updateProfileRequest: CosmosUpdateNamesRequest) {

        viewModelScope.launch {
            try {
                // Rebuilds the request from its five fields, passing the same values through
                // unchanged.
                val request = CosmosUpdateNamesRequest(
                    updateProfileRequest.access_token,
                    updateProfileRequest.first_name,
                    updateProfileRequest.last_name,
                    updateProfileRequest.display_name,
                    updateProfileRequest.newsletters,
                )

                // The token goes both inside the request body and as a separate argument.
                val response = apiEndPointsInterface.updateProfile(request, updateProfileRequest.access_token)
                // handle response
                withContext(Dispatchers.IO) {
                    _updateProfileResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _updateProfileResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Newsletter overload. The token comes as a parameter rather than from the request, and the
     * result goes to updateNewsProfileResponse, not updateProfileResponse.
     */
    fun updateProfile(updateProfileRequest: CosmosUpdateNewsLetterRequest, accessToken : String) {

        viewModelScope.launch {
            try {

                val response = apiEndPointsInterface.updateProfile(updateProfileRequest, accessToken)
                // handle response
                withContext(Dispatchers.IO) {
                    _updateNewsProfileResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _updateNewsProfileResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Unlike the other methods, this one posts straight from the launched IO coroutine without
     * withContext. This works because postValue may be called from any thread.
     */
    fun updateProfileRegister(updateProfileRequest: CosmosUpdateProfileRequest) {
        viewModelScope.launch {
            try {
                val response = apiEndPointsInterface.updateProfileRegister(
                    updateProfileRequest,
                    updateProfileRequest.access_token!!
                )
                _updateProfileResponse.postValue(response.body())
            } catch (e: Exception) {
                e.printStackTrace()
                _updateProfileResponse.postValue(null)
            }
        }
    }

    fun getAllVideos(newsGetAllRequest: VideosGetAllRequest) {
        viewModelScope.launch {
            try {
                val response =
                    apiEndPointsInterface.getAllVideos(newsGetAllRequest)
                // handle response
                withContext(Dispatchers.IO) {
                    _videosResponseMutableData.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _videosResponseMutableData.postValue(null)
                }
            }
        }
    }

    /**
     * Sends compute_related, key and access_token as separate arguments rather than passing the
     * request object.
     */
    fun getNewsDetail(newsDetailRequest: NewsDetailRequest) {
        viewModelScope.launch {
            try {
                val response =
                    apiEndPointsInterface.getNewsDetail(
                        newsDetailRequest.compute_related,
                        newsDetailRequest.key,
                        newsDetailRequest.access_token,
                    )
                // handle response
                withContext(Dispatchers.IO) {
                    _newsDetailsResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _newsDetailsResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Suspends until the token has been stored, so its caller can read it right afterwards. It
     * runs with the private scope's context, meaning the IO dispatcher under completableJob.
     */
    internal suspend fun issueRequestToken(agent: String) {

        withContext(viewModelScope.coroutineContext) {
            try {
                val response =
                    apiEndPointsInterface.issueRequestToken(agent)
                // handle response: set on the main thread before returning, as issueAccessToken
                // reads the value next (a posted value would not be there yet)
                withContext(Dispatchers.Main) {
                    _requestTokenResponse.value = response.body()
                }
            } catch (e: Exception) {
                // On failure null is only posted, not set, so it is not yet in value when
                // issueAccessToken reads the field. That read then sees whatever token was last
                // set on the main thread.
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _requestTokenResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Two-step login: it gets a request token, then exchanges the username, password and that
     * token for an access token posted to requestAccessTokenResponse.
     */
    fun issueAccessToken(username: String, password: String) {

        viewModelScope.launch {
            try {

                // a request token is needed before the access token can be issued
                runBlocking {
                    // The agent is the JVM's http.agent system property, or an empty string when
                    // that property is unset.
                    issueRequestToken(System.getProperty("http.agent") ?: "")
                }

                val api = apiEndPointsInterface
                // If no token has ever been set, the !! throws, and the catch posts null to
                // requestAccessTokenResponse without contacting the access-token endpoint.
                val requestTokenResponse = _requestTokenResponse.value!!
                val response =
                    api.issueAccessToken(
                        username,
                        password,
                        requestTokenResponse.token
                    )
                // handle response
                withContext(Dispatchers.IO) {
                    _requestAccessTokenResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _requestAccessTokenResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Both the call and the post run inside withContext(Dispatchers.IO). Success and failure both
     * land in the LiveData shared with resetEmail.
     */
    fun userCreate(email: String) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val response = apiEndPointsInterface.userCreate(email)
                    _resetPasswordResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _resetPasswordResponse.postValue(null)
                }
            }
        }
    }

    /**
     * Fetches the current user's data for the given token into userMeResponse.
     */
    fun userMe(accessToken: String) {
        viewModelScope.launch {
            try {
                val response = apiEndPointsInterface.userMe(accessToken)
                // handle response
                withContext(Dispatchers.IO) {
                    _userMeResponse.postValue(response.body())
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    e.printStackTrace()
                    _userMeResponse.postValue(null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the parent Job stops every coroutine these methods have launched and not yet
        // finished.
        completableJob.cancel()
    }

}
