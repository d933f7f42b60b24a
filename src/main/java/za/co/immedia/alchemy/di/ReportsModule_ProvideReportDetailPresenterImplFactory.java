/*
 * Builds ReportDetailPresenterImpl instances for the graph by calling
 * ReportsModule.provideReportDetailPresenterImpl. Each get() resolves the UserAccountInteractor
 * provider but forwards the GlobalLabsInteractor provider untouched, and it rejects a null result.
 * The static create and proxy methods let callers build the factory, or call the module method
 * with dependencies they already hold.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;

public final class ReportsModule_ProvideReportDetailPresenterImplFactory implements Factory<ReportDetailPresenterImpl> {
  /**
   * This module's stored detail view ends up in every presenter this factory builds.
   */
  private final ReportsModule module;

  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ReportsModule_ProvideReportDetailPresenterImplFactory(ReportsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {  
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * Nothing is cached here: each call builds a new presenter through the module.
   */
  @Override 
  public ReportDetailPresenterImpl get() {  
    // checkNotNull throws NullPointerException with the given message if the module returned null.
    // The shown module method always returns a new object, so this check does not fire.
    return Preconditions.checkNotNull(
        module.provideReportDetailPresenterImpl(globalLabsInteractorProvider, userAccountInteractorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReportsModule_ProvideReportDetailPresenterImplFactory create(ReportsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {  
    return new ReportsModule_ProvideReportDetailPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  /** Proxies {@link ReportsModule#provideReportDetailPresenterImpl(Provider,UserAccountInteractor)}. */
  public static ReportDetailPresenterImpl provideReportDetailPresenterImpl(ReportsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor) {
    // Applies the same null check as get(), but the caller supplies an already resolved
    // UserAccountInteractor.
    return Preconditions.checkNotNull(
        instance.provideReportDetailPresenterImpl(globalLabsInteractorProvider, userAccountInteractor), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
