/*
 * Declares the chat message screen's per-screen graph, built from AlchemyModule and ChatModule on
 * top of the app-wide component.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatModule;
import za.co.immedia.alchemy.di.annotations.ActivityScope;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;

@ActivityScope
@Component(dependencies = {AlchemyComponent.class}, modules = {AlchemyModule.class, ChatModule.class})
public interface ChatComponent {

    void inject(ChatMessageFragment chatMessageFragment);
}
