/*
 * Posts the profile-update body without checking the status, so non-2xx responses reach observers
 * as null.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import retrofit2.Response
import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse

fun CosmosViewModel.onUpdateProfileSuccess(apiResponse: Response<ResetPasswordResponse>){
    _updateProfileResponse.postValue(
        apiResponse.body()
    )
}
