/*
 * Posts the newsletter-profile response body; a non-2xx Retrofit reply yields a null body, the
 * same value the failure handler posts.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.news.NewsLetterProfileResponse

fun CosmosViewModel.getNewsLettersProfileSuccess(apiResponse: Response<NewsLetterProfileResponse>) {
    _newsLetterProfileResponse.postValue(apiResponse.body())
}
