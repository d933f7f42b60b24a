/*
 * Posts the section response body; a non-2xx Retrofit reply yields a null body, as the failure
 * handler posts.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.news.NewsSectionResponse

fun CosmosViewModel.getSectionSuccess(apiResponse: Response<NewsSectionResponse>) {
    _newsSectionResponseMutableData.postValue(apiResponse.body())
}
