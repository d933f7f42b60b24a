/*
 * Declares the Dagger bindings for the listings screen. It holds the view and analytics tracker
 * passed to its constructor. The presenter, interactor and adapter are each created once per
 * @ActivityScope. The single SDListingsPresenterImpl is exposed as the presenter interface and as
 * both listener interfaces, so the adapter and interactor call back into that same object. The
 * presenter receives the interactor and adapter only as Providers, which lets the cycle between
 * the presenter, the interactor and the interactor listener resolve.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.interactors.SDListingsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.SDListingsPresenterImpl;
import za.co.immedia.alchemy.ui.services.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.ui.services.interfaces.SDListingsView;
import za.co.immedia.alchemy.ui.services.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.ui.services.listeners.SDListingsInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

// The SDListingsModule allows us to abstract the creation of objects.
@dagger.Module
public class SDListingsModule
{
    /**
     * Set once by the constructor. It is handed to every SDListingsPresenterImpl this module
     * creates.
     */
    private final SDListingsView     sdListingsView;
    /**
     * It is used only when building the adapter, which receives it as its first constructor
     * argument.
     */
    private final AnalyticsTracker   analyticsTracker;

    public SDListingsModule(AnalyticsTracker analyticsTracker, SDListingsView sdListingsView)
    {
        this.analyticsTracker = analyticsTracker;
        this.sdListingsView = sdListingsView;
    }

    /**
     * The presenter gets Providers rather than instances because the interactor and adapter both
     * need this presenter through their listener bindings. Eager instances would recurse.
     */
    @Provides
    @ActivityScope
    public SDListingsPresenterImpl provideSDListingsPresenterImpl(Provider<SDListingsInteractor> sdListingsUseCaseProvider, Provider<SDListingsAdapter> sdListingsAdapterProvider, ResourceHelper resourceHelper)
    {
        return new SDListingsPresenterImpl(sdListingsView, sdListingsUseCaseProvider, sdListingsAdapterProvider, resourceHelper);
    }

    /**
     * The listener argument is the scoped presenter, via provideSDListingsInteractorListener. The
     * subscription provider is forwarded unresolved.
     */
    @Provides
    @ActivityScope
    public SDListingsInteractor provideSDListingsInteractor(SDListingsInteractorListener sdListingsInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager)
    {
        return new SDListingsInteractorImpl(sdListingsInteractorListener, compositeSubscriptionProvider, networkManager);
    }

    /**
     * The module-held analyticsTracker is combined with injected helpers. The listener argument
     * resolves to the same presenter instance.
     */
    @Provides
    @ActivityScope
    public SDListingsAdapter provideSDListingsAdapter(SDListingsAdapterListener sdListingsAdapterListener, ResourceHelper resourceHelper, SettingsHelper settingsHelper)
    {
        return new SDListingsAdapter(analyticsTracker, sdListingsAdapterListener, resourceHelper, settingsHelper);
    }

    /**
     * Returns the presenter itself, so the adapter's callbacks land in SDListingsPresenterImpl.
     */
    @Provides
    @ActivityScope
    public SDListingsAdapterListener provideSDListingsAdapterListener(SDListingsPresenterImpl sdListingsPresenter)
    {
        return sdListingsPresenter;
    }

    /**
     * Returns the same presenter, making it the target of interactor results.
     */
    @Provides
    @ActivityScope
    public SDListingsInteractorListener provideSDListingsInteractorListener(SDListingsPresenterImpl sdListingsPresenter)
    {
        return sdListingsPresenter;
    }

    /**
     * Binds the public presenter interface to the one scoped implementation.
     */
    @Provides
    @ActivityScope
    public SDListingsPresenter provideSDListingsPresenter(SDListingsPresenterImpl sdListingsPresenter)
    {
        return sdListingsPresenter;
    }
}
