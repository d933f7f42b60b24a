/*
 * Activity-scoped injector for SDListingsFragment, combining AlchemyModule and SDListingsModule
 * bindings with those AlchemyComponent exposes, which must be supplied when building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDListingsModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.services.SDListingsFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, SDListingsModule.class})
public interface SDListingsComponent {

    void inject(SDListingsFragment fragment);
}
