/*
 * Activity-scoped injector for PlaybackFragment, combining AlchemyModule and PlaybackModule
 * bindings with those AlchemyComponent exposes, which must be given when building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PlaybackModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, PlaybackModule.class})
public interface PlaybackComponent {

    void inject(PlaybackFragment playbackFragment);
}
