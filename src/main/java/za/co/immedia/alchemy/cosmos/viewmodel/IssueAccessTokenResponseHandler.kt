/*
 * Turns an access-token HTTP response into the value posted to observers. Status 200 posts the
 * body unchanged; any other status has its error body parsed as JSON.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import org.json.JSONObject
import retrofit2.Response
import za.co.immedia.alchemy.remote.model.auth.RequestAccessTokenResponse

fun CosmosViewModel.onIssueAccessTokenResponse(apiResponse: Response<RequestAccessTokenResponse>){
    if(apiResponse.code() != 200) {
        // A 401 reply, for example, posts a RequestAccessTokenResponse holding the JSON's error
        // and code. If either key is missing, JSONObject throws instead.
        val jObjError = JSONObject(apiResponse.errorBody()!!.charStream().readText())
        _requestAccessTokenResponse.postValue(
            RequestAccessTokenResponse(
                error = jObjError.getString("error"),
                code = jObjError.getInt("code")
            )
        )
    } else {

        _requestAccessTokenResponse.postValue(
            apiResponse.body()
        )
    }
}
