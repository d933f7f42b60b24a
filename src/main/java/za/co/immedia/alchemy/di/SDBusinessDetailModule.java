/*
 * Wires the business detail screen for one activity scope: the view and the analytics tracker come
 * in through the constructor, and the graph builds one presenter and one interactor per scope. The
 * presenter is also bound as the interactor's listener, so interactor callbacks reach the same
 * presenter the view talks to. Because the presenter takes the interactor as a Provider, the
 * presenter can be built first. The interactor, with the presenter as its listener, is then built
 * on first use.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.interactors.SDBusinessDetailInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.ui.services.interfaces.SDBusinessDetailView;
import za.co.immedia.alchemy.ui.services.listeners.SDBusinessDetailInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

@dagger.Module
public class SDBusinessDetailModule {
    private final SDBusinessDetailView sdBusinessDetailView;
    private final AnalyticsTracker AnalyticsTracker;

    /**
     * The view parameter is stored as the screen view that is handed to the presenter.
     */
    public SDBusinessDetailModule(AnalyticsTracker AnalyticsTracker, SDBusinessDetailView hwSplashView) {
        this.AnalyticsTracker = AnalyticsTracker;
        this.sdBusinessDetailView = hwSplashView;
    }

    /**
     * The CompositeSubscription is passed as a Provider, so the interactor can obtain
     * subscriptions when it needs them.
     */
    @ActivityScope
    @Provides
    public SDBusinessDetailInteractor provideSDBusinessDetailInteractor(
            SDBusinessDetailInteractorListener sdBusinessDetailInteractorListener,
            Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        return new SDBusinessDetailInteractorImpl(sdBusinessDetailInteractorListener, compositeSubscriptionProvider, networkManager);
    }

    /**
     * Returns the scoped presenter, so within a scope the listener and the presenter are one
     * object.
     */
    @ActivityScope
    @Provides
    public SDBusinessDetailInteractorListener provideSDBusinessDetailInteractorListener(SDBusinessDetailPresenterImpl sdBusinessDetailPresenter) {
        return sdBusinessDetailPresenter;
    }

    /**
     * The interactor is passed as a Provider and is not resolved here, because building it
     * requires this presenter as its listener.
     */
    @ActivityScope
    @Provides
    public SDBusinessDetailPresenterImpl provideSDBusinessDetailPresenterImpl(Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractor,
                                                                              SettingsHelper settingsHelper,
                                                                              ResourceHelper resource) {
        return new SDBusinessDetailPresenterImpl(sdBusinessDetailView, AnalyticsTracker, sdBusinessDetailInteractor, settingsHelper, resource);
    }

    /**
     * Exposes the same scoped instance behind its interface.
     */
    @ActivityScope
    @Provides
    public SDBusinessDetailPresenter provideSDBusinessDetailPresenter(SDBusinessDetailPresenterImpl impl) {
        return impl;
    }

}
