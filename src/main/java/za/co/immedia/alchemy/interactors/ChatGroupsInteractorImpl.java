/*
 * Wraps each NetworkManager chat-group Observable so its work runs on the io scheduler and its
 * results arrive on the Android main thread. Nothing is subscribed here: the caller subscribes,
 * owns the subscription and handles errors.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Makes the chat groups' calls through the NetworkManager.
 */
public class ChatGroupsInteractorImpl implements ChatGroupsInteractor {

    private final NetworkManager mNetworkManager;

    public ChatGroupsInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    /**
     * Shared scheduling for every call. subscribeOn moves the request off the main thread, and
     * observeOn hands onNext and onError back to it for the UI.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ChatGroupResponse> fetchChatGroupsByTypes(List<String> groupTypes) {
        return onMain(mNetworkManager.fetchChatGroupsByTypes(groupTypes));
    }

    @Override
    public Observable<ChatGroup> joinChatGroup(String groupId) {
        return onMain(mNetworkManager.joinChatGroup(groupId));
    }

    @Override
    public Observable<ChatGroup> leaveChatGroup(String groupId) {
        return onMain(mNetworkManager.leaveChatGroup(groupId));
    }

    @Override
    public Observable<ChatGroup> setNotificationsEnabled(String groupId, boolean enabled) {
        // Picks one of two server calls by the flag; for example, false sends disableNotification
        // for the group. Both calls yield a ChatGroup.
        return onMain(enabled ? mNetworkManager.enableNotification(groupId) : mNetworkManager.disableNotification(groupId));
    }
}
