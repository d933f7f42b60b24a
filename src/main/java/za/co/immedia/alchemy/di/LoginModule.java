/*
 * Wires the sign-in and registration screens. Which of the three constructors was used decides the
 * view the module holds: none, a LoginView or a RegisterView, with the other field left null. The
 * login interactor and presenter come from separate bindings. The register presenter instead
 * builds its own RegisterInteractorImpl inline from the same network managers, subscription and
 * settings. Nothing is scoped, so each request builds new objects.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.LoginInteractorImpl;
import za.co.immedia.alchemy.interactors.RegisterInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.LoginPresenterImpl;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.alchemy.ui.register.RegisterPresenterImpl;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Module of the sign-in screens. The host activity builds it without a view; a screen that is the
 * LoginView or the RegisterView passes itself.
 */
@dagger.Module
public class LoginModule {

    /**
     * Null unless the LoginView constructor was used; a LoginPresenter built then receives a null
     * view.
     */
    private LoginView mLoginView;
    /**
     * Null unless the RegisterView constructor was used. It is read directly by
     * providesRegisterPresenter rather than through a binding, so a module built without it gives
     * the presenter null.
     */
    private RegisterView mRegisterView;

    /**
     * Leaves both views null; interactors and presenters can still be supplied, but with null
     * views.
     */
    public LoginModule() {
    }

    public LoginModule(LoginView loginView) {
        mLoginView = loginView;
    }

    public LoginModule(RegisterView registerView) {
        mRegisterView = registerView;
    }

    @Provides
    public LoginView providesLoginView() {
        // No null check here, so a module without a LoginView yields null.
        return mLoginView;
    }

    @Provides
    public LoginInteractor providesLoginInteractor(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                                            CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager,
                                            SettingsHelper settingsHelper) {
        // The arguments are reordered to put the subscription first, matching the constructor of
        // LoginInteractorImpl rather than this method's parameter list.
        return new LoginInteractorImpl(compositeSubscription, networkManager, globalLabsNetworkManager, firebaseNetworkManager, settingsHelper);
    }

    @Provides
    public LoginPresenter providesLoginPresenter(LoginView loginView, LoginInteractor loginInteractor,
                                          UserAccountInteractor userAccountInteractor, AnalyticsTracker analyticsTracker) {
        return new LoginPresenterImpl(loginView, loginInteractor, userAccountInteractor, analyticsTracker);
    }

    @Provides
    public RegisterPresenter providesRegisterPresenter(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                                                CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager,
                                                SettingsHelper settingsHelper, UserAccountInteractor userAccountInteractor,
                                                DeviceCreateRequest deviceCreateRequest) {
        // Each register presenter gets its own RegisterInteractorImpl, built over the managers,
        // subscription and settings injected for this call.
        return new RegisterPresenterImpl(new RegisterInteractorImpl(compositeSubscription, networkManager, globalLabsNetworkManager, firebaseNetworkManager, settingsHelper),
                userAccountInteractor, mRegisterView, deviceCreateRequest);
    }
}
