/*
 * Posts a password-reset result. Status 200 passes the body through, and any other status is
 * rebuilt from the JSON error body.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import org.json.JSONObject
import retrofit2.Response
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse

fun CosmosViewModel.onResetEmailResponse(apiResponse: Response<ResetPasswordResponse>){
    if(apiResponse.code() != 200){
        // Only the error key is read; if it is absent, getString throws JSONException.
        val jObjError = JSONObject(apiResponse.errorBody()!!.charStream().readText())
        _resetPasswordResponse.postValue(ResetPasswordResponse(error = jObjError.getString("error")))
    } else {
        _resetPasswordResponse.postValue(
            apiResponse.body()
        )
    }
}
