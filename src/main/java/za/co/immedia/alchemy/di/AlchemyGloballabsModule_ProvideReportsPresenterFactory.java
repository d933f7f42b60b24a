/*
 * Exposes a ReportsPresenterImpl as the ReportsPresenter interface through the module's
 * provideReportsPresenter method. get takes the implementation from its provider and passes it to
 * the static provide method, which calls the module and checks the result for null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;

/**
 * Factory for {@link AlchemyGloballabsModule#provideReportsPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvideReportsPresenterFactory implements Factory<ReportsPresenter> {
  private final AlchemyGloballabsModule module;

  /**
   * Read only inside get, so no presenter is created until one is requested.
   */
  private final Provider<ReportsPresenterImpl> reportsPresenterProvider;

  public AlchemyGloballabsModule_ProvideReportsPresenterFactory(AlchemyGloballabsModule module, Provider<ReportsPresenterImpl> reportsPresenterProvider) {
    this.module = module;
    this.reportsPresenterProvider = reportsPresenterProvider;
  }

  @Override
  public ReportsPresenter get() {
    return provideReportsPresenter(module, reportsPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsPresenterFactory create(AlchemyGloballabsModule module, Provider<ReportsPresenterImpl> reportsPresenterProvider) {
    return new AlchemyGloballabsModule_ProvideReportsPresenterFactory(module, reportsPresenterProvider);
  }

  public static ReportsPresenter provideReportsPresenter(AlchemyGloballabsModule instance, ReportsPresenterImpl reportsPresenter) {
    // A null from the module fails here with NullPointerException and the message below, so get
    // never returns null.
    return Preconditions.checkNotNull(instance.provideReportsPresenter(reportsPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
