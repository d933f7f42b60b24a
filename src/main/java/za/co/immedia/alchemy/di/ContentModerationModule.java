/*
 * Wires the content-moderation screens. The view given at construction is handed out as the
 * CMView, a CMInteractorImpl is built over the NetworkManager, and a CMPresenterImpl combines the
 * view, that interactor and the UserAccountInteractor. No binding is scoped, so each request gets
 * fresh interactor and presenter objects.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contentmoderation.CMInteractorImpl;
import za.co.immedia.alchemy.ui.contentmoderation.CMPresenterImpl;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * Module of the content-moderation screens (blocked and reported members, devices, reporting).
 */
@dagger.Module
public class ContentModerationModule {

    private final CMView mCMView;

    public ContentModerationModule(CMView cmView) {
        mCMView = cmView;
    }

    @Provides
    public CMView providesCMView() {
        return mCMView;
    }

    @Provides
    public CMInteractor providesCMInteractor(NetworkManager networkManager) {
        // A new interactor per request, each over the NetworkManager the graph supplies.
        return new CMInteractorImpl(networkManager);
    }

    @Provides
    public CMPresenter providesCMPresenter(CMView cmView, CMInteractor cmInteractor, UserAccountInteractor userAccountInteractor) {
        // View and interactor come through this module's own bindings, so a presenter always gets
        // the view held here and an interactor of its own.
        return new CMPresenterImpl(cmView, cmInteractor, userAccountInteractor);
    }
}
