/*
 * Puts the app's remote gateways behind one injected object. Each method forwards its arguments to
 * a gateway interface and returns that gateway's Observable as is, with no threading, retry or
 * mapping added. Every call except the two token exchanges is scoped by the tenant id, which is
 * read from resources once in the constructor. Calls split by gateway: mAlchemyStaticGateway for
 * listings such as news, competitions, dials and the business directory; mAlchemyGateway for
 * sign-up, OTP request, support and chat campaigns; mAlchemyAuthorizedGateway for profile, chat,
 * device, panic and moderation calls; mFabrikStoreGateway for videos; and mTokenApi for tokens.
 */
package za.co.immedia.alchemy.network;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import rx.Observable;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.models.alert.GroupAlertResponse;
import za.co.immedia.alchemy.models.chat.ChatAttachmentRequest;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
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
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageRequest;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.network.interfaces.TokenApi;
import za.co.immedia.alchemy.rewind.model.LiveResponse;
import za.co.immedia.alchemy.ui.services.models.LikeResponse;
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.ui.services.models.ServiceDirectoryCategoryResponse;
import za.co.immedia.helperkit.helper.AppHelper;
import za.co.immedia.helperkit.model.AccessTokenResponse;
import za.co.immedia.helperkit.model.SmartBillboardModel;

@Singleton
public class NetworkManager {
    /**
     * Passed where a gateway method takes an extra string argument that these calls have nothing
     * to put in. blockUser passes a literal "" in the same place, which is the same value.
     */
    private static final String EMPTY = "";
    private final Context mContext;

    private final FabrikStoreGateway mFabrikStoreGateway;
    private final AlchemyGateway mAlchemyGateway;
    private final AlchemyAuthorizedGateway mAlchemyAuthorizedGateway;
    private final AlchemyStaticGateway mAlchemyStaticGateway;
    private final TokenApi mTokenApi;

    /**
     * Sent as the first argument of every gateway call in this class except submitOtp and
     * submitRefreshToken.
     */
    private final String mTenantId;
    /**
     * Set from a literal in the constructor, not read from the package. Only deleteUserProfile and
     * fetchCurrentProfile send it.
     */
    private final String appVersion;
    private final String apiVersion;
    /**
     * Both device values are captured once from AppHelper. If the device id changes while this
     * instance lives, fetchCurrentProfile and resendDeviceVerification keep sending the old one.
     */
    private final String mDeviceName;
    private final String mDeviceId;

    /**
     * Fixed page size used only by getBlockedUsers and getReportedUsers. Other paged calls read
     * their size from integer resources, and getSafetyReport takes it from the caller.
     * getBlockedUsers(2) sends page 2 with limit 20.
     */
    private static final int DEFAULT_LIMIT = 20;

    @Inject
    public NetworkManager(Context applicationContext,
                          FabrikStoreGateway fabrikStoreGateway,
                          AlchemyGateway alchemyGateway,
                          TokenApi tokenApi,
                          AlchemyAuthorizedGateway alchemyAuthorizedGateway,
                          AlchemyStaticGateway alchemyStaticGateway) {
        mContext = applicationContext;
        mFabrikStoreGateway = fabrikStoreGateway;
        mAlchemyGateway = alchemyGateway;
        mTokenApi = tokenApi;
        mAlchemyAuthorizedGateway = alchemyAuthorizedGateway;
        mAlchemyStaticGateway = alchemyStaticGateway;

        // Read during construction, so a missing tenant_id resource fails here with
        // Resources.NotFoundException rather than on the first request.
        mTenantId = mContext.getResources().getString(R.string.tenant_id);

        apiVersion = "1.20.0";
        mDeviceName = AppHelper.getInstance().getDeviceName();
        mDeviceId = AppHelper.getDeviceId(applicationContext);
        appVersion = "3.13.316";
    }

    /*
     * News
     */
    public Observable<NewsItemsResponse> getNews(int page) {
        // The page size is read from R.integer.page_size_news on every call, so the caller chooses
        // only the page. getNews(3) sends the tenant, 3 and that resource value.
        int pageSize = mContext.getResources().getInteger(R.integer.page_size_news);

        return mAlchemyStaticGateway.getNews(mTenantId, page, pageSize);
    }

    /*
     * Smart Billboards
     */

    public Observable<List<SmartBillboardModel>> getBillboards(String deviceId) {
        // Uses the caller's device id rather than mDeviceId, so billboards can be asked for any
        // id.
        return mAlchemyAuthorizedGateway.getBillboards(mTenantId, deviceId);
    }

