/*
 * Drives a chat-groups list screen: it fetches groups of the given types, stores the user's joined
 * groups in settings and hands the response to the view. It also sends join, leave, mute and
 * unmute requests. Every request goes through call(), which adds the subscription to a
 * CompositeSubscription owned by the caller. On an UnauthorizedException, call() asks
 * UserAccountInteractor to refresh the token and then reruns the same public method. The settings
 * write in saveJoinedGroups happens before the view sees the response. Code that reads the stored
 * groups from the view's refresh therefore already sees the new list.
 */
package za.co.immedia.alchemy.ui.chat;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroups;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Loads the chat group list and joins, leaves, mutes and unmutes a group; an expired access token is
 * refreshed and the call made again, a refused refresh signs the user out.
 */
public class ChatGroupsPresenterImpl implements ChatGroupsPresenter {

    private final ChatGroupsView mView;
    private final ChatGroupsInteractor mInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final SettingsHelper mSettingsHelper;

    public ChatGroupsPresenterImpl(ChatGroupsView chatGroupsView, ChatGroupsInteractor chatGroupsInteractor,
                                   UserAccountInteractor userAccountInteractor, SettingsHelper settingsHelper) {
        mView = chatGroupsView;
        mInteractor = chatGroupsInteractor;
        mUserAccountInteractor = userAccountInteractor;
        mSettingsHelper = settingsHelper;
    }

    @Override
    public void fetchChatGroupsByTypes(List<String> groupTypes) {
        // The loader is started here and stopped only in the success branch; a token-driven retry
        // re-enters this method and starts it again.
        mView.startRefreshLoader();
        // The retry lambda recalls this whole method, so a fresh observable is requested from the
        // interactor rather than the failed one being resubscribed.
        call(mView.getCompositeSubscription(), mInteractor.fetchChatGroupsByTypes(groupTypes), response -> {
            saveJoinedGroups(response, groupTypes);
            mView.setChatGroupResponse(response);
            mView.refreshData();
            mView.stopRefreshLoader();
        }, () -> fetchChatGroupsByTypes(groupTypes));
    }

    @Override
    public void validateChatGroups(ChatGroupResponse chatGroupResponse, List<String> groupTypes, boolean isUserSignedIn) {
        ChatGroups groups = chatGroupResponse == null ? null : chatGroupResponse.getChatgroups();
        // && binds tighter than ||: the empty screen shows when signed out, when groups are
        // missing, or when both lists are empty. For example, joined empty with two unjoined
        // groups shows nothing extra.
        if (!isUserSignedIn || groups == null || isEmpty(groups.getJoinedChatGroupsList()) && isEmpty(groups.getUnjoinedChatGroupsList())) {
            mView.showNoChatGroupsScreen();
        }
    }

    /**
     * Keeps the user's groups of these types for the share and forward lists and for pushes.
     */
    private void saveJoinedGroups(ChatGroupResponse response, List<String> groupTypes) {
        // The stored map is keyed by group id; a null result from settings (nothing stored yet)
        // starts an empty map.
        HashMap<String, ChatGroup> saved = mSettingsHelper.getChatGroupListResponse();
        if (saved == null) {
            saved = new HashMap<>();
        }
        // Drops stored groups of the fetched types before adding the new joined list, so a group
        // left elsewhere vanishes. For example, types ["OneOnOne"], stored A (OneOnOne) and B
        // (ChatGroup): A goes, B stays. An empty type list clears everything.
        saved.values().removeIf(group -> groupTypes.isEmpty() || groupTypes.contains(group.getChatGroupType()));
        if (response != null && response.getChatgroups() != null && response.getChatgroups().getJoinedChatGroupsList() != null) {
            for (ChatGroup group : response.getChatgroups().getJoinedChatGroupsList()) {
                // A group whose id is already present is overwritten by the fresh copy.
                saved.put(group.getId(), group);
            }
        }
        mSettingsHelper.setChatGroupListResponse(saved);
        // A push opens the group in its own chat screen when the groups list is shown (more than one group).
        mSettingsHelper.setHasManyGroups(saved.size() > 1);
    }

    /**
     * Treats a null list the same as an empty one, so a response missing either list counts as
     * having no groups there.
     */
    private static boolean isEmpty(List<ChatGroup> list) {
        return list == null || list.isEmpty();
    }

    @Override
    public void joinChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup) {
        // The view's updateData receives true for a join and false for a leave, together with the
        // group the server returns.
        call(compositeSubscription, mInteractor.joinChatGroup(chatGroup.getId()), group -> mView.updateData(true, group),
                () -> joinChatGroup(compositeSubscription, chatGroup));
    }

    @Override
    public void leaveChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup) {
        call(compositeSubscription, mInteractor.leaveChatGroup(chatGroup.getId()), group -> mView.updateData(false, group),
                () -> leaveChatGroup(compositeSubscription, chatGroup));
    }

    @Override
    public void muteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup) {
        // Mute and unmute differ only in the flag sent, false to mute and true to unmute; the
        // server's reply goes straight to updateMuteIcon.
        call(compositeSubscription, mInteractor.setNotificationsEnabled(chatGroup.getId(), false), mView::updateMuteIcon,
                () -> muteGroup(compositeSubscription, chatGroup));
    }

    @Override
    public void unmuteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup) {
        call(compositeSubscription, mInteractor.setNotificationsEnabled(chatGroup.getId(), true), mView::updateMuteIcon,
                () -> unmuteGroup(compositeSubscription, chatGroup));
    }

    /**
     * The caller's CompositeSubscription owns the request, so unsubscribing it cancels the call
     * and any token refresh started for it.
     */
    private <T> void call(CompositeSubscription compositeSubscription, Observable<T> call, Action1<T> onSuccess, Runnable retry) {
        compositeSubscription.add(call.subscribe(onSuccess, t -> {
            // Only UnauthorizedException leads to a token refresh; every other error is shown and
            // the call is not retried.
            if (!(t instanceof UnauthorizedException)) {
                mView.showError(t);
                return;
            }
            mUserAccountInteractor.refreshAccessToken(compositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                @Override
                public void onError(Throwable e) {
                    mView.showError(e);
                    // A refused refresh signs the user out, but only if still signed in, so a
                    // repeated failure does not sign out twice.
                    if (mUserAccountInteractor.isUserSignedIn()) {
                        mUserAccountInteractor.signOut();
                    }
                }

                @Override
                public void onSuccess() {
                    retry.run();
                }
            });
        }));
    }
}
