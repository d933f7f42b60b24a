/*
 * Wires the chat group list. The view given at construction is handed out as the ChatGroupsView, a
 * ChatGroupsInteractorImpl is built around the NetworkManager, and both go into a
 * ChatGroupsPresenterImpl together with the account interactor and the settings helper. No binding
 * here carries a scope, so each request builds a new interactor and presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.ChatGroupsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ChatGroupsPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Module of the chat group list.
 */
@dagger.Module
public class ChatGroupsModule {

    /**
     * Kept for the module's whole life and returned unchanged, so every consumer in the component
     * shares this one view.
     */
    private final ChatGroupsView mChatGroupsView;

    public ChatGroupsModule(ChatGroupsView chatGroupsView) {
        mChatGroupsView = chatGroupsView;
    }

    @Provides
    public ChatGroupsView providesChatGroupsView() {
        return mChatGroupsView;
    }

    @Provides
    public ChatGroupsInteractor providesChatGroupsInteractor(NetworkManager networkManager) {
        // A new interactor per request, so two presenters never share one through this binding.
        return new ChatGroupsInteractorImpl(networkManager);
    }

    @Provides
    public ChatGroupsPresenter providesChatGroupsPresenter(ChatGroupsView chatGroupsView, ChatGroupsInteractor chatGroupsInteractor,
                                                           UserAccountInteractor userAccountInteractor, SettingsHelper settingsHelper) {
        return new ChatGroupsPresenterImpl(chatGroupsView, chatGroupsInteractor, userAccountInteractor, settingsHelper);
    }
}
