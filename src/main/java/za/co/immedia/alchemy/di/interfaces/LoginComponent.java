/*
 * One activity-scoped injector serves the whole sign-in flow: the login activity and its login,
 * register, password-reset and single-sign-on fragments, in both plain and Cosmos variants.
 * Bindings come from LoginModule, AlchemyModule and AlchemyGloballabsModule, with AlchemyComponent
 * as a required dependency.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.cosmos.ui.CosmosForgetPasswordFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosLoginFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosRegisterFragment;
import za.co.immedia.alchemy.cosmos.ui.CosmosSingleSignInFragment;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.login.LoginFragment;
import za.co.immedia.alchemy.ui.register.RegisterFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {LoginModule.class, AlchemyModule.class, AlchemyGloballabsModule.class})
public interface LoginComponent {

    // The overload is chosen by the argument's static type, so callers must pass a reference typed
    // as one of these classes; a plain Fragment reference matches none.
    void inject(LoginFragment loginFragment);

    void inject(CosmosLoginFragment cosmosLoginFragment);

    void inject(CosmosRegisterFragment cosmosRegisterFragment);

    void inject(LoginActivity loginActivity);

    void inject(CosmosForgetPasswordFragment cosmosForgetPasswordFragment);

    void inject(CosmosSingleSignInFragment cosmosSingleSignInFragment);

    void inject(RegisterFragment registerFragment);
}
