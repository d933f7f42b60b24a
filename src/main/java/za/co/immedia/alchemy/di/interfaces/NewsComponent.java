/*
 * Activity-scoped injector for NewsFragment, drawing on AlchemyModule and NewsModule plus the
 * bindings AlchemyComponent exposes.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.NewsModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.news.NewsFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, NewsModule.class})
public interface NewsComponent {

    void inject(NewsFragment newsFragment);
}
