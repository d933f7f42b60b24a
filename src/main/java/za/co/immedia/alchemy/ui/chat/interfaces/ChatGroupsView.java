/*
 * Declares what a screen listing chat groups offers to the code that drives it: receiving group
 * data, showing refresh, error and empty states, updating a group's mute icon, and opening a
 * single chat. It also hands out a CompositeSubscription, the RxJava container that subscriptions
 * made for this screen can be added to.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import android.content.Intent;
import android.os.Bundle;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface ChatGroupsView extends BaseView {

    void setChatGroupResponse(ChatGroupResponse chatGroupResponse);

    CompositeSubscription getCompositeSubscription();

    void startRefreshLoader();

    void stopRefreshLoader();

    void refreshData();

    /**
     * The flag is a boxed Boolean, so null is a possible value as well as true and false.
     */
    void updateData(final Boolean firstTimeSetAdapter, final ChatGroup chatGroup);



    void updateMuteIcon(final ChatGroup chatGroup);

    void showError(Throwable throwable);

    void showNoChatGroupsScreen();

    void navigateToChatScreen(String channelId, String channelName, String channelIcon, boolean isPrivate, String ownerId, boolean isMuted,String chatMessage,String messageUser,boolean isUnRead,int count);

    void showSnackBar(String message);

    void showToast(String message, int length);

    void startActionIntent(Intent intent, String message);

    void transitionTo(Class<?> activity, Bundle bundle, int requestCode, boolean finish);

    void finishActivity();
}
