/*
 * Dagger module wiring the support screen: it exposes the view given at construction and builds
 * SupportInteractorImpl from a NetworkManager. It binds SupportPresenter to a SupportPresenterImpl
 * created from that view, the interactor and a CompositeSubscription. The @ActivityScope on the
 * Impl provider means all requests for SupportPresenter within one scoped component share a single
 * presenter.
 */
package za.co.immedia.alchemy.di

import dagger.Module
import dagger.Provides

import rx.subscriptions.CompositeSubscription

import za.co.immedia.alchemy.di.annotations.ActivityScope
import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor
import za.co.immedia.alchemy.interactors.interfaces.SupportInteractorImpl
import za.co.immedia.alchemy.network.NetworkManager
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter
import za.co.immedia.alchemy.ui.support.interfaces.SupportView
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl

@Module
class SupportModule(private val supportView: SupportView) {

    @Provides
    internal fun providesSupportView(): SupportView {
        return supportView
    }

    @Provides
    internal fun providesSupportInteractor(networkManager: NetworkManager): SupportInteractor {
        return SupportInteractorImpl(networkManager)
    }

    @Provides
    internal fun providesSupportPresenter(supportPresenter: SupportPresenterImpl): SupportPresenter {
        return supportPresenter
    }

    @Provides
    @ActivityScope
    internal fun provideDialboardPresenter(supportView: SupportView, supportInteractor: SupportInteractor, compositeSubscription: CompositeSubscription): SupportPresenterImpl {
        return SupportPresenterImpl(supportView, supportInteractor, compositeSubscription)
    }
}
