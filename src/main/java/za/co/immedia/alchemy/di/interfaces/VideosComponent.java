/*
 * Activity-scoped injector for VideosFragment over AlchemyModule and VideosModule;
 * DaggerVideosComponent in this package implements it and requires AlchemyComponent at build time.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.VideosModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.video.VideosFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, VideosModule.class})
public interface VideosComponent {

    void inject(VideosFragment videosFragment);
}
