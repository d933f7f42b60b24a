/*
 * Posts the news-list response body; a non-2xx Retrofit reply has a null body, so observers get
 * null.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.news.NewsGetAllResponse

fun CosmosViewModel.getNewsSuccess(apiResponse: Response<NewsGetAllResponse>) {
    _newsResponseMutableData.postValue(apiResponse.body())
}
