/*
 * Posts a profile-update result using ResetPasswordResponse as its model. Status 200 posts the
 * body; any other status posts a response holding only the JSON error text.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import org.json.JSONObject
import retrofit2.Response
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse

fun CosmosViewModel.onUpdateProfileResponse(apiResponse: Response<ResetPasswordResponse>){
    if(apiResponse.code() != 200){
        val jObjError = JSONObject(apiResponse.errorBody()!!.charStream().readText())
        _updateProfileResponse.postValue(ResetPasswordResponse(error = jObjError.getString("error")))
    } else {
        _updateProfileResponse.postValue(
            apiResponse.body()
        )
    }
}
