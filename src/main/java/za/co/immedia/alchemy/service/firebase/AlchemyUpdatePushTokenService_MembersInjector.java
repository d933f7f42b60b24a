/*
 * A Dagger members injector for AlchemyUpdatePushTokenService. It holds providers for an RxJava 1
 * CompositeSubscription, a NetworkManager and a UserAccountInteractor, and injectMembers asks each
 * one for a value and writes it straight into the service's matching field. The fields are
 * assigned directly, so they cannot be private. create and the constructor take the providers in
 * the same fixed order, and each static inject method sets a single field.
 */
package za.co.immedia.alchemy.service.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Sets the @Inject fields of AlchemyUpdatePushTokenService.
 */
public final class AlchemyUpdatePushTokenService_MembersInjector implements MembersInjector<AlchemyUpdatePushTokenService> {
  /**
   * Each injectMembers call takes a fresh get() from this provider; whether the subscription is
   * shared depends on its binding.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  public AlchemyUpdatePushTokenService_MembersInjector(Provider<CompositeSubscription> mCompositeSubscriptionProvider, Provider<NetworkManager> mNetworkManagerProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
  }

  public static MembersInjector<AlchemyUpdatePushTokenService> create(Provider<CompositeSubscription> mCompositeSubscriptionProvider, Provider<NetworkManager> mNetworkManagerProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    // Takes the same parameters in the same order as the constructor.
    return new AlchemyUpdatePushTokenService_MembersInjector(mCompositeSubscriptionProvider, mNetworkManagerProvider, mUserAccountInteractorProvider);
  }

  @Override
  public void injectMembers(AlchemyUpdatePushTokenService instance) {
    // Fields are set in this order; a provider that throws leaves the later ones unset.
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
  }

  public static void injectMCompositeSubscription(AlchemyUpdatePushTokenService instance, CompositeSubscription mCompositeSubscription) {
    // A plain assignment that replaces any subscription already in the field.
    instance.mCompositeSubscription = mCompositeSubscription;
  }

  public static void injectMNetworkManager(AlchemyUpdatePushTokenService instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMUserAccountInteractor(AlchemyUpdatePushTokenService instance, UserAccountInteractor mUserAccountInteractor) {
    // A null value is stored as given.
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }
}
