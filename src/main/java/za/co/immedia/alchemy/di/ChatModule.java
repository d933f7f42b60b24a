/*
 * Wires the chat screen around a cycle: ChatPresenterImpl needs a ChatInteractor, and
 * ChatInteractorImpl needs a ChatInteractorListener, which is that same presenter. The cycle is
 * broken by giving the presenter a Provider<ChatInteractor> instead of an interactor. Because the
 * presenter, listener and interactor bindings are all @ActivityScope, one component holds exactly
 * one of each. The interactor therefore reports back to the same presenter the screen talks to.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.interactors.ChatInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ChatPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.chat.listeners.ChatInteractorListener;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Module of the chat screen. The presenter is the interactor's listener, so both are kept once
 * per component and the presenter reaches the interactor through a Provider.
 */
@dagger.Module
public class ChatModule {

    private final ChatView mChatView;

    public ChatModule(ChatView chatView) {
        mChatView = chatView;
    }

    @Provides
    public ChatView providesChatView() {
        return mChatView;
    }

    /**
     * Scoped, so the ChatPresenter and ChatInteractorListener bindings below both get this one
     * object. Without the scope each of those scoped bindings would cache a different presenter,
     * and the interactor would call back into one the screen never uses.
     */
    @Provides
    @ActivityScope
    public ChatPresenterImpl providesChatPresenterImpl(ChatView chatView, Provider<ChatInteractor> chatInteractorProvider,
                                                       UserAccountInteractor userAccountInteractor, SettingsHelper settingsHelper) {
        // The interactor provider is passed on unresolved; calling get() on it before this
        // constructor returns would need the presenter that is still being built.
        return new ChatPresenterImpl(chatView, chatInteractorProvider, userAccountInteractor, settingsHelper);
    }

    @Provides
    @ActivityScope
    public ChatPresenter providesChatPresenter(ChatPresenterImpl chatPresenter) {
        return chatPresenter;
    }

    @Provides
    @ActivityScope
    public ChatInteractorListener providesChatInteractorListener(ChatPresenterImpl chatPresenter) {
        // The same object as the ChatPresenter binding, seen through its listener interface.
        return chatPresenter;
    }

    /**
     * Scoped, so every get() the presenter makes on its Provider returns the same interactor.
     */
    @Provides
    @ActivityScope
    public ChatInteractor providesChatInteractor(ChatInteractorListener chatInteractorListener, NetworkManager networkManager,
                                                 Provider<CompositeSubscription> compositeSubscriptionProvider, MediaHelper mediaHelper) {
        // The subscription arrives as a Provider, so the interactor chooses when to obtain one.
        return new ChatInteractorImpl(chatInteractorListener, networkManager, compositeSubscriptionProvider, mediaHelper);
    }
}
