/*
 * Hands out the LoginView held by a LoginModule. The module's field is read on each get(), and no
 * null check is applied here. A module made by its no-argument or RegisterView constructor
 * therefore gives consumers null instead of an exception.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;

import za.co.immedia.alchemy.ui.login.interfaces.LoginView;

/**
 * Factory for {@link LoginModule#providesLoginView}; the module may hold no view, so null is passed on.
 */
@SuppressWarnings("all")
public final class LoginModule_ProvidesLoginViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProvidesLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return providesLoginView(module);
  }

  public static LoginModule_ProvidesLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvidesLoginViewFactory(module);
  }

  public static LoginView providesLoginView(LoginModule instance) {
    // The result is returned without Preconditions.checkNotNull, unlike the other factories shown.
    return instance.providesLoginView();
  }
}
