/*
 * A Retrofit 1 interface on absolute paths: every call puts the tenant id into its path and
 * returns an RxJava 1 Observable, which sends the request when subscribed and emits the parsed
 * body or an error.
 */
package za.co.immedia.alchemy.network.interfaces;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;

/**
 * Calls made before the user signs in (no Authorization header), scoped by the tenantId path
 * segment.
 */
public interface AlchemyGateway {

    /**
     * Registers the user; the response subtype carries the saved profile fields as well as the
     * inherited account state.
     */
    @POST("/api/{tenantId}/users")
    Observable<UserWithProfileKeysResponse> postUser(@Path("tenantId") String tenantId,
                                                     @Body UserRequestWithProfileFields request);

    /**
     * Sends the number as the msisdn query parameter; the answer carries only the userExists flag.
     */
    @GET("/api/{tenantId}/users/exists")
    Observable<UserExistsResponse> getUserExists(@Path("tenantId") String tenantId,
                                                 @Query("msisdn") String msisdn);

    /**
     * Asks the server to send a one-time password by SMS to the number in the token.
     */
    @POST("/api/{tenantId}/otp")
    Observable<Response> requestOtp(@Path("tenantId") String tenantId,
                                    @Body OtpToken otpToken);

    /**
     * Returns the tenant's chat campaigns as a single ChatCampaign object, not a list.
     */
    @GET("/api/{tenantId}/chats/campaigns")
    Observable<ChatCampaign> getChatCampaigns(@Path("tenantId") String tenantId);

    /**
     * Posts the request and parses the response body back into the same SupportRequest type.
     */
    @POST("/api/{tenantId}/support")
    Observable<SupportRequest> requestSupport(@Path("tenantId") String tenantId,
                                              @Body SupportRequest request);

    /**
     * Emits the whole list of categories in one piece.
     */
    @GET("/api/{tenantId}/support/categories")
    Observable<List<SupportCategories>> getSupportCategories(@Path("tenantId") String tenantId);
}
