/*
 * Activity-scoped injector for SDBusinessDetailFragment, combining AlchemyModule and
 * SDBusinessDetailModule bindings with those AlchemyComponent exposes, which must be supplied when
 * building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDBusinessDetailModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.services.SDBusinessDetailFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, SDBusinessDetailModule.class})
public interface SDBusinessDetailComponent {

    void inject(SDBusinessDetailFragment fragment);
}