    /*
     * Live Stream
     */
    public Observable<List<LiveResponse>> getLiveStream() {

        return mAlchemyStaticGateway.getLiveStream(mTenantId);
    }

    /*
     * User
     */

    public Observable<UserWithProfileKeysResponse> createUser(UserRequestWithProfileFields request) {

        // Sent through mAlchemyGateway rather than the authorized gateway, as are getUserExists,
        // requestOtpToken, the support calls and fetchChatCampaigns.
        return mAlchemyGateway.postUser(mTenantId, request);
    }

    /*
     * User
     */

    public Observable<UserExistsResponse> getUserExists(String msisdn) {
        return mAlchemyGateway.getUserExists(mTenantId, msisdn);
    }

    /*
     * OTP
     */

    public Observable<AccessTokenResponse> submitOtp(String msisdn, String otp) {
        // The literal "password" is the OAuth 2.0 password grant name, with the msisdn and OTP as
        // the credentials. No tenant id goes with it.
        return mTokenApi.oauthToken("password", msisdn, otp);
    }

    public Observable<AccessTokenResponse> submitRefreshToken(String refreshToken) {

        // Same TokenApi route with the "refresh_token" grant name. This class stores no tokens, so
        // the refresh token always comes from the caller.
        return mTokenApi.refreshToken("refresh_token", refreshToken);
    }

    /*
     * Competitions
     */

    public Observable<CompetitionItemsResponse> getCompetitionItems(int page) {
        int pageSize = mContext.getResources().getInteger(R.integer.page_size_competitions);
        // Same paging as getNews, with the size taken from R.integer.page_size_competitions.
        return mAlchemyStaticGateway.getCompetitionItems(mTenantId, page, pageSize);
    }

    /*
     * Settings
     */

    public Observable<Response> deleteUserProfile() {

        return mAlchemyAuthorizedGateway.deleteUserMe(mTenantId, appVersion);
    }

    public Observable<Response> requestOtpToken(OtpToken otpToken) {
        return mAlchemyGateway.requestOtp(mTenantId, otpToken);
    }

    /*
     * Users
     */

    public Observable<ChatUserProfile> fetchChatUserProfile(String userId) {
        return mAlchemyAuthorizedGateway.getChatUserProfile(mTenantId, userId);
    }

    /*
     * Profile
     */

    public Observable<UserResponse> fetchCurrentProfile(String registrationId) {
        // The only call that sends all the device values at once: mDeviceId, mDeviceName, the
        // caller's registrationId and appVersion.
        return mAlchemyAuthorizedGateway.getUserMe(mTenantId, mDeviceId, mDeviceName, registrationId, appVersion);
    }

    public Observable<Response> resendEmailVerification() {
        return mAlchemyAuthorizedGateway.resendEmailVerification(mTenantId, EMPTY);
    }

    public Observable<Response> resendDeviceVerification() {
        // Identifies this device with the id and name fixed at construction. The trailing EMPTY
        // fills the gateway's extra string argument.
        return mAlchemyAuthorizedGateway.resendDeviceVerification(mTenantId, mDeviceId, mDeviceName, EMPTY);
    }

    public Observable<UserResponse> updateUserProfile(UserRequest userProfile) {

        return mAlchemyAuthorizedGateway.putUserMe(mTenantId, userProfile);
    }

    public Observable<List<ProfileFieldItem>> fetchProfileFields() {
        return mAlchemyAuthorizedGateway.getProfileFields(mTenantId);
    }

    public Observable<List<ProfileFieldItem>> updateProfileFields(List<ProfileFieldItem> fields) {
        return mAlchemyAuthorizedGateway.putProfileFields(mTenantId, fields);
    }

    /*
     * Multipart Profile Images
     */

    public Observable<ProfileImageResponse> updateProfileImage(ProfileImageRequest profileImageRequest) {

        // TypedFile only holds the content type and the path. The file is read when the request
        // body is written, so profileImageRequest.file must name a readable file at that point.
        TypedFile photoFile = new TypedFile(profileImageRequest.contentType, new File(profileImageRequest.file));

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // The image is the only part, sent under the form field name "file".
        multipartTypedOutput.addPart("file", photoFile);

        return mAlchemyAuthorizedGateway.putProfileImage(mTenantId, multipartTypedOutput);
    }

    /*
     * Chat
     */

    public Observable<ChatItemResponse> sendChat(SendChatRequest sendChatRequest) {

        return mAlchemyAuthorizedGateway.postChat(mTenantId, sendChatRequest);
    }

