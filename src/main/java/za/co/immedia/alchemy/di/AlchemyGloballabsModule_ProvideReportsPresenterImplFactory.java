/*
 * Creates a ReportsPresenterImpl for Dagger through the module's provider method. Each get
 * resolves a UserAccountInteractor immediately and passes the GlobalLabsInteractor provider
 * through unresolved, leaving its timing to the module. A null from the module is rejected with
 * NullPointerException.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;

public final class AlchemyGloballabsModule_ProvideReportsPresenterImplFactory implements Factory<ReportsPresenterImpl> {
  private final AlchemyGloballabsModule module;

  /**
   * Forwarded as a Provider; only the module can trigger creation of the interactor.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  /**
   * Called during get, so a failure in building the user account interactor surfaces before the
   * module method is reached.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public AlchemyGloballabsModule_ProvideReportsPresenterImplFactory(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public ReportsPresenterImpl get() {
    // The module method runs on every call; any caching depends on scoping outside this factory.
    return provideReportsPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsPresenterImplFactory create(
      AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new AlchemyGloballabsModule_ProvideReportsPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  public static ReportsPresenterImpl provideReportsPresenterImpl(AlchemyGloballabsModule instance,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      UserAccountInteractor userAccountInteractor) {
    // Returns the module's presenter unchanged, or throws NullPointerException with this message
    // if it is null.
    return Preconditions.checkNotNull(instance.provideReportsPresenterImpl(globalLabsInteractorProvider, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
