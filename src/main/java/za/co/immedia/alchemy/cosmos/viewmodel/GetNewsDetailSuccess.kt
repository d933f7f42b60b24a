/*
 * Posts the news-detail response body; a non-2xx Retrofit reply yields a null body, the same as
 * failures.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.news.NewsDetailResponse

fun CosmosViewModel.getNewsDetailSuccess(apiResponse: Response<NewsDetailResponse>) {
    _newsDetailsResponse.postValue(apiResponse.body())
}
