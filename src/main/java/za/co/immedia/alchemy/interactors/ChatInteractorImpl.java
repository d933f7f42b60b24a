/*
 * Connects chat screens to the network and to local media handling using RxJava 1. Each network
 * method subscribes to a NetworkManager call on a new thread, moves delivery to the Android main
 * thread, and passes each emitted value or the error to the listener given with that call. It adds
 * that subscription to the CompositeSubscription the caller passes in, so the caller can cancel
 * it. The media methods instead resolve URLs or Uris through MediaHelper on background threads and
 * report to the ChatInteractorListener given at construction. They keep their subscriptions in an
 * internal CompositeSubscription that getCompositeSubscription creates on demand. No onCompleted
 * is forwarded, so a stream that ends without emitting calls no listener.
 */
package za.co.immedia.alchemy.interactors;

import android.net.Uri;
import android.util.Log;

import javax.inject.Provider;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.models.chat.ChatAttachmentRequest;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportUserBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.contentmoderation.ReportedUser;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.listeners.ChatInteractorListener;
import za.co.immedia.alchemy.ui.chat.listeners.DeleteChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatCampaignsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatItemsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.ReactionsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatAttachmentOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatUserProfileOnFinishedListener;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetContentReportedFinished;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportedUserFinished;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.helperkit.constant.Constants;

public class ChatInteractorImpl implements ChatInteractor {

    /**
     * The tag comes from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Receives results of the media methods only; the network methods report to the listener
     * passed with each call.
     */
    private ChatInteractorListener chatInteractorListener;
    private NetworkManager mNetworkManager;
    /**
     * This internal subscription set is used only by the media methods; it is null until first
     * needed and is replaced once it has been unsubscribed.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Supplies fresh CompositeSubscription instances whenever the internal set has to be created
     * or recreated.
     */
    private Provider<CompositeSubscription> compositeSubscriptionProvider;
    /**
     * Does the URL and Uri resolution for the media methods; its calls run inside the background
     * stages of those chains.
     */
    private MediaHelper mediaHelper;

    /**
     * Only stores collaborators; no subscription set exists until a media method calls
     * getCompositeSubscription.
     */
    public ChatInteractorImpl(ChatInteractorListener chatInteractorListener, NetworkManager networkManager, Provider<CompositeSubscription> compositeSubscriptionProvider, MediaHelper mediaHelper) {
        this.chatInteractorListener = chatInteractorListener;
        this.mNetworkManager = networkManager;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.mediaHelper = mediaHelper;
    }

