/*
 * Exposes a ReportDetailPresenterImpl as the ReportDetailPresenter interface through the module's
 * provider method. get fetches the implementation from its provider and passes it to the static
 * provideReportDetailPresenter. That method asks the module for the presenter and rejects null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;

/**
 * Factory for {@link AlchemyGloballabsModule#provideReportDetailPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class AlchemyGloballabsModule_ProvideReportDetailPresenterFactory implements Factory<ReportDetailPresenter> {
  private final AlchemyGloballabsModule module;

  /**
   * Queried once per get, so each call hands the module whatever implementation this provider
   * supplies at that moment.
   */
  private final Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider;

  public AlchemyGloballabsModule_ProvideReportDetailPresenterFactory(AlchemyGloballabsModule module, Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider) {
    this.module = module;
    this.reportDetailPresenterProvider = reportDetailPresenterProvider;
  }

  @Override
  public ReportDetailPresenter get() {
    return provideReportDetailPresenter(module, reportDetailPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportDetailPresenterFactory create(AlchemyGloballabsModule module, Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider) {
    return new AlchemyGloballabsModule_ProvideReportDetailPresenterFactory(module, reportDetailPresenterProvider);
  }

  public static ReportDetailPresenter provideReportDetailPresenter(AlchemyGloballabsModule instance, ReportDetailPresenterImpl reportDetailPresenter) {
    // A null from the module ends in a NullPointerException carrying the message below, rather
    // than in a null presenter.
    return Preconditions.checkNotNull(instance.provideReportDetailPresenter(reportDetailPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
