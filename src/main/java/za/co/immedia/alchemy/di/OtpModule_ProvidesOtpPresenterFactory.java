/*
 * Adapts OtpModule.providesOtpPresenter to a Provider. Each get() resolves the OTP view and the
 * OTP, device and user-account interactors from four providers, then passes them to the module
 * through the static helper, which rejects a null presenter. Because a new presenter comes back
 * per get(), any sharing of the view or interactors depends only on how the component built those
 * four providers.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

/**
 * Factory for {@link OtpModule#providesOtpPresenter}; a new call into the module on every get().
 */
@SuppressWarnings("all")
public final class OtpModule_ProvidesOtpPresenterFactory implements Factory<OtpPresenter> {
  private final OtpModule module;

  /**
   * The view and the three interactor providers below are all resolved again on every get().
   */
  private final Provider<OtpView> otpViewProvider;

  private final Provider<OtpInteractor> otpInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public OtpModule_ProvidesOtpPresenterFactory(OtpModule module, Provider<OtpView> otpViewProvider, Provider<OtpInteractor> otpInteractorProvider, Provider<DeviceInteractor> deviceInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.otpViewProvider = otpViewProvider;
    this.otpInteractorProvider = otpInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public OtpPresenter get() {
    // Resolved in argument order: view, OTP interactor, device interactor, user-account
    // interactor. An exception from one provider leaves the later ones unasked.
    return providesOtpPresenter(module, otpViewProvider.get(), otpInteractorProvider.get(), deviceInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static OtpModule_ProvidesOtpPresenterFactory create(OtpModule module, Provider<OtpView> otpViewProvider, Provider<OtpInteractor> otpInteractorProvider, Provider<DeviceInteractor> deviceInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new OtpModule_ProvidesOtpPresenterFactory(module, otpViewProvider, otpInteractorProvider, deviceInteractorProvider, userAccountInteractorProvider);
  }

  public static OtpPresenter providesOtpPresenter(OtpModule instance, OtpView otpView, OtpInteractor otpInteractor, DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesOtpPresenter(otpView, otpInteractor, deviceInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
