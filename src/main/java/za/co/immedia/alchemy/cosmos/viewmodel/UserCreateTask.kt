/*
 * Calls the user-create endpoint with an email and posts either the body or a decoded error to the
 * reset-password response. Nothing is caught here, so network, null-body or JSON failures reach
 * the caller.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

import kotlin.io.readText

import org.json.JSONObject

import za.co.immedia.alchemy.remote.model.auth.ResetPasswordResponse

private class UserCreateTask(val viewModel: CosmosViewModel, val email: String) {

    suspend operator fun invoke() {
        val apiResponse = viewModel.apiEndPointsInterface.userCreate(email)

        // Only status 200 counts as success; any other code, even another 2xx, takes the error
        // branch.
        if (apiResponse.code() != 200) {
            // The !! throws if there is no error body. The body must be a JSON object with a
            // string "error" and an int "code", e.g. {"error":"x","code":7} posts error "x", code
            // 7.
            val errorJson = apiResponse.errorBody()!!.charStream().readText()
            val errorJsonObject = JSONObject(errorJson)
            val errorMessage: String = errorJsonObject.getString("error")
            val errorCode: Int = errorJsonObject.getInt("code")
            viewModel._resetPasswordResponse.postValue(
                ResetPasswordResponse(
                    error = errorMessage,
                    code = errorCode
                )
            )
        }
        else
        {
            viewModel._resetPasswordResponse.postValue(apiResponse.body())
        }
    }
}
