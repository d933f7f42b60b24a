/*
 * Exposes a ReportsHistoryPresenterImpl as the ReportsHistoryPresenter interface through the
 * module's provideReportHistoryPresenter method. On get, the implementation is taken from its
 * provider and passed with the module to the static provide method. That static method also serves
 * callers that hold no factory instance.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;

/**
 * Factory for {@link AlchemyGloballabsModule#provideReportHistoryPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory implements Factory<ReportsHistoryPresenter> {
  private final AlchemyGloballabsModule module;

  /**
   * Not read until get, so constructing the factory does not create a presenter.
   */
  private final Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider;

  public AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory(AlchemyGloballabsModule module, Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider) {
    this.module = module;
    this.reportsHistoryPresenterProvider = reportsHistoryPresenterProvider;
  }

  @Override
  public ReportsHistoryPresenter get() {
    // Each call goes back to the provider and the module; nothing is cached here.
    return provideReportHistoryPresenter(module, reportsHistoryPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory create(AlchemyGloballabsModule module, Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider) {
    return new AlchemyGloballabsModule_ProvideReportHistoryPresenterFactory(module, reportsHistoryPresenterProvider);
  }

  public static ReportsHistoryPresenter provideReportHistoryPresenter(AlchemyGloballabsModule instance, ReportsHistoryPresenterImpl reportsHistoryPresenter) {
    // Preconditions.checkNotNull returns the value unchanged when it is non-null, and otherwise
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReportHistoryPresenter(reportsHistoryPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
