/*
 * Declares, as Retrofit 1 annotations, the HTTP calls made against a tenant-scoped REST API for
 * the current user (the users/me paths) and their devices, chat messages and groups, reactions,
 * blocking and reporting, panic alerts and directory likes. Retrofit builds an implementation of
 * the interface at runtime. Each call fills the {tenantId} path segment from its first argument
 * and converts any @Body argument with the configured converter. It returns an RxJava Observable
 * that performs the request when subscribed. The nested MOD_DELETE annotation lets a DELETE carry
 * a body.
 */
package za.co.immedia.alchemy.network.interfaces;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.RestMethod;
import retrofit.mime.MultipartTypedOutput;

import rx.Observable;

import za.co.immedia.alchemy.models.alert.GroupAlertResponse;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUsersResponse;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceResponse;
import za.co.immedia.alchemy.models.devices.DeviceUpdateRequest;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.ui.services.models.LikeResponse;
import za.co.immedia.helperkit.model.SmartBillboardModel;

/**
 * Each method maps one endpoint, and every relative path starts with "/" as Retrofit 1 requires.
 * The JSON reply is decoded into the declared type, except where that type is
 * retrofit.client.Response, which hands back the raw status, headers and body undecoded.
 */
public interface AlchemyAuthorizedGateway {

    /**
     * Fetches the current user's record and sends the four device and version values as query
     * parameters, e.g. deviceId "abc" adds deviceId=abc to the query string.
     */
    @GET("/api/{tenantId}/users/me")
    Observable<UserResponse> getUserMe(@Path("tenantId") String tenantId,
                                       @Query("deviceId") String deviceId,
                                       @Query("deviceName") String deviceName,
                                       @Query("registrationId") String registrationId,
                                       @Query("appVersion") String appVersion);

    /**
     * Same path as getUserMe but PUT: the UserRequest is sent as the body and the updated user is
     * decoded from the reply.
     */
    @PUT("/api/{tenantId}/users/me")
    Observable<UserResponse> putUserMe(@Path("tenantId") String tenantId,
                                  @Body UserRequest request);

    /**
     * Deletes the current user's record, sending only appVersion as a query value and returning
     * the raw Response.
     */
    @DELETE("/api/{tenantId}/users/me")
    Observable<Response> deleteUserMe(@Path("tenantId") String tenantId,
                                      @Query("appVersion") String appVersion);

    /**
     * POSTs the caller's String as the request body, with the business chosen by the {businessId}
     * segment.
     */
    @POST("/api/{tenantId}/directory/business/{businessId}/like")
    Observable<LikeResponse> likeBusiness(@Path("tenantId") String tenantId,
                                          @Path("businessId") String businessId,
                                          @Body String request);

    /**
     * Mirror of likeBusiness; the two differ only in the final path segment.
     */
    @POST("/api/{tenantId}/directory/business/{businessId}/unlike")
    Observable<LikeResponse> unlikeBusiness(@Path("tenantId") String tenantId,
                                            @Path("businessId") String businessId,
                                            @Body String request);

    /**
     * Reads chat messages of one group, with groupId selecting the group, date passed through as a
     * string and limit capping the count.
     */
    @GET("/api/{tenantId}/chats")
    Observable<ChatsResponse> getChats(@Path("tenantId") String tenantId,
                                            @Query("groupId") String id,
                                            @Query("date") String date,
                                            @Query("limit") int limit);

    /**
     * Overload on the same path that also sends ignoreLimit. Java picks this version when a
     * boolean precedes limit, e.g. getChats(t, g, d, true, 50) adds ignoreLimit=true&limit=50.
     */
    @GET("/api/{tenantId}/chats")
    Observable<ChatsResponse> getChats(@Path("tenantId") String tenantId,
                                       @Query("groupId") String id,
                                       @Query("date") String date,
                                       @Query("ignoreLimit") boolean ignoreLimit,
                                       @Query("limit") int limit);

    @GET("/api/{tenantId}/profile")
    Observable<List<ProfileFieldItem>> getProfileFields(@Path("tenantId") String tenantId);

    /**
     * PUTs the whole field list and decodes the list the server returns.
     */
    @PUT("/api/{tenantId}/profile")
    Observable<List<ProfileFieldItem>> putProfileFields(@Path("tenantId") String tenantId,
                                      @Body List<ProfileFieldItem> itemArray);
    /**
     * Uploads the profile image as a multipart body built by the caller.
     */
    @PUT("/api/{tenantId}/profile/image")
    Observable<ProfileImageResponse> putProfileImage(@Path("tenantId") String tenantId,
                                                     @Body MultipartTypedOutput output);

    /**
     * Filters chat groups by the given values, sent under the query name "type".
     */
    @GET("/api/{tenantId}/chats/groups")
    Observable<ChatGroupResponse> getChatGroups(@Path("tenantId") String tenantId,
                                                @Query("type") List<String> type);