    /**
     * In RxJava 1, an unsubscribed CompositeSubscription unsubscribes anything added to it at
     * once, so after it has been unsubscribed a new one is taken from the provider; otherwise the
     * same instance is reused across calls.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }

        return compositeSubscription;
    }

    @Override
    public void fetchChatUserProfile(CompositeSubscription compositeSubscription, String userId, SendChatUserProfileOnFinishedListener onFinishedListener) {
        // subscribeOn starts the request on a fresh thread, and observeOn delivers onNext and
        // onError on the main thread, so the listener can update views. The subscription joins the
        // caller's set, so unsubscribing that set drops the result.
        compositeSubscription.add(mNetworkManager.fetchChatUserProfile(userId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatUserProfile>() {
                    // Completion carries no data and is not passed on; the listener hears only
                    // from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatUserProfile chatUserProfile) {
                        // Called once per emitted profile, on the main thread.
                        onFinishedListener.onSuccess(chatUserProfile);
                    }
                }));
    }

    @Override
    public void fetchChatCampaigns(CompositeSubscription compositeSubscription, GetChatCampaignsOnFinishedListener onFinishedListener) {
        // Same threading as fetchChatUserProfile; each emitted ChatCampaign is passed on, so a
        // stream emitting several would call onSuccess several times.
        compositeSubscription.add(mNetworkManager.fetchChatCampaigns().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatCampaign>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatCampaign chatCampaign) {
                        onFinishedListener.onSuccess(chatCampaign);
                    }
                }));
    }

    @Override
    public void deleteMessage(CompositeSubscription compositeSubscription, String messageId, DeleteChatOnFinishedListener onFinishedListener) {
        // The response body is ignored, and any emitted ChatItemResponse is reported as a bare
        // onSuccess().
        compositeSubscription.add(mNetworkManager.deleteMessage(messageId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItem) {
                        onFinishedListener.onSuccess();
                    }
                }));
    }

    @Override
    public void fetchChatItems(CompositeSubscription compositeSubscription, String program, String page, boolean isPullToRefresh, GetChatItemsOnFinishedListener onFinishedListener) {
        // program, page and isPullToRefresh go to NetworkManager unchanged; how they shape the
        // request is decided there.
        compositeSubscription.add(mNetworkManager.fetchChats(program, page, isPullToRefresh).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatsResponse chatsResponse) {
                        // The whole response is handed over as is; this layer does no paging or
                        // merging of results.
                        onFinishedListener.onSuccess(chatsResponse);
                    }
                }));
    }

    @Override
    public void sendChat(CompositeSubscription compositeSubscription, SendChatRequest chatRequest, SendChatOnFinishedListener onFinishedListener) {
        // The request is sent exactly as the caller built it, and the returned ChatItemResponse
        // goes to the listener.
        compositeSubscription.add(mNetworkManager.sendChat(chatRequest).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItem) {
                        onFinishedListener.onSuccess(chatItem);
                    }
                }));
    }

    @Override
    public void sendChatAttachment(CompositeSubscription compositeSubscription, String file, String thumbnail, String fileType, SendChatAttachmentOnFinishedListener onFinishedListener) {
        // The request constructor takes file, fileType, thumbnail, a different order from this
        // method's parameters (file, thumbnail, fileType), so the arguments are reordered here.
        ChatAttachmentRequest chatAttachmentRequest = new ChatAttachmentRequest(file, fileType, thumbnail);
        compositeSubscription.add(mNetworkManager.sendChatAttachment(chatAttachmentRequest).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatAttachmentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatAttachmentResponse chatAttachment) {
                        onFinishedListener.onSuccess(chatAttachment);
                    }
                }));
    }

    @Override
    public void getImageUri(String shareImageUrl) {
        // defer delays mediaHelper.uriFromUrl until subscription, so it runs on the io thread
        // instead of the calling thread. The local Uri's path is then turned into a
        // content-provider Uri for an image. If uriFromUrl returns null, getPath throws inside
        // flatMap and the error branch reports null.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.uriFromUrl(shareImageUrl)))
                .subscribeOn(Schedulers.io())
                .flatMap(localPathUri -> Observable.just(mediaHelper.getContentProviderUri(localPathUri.getPath(), Constants.MEDIA_TYPE_IMAGE)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(libraryUri -> {
                    // A null content Uri is not a stream error, so it is handled here and reported
                    // with the same null value the error branch sends.
                    if (libraryUri != null) {
                        Log.i(TAG, "getImageUri success, uri:" + libraryUri.toString());
                        chatInteractorListener.onGetImageUri(libraryUri);
                    } else {
                        Log.i(TAG, "Problem processing the image url");
                        chatInteractorListener.onGetImageUri(null);
                    }

                }, error -> {
                    // A failure in either step ends the stream here, and the listener is still
                    // called, with null meaning no Uri was produced.
                    Log.e(TAG, "getImageUri Error: " + error.getMessage());
                    error.printStackTrace();
                    chatInteractorListener.onGetImageUri(null);
                }));
    }

    @Override
    public void getVideoUri(String videoUrl) {
        // Uses the same two-step chain as getImageUri, but resolves with uriFromMediaUrl for the
        // video media type and asks for a provider Uri of that type.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.uriFromMediaUrl(videoUrl, Constants.MEDIA_TYPE_VIDEO)))
                .subscribeOn(Schedulers.io())
                .flatMap(localPathUri -> Observable.just(mediaHelper.getContentProviderUri(localPathUri.getPath(), Constants.MEDIA_TYPE_VIDEO)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(libraryUri -> {
                    if (libraryUri != null) {
                        Log.i(TAG, "getVideoUri success, uri: " + libraryUri.toString());
                        chatInteractorListener.onGetVideoUri(libraryUri);
                    } else {
                        Log.i(TAG, "Problem processing the video url");
                        chatInteractorListener.onGetVideoUri(null);
                    }

                }, error -> {
                    Log.e(TAG, "getVideoUri Error: " + error.getMessage());
                    error.printStackTrace();
                    // As with images, a failure is reported as a null Uri rather than left
                    // unanswered.
                    chatInteractorListener.onGetVideoUri(null);
                }));
    }

    @Override
    public void getAudioUri(String audioUrl) {
        // This is the audio form of getVideoUri: both steps use the audio media type, and the
        // result goes to onGetAudioUri.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.uriFromMediaUrl(audioUrl, Constants.MEDIA_TYPE_AUDIO)))
                .subscribeOn(Schedulers.io())
                .flatMap(localPathUri -> Observable.just(mediaHelper.getContentProviderUri(localPathUri.getPath(), Constants.MEDIA_TYPE_AUDIO)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(libraryUri -> {
                    if (libraryUri != null) {
                        Log.i(TAG, "getAudioUri success, uri: " + libraryUri.toString());
                        chatInteractorListener.onGetAudioUri(libraryUri);
                    } else {
                        Log.i(TAG, "Problem processing the audio url");
                        chatInteractorListener.onGetAudioUri(null);
                    }

                }, error -> {
                    Log.e(TAG, "getAudioUri Error: " + error.getMessage());
                    error.printStackTrace();
                    chatInteractorListener.onGetAudioUri(null);
                }));
    }

    @Override
    public void sendReaction(CompositeSubscription compositeSubscription, String messageId, String reaction, ReactionsOnFinishedListener onFinishedListener) {
        // The reaction text is wrapped in a Reaction body and sent against messageId.
        Reaction reactionBody = new Reaction(reaction);
        compositeSubscription.add(mNetworkManager.sendReaction(messageId, reactionBody).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItem) {
                        onFinishedListener.onSuccess(chatItem);
                    }
                }));
    }

    @Override
    public void deleteReaction(CompositeSubscription compositeSubscription, String messageId, ReactionsOnFinishedListener onFinishedListener) {
        // Removes the reaction on messageId without sending a reaction value; the result goes to
        // the same listener type that sendReaction uses.
        compositeSubscription.add(mNetworkManager.deleteReaction(messageId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItem) {
                        onFinishedListener.onSuccess(chatItem);
                    }
                }));
    }

    @Override
    public void getImage(String imageUrl, String tag) {
        // This is a single-step lookup that only resolves the URL to a local Uri, with no
        // content-provider step. tag takes no part in the chain and is passed back with the result
        // so the caller can match it to its request.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.uriFromUrl(imageUrl)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUri -> {
                    if (imageUri != null) {
                        Log.i(TAG, "getImage success: " + imageUri.toString());
                        chatInteractorListener.onGetImage(imageUri, tag);
                    } else {
                        Log.i(TAG, "Problem processing the image uri");
                        chatInteractorListener.onGetImage(null, tag);
                    }
                }, error -> {
                    Log.e(TAG, "getImage Error: " + error.getMessage());
                    error.printStackTrace();
                    chatInteractorListener.onGetImage(null, tag);
                }));
    }

    @Override
    public void getVideo(Uri videoUri, String tag) {
        // videoPathFromUri runs on the io thread because of defer and subscribeOn, and the result
        // is delivered on the main thread.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.videoPathFromUri(videoUri)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoUri1 -> {
                    // An empty result counts the same as null, so "" leads to onGetVideo(null,
                    // tag).
                    if (videoUri1 != null && !videoUri1.equals("")) {
                        Log.i(TAG, "getVideo success, uri: " + videoUri1);
                        chatInteractorListener.onGetVideo(videoUri1, tag);
                    } else {
                        Log.i(TAG, "Problem processing the video url");
                        chatInteractorListener.onGetVideo(null, tag);
                    }
                }, error -> {
                    Log.e(TAG, "getVideo Error: " + error.getMessage());
                    error.printStackTrace();
                    chatInteractorListener.onGetVideo(null, tag);
                }));
    }

    @Override
    public void getAudio(Uri audioUri, String tag) {
        // Audio counterpart of getVideo using audioPathFromUri; a null or empty path and any error
        // all report null with the same tag.
        getCompositeSubscription().add(Observable.defer(() -> Observable.just(mediaHelper.audioPathFromUri(audioUri)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(audioUri1 -> {
                    if (audioUri1 != null && !audioUri1.equals("")) {
                        Log.i(TAG, "getAudio success, uri: " + audioUri1);
                        chatInteractorListener.onGetAudio(audioUri1, tag);
                    } else {
                        Log.i(TAG, "Problem processing the audio uri");
                        chatInteractorListener.onGetAudio(null, tag);
                    }
                }, error -> {
                    Log.e(TAG, "getAudio Error: " + error.getMessage());
                    error.printStackTrace();
                    chatInteractorListener.onGetAudio(null, tag);
                }));
    }

    @Override
    public void blockUserRequest(CompositeSubscription compositeSubscription, String clientUserId, BaseFinishedInterface baseFinishedInterface) {
        // Only the arrival of a BlockedUsers value matters here; its content is dropped and it
        // becomes onSuccess() with no argument.
        compositeSubscription.add(mNetworkManager.blockUser(clientUserId).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockedUsers>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        baseFinishedInterface.onError(e);
                    }

                    @Override
                    public void onNext(BlockedUsers gotBlock) {
                        baseFinishedInterface.onSuccess();
                    }
                }));
    }

    @Override
    public void reportUserRequest(CompositeSubscription compositeSubscription, ReportUserBody reportUserRequestBody, GetReportedUserFinished getReportedUserFinished) {
        // The report body is sent as the caller built it, and the ReportedUser reply goes to the
        // listener.
        compositeSubscription.add(mNetworkManager.reportUser(reportUserRequestBody).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportedUser>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getReportedUserFinished.onError(e);
                    }

                    @Override
                    public void onNext(ReportedUser reportedUser) {
                        getReportedUserFinished.onSuccess(reportedUser);
                    }
                }));
    }

    @Override
    public void reportContent(CompositeSubscription compositeSubscription, ReportContentBody reportContentRequestBody, GetContentReportedFinished getContentReportedFinished) {
        // Follows the same pattern as reportUserRequest for content reports, passing back the
        // ReportedContent reply.
        compositeSubscription.add(mNetworkManager.reportContent(reportContentRequestBody).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportedContent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getContentReportedFinished.onError(e);
                    }

                    @Override
                    public void onNext(ReportedContent reportedContent) {
                        getContentReportedFinished.onSuccess(reportedContent);
                    }
                }));
    }
}
