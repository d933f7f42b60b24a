/*
 * Activity-scoped injector shared by the settings profile fragment and the onboarding
 * update-profile fragment, so both take their fields from the same AlchemyModule and ProfileModule
 * bindings plus AlchemyComponent.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ProfileModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.onboarding.OnboardingUpdateProfileFragment;
import za.co.immedia.alchemy.ui.settings.ProfileFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, ProfileModule.class})
public interface ProfileComponent {

    void inject(ProfileFragment profileFragment);

    void inject(OnboardingUpdateProfileFragment onboardingUpdateProfileFragment);
}
