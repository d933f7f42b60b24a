/*
 * Publishes the body of a news-profile update response to the view model's observers.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response

import za.co.immedia.alchemy.remote.model.news.NewsLetterProfileResponse

private class UpdateNewsProfileSuccessPost(
    val viewModel: CosmosViewModel,
    val apiResponse: Response<NewsLetterProfileResponse>
) {

    suspend operator fun invoke() {
        // Retrofit's body() is null for unsuccessful responses, so those arrive as null too.
        viewModel._updateNewsProfileResponse.postValue(apiResponse.body())
    }
}
