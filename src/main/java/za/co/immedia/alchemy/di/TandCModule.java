/*
 * Wires the chat screen's terms-and-conditions check. The constructor's view is returned
 * unchanged; each request builds a new interactor over a NetworkManager, and a new presenter over
 * the view, that interactor and a UserAccountInteractor bound by another module.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractor;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractorImpl;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenter;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenterImpl;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCView;

/**
 * Module of the terms-and-conditions check of the chat screen.
 */
@dagger.Module
public class TandCModule {

    private final TandCView mTandCView;

    public TandCModule(TandCView tandCView) {
        mTandCView = tandCView;
    }

    @Provides
    public TandCView providesTandCView() {
        return mTandCView;
    }

    /**
     * Needs only the network manager; no subscription is passed in here.
     */
    @Provides
    public TandCInteractor providesTandCInteractor(NetworkManager networkManager) {
        return new TandCInteractorImpl(networkManager);
    }

    /**
     * The view resolves to the constructor's view, and the interactor to a new one from
     * providesTandCInteractor.
     */
    @Provides
    public TandCPresenter providesTandCPresenter(TandCView tandCView, TandCInteractor tandCInteractor, UserAccountInteractor userAccountInteractor) {
        return new TandCPresenterImpl(tandCView, tandCInteractor, userAccountInteractor);
    }
}
