/*
 * Activity-scoped injector for SDCategoriesFragment, combining AlchemyModule and
 * SDCategoriesModule bindings with those AlchemyComponent exposes, which must be supplied when
 * building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDCategoriesModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.services.SDCategoriesFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, SDCategoriesModule.class})
public interface SDCategoriesComponent {

    void inject(SDCategoriesFragment fragment);
}
