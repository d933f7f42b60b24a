/*
 * Adapts OtpModule.providesOtpView to a Provider that needs nothing but the module, so each get()
 * asks the module for its view again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

/**
 * Factory for {@link OtpModule#providesOtpView}; a module built without a view fails the null check.
 */
@SuppressWarnings("all")
public final class OtpModule_ProvidesOtpViewFactory implements Factory<OtpView> {
  private final OtpModule module;

  public OtpModule_ProvidesOtpViewFactory(OtpModule module) {
    this.module = module;
  }

  @Override
  public OtpView get() {
    return providesOtpView(module);
  }

  public static OtpModule_ProvidesOtpViewFactory create(OtpModule module) {
    return new OtpModule_ProvidesOtpViewFactory(module);
  }

  /**
   * Static form for callers that already hold the module and want the view without building a
   * factory object.
   */
  public static OtpView providesOtpView(OtpModule instance) {
    return Preconditions.checkNotNull(instance.providesOtpView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
