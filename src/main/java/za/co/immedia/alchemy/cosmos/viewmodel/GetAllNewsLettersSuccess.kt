/*
 * Posts the newsletter response body; Retrofit gives a null body for non-2xx replies, matching the
 * failure path.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.news.NewsLetterResponse

fun CosmosViewModel.getNewsLetterSuccess(apiResponse: Response<NewsLetterResponse>) {
    _newsLetterResponseMutableData.postValue(apiResponse.body())
}
