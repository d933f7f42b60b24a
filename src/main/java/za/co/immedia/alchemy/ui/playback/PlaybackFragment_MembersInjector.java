/*
 * Fills a PlaybackFragment's injected fields from nine providers passed in through the constructor
 * or create. injectMembers first sets the seven fields PlaybackFragment inherits, using
 * BaseFragment_MembersInjector's static setters, and then sets its own presenter and subscription
 * provider. Each call to injectMembers asks every value provider once, so whether a fragment gets
 * a shared or a new object depends on how each provider is bound. The static inject methods assign
 * fields directly, so those fields must be visible within this package.
 */
package za.co.immedia.alchemy.ui.playback;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.base.BaseFragment_MembersInjector;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.utils.DialogHelper;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sets the @Inject fields of PlaybackFragment, base-class fields first.
 */
public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceHelper> mResourceHelperProvider;

  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PlaybackPresenter> playbackPresenterProvider;

  private final Provider<CompositeSubscription> compositeSubscriptionProviderProvider;

  /**
   * Only stores the providers; no value is obtained until injectMembers runs.
   */
  public PlaybackFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<PlaybackPresenter> playbackPresenterProvider, Provider<CompositeSubscription> compositeSubscriptionProviderProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mResourceHelperProvider = mResourceHelperProvider;
    this.tenantConfigurationHelperEulaUrlProvider = tenantConfigurationHelperEulaUrlProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.playbackPresenterProvider = playbackPresenterProvider;
    this.compositeSubscriptionProviderProvider = compositeSubscriptionProviderProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and passes them straight through.
   */
  public static MembersInjector<PlaybackFragment> create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ResourceHelper> mResourceHelperProvider, Provider<TenantConfigurationHelper> tenantConfigurationHelperEulaUrlProvider, Provider<ImageLoader> imageLoaderProvider, Provider<UserAccountInteractor> mUserAccountInteractorProvider, Provider<Gson> gsonProvider, Provider<DialogHelper> dialogHelperProvider, Provider<PlaybackPresenter> playbackPresenterProvider, Provider<CompositeSubscription> compositeSubscriptionProviderProvider) {
    return new PlaybackFragment_MembersInjector(analyticsTrackerProvider, mResourceHelperProvider, tenantConfigurationHelperEulaUrlProvider, imageLoaderProvider, mUserAccountInteractorProvider, gsonProvider, dialogHelperProvider, playbackPresenterProvider, compositeSubscriptionProviderProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // Each get() here obtains one value for this fragment at this moment. The base setters are the
    // ones BaseFragment_MembersInjector provides for every BaseFragment, so changes to base fields
    // belong there.
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    BaseFragment_MembersInjector.injectMResourceHelper(instance, mResourceHelperProvider.get());
    BaseFragment_MembersInjector.injectTenantConfigurationHelperEulaUrl(instance, tenantConfigurationHelperEulaUrlProvider.get());
    BaseFragment_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    BaseFragment_MembersInjector.injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectDialogHelper(instance, dialogHelperProvider.get());
    injectPlaybackPresenter(instance, playbackPresenterProvider.get());
    // Unlike the other fields, this one receives the provider itself rather than a value, so the
    // fragment can ask for a CompositeSubscription whenever it needs one.
    injectCompositeSubscriptionProvider(instance, compositeSubscriptionProviderProvider);
  }

  /**
   * Assigns the presenter directly with no null check, and can also be called on its own to set
   * just this field.
   */
  public static void injectPlaybackPresenter(PlaybackFragment instance, PlaybackPresenter playbackPresenter) {
    instance.playbackPresenter = playbackPresenter;
  }

  /**
   * Stores the provider, so the fragment decides when each later get() obtains a subscription.
   */
  public static void injectCompositeSubscriptionProvider(PlaybackFragment instance, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    instance.compositeSubscriptionProvider = compositeSubscriptionProvider;
  }
}
