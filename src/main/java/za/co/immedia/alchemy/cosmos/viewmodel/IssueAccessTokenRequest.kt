/*
 * Delegates to issueRequestToken, passing a fixed client id string.
 */
package za.co.immedia.alchemy.cosmos.viewmodel

suspend fun CosmosViewModel.issueAccessTokenRequest(){
    issueRequestToken("APP_CLIENT_ID_PLACEHOLDER")
}