    public Observable<ChatAttachmentResponse> sendChatAttachment(ChatAttachmentRequest chatAttachmentRequest) {

        // The request object builds its own multipart body, whereas updateProfileImage assembles
        // its body here.
        return mAlchemyAuthorizedGateway.postChatAttachment(mTenantId, chatAttachmentRequest.getMultiPartTypedOutput());
    }

    public Observable<ChatGroupResponse> fetchChatGroupsByTypes(List<String> groupTypes) {

        return mAlchemyAuthorizedGateway.getChatGroups(mTenantId, groupTypes);
    }

    public Observable<ChatsResponse> fetchChats(String groupId, String page, boolean ignoreLimit) {
        // page is a String here, not an int. ignoreLimit is passed through unchanged beside the
        // size from R.integer.page_size_chats, and this class gives it no meaning of its own.
        int pageSize = mContext.getResources().getInteger(R.integer.page_size_chats);

        return mAlchemyAuthorizedGateway.getChats(mTenantId, groupId, page, ignoreLimit, pageSize);
    }

    public Observable<ChatItemResponse> deleteMessage(String messageId) {

        return mAlchemyAuthorizedGateway.deleteMessage(mTenantId, messageId);
    }

    public Observable<ChatCampaign> fetchChatCampaigns() {
        return mAlchemyGateway.getChatCampaigns(mTenantId);
    }

    /*
     * Devices
     */

    public Observable<List<DeviceResponse>> getUserDevices() {
        return mAlchemyAuthorizedGateway.getUserDevices(mTenantId);
    }

    /**
     * Removes a device by client id, whereas deleteDevice removes one by registration id.
     */
    public Observable<Response> deleteUserDevice(String clientId) {
        return mAlchemyAuthorizedGateway.deleteUserDevice(mTenantId, clientId);
    }

    public Observable<DeviceIdResponse> createDevice(DeviceCreateRequest deviceCreateRequest) {

        return mAlchemyAuthorizedGateway.createDevice(mTenantId, deviceCreateRequest);
    }

    public Observable<DeviceIdResponse> updateDevice(DeviceUpdateRequest deviceUpdateRequest) {

        return mAlchemyAuthorizedGateway.updateDevice(mTenantId, deviceUpdateRequest);
    }

    public Observable<Response> deleteDevice(String registrationId) {

        return mAlchemyAuthorizedGateway.deleteDevice(mTenantId, registrationId);
    }

    /*
     * Device Validity
     */

    public Observable<DeviceValidResponse> getIsDeviceValid(String registrationId) {

        return mAlchemyAuthorizedGateway.isDeviceValid(mTenantId, registrationId);
    }

    /*
     * Groups Association
     */

    public Observable<List<ChatGroupsCount>> getAllGroups() {
        return mAlchemyAuthorizedGateway.getAllGroups(mTenantId);
    }

    /**
     * Enable and join pass EMPTY as an extra argument. Their disable and leave counterparts pass
     * only the tenant and the group, so the two halves of each pair use different gateway
     * signatures.
     */
    public Observable<ChatGroup> enableNotification(String groupId) {
        return mAlchemyAuthorizedGateway.enableGroupNotifications(mTenantId, groupId, EMPTY);
    }

    public Observable<ChatGroup> disableNotification(String groupId) {
        return mAlchemyAuthorizedGateway.disableGroupNotifications(mTenantId, groupId);
    }

    public Observable<ChatGroup> joinChatGroup(String groupId) {
        return mAlchemyAuthorizedGateway.joinChatGroup(mTenantId, groupId, EMPTY);
    }

    public Observable<ChatGroup> leaveChatGroup(String groupId) {
        return mAlchemyAuthorizedGateway.leaveChatGroup(mTenantId, groupId);
    }

    /**
     * Takes an ArrayList rather than a List, so a caller holding another List type must copy it
     * first. Same for leaveToBulkGroups.
     */
    public Observable<List<GroupAlertResponse>> joinToBulkGroups(ArrayList<String> groupIds) {
        return mAlchemyAuthorizedGateway.joinToBulkGroups(mTenantId, groupIds);
    }

    public Observable<List<GroupAlertResponse>> leaveToBulkGroups(ArrayList<String> groupIds) {
        return mAlchemyAuthorizedGateway.leaveToBulkGroups(mTenantId, groupIds);
    }

    /*
     * Videos
     */
    public Observable<List<VideoItem>> getVideos() {
        // Videos are the only calls here that go through mFabrikStoreGateway.
        return mFabrikStoreGateway.getVideos(mTenantId);
    }

