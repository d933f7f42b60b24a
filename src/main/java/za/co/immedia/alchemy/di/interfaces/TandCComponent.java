/*
 * Activity-scoped injector for ChatActivity, combining AlchemyModule and TandCModule bindings with
 * those AlchemyComponent exposes, which must be supplied when building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.TandCModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, TandCModule.class})
public interface TandCComponent {

    void inject(ChatActivity chatActivity);
}