    /**
     * Reads the groups/count path, decoding a list of ChatGroupsCount entries.
     */
    @GET("/api/{tenantId}/chats/groups/count")
    Observable<List<ChatGroupsCount>> getAllGroups(@Path("tenantId") String tenantId);

    /**
     * Joining is a PUT on the group resource and leaving is a DELETE on the same path, so the HTTP
     * verb alone selects the action.
     */
    @PUT("/api/{tenantId}/chats/groups/{groupId}")
    Observable<ChatGroup> joinChatGroup(@Path("tenantId") String tenantId,
                                        @Path("groupId") String groupId,
                                        @Body String request);

    @DELETE("/api/{tenantId}/chats/groups/{groupId}")
    Observable<ChatGroup> leaveChatGroup(@Path("tenantId") String tenantId,
                                        @Path("groupId") String groupId);

    /**
     * Notifications follow the same verb pattern as membership: DELETE on this sub-path turns them
     * off, and PUT turns them on.
     */
    @DELETE("/api/{tenantId}/chats/groups/{groupId}/notifications")
    Observable<ChatGroup> disableGroupNotifications(@Path("tenantId") String tenantId,
                                                    @Path("groupId") String groupId);

    @PUT("/api/{tenantId}/chats/groups/{groupId}/notifications")
    Observable<ChatGroup> enableGroupNotifications(@Path("tenantId") String tenantId,
                                                   @Path("groupId") String groupId,
                                                   @Body String request);

    /**
     * Sends a chat message as a SendChatRequest body and decodes the resulting chat item.
     */
    @POST("/api/{tenantId}/chats/send")
    Observable<ChatItemResponse> postChat(@Path("tenantId") String tenantId,
                                          @Body SendChatRequest request);

    /**
     * Attachments go to their own endpoint as a multipart body, separate from postChat.
     */
    @POST("/api/{tenantId}/chats/attachment")
    Observable<ChatAttachmentResponse> postChatAttachment(@Path("tenantId") String tenantId,
                                                          @Body MultipartTypedOutput request);

    /**
     * The googleCloudMessagingKey value is sent under the query name "deviceID", spelled with a
     * capital ID, unlike the deviceId used by getUserMe.
     */
    @GET("/api/{tenantId}/smartbillboards")
    Observable<List<SmartBillboardModel>> getBillboards(@Path("tenantId") String tenantId,
                                                        @Query("deviceID") String googleCloudMessagingKey);

    /**
     * Removes one device under the users/devices path; deleteDevice uses the separate
     * /devices/{id} path.
     */
    @DELETE("/api/{tenantId}/users/devices/{deviceId}")
    Observable<Response> deleteUserDevice(@Path("tenantId") String tenantId,
                                          @Path("deviceId") String deviceId);
    
    @GET("/api/{tenantId}/users/devices")
    Observable<List<DeviceResponse>> getUserDevices(@Path("tenantId") String tenantId);

    /**
     * Bulk leave sends the group id list in the body, which the stock DELETE annotation cannot
     * carry, so it uses MOD_DELETE. A list of "a" and "b" is sent as the JSON array ["a","b"].
     */
    @MOD_DELETE("/api/{tenantId}/chats/groups/leave/bulk")
    Observable<List<GroupAlertResponse>> leaveToBulkGroups(@Path("tenantId") String tenantId,
                                                         @Body ArrayList<String> topiIdList);

    /**
     * Bulk join uses a normal PUT with the same ArrayList body shape and decodes a list of
     * GroupAlertResponse.
     */
    @PUT("/api/{tenantId}/chats/groups/join/bulk")
    Observable<List<GroupAlertResponse>> joinToBulkGroups(@Path("tenantId") String tenantId,
                                                            @Body ArrayList<String> topiIdList);

    /**
     * Reads another user's chat profile, with the {userId} segment selecting the user.
     */
    @GET("/api/{tenantId}/users/{userId}/profile")
    Observable<ChatUserProfile> getChatUserProfile(@Path("tenantId") String tenantId,
                                   @Path("userId") String userId);

    /**
     * Deletes a message by id and decodes the affected chat item from the reply.
     */
    @DELETE("/api/{tenantId}/chats/{chatId}")
    Observable<ChatItemResponse> deleteMessage(@Path("tenantId") String tenantId,
                                               @Path("chatId") String chatId);

    /**
     * Setting and clearing a reaction share one path: PUT with a Reaction body sets it, and DELETE
     * without a body clears it.
     */
    @PUT("/api/{tenantId}/chats/{chatId}/react")
    Observable<ChatItemResponse> sendReaction(@Path("tenantId") String tenantId,
                                              @Path("chatId") String chatId,
                                              @Body Reaction reaction);

