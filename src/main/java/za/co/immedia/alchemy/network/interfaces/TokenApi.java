/*
 * Both methods post a form-encoded body to the same /token path; the grant_type value the caller
 * passes, with the fields that go with it, tells the server which grant is meant.
 */
package za.co.immedia.alchemy.network.interfaces;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

import za.co.immedia.helperkit.model.AccessTokenResponse;

/**
 * The OAuth token endpoint. The adapter adds the tenant's client credentials (Basic) and the
 * api-version query to every call.
 */
public interface TokenApi {

    /**
     * Password grant: the username is the MSISDN and the password the one-time password.
     */
    @FormUrlEncoded
    @POST("/token")
    Observable<AccessTokenResponse> oauthToken(@Field("grant_type") String grantType,
                                               @Field("username") String username,
                                               @Field("password") String password);

    /**
     * Trades a refresh token for a new AccessTokenResponse without asking the user for another
     * one-time password.
     */
    @FormUrlEncoded
    @POST("/token")
    Observable<AccessTokenResponse> refreshToken(@Field("grant_type") String grantType,
                                                 @Field("refresh_token") String refreshToken);
}
