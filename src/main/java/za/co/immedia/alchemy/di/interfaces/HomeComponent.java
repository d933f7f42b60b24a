/*
 * Activity-scoped injector for HomeActivity that draws on AlchemyModule, AlchemyGloballabsModule
 * and HomeModule plus the bindings AlchemyComponent exposes; that dependency must be supplied when
 * building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.HomeModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.home.HomeActivity;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, AlchemyGloballabsModule.class, HomeModule.class})
public interface HomeComponent {

    void inject(HomeActivity homeActivity);
}
