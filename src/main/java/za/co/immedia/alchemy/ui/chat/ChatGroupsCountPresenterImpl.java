package za.co.immedia.alchemy.ui.chat;

import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsCountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class ChatGroupsCountPresenterImpl implements ChatGroupsCountPresenter {
    private SettingsHelper settingsHelper;
    private ChatGroupsCountView chatGroupsCountView;
    private ChatGroupsCountInteractor chatGroupsCountInteractor;
    //Used for auto refreshing access token
    private UserAccountInteractor userAccountInteractor;

    public ChatGroupsCountPresenterImpl(SettingsHelper settingsHelper,
                                        ChatGroupsCountView chatGroupsCountView,
                                        ChatGroupsCountInteractor
                                                chatGroupsCountInteractor,
                                        UserAccountInteractor userAccountInteractor){
        this.settingsHelper=settingsHelper;
        this.chatGroupsCountView=chatGroupsCountView;
        this.chatGroupsCountInteractor=chatGroupsCountInteractor;
        this.userAccountInteractor=userAccountInteractor;
    }

    @Override
    public void getChatGroupSizes() {
        chatGroupsCountView.startRefreshLoader();
        chatGroupsCountInteractor.getChatGroupSizes(chatGroupsCountView.getCompositeSubscription(), new
                GroupAlertsOnFinishedListener() {
                    @Override
                    public void onSuccess(List<ChatGroupsCount> groupAlertList) {
                        chatGroupsCountView.setGroupChatsCount(groupAlertList);
                        chatGroupsCountView.stopRefreshLoader();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        //Access token expired, refresh it and then retry
                        if(t instanceof UnauthorizedException){
                            userAccountInteractor.refreshAccessToken(chatGroupsCountView.getCompositeSubscription(),
                                    new RefreshAccessTokenOnFinishedListener() {
                                        @Override
                                        public void onError(Throwable e) {
                                            chatGroupsCountView.showError(e);
                                            if(userAccountInteractor.isUserSignedIn()){
                                                userAccountInteractor.signOut();
                                            }
                                        }

                                        @Override
                                        public void onSuccess() {
                                            chatGroupsCountView.stopRefreshLoader();
                                            getChatGroupSizes();
                                        }
                                    });
                        }else{
                            chatGroupsCountView.showError(t);
                        }
                    }
                });
    }

    @Override
    public void clearUnreadCount(String groupId) {
        settingsHelper.updateUnreadCount(groupId,true);
    }

    static boolean validate_chatGroupCountListSize(List<ChatGroupsCount> chatGroupsCounts){
        return chatGroupsCounts.size()>0;
    }
    static boolean validate_chatGroupCountList(List<ChatGroupsCount> chatGroupsCounts) {
        return chatGroupsCounts!=null?true:false;
    }

    static boolean validate_chatGroupCountResponse(String chatGroupResponse){
        return chatGroupResponse!=null?true:false;
    }
}
