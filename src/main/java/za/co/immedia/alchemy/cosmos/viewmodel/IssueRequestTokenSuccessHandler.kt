/*
 * Posts the request-token body without checking the status, so a non-2xx response posts Retrofit's
 * null body.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.auth.RequestTokenResponse

fun CosmosViewModel.onIssueRequestTokenSuccess(apiResponse: Response<RequestTokenResponse>){
    _requestTokenResponse.postValue(
            apiResponse.body()

    )
}
