/*
 * Builds a ReportDetailPresenterImpl for Dagger through the module's provider method. On each get
 * it resolves a UserAccountInteractor at once, but hands over the GlobalLabsInteractor provider
 * unresolved. The module therefore decides when, or whether, to obtain an interactor. A null
 * result from the module becomes a NullPointerException carrying the message shown.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;

public final class AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory implements Factory<ReportDetailPresenterImpl> {
  private final AlchemyGloballabsModule module;

  /**
   * Passed on as a Provider, not an instance; this factory never calls get on it.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  /**
   * Resolved on every get call before the module method runs.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public ReportDetailPresenterImpl get() {
    // A new call to userAccountInteractorProvider.get() happens each time, so whether the same
    // interactor is reused depends on that provider's scope.
    return provideReportDetailPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory create(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  public static ReportDetailPresenterImpl provideReportDetailPresenterImpl(
      AlchemyGloballabsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      UserAccountInteractor userAccountInteractor) {
    // checkNotNull returns the presenter unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNull(instance.provideReportDetailPresenterImpl(globalLabsInteractorProvider, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
