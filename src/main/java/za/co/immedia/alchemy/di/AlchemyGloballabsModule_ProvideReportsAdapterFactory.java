/*
 * Supplies a ReportsAdapter built by the module from an AnalyticsTracker. get reads the tracker
 * from its provider and passes it to the static provideReportsAdapter. That method calls the
 * module and throws instead of returning null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Factory for {@link AlchemyGloballabsModule#provideReportsAdapter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvideReportsAdapterFactory implements Factory<ReportsAdapter> {
  private final AlchemyGloballabsModule module;

  /**
   * Looked up on each get, so the tracker is resolved when an adapter is requested, not when the
   * factory is made.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  public AlchemyGloballabsModule_ProvideReportsAdapterFactory(AlchemyGloballabsModule module, Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ReportsAdapter get() {
    return provideReportsAdapter(module, trackerProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsAdapterFactory create(AlchemyGloballabsModule module, Provider<AnalyticsTracker> trackerProvider) {
    return new AlchemyGloballabsModule_ProvideReportsAdapterFactory(module, trackerProvider);
  }

  public static ReportsAdapter provideReportsAdapter(AlchemyGloballabsModule instance, AnalyticsTracker tracker) {
    // checkNotNull throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideReportsAdapter(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
