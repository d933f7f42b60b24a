/*
 * Builds a CMPresenter. On each get() it resolves the view, the interactor and the account
 * interactor from its providers and passes them to ContentModerationModule.providesCMPresenter,
 * which builds a CMPresenterImpl. The providers are stored unresolved, so the factory can be
 * created before any of the three objects exists. The static method does the same build with ready
 * instances, and both routes reject a null presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * Factory for {@link ContentModerationModule#providesCMPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class ContentModerationModule_ProvidesCMPresenterFactory implements Factory<CMPresenter> {
  private final ContentModerationModule module;

  /**
   * Resolved per get(); for this module that view provider yields the one view the module holds.
   */
  private final Provider<CMView> cmViewProvider;

  /**
   * Whether each presenter gets its own interactor depends on how this provider was bound.
   */
  private final Provider<CMInteractor> cmInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ContentModerationModule_ProvidesCMPresenterFactory(ContentModerationModule module, Provider<CMView> cmViewProvider, Provider<CMInteractor> cmInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.cmViewProvider = cmViewProvider;
    this.cmInteractorProvider = cmInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public CMPresenter get() {
    // Resolution order follows the parameter order: view, then interactor, then account
    // interactor. Any failure in an earlier provider stops the later ones from being called.
    return providesCMPresenter(module, cmViewProvider.get(), cmInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static ContentModerationModule_ProvidesCMPresenterFactory create(ContentModerationModule module, Provider<CMView> cmViewProvider, Provider<CMInteractor> cmInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new ContentModerationModule_ProvidesCMPresenterFactory(module, cmViewProvider, cmInteractorProvider, userAccountInteractorProvider);
  }

  public static CMPresenter providesCMPresenter(ContentModerationModule instance, CMView cmView, CMInteractor cmInteractor, UserAccountInteractor userAccountInteractor) {
    // Only the presenter is checked here. The arguments go in exactly as the providers returned
    // them.
    return Preconditions.checkNotNull(instance.providesCMPresenter(cmView, cmInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
