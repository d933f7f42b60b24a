package za.co.immedia.alchemy.remote.api.factory

import za.co.immedia.alchemy.remote.api.TokenApiV2
import za.co.immedia.alchemy.remote.api.client.TokenApiClient
import za.co.immedia.alchemy.remote.exception.ApiException
import za.co.immedia.alchemy.remote.misc.ApiCallback
import za.co.immedia.helperkit.model.AccessTokenResponse

object TokenApiCallFactory : ApiCallFactory() {

    private val api: TokenApiV2 = TokenApiClient.instance.api

    /**
     * Unlike the other factories' calls this one blocks the calling thread and answers on it:
     * AccessTokenManager waits for the new token before the request that got a 401 is sent again.
     */
    @JvmStatic
    fun refreshToken(grantType: String, refreshToken: String?, callback: ApiCallback<AccessTokenResponse>) {
        api.refreshToken(grantType, refreshToken)
            .blockingSubscribe({ callback.onSuccess(it) }, { callback.onFailure(ApiException(it)) })
    }
}
