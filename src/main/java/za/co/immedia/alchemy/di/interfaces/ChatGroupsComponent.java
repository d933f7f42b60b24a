/*
 * Declares the chat groups screen's per-screen graph, built from AlchemyModule and
 * ChatGroupsModule on top of the app-wide component.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatGroupsModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.chat.ChatGroupsFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, ChatGroupsModule.class})
public interface ChatGroupsComponent {

    void inject(ChatGroupsFragment chatGroupsFragment);
}
