/*
 * Activity-scoped injector for ForwardPreviewFragment, combining AlchemyModule and ForwardModule
 * bindings with what AlchemyComponent exposes; Dagger supplies the implementation from these
 * annotations.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ForwardModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.chat.ForwardPreviewFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, ForwardModule.class})
public interface ForwardComponent {

    void inject(ForwardPreviewFragment forwardPreviewFragment);
}
