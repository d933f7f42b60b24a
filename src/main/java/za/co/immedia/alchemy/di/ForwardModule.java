/*
 * Wires the forward-message preview: the view given at construction, plus a ForwardPresenterImpl
 * built from that view, the NetworkManager and a CompositeSubscription. Nothing is scoped.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ForwardPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;

/**
 * Module of the forward-a-message preview.
 */
@dagger.Module
public class ForwardModule {

    private final ForwardView mForwardView;

    public ForwardModule(ForwardView forwardView) {
        mForwardView = forwardView;
    }

    @Provides
    public ForwardView providesForwardView() {
        return mForwardView;
    }

    @Provides
    public ForwardPresenter providesForwardPresenter(ForwardView forwardView, NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        // A new presenter per request, always tied to the one view held by this module.
        return new ForwardPresenterImpl(forwardView, networkManager, compositeSubscription);
    }
}
