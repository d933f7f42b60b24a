/*
 * Builds a ReportsHistoryPresenterImpl for Dagger by calling the module's provider method. Each
 * get call resolves the UserAccountInteractor first, while the GlobalLabsInteractor arrives as a
 * Provider that the module can call later or not at all. The module must not return null, because
 * checkNotNull turns null into a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;

public final class AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory implements Factory<ReportsHistoryPresenterImpl> {
  private final AlchemyGloballabsModule module;

  /**
   * Kept as a Provider and forwarded unresolved on every get call.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  /**
   * Resolved eagerly in get, once per presenter built.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public ReportsHistoryPresenterImpl get() {
    // Each call runs the module method again, so repeated gets yield as many presenters as the
    // module chooses to create.
    return provideReportsHistoryPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory create(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  public static ReportsHistoryPresenterImpl provideReportsHistoryPresenterImpl(
      AlchemyGloballabsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      UserAccountInteractor userAccountInteractor) {
    // Guards against a null presenter with a NullPointerException naming the non-@Nullable rule.
    return Preconditions.checkNotNull(instance.provideReportsHistoryPresenterImpl(globalLabsInteractorProvider, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