    public Observable<VideoItemDetail> getVideoItemDetail(String videoId) {
        return mFabrikStoreGateway.getVideoDetail(mTenantId, videoId);
    }

    /*
     * Panic
     */

    public Observable<Response> sendPanicAlert() {
        return mAlchemyAuthorizedGateway.sendPanicAlert(mTenantId, EMPTY);
    }

    public Observable<Response> deletePanicAlert() {
        return mAlchemyAuthorizedGateway.deletePanicAlert(mTenantId);
    }

    /**
     * The panic state arrives as a Gson LinkedTreeMap of string keys to booleans rather than as a
     * model class, so callers read it by key.
     */
    public Observable<LinkedTreeMap<String, Boolean>> getPanicAlert() {
        return mAlchemyAuthorizedGateway.getPanicAlert(mTenantId);
    }

    /*
     * Business Directory
     */
    public Observable<List<ServiceDirectoryCategoryResponse>> getBusinessDirCategories() {
        return mAlchemyStaticGateway.getBusinessDirCategories(mTenantId);
    }

    public Observable<List<ServiceDirectoryBusinessResponse>> getBusinesses(String id) {
        return mAlchemyStaticGateway.getBusinesses(mTenantId, id);
    }

    public Observable<LikeResponse> likeBusiness(String businessId) {
        // Like and unlike differ only in the gateway method. Both pass EMPTY as the extra
        // argument.
        return mAlchemyAuthorizedGateway.likeBusiness(mTenantId, businessId, EMPTY);
    }

    public Observable<LikeResponse> unlikeBusiness(String businessId) {
        return mAlchemyAuthorizedGateway.unlikeBusiness(mTenantId, businessId, EMPTY);
    }

    /*
     * Dials
     */
    public Observable<List<DialBoardItem>> getDialBoardItems() {
        return mAlchemyStaticGateway.getDialBoardItems(mTenantId);
    }

    /*
     * Support
     */

    public Observable<SupportRequest> requestSupport(SupportRequest request) {
        return mAlchemyGateway.requestSupport(mTenantId, request);
    }

    public Observable<List<SupportCategories>> getSupportCategories() {
        return mAlchemyGateway.getSupportCategories(mTenantId);
    }

    /*
     *  Reactions
     */

    public Observable<ChatItemResponse> sendReaction(String messageId, Reaction reaction) {
        return mAlchemyAuthorizedGateway.sendReaction(mTenantId, messageId, reaction);
    }

    public Observable<ChatItemResponse> deleteReaction(String messageId) {
        return mAlchemyAuthorizedGateway.deleteReaction(mTenantId, messageId);
    }

    /*
     * Content Moderation
     */
    public Observable<BlockedUserResponse> getBlockedUsers(int page) {
        return mAlchemyAuthorizedGateway.getBlockedUsers(mTenantId, page, DEFAULT_LIMIT);
    }

    public Observable<ReportedUsersResponse> getReportedUsers(int page) {
        return mAlchemyAuthorizedGateway.getReportedUsers(mTenantId, page, DEFAULT_LIMIT);
    }

    /**
     * Returns the raw okhttp3 ResponseBody, unlike the retrofit.client.Response returned by the
     * other delete-style calls here.
     */
    public Observable<ResponseBody> unblockUser(String profileId) {
        return mAlchemyAuthorizedGateway.unblockUser(mTenantId, profileId);
    }

    public Observable<BlockedUsers> blockUser(String profileId) {
        // The literal "" has the same value as EMPTY.
        return mAlchemyAuthorizedGateway.blockUser(mTenantId, profileId, "");
    }

    public Observable<List<ReportCategories>> getReportCategories() {
        return mAlchemyAuthorizedGateway.getReportCategories(mTenantId);
    }

    public Observable<ReportContentResponse> getSafetyReport(int page, int pageSize) {
        // Unlike the blocked and reported user lists, the page size here comes from the caller,
        // not from DEFAULT_LIMIT.
        return mAlchemyAuthorizedGateway.getSafetyReport(mTenantId, page, pageSize);
    }

    public Observable<ReportedContent> reportContent(ReportContentBody reportContentBody) {
        return mAlchemyAuthorizedGateway.reportContent(mTenantId, reportContentBody);
    }

    public Observable<ReportedUser> reportUser(ReportUserBody reportUserBody) {
        return mAlchemyAuthorizedGateway.reportUser(mTenantId, reportUserBody);
    }
}
