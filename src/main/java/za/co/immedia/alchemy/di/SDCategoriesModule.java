/*
 * Wires the services category screen: the view, analytics tracker and image loader arrive through
 * the constructor, and the graph builds one presenter, one interactor and one adapter per activity
 * scope. The concrete presenter is bound three ways, as the presenter interface, the adapter
 * listener and the interactor listener, so adapter events and interactor results reach the same
 * object. The presenter takes the interactor and the adapter as Providers, because both need the
 * presenter as their listener. The presenter is therefore built first, and each of the other two
 * is built on first use.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.interactors.SDCategoriesInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.ui.services.interfaces.SDCategoriesView;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesAdapterListener;
import za.co.immedia.alchemy.ui.services.listeners.SDCategoriesInteractorListener;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.android.analytics.AnalyticsTracker;

@dagger.Module
public class SDCategoriesModule {
    private final SDCategoriesView sdCategoriesView;
    /**
     * Handed to each adapter this module builds.
     */
    private final AnalyticsTracker AnalyticsTracker;
    /**
     * Also handed to the adapter, together with the tracker.
     */
    private final ImageLoader imageLoader;

    public SDCategoriesModule(AnalyticsTracker AnalyticsTracker, SDCategoriesView sdCategoriesView, ImageLoader imageLoader) {
        this.AnalyticsTracker = AnalyticsTracker;
        this.sdCategoriesView = sdCategoriesView;
        this.imageLoader = imageLoader;
    }

    /**
     * The adapter gets the constructor's tracker and image loader, plus the presenter acting as
     * its listener.
     */
    @ActivityScope
    @Provides
    public SDCategoriesAdapter provideSDCategoriesAdapter(SDCategoriesAdapterListener adapterListener) {
        return new SDCategoriesAdapter(AnalyticsTracker, imageLoader, adapterListener);
    }

    /**
     * Makes the constructor's view available to the graph; the presenter binding below takes its
     * view parameter from here.
     */
    @ActivityScope
    @Provides
    public SDCategoriesView provideSDCategoriesView() {
        return sdCategoriesView;
    }

    /**
     * The view parameter shadows the field but resolves to the same object through the binding
     * above. The interactor and adapter stay Providers so they can be built after this presenter.
     */
    @ActivityScope
    @Provides
    public SDCategoriesPresenterImpl provideSDCategoriesPresenterImpl(SDCategoriesView sdCategoriesView, Provider<SDCategoriesInteractor> sdCategoriesUseCase, Provider<SDCategoriesAdapter> sdCategoriesAdapter) {
        return new SDCategoriesPresenterImpl(sdCategoriesView, sdCategoriesUseCase, sdCategoriesAdapter);
    }

    /**
     * The interactor reports to the presenter through the listener binding below, and draws
     * subscriptions from the CompositeSubscription provider when needed.
     */
    @ActivityScope
    @Provides
    public SDCategoriesInteractor provideSDCategoriesUseCase(SDCategoriesInteractorListener sdCategoriesInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        return new SDCategoriesInteractorImpl(sdCategoriesInteractorListener, compositeSubscriptionProvider, networkManager);
    }

    /**
     * Returns the scoped presenter itself, so adapter callbacks land on the presenter the view
     * uses.
     */
    @ActivityScope
    @Provides
    public SDCategoriesAdapterListener provideSDCategoriesAdapterListener(SDCategoriesPresenterImpl sdCategoriesPresenterImpl) {
        return sdCategoriesPresenterImpl;
    }

    /**
     * Exposes the same scoped instance behind its interface.
     */
    @ActivityScope
    @Provides
    public SDCategoriesPresenter provideSDCategoriesPresenter(SDCategoriesPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Returns the same presenter again, this time as the interactor's listener.
     */
    @ActivityScope
    @Provides
    public SDCategoriesInteractorListener provideSDCategoriesUsaCaseListener(SDCategoriesPresenterImpl sdCategoriesPresenterImpl) {
        return sdCategoriesPresenterImpl;
    }

}
