/*
 * Supplies the app's AnalyticsTracker, which the module builds from two trackers and a Context.
 * One tracker is of the Google Analytics Tracker type and the other is of the Matomo Tracker type.
 * Each get() pulls all three from their providers and passes them through the static helper, which
 * rejects a null result.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Factory for {@link AlchemyModule#provideAnalyticsTracker}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AlchemyModule module;

  private final Provider<Tracker> trackerProvider;

  /**
   * The type is written fully qualified because the simple name Tracker is already taken by the
   * Google Analytics import.
   */
  private final Provider<org.matomo.sdk.Tracker> matomoTrackerProvider;

  private final Provider<Context> contextProvider;

  public AlchemyModule_ProvideAnalyticsTrackerFactory(AlchemyModule module, Provider<Tracker> trackerProvider, Provider<org.matomo.sdk.Tracker> matomoTrackerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.matomoTrackerProvider = matomoTrackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Providers are asked in argument order: the Google tracker, then the Matomo tracker, then the
    // Context. A failure in an earlier one skips the later ones.
    return provideAnalyticsTracker(module, trackerProvider.get(), matomoTrackerProvider.get(), contextProvider.get());
  }

  public static AlchemyModule_ProvideAnalyticsTrackerFactory create(AlchemyModule module, Provider<Tracker> trackerProvider, Provider<org.matomo.sdk.Tracker> matomoTrackerProvider, Provider<Context> contextProvider) {
    return new AlchemyModule_ProvideAnalyticsTrackerFactory(module, trackerProvider, matomoTrackerProvider, contextProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AlchemyModule instance, Tracker tracker, org.matomo.sdk.Tracker matomoTracker, Context context) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(tracker, matomoTracker, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