    @DELETE("/api/{tenantId}/chats/{chatId}/react")
    Observable<ChatItemResponse> deleteReaction(@Path("tenantId") String tenantId,
                                                @Path("chatId") String chatId);

    @POST("/api/{tenantId}/safety/reports/member")
    Observable<ReportedUser> reportUser(@Path("tenantId") String tenantId,
                                        @Body ReportUserBody body);

    @GET("/api/{tenantId}/safety/reports/categories")
    Observable<List<ReportCategories>> getReportCategories(@Path("tenantId") String tenantId);

    /**
     * Pages blocked users using the page and limit query values.
     */
    @GET("/api/{tenantId}/safety/ignoredusers")
    Observable<BlockedUserResponse> getBlockedUsers(@Path("tenantId") String tenantId,
                                                    @Query("page") int page,
                                                    @Query("limit") int limit);

    /**
     * Blocks by POSTing to the user's ignoredusers path, with the String sent as the body as
     * given.
     */
    @POST("/api/{tenantId}/safety/ignoredusers/{userId}")
    Observable<BlockedUsers> blockUser(@Path("tenantId") String tenantId,
                                       @Path("userId") String userId,
                                       @Body String emptyRequestBody);

    @POST("/api/{tenantId}/safety/reports")
    Observable<ReportedContent> reportContent(@Path("tenantId") String tenantId,
                                              @Body ReportContentBody body);

    /**
     * Decodes the panic state as a JSON object with boolean values into Gson's LinkedTreeMap,
     * which keeps the reply's key order.
     */
    @GET("/api/{tenantId}/panic")
    Observable<LinkedTreeMap<String, Boolean>> getPanicAlert(@Path("tenantId") String tenantId);

    /**
     * POST raises the alert and DELETE below clears it; both return the raw Response.
     */
    @POST("/api/{tenantId}/panic")
    Observable<Response> sendPanicAlert(@Path("tenantId") String tenantId,
                                        @Body String emptyRequestBody);

    @DELETE("/api/{tenantId}/panic")
    Observable<Response> deletePanicAlert(@Path("tenantId") String tenantId);

    /**
     * DELETE counterpart of blockUser on the same ignoredusers path.
     */
    @DELETE("/api/{tenantId}/safety/ignoredusers/{userId}")
    Observable<ResponseBody> unblockUser(@Path("tenantId") String tenantId,
                                   @Path("userId") String userId);

    @GET("/api/{tenantId}/safety/reports/member")
    Observable<ReportedUsersResponse> getReportedUsers(@Path("tenantId") String tenantId,
                                                       @Query("page") int page,
                                                       @Query("limit") int limit);

    /**
     * Pages content reports from the safety/reports path, the same path that reportContent POSTs
     * to.
     */
    @GET("/api/{tenantId}/safety/reports")
    Observable<ReportContentResponse> getSafetyReport(@Path("tenantId") String tenantId,
                                                      @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * createDevice and updateDevice PUT to the same /devices path, so the body type alone tells
     * the two calls apart.
     */
    @PUT("/api/{tenantId}/devices")
    Observable<DeviceIdResponse> createDevice(@Path("tenantId") String tenantId,
                                              @Body DeviceCreateRequest request);

    @PUT("/api/{tenantId}/devices")
    Observable<DeviceIdResponse> updateDevice(@Path("tenantId") String tenantId,
                                              @Body DeviceUpdateRequest request);

    /**
     * The device id fills the {id} segment, and the answer is decoded into DeviceValidResponse.
     */
    @GET("/api/{tenantId}/devices/{id}")
    Observable<DeviceValidResponse> isDeviceValid(@Path("tenantId") String tenantId,
                                                  @Path("id") String id);

    @DELETE("/api/{tenantId}/devices/{id}")
    Observable<Response> deleteDevice(@Path("tenantId") String tenantId,
                                              @Path("id") String id);

    /**
     * Asks for a new device verification: deviceId goes in the path, deviceName goes in the query,
     * and the String is sent as the POST body.
     */
    @POST("/api/{tenantId}/users/resendDeviceVerification/{deviceId}")
    Observable<Response> resendDeviceVerification(@Path("tenantId") String tenantId,
                                                          @Path("deviceId") String deviceId,
                                                          @Query("deviceName") String deviceName,
                                                          @Body String request);

    /**
     * Only the tenant and the String body are sent.
     */
    @POST("/api/{tenantId}/users/resendEmailVerification")
    Observable<Response> resendEmailVerification(@Path("tenantId") String tenantId,
                                                          @Body String request);

    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = { ElementType.METHOD })
    @RestMethod(hasBody = true, value = "DELETE")
    public static @interface MOD_DELETE {
        // Holds the relative path with {name} placeholders, used the same way as the value of the
        // stock GET or DELETE annotations.
        String value();
    }
}
